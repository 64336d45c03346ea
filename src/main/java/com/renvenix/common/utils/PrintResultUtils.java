/*
 * Turns a printer result code into a short toast: 0 shows print_success, and any other value is
 * formatted into print_failure.
 */
package com.renvenix.common.utils;

import android.content.Context;

import com.renvenix.core.util.ToastUtil;
import com.renvenix.x431.EV.R;

public class PrintResultUtils {

    /** Tells the user the printer's result: 0 is printed. */
    public static void showPrintResult(Context context, int result) {
        // For example, result 3 shows print_failure with 3 as its format argument.
        ToastUtil.show(context, result == 0 ? context.getString(R.string.print_success)
                : context.getString(R.string.print_failure, result));
    }
}
