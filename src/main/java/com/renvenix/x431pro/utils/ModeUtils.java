/*
 * Stores the mode as a boolean under AppConfig.KEY_RECORD_MODE in SettingsStore; nothing here
 * reads or checks it.
 */
package com.renvenix.x431pro.utils;

import android.content.Context;

import com.renvenix.core.config.SettingsStore;
import com.renvenix.x431pro.app.AppConfig;

public class ModeUtils {

    /** Keeps whether the tablet is in the records mode (true) or the cloud diagnosis runs (false). */
    public static void setState(Context context, boolean recordMode) {
        SettingsStore.getInstance(context).putBoolean(AppConfig.KEY_RECORD_MODE, recordMode);
    }
}
