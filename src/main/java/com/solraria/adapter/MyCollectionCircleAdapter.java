/*
 * Shows the user's collected circle entries in a RecyclerView and lets each row either open its
 * details or drop it from the collection. One list of MyCollectionCircleInfo backs the adapter,
 * and onBindViewHolder fills each row from it and wires two click handlers. The delete handler
 * calls deleteCollect. That method posts the id and the session token to the delete-collect
 * endpoint while a progress dialog shows, and on a "200" reply removes the row with that id and
 * redraws the whole list. The view handler opens CircleDetailsActivity with the id as a String
 * extra.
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.CircleDetailsActivity;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.model.MyCollectionCircleInfo;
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

public class MyCollectionCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for the network call, toasts and screen jumps, while mContext serves the inflater, the
     * dialog and Glide.
     */
    private Activity activity;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Live backing list, starting empty; setList swaps it wholesale and removeItem edits it in
     * place.
     */
    private List<MyCollectionCircleInfo> list;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * Placeholder, fallback and error image are all R.mipmap.pic, so a thumbnail that is loading,
     * null or failing shows that picture.
     */
    private final RequestOptions options;
    /**
     * Built once with createDialog(mContext, false) and reused for every delete request from this
     * adapter.
     */
    private final CustomProgressDialog customProgressDialog;
    private String item_type;


    public MyCollectionCircleAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity=activity;
        this.customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(mContext);
        this.list = new ArrayList<>();

        this.mRequestOptions = new RequestOptions()
                .centerCrop();

        this.mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();

        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }




    public List<MyCollectionCircleInfo> getList() {
        return this.list;
    }


    /**
     * Only replaces the reference and does not notify, so the caller must trigger a notify for the
     * rows to redraw.
     */
    public void setList(List<MyCollectionCircleInfo> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder ;
        // 加载模板
        View v = mInflater.inflate(R.layout.mycollection_circle_item_recycler, viewGroup, false);
        holder = new MyViewHolder(v);

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof MyViewHolder){
            final MyViewHolder myHolder=(MyViewHolder)holder;
            if (list !=null ){
                myHolder.tv_des.setText(""+list.get(pos).getContent());


                // thumb holds comma-separated image addresses and only the first is shown:
                // "a.jpg,b.jpg" loads "a.jpg", while ",b.jpg" yields an empty first entry and
                // falls back to the local untransferred picture.
                List<String> images = Arrays.asList(list.get(pos).getThumb().split(","));
                if (images.size()>0 && !images.get(0).isEmpty()) {
                    Glide.with(mContext).load("" + images.get(0)).apply(options).into(myHolder.iv_pic);
                }else {
                    myHolder.iv_pic.setBackgroundResource(R.mipmap.untransferredpicture);
                }

                // pos is captured at bind time; removeItem redraws every row, which rebinds these
                // listeners with current positions.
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

                        JumpActivityUtils.gotoBundleActivity(activity, CircleDetailsActivity.class, bundle);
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
     * Removes by index and redraws every row with notifyDataSetChanged rather than notifying a
     * single item.
     */
    public void removeItem(int pos) {
        list.remove(pos);
        notifyDataSetChanged();
    }


    private void deleteCollect(final int id, final int pos) {
        // Shows the dialog only if it is not already up, so quick repeated taps do not stack it;
        // both callbacks below dismiss it.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        // This adapter sends type 9; the mechanism and microcommunity adapters post 2 and 8 to the
        // same endpoint.
        params.put("type",9);
        String obj = new Gson().toJson(params);
        // The params map is written to JSON with Gson and read back with fastjson, so hashMap is
        // the parsed object holding the same id and type keys.
        Map<String, Object> hashMap = (Map<String, Object>) JSON.parse(String.valueOf(obj));
        MyOkHttp.get().post(activity, ApiServer.USERSDELETECOLLECT, "" + Session.getInstance().getToken(), hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }

                String code = jsonObject.getString("code");
                if (code.equals("200")) {
                    // Finds the row by id rather than by pos, since the list may have shifted
                    // meanwhile: ids [5,7,9] with 7 deleted removes index 1, leaving [5,9]. break
                    // stops at the first match, and if nothing matches the list is left unchanged
                    // but the toast still shows.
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
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // On transport failure the list is left untouched; only the dialog is closed and a
                // generic toast shown.
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Holds the description text, the rounded thumbnail and the two clickable areas found in
     * mycollection_circle_item_recycler.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_des;
        public CustomRoundAngleImageView iv_pic;
        public LinearLayout ll_delete, ll_view;

        public MyViewHolder(@NonNull View v) {
            super(v);
            tv_des = v.findViewById(R.id.tv_des);
            iv_pic = v.findViewById(R.id.iv_pic);
            ll_delete = v.findViewById(R.id.ll_delete);
            ll_view = v.findViewById(R.id.ll_view);
        }
    }


}
