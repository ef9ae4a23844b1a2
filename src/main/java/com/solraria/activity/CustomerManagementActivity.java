/*
 * Loads the customer management data in one GET request, splits the response into two customer
 * lists and shows each list in its own tab of a ViewPager linked to a TabLayout. postOnCreate
 * styles the status bar, binds the views, creates the progress dialog and then starts initData.
 * Only a successful response fills titles and fragments and calls setupViewPager, which reads both
 * arrays. The inner adapter serves fragments straight from the activity's fragments array, so that
 * array must be filled before the adapter is attached. The back control finishes the activity.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.fragment.CustomerMangementFragment;
import com.solraria.model.CustomerMangementInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerManagementActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Shown while the request is in flight and dismissed in both the success and the failure
     * callback.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Tab labels built from the response; null until a successful response arrives, and its length
     * sets the page count.
     */
    private String[] titles;

    /**
     * One fragment per title, in the same order; getItem indexes it by page position.
     */
    private Fragment[] fragments;

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Views must be bound before initData runs, because the response callback uses viewpager
        // and tabs.
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        initData();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Pages come from the outer activity's fragments array, while the count and the labels come
     * from mTitles, so the two arrays must have equal length.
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

        /**
         * Replaces the labels and tells the pager its data changed, which leads the pager to ask
         * getItemPosition about every page.
         */
        public void setTitles(String[] titles) {
            this.mTitles = titles;
            notifyDataSetChanged();
        }

        /**
         * Returning POSITION_NONE makes the ViewPager drop and re-create every page on
         * notifyDataSetChanged instead of keeping the old fragments.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Called only from the success callback, after titles and fragments are set. The offscreen
     * limit is titles.length - 1, which is 1 for two tabs, so the second page stays alive while
     * the first is shown. setupWithViewPager makes the tabs take their text from getPageTitle.
     */
    private void setupViewPager() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setCurrentItem(0);
        viewpager.setOffscreenPageLimit(titles.length - 1);
        tabs.setupWithViewPager(viewpager);
    }

    /**
     * 列表加载网络数据
     */
    private void initData() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashmap = new HashMap<>();
        Gson gson = new Gson();
        // Gson turns the empty HashMap into the JSON text {} and fastjson parses that back into a
        // map, so the request carries an empty parameter map.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(gson.toJson(hashmap)));
        // Appending an empty string turns the endpoint and the token into Strings; a null token
        // would become the text null.
        MyOkHttp.get().get(this, ApiServer.SHARECONSUMERMANAGE + "", Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The code field is read as a string: 200 builds the tabs, 1004 sends the user to
                // the login screen, and any other value shows the server's msg.
                final String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray cloudVip = data.getJSONArray("cloudVip");
                    JSONArray generalUser = data.getJSONArray("generalUser");
                    List<CustomerMangementInfo> customerMangementInfos = JSON.parseArray(cloudVip.toString(), CustomerMangementInfo.class);
                    List<CustomerMangementInfo> customerMangementInfo = JSON.parseArray(generalUser.toString(), CustomerMangementInfo.class);
                    // Each label carries its list size; for example, 3 entries in cloudVip and 5
                    // in generalUser give 店主数(3) and 用户数(5).
                    titles = new String[]{"店主数(" + customerMangementInfos.size() + ")", "用户数(" + customerMangementInfo.size() + ")"};
                    CustomerMangementFragment fragment = new CustomerMangementFragment();
                    Bundle bundle = new Bundle();
                    // The first fragment gets type 1 with the cloudVip list and the second gets
                    // type 2 with the generalUser list, both under the same argument key.
                    bundle.putString("type", "1");
                    bundle.putSerializable("customerMangementInfo", (Serializable) customerMangementInfos);
                    fragment.setArguments(bundle);
                    CustomerMangementFragment fragment2 = new CustomerMangementFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", "2");
                    bundle2.putSerializable("customerMangementInfo", (Serializable) customerMangementInfo);
                    fragment2.setArguments(bundle2);
                    // fragments is assigned before setupViewPager so that getItem can read it.
                    fragments = new Fragment[]{fragment, fragment2};
                    setupViewPager();
                } else if (code.equals("1004")) {
                    Toast.makeText(CustomerManagementActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    // Opens the login screen with isfinish set to true.
                    JumpActivityUtils.gotoBundleActivity(CustomerManagementActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(getApplication(), response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A request failure only shows a generic toast; titles and fragments stay unset,
                // so no pager is built.
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customermanagement;
    }

}
