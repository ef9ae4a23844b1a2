/*
 * Shows SearchFindInfo names as plain text rows using the search history layout. A tap on a name
 * hands its record to the SearchFind callback set through setSearchFind. The adapter registers
 * itself as its own data source and serves the list in data one to one by position. setData and
 * addDatas replace or extend that list, and destroy empties it and sets it to null.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.model.SearchFindInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchFindAdapter extends IDLAdapter implements IDLAdapter.DataSource {

    private List<SearchFindInfo> data = new ArrayList<>();
    private final Context context;
    private Activity activity;
    private SearchFind searchfind;
    /**
     * Returns the callback that setSearchFind stored.
     */
    public SearchFind getOnOrder() {
        return searchfind;
    }

    public void setSearchFind(SearchFind searchfind) {
        this.searchfind = searchfind;
    }

    public SearchFindAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object item) {
        if(item != null){
            TextView tvName = (TextView)convertView.findViewById(R.id.tv_name);
            // Declared final so that the click listener below can capture it.
            final SearchFindInfo searchFindInfo = (SearchFindInfo)item;
            // Appending "" shows a null name as the text "null".
            tvName.setText(searchFindInfo.getName()+"");
            // The listener is replaced on every bind, so a recycled row reports its current item.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setSearchFind must have been called before a name can be tapped.
                    searchfind.searchfind(searchFindInfo);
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
     * Empties the current list unless it is the given list, then keeps the given list itself, not a
     * copy. Null leaves an empty list.
     */
    public void setData(List<SearchFindInfo> data) {
        if(this.data != data){
            this.data.clear();
        }
        if(data != null){
            this.data = data;
        }
    }

    /**
     * Appends to the list setData kept, which may belong to the caller. Null is ignored.
     */
    public void addDatas(List<SearchFindInfo> data){
        if(data != null){
            this.data.addAll(data);
        }
    }

    @Override
    public void destroy() {
        // The clear also empties a list that setData received, since it was kept and not copied.
        super.destroy();
        if(data != null){
            data.clear();
            data = null;
        }
    }


    public interface SearchFind {
        /**
         * 点击事件被触发
         * @param searchFindInfo  被点击的条目
         */
        void searchfind(SearchFindInfo searchFindInfo);
    }
}
