package com.amap.api.navi;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the unserved library com.amap.api:navi-3dmap (AmapNaviPage): the only served
 * navigation artifact bundles an Arm-only map renderer and a clashing copy of the location SDK,
 * so route navigation cannot run here; showRouteActivity says so instead of opening a route.
 */
public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /** callback stands for the library's navigation info callback; the code passes null. */
    public void showRouteActivity(Context context, AmapNaviParams params, Object callback) {
        Toast.makeText(context, "此设备暂不支持路线导航", Toast.LENGTH_SHORT).show();
    }
}
