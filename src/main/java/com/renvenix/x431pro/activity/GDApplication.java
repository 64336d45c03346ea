/*
 * The application class; its only addition is isTestMode, which always returns false here.
 */
package com.renvenix.x431pro.activity;

import android.app.Application;

public class GDApplication extends Application {

    /**
     * Test mode orders with a fixed serial number instead of the tablet's own. Off as shipped.
     */
    public static boolean isTestMode() {
        return false;
    }
}
