/*
 * Static checks for connectivity, log-in state and click throttling; isLogin counts any non-empty
 * stored token as logged in.
 */
package com.renvenix.x431pro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.renvenix.core.config.SettingsStore;
import com.renvenix.x431pro.app.AppConfig;

public class NetworkUtils {

    /**
     * One timestamp shared by all callers, so a click on one control can block a quick click on
     * another.
     */
    private static long lastClickTime;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, which counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isLogin(Context context) {
        return !StringUtils.isEmpty(SettingsStore.getInstance(context).getString(AppConfig.KEY_TOKEN));
    }

    /**
     * True when the last click that was let through is less than ms ago; else this click is let
     * through.
     */
    public static boolean isFastClick(long ms) {
        long now = SystemClock.elapsedRealtime();
        // With ms 500, a click at 1000 passes and is stored; one at 1300 is refused without being
        // stored; one at 1600 passes again. A stored value of 0 means no click yet.
        if (lastClickTime != 0 && now - lastClickTime < ms) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick(long ms) {
        return isFastClick(ms);
    }
}
