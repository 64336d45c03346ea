/*
 * Main-thread handler that, on message 0, resets the history detail screen's print and
 * go-to-diagnosis buttons to their normal background, icon and label colour. It looks up the
 * fragment's current activity each time and finds the views in it.
 */
package com.renvenix.x431pro.activity.history;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenix.x431.EV.R;

/**
 * Message 0, after printing, puts the print and go-to-diagnosis buttons back to their resting
 * look; with the go-to-diagnosis button hidden their look is left alone.
 */
final class HistoryDetailHandler extends Handler {

    private final HistoryDetailFragment fragment;

    HistoryDetailHandler(HistoryDetailFragment fragment) {
        // Bound to the main looper so the view changes run on the UI thread even when the message
        // is sent from a worker thread.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Fetched per message; a fragment no longer attached gives null and the message is
        // dropped.
        Activity activity = fragment.getActivity();
        if (msg.what != 0 || activity == null || activity.findViewById(R.id.btn_gotoDiag).getVisibility() != View.VISIBLE) {
            return;
        }
        // Go-to-diagnosis button: normal background, quick-entry icon and white label.
        activity.findViewById(R.id.btn_gotoDiag).setBackgroundResource(R.drawable.goto_bg_normal);
        ((ImageView) activity.findViewById(R.id.image_goto_diagnose)).setImageResource(R.drawable.quick_into);
        ((TextView) activity.findViewById(R.id.text_goto_diagnose)).setTextColor(activity.getResources().getColor(R.color.white));
        // Print button: normal background, black icon and black label.
        activity.findViewById(R.id.btn_history_diag_print).setBackgroundResource(R.drawable.print_bg_normal);
        ((ImageView) activity.findViewById(R.id.image_print)).setImageResource(R.drawable.print_image_black);
        ((TextView) activity.findViewById(R.id.text_print)).setTextColor(activity.getResources().getColor(R.color.black));
    }
}
