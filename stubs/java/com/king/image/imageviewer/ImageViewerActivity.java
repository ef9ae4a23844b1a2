/*
 * Reads the request that ImageViewer.start left in ImageViewer.current and finishes at once if it
 * is gone. Otherwise it shows the images in a ViewPager opened at the clamped selection, each
 * loaded by the ImageLoader into a plain ImageView that closes the activity when tapped.
 */
package com.king.image.imageviewer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the unserved library com.king.image:imageviewer (its viewer activity): a black
 * full-screen pager of the images given to ImageViewer, opened at the selection, each loaded
 * through the given ImageLoader, with an optional "n/total" indicator. A tap closes it.
 */
public class ImageViewerActivity extends Activity {

    private ImageViewer viewer;
    private TextView indicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        viewer = ImageViewer.current;
        if (viewer != null && viewer.theme != 0) {
            setTheme(viewer.theme);
        }
        super.onCreate(savedInstanceState);
        if (viewer == null) {
            // Recreated after the process was gone: the images are no longer known.
            finish();
            return;
        }
        if (viewer.orientation != -1) {
            setRequestedOrientation(viewer.orientation);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new ImagePagerAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorView = new TextView(this);
        indicatorView.setTextColor(Color.WHITE);
        indicatorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = margin;
        root.addView(indicatorView, params);
        indicatorView.setVisibility(viewer.indicator && viewer.images.size() > 1 ? View.VISIBLE : View.GONE);

        setContentView(root);

        int selection = Math.max(0, Math.min(viewer.selection, viewer.images.size() - 1));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        pager.setCurrentItem(selection, false);
        showIndicator(selection);
    }

    private void showIndicator(int position) {
        indicatorView.setText((position + 1) + "/" + viewer.images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewer.images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageViewerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (viewer.imageLoader != null) {
                viewer.imageLoader.loadImage(ImageViewerActivity.this, imageView,
                        viewer.images.get(position), null, null);
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
