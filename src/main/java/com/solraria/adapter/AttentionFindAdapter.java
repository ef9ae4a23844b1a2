/*
 * Shows followed users as RecyclerView rows with an avatar, a nickname and a cancel button, and
 * removes a row once the server confirms the unfollow. A click on the cancel button calls
 * deleteAttention, which shows the shared progress dialog and posts the uid with the session
 * token. The response handler dismisses the dialog. On success it removes the matching entry
 * through removeItem; on other codes it shows a toast or opens LoginActivity. The list is owned by
 * the adapter but can be swapped or edited through getList and setList.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.model.AttentionFindInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionFindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private Activity activity;
    private final CustomProgressDialog customProgressDialog;
    private String item_type;
    private List<AttentionFindInfo> list;
    private final RequestOptions options;


    public AttentionFindAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(this.mContext, false);
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
        // Built once and reused for every row; the same image serves as placeholder, fallback and
        // error image, so a missing or failing avatar always shows R.mipmap.pic.
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    /**
     * Returns the live list, not a copy, so a caller that appends to it must then notify the
     * adapter.
     */
    public List<AttentionFindInfo> getList() {
        return list;
    }

    /**
     * Replaces the list without notifying the RecyclerView; callers must call a notify method
     * afterwards, or the rows and getItemCount stay out of step.
     */
    public void setList(List<AttentionFindInfo> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.attention_find_item_recycler, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            if (list != null) {
                // Concatenating with an empty string turns a null avatar into the text "null",
                // which cannot load, so the error image from options is shown.
                Glide.with(activity).load("" + list.get(position).getAvatar()).apply(options).into(myHolder.profile_image);
                myHolder.tv_name.setText(StringUtil.StringEmpty("" + list.get(position).getNickName()));

                myHolder.tv_delete_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The uid is read when the click happens, not when the row is bound, so it
                        // comes from whatever entry sits at the captured position at that moment.
                        String uid = list.get(position).getUid();
                        deleteAttention(uid, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Redraws every row rather than a single item, which rebinds all click listeners with their
     * new positions after the shift.
     */
    public void removeItem(int index) {
        list.remove(index);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profile_image;
        public TextView tv_name;
        public TextView tv_delete_attention;

        public MyViewHolder(View view) {
            super(view);
            profile_image = (CircleImageView) view.findViewById(R.id.profile_image);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_delete_attention = (TextView) view.findViewById(R.id.tv_delete_attention);
        }
    }



    private void deleteAttention(final String uid, int position) {
        // Shows the dialog only if it is not already up, so two quick clicks do not stack dialogs;
        // both callbacks dismiss it.
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        HashMap hashMap = new HashMap();
        hashMap.put("id", uid);
        hashMap.put("type", 99);
        Gson gson = new Gson();
        // The map goes through JSON text and back: Gson writes {"id":uid,"type":99}, and fastjson
        // parses that into the Map that MyOkHttp posts as parameters.
        Map<String, Object> parms = (Map<String, Object>) JSON.parse(String.valueOf(gson.toJson(hashMap)));
        MyOkHttp.get().post(activity, ApiServer.USERSDELETEATTENTION, "" + Session.getInstance().getToken(), parms, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                // The code field is compared as a string, so a numeric 200 in the JSON still
                // matches after getString.
                if (code.equals("200")) {
                    // Searches by uid instead of trusting the clicked position, so the row removed
                    // is the one whose uid was sent even if earlier removals shifted the indexes;
                    // if no entry matches, nothing is removed but the toast still shows.
                    for (int k = 0; k < list.size(); k++) {
                        if (uid.equals(list.get(k).getUid())) {
                            removeItem(k);
                            break;
                        }
                    }
                    Toast.makeText(activity, "取消关注成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the server's msg text; if the response has no msg,
                    // getString throws JSONException out of onSuccess.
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
