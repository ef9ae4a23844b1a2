/*
 * Shows a doctor list as RecyclerView rows, each with a name and a circular photo loaded by Glide.
 * onCreateViewHolder inflates doctor_rv_item, MyViewHolder caches the two views, and
 * onBindViewHolder fills them from the DoctorsBean at that position. Rows carry no click handling.
 * The list is replaced through setList, which does not notify the view, so the caller refreshes
 * it.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.model.OrganDetailsInfo;
import com.solraria.utils.CustomProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * Rows come from OrganDetailsInfo.DoctorsBean. The list starts empty, so getItemCount is 0
     * until setList.
     */
    private List<OrganDetailsInfo.DoctorsBean> list;
    private String item_type;
    private final CustomProgressDialog customProgressDialog;

    public MyDoctorAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
    }

    public List<OrganDetailsInfo.DoctorsBean> getList() {
        return list;
    }

    public void setList(List<OrganDetailsInfo.DoctorsBean> list) {
        // Keeps the caller's list by reference. It must be non-null because getItemCount calls
        // size() on it without a check.
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = mInflater.inflate(R.layout.doctor_rv_item, parent, false);

        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder myholder = (MyViewHolder) holder;
            if (list != null) {
                // The empty-string prefix turns a null name into the text "null".
                myholder.tv_name.setText(""+list.get(position).getName());
                // Each bind starts a Glide load of the photo URL into the circle view. A null pic
                // is requested as "null".
                Glide.with(mContext).load(""+list.get(position).getPic()).into(myholder.profile_image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name;
        public CircleImageView profile_image;


        /**
         * Finds the name and photo views once per row, so binding reuses them.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            profile_image = (CircleImageView) view.findViewById(R.id.profile_image);
        }
    }
}
