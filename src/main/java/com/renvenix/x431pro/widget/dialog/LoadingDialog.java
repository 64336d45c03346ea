package com.renvenix.x431pro.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the app; the other loading and progress helpers hand on to it.
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        dismiss(context);
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss(Context context) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
