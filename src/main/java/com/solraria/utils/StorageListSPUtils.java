package com.solraria.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores lists of strings (e.g. search history) as JSON arrays in a named preferences file.
 */
public class StorageListSPUtils {

    private SharedPreferences preferences;

    public StorageListSPUtils(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void saveDataList(String key, List<String> dataList) {
        if (dataList == null) {
            return;
        }
        preferences.edit().putString(key, JSON.toJSONString(dataList)).commit();
    }

    /**
     * The stored list, or an empty list when nothing is stored under key.
     */
    public List<String> loadDataList(String key) {
        String json = preferences.getString(key, null);
        List<String> dataList = new ArrayList<>();
        if (json == null || json.length() == 0) {
            return dataList;
        }
        List<String> stored = JSON.parseArray(json, String.class);
        if (stored != null) {
            dataList.addAll(stored);
        }
        return dataList;
    }

    public void removeDateList(String key) {
        preferences.edit().remove(key).commit();
    }
}
