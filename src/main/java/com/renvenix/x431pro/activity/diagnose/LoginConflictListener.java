/*
 * On click, clears the conflict flag and the saved token in the settings file, then shows the
 * login dialog.
 */
package com.renvenix.x431pro.activity.diagnose;

import android.view.View;

import com.renvenix.core.config.SettingsStore;
import com.renvenix.x431pro.activity.login.LoginDialogHelper;
import com.renvenix.x431pro.app.AppConfig;

/**
 * Confirms the log-in conflict: the session ends and the user logs in again.
 */
final class LoginConflictListener implements View.OnClickListener {

    private final CloudDiagnoseFragment fragment;

    LoginConflictListener(CloudDiagnoseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A new store is made on each click, but it opens the same settings file, so every other
        // store sees these writes.
        SettingsStore store = SettingsStore.getInstance(fragment.mContext);
        // Each put commits on its own, so the flag and the token are written in two separate
        // steps.
        store.putBoolean("isconflict", false);
        store.putString(AppConfig.KEY_TOKEN, "");
        new LoginDialogHelper(fragment.mContext).showLoginDialog();
    }
}
