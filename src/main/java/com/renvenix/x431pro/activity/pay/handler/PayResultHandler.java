/*
 * Turns a payment result status into a toast for the user.
 */
package com.renvenix.x431pro.activity.pay.handler;

import android.content.Context;

import com.renvenix.core.util.ToastUtil;
import com.renvenix.x431.EV.R;

public class PayResultHandler {

    /**
     * Tells the user what the payment's result status means: "9000" is paid, any other status
     * leaves the order unpaid.
     */
    public static void handlePayResult(Context context, String resultStatus) {
        // The constant comes first in equals, so a null status counts as unpaid; for example
        // "6001" shows the unpaid text with 6001 filled in.
        ToastUtil.show(context, "9000".equals(resultStatus) ? context.getString(R.string.pay_result_paid)
                : context.getString(R.string.pay_result_unpaid, resultStatus));
    }
}
