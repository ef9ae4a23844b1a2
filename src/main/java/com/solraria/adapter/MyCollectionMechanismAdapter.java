/*
 * Binds the user's collected institutions into a RecyclerView, with one row per
 * MyCollectionMechanismInfo showing its national label, name, address and thumbnail. Each row's
 * view area opens OrganDetailsActivity. Its delete area calls deleteCollect, which posts the id
 * with type 2 and the session token to the delete-collect endpoint behind a progress dialog. A
 * "200" reply removes the row whose id matches and redraws the list, and "1004" routes the user to
 * LoginActivity.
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
import com.solraria.activity.OrganDetailsActivity;
import com.solraria.api.ApiServer;
import com.solraria.model.MyCollectionMechanismInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's collected institutions. Each row can open the organ details screen or remove
 * the entry from the collection.
 */
public class MyCollectionMechanismAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Drives the network call, toasts and navigation, while mContext serves inflation, the dialog
     * and Glide.
     */
    private Activity activity;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty ArrayList; setList replaces it and removeItem shrinks it in place.
     */
    private List<MyCollectionMechanismInfo> list;
    /**
     * Created once in the constructor and shared by every delete request this adapter sends.
     */
    private final CustomProgressDialog customProgressDialog;
    private String item_type;


    public MyCollectionMechanismAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity=activity;
        this.customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(mContext);
        this.list = new ArrayList<>();
    }




    public List<MyCollectionMechanismInfo> getList() {
        return this.list;
    }


    /**
     * Swaps the reference without any notify call, so the owner must notify the adapter afterwards
     * for rows to refresh.
     */
    public void setList(List<MyCollectionMechanismInfo> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder ;
        // 加载模板
        View v = mInflater.inflate(R.layout.mycollection_mechanism_item_recycler, viewGroup, false);
        holder = new MyViewHolder(v);

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof MyViewHolder){
            final MyViewHolder myHolder=(MyViewHolder)holder;
            if (list !=null ){
                // getNationals() must return a non-null object for each item, otherwise binding
                // this row throws before any text is set.
                myHolder.tv_zh.setText(""+list.get(pos).getNationals().getZh());
                myHolder.tv_name.setText(""+list.get(pos).getName());
                myHolder.tv_address.setText(""+list.get(pos).getAddress());

                // thumb is loaded as a single address with no placeholder, fallback or error image
                // set.
                Glide.with(mContext).load(""+list.get(pos).getThumb()).into(myHolder.iv_pic);

                // pos is fixed when the row is bound; after a removal notifyDataSetChanged rebinds
                // rows so listeners pick up new positions.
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
                        // The organ id is passed to OrganDetailsActivity as a String extra.
                        bundle.putString("id", bean + "");

                        JumpActivityUtils.gotoBundleActivity(activity, OrganDetailsActivity.class, bundle);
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
     * Deletes by index and refreshes all rows instead of issuing a single-item notify.
     */
    public void removeItem(int pos) {
        list.remove(pos);
        notifyDataSetChanged();
    }


    private void deleteCollect(final int id, final int pos) {
        // The isShowing check keeps a second tap from showing the dialog again while a request is
        // pending.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        // Type 2 goes with the id here; the circle and microcommunity adapters use 9 and 8 for the
        // same endpoint.
        params.put("type",2);
        String obj = new Gson().toJson(params);
        // Gson serializes the map and fastjson parses it back, giving the map object that MyOkHttp
        // posts with the token.
        Map<String, Object> hashMap = (Map<String, Object>) JSON.parse(String.valueOf(obj));
        MyOkHttp.get().post(activity, ApiServer.USERSDELETECOLLECT, "" + Session.getInstance().getToken(), hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }

                String code = jsonObject.getString("code");
                if (code.equals("200")) {
                    // Locates the row by id because positions may have changed since the tap: ids
                    // [3,8] with 8 deleted removes index 1, leaving [3]. Only the first matching
                    // id is removed.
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

            @Override
            public void onFailure(int i, String s) {
                // Failure closes the dialog and shows a generic message; the list keeps the row.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Caches the three text views, the rounded image and both click areas from
     * mycollection_mechanism_item_recycler.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_zh,tv_name,tv_address;
        public CustomRoundAngleImageView iv_pic;
        public LinearLayout ll_delete, ll_view;

        public MyViewHolder(@NonNull View v) {
            super(v);
            tv_zh = v.findViewById(R.id.tv_zh);
            tv_name = v.findViewById(R.id.tv_name);
            tv_address = v.findViewById(R.id.tv_address);
            iv_pic = v.findViewById(R.id.iv_pic);
            ll_delete = v.findViewById(R.id.ll_delete);
            ll_view = v.findViewById(R.id.ll_view);
        }
    }


}
