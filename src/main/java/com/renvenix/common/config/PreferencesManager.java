/*
 * Reuses the core settings store under this package's name and adds no behaviour of its own.
 */
package com.renvenix.common.config;

import android.content.Context;

/**
 * The app's settings; see com.renvenix.core.config.SettingsStore.
 */
public class PreferencesManager extends com.renvenix.core.config.SettingsStore {

    private PreferencesManager(Context context) {
        super(context);
    }
}
