/*
 * Hosts three tab pages in a ViewPager under a TabLayout, plus a search link. Views are bound in
 * onCreateView, and the pager and tabs are built later in onActivityCreated, once the activity
 * exists; onDestroyView releases the bindings. The tab pages and their titles live in two parallel
 * arrays that the inner adapter reads.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.solraria.R;
import com.solraria.activity.SearchActivity;
import com.solraria.api.ApiServer;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.StatusBarUtil;

/**
 * 发现：问答 / 微社区 / 圈子 三个标签页，以及社区搜索入口。
 * The int argument "type" (0 问答, 1 微社区, 2 圈子) picks the first page; without it the page
 * last opened (ApiServer.findfragmenttype, set by the Q&A and news pages) is shown.
 */
public class FindFragment extends Fragment {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private Unbinder unbinder;
    private Activity activity;
    private String[] titles;
    /**
     * Built on each onActivityCreated and indexed by pager position. It must have the same length
     * as titles, because the adapter counts pages by titles but returns items from here.
     */
    private Fragment[] fragments;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_find, null);
        // ButterKnife.bind creates FindFragment_ViewBinding, which fills the four view fields and
        // wires tv_search to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MainActivity draws under the status bar.
        StatusBarUtil.setPaddingTop(activity, llTitle);
        titles = new String[]{"问答", "微社区", "圈子"};
        // Index = "type": 0 问答, 1 微社区, 2 圈子
        fragments = new Fragment[]{new QuestionsAndAnswersFragment(),
                new MicrocommunityFragment(),
                new CircleFragment()};
        int type = ApiServer.findfragmenttype;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Passing the current type as the default keeps the shared value when the bundle has
            // no "type" key.
            type = bundle.getInt("type", type);
        }
        // Out-of-range values fall back to the first tab: a stored 5 or -1 becomes 0.
        if (type < 0 || type >= titles.length) {
            type = 0;
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), titles);
        viewpager.setAdapter(adapter);
        // With 3 pages the limit is 2, so every page stays loaded whichever tab is current, and
        // switching tabs does not rebuild one.
        viewpager.setOffscreenPageLimit(titles.length - 1);
        tabs.setupWithViewPager(viewpager);
        // Called after setAdapter, since ViewPager ignores setCurrentItem while it has no adapter.
        viewpager.setCurrentItem(type);
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search://搜索帖子、问答、圈子
                Bundle bundle = new Bundle();
                // SearchActivity gets "type" as the String "3", not an int like the argument this
                // fragment reads.
                bundle.putString("type", "3");
                bundle.putString("countryId", "");
                JumpActivityUtils.gotoBundleActivity(activity, SearchActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private String[] mTitles;

        public ViewPagerAdapter(FragmentManager fm, String[] strs) {
            super(fm);
            mTitles = strs;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return mTitles == null ? 0 : mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles == null ? "" : mTitles[position];
        }
    }
}
