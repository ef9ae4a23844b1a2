/*
 * Shows the user's followed projects, institutions and users as three tabbed pages in a pager, and
 * tells its caller that the follow counts may have changed. postOnCreate builds matching title and
 * fragment arrays, wraps them in the inner adapter and links the tabs to the pager. The back view
 * only finishes the activity.
 */
package com.solraria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.solraria.R;
import com.solraria.app.BaseActivity;
import com.solraria.fragment.AttentionFindFragment;
import com.solraria.fragment.AttentionMechanismFragment;
import com.solraria.fragment.AttentionProjectFragment;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.NoScrollViewPager;

/**
 * 我的关注：项目 / 机构 / 用户。Started by MyFragment for result 19; on leaving it answers 19 with
 * "success"="true" so the counters there are reloaded (follows may have been removed here).
 */
public class AttentionActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    /**
     * Parallel arrays: titles[i] labels the page fragments[i].
     */
    private String[] titles;
    private Fragment[] fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_attention;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        title.setText("我的关注");
        titles = new String[]{"项目", "机构", "用户"};
        // Order must match titles.
        fragments = new Fragment[]{new AttentionProjectFragment(),
                new AttentionMechanismFragment(),
                new AttentionFindFragment()};
        // Page count comes from titles but pages come from the outer fragments array, so the two
        // must have the same length.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // A limit of length - 1, here 2, keeps all three pages alive, so switching tabs does not
        // recreate them.
        viewpager.setOffscreenPageLimit(titles.length - 1);
        tabs.setupWithViewPager(viewpager);
        Intent intent = new Intent();
        intent.putExtra("success", "true");
        // Set at creation rather than on exit, so result 19 with success="true" is returned
        // however the screen is closed, including the system back key.
        setResult(19, intent);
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
     * A non-static inner class so getItem can read the activity's fragments array; it hands back
     * the same instances each time.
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
            // A null title array gives zero pages, and then getItem is never called.
            return mTitles == null ? 0 : mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles == null ? "" : mTitles[position];
        }
    }
}
