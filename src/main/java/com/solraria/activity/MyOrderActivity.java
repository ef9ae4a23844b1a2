/*
 * Builds one order-list page per order state and shows them in a tabbed pager, starting on the tab
 * the caller chose. postOnCreate reads the start index and makes each page with the status
 * argument found at the same index in statuses. It then clamps the index and calls setupViewPager.
 * Both the back view and the system back key go through back(), which sets the result before
 * finishing.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.solraria.fragment.OrderFragment;
import com.solraria.utils.StatusBarUtil;

/**
 * 我的订单: one OrderFragment tab per order state. The int extra "feileistatus" picks the opening
 * tab (0 全部, 1 待付款, 2 已付款, 3 已完成, 4 退款/售后; none = 0). Leaving returns result code 12
 * with "myorder"="myorder" so MyFragment refreshes its order counts.
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] titles;
    /**
     * The "status" argument each tab sends to ORDERSUSERSORDERS, index-aligned with titles: ""
     * means every order, the refund tab lists the three refund states (4 退款中, 5 已退款, 6 退款失败).
     */
    private String[] statuses;
    private Fragment[] fragments;
    /**
     * Index of the tab to open first; it is kept within 0..titles.length-1 before use.
     */
    private int feileistatus;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);

        // MyFragment sends it both as an Intent extra and inside a Bundle; getIntExtra reads both.
        feileistatus = getIntent().getIntExtra("feileistatus", 0);

        titles = new String[]{"全部", "待付款", "已付款", "已完成", "退款/售后"};
        statuses = new String[]{"", "0", "1", "2", "4,5,6"};
        // Each page gets its own OrderFragment with a "status" argument; for i = 4 that argument
        // is "4,5,6".
        fragments = new Fragment[titles.length];
        for (int i = 0; i < titles.length; i++) {
            OrderFragment orderFragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", statuses[i]);
            orderFragment.setArguments(bundle);
            fragments[i] = orderFragment;
        }
        // An out-of-range extra such as 7 or -1 falls back to the 全部 tab instead of an invalid
        // pager index.
        if (feileistatus < 0 || feileistatus >= titles.length) {
            feileistatus = 0;
        }
        setupViewPager();
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        Intent intent = new Intent();
        intent.putExtra("myorder", "myorder");
        setResult(12, intent);
        finish();
    }

    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(adapter);
        // A limit of 4 keeps all five pages alive, so switching tabs keeps their loaded lists.
        viewpager.setOffscreenPageLimit(titles.length - 1);
        // The current item is set before the tabs are linked, and setupWithViewPager then selects
        // the matching tab; for example, index 3 opens 已完成.
        viewpager.setCurrentItem(feileistatus);
        tabs.setupWithViewPager(viewpager);
    }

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
            return mTitles == null ? 0 : mTitles.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Only delegates to the base class; the pages themselves come from getItem.
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles == null ? "" : mTitles[position];
        }
    }
}
