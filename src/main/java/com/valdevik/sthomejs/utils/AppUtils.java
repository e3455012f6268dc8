/*
 * Reads this app's version name from the package manager.
 */
package com.valdevik.sthomejs.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }


    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is rethrown unchecked, so callers need no try block when
            // looking up the app's own package.
            throw new IllegalStateException(e);
        }
    }
}
