package com.solraria.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the same "session" preferences file that Session reads directly, so a value
 * saved here (token, member id, session id) is what Session's getters reload.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Session.SESSION_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }
}
