/*
 * Shows the user's favorited projects in a RecyclerView, one row per AttentionProjectInfo, with
 * its name, deposit price, sales count, organization, star rating, thumbnail and organization
 * icon. A row tap opens ProjectDetailsActivity with the project id. A tap on tv_delete does not
 * delete anything here: it hands that row's entry to the AttentionProject callback registered
 * through setAttentionProject. The caller fills the rows through setList, which does not refresh
 * the view. deleteCollect posts a delete request and, on code "200", drops the row through
 * removeItem.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.api.ApiServer;
import com.solraria.model.AttentionProjectInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.Session;
import com.solraria.utils.TextViewUtils;
import com.solraria.view.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private String item_type;
    /**
     * Receives the entry whose delete button was tapped; it stays null until setAttentionProject
     * is called, and a tap before that throws NullPointerException.
     */
    private AttentionProject attentionproject;

    /**
     * Built once in the constructor; deleteCollect shows it while its request runs and dismisses
     * it on both success and failure.
     */
    private final CustomProgressDialog customProgressDialog;

    public AttentionProject getAttentionproject() {
        return attentionproject;
    }

    public void setAttentionProject(AttentionProject attentionproject) {
        this.attentionproject = attentionproject;
    }

    private List<AttentionProjectInfo> list;

    private LayoutInflater mInflater;
    private Activity activity;

    /**
     * Applied only to the organization icon, which then shows the pic mipmap while loading, when
     * the url is null and on error; the thumbnail load does not use these options.
     */
    private final RequestOptions options;



    public AttentionProjectAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity=activity;
        customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<AttentionProjectInfo>();
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)   //占位符图片加载过程中显示
                .fallback(R.mipmap.pic)      //url为空的时候
                .error(R.mipmap.pic);        //图片加载失败的时候显示
    }

    public List<AttentionProjectInfo> getList() {
        return list;
    }

    /**
     * Stores the given list itself and does not call notifyDataSetChanged, so the caller must
     * refresh afterwards; the list must be non-null because getItemCount calls size on it.
     */
    public void setList(List<AttentionProjectInfo> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = mInflater.inflate(R.layout.attentionproject_item_recycler, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            if (list != null) {
                // Concatenating with "" turns a null name into the text "null" rather than
                // throwing.
                holder.tv_name.setText("" +list.get(position).getName() );
                holder.tv_price.setText("¥"+NumUtils.doubleToString(list.get(position).getEarnestPrice()) );
                holder.tv_saledcnt.setText("销量:"+list.get(position).getSaledCnt() );
                holder.tv_organname.setText("" +list.get(position).getOrganName() );
                // getCommentInfo must be non-null; the same star value drives both the rating bar
                // and the "分" label, e.g. 4 gives four selected stars and "4分".
                holder.ratingbar.setSelectedNumber(list.get(position).getCommentInfo().getStar());
                holder.tv_star.setText(list.get(position).getCommentInfo().getStar()+"分");
                //加载图片
                Glide.with(mContext).load("" + list.get(position).getThumb()).into(holder.iv_pic);
                //加载图片
                Glide.with(activity).load("" + list.get(position).getOrganIcon()).apply(options).into(holder.profile_image);

                holder.ll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is read when the click happens, from the list at the position
                        // bound here, and is passed as a string under "id".
                        int id=list.get(position).getId();
                        Bundle mBundle = new Bundle();//创建Bundle对象
                        mBundle.putString("id", "" + id);
                        JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, mBundle);
                    }
                });



                TextViewUtils.addDefaultScreenArea(holder.tv_delete, 40, 40, 80, 60);
                //取消收藏
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the entry object, not its index; removing it from the list and
                        // refreshing are left to the callback, for instance through removeItem.
                        attentionproject.attentionproject(list.get(position));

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
     * Refreshes the whole list instead of one item, so every row is rebound and its click
     * listeners capture the shifted positions.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_pic;
        public TextView tv_name, tv_price, tv_saledcnt, tv_organname, tv_star, tv_delete;
        public CircleImageView profile_image;
        public RatingBar ratingbar;
        public LinearLayout ll_view;

        public MyViewHolder(View view) {
            super(view);
            iv_pic =  view.findViewById(R.id.iv_pic);
            tv_name =  view.findViewById(R.id.tv_name);
            tv_price =  view.findViewById(R.id.tv_price);
            tv_saledcnt =  view.findViewById(R.id.tv_saledcnt);
            tv_organname =  view.findViewById(R.id.tv_organname);
            tv_star =  view.findViewById(R.id.tv_star);
            iv_pic =  view.findViewById(R.id.iv_pic);
            profile_image =  view.findViewById(R.id.profile_image);
            ratingbar =  view.findViewById(R.id.ratingbar);
            tv_delete =  view.findViewById(R.id.tv_delete);
            ll_view =  view.findViewById(R.id.ll_view);

        }
    }





    /**
     * Shows the progress dialog unless it is already showing, then posts the id with type 1; the
     * list changes only after the server answers with code "200".
     */
    private void deleteCollect(final int id, final int position) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        //封装请求参数;
        HashMap<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("type",1);
        // Gson serializes the map and fastjson parses it back, so params holds the same "id" and
        // "type" entries in fastjson's Map form.
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(map)));
        // A null token becomes the string "null" through the "" concatenation.
        MyOkHttp.get().post(activity, ApiServer.USERSDELETECOLLECT, "" + Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The code is compared as a string: "200" removes the row, "1004" sends the user
                // to LoginActivity with isfinish "true", and any other code shows the server's
                // msg.
                String code = response.getString("code");
                if (code.equals("200")) {

                    // Uses the position passed in when the request started, so the list must not
                    // have shifted while the request was pending.
                    removeItem(position);
                    Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT).show();

                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle mBundle = new Bundle();//创建Bundle对象
                    mBundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, mBundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure only dismisses the dialog and shows a generic toast; the
                // list is left unchanged.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
               Toast.makeText(activity,"数据异常",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Implemented by the screen that owns the adapter, to act on a tapped delete button.
     */
    public interface AttentionProject {
        public void attentionproject(AttentionProjectInfo info);
    }
}
