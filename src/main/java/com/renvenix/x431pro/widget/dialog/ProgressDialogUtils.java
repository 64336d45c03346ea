/*
 * Resource-id wrappers over LoadingDialog; the string is looked up on the calling thread before
 * show is handed on.
 */
package com.renvenix.x431pro.widget.dialog;

import android.content.Context;

public class ProgressDialogUtils extends LoadingDialog {

    public static void showProgress(Context context, int messageRes) {
        show(context, context.getString(messageRes));
    }

    public static void dismissProgress(Context context) {
        dismiss(context);
    }
}
