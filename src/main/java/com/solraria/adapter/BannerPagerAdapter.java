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
import com.solraria.model.ProjectDetailsInfo;
import com.solraria.utils.LoadIconTask;
import com.solraria.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over pre-inflated image pages. It is also its own page listener, keeping the dot
 * indicators and a 1-based page counter in step. That only takes effect once it is registered on
 * the ViewPager.
 */
public class BannerPagerAdapter<T extends BannerPagerAdapter.PagerData> extends PagerAdapter implements ViewPager.OnPageChangeListener {
    public static final String TAG = "BannerPagerAdapter";

    /**
     * Dot size and left margin in pixels, since MarginLayoutParams takes raw px.
     */
    int banner_point_size = 8;
    int banner_point_marginLeft = 5;

    protected Activity context;//上下文
    protected ViewGroup pointGroup;//控制banner指示点
    private List<View> pagerViews;//banner需要的view集合
    private BannerPagerAdapterListener bannerPagerAdapterListener;
    private List<String> llist;
    private TextView text;

    protected ProgressBar loading;//图片加载时显示的进度条
    private PopupWindow pw;


    public BannerPagerAdapter(Activity context, ViewGroup pointGroup, BannerPagerAdapterListener bannerPagerAdapterListener, ProgressBar loading, TextView text) {
        this.context = context;
        this.pointGroup = pointGroup;
        pagerViews = new ArrayList<View>();
        this.bannerPagerAdapterListener = bannerPagerAdapterListener;
        this.loading = loading;
        this.text = text;
        llist = new ArrayList<>();
    }

    public interface BannerPagerAdapterListener<T> {
        public void onLoad();//banner页面设置完成后回调

        public void imageOnClick(T pagerData);
    }

    /**
     * 根据图片数据创建banner页面和指示圆点
     *
     * @param list 需要显示的图片
     */
    public void initViews(final List<ProjectDetailsInfo.ImagesBean> list) {
        // A null or empty list does nothing: the current pages and dots are kept.
        if (list != null && !list.isEmpty()) {
            // Runs on the UI thread because it rebuilds views, so it can be called from a
            // background load callback.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    List<View> list_pagerViews = new ArrayList<View>();
                    View pagerView = null;//页面数据
                    View pointView = null;//指示圆点
                    pointGroup.removeAllViews();
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(banner_point_size, banner_point_size);//圆点大小
                    llist.clear();

                    for (ProjectDetailsInfo.ImagesBean pagerData : list) {
                        pagerView = inflater.inflate(R.layout.banner_pager_imageview, null);
                        ImageView imageView = (ImageView) pagerView.findViewById(R.id.imageView);
                        String url = pagerData.getPic();
                        if (!StringUtil.isBlank(url)) {
                            if (loading != null) {
                                loading.setVisibility(View.VISIBLE);
                            }
                            new LoadIconTask(context, url, imageView, loading).execute(url);
                            list_pagerViews.add(pagerView);

                            //创建底部指示器(小圆点)
                            pointView = new View(context);
                            pointView.setLayoutParams(params);
                            // Dots start disabled. onPageSelected enables the current one, and the
                            // selector drawable styles each dot by its enabled state.
                            pointView.setEnabled(false);
                            pointView.setBackgroundResource(R.drawable.circle_point_selector);
                            pointGroup.addView(pointView);
                            // 小圆点的左间距
                            params = (ViewGroup.MarginLayoutParams) pointView.getLayoutParams();
                            params.setMargins(banner_point_marginLeft, 0, 0, 0);
                        }
                    }
                    // Pages are swapped and onLoad fires only if at least one url was non-blank.
                    // A dot was made for each of those pages only.
                    if (!list_pagerViews.isEmpty()) {
                        pointGroup.requestLayout();
                        pagerViews.clear();
                        pagerViews.addAll(list_pagerViews);
                        //设置ViewPage中View的个数和条目的移除和添加
                        notifyDataSetChanged();
                        if (bannerPagerAdapterListener != null) {
                            bannerPagerAdapterListener.onLoad();
                        }
                    }
                }
            });
        }
    }

    /**
     * This method should return the number of views available. Returns
     * the number of views available.
     *
     * @return The number of views available.
     */
    @Override
    public int getCount() {
        return pagerViews.size();
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by instantiateItem(ViewGroup, int). This method is required
     * for a PagerAdapter to function properly.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is the match.
        return view == object;
    }

    /**
     * Create the page for the given position. The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from finishUpdate(ViewGroup).
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page. This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages come from pagerViews rather than being inflated per position. A view can sit in
        // only one parent at a time.
        View view = pagerViews.get(position);

        container.addView(view);

        pagerViews.get(position).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        return view;
    }

    /**
     * Remove a page for the given position. The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from finishUpdate(ViewGroup).
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by instantiateItem(View, int).
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = pagerViews.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void onPageSelected(int position) {
        // The counter is 1-based: position 0 shows "1". It runs before the guard, so it updates
        // even when there are no dots.
        text.setText((position + 1) + "");

        int childCount = pointGroup.getChildCount();
        // Skip the dots when there are none or the page has no matching dot.
        if ((childCount == 0) || (position >= childCount)) {
            return;
        }

        // Exactly one dot ends up enabled: the one at the selected position.
        for (int i = 0; i < childCount; i++) {
            if (i == position) {
                pointGroup.getChildAt(i).setEnabled(true);
            } else {
                pointGroup.getChildAt(i).setEnabled(false);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface PagerData {

        /**
         * @return 图片链接地址
         */
        public String getImageUrl();

        /**
         * @return 大图链接地址
         */
        public String getLImagetUrl();

    }
}
