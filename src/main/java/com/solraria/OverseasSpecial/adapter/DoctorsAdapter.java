/*
 * Binds a list of doctor beans into a RecyclerView, inflating each row from the doctors item
 * layout and filling it with an avatar loaded by Glide, a name and an intro line. The list starts
 * empty, and setList swaps in the caller's list by reference without notifying the RecyclerView,
 * so the caller has to trigger a redraw afterwards. A click listener can be registered and is kept
 * in a field.
 */
package com.solraria.OverseasSpecial.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.OverseasSpecial.model.OverseasSpecialOrganDetailsInfo;
import com.solraria.R;
import com.solraria.utils.CustomProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DoctorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private Activity activity;
    private final CustomProgressDialog customProgressDialog;
    private LayoutInflater mInflater;
    private List<OverseasSpecialOrganDetailsInfo.DoctorsBean> list;
    private String item_type;
    private final RequestOptions options;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * 回调方法
         */
        void onClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public DoctorsAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(this.mContext, false);
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)//图片资源加载中的图片，放在mipmap目录下
                .fallback(R.mipmap.pic)//url为空的时候,显示的图片
                .error(R.mipmap.pic);//图片加载失败的图片
    }

    public List<OverseasSpecialOrganDetailsInfo.DoctorsBean> getList() {
        return list;
    }

    /**
     * Only the reference is replaced; no notify call is made, so rows already on screen keep their
     * old content until a refresh.
     */
    public void setList(List<OverseasSpecialOrganDetailsInfo.DoctorsBean> list) {
        this.list = list;
    }

    /**
     * Looks up the three row views once when the holder is created, so binding does not repeat
     * findViewById for every row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        public CircleImageView profile_image;//医生头像
        public TextView tv_doctorsname;
        public TextView tv_doctorsintro;


        public MyViewHolder(View view) {
            super(view);
            /*初始化控件*/
            profile_image=view.findViewById(R.id.profile_image);
            tv_doctorsname = (TextView) view.findViewById(R.id.tv_doctorsname);
            tv_doctorsintro = (TextView) view.findViewById(R.id.tv_doctorsintro);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        View view = mInflater.inflate(R.layout.doctors_recy_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns MyViewHolder, so this check always passes; it
        // guards the cast below.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (list != null) {
                //加载医生头像
                Glide.with(activity).load(list.get(position).getPic() + "").apply(options).into(myViewHolder.profile_image);

                //加载医生名称
                myViewHolder.tv_doctorsname.setText(list.get(position).getName() + "");
                //加载医生简介
                myViewHolder.tv_doctorsintro.setText("擅长项目：" + list.get(position).getIntro() + "");
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
