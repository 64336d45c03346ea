/*
 * Keeps the flag in a static field only, so it starts true in each new process and is shared by
 * every screen.
 */
package com.renvenix.x431pro.utils;

import android.content.Context;

/**
 * Whether the menu button of the screens' headers may go back to the home screen.
 */
public class MenuUtils {

    private static boolean menuEnabled = true;

    public static void setMenuEnabled(Context context, boolean enabled) {
        menuEnabled = enabled;
    }

    public static boolean isMenuEnabled(Context context) {
        return menuEnabled;
    }
}
