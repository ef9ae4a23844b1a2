/*
 * Checks whether three map apps are installed, converts coordinates between the BD-09 and GCJ-02
 * systems, and starts route planning in one app. Each open method builds a URI string, adds the
 * start only when slat is non-zero, and fires an ACTION_VIEW intent pinned to one package from the
 * PN_ constants. If that app is absent, startActivity throws ActivityNotFoundException, so the
 * matching is*Installed check belongs first. Only the BD-09 route converts its input; the other
 * two pass coordinates through as given.
 */
package com.solraria.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.solraria.app.BaseApplication;


public class MapUtil {

    /**
     * These package names serve both the install checks and setPackage on each navigation intent.
     */
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 判断高德地图是否安装
     *
     * @return true 为安装 false 未安装
     */
    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    /**
     * 判断百度地图是否安装
     *
     * @return true 为安装 false 未安装
     */
    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    /**
     *
     * 判断腾讯地图是否安装
     *
     * @return true 为安装 false 未安装
     */
    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    /**
     * Counts an app as installed when the package manager knows the package (the manifest's
     * queries make the map apps visible to it).
     */
    private static boolean isInstallPackage(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, so reaching the
            // next line means the package is present; flags 0 requests no extra details.
            BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 百度坐标转高德
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gd_lat_lon = new double[2];
        // PI here is pi*3000/180 and scales the small sine and cosine corrections; index 0 of the
        // result gets the longitude (x) and index 1 the latitude (y).
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

    /**
     * 高德转百度
     */
    private static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        // Reverses bdToGaoDe by applying the corrections first and adding the 0.0065/0.006 offsets
        // last; input and output are both longitude first, which is why openBaiDuNavi reads
        // slocation[1] as latitude.
        double[] bd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }

    /**
     * 将BD-09坐标转换成GCJ-02坐标
     */
    public static LatLng BD09ToGCJ02(LatLng bd_lat_lon) {
        // The offsets come off before the polar step, the reverse order of GCJ02ToBD09; the LatLng
        // result is built latitude first.
        final double x = bd_lat_lon.longitude - 0.0065, y = bd_lat_lon.latitude - 0.006;
        final double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * (3.14159265358979324 * 3000.0 / 180.0));
        final double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * (3.14159265358979324 * 3000.0 / 180.0));
        double lat = (z * Math.sin(theta));
        double lon = (z * Math.cos(theta));
        return new LatLng(lat, lon);
    }

    /**
     * 将GCJ-02坐标转换成BD-09坐标
     */
    public static LatLng GCJ02ToBD09(LatLng gcj02) {
        // Radius z is nudged by a latitude-driven sine term and angle theta by a longitude-driven
        // cosine term before the offsets are added back.
        final double z = Math.sqrt(gcj02.longitude * gcj02.longitude + gcj02.latitude * gcj02.latitude) + 0.00002 * Math.sin(gcj02.latitude * (3.14159265358979324 * 3000.0 / 180.0));
        final double theta = Math.atan2(gcj02.latitude, gcj02.longitude) + 0.000003 * Math.cos(gcj02.longitude * (3.14159265358979324 * 3000.0 / 180.0));
        double lat = z * Math.sin(theta) + 0.006;
        double lon = z * Math.cos(theta) + 0.0065;
        return new LatLng(lat, lon);
    }

    /**
     * 高德地图路线导航
     *
     * @param context
     * @param slat      起点纬度 slat=39.98871&slon=116.47532
     * @param slon      起点经度
     * @param sName     起点名称
     * @param lat       终点纬度
     * @param lon       终点经度
     * @param dName     终点名称
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sName, double lat, double lon,
                                     String dName) {
        StringBuilder builder = new StringBuilder("amapuri://route/plan?sourceApplication=sampleapp");
        // A start latitude of exactly 0 counts as no start, so the URI then holds only the
        // destination, even for a start on the equator.
        if (slat != 0) {
            builder.append("&sname=").append(sName).append("&slat=").append(slat).append("&slon=").append(slon);
        }
        String url = builder.append("&dlat=")
                .append(lat)
                .append("&dlon=")
                .append(lon)
                .append("&dname=").append(dName).append("&dev=0")
                .append("&t=0")
                .toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 腾讯地图路线导航
     *
     * @param context
     * @param slat      起点纬度 fromcoord=39.98871,116.47532
     * @param slon      起点经度
     * @param sName     起点名称
     * @param lat       终点纬度
     * @param lon       终点经度
     * @param dName     终点名称
     */
    public static void openTencentMap(Context context, double slat, double slon, String sName, double lat, double lon,
                                      String dName) {
        StringBuilder builder = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=samplecorp");
        if (slat != 0) {
            // Coordinates go in as one pair, e.g. fromcoord=39.98871,116.47532.
            builder.append("&from=").append(sName).append("&fromcoord=").append(slat).append(",").append(slon);
        }
        String url = builder.append("&to=").append(dName).append("&tocoord=").append(lat).append(",").append(lon).toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 百度地图路线导航api
     *
     * @param context
     * @param slat      起点纬度 origin=latlng:39.98871,116.47532|name:天安门
     * @param slon      起点经度
     * @param sName     起点名称
     * @param lat       终点纬度
     * @param lon       终点经度
     * @param dName     终点名称
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sName, double lat, double lon,
                                     String dName) {
        LatLng destLatLng;//高德转百度坐标
        // The destination is turned from GCJ-02 into BD-09 first, so callers pass the same GCJ-02
        // values as for the other apps.
        destLatLng = GCJ02ToBD09(new LatLng(lat, lon));
        lat = destLatLng.latitude;
        lon = destLatLng.longitude;

        StringBuilder builder = new StringBuilder("baidumap://map/direction?mode=driving&");
        if (slat != 0) {
            // The start is converted only when present.
            double[] slocation = gaoDeToBaidu(slon, slat);//高德转百度坐标
            slat = slocation[1];
            slon = slocation[0];
            builder.append("origin=latlng:").append(slat).append(",").append(slon).append("|name:").append(sName);
        }
        String url = builder.append("&destination=latlng:")
                .append(lat)
                .append(",")
                .append(lon)
                .append("|name:")
                .append(dName).toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

}
