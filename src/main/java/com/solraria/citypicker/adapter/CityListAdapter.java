/*
 * Flattens the picker's data into Row entries and renders each by its type. In full mode buildRows
 * lays out a located section, hot cities in rows of up to three cells, then every city with a
 * section title before each change of first letter; in search mode it lists only the city rows.
 * setHotCities and setCities rebuild the rows, while setLocation only refreshes, because the
 * located row reads the state when it is drawn. Taps are sent to the InnerListener by each row's
 * own views rather than through the list's item clicks.
 */
package com.solraria.citypicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.citypicker.CityPicker;
import com.solraria.citypicker.model.City;
import com.solraria.citypicker.model.HotCity;
import com.solraria.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the city picker: section titles, the located city, the hot cities three to a row and
 * one row per city. In search mode only the matching city rows are listed.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * The type values double as ListView recycling buckets, so each must stay below
     * getViewTypeCount, which returns 4.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_LOCATED = 1;
    private static final int TYPE_HOT = 2;
    private static final int TYPE_CITY = 3;
    /**
     * Hot cities per grid row: 9 make three full rows, 7 make rows of 3, 3 and 1.
     */
    private static final int HOT_COLUMNS = 3;

    /** What the rows ask of the dialog. */
    public interface InnerListener {
        void pick(int position, City data);

        void locate();
    }

    /**
     * Only the field for its type is set: title for sections, city for city rows, cells for hot
     * rows; the located row carries none.
     */
    private static class Row {
        int type;
        String title;
        City city;
        List<City> cells;
    }

    private final Context mContext;
    private final InnerListener mInnerListener;
    private final List<Row> mRows = new ArrayList<>();
    private LocatedCity mLocatedCity;
    private int mLocateState = CityPicker.LOCATING;
    /**
     * Non-null defaults let buildRows run before either setter is called.
     */
    private List<HotCity> mHotCities = new ArrayList<>();
    private List<City> mCities = new ArrayList<>();
    private boolean mSearchMode;

    public CityListAdapter(Context context, InnerListener listener) {
        mContext = context;
        mInnerListener = listener;
    }

    public void setLocation(LocatedCity city, int state) {
        mLocatedCity = city;
        mLocateState = state;
        notifyDataSetChanged();
    }

    public void setHotCities(List<HotCity> hotCities) {
        // Null becomes an empty list, which hides the hot block rather than failing on isEmpty.
        mHotCities = hotCities == null ? new ArrayList<HotCity>() : hotCities;
        buildRows();
    }

    public void setCities(List<City> cities, boolean searchMode) {
        // The list is held as given, not copied, and read again on every rebuild.
        mCities = cities;
        mSearchMode = searchMode;
        buildRows();
    }

    private void buildRows() {
        mRows.clear();
        if (!mSearchMode) {
            addSection("当前定位城市");
            Row located = new Row();
            located.type = TYPE_LOCATED;
            mRows.add(located);
            if (!mHotCities.isEmpty()) {
                addSection("热门城市");
                for (int i = 0; i < mHotCities.size(); i += HOT_COLUMNS) {
                    Row row = new Row();
                    row.type = TYPE_HOT;
                    // Each chunk is copied out of the view; for 7 cities and i = 6 it is
                    // subList(6, 7), a single cell.
                    row.cells = new ArrayList<City>(mHotCities.subList(i, Math.min(i + HOT_COLUMNS, mHotCities.size())));
                    mRows.add(row);
                }
            }
        }
        // Starts at null so the first city always gets a title, since no section equals null.
        String section = null;
        for (City city : mCities) {
            // Titles follow changes between neighbours, so an unsorted list would repeat a
            // letter's title.
            if (!mSearchMode && !city.getSection().equals(section)) {
                section = city.getSection();
                addSection(section);
            }
            Row row = new Row();
            row.type = TYPE_CITY;
            row.city = city;
            mRows.add(row);
        }
        notifyDataSetChanged();
    }

    private void addSection(String title) {
        Row row = new Row();
        row.type = TYPE_SECTION;
        row.title = title;
        mRows.add(row);
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        // Section, located and hot rows return null here.
        return mRows.get(position).city;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position).type;
    }

    @Override
    public boolean isEnabled(int position) {
        // With every position disabled the list neither selects nor clicks rows, so the listeners
        // set in getView are the only way to pick.
        return false; // clicks are handled by the row views themselves
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Row row = mRows.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (row.type) {
            case TYPE_SECTION: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.citypicker_item_section, parent, false);
                }
                ((TextView) convertView).setText(row.title);
                return convertView;
            }
            case TYPE_CITY: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.citypicker_item_city, parent, false);
                }
                final City city = row.city;
                ((TextView) convertView).setText(city.getName());
                // Set again on every call, because a recycled view still holds the listener and
                // position of the row it showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mInnerListener.pick(position, city);
                    }
                });
                return convertView;
            }
            case TYPE_LOCATED: {
                // Only the outer layout is recycled; removeAllViews drops the old cells and new
                // ones are inflated every time.
                LinearLayout rowView = (LinearLayout) (convertView != null ? convertView
                        : inflater.inflate(R.layout.citypicker_item_grid, parent, false));
                rowView.removeAllViews();
                TextView cell = newCell(inflater, rowView);
                // SUCCESS with a null city falls to the last branch and shows the retry cell.
                if (mLocateState == CityPicker.SUCCESS && mLocatedCity != null) {
                    cell.setText(mLocatedCity.getName());
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The located city is always reported at position 0.
                            mInnerListener.pick(0, mLocatedCity);
                        }
                    });
                } else if (mLocateState == CityPicker.LOCATING) {
                    cell.setText("正在定位...");
                    cell.setOnClickListener(null);
                } else {
                    cell.setText("定位失败，点击重试");
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mInnerListener.locate();
                        }
                    });
                }
                // one cell in a row of three columns
                for (int i = 1; i < HOT_COLUMNS; i++) {
                    // Two invisible cells keep the located cell one third wide like the hot cells;
                    // INVISIBLE keeps their space where GONE would not.
                    newCell(inflater, rowView).setVisibility(View.INVISIBLE);
                }
                return rowView;
            }
            // Everything not matched above is a hot row.
            default: {
                LinearLayout rowView = (LinearLayout) (convertView != null ? convertView
                        : inflater.inflate(R.layout.citypicker_item_grid, parent, false));
                rowView.removeAllViews();
                // City does not override equals, so this finds the same object in mHotCities; in
                // the second row of nine it gives 3, and the cells report 3, 4 and 5.
                final int firstIndex = mHotCities.indexOf(row.cells.get(0));
                for (int i = 0; i < HOT_COLUMNS; i++) {
                    TextView cell = newCell(inflater, rowView);
                    if (i < row.cells.size()) {
                        final City city = row.cells.get(i);
                        final int index = firstIndex + i;
                        cell.setText(city.getName());
                        cell.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mInnerListener.pick(index, city);
                            }
                        });
                    } else {
                        // Empty slots of a short last row keep their width so its cells line up
                        // with the rows above.
                        cell.setVisibility(View.INVISIBLE);
                    }
                }
                return rowView;
            }
        }
    }

    private TextView newCell(LayoutInflater inflater, LinearLayout rowView) {
        // Inflated against rowView for its layout params, but not attached, so it is added by
        // hand.
        TextView cell = (TextView) inflater.inflate(R.layout.citypicker_item_grid_cell, rowView, false);
        rowView.addView(cell);
        return cell;
    }
}
