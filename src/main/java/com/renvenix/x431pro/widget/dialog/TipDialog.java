/*
 * Fills the dialog_tip layout with a title and a message at construction; setPositiveButton and
 * setNegativeButton then label and show a button and attach a click handler that may close the
 * dialog before calling the caller's listener. The resource-id constructor resolves both strings
 * through the context and delegates to the string one.
 */
package com.renvenix.x431pro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvenix.x431.EV.R;

/**
 * The app's dialog: a title, a message and up to two buttons. The other dialogs build on it.
 */
public class TipDialog extends Dialog {

    /**
     * A dialog that back and touches outside close only when cancelable; style is not used.
     */
    public TipDialog(Context context, String title, String message, boolean cancelable, byte style) {
        super(context);
        // The content view must be set before the findViewById calls below, which would otherwise
        // find nothing.
        setContentView(R.layout.dialog_tip);
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
    }

    public TipDialog(Context context, int titleRes, int messageRes, boolean cancelable, byte style) {
        this(context, context.getString(titleRes), context.getString(messageRes), cancelable, style);
    }

    public void setPositiveButton(int textRes, View.OnClickListener listener) {
        // This short form always closes the dialog on a click.
        setPositiveButton(textRes, true, listener);
    }

    /**
     * Shows the button; a click closes the dialog when dismiss is true, then runs the listener.
     */
    public void setPositiveButton(int textRes, boolean dismiss, View.OnClickListener listener) {
        setButton(R.id.btn_dialog_positive, textRes, dismiss, listener);
    }

    public void setNegativeButton(int textRes, boolean dismiss, View.OnClickListener listener) {
        setButton(R.id.btn_dialog_negative, textRes, dismiss, listener);
    }

    private void setButton(int id, int textRes, final boolean dismiss, final View.OnClickListener listener) {
        Button button = (Button) findViewById(id);
        button.setText(textRes);
        // Made visible here, whatever visibility the layout gave the button.
        button.setVisibility(View.VISIBLE);
        // Each call replaces the button's earlier handler, so setting a button twice keeps only
        // the last listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismiss) {
                    dismiss();
                }
                if (listener != null) {
                    // The listener receives the clicked Button as its view; with a null listener,
                    // the click does only the dismiss, if any.
                    listener.onClick(v);
                }
            }
        });
    }
}
