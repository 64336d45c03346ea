/*
 * A cancelable TipDialog built from title and message resources, with no buttons set.
 */
package com.renvenix.x431pro.widget.dialog;

import android.content.Context;

public class MessageDialog extends TipDialog {

    public MessageDialog(Context context, int titleRes, int messageRes) {
        super(context, titleRes, messageRes, true, (byte) 0);
    }
}
