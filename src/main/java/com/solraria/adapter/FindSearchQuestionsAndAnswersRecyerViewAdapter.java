/*
 * Binds search-result question records into rows that show a title, optional content and up to
 * three square images. Each bind sizes the three image views, picks their visibility from the
 * record's image count and loads them with Glide. Tapping an image opens ImageViewer over the
 * record's whole image list at that image's index. Row clicks and long presses go to the
 * FindQuestionsAndAnswers callback with a type string ("" or "长按删除"), the record and its position.
 * Callers fill the adapter through setList and must register the callback with
 * setFindQuestionsAndAnswers before a row is tapped, because the listeners call it without a null
 * check.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.king.image.imageviewer.ImageViewer;
import com.solraria.OverseasSpecial.utils.GlideImageLoader;
import com.solraria.R;
import com.solraria.model.FindSearchInfo;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.GetWidthUtil;
import com.solraria.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：在发现中搜索（问答）
 */

public class FindSearchQuestionsAndAnswersRecyerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Rows to show; getItemCount calls size() on this list directly, so it must never be set to
     * null.
     */
    private List<FindSearchInfo.QuestionListBean.RecordsBean> list;
    private Activity activity;

    /**
     * Receiver for row clicks and long presses; the listeners set in onBindViewHolder call it
     * directly, so it must be set before a row is tapped.
     */
    private FindQuestionsAndAnswers findQuestionsAndAnswers;

    public List<FindSearchInfo.QuestionListBean.RecordsBean> getList() {
        return list;
    }

    /**
     * Only swaps the reference; nothing here calls notifyDataSetChanged, so the caller has to
     * notify the adapter after replacing the list.
     */
    public void setList(List<FindSearchInfo.QuestionListBean.RecordsBean> list) {
        this.list = list;
    }

    public FindQuestionsAndAnswers getFindQuestionsAndAnswers() {
        return findQuestionsAndAnswers;
    }

    public void setFindQuestionsAndAnswers(FindQuestionsAndAnswers findQuestionsAndAnswers) {
        this.findQuestionsAndAnswers = findQuestionsAndAnswers;
    }

    //添加图片
    private List<String> images;

    /**
     * Starts with an empty list so getItemCount returns 0 until setList is called. The Activity
     * given here is also the host for Glide and ImageViewer and the source of the image width.
     */
    public FindSearchQuestionsAndAnswersRecyerViewAdapter(Context context, Activity activity) {
        mContext = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();

        //添加图片
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //数据加载
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);// 创建自定义样式dialog
    }

    //添加图片
    private final WindowManager wm;
    private int liked;
    private int likeCnt;
    private final CustomProgressDialog customProgressDialog;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = mInflater.inflate(R.layout.findquestionsandanswers_item_recycler, parent, false);
        final MyViewHolder vh = new MyViewHolder(view);
        //初始化并绑定
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when there is no list or the holder was not created by this adapter.
        if (list == null || !(holder instanceof MyViewHolder)) {
            return;
        }
        MyViewHolder myviewhoder = (MyViewHolder) holder;
        if (list != null) {
            // The "" + prefix turns a null title into the text "null", so StringUtil.StringEmpty
            // always receives a String.
            myviewhoder.tv_title.setText(StringUtil.StringEmpty("" + list.get(position).getTitle()));
            // Content is hidden with GONE when StringEmpty yields an empty string, so the row
            // collapses instead of leaving a blank line. The else branch must set VISIBLE again
            // because a recycled holder may have been hidden for an earlier row.
            if ("".equals(StringUtil.StringEmpty("" + list.get(position).getContent()))) {
                myviewhoder.tv_content.setVisibility(View.GONE);
            } else {
                myviewhoder.tv_content.setVisibility(View.VISIBLE);
                myviewhoder.tv_content.setText(StringUtil.StringEmpty("" + list.get(position).getContent()));
            }
            //设置图片大小
            int imageWidth = GetWidthUtil.getImageWidth(activity);
            // All three image views are made square at the width from GetWidthUtil on every bind.
            // The second view also gets a 10-pixel right margin.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) myviewhoder.iv_pic.getLayoutParams();
            lp.height = imageWidth;
            lp.width = imageWidth;
            myviewhoder.iv_pic.setLayoutParams(lp);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) myviewhoder.iv_pic1.getLayoutParams();
            lp1.height = imageWidth;
            lp1.width = imageWidth;
            lp1.setMargins(0, 0, 10, 0);
            myviewhoder.iv_pic1.setLayoutParams(lp1);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) myviewhoder.iv_pic2.getLayoutParams();
            lp2.height = imageWidth;
            lp2.width = imageWidth;
            myviewhoder.iv_pic2.setLayoutParams(lp2);
            // images is a single adapter-wide field, so after each bind it holds the image list of
            // the row bound last, not of every row.
            images = list.get(position).getImages();
            /**
             * -------------添加显示图片---------------
             */
            if (images.size() == 0) {
                myviewhoder.ll_pic.setVisibility(View.GONE);
                myviewhoder.iv_pic.setVisibility(View.GONE);
                myviewhoder.iv_pic1.setVisibility(View.GONE);
                myviewhoder.iv_pic2.setVisibility(View.GONE);
            } else if (images.size() == 1) {
                myviewhoder.ll_pic.setVisibility(View.VISIBLE);
                myviewhoder.iv_pic.setVisibility(View.VISIBLE);
                myviewhoder.iv_pic1.setVisibility(View.GONE);
                myviewhoder.iv_pic2.setVisibility(View.GONE);
                Glide.with(activity).load(images.get(0)).into(myviewhoder.iv_pic);
            } else if (images.size() == 2) {
                myviewhoder.ll_pic.setVisibility(View.VISIBLE);
                myviewhoder.iv_pic.setVisibility(View.VISIBLE);
                myviewhoder.iv_pic1.setVisibility(View.VISIBLE);
                myviewhoder.iv_pic2.setVisibility(View.GONE);
                Glide.with(activity).load(images.get(0)).into(myviewhoder.iv_pic);
                Glide.with(activity).load(images.get(1)).into(myviewhoder.iv_pic1);
            } else if (images.size() >= 3) {
                myviewhoder.ll_pic.setVisibility(View.VISIBLE);
                myviewhoder.iv_pic.setVisibility(View.VISIBLE);
                myviewhoder.iv_pic1.setVisibility(View.VISIBLE);
                myviewhoder.iv_pic2.setVisibility(View.VISIBLE);
                Glide.with(activity).load(images.get(0)).into(myviewhoder.iv_pic);
                Glide.with(activity).load(images.get(1)).into(myviewhoder.iv_pic1);
                Glide.with(activity).load(images.get(2)).into(myviewhoder.iv_pic2);
            }
            /*
             * 实现结果：点击图片可预览大图。
             */
            //图片点击放大
            myviewhoder.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    images = list.get(position).getImages();
                    ImageViewer.load(images).selection(0)
                            .indicator(true).imageLoader(new GlideImageLoader()).theme(R.style.ImageViewerTheme)
                            .orientation(1)
                            .start(activity, view);
                }
            });
            myviewhoder.iv_pic1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    images = list.get(position).getImages();
                    ImageViewer.load(images).selection(1)
                            .indicator(true).imageLoader(new GlideImageLoader()).theme(R.style.ImageViewerTheme)
                            .orientation(1)
                            .start(activity, view);
                }
            });
            myviewhoder.iv_pic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    images = list.get(position).getImages();
                    ImageViewer.load(images).selection(2)
                            .indicator(true).imageLoader(new GlideImageLoader()).theme(R.style.ImageViewerTheme)
                            .orientation(1)
                            .start(activity, view);
                }
            });

            //"下一条"
            myviewhoder.ll_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindSearchInfo.QuestionListBean.RecordsBean questionsBean = list.get(position);
                    findQuestionsAndAnswers.findQuestionsAndAnswers("", questionsBean, position);
                }
            });
            //长按删除
            myviewhoder.ll_next.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    FindSearchInfo.QuestionListBean.RecordsBean questionsBean = list.get(position);
                    findQuestionsAndAnswers.findQuestionsAndAnswers("长按删除", questionsBean, position);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only recycled for
     * the same position and is never shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up every row view once, when the holder is created. The comment-count, like-count,
     * hits and like views are found here, but onBindViewHolder never sets them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title, tv_content, tv_commentcnt, tv_zancnt, tv_hits;
        public ImageView iv_zan;
        //添加图片
        public CustomRoundAngleImageView iv_pic, iv_pic1, iv_pic2;
        public LinearLayout ll_next, ll_zan, ll_pic;


        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_commentcnt = (TextView) view.findViewById(R.id.tv_commentcnt);
            tv_zancnt = (TextView) view.findViewById(R.id.tv_zancnt);
            tv_hits = (TextView) view.findViewById(R.id.tv_hits);

            //添加图片
            iv_pic = (CustomRoundAngleImageView) view.findViewById(R.id.iv_pic);
            iv_pic1 = (CustomRoundAngleImageView) view.findViewById(R.id.iv_pic1);
            iv_pic2 = (CustomRoundAngleImageView) view.findViewById(R.id.iv_pic2);

            ll_next = (LinearLayout) view.findViewById(R.id.ll_next);
            ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);

            ll_pic = (LinearLayout) view.findViewById(R.id.ll_pic);
            iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
        }
    }

    /**
     * 功能：在发现中搜索（问答）
     * 接口回调
     */
    public interface FindQuestionsAndAnswers {
        //点击事件，传入参数
        void findQuestionsAndAnswers(String type, FindSearchInfo.QuestionListBean.RecordsBean questionsBean, int position);
    }
}
