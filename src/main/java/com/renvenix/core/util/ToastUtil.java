/*
 * Shows toasts from a resource id or from text. The int overload of show resolves the string and
 * passes it to the text overload, while showLong gives the id to Toast directly with LENGTH_LONG.
 */
package com.renvenix.core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts; the other toast helpers hand on to it.
 */
public class ToastUtil {

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
