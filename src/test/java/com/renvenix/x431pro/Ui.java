/*
 * Static helpers that tests chain together: startApp builds MainActivity, shown returns the child
 * screen on top of its LocalActivityManager, scanPlate and pressBack act on that screen, and await
 * runs the main looper while background work finishes. startApp belongs first, since it resets the
 * static fields named below before the activity is built.
 */
package com.renvenix.x431pro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.activity.MainActivity;
import com.renvenix.x431pro.activity.diagnose.DiagnoseActivity;
import com.renvenix.x431pro.utils.MenuUtils;
import com.renvenix.x431pro.utils.NetworkUtils;
import com.renvenix.x431pro.widget.dialog.LoadingDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app as a user would: starts it, finds the shown screen, waits for async work.
 */
public final class Ui {

    /**
     * Starts the app as a new process would: no click remembered by the click throttle, the menu
     * enabled and no loading dialog of an earlier test's screens.
     */
    public static MainActivity startApp() {
        // With lastClickTime at zero, the first click of this test is not taken as a repeat of an
        // earlier one.
        ReflectionHelpers.setStaticField(NetworkUtils.class, "lastClickTime", 0L);
        MenuUtils.setMenuEnabled(null, true);
        // Clearing the field stops the next show from trying to dismiss a dialog tied to an
        // earlier test's activity.
        ReflectionHelpers.setStaticField(LoadingDialog.class, "dialog", null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T shown(MainActivity main) {
        // The cast is unchecked, so a wrong expected type fails with ClassCastException where the
        // result is assigned.
        return (T) main.getLocalActivityManager().getCurrentActivity();
    }

    /**
     * Opens cloud diagnosis from the home screen and goes to the cloud; after the scanning time
     * the scanner, played here, gives the plate.
     */
    public static DiagnoseActivity scanPlate(MainActivity main, String plate, String picturePath) {
        shown(main).findViewById(R.id.home_cloud).performClick();
        // Idling lets the child activity started by the click come up before the new screen is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        DiagnoseActivity screen = shown(main);
        screen.findViewById(R.id.btn_goto_cloud).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // The result is passed straight to onActivityResult, so no scanner activity has to run.
        screen.onActivityResult(769, Activity.RESULT_OK, new Intent().putExtra("result", plate)
                .putExtra("resultColor", "blue").putExtra("resultPath", picturePath));
        return screen;
    }

    /** Back as the tablet sends it: down then up, through MainActivity's window. */
    public static void pressBack(MainActivity main) {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // The keys go through the decor view, the way the window would receive them, not
            // straight to one activity.
            main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void await(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the Robolectric clock, so advancing the shadow
        // clock does not shorten it.
        long end = System.currentTimeMillis() + 5000;
        // A condition that already holds returns at once, without idling.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            // Each pass runs the queued main-thread tasks, then sleeps 10 ms so background threads
            // can post their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
