package com.solraria.citypicker.adapter;

import com.solraria.citypicker.model.City;

/**
 * What the city picker reports: a city picked, a request to (re)locate the device (answer with
 * CityPicker.locateComplete), or the picker closed without a pick.
 */
public interface OnPickListener {

    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
