/*
 * Shows the sub-categories of one category as swipeable tabs, each tab a
 * CategoriesDetailedFragment. postOnCreate reads the category id, display name and starting tab
 * index from the intent extras, binds the views and calls initData, which fetches the category
 * tree with the session token. A successful reply fills categoriesDetailedInfo, which MyAdapter
 * reads for its page count, titles and fragment arguments, so setupViewPager is only called once
 * that list is set and non-empty; an empty list shows the empty-state layout instead. Server
 * errors and a login-expired code are reported by toast, the latter also opening LoginActivity.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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
import com.solraria.fragment.CategoriesDetailedFragment;
import com.solraria.model.CategoriesDetailedInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesDetailedActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    /**
     * Category id sent as the categoryId query parameter; it stays null when the intent has no
     * extras.
     */
    private String id;
    private String name;
    /**
     * Null until the first successful response; MyAdapter reads it on every call.
     */
    private List<CategoriesDetailedInfo> categoriesDetailedInfo;
    /**
     * Index of the tab to open first; getInt yields 0 when the "position" extra is missing.
     */
    private int position = 0;
    private CustomProgressDialog customProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_categoriesdetailed;
    }

    @Override
    protected void postOnCreate() {

        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.c_E1FFFC));
        //设置状态栏暗色模式
        StatusBarUtil.setDarkMode(this);
        // Views are bound here, before title is used below; calling setText earlier would hit a
        // null field.
        ButterKnife.bind(CategoriesDetailedActivity.this);
        Bundle bundleIntent = getIntent().getExtras();
        if (bundleIntent != null) {
            id = bundleIntent.getString("id");
            name = bundleIntent.getString("name");
            // Appending "" turns a missing name into the text "null" rather than passing null to
            // setText.
            title.setText(name + "");
            position = bundleIntent.getInt("position");
        }
        initData();
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initData() {

        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, String> commonParams = new HashMap<String, String>();
        commonParams.put("categoryId", id);
        Gson gson = new Gson();
        Map newparams = (Map) JSON.parse(String.valueOf(gson.toJson(commonParams)));
        // The token is concatenated with "", so a null token is passed as the string "null".
        MyOkHttp.get().get(this, ApiServer.CATEGORIESTREE, Session.getInstance().getToken() + "", commonParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    // fastjson maps each element of the data array onto CategoriesDetailedInfo; a
                    // missing data key makes getJSONArray throw JSONException out of onSuccess.
                    categoriesDetailedInfo = JSON.parseArray(jsonArray.toString(), CategoriesDetailedInfo.class);
                    if (categoriesDetailedInfo.size() == 0) {
                        tabs.setVisibility(View.GONE);
                        viewpager.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tabs.setVisibility(View.VISIBLE);
                        viewpager.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        setupViewPager();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(CategoriesDetailedActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(CategoriesDetailedActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(CategoriesDetailedActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(CategoriesDetailedActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void setupViewPager() {

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // Keeps every page alive: with 5 categories the limit is 4. With one category the limit is
        // 0, which ViewPager raises to its default of 1.
        viewpager.setOffscreenPageLimit(categoriesDetailedInfo.size() - 1);
        // ViewPager clamps an out-of-range index, so a position of 7 with 5 tabs opens the last
        // tab.
        viewpager.setCurrentItem(position);
        tabs.setupWithViewPager(viewpager);
    }

    /**
     * Reads the activity's categoriesDetailedInfo on every call, so that list must not be replaced
     * or resized without notifying the adapter.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return categoriesDetailedInfo.size();//页卡数
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoriesDetailedInfo.get(position).getName();//页卡标题
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
         * position; each new fragment receives its category item under the
         * "categoriesDetailedInfo" argument key.
         */
        @Override
        public Fragment getItem(int position) {

            CategoriesDetailedInfo categoriesDetailedInfoitem = categoriesDetailedInfo.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("categoriesDetailedInfo", categoriesDetailedInfoitem);
            Fragment fragment = new CategoriesDetailedFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }


}
