/*
 * Supplies image cells to NineGridView from a list of image URLs. getCount and getItem expose the
 * list. getView makes or reuses a rounded image view and loads the URL into it with Glide. Request
 * options are fixed at construction, so every cell is decoded at the same square size.
 */
package com.solraria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.Utils;
import com.solraria.view.NineGridView;

import java.util.List;

public class NineImageAdapter implements NineGridView.NineGridAdapter<String> {
    private Context mContext;
    private List<String> mImageBeans;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    public NineImageAdapter(Context context, RequestOptions options, DrawableTransitionOptions drawableTransitionOptions, List<String> list) {
        mContext = context;
        mDrawableTransitionOptions = drawableTransitionOptions;
        mImageBeans = list;
        // Three cells share the screen width left after two 4dp gaps and a 54dp margin. For
        // example, on a 1080px screen where dp2px gives 12 and 162, (1080 - 24 - 162) / 3 = 298px.
        int itemWidth = (Utils.getScreenWidth() - Utils.dp2px(4) * 2 - Utils.dp2px(54)) / 3;
        // Forces a square decode of one cell's width and shows emptyaccountturnover when a load
        // fails.
        mRequestOptions = options.override(itemWidth, itemWidth).error(R.mipmap.emptyaccountturnover);
    }


    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int index) {
        // A null list or an index past the end yields null instead of throwing.
        return mImageBeans == null || index >= mImageBeans.size() ? null : mImageBeans.get(index);
    }

    @Override
    public View getView(int position, View convertView) {
        CustomRoundAngleImageView imageView;
        // A recycled view is cast back, which relies on it being one this method created.
        if (convertView == null) {
            imageView = new CustomRoundAngleImageView(mContext);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView = (CustomRoundAngleImageView) convertView;
        }
        // Unlike getItem there is no bounds check here, so the grid must pass a position below
        // getCount.
        String imageBean = mImageBeans.get(position);
        //展示。
        Glide.with(mContext).load(imageBean).apply(mRequestOptions).transition(mDrawableTransitionOptions).into(imageView);

        return imageView;
    }
}
