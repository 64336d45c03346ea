/*
 * Tests the screen that sends diagnostic logs. Setup writes two log files under the diagnostic log
 * directory, one in each software folder of the serial, and opens the screen from home. Submitting
 * with a problem ticked and a description uploads each log to the service and deletes it once it
 * is sent. The counts are then shown in a dialog, while an incomplete form only shows a hint.
 * Other tests cover contact filtering, the service being lost midway, and leaving while sending,
 * which warns that sending goes on.
 */
package com.renvenix.x431pro.activity.setting;

import static com.renvenix.x431pro.Ui.await;
import static com.renvenix.x431pro.Ui.shown;
import static com.renvenix.x431pro.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renvenix.core.config.SettingsStore;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.ServiceRule;
import com.renvenix.x431pro.Ui;
import com.renvenix.x431pro.activity.HomePageActivity;
import com.renvenix.x431pro.activity.MainActivity;
import com.renvenix.x431pro.app.AppConfig;
import com.renvenix.x431pro.utils.LogPaths;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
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
public class SendDiagnosticLogTest {

    @Rule
    public final ServiceRule service = new ServiceRule();
    /**
     * Path is serial, then software folder, then file; the folder name becomes the softName of the
     * record on the service.
     */
    private final File jmevLog = new File(LogPaths.getDiagnosticLogDir(), "968490000025/EV_JMEV/1.log");
    private final File karryLog = new File(LogPaths.getDiagnosticLogDir(), "968490000025/EV_KARRY/2.log");
    /**
     * The toast shown when the screen is left by back or cancel while logs are still being sent.
     */
    private static final String SENDING_GOES_ON = "Sending goes on after you leave: each log is deleted from the tablet once it is sent.";
    private MainActivity main;
    private SendDiagnosticLogActivity1 screen;

    @Before
    public void openScreenWithTwoLogs() throws Exception {
        // Both logs are written before the screen opens, so it finds them when it starts.
        for (File log : new File[] {jmevLog, karryLog}) {
            log.getParentFile().mkdirs();
            Files.write(log.toPath(), "ECU answered 7F".getBytes(StandardCharsets.UTF_8));
        }
        main = Ui.startApp();
        shown(main).findViewById(R.id.home_send_log).performClick();
        screen = shown(main);
    }

    private void submit(String description) {
        ((CheckBox) screen.findViewById(R.id.cb_2)).setChecked(true);
        ((EditText) screen.findViewById(R.id.edit_question_description)).setText(description);
        screen.findViewById(R.id.btn_submit_log).performClick();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog is showing, so waits can test the length without
        // a null check.
        return dialog == null || !dialog.isShowing() ? ""
                : ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString();
    }

    @Test
    public void submitSendsEveryLogAndClearsThem() throws Exception {
        submit("No live data");
        await(() -> dialogMessage().length() > 0);
        // Counts come as sent and not sent; with both uploads passing, the progress reads 2/2.
        assertEquals("2 logs sent, 0 not sent.", dialogMessage());
        assertEquals("2/2", text(screen, R.id.upload_proportion));
        assertFalse(jmevLog.exists() || karryLog.exists());
        // The feedback directory is gone once sending ends, so nothing is left over on the tablet.
        assertFalse(new File(LogPaths.getFeedbackDir()).exists());
        String records = service.get("/feedback/records?serialNo=968490000025");
        assertTrue(records, records.contains("\"softName\":\"EV_JMEV\"") && records.contains("\"softName\":\"EV_KARRY\""));
        // In the stored record, the problem text and the description are joined by two CR LF
        // pairs.
        assertTrue(records, records.contains("Communication breaks off\\r\\n\\r\\nNo live data"));
    }

    @Test
    public void contactKeepsOnlyPhoneAndMailCharacters() {
        EditText contact = (EditText) screen.findViewById(R.id.edit_contact);
        contact.setText("tom smith@garage.cn\r\n+86 138");
        // Spaces and line breaks are dropped; letters, digits, @, dots and + are kept.
        assertEquals("tomsmith@garage.cn+86138", contact.getText().toString());
    }

    @Test
    public void incompleteFormOnlyShowsTheHint() throws Exception {
        submit("");
        // An empty description only shows the hint: no feedback directory is made and the service
        // holds no records.
        assertEquals("Tick at least one problem and describe it.", dialogMessage());
        assertFalse(new File(LogPaths.getFeedbackDir()).exists());
        assertEquals("{\"code\":0,\"message\":\"\",\"data\":[]}", service.get("/feedback/records?serialNo=968490000025"));
    }

    @Test
    public void serviceLostMidWayToldWithTheCounts() throws Exception {
        submit("No live data");
        // The first upload's answer waits on the main looper until the service is gone.
        long end = System.currentTimeMillis() + 5000;
        // Polls the service directly, at most five seconds, until the first upload has been
        // stored.
        while (!service.get("/feedback/records?serialNo=968490000025").contains("softName")
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Moving the service URL to port 1 makes the remaining upload fail, so one log is sent and
        // one is not.
        SettingsStore.getInstance(RuntimeEnvironment.getApplication())
                .putString(AppConfig.KEY_SERVICE_URL, "http://localhost:1");
        await(() -> "1 logs sent, 1 not sent.".equals(Ui.toast()));
        // The submit button is enabled again once sending ends with a failure.
        assertTrue(screen.findViewById(R.id.btn_submit_log).isEnabled());
    }

    @Test
    public void backLeavesAndWarnsOnlyWhileSending() {
        // Before anything is submitted, back leaves without a toast.
        Ui.pressBack(main);
        assertTrue(shown(main) instanceof HomePageActivity);
        assertFalse(main.isFinishing());
        assertNull(Ui.toast());

        shown(main).findViewById(R.id.home_send_log).performClick();
        screen = shown(main);
        submit("No live data");
        Ui.pressBack(main);
        assertEquals(SENDING_GOES_ON, Ui.toast());
        assertTrue(shown(main) instanceof HomePageActivity);
        // Leaving does not stop the uploads; the logs are deleted later as each one is sent.
        await(() -> !jmevLog.exists() && !karryLog.exists());
    }

    @Test
    public void cancelWhileSendingWarnsAndCloses() {
        submit("No live data");
        // Cancel behaves like back while sending: the same warning, then home.
        screen.findViewById(R.id.btn_cancel).performClick();
        assertEquals(SENDING_GOES_ON, Ui.toast());
        assertTrue(shown(main) instanceof HomePageActivity);
    }
}
