/*
 * Fills RecyclerView rows with organ entries: each row shows the organ's name and intro and up to
 * three project tiles taken from that organ's project list. onBindViewHolder first sizes the three
 * tile images as equal squares. It then picks which tiles to show from the project count and binds
 * the image, name and click target of each shown tile. Tapping a tile opens ProjectDetailsActivity
 * with that project's id, and tapping the organ area opens OrganDetailsActivity with the organ's
 * id, each passed as a string under the key "id". The list starts empty, setList swaps it without
 * notifying RecyclerView, and removeItem deletes one row by index and refreshes all rows.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.activity.OrganDetailsActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.model.ShopexHomeInfo;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.GetWidthUtil;
import com.solraria.utils.JumpActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 那边 品牌首页  旗下 医院/诊所 列表
 */


public class ShopOrganAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the organ rows. It starts as an empty list so getItemCount works before setList is
     * called, and getList returns this same instance.
     */
    private List<ShopexHomeInfo.OrgansBean> list;
    private Context mContext;
    private Activity activity;
    private LayoutInflater mInflater;
    private String item_type;
    private final CustomProgressDialog customProgressDialog;

    public ShopOrganAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
        // The dialog is built once per adapter, from the context given to the constructor.
        customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
    }

    public List<ShopexHomeInfo.OrgansBean> getList() {
        return list;
    }

    public void setList(List<ShopexHomeInfo.OrgansBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; passing parent lets the
        // layout's root params apply.
        View view = mInflater.inflate(R.layout.shoporgan_recy_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (list != null) {
                // Concatenating with "" turns each value into a String before it reaches setText.
                myViewHolder.tv_organname.setText(""+ list.get(position).getName());
                myViewHolder.tv_intro.setText(""+ list.get(position).getIntro());
                // The tile edge length comes from GetWidthUtil.getImageWidth2 for the activity and
                // is used for both width and height, so all three images are squares of the same
                // size. If it returned 200 px, each image would be laid out at 200 by 200.
                int width = GetWidthUtil.getImageWidth2(activity);
                // The cast requires each image's parent in the row layout to be a LinearLayout.
                // The params object is edited in place and then set back so that the new size is
                // applied.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) myViewHolder.iv_pic.getLayoutParams();
                linearParams.height = width;
                linearParams.width = width;
                myViewHolder.iv_pic.setLayoutParams(linearParams);

                linearParams = (LinearLayout.LayoutParams) myViewHolder.iv_pic1.getLayoutParams();
                linearParams.height = width;
                linearParams.width = width;
                myViewHolder.iv_pic1.setLayoutParams(linearParams);

                linearParams = (LinearLayout.LayoutParams) myViewHolder.iv_pic2.getLayoutParams();
                linearParams.height = width;
                linearParams.width = width;
                // Only the third image gets a 5 px right margin; setMargins takes pixels in left,
                // top, right, bottom order.
                linearParams.setMargins(0,0,5,0);
                myViewHolder.iv_pic2.setLayoutParams(linearParams);

                // Visibility of all three tiles is set in every branch because holders are
                // recycled and may still show tiles from an earlier organ. With no projects the
                // tiles are removed with GONE. With one or two projects, the unused tiles are
                // INVISIBLE so they still take up their space in the row.
                if (list.get(position).getProjects().size() == 0) {
                    myViewHolder.ll_project.setVisibility(View.GONE);
                    myViewHolder.ll_project1.setVisibility(View.GONE);
                    myViewHolder.ll_project2.setVisibility(View.GONE);
                } else if (list.get(position).getProjects().size() == 1) {
                    myViewHolder.ll_project.setVisibility(View.VISIBLE);
                    myViewHolder.ll_project1.setVisibility(View.INVISIBLE);
                    myViewHolder.ll_project2.setVisibility(View.INVISIBLE);
                    // The thumb is turned into a String before loading, and here Glide is bound to
                    // mContext rather than to the activity.
                    Glide.with(mContext)
                            .load(""+list.get(position).getProjects().get(0).getThumb())
                            .into(myViewHolder.iv_pic);
                    myViewHolder.tv_name.setText(""+list.get(position).getProjects().get(0).getName());

                    // Each tile's listener reads its project from the list at tap time, using the
                    // row position captured at bind time and a fixed project index.
                    myViewHolder.ll_project.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + list.get(position).getProjects().get(0).getId());
                            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                        }
                    });
                } else if (list.get(position).getProjects().size() == 2) {
                    myViewHolder.ll_project.setVisibility(View.VISIBLE);
                    myViewHolder.ll_project1.setVisibility(View.VISIBLE);
                    myViewHolder.ll_project2.setVisibility(View.INVISIBLE);
                    Glide.with(mContext)
                            .load(""+list.get(position).getProjects().get(0).getThumb())
                            .into(myViewHolder.iv_pic);
                    myViewHolder.tv_name.setText(""+list.get(position).getProjects().get(0).getName());

                    Glide.with(mContext)
                            .load(""+list.get(position).getProjects().get(1).getThumb())
                            .into(myViewHolder.iv_pic1);
                    myViewHolder.tv_name1.setText(""+list.get(position).getProjects().get(1).getName());

                    myViewHolder.ll_project.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + list.get(position).getProjects().get(0).getId());
                            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                        }
                    });
                    myViewHolder.ll_project1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + list.get(position).getProjects().get(1).getId());
                            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                        }
                    });
                } else if (list.get(position).getProjects().size() >= 3) {
                    myViewHolder.ll_project.setVisibility(View.VISIBLE);
                    myViewHolder.ll_project1.setVisibility(View.VISIBLE);
                    myViewHolder.ll_project2.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(""+list.get(position).getProjects().get(0).getThumb())
                            .into(myViewHolder.iv_pic);
                    myViewHolder.tv_name.setText(""+list.get(position).getProjects().get(0).getName());

                    Glide.with(mContext)
                            .load(""+list.get(position).getProjects().get(1).getThumb())
                            .into(myViewHolder.iv_pic1);
                    myViewHolder.tv_name1.setText(""+list.get(position).getProjects().get(1).getName());

                    Glide.with(mContext)
                            .load(""+list.get(position).getProjects().get(2).getThumb())
                            .into(myViewHolder.iv_pic2);
                    myViewHolder.tv_name2.setText(""+list.get(position).getProjects().get(2).getName());
                    myViewHolder.ll_project.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + list.get(position).getProjects().get(0).getId());
                            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                        }
                    });
                    myViewHolder.ll_project1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + list.get(position).getProjects().get(1).getId());
                            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                        }
                    });
                    myViewHolder.ll_project2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + list.get(position).getProjects().get(2).getId());
                            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                        }
                    });
                }

                // The organ area is bound for every row whatever the project count, and it opens
                // the organ's own details rather than a project's.
                myViewHolder.ll_organ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + list.get(position).getId());
                        JumpActivityUtils.gotoBundleActivity(activity, OrganDetailsActivity.class, bundle);
                    }
                });


            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the current list reference, so a list passed to setList is counted
        // from then on.
        return list.size();
    }

    /**
     * Holds every view of one row. The views are looked up once when the row is inflated, so
     * binding does not search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_organname;
        public TextView tv_intro;
        public CustomRoundAngleImageView iv_pic;
        public TextView tv_name;
        public CustomRoundAngleImageView iv_pic1;
        public TextView tv_name1;
        public CustomRoundAngleImageView iv_pic2;
        public TextView tv_name2;
        public LinearLayout ll_project;
        public LinearLayout ll_project1;
        public LinearLayout ll_project2;
        public LinearLayout ll_organ;
        public LinearLayout ll_ll_organ;

        public MyViewHolder(View view) {
            super(view);
            tv_organname = view.findViewById(R.id.tv_organname);
            tv_intro = view.findViewById(R.id.tv_intro);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_name = view.findViewById(R.id.tv_name);
            iv_pic1 = view.findViewById(R.id.iv_pic1);
            tv_name1 = view.findViewById(R.id.tv_name1);
            iv_pic2 = view.findViewById(R.id.iv_pic2);
            tv_name2 = view.findViewById(R.id.tv_name2);
            ll_project = view.findViewById(R.id.ll_project);
            ll_project1 = view.findViewById(R.id.ll_project1);
            ll_project2 = view.findViewById(R.id.ll_project2);
            ll_organ = view.findViewById(R.id.ll_organ);
            ll_ll_organ = view.findViewById(R.id.ll_ll_organ);

        }
    }

    /**
     * The argument is a row index: an int passed to List.remove picks the remove-by-position
     * overload. notifyDataSetChanged then rebinds all rows, so the click listeners capture the
     * shifted positions. Removing index 2 from five organs leaves four, and the organ that was at
     * 3 is bound at 2.
     */
    public void removeItem(int id) {// 删除项
        list.remove(id);
        notifyDataSetChanged();
    }

}
