/*
 * Sends error and debug messages to android.util.Log at the matching level, under the tag the
 * caller gives.
 */
package com.renvenix.core.util;

import android.util.Log;

/**
 * The app's log; the other log helpers hand on to it.
 */
public class LogUtil {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
