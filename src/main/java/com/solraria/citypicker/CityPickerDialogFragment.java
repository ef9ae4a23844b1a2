/*
 * Builds the picker's dialog from settings that CityPicker pushes in before show(), keeps one
 * pinyin-sorted list of every city, hands it to CityListAdapter and narrows it as the search box
 * changes. The dialog is also the adapter's InnerListener: rows call pick() or locate(), and
 * these, like a cancel, are passed on to the OnPickListener. The locate state moves between
 * LOCATING, SUCCESS and FAILURE through setLocatedCity, locationChanged and locate, and each
 * change reaches the adapter once the view exists. When no city was given, onStart asks the
 * listener for a location once per fragment instance.
 */
package com.solraria.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solraria.R;
import com.solraria.citypicker.adapter.CityListAdapter;
import com.solraria.citypicker.adapter.OnPickListener;
import com.solraria.citypicker.model.City;
import com.solraria.citypicker.model.HotCity;
import com.solraria.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The city picker's full-screen dialog: search box, located city, hot cities and every city
 * grouped by the first letter of its pinyin.
 */
public class CityPickerDialogFragment extends DialogFragment implements CityListAdapter.InnerListener {

    /**
     * 0 means no window animation: onStart applies only a non-zero style, and CityPicker passes 0
     * when animation is off.
     */
    private int mAnimStyle;
    private LocatedCity mLocatedCity;
    private int mLocateState = CityPicker.LOCATING;
    private List<HotCity> mHotCities;
    private OnPickListener mOnPickListener;
    /**
     * Filled and sorted once in onCreate; filter only reads it and builds new lists from it.
     */
    private final List<City> mAllCities = new ArrayList<>();
    private CityListAdapter mAdapter;
    private TextView mEmptyView;
    /**
     * Set by the first pick so a second tap before the dialog is gone cannot report a second city.
     */
    private boolean mPicked;
    private boolean mAutoLocated;

    void setAnimationStyle(int animStyle) {
        mAnimStyle = animStyle;
    }

    void setLocatedCity(LocatedCity locatedCity) {
        mLocatedCity = locatedCity;
        // A null city starts the dialog in LOCATING, which makes onStart call onLocate and the
        // located cell read as in progress.
        mLocateState = locatedCity == null ? CityPicker.LOCATING : CityPicker.SUCCESS;
    }

    void setHotCities(List<HotCity> hotCities) {
        mHotCities = hotCities;
    }

    void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Only null gets the built-in nine cities; an empty list is kept, and the adapter then
        // shows no hot block.
        if (mHotCities == null) {
            mHotCities = new ArrayList<>();
            mHotCities.add(new HotCity("北京", "北京", "101010100"));
            mHotCities.add(new HotCity("上海", "上海", "101020100"));
            mHotCities.add(new HotCity("广州", "广东", "101280101"));
            mHotCities.add(new HotCity("深圳", "广东", "101280601"));
            mHotCities.add(new HotCity("天津", "天津", "101030100"));
            mHotCities.add(new HotCity("杭州", "浙江", "101210101"));
            mHotCities.add(new HotCity("南京", "江苏", "101190101"));
            mHotCities.add(new HotCity("成都", "四川", "101270101"));
            mHotCities.add(new HotCity("武汉", "湖北", "101200101"));
        }
        for (String line : getResources().getStringArray(R.array.citypicker_all_cities)) {
            // Each entry is split into name, province, pinyin and code in that order; an entry
            // with fewer than four fields throws ArrayIndexOutOfBoundsException here.
            String[] parts = line.split(",");
            mAllCities.add(new City(parts[0], parts[1], parts[2], parts[3]));
        }
        // The adapter opens a section title whenever the first letter changes, so sorting by
        // pinyin is what keeps each letter in one block.
        Collections.sort(mAllCities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.citypicker_dialog, container, false);
        mEmptyView = (TextView) view.findViewById(R.id.citypicker_empty);
        ListView listView = (ListView) view.findViewById(R.id.citypicker_list);
        mAdapter = new CityListAdapter(getContext(), this);
        mAdapter.setLocation(mLocatedCity, mLocateState);
        mAdapter.setHotCities(mHotCities);
        // false selects full mode, with the located and hot blocks and section titles.
        mAdapter.setCities(mAllCities, false);
        listView.setAdapter(mAdapter);

