/*
 * Binds a list of CircleInfo posts into RecyclerView rows that show avatar, author, tag, text, an
 * image grid, like and comment counts and a relative post time. Long text is measured once after
 * layout and folded to five lines behind a toggle, and the fold state of each post id is kept in a
 * SparseArray so that recycled rows restore it without measuring again. Row taps, long presses and
 * collapses are forwarded to a Circle callback, which must be set through setCircle before those
 * events happen. A tap on the like area posts to a submit or a delete endpoint, chosen by the
 * current liked flag, and on success updates the model and redraws all rows.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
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

import androidx.annotation.NonNull;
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
import com.solraria.model.CircleInfo;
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

public class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives row tap, long press and collapse events; it stays null until setCircle is called,
     * and the listeners call it without checking.
     */
    private Circle circle;
    /**
     * Starts as an empty ArrayList; setList replaces the reference, so the caller and the adapter
     * work on the same list object.
     */
    private List<CircleInfo> list;
    private Context mContext;
    private Activity activity;
    /**
     * One dialog for the whole adapter: it is shown while a like request is running and dismissed
     * in both the success and the failure callback.
     */
    private  final CustomProgressDialog customProgressDialog;
    private LayoutInflater mInflater;
    /**
     * Center-crop options, handed together with the crossfade to each NineImageAdapter built
     * during binding.
     */
    private RequestOptions mRequestOptions;
    private String item_type;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * Avatar options that use the same mipmap as placeholder, fallback and error image.
     */
    private final RequestOptions options;

    /**
     * Maps a post id, parsed as an int, to one of the STATE_ values below; an id with no entry
     * reads as STATE_UNKNOW and gets measured on its next bind.
     */
    private SparseArray<Integer> mTextStateList;
    /**
     * Text with more lines than this is folded to exactly this many lines.
     */
    private final int MAX_LINE_COUNT = 5;

    /**
     * Fold states stored in mTextStateList; UNKNOW is only the lookup default and is never stored.
     */
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;

    public Circle getcircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public List<CircleInfo> getList() {
        return list;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller has to refresh; fold states keyed by id
     * are kept across the swap.
     */
    public void setList(List<CircleInfo> list) {
        this.list = list;
    }

    /**
     * mContext feeds the inflater, the dialog and the grid adapters, while activity is used for
     * Glide, the image viewer, toasts and network calls.
     */
    public CircleAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(this.mContext,false);
        mInflater = LayoutInflater.from(mContext);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        mTextStateList = new SparseArray<>();
        list =new ArrayList<>();
        options =  new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not read.
        View view = mInflater.inflate(R.layout.circle_item_recycler, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (list!=null){
                // The key comes from Integer.valueOf on the post id, so ids are expected to be
                // numeric strings.
                int state = mTextStateList.get(Integer.valueOf(list.get(position).getId()), STATE_UNKNOW);
                if (state == STATE_UNKNOW) {
                    // The line count of a text that has not been seen before is unknown until
                    // layout, so a one-shot pre-draw listener measures it just before the first
                    // draw.
                    myViewHolder.tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first so that the check runs once per bind and does not fire
                            // again on later redraws.
                            myViewHolder.tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
                            final int lineCount = myViewHolder.tv_content.getLineCount();//文本行数
                            // For example, 8 measured lines clamps the view to 5, shows the toggle
                            // with the expand label and stores COLLAPSED; 3 lines hides the toggle
                            // and stores NOT_OVERFLOW.
                            if (lineCount > MAX_LINE_COUNT) {
                                //超出最大显示行数
                                myViewHolder.tv_content.setMaxLines(MAX_LINE_COUNT);
                                //修改状态为 文本折叠状态
                                myViewHolder.expandOrFold.setVisibility(View.VISIBLE);
                                myViewHolder.expandOrFold.setText("展开");
                                mTextStateList.put(Integer.valueOf(list.get(position).getId()), STATE_COLLAPSED);
                            } else {
                                //修改状态为 文本无需折叠
                                myViewHolder.expandOrFold.setVisibility(View.GONE);
                                mTextStateList.put(Integer.valueOf(list.get(position).getId()), STATE_NOT_OVERFLOW);
                            }
                            // Returning true lets this frame draw with the new max line limit.
                            return true;//如果返回false代表 这次绘制取消
                        }
                    });
                    // The limit is lifted before setText so that getLineCount in the listener
                    // counts the full text, not a limit left from a recycled row.
                    myViewHolder.tv_content.setMaxLines(Integer.MAX_VALUE);//设置最大显示行数为最大值
                    myViewHolder.tv_content.setText(list.get(position).getContent());//设置内容
                } else {
                    // A known state is applied directly, with no measuring pass.
                    switch (state) {
                        case STATE_COLLAPSED:
                            //文本折叠状态,设置最大显示行数，修改相关UI
                            myViewHolder.tv_content.setMaxLines(MAX_LINE_COUNT);
                            myViewHolder.expandOrFold.setVisibility(View.VISIBLE);
                            myViewHolder.expandOrFold.setText("展开");
                            break;
                        case STATE_EXPANDED:
                            //文本展开状态,设置文本最大显示行数为最大值，修改相关UI
                            myViewHolder.tv_content.setMaxLines(Integer.MAX_VALUE);
                            myViewHolder.expandOrFold.setVisibility(View.VISIBLE);
                            myViewHolder.expandOrFold.setText("收起");
                            myViewHolder.tv_content.postInvalidate();
                            break;
                        // The text fits in five lines, so any limit the recycled view still has
                        // does not cut it.
                        case STATE_NOT_OVERFLOW:
                            //文本无需折叠，修改UI即可
                            myViewHolder.expandOrFold.setVisibility(View.GONE);
                            break;
                    }
                    myViewHolder.tv_content.setText(list.get(position).getContent());//切记重新设置文本内容，因为RecyclerView有复用机制
                }
                // The state is read again at click time, since earlier clicks may have changed it;
                // the position is the one captured when the row was bound.
                myViewHolder.expandOrFold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int state = mTextStateList.get(Integer.valueOf(list.get(position).getId()), STATE_UNKNOW);
                        // Flips between COLLAPSED and EXPANDED and swaps the label; a NOT_OVERFLOW
                        // post has the toggle hidden, so neither branch runs for it.
                        if (state == STATE_COLLAPSED) {
                            //文本折叠状态下，点击时，全文显示
                            myViewHolder.tv_content.setMaxLines(Integer.MAX_VALUE);
                            myViewHolder.expandOrFold.setText("收起");
                            mTextStateList.put(Integer.valueOf(list.get(position).getId()), STATE_EXPANDED);
                        } else if (state == STATE_EXPANDED) {
                            //文本展开状态下，点击时，折叠显示
                            myViewHolder.tv_content.setMaxLines(MAX_LINE_COUNT);
                            myViewHolder.expandOrFold.setText("展开");
                            mTextStateList.put(Integer.valueOf(list.get(position).getId()), STATE_COLLAPSED);
                            // After a collapse the callback gets an empty id, type "2", the row
                            // position and the author id.
                            circle.circle("","2",position,list.get(position).getAuthorId());
                        }
                    }
                });
                /*----九宫格*/
                List images=list.get(position).getImages();
                /*-------------------九宫格布局-*/
                /*-----设置图片显示-*/
                myViewHolder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position, View view) {
                        // The position here is the index inside the grid and hides the adapter
                        // position; the viewer opens in portrait at that image and animates from
                        // the tapped view.
                        ImageViewer.load(images)
                                .selection(position)
                                .indicator(true)
                                .imageLoader(new GlideImageLoader())
                                .theme(R.style.ImageViewerTheme)
                                .orientation(Configuration.ORIENTATION_PORTRAIT)
                                .start(activity, view);
                    }
                });
                // A new grid adapter is built on each bind, so images of a previous row never
                // carry over.
                myViewHolder.nineGridView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, list.get(position).getImages()));
                Glide.with(activity)
                        .load(""+list.get(position).getAvatar())
                        .apply(options)
                        .into(myViewHolder.profile_image);
                myViewHolder.tv_author.setText(StringUtil.StringEmpty(list.get(position).getAuthor()));
                // The content view is hidden when the content is empty, which also hides an empty
                // text whose fold state was measured above.
                if (!TextUtils.isEmpty(StringUtil.StringEmpty(list.get(position).getContent()))&&!list.get(position).getContent().equals("")){
                    myViewHolder.tv_content.setVisibility(View.VISIBLE);
                }else{
                    myViewHolder.tv_content.setVisibility(View.GONE);
                }
                // The tag row is hidden when the tag is empty; otherwise it is shown with a
                // leading '#', so "travel" becomes "#travel".
                if (TextUtils.isEmpty(StringUtil.StringEmpty(list.get(position).getTag()))&&StringUtil.StringEmpty(list.get(position).getTag()).equals("")){
                    myViewHolder.tv_tag.setVisibility(View.GONE);
                }else{
                    myViewHolder.tv_tag.setVisibility(View.VISIBLE);
                    myViewHolder.tv_tag.setText("#"+StringUtil.StringEmpty(list.get(position).getTag()));
                }
                // Only the exact string "0" means not liked; any other value, null included, shows
                // the liked icon.
                if ("0".equals(list.get(position).getLiked())){
                    myViewHolder.iv_like.setBackgroundResource(R.mipmap.favorites_false);//未点赞
                }else{
                    myViewHolder.iv_like.setBackgroundResource(R.mipmap.favorites_true);//已点赞
                }
                myViewHolder.tv_likecnt.setText(StringUtil.StringEmpty(list.get(position).getLikeCnt()));
                myViewHolder.tv_commentcnt.setText(StringUtil.StringEmpty(list.get(position).getCommentCnt()));
                // The create time is parsed by TimeUtils and rendered as a relative time after a
                // fixed prefix.
                myViewHolder.tv_time.setText("发表于"+TimeUtils.getFriendlytime(TimeUtils.getDate(list.get(position).getCreateTime())));
                /**跳转圈**/
                myViewHolder.ll_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every fold state is dropped before the callback, so each row is measured
                        // again the next time it is bound.
                        mTextStateList.clear();
                        String id=list.get(position).getId();
                        // A row tap sends the post id, type "1" and position 0 to the callback.
                        circle.circle(id,"1",0,list.get(position).getAuthorId());
                    }



                });
                myViewHolder.ll_circle.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        String id=list.get(position).getId();
                        // A long press sends type "3" with the row position; returning true
                        // consumes the press so no tap follows it.
                        circle.circle(id,"3",position,list.get(position).getAuthorId());
                        return true;

                    }
                });

                /**点赞**/
                myViewHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The post is captured at click time, and its liked flag decides between
                        // the submit and the delete endpoint.
                        CircleInfo info=list.get(position);
                        if ("0".equals(info.getLiked())) {
                            // The check stops a second tap during a running request from calling
                            // show again.
                            if (null != customProgressDialog && !customProgressDialog.isShowing()) {
                                customProgressDialog.show();
                            }
                            Map<String, String> params_ = new HashMap<>();
                            params_.put("id", "" + info.getId());
                            params_.put("type", "9");
                            // The params go through Gson to JSON and are parsed back by fastjson
                            // into a map with the same "id" and "type" keys.
                            String jsonParams = new Gson().toJson(params_);
                            Map<String, String> params = (Map<String, String>) JSON.parse(String.valueOf(jsonParams));
                            // The request sends the session token together with the params; the
                            // result comes back through the handler below.
                            MyOkHttp.get().post(activity, ApiServer.USERSSUBMITZAN, Session.getInstance().getToken(), params,
                                    new JsonResponseHandler() {
                                        @Override
                                        public void onSuccess(int statusCode, JSONObject object) throws JSONException {

                                            if (null != customProgressDialog) {
                                                customProgressDialog.dismiss();
                                            }

                                            String code = object.getString("code");

                                            // On "200" the post is marked liked and its count
                                            // string goes up by one, for example "12" becomes
                                            // "13", and then every row is redrawn.
                                            if (code.equals("200")) {
                                                Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show();
                                                info.setLiked("1");
                                                info.setLikeCnt(""+(Integer.parseInt(info.getLikeCnt())+1));
                                              notifyDataSetChanged();
                                            } else if (code.equals("1004")) {
                                                Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("isfinish", "true");
                                                JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                                            } else {
                                                // Any other code shows the server's "msg" text.
                                                Toast.makeText(activity, "" + object.getString("msg"), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, String content) {

                                            if (null != customProgressDialog) {
                                                customProgressDialog.dismiss();
                                            }
                                            // On failure the dialog is dismissed and a generic
                                            // toast shown; the liked flag and the count stay
                                            // unchanged.
                                            Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();

                                        }
                                    });
                        }else{
                            // The unlike path mirrors the like path: same params, the delete
                            // endpoint, and the opposite update to the model.
                            if (null != customProgressDialog && !customProgressDialog.isShowing()) {
                                customProgressDialog.show();
                            }
                            Map<String, String> params_ = new HashMap<>();
                            params_.put("id", "" + info.getId());
                            params_.put("type", "9");
                            String jsonParams = new Gson().toJson(params_);
                            Map<String, String> params = (Map<String, String>) JSON.parse(String.valueOf(jsonParams));
                            MyOkHttp.get().post(activity, ApiServer.USERSDELETEZAN, Session.getInstance().getToken(), params,
                                    new JsonResponseHandler() {
                                        @Override
                                        public void onSuccess(int statusCode, JSONObject object) throws JSONException {

                                            if (null != customProgressDialog) {
                                                customProgressDialog.dismiss();
                                            }

                                            String code = object.getString("code");

                                            if (code.equals("200")) {
                                                Toast.makeText(activity, "取消点赞成功", Toast.LENGTH_SHORT).show();
                                                info.setLiked("0");
                                                // The count string is parsed and goes down by one,
                                                // for example "13" becomes "12".
                                                info.setLikeCnt(""+(Integer.parseInt(info.getLikeCnt())-1));
                                                notifyDataSetChanged();
                                            } else if (code.equals("1004")) {
                                                Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("isfinish", "true");
                                                JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                                            } else {
                                                Toast.makeText(activity, "" + object.getString("msg"), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, String content) {

                                            if (null != customProgressDialog) {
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
        // Row count is the size of the list currently held.
        return list.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public NineGridView nineGridView;//图片
        public CircleImageView profile_image;//用户头像
        public TextView tv_author,tv_tag,tv_likecnt,tv_commentcnt,tv_content,tv_time;
        public ImageView iv_like;
        public LinearLayout ll_zan,ll_circle;

        /**
         * Label that switches between expanding and collapsing the content text; it is hidden when
         * the text fits.
         */
        public TextView expandOrFold;
        public MyViewHolder(View view) {
            super(view);
            nineGridView = (NineGridView) view.findViewById(R.id.nine_grid_view);
            profile_image =(CircleImageView)view.findViewById(R.id.profile_image);
            tv_author=(TextView)view.findViewById(R.id.tv_author);
            tv_tag = (TextView)view.findViewById(R.id.tv_tag);
            tv_likecnt = (TextView)view.findViewById(R.id.tv_likecnt);
            tv_commentcnt = (TextView)view.findViewById(R.id.tv_commentcnt);
            tv_content = (TextView)view.findViewById(R.id.tv_content);
            tv_time = (TextView)view.findViewById(R.id.tv_time);
            iv_like = (ImageView)view.findViewById(R.id.iv_like);
            ll_zan = (LinearLayout)view.findViewById(R.id.ll_zan);
            ll_circle = (LinearLayout)view.findViewById(R.id.ll_circle);
            expandOrFold = (TextView) view.findViewById(R.id.tv_expand_or_fold);
        }
    }
    /**
     * Removes the entry and redraws all rows; the position must be inside the list, and the fold
     * state for the removed id stays in the map.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();

    }
    /**
     * Callback for row events: a tap sends type "1" with position 0, a collapse sends type "2"
     * with an empty id, and a long press sends type "3" with the row position.
     */
    public interface Circle {
        void circle(String id,String type,int position,String authorid);

    }
}
