/*
 * Binds a list of AnswerInfo records into rows that show an avatar, author, relative send time,
 * folding content text, like and comment counts and up to three thumbnails. Content and row taps
 * are handed to the host through the QuestionsAndAnswers callback, together with a type tag and
 * the row position. Follow, unfollow, like and unlike taps post to the server through MyOkHttp and
 * share one progress dialog. On a "200" reply the handler updates the AnswerInfo and calls
 * notifyDataSetChanged, so the next bind redraws the row from the model. The host should call
 * setList and setQuestionsAndAnswers before rows can be tapped.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.king.image.imageviewer.ImageViewer;
import com.solraria.OverseasSpecial.utils.GlideImageLoader;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.model.AnswerInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.GetWidthUtil;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StringUtil;
import com.solraria.utils.TimeUtils;
import com.solraria.view.FolderTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsAndAnswersRecyerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list so getItemCount works before setList; setList swaps in the caller's
     * list object itself, so later changes the caller makes to it show up on the next notify.
     */
    private List<AnswerInfo> list;
    /**
     * Set by the host through setQuestionsAndAnswers; the click handlers call it without a null
     * check, so it must be set before a row is tapped.
     */
    private QuestionsAndAnswersRecyerViewAdapter.QuestionsAndAnswers questionsAndAnswers;

    /**
     * Shared by all rows: each bind overwrites it with that row's images, which is why the
     * thumbnail click handlers reload it from the list before opening the viewer.
     */
    private List<String> images;
    /**
     * Avatar load options that show the same placeholder image while loading, on a null source and
     * on error.
     */
    private final RequestOptions options;
    private final WindowManager wm;
    private Context mContext;
    private Activity activity;
    /**
     * One dialog serves every network action in this adapter; each handler shows it only if it is
     * not already showing and dismisses it in both success and failure.
     */
    private final CustomProgressDialog customProgressDialog;


    /**
     * Needs an Activity as well as a Context because the dialog, Glide loads, toasts, the image
     * viewer and the login jump are all tied to the activity.
     */
    public QuestionsAndAnswersRecyerViewAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        mInflater = LayoutInflater.from(mContext);
        this.list = new ArrayList<>();
        wm = (WindowManager) this.mContext
                .getSystemService(Context.WINDOW_SERVICE);
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    public List<AnswerInfo> getList() {
        return list;
    }

    public void setList(List<AnswerInfo> list) {
        this.list = list;
    }

    public QuestionsAndAnswers getQuestionsAndAnswers() {
        return questionsAndAnswers;
    }

    public void setQuestionsAndAnswers(QuestionsAndAnswers questionsAndAnswers) {
        this.questionsAndAnswers = questionsAndAnswers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the view type.
        View view = mInflater.inflate(R.layout.questionsandanswers_item_recycler, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Filled in once, after the first content view is laid out; post is used because getWidth
     * returns 0 before layout.
     */
    private int etvWidth = 0;

    /**
     * Redraws every widget of the row from list.get(position); the click handlers capture this
     * position and read the list at click time, so they act on whatever record sits at that index
     * when tapped.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (list != null) {
                // Prefixing with an empty string turns the avatar value into a String for Glide;
                // options supplies the placeholder when the load fails.
                Glide.with(activity).load("" + StringUtil.StringEmpty(list.get(position).getAvatar())).apply(options).into(myViewHolder.profile_image);
                myViewHolder.tv_author.setText(StringUtil.StringEmpty(list.get(position).getAuthor()));
                // TimeUtils converts the send time to a Date and then to a relative text, shown
                // after the "发表于" prefix.
                myViewHolder.tv_time.setText("发表于" + TimeUtils.getFriendlytime(TimeUtils.getDate(list.get(position).getSendTime())));
                // Only the first bind schedules the width read, since etvWidth stays non-zero
                // afterwards.
                if (etvWidth == 0) {
                    myViewHolder.tv_content.post(new Runnable() {
                        @Override
                        public void run() {
                            etvWidth = myViewHolder.tv_content.getWidth();
                        }
                    });
                }
                myViewHolder.tv_content.setText(StringUtil.StringEmpty("" + list.get(position).getContent()));

                // A tap on the content forwards the record with the "正常" tag, the same tag the row
                // tap at ll_next sends.
                myViewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnswerInfo info = list.get(position);
                        questionsAndAnswers.questionsAndAnswers(info, "正常", position);
                    }
                });

                // A liked value of "0" shows the empty favourite icon; any other value shows the
                // filled one.
                if (list.get(position).getLiked().equals("0")) {
                    myViewHolder.iv_like.setBackgroundResource(R.mipmap.favorites_false);
                } else {
                    myViewHolder.iv_like.setBackgroundResource(R.mipmap.favorites_true);
                }

                // Exactly one of the follow and unfollow buttons is visible: "0" shows follow,
                // anything else, null included, shows unfollow.
                if ("0".equals(list.get(position).getIsAttention())) {
                    myViewHolder.tv_submit_attention.setVisibility(View.VISIBLE);
                    myViewHolder.tv_delete_attention.setVisibility(View.GONE);
                } else {
                    myViewHolder.tv_submit_attention.setVisibility(View.GONE);
                    myViewHolder.tv_delete_attention.setVisibility(View.VISIBLE);
                }


                myViewHolder.tv_likecnt.setText(StringUtil.StringEmpty(list.get(position).getLikeCnt()));
                myViewHolder.tv_commentcnt.setText(StringUtil.StringEmpty(list.get(position).getCommentCnt()));

                // Must be set before the size checks below, which pick how many thumbnails to
                // show.
                images = list.get(position).getImages();

                // All three thumbnails are forced to the same square size from GetWidthUtil, so
                // the grid lines up regardless of image shape.
                int temI_PicWidth = GetWidthUtil.getImageWidth1(activity);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myViewHolder.iv_pic.getLayoutParams();
                params.height = temI_PicWidth;
                params.width = temI_PicWidth;
                myViewHolder.iv_pic.setLayoutParams(params);

                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) myViewHolder.iv_pic1.getLayoutParams();
                params1.height = temI_PicWidth;
                params1.width = temI_PicWidth;
                // Only the middle thumbnail gets a right margin, spacing it from the third.
                params1.setMargins(0, 0, 10, 0);
                myViewHolder.iv_pic1.setLayoutParams(params1);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) myViewHolder.iv_pic2.getLayoutParams();
                params2.height = temI_PicWidth;
                params2.width = temI_PicWidth;
                myViewHolder.iv_pic2.setLayoutParams(params2);

                // Visibility is set for all four views in every branch because a recycled row may
                // still carry the state of an earlier bind.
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
                    Glide.with(activity).load(images.get(0)).into(myViewHolder.iv_pic);
                } else if (images.size() == 2) {
                    myViewHolder.ll_pic.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic1.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic2.setVisibility(View.GONE);
                    Glide.with(activity).load(images.get(0)).into(myViewHolder.iv_pic);
                    Glide.with(activity).load(images.get(1)).into(myViewHolder.iv_pic1);
                } else if (images.size() >= 3) {
                    myViewHolder.ll_pic.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic1.setVisibility(View.VISIBLE);
                    myViewHolder.iv_pic2.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(images.get(0)).into(myViewHolder.iv_pic);
                    Glide.with(activity).load(images.get(1)).into(myViewHolder.iv_pic1);
                    Glide.with(activity).load(images.get(2)).into(myViewHolder.iv_pic2);
                }


                // Each thumbnail opens the full-screen viewer on its own index: 0, 1 or 2.
                myViewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reloads the images of this row, since the shared field may hold another
                        // row's images by the time of the click.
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

                myViewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {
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
                myViewHolder.iv_pic2.setOnClickListener(new View.OnClickListener() {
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


                // The whole row forwards a plain tap with "正常" and a long press with "长按删除"; the
                // host decides what each tag does.
                myViewHolder.ll_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnswerInfo info = list.get(position);
                        questionsAndAnswers.questionsAndAnswers(info, "正常", position);
                    }
                });
                myViewHolder.ll_next.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        AnswerInfo info = list.get(position);
                        questionsAndAnswers.questionsAndAnswers(info, "长按删除", position);
                        // Returning true consumes the long press so no plain click follows it.
                        return true;
                    }
                });

                // The content view gets its own long-press handler as well, so a long press on the
                // text is reported with the same "长按删除" tag.
                myViewHolder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        AnswerInfo info = list.get(position);
                        questionsAndAnswers.questionsAndAnswers(info, "长按删除", position);
                        return true;
                    }
                });

                // Follow action: posts the author id, not the answer id, so the follow is on the
                // person who wrote the answer.
                myViewHolder.tv_submit_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AnswerInfo answerInfo = list.get(position);
                        String postId = answerInfo.getAuthorId();

                        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                            customProgressDialog.show();
                        }

                        Map<String, Object> paramsMap = new HashMap<>();
                        // The id is parsed to an Integer, so the server receives a number; for an
                        // author id "12" the map becomes {"id":12,"type":99}.
                        paramsMap.put("id", Integer.valueOf(""+postId));
                        paramsMap.put("type", Integer.valueOf("99"));
                        String json = new Gson().toJson(paramsMap);

                        // The map is serialised with Gson and parsed back by fastjson into the Map
                        // that MyOkHttp posts.
                        final Map params = (Map) JSON.parse(String.valueOf(json));
                        // The session token is passed with every request; the reply arrives in the
                        // JsonResponseHandler below.
                        MyOkHttp.get().post(activity, ApiServer.USERSSUBMITATTENTION, Session.getInstance().getToken(), params, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int i, JSONObject object) throws JSONException {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                String code = object.getString("code");
                                // On "200" only the local flag is flipped to "1", then the full
                                // refresh makes the bind swap the follow button for the unfollow
                                // one.
                                if (code.equals("200")) {
                                    answerInfo.setIsAttention("1");
                                    notifyDataSetChanged();
                                    Toast.makeText(activity, "已关注", Toast.LENGTH_SHORT).show();
                                } else if (code.equals("1004")) {
                                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("isfinish", "true");
                                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                                } else {
                                    Toast.makeText(activity, "" + object.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            }

                            // Network or parse failures only dismiss the dialog and show a generic
                            // toast; the row state is not changed.
                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                            }
                        });


                    }
                });

                // Unfollow mirrors the follow handler with the delete endpoint and sets the flag
                // back to "0" on success.
                myViewHolder.tv_delete_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AnswerInfo answerInfo = list.get(position);
                        String postId = answerInfo.getAuthorId();

                        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                            customProgressDialog.show();
                        }

                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("id", Integer.valueOf(""+postId));
                        paramsMap.put("type", Integer.valueOf("99"));
                        String json = new Gson().toJson(paramsMap);

                        final Map params = (Map) JSON.parse(String.valueOf(json));
                        MyOkHttp.get().post(activity, ApiServer.USERSDELETEATTENTION, Session.getInstance().getToken(), params, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int i, JSONObject object) throws JSONException {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                String code = object.getString("code");
                                if (code.equals("200")) {
                                    answerInfo.setIsAttention("0");
                                    notifyDataSetChanged();
                                    Toast.makeText(activity, "已取消关注", Toast.LENGTH_SHORT).show();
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
                            public void onFailure(int statusCode, String error_msg) {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

                // Like toggle: the current liked flag at tap time chooses between the submit and
                // delete endpoints.
                myViewHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AnswerInfo answerInfo = list.get(position);
                        // Only "0" counts as not liked, matching the icon rule in the bind; any
                        // other value takes the unlike branch.
                        if ("0".equals(answerInfo.getLiked())) {
                            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                                customProgressDialog.show();
                            }

                            Map<String, Object> paramsMap = new HashMap<>();
                            // Unlike the follow request, id and type are sent as strings, e.g.
                            // {"id":"7","type":"4"} for answer id 7.
                            paramsMap.put("id", "" + answerInfo.getId());
                            paramsMap.put("type", "4");
                            String json = new Gson().toJson(paramsMap);

                            final Map params = (Map) JSON.parse(String.valueOf(json));
                            MyOkHttp.get().post(activity, ApiServer.USERSSUBMITZAN, Session.getInstance().getToken(), params, new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int i, JSONObject object) throws JSONException {
                                    if (customProgressDialog != null) {
                                        customProgressDialog.dismiss();
                                    }
                                    String code = object.getString("code");
                                    if (code.equals("200")) {
                                        Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show();
                                        answerInfo.setLiked("1");
                                        // The count is kept as text, so it is parsed, incremented
                                        // and turned back into a string: "5" becomes "6".
                                        answerInfo.setLikeCnt("" + (Integer.parseInt(answerInfo.getLikeCnt()) + 1));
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
                                public void onFailure(int statusCode, String error_msg) {
                                    if (customProgressDialog != null) {
                                        customProgressDialog.dismiss();
                                    }
                                    Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                                customProgressDialog.show();
                            }

                            Map<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("id", "" + answerInfo.getId());
                            paramsMap.put("type", "4");
                            String json = new Gson().toJson(paramsMap);

                            final Map params = (Map) JSON.parse(String.valueOf(json));
                            MyOkHttp.get().post(activity, ApiServer.USERSDELETEZAN, Session.getInstance().getToken(), params, new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int i, JSONObject object) throws JSONException {
                                    if (customProgressDialog != null) {
                                        customProgressDialog.dismiss();
                                    }
                                    String code = object.getString("code");
                                    if (code.equals("200")) {
                                        Toast.makeText(activity, "取消点赞成功", Toast.LENGTH_SHORT).show();
                                        answerInfo.setLiked("0");
                                        // Decrements the stored count as text, e.g. "6" becomes
                                        // "5", then the refresh redraws icon and count.
                                        answerInfo.setLikeCnt("" + (Integer.parseInt(answerInfo.getLikeCnt()) - 1));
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
                                public void onFailure(int statusCode, String error_msg) {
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

    /**
     * Counts the current list; setList must not be given null or this call throws.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds every widget the bind touches, looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profile_image;
        public TextView tv_author, tv_time, tv_submit_attention, tv_delete_attention;
        /**
         * The content view is the project's FolderTextView rather than a plain TextView.
         */
        public FolderTextView tv_content;
        public TextView tv_likecnt, tv_commentcnt;
        public CustomRoundAngleImageView iv_pic, iv_pic1, iv_pic2;
        public LinearLayout ll_next, ll_zan, ll_pic;
        public ImageView iv_like;


        public MyViewHolder(View view) {
            super(view);
            profile_image = view.findViewById(R.id.profile_image);
            tv_author = view.findViewById(R.id.tv_author);
            tv_time = view.findViewById(R.id.tv_time);
            tv_submit_attention = view.findViewById(R.id.tv_submit_attention);
            tv_delete_attention = view.findViewById(R.id.tv_delete_attention);
            tv_content = view.findViewById(R.id.tv_content);

            tv_likecnt = view.findViewById(R.id.tv_likecnt);
            tv_commentcnt = view.findViewById(R.id.tv_commentcnt);

            iv_pic = view.findViewById(R.id.iv_pic);
            iv_pic1 = view.findViewById(R.id.iv_pic1);
            iv_pic2 = view.findViewById(R.id.iv_pic2);
            ll_next = view.findViewById(R.id.ll_next);
            ll_zan = view.findViewById(R.id.ll_zan);
            ll_pic = view.findViewById(R.id.ll_pic);

            iv_like = view.findViewById(R.id.iv_like);

        }
    }

    /**
     * Callback through which the adapter reports a tapped record, a type tag ("正常" or "长按删除") and
     * the row position to the host.
     */
    public interface QuestionsAndAnswers {
        public void questionsAndAnswers(AnswerInfo info, String type, int position);
    }


    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for a row at the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
