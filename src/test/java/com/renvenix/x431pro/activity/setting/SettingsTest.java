/*
 * Tests the settings screen opened from home. The tests cover its single and multi layouts, the
 * list of devices and the feedback records of a tapped device, and the sort order of record times.
 * They also cover logging in from the screen, rebuilding the main fragment after a registration
 * broadcast, and the steps that back goes through. The main fragment is always looked up by its
 * class name as tag, and the main looper is idled after transactions so that lookups see them.
 */
package com.renvenix.x431pro.activity.setting;

import static com.renvenix.x431pro.Ui.await;
import static com.renvenix.x431pro.Ui.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvenix.core.config.SettingsStore;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.ServiceRule;
import com.renvenix.x431pro.Ui;
import com.renvenix.x431pro.activity.HomePageActivity;
import com.renvenix.x431pro.activity.MainActivity;
import com.renvenix.x431pro.app.AppConfig;
import com.renvenix.x431pro.module.feedback.model.FeedbackRecord;
import com.renvenix.x431pro.utils.NetworkUtils;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** In touch mode, as on a tablet: no view holds key focus. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Rule
    public final ServiceRule service = new ServiceRule();
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /**
     * Idling lets the settings fragments attach before the caller looks them up.
     */
    private SettingActivity openSettings() {
        main = Ui.startApp();
        shown(main).findViewById(R.id.home_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown(main);
    }

    /**
     * Returns null when no fragment holds that tag.
     */
    private static Fragment mainFragment(SettingActivity screen) {
        return screen.getFragmentManager().findFragmentByTag(SettingsMainFragment.class.getName());
    }

    /**
     * Tapping the first device swaps the device list for its records; back must bring the devices
     * back without leaving the activity.
     */
    private void showRecordsThenBackToTheDevices(SettingActivity screen) {
        ((ListView) screen.findViewById(R.id.list_devices)).performItemClick(null, 0, 0);
        await(() -> screen.findViewById(R.id.list_feedback_records).getVisibility() == View.VISIBLE);
        Ui.pressBack(main);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.list_devices).getVisibility());
        assertSame(screen, shown(main));
    }

    @Test
    public void settingsShowInTheSingleAndTheMultiLayout() {
        for (boolean multiLayout : new boolean[] {false, true}) {
            if (multiLayout) {
                // Switches to large-screen resources so that is_multi_layout turns true; the
                // second pass starts a new app under them.
                RuntimeEnvironment.setQualifiers("sw600dp-w960dp-h600dp");
            }
            SettingActivity screen = openSettings();
            assertEquals(multiLayout, screen.getResources().getBoolean(R.bool.is_multi_layout));
            SettingsMainFragment shown = (SettingsMainFragment) mainFragment(screen);
            assertTrue(shown.isVisible() && shown.settingsPage.isVisible());
        }
    }

    @Test
    public void tappedDeviceShowsItsRecordsNewestFirst() {
        SettingsStore.getInstance(app).putString(AppConfig.KEY_TOKEN, service.login());
        SettingsStore.getInstance(app).putString("serialNo", "968490000025");
        // Two serials stored here give two entries in the device list.
        SettingsStore.getInstance(app).putString("carSerialNo", "986490000011");
        SettingActivity screen = openSettings();
        ListView devices = (ListView) screen.findViewById(R.id.list_devices);
        assertEquals(2, devices.getAdapter().getCount());
        devices.performItemClick(null, 1, 1);
        // A dialog appears while the tapped device's records load.
        assertNotNull(ShadowDialog.getLatestDialog());
        ListView records = (ListView) screen.findViewById(R.id.list_feedback_records);
        await(() -> records.getVisibility() == View.VISIBLE);
        assertEquals(3, records.getAdapter().getCount());
        // Records come newest first, each one shown as its time, a line break, then its problem.
        assertEquals("2026-11-20 16:40:00\nCommunication breaks off", records.getAdapter().getItem(0));
        assertEquals("2026-11-02 09:15:00\nWrong fault codes", records.getAdapter().getItem(1));
        assertEquals("2026-10-05 11:00:00\nThe software stops", records.getAdapter().getItem(2));
    }

    @Test
    public void recordsWithoutAReadableTimeSortLast() {
        // Gson takes the single-quoted JSON; two entries hold times that cannot be read: one empty
        // and one a word.
        List<FeedbackRecord> records = new Gson().fromJson("[{'feedbackTime':''},{'feedbackTime':'2026-11-02 09:15:00'},"
                + "{'feedbackTime':'yesterday'},{'feedbackTime':'2026-11-20 16:40:00'}]",
                new TypeToken<List<FeedbackRecord>>() {}.getType());
        // Only the first two places are checked: readable times come first, newest first, and the
        // unreadable ones follow in no asserted order.
        Collections.sort(records, new FeedbackTimeComparator(null));
        assertEquals("2026-11-20 16:40:00", records.get(0).getFeedbackTime());
        assertEquals("2026-11-02 09:15:00", records.get(1).getFeedbackTime());
    }

    private void logIn(SettingActivity screen, String userName, String password) {
        screen.findViewById(R.id.btn_login).performClick();
        // The latest dialog is the log-in dialog the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_user_name)).setText(userName);
        ((EditText) dialog.findViewById(R.id.edit_password)).setText(password);
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
    }

    @Test
    public void logInFromSettingsReloadsThePage() {
        SettingActivity screen = openSettings();
        logIn(screen, "mechanic", "");
        // An empty password fails and the app stays logged out.
        await(() -> "Log-in failed.".equals(Ui.toast()));
        assertTrue(!NetworkUtils.isLogin(app));

        logIn(screen, "mechanic", "secret");
        // After a good log-in, the page reloads and hides the log-in button.
        await(() -> screen.findViewById(R.id.btn_login).getVisibility() == View.GONE);
        assertTrue(NetworkUtils.isLogin(app));
    }

    @Test
    public void registrationRebuildsTheMainFragmentWithTheExtras() {
        SettingsStore.getInstance(app).putString(AppConfig.KEY_TOKEN, service.login());
        SettingsStore.getInstance(app).putString("carSerialNo", "986490000011");
        main = Ui.startApp();
        main.startChildActivity(SettingActivity.class, new Intent().putExtra("from", "registration"));
        SettingActivity screen = shown(main);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment before = mainFragment(screen);
        // The registration broadcast makes the activity replace its main fragment with a new one
        // that carries the same extras.
        app.sendBroadcast(new Intent("com.launch.regist_success"));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment after = mainFragment(screen);
        assertNotSame(before, after);
        assertEquals("registration", after.getArguments().getString("from"));
        // The rebuilt fragment still opens records and returns to the devices.
        showRecordsThenBackToTheDevices(screen);
        Ui.pressBack(main);
        assertTrue(shown(main) instanceof HomePageActivity);
    }

    @Test
    public void backLeavesTheRecordsThenTheStackThenTheScreen() {
        SettingsStore.getInstance(app).putString(AppConfig.KEY_TOKEN, service.login());
        SettingsStore.getInstance(app).putString("carSerialNo", "986490000011");
        SettingActivity screen = openSettings();
        showRecordsThenBackToTheDevices(screen);

        Fragment first = mainFragment(screen);
        // Pushes a second main fragment on the back stack under the same tag, so the first back
        // pops it and the first one is found again.
        screen.getFragmentManager().beginTransaction().replace(R.id.layout_fragment_head, new SettingsMainFragment(),
                SettingsMainFragment.class.getName()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        Ui.pressBack(main);
        assertSame(first, mainFragment(screen));

        // The next back leaves settings for home without finishing main; a third back finishes it.
        Ui.pressBack(main);
        assertTrue(shown(main) instanceof HomePageActivity);
        assertFalse(main.isFinishing());
        Ui.pressBack(main);
        assertTrue(main.isFinishing());
    }
}
