/*
 * Shows picked images in a RecyclerView with an optional trailing "+" placeholder. The placeholder
 * is an empty ImageItem, appended while fewer than maxImgCount items are held. isAdded records
 * whether the last item is that placeholder, and getImages strips it again. bind draws the
 * placeholder as the add icon, or, when it is the only item and whethertoshowthelastone is false,
 * hides the whole RecyclerView. Real images show a cancel button that removes the item and calls
 * OnItemRemoveClick. Taps go to OnRecyclerViewItemClickListener, with -1 passed for the
 * placeholder.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solraria.ImagePreview.ImagePicker;
import com.solraria.ImagePreview.bean.ImageItem;
import com.solraria.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ImageItem> mData;
    //获取全局的RecyclerView，按RecyclerView可全局控制
    private RecyclerView recyclerview;


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemRemoveClick {
        void onItemRemoveClick();
    }

    private int maxImgCount;               //允许选择图片最大数

    private OnRecyclerViewItemClickListener listener;

    private OnItemRemoveClick onItemRemoveClick;

    public void setOnItemRemoveClick(OnItemRemoveClick onItemRemoveClick) {
        this.onItemRemoveClick = onItemRemoveClick;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    //重新加载
    public void setImages(List<ImageItem> data) {
        // Copies the input, so later changes to the caller's list do not reach the adapter.
        // Example: with maxImgCount 9, three images give 4 items and isAdded true, while nine
        // images give 9 items and isAdded false.
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());   //添加"+"号占位图标
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    private boolean isAdded;    //是否额外添加了最后一个图片

    //添加一个数据
    public void addImg() {
        // Applies the same placeholder rule as setImages, but without notifying the adapter.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());   //添加"+"号占位图标
            isAdded = true;
        } else {
            isAdded = false;
        }
    }


    //重组集合
    public List<ImageItem> getImages() {
        // With the placeholder present, a new list of only the real images is returned. Otherwise
        // the adapter's own list is returned, so any change the caller makes to it changes the
        // adapter too.
        if (isAdded) {
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return mData;
    }

    /**
     * 属性参数
     *
     * @param mContext
     * @param data   集合
     * @param maxImgCount    图片总数
     * @param whethertoshowthelastone    是否显示最后一个
     * @param recyclerview   RecyclerView
     */
    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount,boolean whethertoshowthelastone,
                              RecyclerView recyclerview) {
        this.mContext = mContext;
        this.recyclerview = recyclerview;
        // maxImgCount and whethertoshowthelastone must be stored before setImages runs, because
        // setImages reads the first and the rows it produces read the second.
        this.maxImgCount = maxImgCount;
        this.whethertoshowthelastone=whethertoshowthelastone;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_upload_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes the item without notifying the adapter; the cancel handler leaves the refresh to
     * OnItemRemoveClick.
     */
    public void removeItem(int position) {
        mData.remove(position);
    }

    private boolean whethertoshowthelastone=false;
    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private RelativeLayout cancelImg;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            cancelImg = itemView.findViewById(R.id.item_upload_image_cancelImg);
        }

        public void bind(final int position) {
            itemView.setOnClickListener(this);
            ImageItem item = mData.get(position);

            //是否展示"+"号 及 是否显示最后一个
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setScaleType(ImageView.ScaleType.FIT_XY);//设置展示方式为自适应
                cancelImg.setVisibility(View.INVISIBLE);    //控制叉号的显示移除

                if (whethertoshowthelastone){
                    iv_img.setImageResource(R.mipmap.img_add);
                    iv_img.setVisibility(View.VISIBLE);
                }else{
                    // A size of 1 here means the placeholder is the only item, i.e. no image has
                    // been picked yet.
                    if (mData.size() == 1) {
                        iv_img.setVisibility(View.GONE);//设置控件消失
                        recyclerview.setVisibility(View.GONE);
                    }else{
                        recyclerview.setVisibility(View.VISIBLE);
                        iv_img.setVisibility(View.VISIBLE);//设置控件可见
                        iv_img.setImageResource(R.mipmap.img_add);
                    }
                }

                // -1 tells the item click listener that the placeholder was tapped.
                clickPosition = -1;
            } else {
                iv_img.setVisibility(View.VISIBLE);//设置控件可见
                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP); //设置展示方式为自适应，填充

                cancelImg.setVisibility(View.VISIBLE);    //控制叉号的显示移除
                // mContext is cast to Activity here, so the adapter must be built with an Activity
                // context.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);  //间接设置Bitmap
                clickPosition = position;
            }
            cancelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the position captured at bind, then calls onItemRemoveClick, which
                    // must have been set through setOnItemRemoveClick before any cancel tap.
                    removeItem(position);
                    onItemRemoveClick.onItemRemoveClick();
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onItemClick(v, clickPosition);
        }
    }
}
