/*
 * Receives the asynchronous Alipay result for ChoicePayModeActivity. It clears the activity's
 * paying flag and passes the status string to PayResultHandler when the activity has a context. It
 * calls onAlipaySuccess only when the status equals "9000".
 */
package com.renvenix.x431pro.activity.pay;

import android.text.TextUtils;
import android.util.Log;

import com.renvenix.golo3.callback.AsyncResult;
import com.renvenix.golo3.callback.ResultCallback;
import com.renvenix.x431pro.activity.pay.handler.PayResultHandler;

final class AlipayResultListener extends ResultCallback {
    final ChoicePayModeActivity activity;

    AlipayResultListener(ChoicePayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(AsyncResult<?> asyncResult) {
        activity.isPaying = false;
        // The cast expects data to be a String or null; TextUtils.equals below returns false for
        // null.
        String resultStatus = (String) asyncResult.data;
        if (activity.context != null) {
            PayResultHandler.handlePayResult(activity.context, resultStatus);
        }
        if (TextUtils.equals(resultStatus, "9000")) {
            Log.i("PayLog", "alipayListener_sucess");
            activity.onAlipaySuccess();
        }
    }
}
