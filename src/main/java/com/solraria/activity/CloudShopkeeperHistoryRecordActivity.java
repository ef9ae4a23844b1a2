/*
 * Shows promotion statistics in two tabs, one per period, inside a ViewPager joined to a
 * TabLayout. postOnCreate styles the status bar, binds the views, and builds two
 * CloudShopkeeperHistoryRecordFragment pages that differ only in their "day" argument ("day" and
 * "month"). setupViewPager then hands the titles and the prebuilt fragments to the inner adapter.
 * getLayoutResId supplies the layout this screen uses.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.solraria.R;
import com.solraria.app.BaseActivity;
import com.solraria.fragment.CloudShopkeeperHistoryRecordFragment;
import com.solraria.utils.StatusBarUtil;

public class CloudShopkeeperHistoryRecordActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * titles and fragments are parallel: titles[i] labels fragments[i], and the adapter takes its
     * page count from titles.
     */
    private String[] titles;
    private Fragment[] fragments;

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Binding must come before setupViewPager, which uses the viewpager and tabs fields.
        ButterKnife.bind(this);

        titles = new String[]{"日推广统计", "月推广统计"};

        CloudShopkeeperHistoryRecordFragment hotActivity = new CloudShopkeeperHistoryRecordFragment();
        Bundle bundle1 = new Bundle();
        // The "day" key set to "day" here and "month" below is the only thing that tells the two
        // pages apart.
        bundle1.putString("day", "day");
        hotActivity.setArguments(bundle1);

        CloudShopkeeperHistoryRecordFragment newStoreActivity = new CloudShopkeeperHistoryRecordFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("day", "month");
        newStoreActivity.setArguments(bundle2);

        fragments = new Fragment[]{hotActivity, newStoreActivity};

        // Called last, because the adapter reads titles and the outer fragments array.
        setupViewPager();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cloudshopkeeperhistoryrecord;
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
        //ViewPager可以设置页面的缓存限制 ,为了保证Fragment被复用
        viewpager.setOffscreenPageLimit(titles.length - 1);
        // Builds the tabs from the adapter, using getPageTitle for each label.
        tabs.setupWithViewPager(viewpager);
    }


    /**
     * An inner (non-static) class, so getItem reads the outer fragments array while the page count
     * and titles come from mTitles.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private String[] mTitles;

        public ViewPagerAdapter(@NonNull FragmentManager fm, String[] titles) {
            super(fm);
            this.mTitles = titles;
        }

        // setting each tab's fragments
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances instead of new ones; position has to be less than
            // fragments.length.
            return fragments[position];
        }

        // setting the number of tabs
        @Override
        public int getCount() {

            // A null title array gives zero pages.
            return mTitles == null ? 0 : mTitles.length;
        }

        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles == null ? "" : mTitles[position];
        }

        /**
         * Changing the titles can change the page count, and with getItemPosition returning
         * POSITION_NONE every page is rebuilt after notifyDataSetChanged.
         */
        public void setTitles(String[] titles) {
            this.mTitles = titles;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // 返回POSITION_NONE，使notifyDataSetChanged()后页面重新创建
            return PagerAdapter.POSITION_NONE;
        }
    }

}
