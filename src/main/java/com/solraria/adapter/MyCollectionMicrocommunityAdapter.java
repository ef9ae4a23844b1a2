/*
 * Lists the user's collected posts in a RecyclerView, showing each
 * MyCollectionMicrocommunityInfo's title, hit count and first thumbnail. Tapping a row's view area
 * opens PostDetailsActivity with the id as a String extra. Tapping its delete area runs
 * deleteCollect, which posts the id with type 8 and the session token to the delete-collect
 * endpoint while a progress dialog shows. On a "200" code the row with that id is removed and all
 * rows are redrawn; "1004" sends the user to LoginActivity.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.PostDetailsActivity;
import com.solraria.api.ApiServer;
import com.solraria.model.MyCollectionMicrocommunityInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionMicrocommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to post the request, show toasts and start activities, while mContext handles
     * inflation, the dialog and Glide.
     */
    private Activity activity;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing data, initially empty; replaced by setList and shortened in place by removeItem.
     */
    private List<MyCollectionMicrocommunityInfo> list;
    /**
     * One dialog instance made in the constructor and reused across delete requests.
     */
    private final CustomProgressDialog customProgressDialog;
    private String item_type;


    public MyCollectionMicrocommunityAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity=activity;
        this.customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(mContext);
        this.list = new ArrayList<>();
    }




    public List<MyCollectionMicrocommunityInfo> getList() {
        return this.list;
    }


    /**
     * Sets the reference only; callers need to notify the adapter themselves to see the new rows.
     */
    public void setList(List<MyCollectionMicrocommunityInfo> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder ;
        // 加载模板
        View v = mInflater.inflate(R.layout.mycollection_microcommunity_item_recycler, viewGroup, false);
        holder = new MyViewHolder(v);

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof MyViewHolder){
            final MyViewHolder myHolder=(MyViewHolder)holder;
            if (list !=null ){
                myHolder.tv_name.setText(""+list.get(pos).getTitle());
                // The hit count is turned into text by string concatenation, so a numeric value
                // displays as its decimal form.
                myHolder.tv_hit.setText(""+list.get(pos).getHits());

                // Only the first comma-separated entry of thumb is shown: "p1.png,p2.png" loads
                // "p1.png", while ",p2.png" gives an empty first entry and uses the local
                // untransferred picture instead.
                List<String> images = Arrays.asList(list.get(pos).getThumb().split(","));
                if (images.size()>0 && !images.get(0).isEmpty()) {
                    // No RequestOptions are applied here, so Glide loads the address without a
                    // placeholder or error image.
                    Glide.with(mContext).load("" + images.get(0)).into(myHolder.iv_pic);
                }else {
                    myHolder.iv_pic.setBackgroundResource(R.mipmap.untransferredpicture);
                }

                // The listener keeps the bind-time pos; removeItem's full redraw rebinds listeners
                // with fresh positions after any deletion.
                myHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int bean=list.get(pos).getId();
                        deleteCollect(bean,pos);
                    }
                });

                myHolder.ll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int bean=list.get(pos).getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean + "");

                        JumpActivityUtils.gotoBundleActivity(activity, PostDetailsActivity.class, bundle);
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
     * Removes the entry at pos and redraws every row via notifyDataSetChanged.
     */
    public void removeItem(int pos) {
        list.remove(pos);
        notifyDataSetChanged();
    }


    private void deleteCollect(final int id, final int pos) {
        // Shows the dialog only when it is not already visible, and each callback dismisses it.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        // Type 8 accompanies the id for this list; the circle and mechanism adapters send 9 and 2.
        params.put("type",8);
        String obj = new Gson().toJson(params);
        // The Gson-then-fastjson round trip turns params into the parsed map object that MyOkHttp
        // posts.
        Map<String, Object> hashMap = (Map<String, Object>) JSON.parse(String.valueOf(obj));
        MyOkHttp.get().post(activity, ApiServer.USERSDELETECOLLECT, "" + Session.getInstance().getToken(), hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }

                String code = jsonObject.getString("code");
                if (code.equals("200")) {
                    // Matches on id because the list may have changed after the tap: ids [4,6,10]
                    // with 10 deleted removes index 2. The loop stops at the first match, and no
                    // match means no removal.
                    for (int k = 0; k < list.size(); k++) {
                        if (list.get(k).getId() == id) {
                            removeItem(k);
                            break;
                        }
                    }
                    Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
                }else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle=new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(activity,LoginActivity.class,bundle);
                }else {
                    Toast.makeText(activity, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            // Network failure leaves the list as is, dismisses the dialog and shows a generic
            // toast.
            @Override
            public void onFailure(int i, String s) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Looks up the title and hit text views, the rounded image and the two clickable layouts from
     * mycollection_microcommunity_item_recycler.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name,tv_hit;
        public CustomRoundAngleImageView iv_pic;
        public LinearLayout ll_delete, ll_view;

        public MyViewHolder(@NonNull View v) {
            super(v);
            tv_name = v.findViewById(R.id.tv_name);
            tv_hit = v.findViewById(R.id.tv_hit);
            iv_pic = v.findViewById(R.id.iv_pic);
            ll_delete = v.findViewById(R.id.ll_delete);
            ll_view = v.findViewById(R.id.ll_view);
        }
    }


}
