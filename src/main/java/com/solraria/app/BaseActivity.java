package com.solraria.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout given by getLayoutResId, binds the ButterKnife
 * fields and click handlers, then hands over to postOnCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        postOnCreate();
    }

    /**
     * The layout of the screen.
     */
    protected abstract int getLayoutResId();

    /**
     * Runs at the end of onCreate, once the content view is set and the views are bound.
     */
    protected abstract void postOnCreate();
}
