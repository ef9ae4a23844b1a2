/*
 * Shows the user's collected projects in a RecyclerView and lets each row either open the
 * project's details or remove it from the collection. onCreateViewHolder inflates one row layout,
 * MyViewHolder caches its views, and onBindViewHolder fills them from the shared list and attaches
 * two click listeners. The delete listener calls deleteCollect. It shows the progress dialog and
 * posts the id with type 1 and the session token. On a "200" answer it finds the row by id and
 * drops it through removeItem. The list can be replaced with setList or read and changed through
 * getList, but neither call refreshes the view by itself.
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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.api.ApiServer;
import com.solraria.model.MyCollectionProjectInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * Backing rows, one per collected project. It starts empty, so getItemCount returns 0 before
     * any setList. Positions given to bind and removeItem index straight into it.
     */
    private List<MyCollectionProjectInfo> list;
    private String item_type;
    /**
     * Created once per adapter with createDialog(mContext, false) and reused by every delete
     * request. deleteCollect shows it and both response callbacks dismiss it.
     */
    private final CustomProgressDialog customProgressDialog;

    public MyCollectionProjectAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
    }

    public List<MyCollectionProjectInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's list by reference and does not notify, so the caller must refresh the
     * view. The list must be non-null, since getItemCount calls size() on it without a check.
     */
    public void setList(List<MyCollectionProjectInfo> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false so the RecyclerView adds the row itself while the
        // parent's layout params still apply.
        View root = mInflater.inflate(R.layout.mycollection_item_recycler, parent, false);

        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder only ever returns MyViewHolder, so this check guards the cast below.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myholder = (MyViewHolder) holder;
            if (list != null) {
                // The empty-string prefix turns a null organ name into the text "null" instead of
                // passing null to setText.
                myholder.tv_des.setText("" + list.get(position).getOrganName());
                myholder.tv_name.setText("" + list.get(position).getName());
                // The earnest price is formatted by NumUtils.doubleToString and wrapped with the
                // yuan sign in front and a fixed suffix character after it.
                myholder.tv_price.setText("¥" + NumUtils.doubleToString(list.get(position).getEarnestPrice()) + "起");
                // Glide loads the thumbnail URL asynchronously into the rounded image view. The
                // concatenation means a null thumb is requested as the text "null".
                Glide.with(mContext).load("" + list.get(position).getThumb()).into(myholder.iv_pic);

               // deleteCollect receives both the id and the bound position, but on success it
               // finds the row to remove by id.
               myholder.ll_delete.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      int id=list.get(position).getId();
                       deleteCollect(id,position);
                  }
              });

                // Opens ProjectDetailsActivity with the project id passed as a string under the
                // "id" key.
                myholder.ll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id=list.get(position).getId();
                        Bundle bundle=new Bundle();
                        bundle.putString("id",""+id);
                        JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class,bundle);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so every change to list needs a notify
        // call for the view to match.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_des;
        public TextView tv_name;
        public TextView tv_price;
        public CustomRoundAngleImageView iv_pic;
        public LinearLayout ll_delete,ll_view;


        public MyViewHolder(View view) {
            super(view);
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            iv_pic = (CustomRoundAngleImageView) view.findViewById(R.id.iv_pic);
            ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
            ll_view = (LinearLayout) view.findViewById(R.id.ll_view);
        }
    }

    /**
     * Removes by index and then redraws everything with notifyDataSetChanged. This rebinds every
     * visible row, so their click listeners capture the shifted positions.
     */
    public void removeItem(int position) {

        list.remove(position);
        notifyDataSetChanged();


    }

    /**
     * Sends one delete request for the entry. The row with this id leaves the list only when the
     * server answers code "200".
     */
    private void deleteCollect(final int id, final int position) {
        // Shows the shared dialog only when it is not already up, so two quick deletes do not call
        // show twice.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // The map is serialized with Gson and parsed back with fastjson into a map with the same
        // id and type keys, which becomes the request parameters.
        Map<String, Object> map_value = new HashMap<String, Object>();
        map_value.put("id", id);
        map_value.put("type", 1);
        Gson gson = new Gson();
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(gson.toJson(map_value)));
        // Posts to ApiServer.USERSDELETECOLLECT with the session token as a string. A null token
        // would be sent as the text "null".
        MyOkHttp.get().post(activity, ApiServer.USERSDELETECOLLECT, "" + Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // The dialog is dismissed first, so it closes whatever code the server returns.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // org.json's getString throws JSONException when "code" is missing, and that
                // exception propagates out of onSuccess.
                String code = response.getString("code");
                if (code.equals("200")) {

                    // Searches by id rather than the clicked position, since the list may have
                    // changed before the answer arrived. Only the first match is removed.
                    for (int k = 0; k < list.size(); k++) {
                        if (list.get(k).getId() == id) {
                            removeItem(k);
                            break;
                        }
                    }

                    Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT).show();

                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the server's "msg" text as the toast.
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
