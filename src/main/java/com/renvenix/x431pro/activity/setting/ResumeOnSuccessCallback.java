/*
 * Extends the shared response callback. Besides its base handling, a successful log-in answer with
 * a non-null result reloads the host's settings page through onResume.
 */
package com.renvenix.x431pro.activity.setting;

import android.content.Context;

import com.renvenix.x431pro.activity.login.LoginDialogHelper;
import com.renvenix.x431pro.activity.login.ResponseCallback;

/**
 * Reloads the settings page when the log-in request succeeds.
 */
final class ResumeOnSuccessCallback extends ResponseCallback {
    final SettingsHost owner;

    ResumeOnSuccessCallback(SettingsHost settingsHost, Context context) {
        super(context);
        owner = settingsHost;
    }

    @Override
    public final void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // Any request code other than the log-in one, and a log-in with a null result, gets only
        // the base handling.
        switch (requestCode) {
            case LoginDialogHelper.LOGIN:
                super.onSuccess(requestCode, result);
                if (result != null) {
                    this.owner.settingsPage.onResume();
                }
                break;
            default:
                break;
        }
    }
}
