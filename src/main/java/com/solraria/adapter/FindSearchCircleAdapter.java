/*
 * Binds search-result timeline posts into a RecyclerView. Each row shows an avatar, author, tag,
 * text with a fold toggle, a nine-image grid, like and comment counts, and a relative post time.
 * Fold state is remembered per post id in a SparseArray: the first bind measures line count in a
 * pre-draw callback, and later binds reuse the stored state. Row taps, long presses and collapsing
 * expanded text are passed to the host through the Circle callback with item_type codes "1", "3"
 * and "2". The like area posts to a submit or delete endpoint depending on the post's liked flag.
 * setList swaps the list without notifying, so callers refresh the adapter themselves.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.king.image.imageviewer.ImageViewer;
import com.solraria.OverseasSpecial.utils.GlideImageLoader;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.model.FindSearchInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StringUtil;
import com.solraria.utils.TimeUtils;
import com.solraria.view.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindSearchCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private Activity activity;
    /**
     * Created once and shared by the like and unlike requests; it is shown before each request and
     * dismissed in both the success and failure handlers.
     */
    private final CustomProgressDialog customProgressDialog;
    private LayoutInflater mInflater;
    private List<FindSearchInfo.TimelinesBean.RecordsBeanXX> list;
    /**
     * Center-crop options handed to every NineImageAdapter for the grid thumbnails, together with
     * the cross-fade transition below.
     */
    private RequestOptions mRequestOptions;
    /**
     * Avatar options: placeholder, fallback and error all show the same pic mipmap.
     */
    private final RequestOptions options;
    /**
     * Host callback; it must be set before any row is tapped, because the click handlers call it
     * directly.
     */
    private Circle circle;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private String item_type;
    /**
     * Text longer than 100 lines is capped at 100 and gets the toggle; shorter text shows no
     * toggle.
     */
    private final int MAX_LINE_COUNT = 100;//最大显示行数
    private final int STATE_UNKNOW = -1;//未知状态
    private final int STATE_NOT_OVERFLOW = 1;//文本行数未达到最大显示行数
    private final int STATE_COLLAPSED = 2;//文本折叠状态（达到最大显示行数，但是文本内容未全部显示出来）
    private final int STATE_EXPANDED = 3;//文本展开状态（点击展开，文本内容全部显示）
    /**
     * Maps a post id, parsed as an int, to one of the STATE_ values. Because it is keyed by id and
     * not by position, state survives view recycling and list shifts. It is cleared on every row
     * tap.
     */
    private SparseArray<Integer> mTextStateList;

    public interface Circle {
        /**
         * pid is the post id or empty, item_type is a code string, isrefresh carries the row
         * position or 0, and authorId comes from the post.
         */
        void circle(String pid, String item_type, int isrefresh, String authorId);
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public Circle getcircle() {
        return circle;
    }

    public FindSearchCircleAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        // The dialog is built from the same Context that is used for inflating and Glide loads.
        customProgressDialog = CustomProgressDialog.createDialog(this.mContext, false);
        mInflater = LayoutInflater.from(mContext);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        mTextStateList = new SparseArray<>();
        list = new ArrayList<>();
        options = new RequestOptions().placeholder(R.mipmap.pic).fallback(R.mipmap.pic).error(R.mipmap.pic);
    }

    public void setList(List<FindSearchInfo.TimelinesBean.RecordsBeanXX> list) {
        this.list = list;
    }

    public List<FindSearchInfo.TimelinesBean.RecordsBeanXX> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.circle_item_recycler, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        if (h instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) h;
            if (list != null) {
                // The post id string is parsed as an int key; a non-numeric id throws
                // NumberFormatException here. Ids not yet measured default to STATE_UNKNOW.
                int state = mTextStateList.get(Integer.valueOf(list.get(position).getId()), STATE_UNKNOW);
                if (state == STATE_UNKNOW) {
                    // The line count is only known after layout, so measuring is deferred to just
                    // before the next draw.
                    myViewHolder.tv_content.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself first so it runs once for this bind
                                // and does not fire on every later frame.
                                myViewHolder.tv_content.getViewTreeObserver().removeOnPreDrawListener(this);

                                // For example, a 150-line post is capped at 100, shows 展开 and is
                                // stored as COLLAPSED. A 20-line post hides the toggle and is
                                // stored as NOT_OVERFLOW.
                                if (myViewHolder.tv_content.getLineCount() > MAX_LINE_COUNT) {
                                    myViewHolder.tv_content.setMaxLines(MAX_LINE_COUNT);
                                    myViewHolder.expandOrFold.setVisibility(View.VISIBLE);
                                    myViewHolder.expandOrFold.setText("展开");

                                    mTextStateList.put(Integer.valueOf(list.get(position).getId()), STATE_COLLAPSED);
                                } else {
                                    myViewHolder.expandOrFold.setVisibility(View.GONE);

                                    mTextStateList.put(Integer.valueOf(list.get(position).getId()), STATE_NOT_OVERFLOW);
                                }
                                return true;//如果返回true，则表示当前的绘制将按照我们在onPreDraw中处理的逻辑继续进行，否则，将不会继续进行绘制
                            }
                        }
                    );
                    // The cap is lifted before setting the text so getLineCount in the pre-draw
                    // reports the full count, not a 100-line limit left by a recycled holder.
                    myViewHolder.tv_content.setMaxLines(Integer.MAX_VALUE);
                    myViewHolder.tv_content.setText(list.get(position).getContent());
                } else {
                    //这里主要就是避免重复计算
                    switch (state) {
                        case STATE_NOT_OVERFLOW:
                            myViewHolder.expandOrFold.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            myViewHolder.tv_content.setMaxLines(MAX_LINE_COUNT);
                            myViewHolder.expandOrFold.setVisibility(View.VISIBLE);
                            myViewHolder.expandOrFold.setText("展开");
                            break;
                        case STATE_EXPANDED:
                            myViewHolder.tv_content.setMaxLines(Integer.MAX_VALUE);
                            myViewHolder.expandOrFold.setVisibility(View.VISIBLE);
                            myViewHolder.expandOrFold.setText("收起");
                            myViewHolder.tv_content.postInvalidate();
                            break;
                    }
                    myViewHolder.tv_content.setText(list.get(position).getContent());
                }
                myViewHolder.expandOrFold.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The state is read at click time, so it reflects earlier toggles of
                            // the same post.
                            int state = mTextStateList.get(Integer.valueOf(list.get(position).getId()), STATE_UNKNOW);
                            if (state == STATE_COLLAPSED) {
                                myViewHolder.tv_content.setMaxLines(Integer.MAX_VALUE);
                                myViewHolder.expandOrFold.setText("收起");
                                mTextStateList.put(Integer.valueOf(list.get(position).getId()), STATE_EXPANDED);
                            } else if (state == STATE_EXPANDED) {
                                myViewHolder.tv_content.setMaxLines(MAX_LINE_COUNT);
                                myViewHolder.expandOrFold.setText("展开");
                                mTextStateList.put(Integer.valueOf(list.get(position).getId()), STATE_COLLAPSED);
                                // Only collapsing notifies the host, with code "2" and the row
                                // position; expanding is handled locally.
                                circle.circle("", "2", position, list.get(position).getAuthorId());
                            }
                        }
                    }
                );

                // The image list is captured per bind so the viewer opens the images of this row.
                final List<String> images = list.get(position).getImages();
                myViewHolder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position, View view) {
                        // Opens the full-screen viewer at the tapped image with a page indicator,
                        // loading through Glide and animating from the tapped view.
                        ImageViewer.load(images)
                            .selection(position)//设置默认展示
                            .indicator(true)
                            .imageLoader(new GlideImageLoader())
                            .theme(R.style.ImageViewerTheme)
                            .orientation(1)
                            .start(activity, view);
                    }

                });
                // A fresh grid adapter is built on each bind so recycled rows never keep the
                // previous post's images.
                myViewHolder.nineGridView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, list.get(position).getImages()));
                // String concatenation turns a null avatar into the text "null" instead of passing
                // null to Glide.
                Glide.with(activity).load("" + list.get(position).getAvatar()).apply(options).into(myViewHolder.profile_image);
                myViewHolder.tv_author.setText(StringUtil.StringEmpty(list.get(position).getAuthor()));

                // The content view is hidden when the post text is empty.
                if (!TextUtils.isEmpty(StringUtil.StringEmpty(list.get(position).getContent())) && !list.get(position).getContent().equals("")) {
                    myViewHolder.tv_content.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.tv_content.setVisibility(View.GONE);
                }

                // The tag is hidden when empty; otherwise it is shown with a leading "#".
                if (TextUtils.isEmpty(StringUtil.StringEmpty(list.get(position).getTag())) || list.get(position).getTag().equals("")) {
                    myViewHolder.tv_tag.setVisibility(View.GONE);
                } else {
                    myViewHolder.tv_tag.setVisibility(View.VISIBLE);
                    myViewHolder.tv_tag.setText("#" + StringUtil.StringEmpty(list.get(position).getTag()));
                }

                // Only the exact string "0" shows the unliked icon; any other value, including
                // null, shows the liked icon.
                if ("0".equals(list.get(position).getLiked())) {
                    myViewHolder.iv_like.setBackgroundResource(R.mipmap.favorites_false);
                } else {
                    myViewHolder.iv_like.setBackgroundResource(R.mipmap.favorites_true);
                }

                myViewHolder.tv_likecnt.setText(StringUtil.StringEmpty(list.get(position).getLikeCnt()));
                myViewHolder.tv_commentcnt.setText(StringUtil.StringEmpty(list.get(position).getCommentCnt()));

                // createTime is parsed to a Date, turned into relative wording and prefixed with
                // 发表于.
                myViewHolder.tv_time.setText("发表于" + TimeUtils.getFriendlytime(TimeUtils.getDate(list.get(position).getCreateTime())));


                myViewHolder.ll_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every cached fold state is dropped before the host is told to open the
                        // post with code "1" and isrefresh 0.
                        mTextStateList.clear();
                        String pid = list.get(position).getId();
                        circle.circle(pid, "1", 0, list.get(position).getAuthorId());
                    }
                });

                myViewHolder.ll_circle.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View view) {
                        String id = list.get(position).getId();
                        // A long press sends code "3" with the row position. Returning true
                        // consumes the event, so the row's click handler does not also fire.
                        circle.circle(id, "3", position, list.get(position).getAuthorId());
                        return true;
                    }
                });

                myViewHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is captured at tap time so the async callbacks update the same
                        // object even if the list changes meanwhile.
                        final FindSearchInfo.TimelinesBean.RecordsBeanXX list_bean = list.get(position);

                        // A liked value of "0" sends a like request; any other value sends an
                        // unlike request.
                        if ("0".equals(list_bean.getLiked())) {
                            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                                customProgressDialog.show();
                            }
                            // The id is written with string concatenation, so a null id becomes
                            // "null". Type "9" is sent on both endpoints.
                            Map<String, String> param_Map = new HashMap<>();
                            param_Map.put("id", "" + list_bean.getId());
                            param_Map.put("type", "9");

                            Gson gson = new Gson();
                            String strEntity = gson.toJson(param_Map);
                            // The map is round-tripped through Gson and fastjson to produce the
                            // Map<String, Object> that MyOkHttp.post takes.
                            Map<String, Object> jsonToMap = (Map<String, Object>) JSON.parse(strEntity);

                            MyOkHttp.get().post(activity, ApiServer.USERSSUBMITZAN, Session.getInstance().getToken(), jsonToMap, new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int statuCode, JSONObject response) throws JSONException {
                                    if (customProgressDialog != null) {
                                        customProgressDialog.dismiss();
                                    }
                                    // Code "200" means success, "1004" means the login expired,
                                    // and any other code shows the server's msg text.
                                    String code = response.getString("code");
                                    if (code.equals("200")) {
                                        Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show();

                                        list_bean.setLiked("1");
                                        // The count is updated locally instead of refetching. For
                                        // example, "5" becomes "6"; a non-numeric count throws
                                        // NumberFormatException.
                                        list_bean.setLikeCnt("" + (Integer.parseInt(list_bean.getLikeCnt()) + 1));
                                        // A full refresh rebinds every row so the new icon and
                                        // count appear.
                                        notifyDataSetChanged();
                                    } else if (code.equals("1004")) {
                                        Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                        Bundle bd = new Bundle();
                                        // LoginActivity receives isfinish "true" in its bundle.
                                        bd.putString("isfinish", "true");
                                        JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bd);
                                    } else {
                                        Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(int statuCode, String error_msg) {
                                    if (customProgressDialog != null) {
                                        customProgressDialog.dismiss();
                                    }
                                    // Network failures only dismiss the dialog and show a toast;
                                    // the bean is left unchanged.
                                    Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // The unlike path mirrors the like path but calls the delete endpoint.
                            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                                customProgressDialog.show();
                            }
                            Map<String, String> param_Map = new HashMap<>();
                            param_Map.put("id", "" + list_bean.getId());
                            param_Map.put("type", "9");

                            Gson gson = new Gson();
                            String strEntity = gson.toJson(param_Map);
                            Map<String, Object> jsonToMap = (Map<String, Object>) JSON.parse(strEntity);

                            MyOkHttp.get().post(activity, ApiServer.USERSDELETEZAN, Session.getInstance().getToken(), jsonToMap, new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int statuCode, JSONObject response) throws JSONException {
                                    if (customProgressDialog != null) {
                                        customProgressDialog.dismiss();
                                    }
                                    String code = response.getString("code");
                                    if (code.equals("200")) {
                                        Toast.makeText(activity, "取消点赞成功", Toast.LENGTH_SHORT).show();

                                        list_bean.setLiked("0");
                                        // The count drops by one, for example from "6" to "5", and
                                        // liked goes back to "0".
                                        list_bean.setLikeCnt("" + (Integer.parseInt(list_bean.getLikeCnt()) - 1));
                                        notifyDataSetChanged();
                                    } else if (code.equals("1004")) {
                                        Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                        Bundle bd = new Bundle();
                                        bd.putString("isfinish", "true");
                                        JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bd);
                                    } else {
                                        Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(int statuCode, String error_msg) {
                                    if (customProgressDialog != null) {
                                        customProgressDialog.dismiss();
                                    }
                                    Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the current list, so setList must be given a non-null
        // list.
        return list.size();
    }

    public void removeItem(int position) {
        list.remove(position);
        // A full refresh is used so every row rebinds its listeners with the shifted positions
        // they capture. Fold states stay valid because they are keyed by id.
        notifyDataSetChanged();
    }


    /**
     * Looks up each child view once per inflated row so binding does no repeated findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public NineGridView nineGridView;
        public TextView tv_author, tv_tag, tv_likecnt, tv_commentcnt, tv_content, tv_time, expandOrFold;
        public ImageView iv_like;
        public CircleImageView profile_image;
        public LinearLayout ll_zan, ll_circle;

        public MyViewHolder(View view) {
            super(view);
            nineGridView = view.findViewById(R.id.nine_grid_view);
            profile_image = view.findViewById(R.id.profile_image);
            tv_author = view.findViewById(R.id.tv_author);
            tv_tag = view.findViewById(R.id.tv_tag);
            tv_likecnt = view.findViewById(R.id.tv_likecnt);
            tv_commentcnt = view.findViewById(R.id.tv_commentcnt);
            tv_content = view.findViewById(R.id.tv_content);

            tv_time = view.findViewById(R.id.tv_time);
            iv_like = view.findViewById(R.id.iv_like);
            ll_zan = view.findViewById(R.id.ll_zan);
            ll_circle = view.findViewById(R.id.ll_circle);
            expandOrFold = view.findViewById(R.id.tv_expand_or_fold);
        }
    }

}
