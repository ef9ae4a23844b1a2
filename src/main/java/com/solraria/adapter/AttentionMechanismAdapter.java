/*
 * Shows followed organisations as RecyclerView rows with name, thumbnail, distance, up to two
 * priced projects and a star score. A tap on a row opens OrganDetailsActivity with the
 * organisation id. A tap on its delete area calls deleteAttention, which posts the id with the
 * session token and, when the server confirms, removes the row at the clicked position. A shared
 * progress dialog is shown before each request and dismissed in both callbacks. Callers that
 * replace or edit the list through setList or getList must notify the adapter themselves.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.solraria.activity.OrganDetailsActivity;
import com.solraria.api.ApiServer;
import com.solraria.model.MoreOrganListInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.Session;
import com.solraria.view.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionMechanismAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private Activity activity;
    private final CustomProgressDialog customProgressDialog;
    private String item_type;
    private List<MoreOrganListInfo> list;


    public AttentionMechanismAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(this.mContext, false);
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
    }

    /**
     * Returns the live list, so appending to it changes what the adapter shows once the caller
     * notifies it.
     */
    public List<MoreOrganListInfo> getList() {
        return list;
    }

    /**
     * Stores the new list without notifying; the caller must call a notify method, or getItemCount
     * and the drawn rows disagree.
     */
    public void setList(List<MoreOrganListInfo> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.attention_mechanism_item_recycler, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // Checks for null here, but getItemCount calls size() on the same list, so a null list
            // fails before any binding is reached.
            if (list != null) {
                myHolder.tv_name.setText("" + list.get(position).getName());
                Glide.with(mContext).load("" + list.get(position).getThumb()).into(myHolder.iv_pic);
                // The distance is shown with a "km" suffix when present, for example "1.2" becomes
                // "1.2km"; a null or empty value hides the view. The second equals check adds
                // nothing beyond TextUtils.isEmpty.
                if (TextUtils.isEmpty(list.get(position).getKm()) || "".equals(list.get(position).getKm())) {
                    myHolder.tv_km.setVisibility(View.GONE);
                } else {
                    myHolder.tv_km.setVisibility(View.VISIBLE);
                    myHolder.tv_km.setText(list.get(position).getKm() + "km");
                }
                // Only the first two projects are shown: with 0 both lines hide, with 1 only the
                // first line shows, and with 3 or more the first two show and the rest are
                // ignored. Each line reads as the yuan sign, the price formatted by NumUtils, two
                // spaces, then the project name.
                if (list.get(position).getProjects().size() == 0) {
                    myHolder.tv_product1.setVisibility(View.GONE);
                    myHolder.tv_product2.setVisibility(View.GONE);
                } else if (list.get(position).getProjects().size() == 1) {
                    myHolder.tv_product1.setVisibility(View.VISIBLE);
                    myHolder.tv_product2.setVisibility(View.GONE);
                    myHolder.tv_product1.setText("￥" + NumUtils.doubleToString(list.get(position).getProjects().get(0).getPrice()) + "  " + list.get(position).getProjects().get(0).getName());
                } else if (list.get(position).getProjects().size() >= 2) {
                    myHolder.tv_product1.setVisibility(View.VISIBLE);
                    myHolder.tv_product2.setVisibility(View.VISIBLE);
                    myHolder.tv_product1.setText("￥" + NumUtils.doubleToString(list.get(position).getProjects().get(0).getPrice()) + "  " + list.get(position).getProjects().get(0).getName());
                    myHolder.tv_product2.setText("￥" + NumUtils.doubleToString(list.get(position).getProjects().get(1).getPrice()) + "  " + list.get(position).getProjects().get(1).getName());
                }
                // The cast truncates, so a score of 4.6 selects 4 stars while the text beside it
                // still reads "4.6分".
                myHolder.ratingbar.setSelectedNumber((int) list.get(position).getScore());
                myHolder.tv_star.setText(list.get(position).getScore() + "分");
                // The listener captures the bind-time position, and it reads the id when the tap
                // happens; removeItem rebinds every row, so the position is refreshed after each
                // removal.
                myHolder.ll_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + list.get(position).getId());
                        JumpActivityUtils.gotoBundleActivity(activity, OrganDetailsActivity.class, bundle);
                    }
                });
                myHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The organisation id is read at the time of the tap and passed to
                        // deleteAttention together with the same position, which is later used for
                        // removal.
                        int id = list.get(position).getId();
                        deleteAttention(id, position);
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
     * Removes by index and redraws every row, so the remaining rows are bound again with their
     * shifted positions and new listeners.
     */
    public void removeItem(int index) {
        list.remove(index);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_km;
        public TextView tv_name;
        public TextView tv_product1;
        public TextView tv_product2;
        public TextView tv_star;
        public RatingBar ratingbar;
        public CustomRoundAngleImageView iv_pic;
        public LinearLayout ll_product;
        public LinearLayout ll_delete;

        public MyViewHolder(View view) {
            super(view);
            tv_km = (TextView) view.findViewById(R.id.tv_km);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_product1 = (TextView) view.findViewById(R.id.tv_product1);
            tv_product2 = (TextView) view.findViewById(R.id.tv_product2);
            tv_star = (TextView) view.findViewById(R.id.tv_star);
            ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
            iv_pic = (CustomRoundAngleImageView) view.findViewById(R.id.iv_pic);
            ll_product = (LinearLayout) view.findViewById(R.id.ll_product);
            ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
        }
    }


    /**
     * The position is captured when the request starts and used unchanged when the response
     * arrives, so the row removed is whichever entry sits at that index by then.
     */
    private void deleteAttention(int id, int position) {
        // Shows the dialog only when it is not already up, so repeated taps do not open a second
        // dialog; each callback dismisses it.
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        HashMap hashMap = new HashMap();
        hashMap.put("id", id);
        hashMap.put("type", 2);
        Gson gson = new Gson();
        // Gson writes {"id":id,"type":2} as JSON text, and fastjson parses it back into the Map
        // that MyOkHttp posts as parameters.
        Map<String, Object> parms = (Map<String, Object>) JSON.parse(String.valueOf(gson.toJson(hashMap)));
        MyOkHttp.get().post(activity, ApiServer.USERSDELETEATTENTION, "" + Session.getInstance().getToken(), parms, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                // On a "200" response the row is removed by position rather than matched by id,
                // and a success toast follows.
                if (code.equals("200")) {
                    removeItem(position);
                    Toast.makeText(activity, "取消关注成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the server's msg field; if the field is absent,
                    // getString throws JSONException from onSuccess.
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
