/*
 * Shows a TipDialog with the title, message and cancelable flag the caller gives, plus a confirm
 * button with no listener; the fragment passed to the constructor is not stored.
 */
package com.renvenix.x431pro.activity.diagnose;

import android.content.Context;

import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.widget.dialog.TipDialog;

/**
 * Tells the user that the engine found no car info for the VIN.
 */
class CarInfoFailedDialog {

    CarInfoFailedDialog(CloudDiagnoseFragment fragment) {
    }

    void showDialog(Context context, int titleRes, int messageRes, boolean cancelable) {
        TipDialog dialog = new TipDialog(context, titleRes, messageRes, cancelable, (byte) 0);
        dialog.setPositiveButton(R.string.btn_confirm, null);
        dialog.show();
    }
}
