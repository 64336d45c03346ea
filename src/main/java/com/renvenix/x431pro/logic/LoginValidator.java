/*
 * Log-in check for callers that pass a check type; every type gives the same answer.
 */
package com.renvenix.x431pro.logic;

import android.content.Context;

import com.renvenix.x431pro.utils.NetworkUtils;

public class LoginValidator {

    /** True when the user is logged in; the check type is not used. */
    public static boolean check(Context context, int type) {
        return NetworkUtils.isLogin(context);
    }
}
