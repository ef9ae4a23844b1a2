/*
 * Presents a two-tab balance and coupon screen and lets the user open an exchange screen; a
 * successful exchange replaces the tabs with three coupon lists. postOnCreate binds the views,
 * creates a progress dialog, fills the parallel titles and fragments arrays and builds the pager.
 * The exchange button starts MyCouponExchangeActivity with request code 16. onActivityResult swaps
 * in new arrays and calls setupViewPager again, which installs a fresh adapter.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.solraria.fragment.MyBalanceFragment;
import com.solraria.fragment.MyCouponFragment;
import com.solraria.fragment.MyDiscountCouponFragment;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.StatusBarUtil;

public class MyCouponActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] titles;
    private Fragment[] fragments;
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);

        ButterKnife.bind(this);

        customProgressDialog = CustomProgressDialog.createDialog(this, false);


        // Titles and fragments are parallel arrays read by position, so position 0 shows
        // MyBalanceFragment under the first title and position 1 shows MyDiscountCouponFragment.
        titles = new String[]{"我的余额", "我的优惠券"};

        fragments = new Fragment[]{new MyBalanceFragment(),
                new MyDiscountCouponFragment()};

        setupViewPager();

    }


    @OnClick({R.id.back, R.id.exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.exchange://兑换优惠券
                Bundle bundle = new Bundle();
                // The bundle carries no extras; request code 16 is the value onActivityResult
                // compares against, so changing one without the other stops the tab swap.
                JumpActivityUtils.gotoActivityForResult(this, MyCouponExchangeActivity.class, bundle, 16);
                break;
        }
    }


    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // With two titles the offscreen limit is 1, and after the swap to three titles it becomes
        // 2, so all pages stay loaded.
        viewpager.setOffscreenPageLimit(titles.length - 1);
        tabs.setupWithViewPager(viewpager);
    }

    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private String[] mTitles;

        public ViewPagerAdapter(FragmentManager fm, String[] strs) {
            super(fm);
            mTitles = strs;
        }

        @Override
        public Fragment getItem(int arg0) {
            // Reads the activity's current fragments array, which onActivityResult replaces; a new
            // adapter is built after each replacement.
            return fragments[arg0];
        }

        @Override
        public int getCount() {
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

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page rather than
            // keep existing fragments.
            return POSITION_NONE;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mycoupon;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tab swap below runs only when both codes are 16 and the result's extras hold
        // "success" as the string "true"; any other result leaves the current tabs.
        super.onActivityResult(requestCode, resultCode, data);
        //兑换成功后切换tab
        if (resultCode == 16 && requestCode == 16 && "true".equals(data.getExtras().getString("success"))) {
            // Each of the three fragments gets its own Bundle with a status of "0", "1" or "2"
            // that matches its tab position, so tab i's fragment receives status i.
            MyCouponFragment myCouponFragment = new MyCouponFragment();
            MyCouponFragment myCouponFragment1 = new MyCouponFragment();
            MyCouponFragment myCouponFragment2 = new MyCouponFragment();
            titles = new String[]{"未使用", "已使用", "已失效"};
            Bundle bundle = new Bundle();
            bundle.putString("status", "0");
            myCouponFragment.setArguments(bundle);
            Bundle bundle1 = new Bundle();
            bundle1.putString("status", "1");
            myCouponFragment1.setArguments(bundle1);

            Bundle bundle2 = new Bundle();
            bundle2.putString("status", "2");
            myCouponFragment2.setArguments(bundle2);

            // Both arrays are replaced before setupViewPager, so the new adapter sees three titles
            // and three fragments together.
            fragments = new Fragment[]{myCouponFragment, myCouponFragment1, myCouponFragment2};
            setupViewPager();
        }

    }
}
