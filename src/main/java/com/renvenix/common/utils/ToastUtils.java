/*
 * Gives the core toast helpers this package's names: showLongToast uses the long duration, and
 * showToast and showToastText use the short one.
 */
package com.renvenix.common.utils;

import android.content.Context;

import com.renvenix.core.util.ToastUtil;

public class ToastUtils extends ToastUtil {

    public static void showLongToast(Context context, int resId) {
        showLong(context, resId);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastText(Context context, String text) {
        show(context, text);
    }
}
