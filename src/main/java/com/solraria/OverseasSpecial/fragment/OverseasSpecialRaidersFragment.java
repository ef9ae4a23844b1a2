/*
 * Loads a category's entries by POST to ApiServer.FOUNDEXPERIENCE and shows them in a vertical
 * list, reusing the news layout, adapter and OverseasSpecialNewsInfo model. The view is inflated
 * and bound in onCreateView, the host activity is cached in onAttach, and onActivityCreated marks
 * the fragment prepared before it tries lazyLoad. lazyLoad reads the "id" argument, builds the
 * dialog and adapter and calls initData, whose callback closes the dialog and then fills the list,
 * shows the empty panel, redirects to login or shows the server message. The inherited flags
 * mIsprepared, mIsVisible and mHasLoadedOnce gate each request.
 */
package com.solraria.OverseasSpecial.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.OverseasSpecial.adapter.OverseasSpecialNewsFragmentRecyAdapter;
import com.solraria.OverseasSpecial.model.OverseasSpecialNewsInfo;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OverseasSpecialRaidersFragment extends BaseLazyFragment {
	
	/**
	 * Kept from ButterKnife.bind so onDestroyView can null the bound views.
	 */
	private Unbinder unbinder;
	/**
	 * Cached in onAttach; it serves as the context for the adapter, the request and the toasts.
	 */
	private Activity activity;

	private OverseasSpecialNewsFragmentRecyAdapter overseasSpecialNewsFragmentRecyAdapter;
	@BindView(R.id.ll_empty)
	LinearLayout llEmpty;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;

	private CustomProgressDialog customProgressDialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=View.inflate(getActivity(), R.layout.fragment_overseasspecialnews,null);
		unbinder = ButterKnife.bind(this,view);
		return view;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears llEmpty and recyclerview, which lets onSuccess detect a response that arrives
		// after the view is gone.
		unbinder.unbind();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Opens lazyLoad's first guard; the load then starts here only if the fragment is already
		// visible.
		mIsprepared = true;
		lazyLoad();
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = getActivity();
	}

	@Override
	protected void lazyLoad() {
		// getArguments() must be non-null, because this line runs before the guard.
		String id = getArguments().getString("id");
		// Returns unless the view is bound, the fragment is visible and no successful load has
		// happened yet.
		if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
			return;
		}
		customProgressDialog = CustomProgressDialog.createDialog(getActivity(),false);
		mHasLoadedOnce = false;
		overseasSpecialNewsFragmentRecyAdapter = new OverseasSpecialNewsFragmentRecyAdapter(activity, activity);
		initData(id);
	}


	private void initData(String id) {
		if (customProgressDialog != null && !customProgressDialog.isShowing()) {
			customProgressDialog.show();
		}
		Map<String,Object> map=new HashMap<>();
		JSONObject jsonObject =new JSONObject();
		JSONObject json_one=new JSONObject();
		try {
			// The nested object is added before categoryId is set; org.json keeps the reference,
			// so id "7" yields {"q":{"categoryId":"7"}}.
			jsonObject.put("q", json_one);
			json_one.put("categoryId", id + "");
		}catch (JSONException e) {
			e.printStackTrace();
		}
		Gson gson=new Gson();
		String json=gson.toJson(map);
		// Re-parses the serialized request with fastjson to get the Map argument that post
		// expects.
		Map<String,Object> map1=(Map)JSON.parse(String.valueOf(jsonObject));
		MyOkHttp.get().post(activity, ApiServer.FOUNDEXPERIENCE + "", Session.getInstance().getToken() + "", map1, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) throws JSONException {
				// Closed before the code check, so the spinner goes away whatever code the server
				// returns.
				if (customProgressDialog != null) {
					customProgressDialog.dismiss();
				}
				String code = response.getString("code");
				if (code.equals("200")) {
					// A null llEmpty means the view was unbound; returning leaves the list
					// untouched and mHasLoadedOnce false.
					if (llEmpty == null) {
						return;
					}
					// Only this path marks the load done, so errors and other codes let the next
					// lazyLoad fetch again.
					mHasLoadedOnce = true;
					JSONObject data = response.getJSONObject("data");
					//解析数据
					OverseasSpecialNewsInfo overseasSpecialNewsInfo = JSON.parseObject(data.toString(), OverseasSpecialNewsInfo.class);
					List<OverseasSpecialNewsInfo.ListBean> list = overseasSpecialNewsInfo.getList();
					// A null or empty list shows the empty panel and hides the RecyclerView.
					if (list != null && list.size() > 0) {
						llEmpty.setVisibility(View.GONE);
						recyclerview.setVisibility(View.VISIBLE);
						LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
						overseasSpecialNewsFragmentRecyAdapter.setList(list);
						recyclerview.setLayoutManager(linearLayoutManager);
						recyclerview.setAdapter(overseasSpecialNewsFragmentRecyAdapter);
					} else {
						llEmpty.setVisibility(View.VISIBLE);
						recyclerview.setVisibility(View.GONE);
					}
				} else if (code.equals("1004")) {
					// Code 1004 shows an expired-login toast and opens LoginActivity with
					// "isfinish" set to "true".
					Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
					Bundle bundle = new Bundle();
					bundle.putString("isfinish", "true");
					JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
				} else {
					// For other codes the server's "msg" is shown; a missing "msg" throws
					// JSONException.
					Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
				}

			}
			
			@Override
			public void onFailure(int statusCode, String error_msg) {
				if (customProgressDialog != null) {
					customProgressDialog.dismiss();
				}
				// Closes the dialog and shows a "data error" toast, with mHasLoadedOnce unchanged
				// so a later visible lazyLoad can retry.
				Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
			}
		});


	}
}
