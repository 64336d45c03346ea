/*
 * Checks that MainActivity hosts its screens as child activities: the home screen is the first
 * child, with MainActivity as its parent; finishing the top child shows the one started before it;
 * and finishing the home child finishes MainActivity itself.
 */
package com.renvenix.x431pro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renvenix.x431pro.activity.pay.ChoicePayModeActivity;
import com.renvenix.x431pro.activity.pay.PlaceOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheHomeScreenAsItsChild() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity child = main.getLocalActivityManager().getCurrentActivity();
        assertTrue(child instanceof HomePageActivity);
        assertSame(main, child.getParent());
    }

    @Test
    public void aClosedScreenShowsTheOneBelowAndHomeClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two screens are stacked on home, so three finishes walk back down to home and then out
        // of the app.
        main.startChildActivity(PlaceOrderActivity.class, null);
        main.startChildActivity(ChoicePayModeActivity.class, new Intent().putExtra("LaunchOrderNO", "LO1"));
        main.getLocalActivityManager().getCurrentActivity().finish();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof PlaceOrderActivity);
        main.getLocalActivityManager().getCurrentActivity().finish();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HomePageActivity);
        // The app stays open while home is still the current child.
        assertFalse(main.isFinishing());
        main.getLocalActivityManager().getCurrentActivity().finish();
        assertTrue(main.isFinishing());
    }
}
