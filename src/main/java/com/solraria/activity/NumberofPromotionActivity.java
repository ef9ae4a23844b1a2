/*
 * Shows a daily and a monthly promotion statistics fragment as two pages of a ViewPager, linked to
 * a TabLayout. postOnCreate styles the status bar and binds the views, then fills titles and
 * fragments before it calls setupViewPager. The adapter reads both arrays: the page count and tab
 * labels come from titles, and the pages come from fragments at the same index. The back button
 * finishes the activity.
 */
package com.solraria.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.solraria.R;
import com.solraria.app.BaseActivity;
import com.solraria.fragment.DailyPromotionStatisticsFragment;
import com.solraria.fragment.MonthlyPromotionStatisticsFragment;
import com.solraria.utils.StatusBarUtil;

/**
 * 推广人数: the users the cloud shopkeeper invited, per day and per month, in two tabs.
 */
public class NumberofPromotionActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] titles;
    private Fragment[] fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_numberofpromotion;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Binding must come before setupViewPager, because viewpager and tabs stay null until this
        // call.
        ButterKnife.bind(this);

        titles = new String[]{"日推广统计", "月推广统计"};
        // The two arrays are matched by index: position 0 holds the daily title and fragment, and
        // position 1 the monthly ones.
        fragments = new Fragment[]{new DailyPromotionStatisticsFragment(), new MonthlyPromotionStatisticsFragment()};
        setupViewPager();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void setupViewPager() {
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(mViewPagerAdapter);
        viewpager.setCurrentItem(0);
        // With two titles the limit is 1, so the page that is not shown stays alive instead of
        // being rebuilt on each swipe.
        viewpager.setOffscreenPageLimit(titles.length - 1);
        // Creates one tab for each adapter page and takes its label from getPageTitle, so it must
        // follow setAdapter.
        tabs.setupWithViewPager(viewpager);
    }

    /**
     * An inner, non-static class, so getItem can read the activity's fragments array. The state
     * pager adapter may save and destroy pages that are out of view.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private String[] mTitles;

        public ViewPagerAdapter(@NonNull FragmentManager fm, String[] titles) {
            super(fm);
            this.mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instance each time it is asked for a given position.
            return fragments[position];
        }

        @Override
        public int getCount() {
            // With no titles there are zero pages, so the pager shows nothing.
            return mTitles == null ? 0 : mTitles.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Only delegates to the superclass and adds no behaviour of its own.
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles == null ? "" : mTitles[position];
        }
    }
}
