package com.renvenix.x431pro.activity.history;

import static com.renvenix.x431pro.Ui.await;
import static com.renvenix.x431pro.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.renvenix.core.config.SettingsStore;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.DiagnoseInfo;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.ServiceRule;
import com.renvenix.x431pro.Ui;
import com.renvenix.x431pro.activity.MainActivity;
import com.renvenix.x431pro.activity.diagnose.CloudDiagnoseFragment;
import com.renvenix.x431pro.activity.diagnose.DiagnoseActivity;
import com.renvenix.x431pro.app.AppConfig;
import com.renvenix.x431pro.module.history.db.HistoryDbManager;
import com.renvenix.x431pro.module.history.model.VehicleInfo;
import com.renvenix.x431pro.utils.DiagnosePathUtils;
import com.renvenix.x431pro.widget.dialog.PrintTipDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import standin.PrinterStandIn;

/** In touch mode, as on a tablet: no view holds key focus. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryDetailTest {

    /**
     * Supplies the login token that setup stores before the app starts.
     */
    @Rule
    public final ServiceRule service = new ServiceRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * The activity that holds the plate's record grid and, once a cell is tapped, the detail
     * fragment above it.
     */
    private DiagnoseActivity screen;

    /** Opens cloud diagnosis from the home screen and lists the records of plate B12345. */
    @Before
    public void listTheRecordsOfAPlate() {
        // The flag is static and outlives a test, so it is reset before each one to keep the flow
        // on local history.
        DiagnoseConstants.isCloudDiagnose = false;
        SettingsStore.getInstance(app).putString(AppConfig.KEY_TOKEN, service.login());
        SettingsStore.getInstance(app).putString("serialNo", "968490000025");
        main = Ui.startApp();
        screen = Ui.scanPlate(main, "B12345", "");
        // The tests open records by position, so the grid must hold all six before any test runs.
        await(() -> records().getAdapter().getCount() == 6);
    }

    private GridView records() {
        return (GridView) screen.findViewById(R.id.history_lisense_gridview);
    }

    @After
    public void disconnectThePrinter() {
        // Without this, a file connected by the printing test would still receive output in the
        // next test.
        PrinterStandIn.connect(null);
    }

    /** Taps the record's cell: its detail opens. */
    private void openRecord(int position) {
        // Builds a fresh cell for the position from the adapter and clicks it, so the cell's own
        // listener runs even if the grid has not laid out that row.
        records().getAdapter().getView(position, null, records()).performClick();
        // Runs the pending main-looper work, such as the fragment transaction the click queued.
        shadowOf(Looper.getMainLooper()).idle();
        ListView dtcs = (ListView) screen.findViewById(R.id.listview_history_dtc);
        // Only records 0 to 2 have fault codes to load, so for later positions the wait ends at
        // once; openRecord(3) returns without waiting.
        await(() -> dtcs.getAdapter().getCount() > 0 || position > 2);
        // The detail fragment is found by its class name as tag, so a different tag makes this
        // lookup null.
        assertTrue(screen.getFragmentManager().findFragmentByTag(HistoryDetailFragment.class.getName()).isVisible());
    }

    @Test
    public void showsTheRecordTrimmedWithItsFaultCodes() {
        openRecord(0);
        assertEquals("BYD", text(screen, R.id.tv_make_value));
        assertEquals("2021", text(screen, R.id.tv_year_value));
        assertEquals("", text(screen, R.id.tv_color_value));
        assertEquals("12000 (km)", text(screen, R.id.tv_mileage_value));
        assertEquals("LSVAU2180N2183745", text(screen, R.id.tv_vin_value));
        assertEquals("BYD > Qin EV > BMS", text(screen, R.id.tv_diagnostic_path_value));
        ListView dtcs = (ListView) screen.findViewById(R.id.listview_history_dtc);
        // Record 0 lists three fault codes; record 1, opened below, lists two.
        assertEquals(3, dtcs.getAdapter().getCount());
        // Record 0 shows the system-name column and the go-to-diagnosis button, and record 1 hides
        // both, so visibility depends on the record.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.history_dtc_sys_name).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_gotoDiag).getVisibility());

        // Back closes only the detail: the same activity stays in front, main keeps running and
        // the grid shows again.
        Ui.pressBack(main);
        assertSame(screen, Ui.shown(main));
        assertFalse(main.isFinishing());
        assertTrue(records().isShown());
        openRecord(1);
        assertEquals(2, ((ListView) screen.findViewById(R.id.listview_history_dtc)).getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.history_dtc_sys_name).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_gotoDiag).getVisibility());
    }

    @Test
    public void printsTheReportOrTellsThatNoPrinterIsThere() throws Exception {
        File paper = new File(app.getCacheDir(), "paper.txt");
        PrinterStandIn.connect(paper);
        openRecord(0);
        screen.findViewById(R.id.btn_history_diag_print).performClick();
        // Printing completes asynchronously, so the test waits for the success toast before
        // reading the file.
        await(() -> "Printed.".equals(Ui.toast()));
        String printed = new String(Files.readAllBytes(paper.toPath()), StandardCharsets.UTF_8);
        // The header pairs fields with tabs; the empty colour leaves nothing after its label but
        // the line break.
        assertTrue(printed, printed.startsWith("Diagnosis report\nMake: BYD\tVIN: LSVAU2180N2183745\nModel: Qin EV\t"
                + "Mileage: 12000 (km)\nYear: 2021\tColour: \n"));
        // Each fault code row is followed by a line that holds a tab and then the system name.
        assertTrue(printed, printed.contains("Fault code\tDescription\tStatus\nP0A80\tReplace hybrid battery pack\tCurrent\n"
                + "\tBMS\n"));

        // With no printer and the linked flag unset, the click only shows a toast; once the flag
        // is true, a PrintTipDialog opens instead.
        PrinterStandIn.connect(null);
        screen.findViewById(R.id.btn_history_diag_print).performClick();
        await(() -> "Connect a printer first.".equals(Ui.toast()));
        SettingsStore.getInstance(app).putBoolean(AppConfig.KEY_PRINTER_LINKED, true);
        screen.findViewById(R.id.btn_history_diag_print).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof PrintTipDialog);
    }

    @Test
    public void goesToDiagnosisWithTheSoftwareOnDisk() {
        // The folder name under the package directory is what the button sends as the version, so
        // it must exist before the record is opened.
        new File(DiagnosePathUtils.getSoftPackageDir("968490000025", "EV_BYD"), "V10.30").mkdirs();
        openRecord(0);
        screen.findViewById(R.id.btn_gotoDiag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The button's broadcast is the last one sent, so that is the one checked.
        Intent diagnose = sent.get(sent.size() - 1);
        assertEquals("HISTORY_DIAG", diagnose.getAction());
        // The path is the package directory, a slash, then the version folder name.
        assertEquals(DiagnosePathUtils.getSoftPackageDir("968490000025", "EV_BYD") + "/V10.30", diagnose.getStringExtra("path"));
        assertEquals("V10.30", diagnose.getStringExtra("softVersion"));
        assertEquals("EV_BYD", diagnose.getStringExtra("softPackageid"));
        assertEquals("968490000025", diagnose.getStringExtra("serialNo"));
        assertEquals("EN", diagnose.getStringExtra("language"));
        assertEquals(1, diagnose.getIntExtra("VID", 0));
        // The record's VIN is handed to the DiagnoseInfo singleton along with the broadcast.
        assertEquals("LSVAU2180N2183745", DiagnoseInfo.getInstance().getVin());
        // Leaving for diagnosis removes the detail fragment.
        assertNull(screen.getFragmentManager().findFragmentByTag(HistoryDetailFragment.class.getName()));
        assertFalse(CloudDiagnoseFragment.reportOpened);

        // This record's path is one name: it names no package, so there is no version.
        openRecord(3);
        // The clock is moved four seconds on before each later tap, so the taps are not close
        // together in time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        screen.findViewById(R.id.btn_gotoDiag).performClick();
        // With no version to use, the button sends no broadcast, so the count stays the same as
        // after the first tap.
        assertEquals("The software of this vehicle is not on the tablet.", Ui.toast());
        assertEquals(sent.size(), shadowOf(app).getBroadcastIntents().size());
        Ui.pressBack(main);

        openRecord(0);
        // Deleting the version folder makes record 0 behave like record 3: the same toast appears
        // and nothing is sent.
        new File(DiagnosePathUtils.getSoftPackageDir("968490000025", "EV_BYD"), "V10.30").delete();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        screen.findViewById(R.id.btn_gotoDiag).performClick();
        assertEquals("The software of this vehicle is not on the tablet.", Ui.toast());
        assertEquals(sent.size(), shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void aVehicleKeepsItsRowInTheHistoryDatabase() {
        VehicleInfo vehicle = new VehicleInfo();
        vehicle.setVIN("LSVAU2180N2183745");
        vehicle.setVehicleUID("EV_BYD");
        // The row is looked up by VIN and vehicle UID together.
        long row = HistoryDbManager.getInstance(app).getVehicleId(vehicle);
        // A second call with the same pair returns the same row and adds none.
        assertEquals(row, HistoryDbManager.getInstance(app).getVehicleId(vehicle));
        vehicle.setVehicleUID("EV_GEELY");
        // Changing only the UID gives a new row: if the first row is 7, the second is 8.
        assertEquals(row + 1, HistoryDbManager.getInstance(app).getVehicleId(vehicle));
    }
}
