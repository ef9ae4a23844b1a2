/*
 * Loads a category tree in one request and shows it as two panes. postOnCreate reads id and name,
 * attaches the left adapter to the shared categoriesDetailedInfos list and calls initData. A 200
 * reply refills that list, switches between the empty view and the panes, and selects row 0
 * through showCategory, which also runs on every tap in the left list. Each selection builds a new
 * right-pane adapter over that entry's children, so the right pane carries nothing over from the
 * previous selection.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.adapter.AllCategoriesLeftMenuAdapter;
import com.solraria.adapter.AllCategoriesMenuAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.CategoriesDetailedInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部分类: the top categories of the tree under the "id" extra (the shop grid sends "0") on the
 * left, and the second level of the selected one on the right, each with its third level as a
 * grid. Names and grid cells open CategoriesDetailedActivity (AllCategoriesLeftMenuAdapter).
 */
public class AllCategoriesActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.listview_menu)
    ListView listviewMenu;
    @BindView(R.id.listview_right)
    ListView listviewRight;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Sent as categoryId; without a bundle it stays null and is sent as the text "null".
     */
    private String id;
    private String name;
    private CustomProgressDialog customProgressDialog;
    /**
     * The left adapter holds this same list, so it is changed in place with clear and addAll,
     * never replaced.
     */
    private List<CategoriesDetailedInfo> categoriesDetailedInfos = new ArrayList<>();
    private AllCategoriesMenuAdapter allCategoriesMenuAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_allcategories;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            name = bundle.getString("name");
        }
        // Without a name, the title keeps whatever text the layout gives it.
        if (name != null) {
            title.setText(name);
        }

        allCategoriesMenuAdapter = new AllCategoriesMenuAdapter(this, categoriesDetailedInfos);
        listviewMenu.setAdapter(allCategoriesMenuAdapter);
        listviewMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // position indexes categoriesDetailedInfos, which the left adapter also shows, so
                // the tapped row and the right pane match.
                showCategory(position);
            }
        });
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

    /**
     * Highlights the left row and shows its second-level categories on the right.
     */
    private void showCategory(int position) {
        // The selected index is set before notifyDataSetChanged so the redraw shows the highlight
        // on the new row.
        allCategoriesMenuAdapter.setSelectItem(position);
        allCategoriesMenuAdapter.notifyDataSetChanged();
        // A null child list is swapped for an empty one so the right pane is cleared instead of
        // still showing the previous category.
        List<CategoriesDetailedInfo.ChildCategoryDTOBeanX> childCategoryDTO = categoriesDetailedInfos.get(position).getChildCategoryDTO();
        if (childCategoryDTO == null) {
            childCategoryDTO = new ArrayList<>();
        }
        // A new adapter for each selection; this activity is passed both as the context and as the
        // adapter's second argument.
        listviewRight.setAdapter(new AllCategoriesLeftMenuAdapter(this, this, childCategoryDTO));
    }

    private void initData() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, String> commonParams = new HashMap<String, String>();
        commonParams.put("categoryId", "" + id);
        // For id "0" this yields the query map {categoryId: "0"}.
        Map map = (Map) JSON.parse(String.valueOf(new Gson().toJson(commonParams)));
        MyOkHttp.get().get(this, ApiServer.CATEGORIESTREE, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    List<CategoriesDetailedInfo> list = JSON.parseArray(jsonArray.toString(), CategoriesDetailedInfo.class);
                    // Replaces the old entries; the left adapter is not notified here, and the
                    // notify call in showCategory redraws it.
                    categoriesDetailedInfos.clear();
                    categoriesDetailedInfos.addAll(list);
                    // The empty branch hides both lists, and showCategory(0) runs only when there
                    // is at least one entry, so get(0) is never called on an empty list.
                    if (categoriesDetailedInfos.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        listviewMenu.setVisibility(View.GONE);
                        listviewRight.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        listviewMenu.setVisibility(View.VISIBLE);
                        listviewRight.setVisibility(View.VISIBLE);
                        // Every successful load selects the first row again, which resets any
                        // earlier selection.
                        showCategory(0);
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(AllCategoriesActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AllCategoriesActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(AllCategoriesActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Only a toast: the lists keep whatever they showed before.
                Toast.makeText(AllCategoriesActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
