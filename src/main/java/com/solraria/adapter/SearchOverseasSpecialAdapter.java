/*
 * Shows SearchOverseasSpecialInfo names as tappable text rows, reusing the search history row
 * layout. A tap on a name passes its record to the SearchOverseasSpecial callback set through
 * setSearchOverseasSpecial. The adapter registers itself as its own data source and serves the
 * list in data one to one by position. setData and addDatas replace or extend that list, and
 * destroy empties it.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.model.SearchOverseasSpecialInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchOverseasSpecialAdapter extends IDLAdapter implements IDLAdapter.DataSource {

    private List<SearchOverseasSpecialInfo> data = new ArrayList<>();
    private final Context context;
    private Activity activity;
    private SearchOverseasSpecial searchOverseasSpecial;
    /**
     * Returns the callback that setSearchOverseasSpecial stored.
     */
    public SearchOverseasSpecial getOnOrder() {
        return searchOverseasSpecial;
    }

    public void setSearchOverseasSpecial(SearchOverseasSpecial searchOverseasSpecial) {
        this.searchOverseasSpecial = searchOverseasSpecial;
    }

    public SearchOverseasSpecialAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object item) {
        if(item != null){
            TextView tvName = (TextView)convertView.findViewById(R.id.tv_name);
            // Declared final so that the click listener can capture the record bound to this row.
            final SearchOverseasSpecialInfo searchOverseasSpecialInfo = (SearchOverseasSpecialInfo)item;
            // Appending "" shows a null name as "null".
            tvName.setText(searchOverseasSpecialInfo.getName()+"");
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setSearchOverseasSpecial must have been called before a name is tapped.
                    searchOverseasSpecial.searchoverseasSpecial(searchOverseasSpecialInfo);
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
     * Empties the current list unless the argument is that same list, then keeps the argument
     * itself rather than a copy. Passing null leaves the old list emptied in place. Passing the
     * same list keeps its contents.
     */
    public void setData(List<SearchOverseasSpecialInfo> data) {
        if(this.data != data){
            this.data.clear();
        }
        if(data != null){
            this.data = data;
        }
    }

    /**
     * Appends to whichever list setData last kept, which may be the caller's own. Null is ignored.
     */
    public void addDatas(List<SearchOverseasSpecialInfo> data){
        if(data != null){
            this.data.addAll(data);
        }
    }

    @Override
    public void destroy() {
        // Clearing here also empties a list a caller handed to setData, since it was not copied.
        super.destroy();
        if(data != null){
            data.clear();
            data = null;
        }
    }

    public interface SearchOverseasSpecial {
        /**
         * 点击事件被触发
         * @param searchOverseasSpecialInfo  被点击的条目
         */
        void searchoverseasSpecial(SearchOverseasSpecialInfo searchOverseasSpecialInfo);
    }
}
