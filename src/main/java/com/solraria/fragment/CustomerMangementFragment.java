/*
 * Shows a list of customer entries handed in through the "customerMangementInfo" argument, with no
 * network request. onActivityCreated marks the view ready and calls lazyLoad. lazyLoad reads the
 * list, then shows the empty view when it has no items or wraps it in a
 * CustomerMangementListAdapter. A progress dialog is created there but never shown.
 */
package com.solraria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solraria.R;
import com.solraria.adapter.CustomerMangementListAdapter;
import com.solraria.app.BaseLazyFragment;
import com.solraria.utils.CustomProgressDialog;

import java.util.List;

public class CustomerMangementFragment extends BaseLazyFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private Unbinder unbinder;

    private CustomProgressDialog customProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_customermangement, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Read before the guard. If the argument holds no such entry this is null, and the size
        // check below throws NullPointerException.
        List customerMangementInfos = (List) getArguments().getSerializable("customerMangementInfo");
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        customProgressDialog = CustomProgressDialog.createDialog(getActivity(), false);
        mHasLoadedOnce = false;

        // With zero entries no adapter is built and only the empty view is visible.
        if (customerMangementInfos.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            CustomerMangementListAdapter customerMangementListAdapter =
                    new CustomerMangementListAdapter(getActivity(),
                            customerMangementInfos);
            // The adapter gets the argument list itself, so it shows what the caller put in the
            // bundle.
            listview.setAdapter(customerMangementListAdapter);
        }
    }
}
