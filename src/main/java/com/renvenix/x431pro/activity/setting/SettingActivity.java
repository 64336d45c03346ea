/*
 * Hosts the settings main fragment and passes the launch intent's extras to it. On a first
 * creation, the fragment is added straight into the head container on multi-pane layouts and
 * otherwise opened through startFragment; a registration-success broadcast swaps in a fresh copy.
 * While a GoloCallback is set, it gets activity results and the first look at key events, and back
 * pops the fragment back stack before it asks the parent activity to go home. The receiver is
 * registered in onCreate and unregistered in onDestroy, so the two must stay paired.
 */
package com.renvenix.x431pro.activity.setting;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.HomePageActivity;
import com.renvenix.x431pro.activity.MainActivity;
import com.renvenix.x431pro.activity.golo.callback.GoloCallback;
import com.renvenix.x431pro.activity.golo.callback.GoloCallbackHost;

public class SettingActivity extends BaseActivity implements GoloCallbackHost {

    private boolean isMultiLayout = false;
    private GoloCallback goloCallback = null;
    private Bundle arg = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);
        if(this.getIntent()!=null){
            arg= this.getIntent().getExtras();
        }
        // Skipped on recreation, when the fragment manager restores the fragments already added.
        if (savedInstanceState == null) {
            isMultiLayout = getResources().getBoolean(R.bool.is_multi_layout);
            if (isMultiLayout) {
                String mainTag = SettingsMainFragment.class.getName();
                Fragment pf = Fragment.instantiate(mContext, mainTag);
                pf.setArguments(arg);
                getFragmentManager().beginTransaction()
                        .add(R.id.layout_fragment_head, pf, mainTag).commit();
            } else {
                startFragment(SettingsMainFragment.class.getName(), arg);
            }
        }
        IntentFilter filter = new IntentFilter("com.launch.regist_success");
        registerReceiver(resultReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(resultReceiver);
    }

    BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Replace, not add, so the new fragment takes the old one's place in the container
            // instead of stacking on top of it.
            if ("com.launch.regist_success".equals(action)) {
                String markTag = SettingsMainFragment.class.getName();
                Fragment pf = Fragment.instantiate(mContext, markTag);
                pf.setArguments(arg);
                getFragmentManager().beginTransaction()
                        .replace(R.id.layout_fragment_head, pf, markTag).commit();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard from whatever view holds focus, so it doesn't stay open while
        // the screen is paused.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public final void setGoloCallback(GoloCallback cb) {
        this.goloCallback = cb;
    }

    @Override
    public final void clearGoloCallback(long id) {
        // Clears only when the id matches, so a caller holding an older callback cannot remove a
        // newer one set after it.
        if (goloCallback != null && goloCallback.getId() == id) {
            this.goloCallback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // While a callback is set, it takes every result and the base class gets none.
        if (goloCallback != null) {
            goloCallback.handleActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (goloCallback != null) {
            if (goloCallback.handleKeyDown(event))
                return true;
        }
        // Back is handled on key-down only. With an empty back stack, the parent must be a
        // MainActivity, which switches to the home page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
                return true;
            } else {
                ((MainActivity) getParent()).switchActivity(HomePageActivity.class, null);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    long[] clickTimes = new long[2];
}
