package com.renvenix.x431pro.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
}
