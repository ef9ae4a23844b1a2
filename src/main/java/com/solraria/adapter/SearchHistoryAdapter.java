/*
 * Shows search history strings as tappable text rows. A tap hands the tapped string to the
 * SearchHistory callback set through setSearchHistory. The adapter registers itself as its own
 * data source. loadData returns the list in data, positions map one to one, and every row uses the
 * search history layout. setData and addDatas replace or extend that list, and destroy empties it.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.app.IDLAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends IDLAdapter implements IDLAdapter.DataSource {

    private List<String> data = new ArrayList<>();
    private final Context context;
    private Activity activity;
    private SearchHistory searchhistory;
    /**
     * Returns the callback that setSearchHistory stored.
     */
    public SearchHistory getOnOrder() {
        return searchhistory;
    }

    public void setSearchHistory(SearchHistory searchhistory) {
        this.searchhistory = searchhistory;
    }

    public SearchHistoryAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object item) {
        if(item != null){
            TextView tvName = (TextView)convertView.findViewById(R.id.tv_name);
            // Items are raw strings, so the cast succeeds only while data holds String elements.
            // Declared final for capture by the listener.
            final String searchhistoryname = (String)item;
            // Set directly, with no "" appended, because the item is already a non-null String at
            // this point.
            tvName.setText(searchhistoryname);
            // The listener is rebuilt on every bind, so a recycled row passes its current string.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setSearchHistory must have been called before a row can be tapped.
                    searchhistory.searchhistory(searchhistoryname);
                }
            });
        }
    }

    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return data;
    }

    @Override
    public int getDataIndex(int position) {
        return position;
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.search_history_item;
    }


    /**
     * Empties the current list unless it is the given one, then keeps the given list itself, not a
     * copy. Null leaves an empty list.
     */
    public void setData(List<String> data) {
        if(this.data != data){
            this.data.clear();
        }
        if(data != null){
            this.data = data;
        }
    }

    /**
     * Appends to whichever list setData kept. Null is ignored.
     */
    public void addDatas(List<String> data){
        if(data != null){
            this.data.addAll(data);
        }
    }

    @Override
    public void destroy() {
        // The clear empties a list passed to setData as well, because that list is held itself.
        super.destroy();
        if(data != null){
            data.clear();
            data = null;
        }
    }

    public interface SearchHistory {
        /**
         * 点击事件被触发
         * @param searchhistoryname  搜索记录
         */
        void searchhistory(String searchhistoryname);
    }
}
