package com.renvenix.x431pro.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/**
 * Host gap of Robolectric: the Activity calls that ShadowChildActivity takes reach an ActivityGroup
 * too, whose own Robolectric shadow is not a ShadowChildActivity.
 */
@Implements(ActivityGroup.class)
public class ShadowGroupActivity extends ShadowChildActivity {
}
