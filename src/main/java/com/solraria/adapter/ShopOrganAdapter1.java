/*
 * Binds a list of organisation entries to RecyclerView rows, each showing the organisation's name
 * and intro plus up to three tiles for its first projects, with square thumbnails sized from the
 * activity. onBindViewHolder picks which tiles show from the project count and loads the
 * thumbnails with Glide. It also attaches listeners that open the project details screen or the
 * organisation details screen, passing the chosen id in a Bundle. The row list is shared by
 * reference through getList and setList, and removeItem edits it in place before redrawing every
 * row.
 */
package com.solraria.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.activity.OrganDetailsActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.model.MoreOrganListInfo;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.GetWidthUtil;
import com.solraria.utils.JumpActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopOrganAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference: getList hands out this same instance, and setList swaps it without any
     * notify call, so the RecyclerView shows the new rows only after the caller notifies the
     * adapter. It must stay non-null, because getItemCount calls size() on it with no check.
     */
    private List<MoreOrganListInfo> list;
    private Context mContext;
    private LayoutInflater mInflater;
    private Activity activity;
    private final CustomProgressDialog customProgressDialog;
    private String item_type;

    public List<MoreOrganListInfo> getList() {
        return list;
    }

    public void setList(List<MoreOrganListInfo> list) {
        this.list = list;
    }

    /**
     * mContext feeds the inflater and every Glide load, while activity is used for the thumbnail
     * width and as the starting point for navigation. The list starts empty, so getItemCount
     * returns 0 until rows are supplied.
     */
    public ShopOrganAdapter1(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
        this.customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.shoporgan_recy_item, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        // Only MyViewHolder is ever created here, so the check passes for every row; a holder of
        // any other type would simply be left unbound.
        if (viewHolder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            if (list != null) {
                // The "" + concatenation turns a null name or intro into the literal text "null"
                // on screen.
                holder.tv_organname.setText("" + list.get(i).getName());
                holder.tv_intro.setText("" + list.get(i).getIntro());

                // One width is used as both width and height for all three thumbnails, which makes
                // them equal squares. The casts need each image's parent to be a LinearLayout,
                // otherwise they throw ClassCastException.
                int width = GetWidthUtil.getImageWidth2(activity);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.iv_pic.getLayoutParams(); //需要设置的控件的布局
                linearParams.height = width;//需要设置的高度
                linearParams.width = width;//需要设置的宽度
                holder.iv_pic.setLayoutParams(linearParams);

                LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) holder.iv_pic1.getLayoutParams(); //需要设置的控件的布局
                linearParams1.height = width;//需要设置的高度
                linearParams1.width = width;//需要设置的宽度
                holder.iv_pic1.setLayoutParams(linearParams1);

                LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) holder.iv_pic2.getLayoutParams(); //需要设置的控件的布局
                linearParams2.height = width;//需要设置的高度
                linearParams2.width = width;//需要设置的宽度
                // setMargins takes pixels, so the third thumbnail gets a 5 px right gap whatever
                // the screen density.
                linearParams2.setMargins(0, 0, 5, 0);
                holder.iv_pic2.setLayoutParams(linearParams2);
                // Each branch sets the visibility of all three tiles because holders are recycled,
                // and a row that earlier showed three projects would otherwise keep stale tiles.
                // Zero projects use GONE so the tile area collapses. One or two projects use
                // INVISIBLE for the unused tiles, so those tiles still take their space and the
                // shown tiles keep their positions.
                if(list.get(i).getProjects().size()==0){
                    holder.ll_project.setVisibility(View.GONE);
                    holder.ll_project1.setVisibility(View.GONE);
                    holder.ll_project2.setVisibility(View.GONE);
                }else if(list.get(i).getProjects().size()==1){
                    holder.ll_project.setVisibility(View.VISIBLE);
                    holder.ll_project1.setVisibility(View.INVISIBLE);
                    holder.ll_project2.setVisibility(View.INVISIBLE);
                    Glide.with(mContext).load("" + list.get(i).getProjects().get(0).getThumb()).into(holder.iv_pic);
                    holder.tv_name.setText(""+list.get(i).getProjects().get(0).getName());

                    // The listener reads list.get(i) when tapped, not when bound, so it uses
                    // whatever entry sits at position i at that moment.
                    holder.ll_project.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Bundle bundle = new Bundle();
                            bundle.putString("id",  "" + list.get(i).getProjects().get(0).getId());
                            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                        }
                    });
                }else if(list.get(i).getProjects().size()==2){
                    holder.ll_project.setVisibility(View.VISIBLE);
                    holder.ll_project1.setVisibility(View.VISIBLE);
                    holder.ll_project2.setVisibility(View.INVISIBLE);
                    Glide.with(mContext).load("" + list.get(i).getProjects().get(0).getThumb()).into(holder.iv_pic);
                    holder.tv_name.setText(""+list.get(i).getProjects().get(0).getName());

                    Glide.with(mContext).load("" + list.get(i).getProjects().get(1).getThumb()).into(holder.iv_pic1);
                    holder.tv_name1.setText(""+list.get(i).getProjects().get(1).getName());
                    holder.ll_project.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id",  "" + list.get(i).getProjects().get(0).getId());
                            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                        }
                    });
                    holder.ll_project1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id",  "" + list.get(i).getProjects().get(1).getId());
                            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                        }
                    });
                }else if(list.get(i).getProjects().size()>=3){
                    holder.ll_project.setVisibility(View.VISIBLE);
                    holder.ll_project1.setVisibility(View.VISIBLE);
                    holder.ll_project2.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load("" + list.get(i).getProjects().get(0).getThumb()).into(holder.iv_pic);
                    holder.tv_name.setText(""+list.get(i).getProjects().get(0).getName());
                    Glide.with(mContext).load("" + list.get(i).getProjects().get(1).getThumb()).into(holder.iv_pic1);
                    holder.tv_name1.setText(""+list.get(i).getProjects().get(1).getName());
                    Glide.with(mContext).load("" + list.get(i).getProjects().get(2).getThumb()).into(holder.iv_pic2);
                    holder.tv_name2.setText(""+list.get(i).getProjects().get(2).getName());

                    holder.ll_project.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id",  "" + list.get(i).getProjects().get(0).getId());
                            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);

                        }
                    });
                    holder.ll_project1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id",  "" + list.get(i).getProjects().get(1).getId());
                            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                        }
                    });
                    holder.ll_project2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id",  "" + list.get(i).getProjects().get(2).getId());
                            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                        }
                    });
                }
                // Set on every bind whatever the project count, so tapping the organisation area
                // opens its details screen with the entry's own id as a String under "id".
                holder.ll_organ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("id",""+list.get(i).getId());
                        JumpActivityUtils.gotoBundleActivity(activity, OrganDetailsActivity.class,bundle);
                    }
                });


            }

        }
    }

    /**
     * Looks each child view up once per inflated row, so binding a recycled row reuses these
     * references instead of searching the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_organname, tv_intro,tv_name,tv_name1,tv_name2;
        public CustomRoundAngleImageView iv_pic,iv_pic1,iv_pic2;
        public LinearLayout ll_project,ll_project1,ll_project2,ll_organ,ll_ll_organ;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_organname = itemView.findViewById(R.id.tv_organname);
            tv_intro = itemView.findViewById(R.id.tv_intro);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name=itemView.findViewById(R.id.tv_name);
            iv_pic1 = itemView.findViewById(R.id.iv_pic1);
            tv_name1=itemView.findViewById(R.id.tv_name1);
            iv_pic2 = itemView.findViewById(R.id.iv_pic2);
            tv_name2=itemView.findViewById(R.id.tv_name2);
            ll_project = itemView.findViewById(R.id.ll_project);
            ll_project1 = itemView.findViewById(R.id.ll_project1);
            ll_project2 = itemView.findViewById(R.id.ll_project2);
            ll_organ=itemView.findViewById(R.id.ll_organ);
            ll_ll_organ=itemView.findViewById(R.id.ll_ll_organ);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live list directly, so size changes made through getList or removeItem are
        // counted on the next layout pass.
        return list.size();
    }


    /**
     * list.remove(int) shifts every later entry down by one, and the full redraw rebinds all rows
     * so the positions captured by the click listeners match again. An index outside 0..size-1
     * throws IndexOutOfBoundsException.
     */
    public void removeItem(int i) {
        //移除指定的数据并刷新列表
        list.remove(i);
        notifyDataSetChanged();
    }

}
