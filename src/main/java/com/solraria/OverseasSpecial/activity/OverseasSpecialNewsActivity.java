/*
 * Builds a tabbed screen in which each tab is a news-list fragment given one category id.
 * postOnCreate reads the requested tab index and calls three overridable hooks for titles,
 * category ids and new fragments. It creates one fragment per title with its id in the arguments,
 * clamps the index, then wires the pager and the tab strip. The pager adapter hands out the
 * prebuilt fragments by position and takes tab labels from the same titles array.
 */
package com.solraria.OverseasSpecial.activity;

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
import com.solraria.OverseasSpecial.fragment.OverseasSpecialNewsFragment;
import com.solraria.R;
import com.solraria.app.BaseActivity;
import com.solraria.utils.StatusBarUtil;

/**
 * 资讯 of the overseas discoveries: one OverseasSpecialNewsFragment tab per news category. The int
 * extra "index" picks the tab; tab i shows category categoryIds[i] (OverseasSpecialFindListAdapter
 * sends category "1" as index 0 and "2" as index 1), passed to the fragment as String "id".
 */
public class OverseasSpecialNewsActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] titles;
    private String[] categoryIds;
    private Fragment[] fragments;
    private int index;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_overseasspecialnews;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);

        // Defaults to 0 when the extra is absent.
        index = getIntent().getIntExtra("index", 0);
        titles = titles();
        categoryIds = categoryIds();
        fragments = new Fragment[titles.length];
        // categoryIds must have at least as many entries as titles, or categoryIds[i] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            // Each call must return a new instance, because every tab stores its own arguments in
            // it.
            Fragment fragment = newFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", categoryIds[i]);
            fragment.setArguments(bundle);
            fragments[i] = fragment;
        }
        // Out-of-range indexes fall back to the first tab. With two titles, an index of 5 or -1
        // becomes 0, while 1 opens the second tab with category "2".
        if (index < 0 || index >= titles.length) {
            index = 0;
        }
        setupViewPager();
    }

    /**
     * The length of this array sets the number of tabs.
     */
    protected String[] titles() {
        return new String[]{"海外资讯", "行业动态"};
    }

    protected String[] categoryIds() {
        return new String[]{"1", "2"};
    }

    protected Fragment newFragment() {
        return new OverseasSpecialNewsFragment();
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
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(adapter);
        // With two tabs the limit is 1, so the page that is not shown stays attached while the
        // user switches between tabs.
        viewpager.setOffscreenPageLimit(titles.length - 1);
        // The current item is set before setupWithViewPager, so the tab strip starts on the same
        // page.
        viewpager.setCurrentItem(index);
        tabs.setupWithViewPager(viewpager);
    }

    /**
     * An inner class rather than a static one, so getItem can read the activity's fragments array.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private String[] mTitles;

        public ViewPagerAdapter(@NonNull FragmentManager fm, String[] titles) {
            super(fm);
            this.mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // A null titles array yields no pages.
            return mTitles == null ? 0 : mTitles.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles == null ? "" : mTitles[position];
        }
    }
}
