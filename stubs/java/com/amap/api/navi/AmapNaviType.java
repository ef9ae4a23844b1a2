package com.amap.api.navi;

/**
 * Stand-in for the unserved library com.amap.api:navi-3dmap (AmapNaviType): the travel mode of a
 * route; the served artifact cannot load here (Arm-only renderer), see AmapNaviPage.
 */
public enum AmapNaviType {
    DRIVER
}
