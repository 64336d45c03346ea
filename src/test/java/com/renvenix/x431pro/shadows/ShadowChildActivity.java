/*
 * Robolectric shadow of Activity that answers getParent from the framework's own mParent field,
 * and both finish and onBackPressed go through that answer. A child inside a group hands its
 * finish to the parent, and Back that finds no fragment to pop ends in that same finish.
 */
package com.renvenix.x431pro.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host gaps of Robolectric: its ShadowActivity answers getParent() with null, only marks an
 * activity finished and has Back only finish, so an ActivityGroup child would not see its group
 * nor tell it that it finished, and Back would not pop the fragment back stack first.
 */
@Implements(Activity.class)
public class ShadowChildActivity extends ShadowActivity {

    @RealObject
    private Activity realActivity;

    @Implementation
    protected Activity getParent() {
        // mParent is null for an activity started on its own, which sends finish to Robolectric's
        // ordinary handling.
        return ReflectionHelpers.getField(realActivity, "mParent");
    }

    @Implementation
    protected void finish() {
        Activity parent = getParent();
        if (parent != null) {
            parent.finishFromChild(realActivity);
        } else {
            super.finish();
        }
    }

    /** As on Android: Back pops the fragment back stack first, else the activity finishes. */
    @Implementation
    protected void onBackPressed() {
        if (!realActivity.getFragmentManager().popBackStackImmediate()) {
            realActivity.finish();
        }
    }
}
