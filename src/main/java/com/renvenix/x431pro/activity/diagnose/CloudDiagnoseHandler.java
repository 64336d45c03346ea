/*
 * Handles main-looper messages for one CloudDiagnoseFragment: a message whose what equals the
 * fragment's msgUpdateView refreshes its vehicle info views, and all other messages are ignored.
 * Creating a handler also records its fragment in the static current.
 */
package com.renvenix.x431pro.activity.diagnose;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The cloud records screen's main-thread handler: its update message shows the loaded records.
 */
final class CloudDiagnoseHandler extends Handler {

    /** The screen last made, which the plate picture goes to. */
    static CloudDiagnoseFragment current;
    private final CloudDiagnoseFragment fragment;

    CloudDiagnoseHandler(CloudDiagnoseFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        // Each new handler replaces current, so the picture goes to the most recently created
        // screen even if an older one is still alive.
        current = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == fragment.msgUpdateView) {
            CloudDiagnoseFragment.updateVehicleInfoViews(fragment);
        }
    }
}
