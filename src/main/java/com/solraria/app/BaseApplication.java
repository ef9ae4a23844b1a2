package com.solraria.app;

import android.app.Application;

/**
 * The app's Application. It keeps itself as a static instance so helpers without a Context of
 * their own (Session, SharedPreferencesUtil) can reach the app's preferences. getInstance()
 * returns null until onCreate has run.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
