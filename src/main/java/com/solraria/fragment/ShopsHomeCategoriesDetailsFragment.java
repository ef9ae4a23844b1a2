/*
 * Shows the projects of one shop category in a vertical list, taken either from the fragment's
 * arguments or from the server. onAttach stores the host activity. onActivityCreated builds the
 * progress dialog and both adapters, marks the fragment prepared, and calls lazyLoad, which fills
 * the list at most once and only when the fragment is both prepared and visible. For the category
 * named "全部", the passed list is shown directly; any other category calls initData, which requests
 * the items by id and shows either them or an empty placeholder.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.adapter.EmptyAdapter;
import com.solraria.adapter.ShomsHomeCategoriesDetailsAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.ShopsHomeCategoriesDetailsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopsHomeCategoriesDetailsFragment extends BaseLazyFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Handle returned by ButterKnife.bind for the recyclerview binding.
     */
    private Unbinder unbinder;
    /**
     * Captured in onAttach and used as the context for the dialog, the adapters, toasts and
     * navigation, including inside the network callback.
     */
    private Activity activity;
    private ShomsHomeCategoriesDetailsAdapter shomsHomeCategoriesDetailsAdapter;
    private CustomProgressDialog customProgressDialog;
    private EmptyAdapter emptyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_shopshomecategoriesdetails, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapters are created here, after onAttach has set activity and before mIsprepared is
        // set, so lazyLoad never runs without them.
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        emptyAdapter = new EmptyAdapter(activity, activity);
        shomsHomeCategoriesDetailsAdapter = new ShomsHomeCategoriesDetailsAdapter(activity, activity);
        // Set only after the view is bound and the adapters exist; until then lazyLoad returns
        // early.
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        Bundle b = getArguments();
        // Loads only when the fragment is prepared and visible, and only the first time. The
        // bundle b is read above but used only after this guard.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the data is shown or requested, so later lazyLoad calls do not retry a
        // request that failed.
        mHasLoadedOnce = true;
        String name = b.getString("name");
        String id = b.getString("id");
        // Expects a Serializable list of ProjectsBean under the key "projects"; it is used only in
        // the "全部" branch.
        List<ShopsHomeCategoriesDetailsInfo.ProjectsBean> projects = (List<ShopsHomeCategoriesDetailsInfo.ProjectsBean>) b.getSerializable("projects");
        if ("全部".equals(name)) {
            if (projects.size() == 0) {
                // An empty list is shown as one blank row through EmptyAdapter, so the placeholder
                // layout appears instead of an empty list.
                List<String> region = new ArrayList<>();  //创建空的list 再去加一条数据
                region.add("");
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                emptyAdapter.setList(region);
                recyclerview.setLayoutManager(layoutManager);
                recyclerview.setAdapter(emptyAdapter);
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                shomsHomeCategoriesDetailsAdapter.setList(projects);
                recyclerview.setLayoutManager(layoutManager);
                recyclerview.setAdapter(shomsHomeCategoriesDetailsAdapter);
            }
        } else {
            // Any other category name fetches its items by id and ignores the passed projects.
            initData(id);
        }
    }

    private void initData(String categoryId) {
        Map<String, String> map1 = new HashMap<>();
        // categoryId is sent as a parameter of the GET along with the session token; for id "12"
        // the map is {categoryId=12}.
        map1.put("categoryId", categoryId);
        String toJson = new Gson().toJson(map1);
        Map<String, String> map = (Map) JSON.parse(String.valueOf(toJson));
        MyOkHttp.get().get(activity, ApiServer.ORGANITEMS, "" + Session.getInstance().getToken(), map1, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // The code is compared as text; org.json's getString also turns a numeric code
                // into its text, so 200 matches "200".
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray records = data.getJSONArray("records");
                    // records is serialised back to text and parsed with fastjson into beans. An
                    // empty array takes the same blank-row path as an empty preset list.
                    List<ShopsHomeCategoriesDetailsInfo.ProjectsBean> projectsBeans = JSON.parseArray(records.toString(), ShopsHomeCategoriesDetailsInfo.ProjectsBean.class);
                    if (projectsBeans.size() == 0) {
                        List<String> region = new ArrayList<>();  //创建空的list 再去加一条数据
                        region.add("");
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        emptyAdapter.setList(region);
                        recyclerview.setLayoutManager(layoutManager);
                        recyclerview.setAdapter(emptyAdapter);
                    } else {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        shomsHomeCategoriesDetailsAdapter.setList(projectsBeans);
                        recyclerview.setLayoutManager(layoutManager);
                        recyclerview.setAdapter(shomsHomeCategoriesDetailsAdapter);
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the server's msg text.
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request only shows a toast; the list keeps whatever adapter it had, and
                // mHasLoadedOnce stays true.
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });


    }


}
