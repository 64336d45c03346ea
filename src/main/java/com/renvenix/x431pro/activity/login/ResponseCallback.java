/*
 * Base callback told of a successful request by its code; the default onSuccess does nothing, so
 * subclasses override only what they need.
 */
package com.renvenix.x431pro.activity.login;

import android.content.Context;

/**
 * Told when a request made for it, as the log-in (502), succeeded.
 */
public class ResponseCallback {

    protected final Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    public void onSuccess(int requestCode, Object result) {
    }
}
