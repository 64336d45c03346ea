/*
 * Drives the cloud diagnosis screen end to end against the running ServiceStandIn. Each test
 * starts the app through Ui, opens the screen or scans a plate into DiagnoseActivity, and then
 * reads the labels, the grid adapter of CloudDiagnoseFragment, dialogs, toasts and sent
 * broadcasts. The @Before method resets a static flag and stores a fresh login token and the
 * serial number, so each test starts logged in. Loading runs in the background, so counts are
 * checked by waiting with Ui.await.
 */
package com.renvenix.x431pro.activity.diagnose;

import static com.renvenix.x431pro.Ui.await;
import static com.renvenix.x431pro.Ui.shown;
import static com.renvenix.x431pro.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenix.core.config.SettingsStore;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.ServiceRule;
import com.renvenix.x431pro.Ui;
import com.renvenix.x431pro.activity.HomePageActivity;
import com.renvenix.x431pro.activity.MainActivity;
import com.renvenix.x431pro.app.AppConfig;
import com.renvenix.x431pro.utils.DiagnosePathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class CloudDiagnoseTest {

    /**
     * A new service runs for each test method.
     */
    @Rule
    public final ServiceRule service = new ServiceRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private DiagnoseActivity screen;
    private CloudDiagnoseFragment cloud;

    @Before
    public void logInWithNoDiagnosisRunning() {
        // The flag is static, so it is reset here instead of being inherited from an earlier test.
        DiagnoseConstants.isCloudDiagnose = false;
        SettingsStore.getInstance(app).putString(AppConfig.KEY_TOKEN, service.login());
        SettingsStore.getInstance(app).putString("serialNo", "968490000025");
    }

    private void open() {
        main = Ui.startApp();
        shown(main).findViewById(R.id.home_cloud).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen = shown(main);
        // The fragment is found by its class name used as tag, so the screen must add it under
        // that tag.
        cloud = (CloudDiagnoseFragment) screen.getFragmentManager().findFragmentByTag(CloudDiagnoseFragment.class.getName());
    }

    private void openAndScan(String plate, int shownRecords) {
        main = Ui.startApp();
        screen = Ui.scanPlate(main, plate, new File(app.getCacheDir(), "plate.jpg").getPath());
        cloud = (CloudDiagnoseFragment) screen.getFragmentManager().findFragmentByTag(CloudDiagnoseFragment.class.getName());
        // The page label must start with (1/ as well, so the wait ends only when the first page
        // has loaded, not just any page of that size.
        await(() -> cloud.gridView.getAdapter().getCount() == shownRecords && text(screen, R.id.tv_page).startsWith("(1/"));
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when there is no dialog or the latest one is closed, so an empty result means no
        // dialog is shown.
        return dialog == null || !dialog.isShowing() ? ""
                : ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString();
    }

    private void installScanner() {
        PackageInfo scanner = new PackageInfo();
        scanner.packageName = "com.renvenix.x431pro.scanner";
        // Registering a package of this name in the shadow PackageManager makes the screen treat
        // the scanner as installed.
        shadowOf(app.getPackageManager()).installPackage(scanner);
    }

    @Test
    public void opensWithTheLabelsResetAndTheMenuGoesHome() {
        installScanner();
        // Stale static values are set first, so the bare label prefixes below show the screen
        // clears them on open.
        DiagnoseConstants.LICENSEPLATE = "OLD1";
        CloudDiagnoseFragment.model = "Old model";
        open();
        assertEquals("Plate: ", text(screen, R.id.tv_carlisense));
        assertEquals("Model: ", text(screen, R.id.tv_cartype));
        assertEquals("VIN: ", text(screen, R.id.tv_carvin));
        // (-/-) is the page label before any records have loaded.
        assertEquals("(-/-)", text(screen, R.id.tv_page));
        assertEquals("", dialogMessage());

        // The left title button returns to the home screen.
        screen.findViewById(R.id.btn_left).performClick();
        assertTrue(shown(main) instanceof HomePageActivity);
    }

    @Test
    public void goToCloudConnectsThenStartsTheScannerOrAsksToInstallIt() {
        open();
        // Without the scanner, opening the screen asks for it straight away.
        assertEquals("Install the plate scanner app first.", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.btn_goto_cloud).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The click first asks for a connection by broadcast; the latest broadcast sent is the one
        // checked.
        assertEquals("CONNECT_DRIVER_FOR_CLOUD", sent.get(sent.size() - 1).getAction());

        installScanner();
        // Only once the connection reply arrives, with the scanner now installed, does the screen
        // start the capture activity for a result.
        app.sendBroadcast(new Intent("CONNECT_DRIVER_OK"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.renvenix.x431pro.scanner.activity.CaptureActivity", started.getComponent().getClassName());
    }

    /**
     * Native graphics mode makes the JPEG be really encoded and decoded at its true size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedPlateListsItsRecordsAndPicture() throws Exception {
        installScanner();
        File photo = new File(app.getCacheDir(), "plate.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 1280×720 JPEG is written where the scan result will point.
            Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        openAndScan("B12345", 6);
        // The file is rewritten in place at 640 wide, so this wait covers the background shrink of
        // the photo.
        await(() -> BitmapFactory.decodeFile(photo.getPath()).getWidth() == 640);
        assertEquals("Plate: B12345", text(screen, R.id.tv_carlisense));
        // (1/2) with six shown means the plate has more records than one page holds.
        assertEquals("(1/2)", text(screen, R.id.tv_page));
        assertEquals("Model: Qin EV", text(screen, R.id.tv_cartype));
        assertEquals("VIN: LSVAU2180N2183745", text(screen, R.id.tv_carvin));
        // The cloud_info preferences map the plate to its photo path.
        assertEquals(new File(app.getCacheDir(), "plate.jpg").getPath(),
                app.getSharedPreferences("cloud_info", 0).getString("B12345", ""));
        ImageView car = (ImageView) screen.findViewById(R.id.car_image);
        // The wait lasts until the car image shows the very bitmap held in the static plateBitmap
        // field.
        await(() -> CloudDiagnoseFragment.plateBitmap != null && car.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) car.getDrawable()).getBitmap() == CloudDiagnoseFragment.plateBitmap);
        assertEquals(24, CloudDiagnoseFragment.plateBitmap.getWidth());

        // A cancelled scan result takes the app back to home.
        screen.onActivityResult(769, Activity.RESULT_CANCELED, null);
        assertTrue(shown(main) instanceof HomePageActivity);
    }

    @Test
    public void pagesTurnAndPullingRefreshes() {
        installScanner();
        openAndScan("B12345", 6);
        screen.findViewById(R.id.btn_next_page).performClick();
        // The second page holds the one remaining record.
        await(() -> cloud.gridView.getAdapter().getCount() == 1);
        assertEquals("(2/2)", text(screen, R.id.tv_page));
        screen.findViewById(R.id.btn_pre_page).performClick();
        await(() -> cloud.gridView.getAdapter().getCount() == 6);
        assertEquals("(1/2)", text(screen, R.id.tv_page));

        screen.findViewById(R.id.btn_next_page).performClick();
        await(() -> cloud.gridView.getAdapter().getCount() == 1);
        // A pull from y 10 to y 300 at x 50 is sent while page two shows its top: 290 pixels is
        // more than the 120 needed.
        long now = SystemClock.uptimeMillis();
        for (int[] move : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 300}}) {
            cloud.gridView.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 50, move[1], 0));
        }
        // The refresh reloads from the first page, not from the current one.
        await(() -> cloud.gridView.getAdapter().getCount() == 6);
        assertEquals("(1/2)", text(screen, R.id.tv_page));
    }

    @Test
    public void vinFromTheEngineAddsTheRecordsOfOtherPlates() throws Exception {
        installScanner();
        openAndScan("B12345", 6);
        screen.findViewById(R.id.btn_next_page).performClick();
        await(() -> cloud.gridView.getAdapter().getCount() == 1);
        // The single record on page two is opened and left with back twice, so the screen returns
        // twice before the VIN arrives.
        for (int i = 0; i < 2; i++) {
            cloud.gridView.getAdapter().getView(0, null, cloud.gridView).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Ui.pressBack(main);
        }
        // Returning keeps the page and its one record.
        assertEquals("(2/2)", text(screen, R.id.tv_page));
        assertEquals(1, cloud.gridView.getAdapter().getCount());
        // The VIN broadcast makes the screen add the records of other plates that share this VIN.
        app.sendBroadcast(new Intent("CLOUD_GET_VIN_INFO").putExtra("vin", "LSVAU2180N2183745"));
        await(() -> cloud.vehicleList.size() >= 2);
        // A receiver registered more than once would add the records again a moment later.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one record is added: the record already shown plus the C67890 one.
        assertEquals(2, cloud.vehicleList.size());
        assertEquals("C67890", cloud.vehicleList.get(1).getLicenseNumber());
        assertEquals(2, cloud.gridView.getAdapter().getCount());
    }

    @Test
    public void vinPagesTurnWithoutAPlate() {
        installScanner();
        open();
        // With no plate scanned, the VIN alone fills the list: six records, then two, over two
        // pages.
        app.sendBroadcast(new Intent("CLOUD_GET_VIN_INFO").putExtra("vin", "LSVAU2180N2183745"));
        await(() -> cloud.gridView.getAdapter().getCount() == 6);
        screen.findViewById(R.id.btn_next_page).performClick();
        await(() -> cloud.gridView.getAdapter().getCount() == 2);
        assertEquals("(2/2)", text(screen, R.id.tv_page));
    }

    @Test
    public void vinPagesBeyondThePlatePagesAndTheTestTimeOfNoon() {
        TimeZone zone = TimeZone.getDefault();
        // While the test runs, the default zone is UTC, so the formatted time stamp does not
        // depend on the machine; finally puts the old zone back for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            installScanner();
            // Plate C67890 alone has one record, on a single page.
            openAndScan("C67890", 1);
            assertEquals("2025-11-28 12:30PM", cloud.vehicleList.get(0).getTimeStamp());
            app.sendBroadcast(new Intent("CLOUD_GET_VIN_INFO").putExtra("vin", "LSVAU2180N2183745"));
            await(() -> cloud.gridView.getAdapter().getCount() == 6);
            screen.findViewById(R.id.btn_next_page).performClick();
            await(() -> cloud.gridView.getAdapter().getCount() == 2);
            // After the VIN load, page two starts with a B12345 record, so the VIN's records run
            // past the plate's single page.
            assertEquals("B12345", cloud.vehicleList.get(0).getLicenseNumber());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void reDiagnosisStartsTheAutoSearchOrAsksForItsDownload() {
        installScanner();
        // Two version folders of the AUTOSEARCH package are made under the stored serial number's
        // software directory.
        File version = new File(DiagnosePathUtils.getSoftPackageDir("968490000025", "AUTOSEARCH"), "V10.02");
        version.mkdirs();
        new File(version.getParentFile(), "V9.80").mkdirs();
        // No record of this plate has flag 1, so the diagnosis starts by itself.
        openAndScan("C67890", 1);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent start = sent.get(sent.size() - 1);
        assertEquals("startDiagnoseWithoutSelectVersion", start.getAction());
        // Both versions on disk are listed in the broadcast, separated by a comma.
        assertEquals("V9.80,V10.02", start.getStringExtra("versionlist"));
        assertEquals("AUTOSEARCH", start.getStringExtra("softpackageid"));

        // The version folders are removed first, so the later click finds nothing to run.
        version.delete();
        new File(version.getParentFile(), "V9.80").delete();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        screen.findViewById(R.id.re_diagnose).performClick();
        // With no version on disk, the screen asks for the download instead of starting.
        assertEquals("Download the AUTOSEARCH software first.", dialogMessage());
    }

    @Test
    public void loggedOutConflictAndNoNetworkStopTheLoad() {
        installScanner();
        // An empty token means logged out, so the scan opens the login dialog with its user name
        // field.
        SettingsStore.getInstance(app).putString(AppConfig.KEY_TOKEN, "");
        main = Ui.startApp();
        screen = Ui.scanPlate(main, "B12345", "");
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edit_user_name) != null);

        // The token stays empty, and each later setting adds to the earlier ones, so every step
        // runs with all the earlier conditions still in place.
        SettingsStore.getInstance(app).putBoolean("isconflict", true);
        screen.findViewById(R.id.btn_next_page).performClick();
        assertEquals("Your account was logged in on another tablet. Log in again?", dialogMessage());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // With a null active network there is no connection, so the next click ends in a toast
        // instead of a dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen.findViewById(R.id.btn_next_page).performClick();
        assertEquals("The network is unavailable.", Ui.toast());
    }
}
