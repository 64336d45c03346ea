/*
 * A cancelable TipDialog whose title is empty and whose message is read from a string resource.
 */
package com.renvenix.x431pro.widget.dialog;

import android.content.Context;

/**
 * A dialog that tells what is in progress.
 */
public class ProgressMessageDialog extends TipDialog {

    public ProgressMessageDialog(Context context, int messageRes) {
        super(context, "", context.getString(messageRes), true, (byte) 0);
    }
}
