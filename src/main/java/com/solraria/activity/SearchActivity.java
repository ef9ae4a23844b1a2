/*
 * Runs a search screen whose mode comes from the starting intent's "type" extra. Mode "1" searches
 * organs and projects and loads hot category and organ labels. Mode "2" runs the overseas quick
 * search with the "countryId" extra, and any other value runs the general search. postOnCreate
 * reads the extras, builds the adapters, then calls init and initView, which load the saved
 * history for the current mode into the grid. A search from the keyboard or a hot label first runs
 * processAction to update and save the history, refreshes the grid, then sends a GET request whose
 * callback switches between the history, empty and result views and fills the shared ListView.
 * Result taps come back through the adapter callbacks and open the matching detail screen.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.solraria.OverseasSpecial.activity.OverseasSpecialOrganDetailsActivity;
import com.solraria.OverseasSpecial.activity.OverseasSpecialProjectDetailsActivity;
import com.solraria.R;
import com.solraria.adapter.SearchFindAdapter;
import com.solraria.adapter.SearchHistoryAdapter;
import com.solraria.adapter.SearchOverseasSpecialAdapter;
import com.solraria.adapter.SearchProductAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.SearchFindInfo;
import com.solraria.model.SearchInfo;
import com.solraria.model.SearchOverseasSpecialInfo;
import com.solraria.model.SearchProjectOrOganInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.KeyBoardUtil;
import com.solraria.utils.MyGridView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.StorageListSPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callback interfaces of the four adapters and the editor-action listener, so
 * keyboard searches, history taps and result taps all land in this activity; postOnCreate
 * registers it with each adapter through its setter.
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener, SearchHistoryAdapter.SearchHistory, SearchFindAdapter.SearchFind, SearchProductAdapter.SearchProduct,SearchOverseasSpecialAdapter.SearchOverseasSpecial {
    private static final int DEFAULT_SEARCH_HISTORY_COUNT = 30; // 搜索记录保存总数
    private static final String TAG = SearchActivity.class.getSimpleName();
    /**
     * Search box; its IME search action starts a search, and the text watcher set in postOnCreate
     * restores the history view when it is cleared.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Grid showing the saved history through adapter; initView and the delete dialog replace its
     * data from storage.
     */
    @BindView(R.id.gridview)
    MyGridView gridview;
    /**
     * Container of the history grid; hidden while results or the empty view are shown, and shown
     * again when the search box becomes empty.
     */
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    /**
     * Shown only when a search returns an empty data array.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * One list shared by the three result adapters; each successful search sets its own adapter on
     * it and then fixes its height with setListViewHeightBasedOnChildren.
     */
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Hot category labels, filled from the categoryList of the popular-search response; a tap
     * searches the label's name.
     */
    @BindView(R.id.labels)
    LabelsView labels;
    /**
     * Hot organ labels, filled from organList in the same way.
     */
    @BindView(R.id.labelsorgan)
    LabelsView labelsorgan;
    /**
     * Container of both label views; visible only in mode "1", and hidden once results or the
     * empty view appear.
     */
    @BindView(R.id.ll_remen)
    LinearLayout llRemen;

    /**
     * Tapping it opens the confirm dialog that clears the history of the current mode only.
     */
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    private StorageListSPUtils mStorageListSPUtils; // 存储搜索记录的数组工具类
    /**
     * Backs the history grid; its data is replaced from storage whenever the history changes.
     */
    private SearchHistoryAdapter adapter;
    private SearchFindAdapter searchFindAdapter;
    private SearchProductAdapter searchProductAdapter;
    private SearchOverseasSpecialAdapter searchOverseasSpecialAdapter;
    private String type;//1有机构和项目，2海外医疗，3有帖子，问答，圈子
    private String countryId;//国家id
    private CustomProgressDialog customProgressDialog;//网络请求动画
    /**
     * Created by init only when the mode is not "1"; null in mode "1".
     */
    private List<String> mSearchHistoryFindLists;//发现objects
    /**
     * Created by init only in mode "1" when countryId is empty or null.
     */
    private List<String> mSearchHistoryProductLists;//机构和项目objects
    /**
     * Storage key for organ and project history when no countryId is given.
     */
    private String producttag = "producttag";
    /**
     * Storage key used in mode "1" when countryId is non-empty, keeping that history apart from
     * the one under producttag.
     */
    private String countryIdproducttag = "countryIdproducttag";//机构和项目标记
    /**
     * Created by init only in mode "1" with a non-empty countryId; null otherwise.
     */
    private List<String> mSearchHistorycountryIdProductLists;//机构和项目objects
    /**
     * Storage key for history in every mode except "1", so mode "2" and the general mode share one
     * history list.
     */
    private String findtag = "findtag";//发现标记

    /**
     * Handles the two bound clicks: the delete row asks for confirmation before clearing history,
     * and the cancel text closes the screen.
     */
    @OnClick({R.id.ll_delete, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_delete://删除历史记录
                // builder() returns the dialog instance that the chained setters configure and
                // that both button listeners dismiss.
                final AlertDialog alertDialog = new AlertDialog(this).builder();
                // The negative button carries the confirm label and performs the deletion; the
                // positive button carries the cancel label and only dismisses.
                alertDialog.setGone().setCancelable(false)
                        .setTitle("提示").setMsg("您确定删除历史记录?")
                        .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                //销毁弹出框
                                alertDialog.dismiss();
                                // Picks the same storage tag as initView and processAction, so
                                // only the current mode's history is removed; the list is then
                                // reloaded from storage so the grid shows what the store now
                                // holds.
                                if ("1".equals(type)) {
                                    // TextUtils.isEmpty already covers both null and the empty
                                    // string, so this branch is taken only for a countryId with at
                                    // least one character.
                                    if (!TextUtils.isEmpty(countryId) && !countryId.equals("")) {
                                        //仅仅删除当前标记的记录和显示页面Adapter
                                        mStorageListSPUtils.removeDateList(countryIdproducttag);
                                        List<String> data = mStorageListSPUtils.loadDataList(countryIdproducttag);
                                        adapter.setData(data);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        mStorageListSPUtils.removeDateList(producttag);
                                        List<String> data = mStorageListSPUtils.loadDataList(producttag);
                                        adapter.setData(data);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    mStorageListSPUtils.removeDateList(findtag);
                                    List<String> data = mStorageListSPUtils.loadDataList(findtag);
                                    adapter.setData(data);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }).setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //销毁弹出框
                        alertDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }


    /**
     * Reacts only to the search key of the search box and returns true to consume it, even when
     * the input is blank; any other action returns false so default handling continues.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.et_search && actionId == EditorInfo.IME_ACTION_SEARCH) { // 如果是“搜索”
            // The input is trimmed, so a box holding only spaces counts as empty and shows the
            // toast without searching.
            String innerSearchStr = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(innerSearchStr)) {
                Toast.makeText(SearchActivity.this, "请输入搜索内容！", Toast.LENGTH_SHORT).show();
            } else {
                // History is updated and saved before initView reloads it, so the grid already
                // holds the new term when the box is cleared later. Example in mode "1" without
                // countryId: stored [a, b], searching "c" saves [a, b, c].
                processAction(innerSearchStr);
                initView();

                // The mode picks the endpoint: "1" is the organ and project search, "2" the
                // overseas quick search, and anything else, including a missing type, the general
                // search.
                if ("1".equals(type)) {
                    llHistory.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    SearchProductData(innerSearchStr);
                } else if ("2".equals(type)) {
                    llHistory.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    SearchOverseasSpecial(innerSearchStr);
                } else {
                    llHistory.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    SearchFindData(innerSearchStr);
                }

                // getCurrentFocus can return null when no view has focus, so the keyboard is
                // hidden only when a focused view exists.
                if (getCurrentFocus() != null)
                    KeyBoardUtil.hideKeyboard(getCurrentFocus(), SearchActivity.this);
            }
            return true;
        }
        return false;
    }


    /**
     * Loads the history list stored under the current mode's tag and hands it to the grid adapter;
     * storage is read on each call and no copy is kept here.
     */
    private void initView() {
        if ("1".equals(type)) {
            if (!TextUtils.isEmpty(countryId) && !countryId.equals("")) {
                List<String> data = mStorageListSPUtils.loadDataList(countryIdproducttag);
                adapter.setData(data);
                adapter.notifyDataSetChanged();
            } else {
                List<String> data = mStorageListSPUtils.loadDataList(producttag);
                adapter.setData(data);
                adapter.notifyDataSetChanged();
            }
        } else {
            List<String> data = mStorageListSPUtils.loadDataList(findtag);
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Opens the history store and allocates only the in-memory list the current mode uses; it must
     * run after type and countryId are read and before processAction, which uses that list.
     */
    private void init() {
        // The store is opened with TAG, the class's simple name, as its second argument.
        mStorageListSPUtils = new StorageListSPUtils(this, TAG);
        if ("1".equals(type)) {
            if (!TextUtils.isEmpty(countryId) && !countryId.equals("")) {
                mSearchHistorycountryIdProductLists = new ArrayList<String>();
            } else {
                mSearchHistoryProductLists = new ArrayList<String>();
            }
        } else {
            mSearchHistoryFindLists = new ArrayList<String>();
        }
    }

    /**
     * 搜索的具体操作
     */
    private void processAction(String str) {
        // Keeps one history list per mode, capped at DEFAULT_SEARCH_HISTORY_COUNT. A new term is
        // appended at the end, and index 0 is dropped first when the list is full. A term already
        // present is moved to index 0. All three branches run these steps on different lists and
        // tags.
        if ("1".equals(type)) {
            if (!TextUtils.isEmpty(countryId) && !countryId.equals("")) {
                // The stored list replaces the in-memory copy only when it is non-empty; an empty
                // store leaves the in-memory list as it is.
                List<String> searchHistoryLists = mStorageListSPUtils.loadDataList(countryIdproducttag);
                if (searchHistoryLists.size() != 0) {
                    mSearchHistorycountryIdProductLists.clear();
                    mSearchHistorycountryIdProductLists.addAll(searchHistoryLists);
                }
                if (!mSearchHistorycountryIdProductLists.contains(str)) {
                    // At 30 entries, index 0 is removed before the append, so the size stays 30:
                    // [t1..t30] plus "x" becomes [t2..t30, x].
                    if (mSearchHistorycountryIdProductLists.size() >= DEFAULT_SEARCH_HISTORY_COUNT) {
                        mSearchHistorycountryIdProductLists.remove(0);
                        mSearchHistorycountryIdProductLists.add(mSearchHistorycountryIdProductLists.size(), str);
                    } else {
                        mSearchHistorycountryIdProductLists.add(str); // 只保存30条搜索记录
                    }
                } else {
                    // contains returned true, so the loop always finds an index and pos is never
                    // -1 at remove; it keeps the last match. Example: [a, b, c] with "b" gives pos
                    // 1, then [b, a, c].
                    int pos = -1;
                    for (int i = 0; i < mSearchHistorycountryIdProductLists.size(); i++) {
                        if (str.equals(mSearchHistorycountryIdProductLists.get(i))) {
                            pos = i;
                        }
                    }
                    // pos is an int, so this calls remove(int) and removes by index rather than by
                    // value.
                    mSearchHistorycountryIdProductLists.remove(pos);
                    mSearchHistorycountryIdProductLists.add(0, str);
                }

                // The whole list is written back after every search, replacing what was stored
                // under the tag.
                mStorageListSPUtils.saveDataList(countryIdproducttag, mSearchHistorycountryIdProductLists);
            } else {
                // Same steps as above, against the list kept under producttag.
                List<String> searchHistoryLists = mStorageListSPUtils.loadDataList(producttag);
                if (searchHistoryLists.size() != 0) {
                    mSearchHistoryProductLists.clear();
                    mSearchHistoryProductLists.addAll(searchHistoryLists);
                }
                if (!mSearchHistoryProductLists.contains(str)) {
                    if (mSearchHistoryProductLists.size() >= DEFAULT_SEARCH_HISTORY_COUNT) {
                        mSearchHistoryProductLists.remove(0);
                        mSearchHistoryProductLists.add(mSearchHistoryProductLists.size(), str);
                    } else {
                        mSearchHistoryProductLists.add(str); // 只保存30条搜索记录
                    }
                } else {
                    int pos = -1;
                    for (int i = 0; i < mSearchHistoryProductLists.size(); i++) {
                        if (str.equals(mSearchHistoryProductLists.get(i))) {
                            pos = i;
                        }
                    }
                    mSearchHistoryProductLists.remove(pos);
                    mSearchHistoryProductLists.add(0, str);
                }

                mStorageListSPUtils.saveDataList(producttag, mSearchHistoryProductLists);
            }

        } else {
            // Same steps against findtag, the list shared by mode "2" and the general mode.
            List<String> searchHistoryLists = mStorageListSPUtils.loadDataList(findtag);
            if (searchHistoryLists.size() != 0) {
                mSearchHistoryFindLists.clear();
                mSearchHistoryFindLists.addAll(searchHistoryLists);
            }
            if (!mSearchHistoryFindLists.contains(str)) {
                if (mSearchHistoryFindLists.size() >= DEFAULT_SEARCH_HISTORY_COUNT) {
                    mSearchHistoryFindLists.remove(0);
                    mSearchHistoryFindLists.add(mSearchHistoryFindLists.size(), str);
                } else {
                    mSearchHistoryFindLists.add(str); // 只保存30条搜索记录
                }
            } else {
                int pos = -1;
                for (int i = 0; i < mSearchHistoryFindLists.size(); i++) {
                    if (str.equals(mSearchHistoryFindLists.get(i))) {
                        pos = i;
                    }
                }
                mSearchHistoryFindLists.remove(pos);
                mSearchHistoryFindLists.add(0, str);
            }

            mStorageListSPUtils.saveDataList(findtag, mSearchHistoryFindLists);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    /**
     * Runs setup in a fixed order: bind the views, read the extras, create and wire the adapters,
     * then init and initView, which both branch on type and countryId.
     */
    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // Requires the starting intent to carry extras, since getExtras returns null when none
        // were added. type or countryId may still be null; a null type puts the screen in the
        // general-search mode.
        type = getIntent().getExtras().getString("type");
        countryId = getIntent().getExtras().getString("countryId");
        etSearch.setOnEditorActionListener(this);

        // The history adapter receives this activity at construction and again through
        // setSearchHistory, which routes history taps to searchhistory.
        adapter = new SearchHistoryAdapter(this, this);
        gridview.setAdapter(adapter);
        adapter.setSearchHistory(this);

        // The result adapters are created up front but are set on the ListView only when their
        // search succeeds.
        searchOverseasSpecialAdapter=new SearchOverseasSpecialAdapter(this, this);
        searchOverseasSpecialAdapter.setSearchOverseasSpecial(this);

        searchFindAdapter = new SearchFindAdapter(this, this);
        searchFindAdapter.setSearchFind(this);
        searchProductAdapter = new SearchProductAdapter(this, this);
        searchProductAdapter.setSearchProduct(this);
        init();
        initView();
        // Hot labels are fetched and shown only in mode "1"; the other modes hide their container.
        if ("1".equals(type)) {
            llRemen.setVisibility(View.VISIBLE);
            SearchPopularOrganandProject();
        } else if ("2".equals(type)) {
            llRemen.setVisibility(View.GONE);
        } else {
            llRemen.setVisibility(View.GONE);
        }

        // Only the cleared state is handled: when the trimmed text becomes empty, the history view
        // returns and the results and empty view are hidden. Typing does not search, and the
        // non-empty text set by label and history taps changes nothing here.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString().trim();
                if (TextUtils.isEmpty(name)) {
                    llHistory.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                    if ("1".equals(type)) {
                        llRemen.setVisibility(View.VISIBLE);
                    } else {
                        llRemen.setVisibility(View.GONE);
                    }
                }
            }
        });


    }

    //全部
    private void SearchFindData(final String keywords) {
        // Shows the progress dialog unless it is already up; both the success and failure
        // callbacks dismiss it.
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // Appending "" turns a null keyword into the text "null" instead of a null map value.
        params.put("keywords", keywords + "");
        // GET to the general search endpoint with the session token; the token is also
        // concatenated with "", so a null token is sent as the text "null".
        MyOkHttp.get().get(SearchActivity.this, ApiServer.SEARCHTEXT + "", Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responses) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The body's code field is read as a string. "200" means success, "1004" leads to
                // the login screen, and any other value shows the server's msg.
                String errcode2 = responses.getString("code");
                if (errcode2.equals("200")) {
                    JSONArray jsonArray = responses.getJSONArray("data");
                    //复杂数据的解析
                    List<SearchFindInfo> activities = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), SearchFindInfo.class);

                    // An empty data array shows only the empty view; otherwise the list is shown
                    // and given this adapter.
                    if (activities.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        llHistory.setVisibility(View.GONE);
                        listview.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        llHistory.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        searchFindAdapter.setData(activities);
                        // The adapter is set on every success because the same ListView also
                        // serves the other two result adapters; the height is fixed afterwards
                        // because it measures rows from the adapter just set.
                        listview.setAdapter(searchFindAdapter);
                        setListViewHeightBasedOnChildren(listview);
                    }

                } else if (errcode2.equals("1004")) {
                    Toast.makeText(SearchActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    // Passes isfinish "true" to the login screen in the bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(SearchActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(SearchActivity.this, responses.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            // On failure, the visible views are left as they were; only the dialog is dismissed
            // and a toast shown.
            @Override
            public void onFailure(int errorCode, String msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(SearchActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //机构和项目
    private void SearchProductData(String keywords) {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // This endpoint takes the keyword as name, unlike the keywords parameter of the other two
        // searches.
        params.put("name", keywords);
        Gson gson = new Gson();
        String s = gson.toJson(params);
        Map<String, String> map1 = (Map<String, String>) JSON.parse(String.valueOf(s));
        MyOkHttp.get().get(SearchActivity.this, ApiServer.ORGANQUERYPROJECTNAME, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responses) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String errcode2 = responses.getString("code");
                if (errcode2.equals("200")) {
                    JSONArray jsonArray = responses.getJSONArray("data");
                    //复杂数据的解析
                    List<SearchProjectOrOganInfo> activities = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), SearchProjectOrOganInfo.class);

                    // Unlike the general search, both branches also hide the hot labels, which are
                    // visible in mode "1".
                    if (activities.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        llHistory.setVisibility(View.GONE);
                        listview.setVisibility(View.GONE);
                        llRemen.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        llHistory.setVisibility(View.GONE);
                        llRemen.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        searchProductAdapter.setData(activities);
                        listview.setAdapter(searchProductAdapter);
                        setListViewHeightBasedOnChildren(listview);
                    }

                } else if (errcode2.equals("1004")) {
                    Toast.makeText(SearchActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(SearchActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(SearchActivity.this, responses.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //海外专科
    private void SearchOverseasSpecial(String keywords) {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("keywords", keywords);
        // countryId is sent as read from the intent extras and may be null.
        params.put("countryId", countryId);
        Gson gson = new Gson();
        String s = gson.toJson(params);
        Map<String, String> map1 = (Map<String, String>) JSON.parse(String.valueOf(s));
        MyOkHttp.get().get(SearchActivity.this, ApiServer.MINIAPPQUICKSEARCH, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responses) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String errcode2 = responses.getString("code");
                if (errcode2.equals("200")) {
                    JSONArray jsonArray = responses.getJSONArray("data");
                    //复杂数据的解析
                    List<SearchOverseasSpecialInfo> activities = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), SearchOverseasSpecialInfo.class);

                    if (activities.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        llHistory.setVisibility(View.GONE);
                        listview.setVisibility(View.GONE);
                        llRemen.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        llHistory.setVisibility(View.GONE);
                        llRemen.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        searchOverseasSpecialAdapter.setData(activities);
                        listview.setAdapter(searchOverseasSpecialAdapter);
                        setListViewHeightBasedOnChildren(listview);
                    }

                } else if (errcode2.equals("1004")) {
                    Toast.makeText(SearchActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(SearchActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(SearchActivity.this, responses.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //热门机构/项目搜索
    private void SearchPopularOrganandProject() {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        // No query parameters are set; one response carries both hot lists.
        HashMap<String, String> params = new HashMap<String, String>();
        Gson gson = new Gson();
        String s = gson.toJson(params);
        Map<String, String> map1 = (Map<String, String>) JSON.parse(String.valueOf(s));
        MyOkHttp.get().get(SearchActivity.this, ApiServer.SEARCHPOPULARORGANANDPROJECT, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responses) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String errcode2 = responses.getString("code");
                if (errcode2.equals("200")) {
                    // Unlike the searches, data here is a single object holding categoryList and
                    // organList.
                    JSONObject jsonObject = responses.getJSONObject("data");
                    //复杂数据的解析
                    SearchInfo searchInfo = com.alibaba.fastjson.JSON.parseObject(jsonObject.toString(), SearchInfo.class);
                    // The lists are kept final so the click listeners can index them by the tapped
                    // position, which lines up because the same lists are given to setLabels.
                    final List<SearchInfo.CategoryListBean> categoryList = searchInfo.getCategoryList();
                    final List<SearchInfo.OrganListBean> organList = searchInfo.getOrganList();
                    labels.setLabels(searchInfo.getCategoryList(), new LabelsView.LabelTextProvider<SearchInfo.CategoryListBean>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, SearchInfo.CategoryListBean data) {
                            return (CharSequence) data.getName();
                        }
                    });

                    labelsorgan.setLabels(searchInfo.getOrganList(), new LabelsView.LabelTextProvider<SearchInfo.OrganListBean>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, SearchInfo.OrganListBean data) {
                            return (CharSequence) data.getName();
                        }
                    });

                    labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                        @Override
                        public void onLabelClick(TextView label, Object data, int position) {
                            // A hot-label tap acts like a keyboard search in mode "1": history is
                            // updated and saved, the grid refreshed, then the organ and project
                            // search runs. The text is set last and, being non-empty, leaves the
                            // views alone.
                            String name = categoryList.get(position).getName();
                            processAction(name);
                            initView();
                            SearchProductData(name);
                            etSearch.setText(name);
                        }
                    });
                    labelsorgan.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                        @Override
                        public void onLabelClick(TextView label, Object data, int position) {
                            // Same flow for an organ label, using organList.
                            String name = organList.get(position).getName();
                            processAction(name);
                            initView();
                            SearchProductData(name);
                            etSearch.setText(name);
                        }
                    });
                } else if (errcode2.equals("1004")) {
                    Toast.makeText(SearchActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(SearchActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(SearchActivity.this, responses.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    //历史记录点击
    @Override
    public void searchhistory(String str) {
        // A history tap fills the box and searches in the current mode but does not call
        // processAction, so the tapped term keeps its place in the history.
        etSearch.setText(str);
        if ("1".equals(type)) {
            llHistory.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            SearchProductData(str);
        } else if ("2".equals(type)) {
            llHistory.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            SearchOverseasSpecial(str);
        } else {
            llHistory.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            SearchFindData(str);
        }
    }

    //全部
    @Override
    public void searchfind(SearchFindInfo searchFindInfo) {
        // msgType 1, 2 and 3 open PostDetailsActivity, QuestionsAndAnswersDetailsActivity and
        // CircleDetailsActivity with the id as a string extra; any other value does nothing.
        if (1 == searchFindInfo.getMsgType()) {
            Intent intent = new Intent(SearchActivity.this, PostDetailsActivity.class);
            intent.putExtra("id", searchFindInfo.getId() + "");
            startActivity(intent);
            // Applied right after startActivity, so the slide animation replaces the default
            // transition for this launch.
            overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
        } else if (2 == searchFindInfo.getMsgType()) {
            Intent intent = new Intent(SearchActivity.this, QuestionsAndAnswersDetailsActivity.class);
            intent.putExtra("id", searchFindInfo.getId() + "");
            startActivity(intent);
            overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
        } else if (3 == searchFindInfo.getMsgType()) {
            Intent intent = new Intent(SearchActivity.this, CircleDetailsActivity.class);
            intent.putExtra("id", searchFindInfo.getId() + "");
            startActivity(intent);
            overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
        }
    }

    //机构和项目
    @Override
    public void searchproduct(SearchProjectOrOganInfo info) {
        // The id is passed as a string, and getType is also concatenated with "", so the check
        // compares text whatever type the getter returns.
        String id = info.getId() + "";
        // Type "1" opens a project and any other value an organ; a non-empty countryId picks the
        // overseas screens. Example: type 2 with countryId set opens
        // OverseasSpecialOrganDetailsActivity.
        if ("1".equals(info.getType() + "")) {//项目
            if (!TextUtils.isEmpty(countryId) && !countryId.equals("")) {  //海外医疗
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                JumpActivityUtils.gotoBundleActivity(SearchActivity.this, OverseasSpecialProjectDetailsActivity.class, bundle);
            } else {//国内医疗
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                JumpActivityUtils.gotoBundleActivity(SearchActivity.this, ProjectDetailsActivity.class, bundle);
            }
        } else {//机构
            if (!TextUtils.isEmpty(countryId) && !countryId.equals("")) {  //海外医疗
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                JumpActivityUtils.gotoBundleActivity(SearchActivity.this, OverseasSpecialOrganDetailsActivity.class, bundle);
            } else {//国内医疗
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                JumpActivityUtils.gotoBundleActivity(SearchActivity.this, OrganDetailsActivity.class, bundle);
            }

        }
    }

    //海外专科快捷搜索 机构和项目
    @Override
    public void searchoverseasSpecial(SearchOverseasSpecialInfo info) {
        // Overseas quick-search results always open the overseas detail screens, whatever
        // countryId holds; type "1" is a project and anything else an organ.
        String id = info.getId() + "";
        if ("1".equals(info.getType() + "")) {//项目
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                JumpActivityUtils.gotoBundleActivity(SearchActivity.this, OverseasSpecialProjectDetailsActivity.class, bundle);
        } else {//机构
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                JumpActivityUtils.gotoBundleActivity(SearchActivity.this, OverseasSpecialOrganDetailsActivity.class, bundle);
        }

    }


    //设置listview高度--自适应
    protected void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, and the current height is kept.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built fresh with a null convertView and measured with measure(0, 0), an
        // unspecified spec with no size limit, so it reports its natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The list's height becomes the rows' total plus one divider between each pair of rows, so
        // every row is shown without the list scrolling by itself. Example: three rows of 100 px
        // with 2 px dividers give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + listView.getDividerHeight()
                * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
