/*
 * Callback for item clicks, deletes and cancels, keyed by position.
 */
package com.solraria.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int postion);
    void onDeleteClick(int pos);
    void onCancel(int pos);
}
