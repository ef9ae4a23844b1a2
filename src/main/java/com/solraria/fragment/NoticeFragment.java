/*
 * Shows notices by filling in the parent list fragment. The constructor passes its layout, the
 * notices endpoint constant and NoticeInfo as the row type, and the two overrides create and feed
 * a NoticeAdapter.
 */
package com.solraria.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.solraria.R;
import com.solraria.adapter.NoticeAdapter;
import com.solraria.api.ApiServer;
import com.solraria.model.NoticeInfo;

import java.util.List;

/**
 * 通知列表，分页加载。
 */
public class NoticeFragment extends AttentionFindFragment {

    public NoticeFragment() {
        super(R.layout.fragment_notice, ApiServer.USERSNOTICES, null, NoticeInfo.class);
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter() {
        return new NoticeAdapter(activity, activity);
    }

    /**
     * The cast holds only for the adapter returned by newAdapter.
     */
    @Override
    protected void setList(RecyclerView.Adapter<?> adapter, List list) {
        ((NoticeAdapter) adapter).setList(list);
    }
}
