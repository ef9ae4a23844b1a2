/*
 * Binds comment rows under a question-and-answer detail: avatar, optional picture, name, text,
 * time, like icon and count, plus up to three replies in a nested CommentHuiFuAdapter. Taps on the
 * reply count, the row, a reply or the comment area are not handled here; each is forwarded to the
 * Comment callback with a type string saying which. Only the like area talks to the server. It
 * posts a like or an unlike, shows the progress dialog while waiting, and on success updates the
 * model and redraws the list. The list is filled through setData and addDatas and emptied by
 * destroy.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.app.IDLAdapter;
import com.solraria.model.QuestionsAndAnswersDetailsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.view.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends IDLAdapter implements IDLAdapter.DataSource {
    private final Context context;
    private Activity activity;
    /**
     * likeNum and isLike are overwritten on every bind, so they hold the values of whichever row
     * was bound last. The click handlers read the model instead.
     */
    private int likeNum;
    private int isLike = 0;
    /**
     * Also reassigned on every bind. Each row gets its own reply adapter, and this field keeps
     * only the latest one.
     */
    private CommentHuiFuAdapter commentHuiFuAdapter;
    private List<QuestionsAndAnswersDetailsInfo.ReplyListBean> replyList;
    private BottomSheetDialog dialog;
    private EditText editTextMessage;
    /**
     * A single dialog for the whole adapter, shown while a like request runs and dismissed in both
     * the success and failure callbacks.
     */
    private final CustomProgressDialog customProgressDialog;
    private List<QuestionsAndAnswersDetailsInfo> data = new ArrayList<>();
    private final RequestOptions options;

    public CommentAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        setDataSource(this);
        // Placeholder, fallback and error all use the same picture, so a loading, null or failed
        // avatar shows it.
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return data;
    }

    @Override
    public int getDataIndex(int position) {
        return position;
    }

    @Override
    public int getLayoutResId(int dataIndex) {
        return R.layout.comment_item_layout;
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object data) {
        if (data != null) {

            final QuestionsAndAnswersDetailsInfo questionsAndAnswersDetailsInfo =
                    (QuestionsAndAnswersDetailsInfo) data;
            TextView tv_userName = convertView.findViewById(R.id.comment_item_userName);
            CircleImageView comment_item_logo = convertView.findViewById(R.id.comment_item_logo);
            TextView tv_content = convertView.findViewById(R.id.comment_item_content);
            TextView tv_creattime = convertView.findViewById(R.id.tv_creattime);
            TextView tv_zancnt = convertView.findViewById(R.id.tv_zancnt);
            TextView tv_huifunum = convertView.findViewById(R.id.tv_huifu_num);

            LinearLayout ll_comment = convertView.findViewById(R.id.ll_comment);
            LinearLayout ll_zan = convertView.findViewById(R.id.ll_zan);
            ImageView iv_zan = convertView.findViewById(R.id.iv_zan);
            CustomRoundAngleImageView content_pic = convertView.findViewById(R.id.content_pic);
            NoScrollListView listview = convertView.findViewById(R.id.listview);
            likeNum = questionsAndAnswersDetailsInfo.getLikeNum();
            isLike = questionsAndAnswersDetailsInfo.getIsLike();

            Glide.with(activity).load("" + questionsAndAnswersDetailsInfo.getAvatar())
                    .apply(options)
                    .into(comment_item_logo);

            //文章封面
            if ("".equals(questionsAndAnswersDetailsInfo.getPics())
                    || TextUtils.isEmpty(questionsAndAnswersDetailsInfo.getPics())) {
                // A null or empty pics value hides the picture. A non-empty one is shown and
                // loaded without the shared placeholder options.
                content_pic.setVisibility(View.GONE);
            } else {
                content_pic.setVisibility(View.VISIBLE);
                Glide.with(activity).load("" + questionsAndAnswersDetailsInfo.getPics()).into(content_pic);
            }
            //是否点赞
            if (isLike == 0) {
                // 0 means not liked; any other value shows the selected icon.
                iv_zan.setBackgroundResource(R.mipmap.zan);
            } else {
                iv_zan.setBackgroundResource(R.mipmap.selectedzan);
            }

            tv_userName.setText("" + questionsAndAnswersDetailsInfo.getNickName());
            tv_content.setText("" + questionsAndAnswersDetailsInfo.getContent());
            tv_creattime.setText("" + questionsAndAnswersDetailsInfo.getCreateTime());
            tv_zancnt.setText("" + likeNum);

            // A fresh reply adapter is made on each bind, with the activity passed as both context
            // and activity.
            commentHuiFuAdapter = new CommentHuiFuAdapter(activity, activity);

            listview.setAdapter(commentHuiFuAdapter);

            //回复评论列表
            replyList = questionsAndAnswersDetailsInfo.getReplyList();

            // Caps the nested list at three replies. With replyNum 5, the first three entries of
            // replyList are shown and the label shows the total, 5. With replyNum 3 or less, the
            // whole list is shown and the label is hidden. subList is a view over replyList, not a
            // copy.
            if (questionsAndAnswersDetailsInfo.getReplyNum() > 3) {
                tv_huifunum.setVisibility(View.VISIBLE);
                commentHuiFuAdapter.setList(replyList.subList(0, 3));
                tv_huifunum.setText("共计" + questionsAndAnswersDetailsInfo.getReplyNum() + "条回复 >");
            } else {
                tv_huifunum.setVisibility(View.GONE);
                commentHuiFuAdapter.setList(replyList);
            }
            // Each tap handler forwards the row's model with a type string, position 0 and the
            // comment author's user id. This one sends "更多回复".
            tv_huifunum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment.comment(questionsAndAnswersDetailsInfo,
                            "更多回复", 0, questionsAndAnswersDetailsInfo.getUserId());
                }
            });
            // A tap elsewhere on the row sends "删除评论".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment.comment(questionsAndAnswersDetailsInfo,
                            "删除评论", 0, questionsAndAnswersDetailsInfo.getUserId());
                }
            });
            // Sends "删除回复评论" with the tapped position and the user id of the reply at that index
            // in getReplyList, not the comment author's id.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    comment.comment(questionsAndAnswersDetailsInfo,
                            "删除回复评论", position, questionsAndAnswersDetailsInfo.getReplyList().get(position).getUserId());

                }
            });

            // Sends "回复" for the comment itself.
            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    comment.comment(questionsAndAnswersDetailsInfo,
                            "回复", 0, questionsAndAnswersDetailsInfo.getUserId());


                }
            });
            // Reads isLike from the model at tap time, not from the field, so the request matches
            // the row that was tapped.
            ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionsAndAnswersDetailsInfo.getIsLike() == 0) {//是否点赞

                        // Shown only if not already visible, so repeated taps do not call show
                        // again.
                        if (customProgressDialog != null && (!customProgressDialog.isShowing())) {
                            customProgressDialog.show();
                        }
                        // The request body is built as a string map of id and type "5". Gson turns
                        // it into JSON, and fastjson parses that into the Map<String, Object> that
                        // MyOkHttp.post takes. For example, id 42 gives {"id":"42","type":"5"}.
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("id", "" + questionsAndAnswersDetailsInfo.getId());
                        params.put("type", "5");
                        Gson gson = new Gson();
                        Map<String, Object> mapTypes = (Map<String, Object>) JSON.parse(String.valueOf(gson.toJson(params)));
                        // Posts to the like endpoint with the session token.
                        MyOkHttp.get().post(activity, ApiServer.USERSSUBMITZAN,
                                Session.getInstance().getToken(),
                                mapTypes, new JsonResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {

                                        // Dismissed before parsing, so the dialog closes even when
                                        // getString throws a JSONException.
                                        if (customProgressDialog != null) {
                                            customProgressDialog.dismiss();
                                        }
                                        String code = response.getString("code");
                                        if (code.equals("200")) {
                                            // On code "200" the model is marked liked and its
                                            // count is raised, for example from 7 to 8. The whole
                                            // list is then rebound so the icon and count show the
                                            // new state.
                                            questionsAndAnswersDetailsInfo.setIsLike(1);
                                            questionsAndAnswersDetailsInfo.setLikeNum(questionsAndAnswersDetailsInfo.getLikeNum() + 1);
                                            notifyDataSetChanged();

                                        } else if (code.equals("1004")) {
                                            // Code "1004" shows a login-expired toast and opens
                                            // LoginActivity with isfinish set to "true".
                                            Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("isfinish", "true");
                                            JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);

                                        } else {
                                            // Any other code shows the server's msg text.
                                            Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String error_msg) {
                                        if (customProgressDialog != null) {
                                            customProgressDialog.dismiss();
                                        }
                                        // Request failures show a generic data-error toast and
                                        // leave the model unchanged.
                                        Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } else {//删除点赞

                        // Unlike path: it builds the same request body and posts it to the delete
                        // endpoint.
                        if (customProgressDialog != null && (!customProgressDialog.isShowing())) {
                            customProgressDialog.show();
                        }
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("id", "" + questionsAndAnswersDetailsInfo.getId());
                        params.put("type", "5");
                        Gson gson = new Gson();
                        Map<String, Object> mapTypes = (Map<String, Object>) JSON.parse(String.valueOf(gson.toJson(params)));
                        MyOkHttp.get().post(activity, ApiServer.USERSDELETEZAN,
                                Session.getInstance().getToken(),
                                mapTypes, new JsonResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {

                                        if (customProgressDialog != null) {
                                            customProgressDialog.dismiss();
                                        }
                                        String code = response.getString("code");
                                        if (code.equals("200")) {

                                            // On "200" the model goes back to not liked and its
                                            // count drops, for example from 8 to 7. The other
                                            // codes are handled as in the like path.
                                            questionsAndAnswersDetailsInfo.setIsLike(0);
                                            questionsAndAnswersDetailsInfo.setLikeNum(questionsAndAnswersDetailsInfo.getLikeNum() - 1);
                                            notifyDataSetChanged();

                                        } else if (code.equals("1004")) {
                                            Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("isfinish", "true");
                                            JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);

                                        } else {
                                            Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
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

    /**
     * Receives every row tap. It must be set through setcomment before any row is tapped, because
     * each handler calls it without a null check.
     */
    private Comment comment;

    public Comment getComment() {
        return comment;
    }

    public void setcomment(Comment commentInterface) {
        this.comment = commentInterface;
    }

    //定义回调接口
    public interface Comment {
        /**
         * type is one of "更多回复", "删除评论", "删除回复评论" or "回复". position is the reply index for
         * "删除回复评论" and 0 otherwise. userid is the comment author or, for a reply tap, the reply's
         * author.
         */
        void comment(QuestionsAndAnswersDetailsInfo questionsAndAnswersDetailsInfo, String type, int position, int userid);
    }


    /**
     * The previous list is cleared before the caller's list replaces it, unless the same list is
     * passed again. Null leaves an empty list. The caller must trigger the refresh.
     */
    public void setData(List<QuestionsAndAnswersDetailsInfo> data) {
        if (data != this.data) {
            this.data.clear();
        }
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Appends to the current list, which after setData is the caller's own list. No refresh is
     * triggered.
     */
    public void addDatas(List<QuestionsAndAnswersDetailsInfo> datas) {
        if (datas != null) {
            data.addAll(datas);
        }
    }

    /**
     * Clears and drops the list, so setData and addDatas must not be called after this.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (data != null) {
            data.clear();
            data = null;
        }
    }

}
