/*
 * Fixed title and text; the one confirm button has no listener, so clicking it only closes the
 * dialog.
 */
package com.renvenix.x431pro.widget.dialog;

import android.content.Context;

import com.renvenix.x431.EV.R;

/**
 * Tells the user that the linked printer does not answer.
 */
public class PrintTipDialog extends TipDialog {

    public PrintTipDialog(Context context) {
        super(context, R.string.dialog_title_default, R.string.print_tip, true, (byte) 0);
        setPositiveButton(R.string.btn_confirm, null);
    }
}
