/*
 * Shows four message lists as swipeable pages under a tab strip, opening on the page the caller
 * asks for. postOnCreate builds the title array and a matching array of page fragments, then hands
 * the titles to an inner pager adapter. The adapter's getItem reads the outer fragments array, so
 * that array must be filled before setAdapter is called. The caller's result is set once during
 * creation, so every way of leaving the screen reports it.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.solraria.fragment.LikeFragment;
import com.solraria.fragment.LikeInteractionFragment;
import com.solraria.fragment.MessageInteractiveFragment;
import com.solraria.fragment.NoticeFragment;
import com.solraria.utils.StatusBarUtil;

/**
 * 我的消息：互动 / 赞 / 全部 / 通知。Int extra "status" picks the first page (0 互动, 1 赞).
 * Started by MyFragment for result 15; answers 15 with "success"="true" so the unread count there
 * is reloaded.
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String[] titles;
    /**
     * Prebuilt pages, one per entry in titles; the adapter hands out these same instances rather
     * than creating new ones.
     */
    private Fragment[] fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        title.setText("我的消息");
        int status = getIntent().getIntExtra("status", 0);
        titles = new String[]{"互动", "赞", "全部", "通知"};
        LikeInteractionFragment likeInteractionFragment = new LikeInteractionFragment();
        Bundle bundle = new Bundle();
        // "0": all interactions, without a type filter
        bundle.putString("type", "0");
        likeInteractionFragment.setArguments(bundle);
        // Order must match titles.
        fragments = new Fragment[]{new MessageInteractiveFragment(),
                new LikeFragment(),
                likeInteractionFragment,
                new NoticeFragment()};
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(adapter);
        // With a limit of length − 1 (here 3), every page stays attached once it has been created,
        // so switching tabs does not rebuild the lists.
        viewpager.setOffscreenPageLimit(titles.length - 1);
        tabs.setupWithViewPager(viewpager);
        // Out-of-range values such as -1 or 4 are ignored, and the pager stays on page 0.
        if (status >= 0 && status < titles.length) {
            viewpager.setCurrentItem(status);
        }
        // 已读：返回“我的”后刷新未读消息
        Intent intent = new Intent();
        intent.putExtra("success", "true");
        // Set here rather than on exit, so both finish from the back view and the system back key
        // deliver it.
        setResult(15, intent);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Page count and titles come from the array passed in, but getItem ignores it and indexes
     * fragments, so both arrays need the same length.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private String[] mTitles;

        public ViewPagerAdapter(FragmentManager fm, String[] strs) {
            super(fm);
            mTitles = strs;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // A null title array yields zero pages and empty titles.
            return mTitles == null ? 0 : mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles == null ? "" : mTitles[position];
        }
    }
}
