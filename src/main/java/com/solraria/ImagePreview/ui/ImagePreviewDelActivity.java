/*
 * onCreate reads the list and start position from the intent; the pager, the title and the delete
 * action all work on that one list, with mCurrentPosition tracking the page on screen. A confirmed
 * delete removes the current entry, clamps the position and makes the adapter rebuild its pages.
 * The system back, the top-bar back view and an emptied list all leave through returnResult, which
 * sends the remaining list back.
 */
package com.solraria.ImagePreview.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solraria.ImagePreview.ImagePicker;
import com.solraria.ImagePreview.bean.ImageItem;
import com.solraria.ImagePreview.loader.ImageLoader;
import com.solraria.R;

import java.util.ArrayList;

/**
 * Pages through the pictures handed over in "extra_image_items", starting at
 * "selected_image_position", and lets the user delete them. Leaving (back or the top bar) returns
 * the pictures left with result code 1005 in "extra_image_items".
 */
public class ImagePreviewDelActivity extends Activity implements View.OnClickListener {

    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";

    private ArrayList<ImageItem> mImageItems;
    private int mCurrentPosition;
    private ViewPager viewPager;
    private TextView tvTitle;
    private PreviewPagerAdapter pagerAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_preview);
        // A missing extra gives an empty list, so the pager starts with no pages.
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_ITEMS);
        if (mImageItems == null) {
            mImageItems = new ArrayList<>();
        }
        mCurrentPosition = getIntent().getIntExtra(EXTRA_SELECTED_IMAGE_POSITION, 0);

        findViewById(R.id.imagepicker_back).setOnClickListener(this);
        findViewById(R.id.imagepicker_btn_del).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.imagepicker_title);
        viewPager = (ViewPager) findViewById(R.id.imagepicker_viewpager);
        pagerAdapter = new PreviewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // false jumps straight to the start page without the scroll animation.
        viewPager.setCurrentItem(mCurrentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateTitle();
            }
        });
        updateTitle();
    }

    private void updateTitle() {
        // Shows the 1-based page over the total, e.g. the third of five pictures reads 3/5.
        tvTitle.setText((mCurrentPosition + 1) + "/" + mImageItems.size());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imagepicker_back) {
            returnResult();
        } else if (id == R.id.imagepicker_btn_del) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("要删除这张照片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCurrent();
                    }
                })
                .show();
    }

    private void deleteCurrent() {
        // Guards against a stale position, since the dialog runs after the page was chosen.
        if (mCurrentPosition < 0 || mCurrentPosition >= mImageItems.size()) {
            return;
        }
        mImageItems.remove(mCurrentPosition);
        if (mImageItems.isEmpty()) {
            // Nothing left to preview: hand back the empty list.
            returnResult();
            return;
        }
        // Deleting the last page moves to the new last one: with 4 pictures at position 3, the
        // list drops to 3 and the position becomes 2. Any other deletion keeps the index, which
        // now shows the next picture.
        if (mCurrentPosition >= mImageItems.size()) {
            mCurrentPosition = mImageItems.size() - 1;
        }
        // Must come before setCurrentItem so the pager knows the new count before being asked for
        // a position.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(mCurrentPosition, false);
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        // super is not called; returnResult sets the reduced list as the result and then finishes.
        returnResult();
    }

    private void returnResult() {
        Intent intent = new Intent();
        // The list handed in, with all deletions applied, goes back under the same extra name.
        intent.putExtra(EXTRA_IMAGE_ITEMS, mImageItems);
        setResult(RESULT_CODE_BACK, intent);
        finish();
    }

    private class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a plain ImageView built for its position and dropped again in
            // destroyItem.
            ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the picture shows or hides the top bar.
                    View topBar = findViewById(R.id.imagepicker_top_bar);
                    topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            DisplayMetrics dm = getResources().getDisplayMetrics();
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            if (loader != null) {
                // Requested at screen size so the picture fits the full page.
                loader.displayImage(ImagePreviewDelActivity.this, mImageItems.get(position).path, imageView,
                        dm.widthPixels, dm.heightPixels);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt after a deletion so each shows the picture now at its position.
            return POSITION_NONE;
        }
    }
}
