/*
 * Shows a grid of micro-community search results passed in through the fragment arguments, and
 * opens a post's details when the adapter reports a tap. onActivityCreated marks the fragment
 * prepared and calls lazyLoad. lazyLoad does its work only when the inherited prepared, visible
 * and not-yet-loaded flags all allow it. The adapter calls back into microcommunity through the
 * Microcommunity interface that this fragment registers on it.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solraria.R;
import com.solraria.activity.PostDetailsActivity;
import com.solraria.adapter.FindSearchMicrocommunityAdapter;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.FindSearchInfo;
import com.solraria.utils.CustomProgressDialog;

import java.util.List;

public class FindSearchMicrocommunityFragment extends BaseLazyFragment implements FindSearchMicrocommunityAdapter.Microcommunity {
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private List<FindSearchInfo.NewsBean.RecordsBeanX> findSearchInfoNewsBeanRecordsBeanX;
    private FindSearchMicrocommunityAdapter findSearchMicrocommunityAdapter;
    private CustomProgressDialog customProgressDialog;
    private Unbinder unbinder;
    private Activity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_findsearch_microcommunity, null);
        // Fills the gridview and llEmpty fields from the inflated layout; the returned Unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the prepared flag keeps lazyLoad away from views that are being unbound, until
        // onActivityCreated sets it again.
        mIsprepared = false;
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cached activity is the context for the progress dialog, the adapter and the details
        // intent.
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsprepared = true;//初始化
        lazyLoad();//加载数据
    }

    @Override
    protected void lazyLoad() {
        if (mIsprepared && mIsVisible && !mHasLoadedOnce) {
            // Expects the arguments to hold a serializable list under "newsRecords". An empty list
            // shows the empty placeholder and hides the grid; otherwise the reverse.
            findSearchInfoNewsBeanRecordsBeanX = (List<FindSearchInfo.NewsBean.RecordsBeanX>) getArguments().getSerializable("newsRecords");
            if (findSearchInfoNewsBeanRecordsBeanX.size() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                gridview.setVisibility(View.GONE);
            } else {
                llEmpty.setVisibility(View.GONE);
                gridview.setVisibility(View.VISIBLE);
            }
            mHasLoadedOnce = false;
            customProgressDialog = CustomProgressDialog.createDialog(activity, false);
            findSearchMicrocommunityAdapter = new FindSearchMicrocommunityAdapter(activity, activity);
            gridview.setAdapter(findSearchMicrocommunityAdapter);
            // The listener is set before the records are added, so a tap on any record reaches
            // microcommunity.
            findSearchMicrocommunityAdapter.setMicrocommunity(this);
            findSearchMicrocommunityAdapter.addDatas(findSearchInfoNewsBeanRecordsBeanX);
            findSearchMicrocommunityAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void microcommunity(FindSearchInfo.NewsBean.RecordsBeanX recordsBeanX) {
        int circleId = recordsBeanX.getId();
        Intent intent = new Intent(activity, PostDetailsActivity.class);
        // The record id is sent as a string extra, so id 42 becomes "42". The details screen
        // starts under request code 15 and slides in from the right.
        intent.putExtra("id", "" + circleId);
        startActivityForResult(intent, 15);
        activity.overridePendingTransition(R.anim.activity_enter_from_right,
                R.anim.activity_exit_to_left);
    }
}
