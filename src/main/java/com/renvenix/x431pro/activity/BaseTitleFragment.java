/*
 * Lets a fragment open another fragment in its own container by hiding itself and adding the new
 * one. A static flag shared by every instance records that state.
 */
package com.renvenix.x431pro.activity;

import android.app.Fragment;
import android.os.Bundle;

/**
 * A fragment that opens others in its place, as reports over a list.
 */
public class BaseTitleFragment extends BaseFragment {

    /** True while a fragment opened by replaceFragment is shown. */
    public static boolean reportOpened;

    /**
     * Shows the fragment of that class, given the bundle, in this one's place; this one is only
     * hidden, and back shows it again as it was.
     */
    public void replaceFragment(String fragmentClassName, Bundle bundle, int mode) {
        BaseFragment fragment = (BaseFragment) Fragment.instantiate(mContext, fragmentClassName);
        fragment.setBundle(bundle);
        // getId is this fragment's container id, so the new fragment lands in the same place; the
        // back stack entry reverses both the hide and the add.
        getFragmentManager().beginTransaction().hide(this).add(getId(), fragment, fragmentClassName)
                .addToBackStack(fragmentClassName).commit();
        // Nothing in this class sets it back to false when Back pops the opened fragment.
        reportOpened = true;
    }
}
