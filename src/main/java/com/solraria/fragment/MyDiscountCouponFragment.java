/*
 * Holds three coupon tabs in a ViewPager, with titles for unused, used and expired coupons. Each
 * tab is a MyCouponFragment whose status argument is "0", "1" or "2". lazyLoad builds the tabs
 * once, when the fragment is prepared and visible, then setupViewPager connects the adapter and
 * the TabLayout. The adapter reads its page count from titles and its pages from the shared
 * fragments array, so the two arrays must keep the same order and length.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.solraria.R;
import com.solraria.app.BaseLazyFragment;

public class MyDiscountCouponFragment extends BaseLazyFragment {


    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String[] titles;
    private Activity activity;
    private Unbinder unbinder;
    private Fragment[] fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_mydiscountcoupon, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The tabs are built only once per instance: the view must be prepared and visible, and no
        // earlier load may have run.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }


        mHasLoadedOnce = true;


        // The order of titles must match the order of fragments; index 0 ("0") is the tab that
        // offers code redemption.
        titles = new String[]{"未使用", "已使用", "已失效"};

        MyCouponFragment fragment1 = new MyCouponFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "0");
        fragment1.setArguments(bundle1);

        MyCouponFragment fragment2 = new MyCouponFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "1");
        fragment2.setArguments(bundle2);

        MyCouponFragment fragment3 = new MyCouponFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "2");
        fragment3.setArguments(bundle3);

        fragments = new Fragment[]{fragment1, fragment2, fragment3};

        setupViewPager();
    }


    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), titles);//因为fragment里面放fragment，所以用getChildFragmentManager
        viewpager.setAdapter(adapter);
        // Opens on the first tab. With three titles the offscreen limit below is 2, so all three
        // lists are kept alive and each can run its own lazy load.
        viewpager.setCurrentItem(0);
        viewpager.setOffscreenPageLimit(titles.length - 1);//预加载其余页面
        tabs.setupWithViewPager(viewpager);
    }

    /**
     * Returns the prebuilt fragments from the outer fragments field instead of creating new pages;
     * mTitles sets how many pages and tabs there are.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private String[] mTitles;

        public ViewPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments[position];
        }

        @Override
        public int getCount() {
            // With null titles the adapter shows no pages and no tabs.
            return mTitles == null ? 0 : mTitles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }


        @Override

        public CharSequence getPageTitle(int position) {

            return mTitles == null ? "" : mTitles[position];

        }


        /**
         * Replacing the titles changes the page count at once; getItem still indexes fragments, so
         * titles must not be longer than that array.
         */
        public void setTitles(String[] titles) {

            mTitles = titles;

            notifyDataSetChanged();

        }


        @Override
        public int getItemPosition(Object object) {

            // Reporting every page as gone makes each notifyDataSetChanged remove and re-add all
            // pages, which refreshes the titles set by setTitles.
            return POSITION_NONE;

        }

    }
}
