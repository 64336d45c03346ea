/*
 * Offers shortToast, which shows a string resource as a short toast through ToastUtil.
 */
package com.renvenix.diagnosemodule.wiget;

import android.content.Context;

import com.renvenix.core.util.ToastUtil;

public class NToast extends ToastUtil {

    public static void shortToast(Context context, int resId) {
        show(context, resId);
    }
}
