/*
 * Toast helpers for this package: text and resource toasts are short, while showErrorToast uses
 * the long duration.
 */
package com.renvenix.framework.utils;

import android.content.Context;

import com.renvenix.core.util.ToastUtil;

public class ToastHelper extends ToastUtil {

    public static void showTextToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showErrorToast(Context context, int resId) {
        showLong(context, resId);
    }
}