        view.findViewById(R.id.citypicker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not go through onCancel, so the button reports the cancel itself.
                dismiss();
                if (mOnPickListener != null) {
                    mOnPickListener.onCancel();
                }
            }
        });
        EditText search = (EditText) view.findViewById(R.id.citypicker_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a blank or space-only box count as empty and restore the full
                // list.
                filter(s.toString().trim());
            }
        });
        return view;
    }

    /**
     * Keeps the cities whose name, pinyin or province contains the keyword; an empty keyword
     * brings back the full list with the located and hot blocks.
     */
    private void filter(String keyword) {
        if (keyword.length() == 0) {
            mAdapter.setCities(mAllCities, false);
            mEmptyView.setVisibility(View.GONE);
            return;
        }
        // Name and province are matched with the keyword as typed, pinyin by prefix with the
        // lowercased key: "Bei" tests pinyin against "bei" but names against "Bei".
        String key = keyword.toLowerCase(Locale.ENGLISH);
        List<City> result = new ArrayList<>();
        for (City city : mAllCities) {
            if (city.getName().contains(keyword) || city.getPinyin().startsWith(key)
                    || city.getProvince().contains(keyword)) {
                result.add(city);
            }
        }
        // true selects search mode: only the matching city rows, with no titles and no located or
        // hot blocks.
        mAdapter.setCities(result, true);
        mEmptyView.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Fills the screen on a white background instead of the usual floating dialog window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
        }
        // With no located city given, the picker asks for one once, as it opens.
        if (!mAutoLocated && mLocateState == CityPicker.LOCATING && mOnPickListener != null) {
            // Set before the call so that a later onStart, such as on return from another screen,
            // does not ask again.
            mAutoLocated = true;
            mOnPickListener.onLocate();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Reached when the dialog is cancelled by back or a touch outside, not by dismiss().
        super.onCancel(dialog);
        if (mOnPickListener != null) {
            mOnPickListener.onCancel();
        }
    }

    /**
     * A location result from CityPicker.locateComplete. A city without a name counts as a
     * failure.
     */
    void locationChanged(LocatedCity location, int state) {
        // Example: SUCCESS with an empty name stores FAILURE and keeps the earlier mLocatedCity,
        // which the adapter shows only on SUCCESS.
        if (state == CityPicker.SUCCESS && location != null && location.getName() != null
                && location.getName().length() > 0) {
            mLocatedCity = location;
            mLocateState = CityPicker.SUCCESS;
        } else {
            mLocateState = CityPicker.FAILURE;
        }
        // The adapter is null before onCreateView; the stored state is handed to it there.
        if (mAdapter != null) {
            mAdapter.setLocation(mLocatedCity, mLocateState);
        }
    }

    @Override
    public void pick(int position, City data) {
        if (mPicked) {
            return;
        }
        mPicked = true;
        // Dismisses before calling the listener, so the pick is reported after the dialog is asked
        // to close.
        dismiss();
        if (mOnPickListener != null) {
            mOnPickListener.onPick(position, data);
        }
    }

    @Override
    public void locate() {
        // Reached from the failure cell: the cell turns back to locating, and the answer is
        // expected through CityPicker.locateComplete, which calls locationChanged.
        mLocateState = CityPicker.LOCATING;
        mAdapter.setLocation(mLocatedCity, mLocateState);
        if (mOnPickListener != null) {
            mOnPickListener.onLocate();
        }
    }
}
