package com.solraria.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solraria.R;
import com.solraria.citypicker.adapter.OnPickListener;
import com.solraria.citypicker.model.HotCity;
import com.solraria.citypicker.model.LocatedCity;

import java.util.List;

/**
 * Builder that opens the full-screen city picker dialog:
 * CityPicker.from(fragment).setLocatedCity(..).setHotCities(..).setOnPickListener(..).show().
 * A later CityPicker.from(sameFragment).locateComplete(city, state) updates the dialog showing.
 */
public class CityPicker {

    private static final String TAG = "CityPicker";

    /** 定位状态：定位中 / 定位成功 / 定位失败 */
    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    private final FragmentManager mFragmentManager;
    private boolean enableAnim = false;
    private int mAnimStyle = R.style.DefaultCityPickerAnimation;
    private LocatedCity mLocation;
    private List<HotCity> mHotCities;
    private OnPickListener mOnPickListener;

    private CityPicker(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment.getChildFragmentManager());
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity.getSupportFragmentManager());
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int animStyle) {
        this.mAnimStyle = animStyle;
        return this;
    }

    /**
     * The city to show as located; null shows "正在定位..." and asks the listener's onLocate().
     */
    public CityPicker setLocatedCity(LocatedCity location) {
        this.mLocation = location;
        return this;
    }

    /**
     * The "热门城市" block; null keeps the picker's own list.
     */
    public CityPicker setHotCities(List<HotCity> data) {
        this.mHotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
        return this;
    }

    public void show() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Fragment prev = mFragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.setAnimationStyle(enableAnim ? mAnimStyle : 0);
        fragment.setLocatedCity(mLocation);
        fragment.setHotCities(mHotCities);
        fragment.setOnPickListener(mOnPickListener);
        fragment.show(ft, TAG);
    }

    /**
     * Passes a location result to the picker on screen (state SUCCESS, or anything else for a
     * failure). Does nothing once the picker is closed.
     */
    public void locateComplete(LocatedCity location, int state) {
        Fragment fragment = mFragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) fragment).locationChanged(location, state);
        }
    }
}
