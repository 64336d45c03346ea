/*
 * Hosts CloudDiagnoseFragment with the base header hidden. A fragment registers itself through
 * setChildCallback; from then on, activity results and key presses go to it first, and only what
 * it leaves unhandled falls back to the activity.
 */
package com.renvenix.x431pro.activity.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.golo.callback.ChildFragmentCallback;
import com.renvenix.x431pro.activity.golo.callback.ParentActivityCallback;

/**
 * The cloud diagnosis screen: it shows the cloud records and hands its results and key events to
 * the shown fragment.
 */
public class DiagnoseActivity extends BaseActivity implements ParentActivityCallback {

    static boolean isRediagnose;
    private ChildFragmentCallback childCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);
        setHeaderVisibility(View.GONE);
        // On a restore, the fragment manager brings the fragment back on its own, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            startFragment(CloudDiagnoseFragment.class.getName(), null);
        }
    }

    @Override
    public void setChildCallback(ChildFragmentCallback callback) {
        // Only one callback is kept: a later registration replaces the earlier one, and null
        // restores the default handling.
        childCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (childCallback != null) {
            childCallback.onParentActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A callback that returns true consumes the key, so the activity's own handling, such as
        // Back, never runs.
        if (childCallback != null && childCallback.onParentKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
