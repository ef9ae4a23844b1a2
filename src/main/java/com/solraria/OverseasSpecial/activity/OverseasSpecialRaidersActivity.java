package com.solraria.OverseasSpecial.activity;

import androidx.fragment.app.Fragment;

import com.solraria.OverseasSpecial.fragment.OverseasSpecialRaidersFragment;
import com.solraria.R;

/**
 * 攻略 of the overseas discoveries: one OverseasSpecialRaidersFragment tab per guide category. The int
 * extra "index" picks the tab; tab i shows category categoryIds[i] (OverseasSpecialFindListAdapter
 * sends category "4" as index 0 and "5" as index 1), passed to the fragment as String "id".
 */
public class OverseasSpecialRaidersActivity extends OverseasSpecialNewsActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_overseasspecialraiders;
    }

    @Override
    protected String[] titles() {
        return new String[]{"就医攻略", "出行攻略"};
    }

    @Override
    protected String[] categoryIds() {
        return new String[]{"4", "5"};
    }

    @Override
    protected Fragment newFragment() {
        return new OverseasSpecialRaidersFragment();
    }
}
