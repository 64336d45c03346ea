/*
 * Reuses the core settings store under this package's name and adds nothing; its constructor is
 * private.
 */
package com.renvenix.common.config;

import android.content.Context;

/**
 * The app's settings; see com.renvenix.core.config.SettingsStore.
 */
public class SettingsStore extends com.renvenix.core.config.SettingsStore {

    private SettingsStore(Context context) {
        super(context);
    }
}
