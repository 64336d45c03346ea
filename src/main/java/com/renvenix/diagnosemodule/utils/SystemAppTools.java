/*
 * Checks whether a package is installed by asking PackageManager for its info with no flags.
 */
package com.renvenix.diagnosemodule.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemAppTools {

    /**
     * True when the app of that package is installed.
     */
    public static boolean getAppsIsExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
