/*
 * Contract for a part of a screen that sees the screen's activity results and key events before
 * the screen does, and reports an int id.
 */
package com.renvenix.x431pro.activity.golo.callback;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * A part of a screen that takes the screen's activity results and key events first.
 */
public interface GoloCallback {

    int getId();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    /** True when the key event was used up. */
    boolean handleKeyDown(KeyEvent event);
}
