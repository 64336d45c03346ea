/*
 * Static helpers that keep no state between calls: a serial number format check, a tip dialog
 * asking for a package's software download, date formatting and an installed-app test.
 */
package com.renvenix.x431pro.utils;

import android.app.Activity;
import android.content.Context;

import com.renvenix.diagnosemodule.utils.SystemAppTools;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.utils.electricvehicle.LocalizedNameProvider;
import com.renvenix.x431pro.widget.dialog.TipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /** A serial number of the tablet's devices has twelve digits. */
    public static boolean isSerialNoInvalid(String serialNo, Context context) {
        // matches must cover the whole text, so "123456789012" passes while null, eleven digits or
        // "12345678901A" fail.
        return serialNo == null || !serialNo.matches("\\d{12}");
    }

    /** Tells the user to download the package's software first. */
    public static void showDownloadSoftTip(Activity activity, String softPackageId) {
        // The package id becomes a name through LocalizedNameProvider, which falls back to the id
        // itself when no string resource has that name.
        TipDialog tip = new TipDialog(activity, activity.getString(R.string.dialog_title_default),
                activity.getString(R.string.download_soft_tip,
                        LocalizedNameProvider.getInstance(activity).getName(softPackageId)), true, (byte) 0);
        tip.setPositiveButton(R.string.btn_confirm, null);
        tip.show();
    }

    /** As "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(long ms) {
        return formatDateTimeWithPattern(ms, "yyyy-MM-dd HH:mm");
    }

    public static String formatDateTimeWithPattern(long ms, String pattern) {
        // Makes a new formatter per call, using the device's default time zone. For example, 0 ms
        // formats as "1970-01-01 00:00" when that zone is UTC.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(ms));
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return SystemAppTools.getAppsIsExist(context, packageName);
    }
}
