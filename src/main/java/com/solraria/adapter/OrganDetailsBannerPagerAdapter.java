/*
 * Shows a list of image beans as ViewPager pages, each with its picture loaded asynchronously,
 * alongside a row of indicator dots and a page-number text. initViews builds the pages and dots on
 * the UI thread, replaces the shared pagerViews list, notifies the pager and then calls the
 * listener's onLoad. The pager reads pagerViews through getCount, instantiateItem and destroyItem.
 * As the page change listener, onPageSelected updates the text and enables only the dot at the
 * selected index. Pages and dots are created in the same loop, so dot i belongs to page i.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solraria.R;
import com.solraria.model.OrganDetailsInfo;
import com.solraria.utils.LoadIconTask;
import com.solraria.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告页
 */
public class OrganDetailsBannerPagerAdapter<T extends OrganDetailsBannerPagerAdapter.PagerData> extends PagerAdapter implements
        ViewPager.OnPageChangeListener {
    public final static String TAG = "BannerPagerAdapter";
    protected Activity context;
    protected ViewGroup pointGroup;
    /**
     * Width and height of each indicator dot, in pixels, because MarginLayoutParams takes raw
     * pixel sizes.
     */
    int banner_point_size = 8;
    /**
     * Left margin in pixels that separates each dot from the one before it.
     */
    int banner_point_marginLeft = 5;


    public interface PagerData {

        String getLImagetUrl();

        String getImageUrl();
    }


    /**
     * Prebuilt page views that the pager adds and removes; only initViews replaces them, and only
     * when it built at least one page.
     */
    private List<View> pagerViews;

    private OrganDetailsBannerPagerAdapterListener bannerPagerAdapterListener;


    /**
     * Optional spinner; it is made visible before each image load and handed to LoadIconTask with
     * the target view.
     */
    protected ProgressBar loading;
    private PopupWindow pw;
    private TextView text;
    private List<String> llist;

    /**
     * The text view must be non-null, because onPageSelected writes to it without a check.
     */
    public OrganDetailsBannerPagerAdapter(Activity context, ViewGroup pointGroup, OrganDetailsBannerPagerAdapterListener bannerPagerAdapterListener, ProgressBar loading, TextView text) {
        this.context = context;
        this.pointGroup = pointGroup;
        pagerViews = new ArrayList<View>();
        this.bannerPagerAdapterListener = bannerPagerAdapterListener;
        this.loading = loading;
        this.text = text;
        llist = new ArrayList<>();
    }


    /**
     * Null or empty input returns at once and leaves the current pages and dots unchanged.
     */
    public void initViews(final List<OrganDetailsInfo.ImagesBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        // The work is posted to the UI thread because it inflates views, edits the dot group and
        // calls notifyDataSetChanged.
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LayoutInflater inflater = LayoutInflater.from(context);
                List<View> viewList = new ArrayList<View>();
                // Old dots are removed before any page is known to exist. If every bean has a
                // blank URL, the dots end up empty while the old pages stay.
                pointGroup.removeAllViews();

                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(banner_point_size, banner_point_size);

                llist.clear();
                for (OrganDetailsInfo.ImagesBean bean : beans) {
                    View view = inflater.inflate(R.layout.banner_pager_imageview, null);
                    ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

                    String imageUrl = bean.getPic();
                    // A bean with a blank URL gets neither a page nor a dot, so the dots stay
                    // aligned with the pages. For example, pics "a", "", "c" give two pages and
                    // two dots.
                    if (!StringUtil.isBlank(imageUrl)) {
                        if (loading != null) {
                            loading.setVisibility(View.VISIBLE);
                        }
                        new LoadIconTask(context, imageUrl, imageView, loading).execute(imageUrl);
                        viewList.add(view);

                        View point = new View(context);
                        point.setLayoutParams(params);
                        // Every dot starts disabled; onPageSelected enables the current one.
                        point.setEnabled(false);
                        point.setBackgroundResource(R.drawable.circle_point_selector);
                        pointGroup.addView(point);
                        ((ViewGroup.MarginLayoutParams) point.getLayoutParams()).setMargins(banner_point_marginLeft, 0, 0, 0);
                    }
                }
                // The shown pages change only when at least one view was built.
                if (!viewList.isEmpty()) {
                    pointGroup.requestLayout();
                    pagerViews.clear();
                    pagerViews.addAll(viewList);
                    notifyDataSetChanged();

                    if (bannerPagerAdapterListener != null) {
                        bannerPagerAdapterListener.onLoad();
                    }
                }
            }
        });
    }


    @Override
    public int getCount() {
        return pagerViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int state, float arg1, int arg2) {
    }

    /**
     * Adds the stored view itself instead of inflating one. That view is also returned as the page
     * key, so isViewFromObject can compare by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pagerViews.get(position);
        container.addView(view);
        pagerViews.get(position).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pagerViews so instantiateItem can add it again
        // later.
        container.removeView((View) object);
    }

    @Override
    public void onPageSelected(int position) {
        // Shows the position counted from 1, so position 0 displays "1".
        text.setText("" + (position + 1));


        int count = pointGroup.getChildCount();
        // Skips the dot update when there are no dots or fewer dots than the selected position
        // needs.
        if (count == 0 || position >= count) return;

        for (int i = 0; i < count; i++) {
            if (i == position) {
                pointGroup.getChildAt(i).setEnabled(true); // 当前点
            } else {
                pointGroup.getChildAt(i).setEnabled(false); // 非当前点
            }
        }
    }

    /**
     * Callback for the banner; initViews calls onLoad after the new pages are in place.
     */
    public interface OrganDetailsBannerPagerAdapterListener<T> {

        void onLoad();

        void imageOnClick(T data);
    }

}
