/*
 * Caches each child view of the item view by id in a SparseArray, so that repeated getView calls
 * reuse one findViewById result.
 */
package com.solraria.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder基类
 */
class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;

    RecyclerViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * 通过ID来获取View
     *
     * @param viewId Intger
     * @return View
     */
    View getView(int viewId) {

        View view = mViews.get(viewId);
        // A missing id stores null, so later calls for that id search again.
        if (view == null) {

            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }

        return view;
    }

}
