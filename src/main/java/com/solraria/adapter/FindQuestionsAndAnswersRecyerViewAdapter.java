/*
 * Shows question-and-answer entries as rows with a title, optional content, answer count, hit
 * count and up to three square thumbnails. Each thumbnail opens a full-screen image viewer over
 * the entry's complete image list. Row taps and long presses go to the FindQuestionsAndAnswers
 * callback registered through setFindQuestionsAndAnswers: a tap passes an empty string and a long
 * press passes a fixed label, so the host can tell them apart. Data comes from the list supplied
 * through setList, which does not notify the RecyclerView. Because getItemViewType returns the
 * position, every row has its own view type, so a holder is reused only for the same position.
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
import com.solraria.model.FindQuestionsAndAnswersInfo;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.GetWidthUtil;
import com.solraria.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FindQuestionsAndAnswersRecyerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private Activity activity;
    /**
     * Must be set through setFindQuestionsAndAnswers before a row is tapped or long-pressed,
     * because the row listeners call it directly.
     */
    private FindQuestionsAndAnswers findQuestionsAndAnswers;
    private LayoutInflater mInflater;
    private List<FindQuestionsAndAnswersInfo> list;
    private int liked;
    private int likeCnt;   //赞数量
    private final CustomProgressDialog customProgressDialog;
    /**
     * One field shared by every row, holding whichever image list was last read. It is therefore
     * re-read from the list on each bind and each click rather than relied on between them.
     */
    private List<String> images;   //图片集
    private final WindowManager wm;


    public FindQuestionsAndAnswersRecyerViewAdapter(Context context, Activity activity ) {
        mContext = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(mContext);
        // Starts empty so getItemCount is 0 until setList supplies data.
        list = new ArrayList<FindQuestionsAndAnswersInfo>();
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
    }

    public List<FindQuestionsAndAnswersInfo> getList() {
        return list;
    }

    public void setList(List<FindQuestionsAndAnswersInfo> list) {
        // Only swaps the reference; the caller must notify the RecyclerView so that rows are
        // rebound.
        this.list = list;
    }

    public FindQuestionsAndAnswers getFindQuestionsAndAnswers() {
        return findQuestionsAndAnswers;
    }

    public void setFindQuestionsAndAnswers(FindQuestionsAndAnswers findQuestionsAndAnswers) {
        this.findQuestionsAndAnswers = findQuestionsAndAnswers;
    }

    public interface FindQuestionsAndAnswers {
        /**
         * str is empty for a plain tap and carries the long-press label for a long press; position
         * is the value given to the bind that attached the listener.
         */
        void findQuestionsAndAnswers(String str, FindQuestionsAndAnswersInfo findQuestionsAndAnswersInfo, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = mInflater.inflate(R.layout.findquestionsandanswers_item_recycler, parent,false );
        return new  MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, int position) {
        if (list != null && holder instanceof MyViewHolder) {

            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (list != null) {
                // The "" + value form turns a null field into the text "null", so StringEmpty
                // always receives a non-null String.
                myViewHolder.tv_title.setText(StringUtil.StringEmpty("" + list.get(position).getTitle()));

                // The content view is hidden when StringEmpty returns an empty string, so rows
                // without body text collapse instead of leaving a blank gap; otherwise it is made
                // visible again, because a reused holder may have been hidden earlier.
                if ("".equals(StringUtil.StringEmpty("" + list.get(position).getContent()))) {
                    myViewHolder.tv_content.setVisibility(View.GONE);
                } else {
                    myViewHolder.tv_content.setVisibility(View.VISIBLE);
                    myViewHolder.tv_content.setText(StringUtil.StringEmpty("" + list.get(position).getContent()));
                }
                myViewHolder.tv_commentcnt.setText("" + list.get(position).getAnswerCnt());
                myViewHolder.tv_hits.setText("" + list.get(position).getHits());

                // Read into the shared field for this bind only; the click listeners below read it
                // again at click time.
                images = list.get(position).getImages();
                // All three thumbnails get the same square side from GetWidthUtil; for example, a
                // width of 200 makes each one 200 by 200.
                int widthLength = GetWidthUtil.getImageWidth(activity);   //图片宽度
                LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) myViewHolder.iv_pic.getLayoutParams();
                linearParams1.height = widthLength;
                linearParams1.width = widthLength;
                myViewHolder.iv_pic.setLayoutParams(linearParams1);

                LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) myViewHolder.iv_pic1.getLayoutParams();
                linearParams2.height = widthLength;
                linearParams2.width = widthLength;
                // Only the middle thumbnail gets a 10-pixel right margin, which separates it from
                // the third.
                linearParams2.setMargins(0, 0, 10, 0);
                myViewHolder.iv_pic1.setLayoutParams(linearParams2);

                LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) myViewHolder.iv_pic2.getLayoutParams();
                linearParams3.height = widthLength;
                linearParams3.width = widthLength;
                myViewHolder.iv_pic2.setLayoutParams(linearParams3);
                // The image count picks visibility: 0 hides the whole strip, 1 shows the first
                // thumbnail, 2 the first two, and 3 or more the first three. With five images,
                // three thumbnails show and the viewer still gets all five. Every branch sets all
                // four visibilities, so nothing left over from a previous bind stays visible.
                if (images.size() == 0) {
                    myViewHolder.ll_pic.setVisibility(View.GONE);
                    myViewHolder.iv_pic.setVisibility(View.GONE);
                    myViewHolder.iv_pic1.setVisibility(View.GONE);
                    myViewHolder.iv_pic2.setVisibility(View.GONE);
                } else if (images.size() == 1) {
                    myViewHolder.ll_pic.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic1.setVisibility(View.GONE);
                    myViewHolder.iv_pic2.setVisibility(View.GONE);
                    Glide.with(activity)                             //配置上下文
                            .load(images.get(0))      //设置图片路径
                            .into(myViewHolder.iv_pic);
                } else if (images.size() == 2) {
                    myViewHolder.ll_pic.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic1.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic2.setVisibility(View.GONE);
                    Glide.with(activity)                             //配置上下文
                            .load(images.get(0))      //设置图片路径
                            .into(myViewHolder.iv_pic);
                    Glide.with(activity)                             //配置上下文
                            .load(images.get(1))      //设置图片路径
                            .into(myViewHolder.iv_pic1);
                } else if (images.size() >= 3) {
                    myViewHolder.ll_pic.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic1.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic2.setVisibility(View.VISIBLE);
                    Glide.with(activity)                             //配置上下文
                            .load(images.get(0))      //设置图片路径
                            .into(myViewHolder.iv_pic);
                    Glide.with(activity)                             //配置上下文
                            .load(images.get(1))      //设置图片路径
                            .into(myViewHolder.iv_pic1);
                    Glide.with(activity)                             //配置上下文
                            .load(images.get(2))      //设置图片路径
                            .into(myViewHolder.iv_pic2);
                }
                // Each thumbnail starts the viewer at its own index, 0 for this one, over the
                // entry's full image list.
                myViewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {   //图片查看器
                    @Override
                    public void onClick(View v) {
                        // Re-read at click time because the shared images field may by then hold
                        // another row's list.
                        images = list.get(position).getImages();
                        ImageViewer.load(images)
                                .selection(0)
                                .indicator(true)
                                .imageLoader(new GlideImageLoader())
                                .theme(R.style.ImageViewerTheme)
                                .orientation(1)
                                .start(activity, v);
                    }
                });
                // The second thumbnail opens the viewer at index 1.
                myViewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {   //图片查看器
                    @Override
                    public void onClick(View v) {

                        images = list.get(position).getImages();
                        ImageViewer.load(images)
                                .selection(1)
                                .indicator(true)
                                .imageLoader(new GlideImageLoader())
                                .theme(R.style.ImageViewerTheme)
                                .orientation(1)
                                .start(activity, v);
                    }
                });
                // The third thumbnail opens the viewer at index 2, whatever number of further
                // images the entry has.
                myViewHolder.iv_pic2.setOnClickListener(new View.OnClickListener() {   //图片查看器
                    @Override
                    public void onClick(View v) {

                        images = list.get(position).getImages();
                        ImageViewer.load(images)
                                .selection(2)
                                .indicator(true)
                                .imageLoader(new GlideImageLoader())
                                .theme(R.style.ImageViewerTheme)
                                .orientation(1)
                                .start(activity, v);
                    }
                });

                // The listeners are reattached on every bind, so position always refers to the
                // item most recently bound into this holder.
                myViewHolder.ll_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindQuestionsAndAnswersInfo findQuestionsAndAnswersInfo = list.get(position);
                        // The empty string marks a plain tap for the host.
                        findQuestionsAndAnswers.findQuestionsAndAnswers("",findQuestionsAndAnswersInfo,position);
                    }
                });
                myViewHolder.ll_next.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        FindQuestionsAndAnswersInfo findQuestionsAndAnswersInfo = list.get(position);
                        // A long press passes its fixed label instead of the empty string so that
                        // the host can branch on it.
                        findQuestionsAndAnswers.findQuestionsAndAnswers("长按删除",findQuestionsAndAnswersInfo,position);
                        return true;    //长按事件执行后不执行点击事件
                    }
                });

            }
        }
    }
    @Override
    public int getItemCount() {
        // Counts the current list, including changes made in place through getList.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row a unique view type, so onCreateViewHolder inflates
        // a fresh row for every new position instead of sharing holders across positions.
        return position;
    }

    /**
     * Resolves every row view once per inflated row, so binding only sets values and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_commentcnt;
        public TextView tv_zancnt;
        public TextView tv_hits;
        public CustomRoundAngleImageView iv_pic;
        public CustomRoundAngleImageView iv_pic1;
        public CustomRoundAngleImageView iv_pic2;
        public LinearLayout ll_next;
        public LinearLayout ll_zan;
        public LinearLayout ll_pic;

        public ImageView iv_zan;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_commentcnt = (TextView) itemView.findViewById(R.id.tv_commentcnt);
            tv_zancnt = (TextView) itemView.findViewById(R.id.tv_zancnt);
            tv_hits = (TextView) itemView.findViewById(R.id.tv_hits);
            iv_pic = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_pic);
            iv_pic1 = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_pic1);
            iv_pic2 = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_pic2);
            ll_next = (LinearLayout) itemView.findViewById(R.id.ll_next);
            ll_zan = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            ll_pic = (LinearLayout) itemView.findViewById(R.id.ll_pic);

            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);

        }
    }







}
