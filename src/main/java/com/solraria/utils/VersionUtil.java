/*
 * Reads the app's own PackageInfo from the PackageManager to get its versionName.
 */
package com.solraria.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtil {

    /**
     * The app's versionName, e.g. "1.2.3"; "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // When the package sets no versionName the value is null, and it becomes "" just as it
            // does on a failed lookup.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
