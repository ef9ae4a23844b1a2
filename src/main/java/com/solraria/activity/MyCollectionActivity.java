/*
 * Shows the user's saved items across five tabs, each backed by its own fragment, with a back
 * control that closes the screen. postOnCreate sets a white status bar with dark mode and binds
 * the views. It then fills the titles and fragments arrays in matching order before setupViewPager
 * builds the adapter. The adapter reads both arrays by position, so their lengths and order must
 * stay aligned. TabLayout.setupWithViewPager links the tab strip to the pager and takes its labels
 * from getPageTitle.
 */
package com.solraria.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solraria.fragment.MyCollectionCircleFragment;
import com.solraria.fragment.MyCollectionMechanismFragment;
import com.solraria.fragment.MyCollectionMicrocommunityFragment;
import com.solraria.fragment.MyCollectionProjectFragment;
import com.solraria.fragment.MyCollectionQuestionsAndAnswersFragment;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.NoScrollViewPager;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    /**
     * Tab labels; the array length sets the page count, so fragments needs at least as many
     * entries.
     */
    private String[] titles;

    private Fragment[] fragments;

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);

        // Must run before setupViewPager, which uses the bound viewpager and tabs fields.
        ButterKnife.bind(this);

        titles = new String[]{"项目", "机构", "问答", "微社区", "圈子"};

        fragments = new Fragment[]{new MyCollectionProjectFragment(),
                new MyCollectionMechanismFragment(),
                new MyCollectionQuestionsAndAnswersFragment(),
                new MyCollectionMicrocommunityFragment(),
                new MyCollectionCircleFragment()};

        setupViewPager();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // Keeping length minus one pages off screen means every tab's fragment stays alive once
        // created; with five titles the limit is four.
        viewpager.setOffscreenPageLimit(titles.length - 1);
        tabs.setupWithViewPager(viewpager);
    }

    /**
     * Pages come from the activity's fragments array rather than from new instances, so a position
     * always returns the same fragment object.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private String[] mTitles;

        public ViewPagerAdapter(FragmentManager fm, String[] strs) {
            super(fm);
            mTitles = strs;
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments[arg0];
        }

        @Override
        public int getCount() {
            // With null titles the pager has no pages and getPageTitle returns an empty label.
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

        public void setTitles(String[] strs) {
            mTitles = strs;
            notifyDataSetChanged();
        }

        /**
         * POSITION_NONE makes the pager treat every existing page as stale whenever
         * notifyDataSetChanged runs, so setTitles forces all pages to be rebuilt.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mycollection;
    }

}
