package com.solraria.OverseasSpecial.adapter;

import android.app.Activity;
import android.content.Context;

import com.solraria.R;

/**
 * 机构环境: a horizontal strip of the organ's environment photos (one URL per row), wider than the
 * aptitude images. A tap goes to the OnItemClickListener with the tapped view and position.
 */
public class InstitutionalEnvironmentAdapter extends AptitudeAdapter {

    public InstitutionalEnvironmentAdapter(Context mContext, Activity activity) {
        super(mContext, activity);
    }

    @Override
    protected int itemLayout() {
        return R.layout.institutionalenvironment_recy_item;
    }
}
