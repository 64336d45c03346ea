/*
 * Keeps a single static ProgressDialog: show first dismisses any earlier one, so at most one is
 * open, and both calls move onto the main thread when made from elsewhere.
 */
package com.renvenix.x431pro.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The one loading dialog of the app; the other loading and progress helpers hand on to it. It may
 * be shown and dismissed from any thread.
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(final Context context, final String message) {
        // Off the main thread, the call is reposted to the main looper and returns at once, so the
        // dialog appears only after show has returned.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, message);
                }
            });
            return;
        }
        dismiss(context);
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Back cannot close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss(final Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismiss(context);
                }
            });
            return;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The field is cleared even when the dialog was no longer showing, so the next show
            // starts fresh.
            dialog = null;
        }
    }
}
