package com.solraria.activity;

import com.solraria.R;

/**
 * 云店主: the cloud shopkeeper's customers who are cloud VIPs themselves, the "cloudVip" list of
 * SHARECONSUMERMANAGE (CustomerManagementActivity shows the same list as its first tab).
 */
public class CloudVipcustomerMangementActivity extends GeneralUsercustomerMangementActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cloudvipcustomermangement;
    }

    @Override
    protected String listKey() {
        return "cloudVip";
    }

    @Override
    protected String label() {
        return "云店主";
    }
}
