/*
 * Contract for a child fragment that gets its parent activity's results and key events, reporting
 * a long callback id.
 */
package com.renvenix.x431pro.activity.golo.callback;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * A fragment that takes its activity's results and key events.
 */
public interface ChildFragmentCallback {

    long getCallbackId();

    /** True when the key event was used up. */
    boolean onParentKeyEvent(KeyEvent event);

    void onParentActivityResult(int requestCode, int resultCode, Intent data);
}
