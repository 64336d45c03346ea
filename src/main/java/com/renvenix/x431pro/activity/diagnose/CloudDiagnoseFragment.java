/*
 * Lists a vehicle's cloud-stored diagnosis records, looked up by a scanned licence plate and by
 * the VIN that was read, in pages of six, and shows the first record's details in a header. A
 * plate scan result arrives through onParentActivityResult and leads to loadCloudRecords.
 * Background work then runs through doInBackground and onSuccess in a chain: the plate record
 * count sets the page totals, the plate's page of records follows, and the VIN's page of records
 * is appended after it. Page number, vehicle details, plate image and flags are static, and the
 * plate and VIN themselves live in DiagnoseConstants, so they outlive any one fragment instance.
 * onResume clears all of it when a reset is requested outside cloud diagnosis. The broadcast
 * receiver registered in onActivityCreated must be unregistered in onDestroy.
 */
package com.renvenix.x431pro.activity.diagnose;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.core.config.SettingsStore;
import com.renvenix.core.network.http.ServiceException;
import com.renvenix.core.util.LogUtil;
import com.renvenix.core.util.ToastUtil;
import com.renvenix.diagnosemodule.utils.AndroidToLan;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.physics.utils.PhysicsLog;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.activity.BaseTitleFragment;
import com.renvenix.x431pro.activity.HomePageActivity;
import com.renvenix.x431pro.activity.MainActivity;
import com.renvenix.x431pro.activity.diagnose.helper.DiagnoseHelper;
import com.renvenix.x431pro.activity.golo.callback.ChildFragmentCallback;
import com.renvenix.x431pro.activity.golo.callback.ParentActivityCallback;
import com.renvenix.x431pro.activity.history.HistoryDetailFragment;
import com.renvenix.x431pro.activity.history.adapter.HistoryRecordAdapter;
import com.renvenix.x431pro.activity.login.LoginDialogHelper;
import com.renvenix.x431pro.logic.LoginValidator;
import com.renvenix.x431pro.module.cloud.action.CloudRecordAction;
import com.renvenix.x431pro.module.cloud.model.CloudRecord;
import com.renvenix.x431pro.module.cloud.model.CloudRecordList;
import com.renvenix.x431pro.module.cloud.model.DtcInfo;
import com.renvenix.x431pro.module.cloud.model.FaultCodeInfo;
import com.renvenix.x431pro.module.cloud.model.RecordCount;
import com.renvenix.x431pro.module.cloud.model.SystemFaultInfo;
import com.renvenix.x431pro.module.history.model.VehicleInfo;
import com.renvenix.x431pro.utils.CommonUtils;
import com.renvenix.x431pro.utils.ModeUtils;
import com.renvenix.x431pro.utils.NetworkUtils;
import com.renvenix.x431pro.utils.db.SoftPackageInfo;
import com.renvenix.x431pro.utils.electricvehicle.LocalizedNameProvider;
import com.renvenix.x431pro.utils.file.FileUtils;
import com.renvenix.x431pro.utils.image.ImageUtils;
import com.renvenix.x431pro.widget.dialog.LoadingDialogUtil;
import com.renvenix.x431pro.widget.dialog.MessageDialog;
import com.renvenix.x431pro.widget.dialog.ProgressMessageDialog;
import com.renvenix.x431pro.widget.pulltorefresh.PullToRefreshBase;
import com.renvenix.x431pro.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Paging clicks, grid item taps, pull-to-refresh and results forwarded from the host activity all
 * come in through the interfaces implemented here.
 */
public class CloudDiagnoseFragment extends BaseTitleFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        ChildFragmentCallback, PullToRefreshBase.OnRefreshListener<GridView> {

    /**
     * Static fields are shared by every instance in the process, so a recreated fragment can
     * refill its header from them in onResume; they hold the brand, model, year, VIN and plate
     * image of the first record on page one.
     */
    static String vehicleUid = "";
    static String model;
    static String year;
    static String plateImageUrl;
    /**
     * One-based page shown to the user; requests send currentPage - 1 as the zero-based page
     * index.
     */
    static int currentPage = 1;
    static String vin;
    /**
     * Decoded plate picture, written by PlateImageLoader on a background thread and recycled in
     * onResume when a reset is requested.
     */
    static Bitmap plateBitmap;
    /**
     * Set once a plate comes back from the scanner; onResume hides the info block while it is
     * true, and the cloud button clears it.
     */
    public static boolean hasScannedPlate;
    public static boolean cloudDiagnoseStarted;
    public static boolean enteredHistoryDetail;
    public static boolean cloudDiagnoseFinished;
    public static boolean needResetCloudInfo;

    TextView plateNumberView;
    TextView vinView;
    TextView brandView;
    TextView modelView;
    TextView yearView;
    /**
     * Field labels each end with the separator, so a value can be concatenated straight after
     * them.
     */
    String plateLabel;
    String vinLabel;
    String brandLabel;
    String modelLabel;
    String yearLabel;
    TextView reDiagnoseView;
    TextView repairRecordView;
    private TextView nextPageView;
    private TextView prePageView;
    private TextView pageView;
    /**
     * Pull-to-refresh grid; every path that ends a load or a failure calls onRefreshComplete so
     * the pull indicator is released.
     */
    PullToRefreshGridView gridView;
    ImageView carImageView;
    private RelativeLayout reDiagnoseLayout;
    /**
     * The adapter keeps a reference to vehicleList, so each time vehicleList is replaced by a new
     * list the adapter field must be assigned again, or the grid keeps drawing the old list.
     */
    private HistoryRecordAdapter historyAdapter;
    private String serialNo;
    /**
     * Larger of plateTotalPages and vinTotalPages once both are known; zero means no count is
     * known and the page text shows "(-/-)".
     */
    private int totalPages;
    private int plateTotalPages;
    private int vinTotalPages;
    /**
     * Language code derived from the default locale's country and stored on every VehicleInfo
     * built by toVehicleInfoList.
     */
    private int language;
    private ProgressMessageDialog vinProgressDialog;
    private LinearLayout cloudInfoLayout;
    private RelativeLayout gotoCloudLayout;
    /**
     * Maps plate text to the local picture path from the scanner; settingsStore maps the same
     * plate text to the remote plate image URL.
     */
    private SharedPreferences cloudPreferences;
    private DiagnoseHelper diagnoseHelper;
    SettingsStore settingsStore;
    private LocalizedNameProvider diagnoseDb;
    /**
     * Request code for the plate scanner.
     */
    private final int requestCodeScanPlate = 769;
    /**
     * Host activity seen as a ParentActivityCallback; it is given this fragment as child callback
     * in onActivityCreated and cleared in onDestroy.
     */
    private ParentActivityCallback fragmentParent = null;
    private boolean scannerInstalled = false;
    /**
     * Package and activity of the external plate scanner, used to check that it is installed and
     * to launch it by explicit component.
     */
    private final String scannerPackage = "com.renvenix.x431pro.scanner";
    private final String scannerActivity = "com.renvenix.x431pro.scanner.activity.CaptureActivity";
    private final String scannerMinVersion = "2.7";
    private final String scannerApkName = "renvenixScanner.apk";
    /**
     * Codes of the requests, each naming its background work and its result.
     */
    private final int requestDefault = 10010;
    private final int requestPlateRecords = 10011;
    final int requestPlateCount = 10012;
    final int requestVinCount = 10014;
    private final int requestVinRecords = 10015;
    private final int requestCompressPlateImage = 10016;
    private final int requestReserved = 10013;
    final int msgUpdateView = 291;
    /**
     * Placed after every label, giving texts such as a label followed by one space and the value.
     */
    private String separator = " ";
    /**
     * Records currently listed; shared with historyAdapter and read by updateVehicleInfoViews.
     */
    public List<VehicleInfo> vehicleList = new ArrayList<>();
    /**
     * Set by updateVehicleInfoViews: true when the current list has at least one record.
     */
    boolean hasRecords = false;
    /**
     * Record count from the last count response, used to derive the page totals.
     */
    private int recordCount = 0;
    /**
     * While true, VIN records are appended to the plate records in onSuccess(requestVinRecords) instead of
     * replacing them.
     */
    private boolean plateRecordsLoaded = true;
    /**
     * When true, the next plate count of zero or plate record page with no record flagged 1 starts
     * automatic search diagnosis; it is set in onResume after a reset and cleared after the check.
     */
    private boolean pendingAutoDiagnose = false;
    /**
     * Becomes true once any converted record carries a fault code object; onActivityCreated only
     * looks up a stored plate image URL when it is true.
     */
    private boolean hasFaultCode = false;
    private final String cloudInfoPrefsName = "cloud_info";
    /**
     * Receiver for the CLOUD_GET_VIN_INFO, CONNECT_DRIVER_OK, VIN_CAR_ARRAY and UPLOADRECORD_OK
     * broadcasts; it holds this fragment.
     */
    private final BroadcastReceiver cloudReceiver = new CloudDiagnoseReceiver(this);
    /**
     * Handler bound to this fragment; msgUpdateView is sent to it after the record list changes,
     * and PlateImageLoader posts the decoded image through it.
     */
    private final Handler uiHandler = new CloudDiagnoseHandler(this);
    /**
     * Set after a plate count response has been handled, whether or not it held a count.
     */
    private boolean countQueried = false;
    private boolean initialized = false;

    /**
     * Package-level entry point that checks for the scanner and, if it is installed, launches it.
     */
    static void startScanner(CloudDiagnoseFragment fragment) {
        fragment.checkScanner(true);
    }

    /**
     * Package-level entry point to a record reload that goes through the same network, login and
     * two-second throttle checks as a pull-to-refresh.
     */
    static void refreshRecords(CloudDiagnoseFragment fragment) {
        fragment.loadCloudRecords(true);
    }

    public CloudDiagnoseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_lisense_main, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PhysicsLog.debug("CloudDiagnoseFragment", "onActivityCreated getActivity is" + getActivity() + " this is " + this);
        // Views are looked up on the activity rather than on the fragment's own view, so this
        // setup needs the layout to be attached when it runs.
        this.settingsStore = SettingsStore.getInstance(this.mContext);
        // Maps plate text to the local picture path.
        this.cloudPreferences = this.mContext.getSharedPreferences(this.cloudInfoPrefsName, Context.MODE_PRIVATE);
        // A host that does not implement ParentActivityCallback throws a ClassCastException here,
        // which is only logged; scanner results then never reach this fragment.
        try {
            this.fragmentParent = (ParentActivityCallback) getActivity();
            if (this.fragmentParent != null) {
                this.fragmentParent.setChildCallback(this);
            }
        } catch (Exception exception) {
            LogUtil.error("XEE", "infaceFragmentParent Error:" + exception.toString());
        }
        this.language = AndroidToLan.languages(Locale.getDefault().getCountry());
        this.serialNo = SettingsStore.getInstance(this.mContext).getString("serialNo");
        // Labels are built once here and reused whenever a field is cleared or refilled.
        this.plateLabel = this.mContext.getResources().getString(R.string.diagnose_report_plate_number) + this.separator;
        this.brandLabel = this.mContext.getResources().getString(R.string.my_customer_car_brand) + this.separator;
        this.yearLabel = this.mContext.getResources().getString(R.string.my_customer_car_year) + this.separator;
        this.modelLabel = this.mContext.getResources().getString(R.string.diagnose_report_carname) + this.separator;
        this.vinLabel = this.mContext.getResources().getString(R.string.report_car_vin) + this.separator;
        setTitle(R.string.text_cloud_diagnose);
        this.plateNumberView = (TextView) getActivity().findViewById(R.id.tv_carlisense);
        this.vinView = (TextView) getActivity().findViewById(R.id.tv_carvin);
        this.brandView = (TextView) getActivity().findViewById(R.id.tv_carbrand);
        this.modelView = (TextView) getActivity().findViewById(R.id.tv_cartype);
        this.yearView = (TextView) getActivity().findViewById(R.id.tv_caryear);
        this.reDiagnoseView = (TextView) getActivity().findViewById(R.id.tv_rediag);
        this.repairRecordView = (TextView) getActivity().findViewById(R.id.tv_repari_record);
        // Shows the plate held in DiagnoseConstants, which may be empty before a scan.
        this.plateNumberView.setText(this.plateLabel + DiagnoseConstants.LICENSEPLATE);
        this.nextPageView = (TextView) getActivity().findViewById(R.id.btn_next_page);
        this.prePageView = (TextView) getActivity().findViewById(R.id.btn_pre_page);
        this.pageView = (TextView) getActivity().findViewById(R.id.tv_page);
        this.nextPageView.setOnClickListener(this);
        this.prePageView.setOnClickListener(this);
        this.prePageView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.nextPageView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.carImageView = (ImageView) getActivity().findViewById(R.id.car_image);
        this.cloudInfoLayout = (LinearLayout) getActivity().findViewById(R.id.view_cloud_info);
        // The info block is hidden during cloud diagnosis.
        if (DiagnoseConstants.isCloudDiagnose) {
            this.cloudInfoLayout.setVisibility(View.GONE);
        } else {
            this.carImageView.setImageResource(R.drawable.car_demo_history);
            plateImageUrl = "";
            plateBitmap = null;
        }
        this.gotoCloudLayout = (RelativeLayout) getActivity().findViewById(R.id.btn_goto_cloud);
        this.gotoCloudLayout.setOnClickListener(this);
        this.reDiagnoseLayout = (RelativeLayout) getActivity().findViewById(R.id.re_diagnose);
        this.reDiagnoseLayout.setOnClickListener(this);
        // The grid reports taps to onItemClick and pulls to onRefresh.
        this.gridView = (PullToRefreshGridView) getActivity().findViewById(R.id.history_lisense_gridview);
        this.gridView.setOnItemClickListener(this);
        this.gridView.setOnRefreshListener(this);
        this.historyAdapter = new HistoryRecordAdapter(this.mContext);
        this.historyAdapter.callback = this;
        this.gridView.setAdapter(this.historyAdapter);
        // The adapter and the fragment share this one list object from here on.
        this.historyAdapter.vehicleList = this.vehicleList;
        this.historyAdapter.notifyDataSetChanged();
        this.diagnoseDb = LocalizedNameProvider.getInstance(this.mContext);
        // The cached bitmap is used when present; otherwise the placeholder is shown, and the URL
        // stored under the plate text is loaded only when a plate is set, no bitmap is cached and
        // this instance has already converted records with fault codes.
        if (TextUtils.isEmpty(DiagnoseConstants.LICENSEPLATE) || plateBitmap != null || !this.hasFaultCode) {
            if (plateBitmap != null) {
                this.carImageView.setImageBitmap(plateBitmap);
            } else {
                this.carImageView.setImageResource(R.drawable.car_demo_history);
                plateImageUrl = "";
            }
        } else {
            // Remote URL stored under the plate text by toVehicleInfoList or
            // updateVehicleInfoViews; an empty result falls back to the placeholder.
            plateImageUrl = this.settingsStore.getString(DiagnoseConstants.LICENSEPLATE);
            if (!TextUtils.isEmpty(plateImageUrl) && plateBitmap == null) {
                new Thread(new PlateImageLoader()).start();
            } else if (plateBitmap != null) {
                this.carImageView.setImageBitmap(plateBitmap);
            } else {
                this.carImageView.setImageResource(R.drawable.car_demo_history);
                plateImageUrl = "";
            }
        }
        // These broadcasts are handled by CloudDiagnoseReceiver, which is registered on the
        // activity so it can be unregistered there in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CLOUD_GET_VIN_INFO");
        intentFilter.addAction("CONNECT_DRIVER_OK");
        intentFilter.addAction("VIN_CAR_ARRAY");
        intentFilter.addAction("UPLOADRECORD_OK");
        getActivity().registerReceiver(this.cloudReceiver, intentFilter);
        // Non-cancelable progress dialog shown with the VIN processing text.
        this.vinProgressDialog = new ProgressMessageDialog(this.mContext, R.string.vin_process);
        this.vinProgressDialog.setCancelable(false);
    }

    /**
     * Treats both an empty value and the literal text "NULL", in any letter case, as empty. For
     * example "null" gives "" and "Focus" stays "Focus".
     */
    private static String nullToEmpty(String value) {
        if (!TextUtils.isEmpty(value) && !value.equalsIgnoreCase("NULL")) {
            return value;
        }
        return "";
    }

    /**
     * Runs four gates in order: network available, no login conflict flag, LoginValidator passes,
     * then NetworkUtils.isLogin; the first one that fails stops the check and the method returns
     * false.
     */
    private boolean checkNetworkAndLogin() {
        if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
            ToastUtil.showLong(this.mContext, R.string.network_error);
            return false;
        }
        boolean loggedIn;
        // A set conflict flag offers a dialog whose confirm button goes to LoginConflictListener;
        // the dialog only shows while the fragment is visible, but the check fails either way.
        if (SettingsStore.getInstance(this.mContext).getBoolean("isconflict", false)) {
            MessageDialog conflictDialog = new MessageDialog(this.mContext,
                    R.string.login_conflict_dialog_title,
                    R.string.login_conflict_dialog_content);
            conflictDialog.setPositiveButton(R.string.btn_confirm, true, new LoginConflictListener(this));
            conflictDialog.setNegativeButton(R.string.btn_canlce, true, null);
            if (isVisible()) {
                conflictDialog.show();
            }
            loggedIn = false;
        } else if (!LoginValidator.check(this.mContext, 0)) {
            if (isVisible()) {
                new LoginDialogHelper(this.mContext).showLoginDialog();
            }
            loggedIn = false;
        } else {
            loggedIn = true;
        }
        if (!loggedIn) {
            return false;
        }
        // Even after LoginValidator passes, a false isLogin still blocks the request with a login
        // tip.
        if (!NetworkUtils.isLogin(this.mContext)) {
            ToastUtil.showLong(this.mContext, R.string.login_tip);
            return false;
        }
        return true;
    }

    /**
     * fromRefresh is true for pull-to-refresh and refreshRecords and false after a scan, so only
     * refreshes are throttled.
     */
    private void loadCloudRecords(boolean fromRefresh) {
        if (!checkNetworkAndLogin()) {
            this.gridView.onRefreshComplete();
            return;
        }
        // A refresh within two seconds of the previous one is ignored, and the pull indicator is
        // released so it does not stay spinning.
        if (fromRefresh && NetworkUtils.isFastClick(2000L)) {
            this.gridView.onRefreshComplete();
            return;
        }
        // The record fetch is handed to a CloudRecordThread bound to this fragment.
        new CloudRecordThread(this).start();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        openRecordDetail(position);
    }

    /**
     * Positions outside the list, and null entries, are ignored, so a tap that arrives while the
     * list is being replaced does nothing.
     */
    public final void openRecordDetail(int position) {
        if (position >= this.vehicleList.size()) {
            return;
        }
        VehicleInfo vehicleInfo = this.vehicleList.get(position);
        if (vehicleInfo == null) {
            return;
        }
        // Static flag set before the switch, so other code can tell that the history detail screen
        // was opened from here.
        enteredHistoryDetail = true;
        Bundle bundle = new Bundle();
        bundle.putParcelable("VehicleInfo", vehicleInfo);
        replaceFragment(HistoryDetailFragment.class.getName(), bundle, 1);
    }

    /**
     * Shows "(page/total)", for example "(2/5)", or "(-/-)" when no total is known; it does
     * nothing once the fragment is detached.
     */
    private void updatePageText(int page) {
        if (getActivity() == null) {
            return;
        }
        if (this.totalPages != 0) {
            this.pageView.setText("(" + page + "/" + this.totalPages + ")");
            return;
        }
        this.pageView.setText("(-/-)");
    }

    /**
     * Starts the AUTOSEARCH diagnosis package when it can start directly; otherwise asks the user
     * to download it.
     */
    private void startAutoSearchDiagnose() {
        // When the stored serial number is rejected, the car serial number is used for the package
        // lookup instead.
        if (CommonUtils.isSerialNoInvalid(this.serialNo, this.mContext)) {
            this.serialNo = SettingsStore.getInstance(this.mContext).getString("carSerialNo");
        }
        SoftPackageInfo softPackage = this.diagnoseDb.querySoftPackage(this.serialNo, "AUTOSEARCH");
        if (softPackage != null) {
            // The broadcast carries the version list, car names and package id, so diagnosis
            // starts without asking for a version.
            if (softPackage.canStartDirectly) {
                Bundle bundle = new Bundle();
                bundle.putString("versionlist", softPackage.versionList);
                bundle.putString("carname", softPackage.carName);
                bundle.putString("carname_zh", softPackage.getLocalizedCarName(this.mContext));
                bundle.putString("softpackageid", softPackage.softPackageId);
                Intent intent = new Intent("startDiagnoseWithoutSelectVersion");
                intent.putExtras(bundle);
                getActivity().sendBroadcast(intent);
                return;
            }
            // The same download tip is shown when the package is found but cannot start directly
            // and when it is not found at all.
            CommonUtils.showDownloadSoftTip(getActivity(), "AUTOSEARCH");
            return;
        }
        CommonUtils.showDownloadSoftTip(getActivity(), "AUTOSEARCH");
    }

    /**
     * The cloud button starts the cloud connection, paging buttons move one page, and the
     * re-diagnose button starts search diagnosis.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_goto_cloud) {
            // Taps within three seconds of the previous one are ignored, and so is a tap with no
            // network.
            if (NetworkUtils.isFastClick(3000L)) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
                ToastUtil.show(this.mContext, R.string.network_ineffective);
                return;
            }
            // Clears the scanned-plate flag and enters cloud diagnosis before the broadcast, so
            // the next onResume neither resets nor hides the info block on stale state.
            ModeUtils.setState(this.mContext, false);
            hasScannedPlate = false;
            DiagnoseConstants.isCloudDiagnose = true;
            Intent intent = new Intent("CONNECT_DRIVER_FOR_CLOUD");
            getActivity().sendBroadcast(intent);
        } else if (id == R.id.btn_next_page) {
            if (!checkNetworkAndLogin()) {
                return;
            }
            // Page stays within 1..totalPages. The plate's page is fetched, and the VIN's page
            // after it; without a plate, the VIN's page alone.
            if (currentPage < this.totalPages) {
                // For example, on page 2 of 3 a tap moves to page 3; on page 3 of 3 nothing
                // happens.
                currentPage = currentPage + 1;
                if (!TextUtils.isEmpty(DiagnoseConstants.LICENSEPLATE)) {
                    // The plate request's success handler also requests the VIN's page, so both
                    // lists follow the new page.
                    request(requestPlateRecords, true);
                } else if (!TextUtils.isEmpty(DiagnoseConstants.READ_VIN)) {
                    request(requestVinRecords, true);
                }
                updatePageText(currentPage);
            }
        } else if (id == R.id.btn_pre_page) {
            if (!checkNetworkAndLogin()) {
                return;
            }
            // Page 1 is the lower bound; a tap there does nothing.
            if (currentPage > 1) {
                currentPage = currentPage - 1;
                if (!TextUtils.isEmpty(DiagnoseConstants.LICENSEPLATE)) {
                    request(requestPlateRecords, true);
                } else if (!TextUtils.isEmpty(DiagnoseConstants.READ_VIN)) {
                    request(requestVinRecords, true);
                }
                updatePageText(currentPage);
            }
        } else if (id == R.id.re_diagnose) {
            // A manual re-diagnose cancels any pending automatic one.
            this.pendingAutoDiagnose = false;
            reDiagnose();
        }
    }

    /**
     * Converts one server page into VehicleInfo objects; a list with no data gives an empty list.
     * Records with a fault code also get their DTC total, their plate image URL and the
     * hasFaultCode flag.
     */
    private List<VehicleInfo> toVehicleInfoList(CloudRecordList recordList) {
        List<VehicleInfo> list = new ArrayList<>();
        List<CloudRecord> records = recordList.getData();
        if (records == null) {
            return list;
        }
        for (int i = 0; i < records.size(); i++) {
            VehicleInfo vehicleInfo = new VehicleInfo();
            CloudRecord record = records.get(i);
            vehicleInfo.setMark(record.getCar_series());
            vehicleInfo.setVIN(record.getVin());
            vehicleInfo.setLicenseNumber(record.getPlate_num());
            vehicleInfo.setVehicleUID(record.getVehicleuid());
            vehicleInfo.setModel(record.getCar_type());
            vehicleInfo.setSubModel(record.getCar_sub_type());
            vehicleInfo.setEngine(record.getCar_engine_num());
            vehicleInfo.setYear(record.getCar_producing_year());
            // Every record is stamped with this device's serial number rather than a value from
            // the server.
            vehicleInfo.setSN(this.serialNo);
            vehicleInfo.setVehicleSoftVersion(record.getApp_ver());
            vehicleInfo.setDiagSoftVersion(record.getDiagnose_soft_ver());
            // The server time is in seconds and is turned into milliseconds. With hh the hour runs
            // 01 to 12 and with KK it runs 00 to 11, so at 14:05 both patterns give 02:05, and the
            // suffix decides between AM and PM.
            long testTime = record.getTest_time() * 1000L;
            String timeText = CommonUtils.formatDateTime(testTime);
            String timeText12 = CommonUtils.formatDateTimeWithPattern(testTime, "yyyy-MM-dd hh:mm");
            // A 24-hour text that differs from the 0-11 hour text means the time is noon or later
            if (!TextUtils.isEmpty(timeText12) && !TextUtils.isEmpty(timeText)) {
                if (!timeText.equalsIgnoreCase(CommonUtils.formatDateTimeWithPattern(testTime, "yyyy-MM-dd KK:mm"))) {
                    timeText = timeText12 + "PM";
                } else {
                    timeText = timeText12 + "AM";
                }
            }
            vehicleInfo.setTimeStamp(timeText);
            vehicleInfo.setMileage(record.getMileage());
            vehicleInfo.setPath(record.getProduct_url());
            vehicleInfo.setLanguage(this.language);
            vehicleInfo.setMenuPath(record.getMenu_url());
            vehicleInfo.setFlag(record.getFlag());
            vehicleInfo.setProduct_url(record.getProduct_url());
            // Records without a fault code object keep no DTC count, no system list and no plate
            // image URL.
            FaultCodeInfo faultCode = record.getFault_code();
            if (faultCode != null) {
                List<SystemFaultInfo> systems = faultCode.getData();
                vehicleInfo.setSysInfo(systems);
                // DTC total is the sum of the DTC list sizes over all systems. For example,
                // systems with 3, null and 2 DTCs give "5"; a null system list gives "0".
                int dtcCount;
                if (systems != null) {
                    dtcCount = 0;
                    for (int j = 0; j < systems.size(); j++) {
                        List<DtcInfo> dtcs = systems.get(j).getDtcs();
                        if (dtcs != null) {
                            dtcCount += dtcs.size();
                        }
                    }
                } else {
                    dtcCount = 0;
                }
                vehicleInfo.setNumbDTC(String.valueOf(dtcCount));
                vehicleInfo.setLicense_url(record.getPlate_num_url());
                // Only the first plate image URL seen is kept while none is known; it is stored
                // under the plate text so a later onActivityCreated can load it.
                if (TextUtils.isEmpty(plateImageUrl) && record.getPlate_num_url() != null && record.getPlate_num_url() != "") {
                    plateImageUrl = record.getPlate_num_url();
                    if (!TextUtils.isEmpty(DiagnoseConstants.LICENSEPLATE)) {
                        this.settingsStore.putString(DiagnoseConstants.LICENSEPLATE, plateImageUrl);
                    }
                }
                this.hasFaultCode = true;
            }
            list.add(vehicleInfo);
        }
        return list;
    }

    /**
     * Runs off the UI thread for each request code; the result goes to onSuccess or onFailure with
     * the same code. Plate queries pass 0 as the last argument and VIN queries pass 1.
     */
    @Override
    public Object doInBackground(int requestCode) throws ServiceException {
        switch (requestCode) {
            case requestPlateRecords:
                // The one-based page is converted to the zero-based index the action expects, so
                // page 1 asks for index 0.
                return new CloudRecordAction(this.mContext).getRecordList(currentPage - 1, DiagnoseConstants.LICENSEPLATE, 0);
            case requestPlateCount:
                return new CloudRecordAction(this.mContext).getRecordCount(DiagnoseConstants.LICENSEPLATE, 0);
            case requestVinCount:
                return new CloudRecordAction(this.mContext).getRecordCount(DiagnoseConstants.READ_VIN, 1);
            case requestVinRecords:
                return new CloudRecordAction(this.mContext).getRecordList(currentPage - 1, DiagnoseConstants.READ_VIN, 1);
            // Re-encodes the scanner's picture in place at the same path; with no path, or a file
            // that cannot be decoded, nothing is written. The null result falls through to
            // onSuccess's default case.
            case requestCompressPlateImage:
                if (TextUtils.isEmpty(DiagnoseConstants.LICENSEPLATE_PIC_PATH)) {
                    return null;
                }
                Bitmap bitmap = ImageUtils.decodeFile(DiagnoseConstants.LICENSEPLATE_PIC_PATH);
                if (bitmap != null) {
                    Bitmap compressed = ImageUtils.compressBitmap(bitmap);
                    if (compressed != null) {
                        // The compressed copy overwrites the original file before both bitmaps are
                        // recycled, so the path kept in cloudPreferences now points to the smaller
                        // picture.
                        FileUtils.saveBitmap(compressed, DiagnoseConstants.LICENSEPLATE_PIC_PATH);
                        compressed.recycle();
                    }
                    bitmap.recycle();
                    System.gc();
                }
                return null;
            // Codes not handled here go to the base class.
            default:
                return super.doInBackground(requestCode);
        }
    }

    /**
     * Each case dismisses the loading dialog, then updates the list, the page totals or the next
     * request in the chain.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case requestDefault:
                return;
            case requestPlateRecords: {
                LoadingDialogUtil.dismiss(this.mContext);
                CloudRecordList recordList = (CloudRecordList) result;
                // The old list is cleared before the null check, so a null result or a detached
                // fragment leaves the grid with no entries.
                this.vehicleList.clear();
                if (recordList != null && getActivity() != null) {
                    // A new list object replaces the old one, which is why the adapter's reference
                    // is assigned right after.
                    this.vehicleList = toVehicleInfoList(recordList);
                    this.historyAdapter.vehicleList = this.vehicleList;
                    this.historyAdapter.notifyDataSetChanged();
                    this.uiHandler.obtainMessage(this.msgUpdateView).sendToTarget();
                    // The VIN's records of the same page follow the plate's.
                    if (!TextUtils.isEmpty(DiagnoseConstants.READ_VIN)) {
                        request(requestVinRecords, true);
                    }
                    // The plate image is downloaded once, on page one, when a URL is known and no
                    // bitmap is cached.
                    if (!TextUtils.isEmpty(plateImageUrl) && currentPage == 1 && plateBitmap == null) {
                        new Thread(new PlateImageLoader()).start();
                    }
                }
                // Automatic search diagnosis runs only if no record on this page has flag 1. For
                // example, flags 0, 0, 2 start it; flags 0, 1 do not.
                if (this.pendingAutoDiagnose) {
                    boolean hasFlagged = false;
                    for (int i = 0; i < this.vehicleList.size(); i++) {
                        if (this.vehicleList.get(i).getFlag() == 1) {
                            hasFlagged = true;
                            break;
                        }
                    }
                    if (!hasFlagged) {
                        reDiagnose();
                    }
                }
                // Cleared whatever the outcome, so the automatic start is tried at most once per
                // reset.
                this.pendingAutoDiagnose = false;
                this.gridView.onRefreshComplete();
                return;
            }
            // The plate count sets the page totals and resets to page 1, then the plate's first
            // page is requested.
            case requestPlateCount: {
                LoadingDialogUtil.dismiss(this.mContext);
                RecordCount count = (RecordCount) result;
                if (count != null) {
                    this.recordCount = count.getData();
                    LogUtil.debug("XEE", "车牌--历史记录个数查询成功,num:" + this.recordCount);
                    // No records for the plate: the records request is skipped, diagnosis may
                    // start on its own, and the page text falls back to "(-/-)".
                    if (this.recordCount == 0) {
                        if (this.pendingAutoDiagnose) {
                            reDiagnose();
                            this.pendingAutoDiagnose = false;
                        }
                        this.gridView.onRefreshComplete();
                        this.totalPages = 0;
                        updatePageText(currentPage);
                        return;
                    }
                    // Marks the plate list as the base that VIN records are appended to.
                    this.plateRecordsLoaded = true;
                    // Six records per page
                    if (this.recordCount % 6 == 0) {
                        this.plateTotalPages = this.recordCount / 6;
                    } else {
                        this.plateTotalPages = this.recordCount / 6 + 1;
                    }
                    this.totalPages = this.plateTotalPages;
                    currentPage = 1;
                    updatePageText(currentPage);
                } else {
                    ToastUtil.show(this.mContext, R.string.network_ineffective);
                }
                this.countQueried = true;
                // Reached also when the count was null, after the toast, so a records request is
                // still made.
                request(requestPlateRecords, true);
                return;
            }
            // The VIN count resets to page 1 and widens totalPages to the larger of the two
            // counts. For example, 3 plate pages and 5 VIN pages give 5.
            case requestVinCount: {
                LoadingDialogUtil.dismiss(this.mContext);
                RecordCount count = (RecordCount) result;
                if (count != null) {
                    this.recordCount = count.getData();
                    if (this.recordCount % 6 == 0) {
                        this.vinTotalPages = this.recordCount / 6;
                    } else {
                        this.vinTotalPages = this.recordCount / 6 + 1;
                    }
                    currentPage = 1;
                    // On pages beyond the plate's own total, only VIN records fill the grid.
                    this.totalPages = this.plateTotalPages <= this.vinTotalPages ? this.vinTotalPages : this.plateTotalPages;
                    updatePageText(currentPage);
                }
                request(requestVinRecords, true);
                return;
            }
            // A null result leaves the list, the grid and the refresh indicator untouched.
            case requestVinRecords: {
                LoadingDialogUtil.dismiss(this.mContext);
                CloudRecordList recordList = (CloudRecordList) result;
                if (recordList != null) {
                    List<VehicleInfo> records = toVehicleInfoList(recordList);
                    // With a plate set and plate records loaded, VIN records are appended;
                    // otherwise they replace the list.
                    if (!TextUtils.isEmpty(DiagnoseConstants.LICENSEPLATE) && this.plateRecordsLoaded) {
                        // Append VIN records that are not already listed under the plate number
                        for (int i = 0; i < records.size(); i++) {
                            if (records.get(i).getLicenseNumber().equalsIgnoreCase(DiagnoseConstants.LICENSEPLATE)) {
                                // Records whose licence number equals the plate, ignoring case,
                                // are already in the list from the plate query and are dropped.
                                // For example, a VIN page of 4 records with 3 under the scanned
                                // plate adds 1, turning 6 listed records into 7.
                                records.remove(i);
                                i--;
                            } else {
                                this.vehicleList.add(records.get(i));
                            }
                        }
                    } else {
                        this.vehicleList.clear();
                        this.vehicleList = records;
                    }
                    // The adapter is pointed at the list again, since the replace branch swaps in
                    // a new object.
                    this.historyAdapter.vehicleList = this.vehicleList;
                    this.historyAdapter.notifyDataSetChanged();
                    this.uiHandler.obtainMessage(this.msgUpdateView).sendToTarget();
                    this.gridView.onRefreshComplete();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Each record and count failure empties the shared list and releases the pull indicator; other
     * codes go to the base class and show a network toast.
     */
    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        switch (requestCode) {
            case requestPlateRecords:
                this.vehicleList.clear();
                this.gridView.onRefreshComplete();
                return;
            case requestPlateCount:
                this.vehicleList.clear();
                this.gridView.onRefreshComplete();
                this.vehicleList.clear();
                return;
            case requestVinCount:
                this.vehicleList.clear();
                this.gridView.onRefreshComplete();
                return;
            case requestVinRecords:
                this.vehicleList.clear();
                this.gridView.onRefreshComplete();
                return;
            default:
                super.onFailure(requestCode, errorCode, result);
                ToastUtil.show(this.mContext, R.string.network_ineffective);
                return;
        }
    }

    /**
     * Pull-to-refresh goes through the throttled reload path.
     */
    @Override
    public final void onRefresh() {
        loadCloudRecords(true);
    }

    @Override
    public void onStart() {
        PhysicsLog.debug("CloudDiagnoseFragment", " onStart");
        super.onStart();
    }

    /**
     * Shares the three-second tap throttle, then clears the re-diagnose flag on DiagnoseActivity
     * before starting search diagnosis.
     */
    private void reDiagnose() {
        if (NetworkUtils.isFastClick(3000L)) {
            return;
        }
        DiagnoseActivity.isRediagnose = false;
        startAutoSearchDiagnose();
    }

    /**
     * After a requested reset outside cloud diagnosis, clears every piece of plate, VIN and page
     * state, then refills the header from the static fields so the values of earlier instances
     * show again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Sets the mode state to true on resume; the cloud button sets it to false before
        // connecting.
        ModeUtils.setState(this.mContext, true);
        this.serialNo = SettingsStore.getInstance(this.mContext).getString("serialNo");
        // Reset path: runs only when a reset is requested and cloud diagnosis is off.
        if (!DiagnoseConstants.isCloudDiagnose && needResetCloudInfo) {
            // Checks only that the scanner is installed, offering the install dialog if it is not,
            // without opening it.
            checkScanner(false);
            DiagnoseConstants.READ_VIN = "";
            this.totalPages = 0;
            this.vinTotalPages = 0;
            this.plateTotalPages = 0;
            this.pageView.setText("");
            DiagnoseConstants.LICENSEPLATE = "";
            DiagnoseConstants.LICENSEPLATE_PIC_PATH = "";
            if (this.brandView != null) {
                this.brandView.setText(this.brandLabel);
            }
            if (this.plateNumberView != null) {
                this.plateNumberView.setText(this.plateLabel);
            }
            if (this.vinView != null) {
                this.vinView.setText(this.vinLabel);
            }
            if (this.modelView != null) {
                this.modelView.setText(this.modelLabel);
            }
            if (this.yearView != null) {
                this.yearView.setText(this.yearLabel);
            }
            this.vehicleList.clear();
            // Arms the automatic diagnosis that the next plate count or plate record result
            // checks.
            this.pendingAutoDiagnose = true;
            if (this.carImageView != null) {
                this.carImageView.setImageResource(R.drawable.car_demo_history);
            }
            plateImageUrl = "";
            // The old bitmap is recycled before the static reference is dropped.
            if (plateBitmap != null) {
                plateBitmap.recycle();
            }
            plateBitmap = null;
            model = "";
            year = "";
            vehicleUid = "";
            vin = "";
            if (this.cloudInfoLayout != null) {
                this.cloudInfoLayout.setVisibility(View.VISIBLE);
            }
        }
        // Header fields are refilled only for non-empty static values; the plate line is always
        // set, even when the plate is empty.
        if (this.plateNumberView != null) {
            this.plateNumberView.setText(this.plateLabel + DiagnoseConstants.LICENSEPLATE);
        }
        if (!TextUtils.isEmpty(vehicleUid) && this.brandView != null) {
            this.brandView.setText(this.brandLabel + vehicleUid);
        }
        if (!TextUtils.isEmpty(vin) && this.vinView != null) {
            this.vinView.setText(this.vinLabel + vin);
        }
        if (!TextUtils.isEmpty(model)) {
            this.modelView.setText(this.modelLabel + model);
        }
        if (!TextUtils.isEmpty(year)) {
            this.yearView.setText(this.yearLabel + year);
        }
        updatePageText(currentPage);
        // Without a pending reset, resuming keeps the fragment in cloud diagnosis mode.
        if (!needResetCloudInfo) {
            DiagnoseConstants.isCloudDiagnose = true;
        }
        // Once a plate has been scanned, the info block stays hidden across resumes.
        if (this.cloudInfoLayout != null && hasScannedPlate) {
            this.cloudInfoLayout.setVisibility(View.GONE);
        }
        // Clears the home page's refresh flag on every resume.
        HomePageActivity.refreshFlag = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Drops the helper and marks the fragment as not initialised when it leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.diagnoseHelper = null;
        this.initialized = false;
    }

    /**
     * Undoes the registrations made in onActivityCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated on the same activity.
        getActivity().unregisterReceiver(this.cloudReceiver);
        if (this.fragmentParent != null) {
            this.fragmentParent.setChildCallback(null);
            this.fragmentParent = null;
        }
    }

    /**
     * Results are matched by requestCodeScanPlate; other codes are ignored.
     */
    @Override
    public final void onParentActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == this.requestCodeScanPlate) {
            // The scanner returns the plate in "result", the picture path in "resultPath" and the
            // colour in "resultColor".
            if (resultCode == Activity.RESULT_OK) {
                // Results without extras leave the state unchanged.
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String plate = extras.getString("result");
                    String color = extras.getString("resultColor");
                    String picturePath = extras.getString("resultPath");
                    DiagnoseConstants.LICENSEPLATE = plate;
                    DiagnoseConstants.LICENSEPLATE_PIC_PATH = picturePath;
                    if (!TextUtils.isEmpty(picturePath) && !TextUtils.isEmpty(DiagnoseConstants.LICENSEPLATE)) {
                        // Remembers the picture path under the plate text, so a later scan of the
                        // same plate that returns no picture can reuse it.
                        this.cloudPreferences.edit().putString(DiagnoseConstants.LICENSEPLATE, picturePath).commit();
                        LogUtil.error("XEE", " 车牌路径:" + picturePath + " 颜色:" + color);
                        // Compression runs in the background through doInBackground and rewrites
                        // the file at this path.
                        request(requestCompressPlateImage);
                    }
                    // Falls back to the path stored for this plate when the scanner returned none.
                    if (TextUtils.isEmpty(DiagnoseConstants.LICENSEPLATE_PIC_PATH) && !TextUtils.isEmpty(DiagnoseConstants.LICENSEPLATE)) {
                        DiagnoseConstants.LICENSEPLATE_PIC_PATH = this.cloudPreferences.getString(DiagnoseConstants.LICENSEPLATE, "");
                    }
                    this.plateNumberView.setText(this.plateLabel + DiagnoseConstants.LICENSEPLATE);
                    hasScannedPlate = true;
                    this.cloudInfoLayout.setVisibility(View.GONE);
                    // Loads records without the refresh throttle, since this is not a pull.
                    loadCloudRecords(false);
                }
                return;
            }
            // The host activity's parent must be a MainActivity, or this cast throws.
            if (resultCode == Activity.RESULT_CANCELED) {
                ((MainActivity) getActivity().getParent()).switchActivity(HomePageActivity.class, null);
                // A cancelled scan also leaves cloud diagnosis.
                DiagnoseConstants.isCloudDiagnose = false;
            }
        }
    }

    /**
     * Skipped when detached, since the dialog needs the activity.
     */
    private void showInstallScannerDialog() {
        if (getActivity() == null) {
            return;
        }
        new InstallScannerDialog(this).showDialog(this.mContext, R.string.dialog_title_default, R.string.need_install_scanapk, false);
    }

    /**
     * startScan false only checks for the scanner; true also launches it. A missing scanner always
     * brings up the install dialog.
     */
    private void checkScanner(boolean startScan) {
        // Installation is checked again on each call, so installing the scanner later takes effect
        // without recreating the fragment.
        this.scannerInstalled = CommonUtils.isAppInstalled(getActivity(), this.scannerPackage);
        if (!this.scannerInstalled) {
            showInstallScannerDialog();
            return;
        }
        // onResume uses this path: only the install check, without opening the scanner.
        if (!startScan) {
            return;
        }
        ComponentName componentName = new ComponentName(this.scannerPackage, this.scannerActivity);
        try {
            Intent intent = new Intent();
            intent.setComponent(componentName);
            startScanActivity(getActivity(), intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The result goes to the host activity under requestCodeScanPlate when there is one; the
     * fragment starts it itself otherwise.
     */
    private void startScanActivity(Activity activity, Intent intent) {
        if (activity != null) {
            activity.startActivityForResult(intent, this.requestCodeScanPlate);
            return;
        }
        startActivityForResult(intent, this.requestCodeScanPlate);
    }

    /**
     * Returns true if any entry is non-empty and not "null" in any letter case. For example {"",
     * "NULL", "X"} gives true; a null array or {"", "null"} gives false.
     */
    static boolean hasValidValue(String[] values) {
        if (values != null) {
            for (String value : values) {
                if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the car-info failure dialog, whose actions come from CarInfoFailedDialog bound to this
     * fragment.
     */
    static void showGetCarInfoFailedDialog(CloudDiagnoseFragment fragment) {
        new CarInfoFailedDialog(fragment).showDialog(fragment.mContext, R.string.dialog_title_default,
                R.string.get_carinfo_failed, false);
    }

    /**
     * With an empty list, shows the no-record texts, hides the grid and blanks the header;
     * otherwise shows the grid and, on page one, fills the header from the first record.
     */
    static void updateVehicleInfoViews(CloudDiagnoseFragment fragment) {
        if (fragment.getActivity() != null) {
            // The static header values are not cleared here, so onResume can still show values
            // from an earlier search.
            if (fragment.vehicleList.size() == 0) {
                LogUtil.debug("XEE", "没有搜索到" + DiagnoseConstants.LICENSEPLATE + "的记录");
                fragment.repairRecordView.setText(fragment.getString(R.string.repari_no_record));
                fragment.reDiagnoseView.setText(R.string.diagnose_start);
                fragment.gridView.setVisibility(View.GONE);
                fragment.hasRecords = false;
                fragment.plateNumberView.setText(fragment.plateLabel + DiagnoseConstants.LICENSEPLATE);
                fragment.vinView.setText(fragment.vinLabel);
                fragment.brandView.setText(fragment.brandLabel);
                fragment.modelView.setText(fragment.modelLabel);
                fragment.yearView.setText(fragment.yearLabel);
                return;
            }
            fragment.hasRecords = true;
            fragment.gridView.setVisibility(View.VISIBLE);
            fragment.repairRecordView.setText(fragment.getString(R.string.repari_record));
            fragment.reDiagnoseView.setText(R.string.re_diagnose);
            // Only page one refreshes the header, so paging keeps the details of the newest search
            // result.
            if (currentPage == 1) {
                VehicleInfo vehicleInfo = fragment.vehicleList.get(0);
                if (vehicleInfo != null) {
                    // Values of "NULL" from the server show as blank, and they are saved to the
                    // static fields for onResume.
                    model = nullToEmpty(vehicleInfo.getModel());
                    fragment.modelView.setText(fragment.modelLabel + model);
                    year = nullToEmpty(vehicleInfo.getYear());
                    fragment.yearView.setText(fragment.yearLabel + year);
                    vin = nullToEmpty(vehicleInfo.getVIN());
                    fragment.vinView.setText(fragment.vinLabel + vin);
                    vehicleUid = nullToEmpty(vehicleInfo.getVehicleUID());
                    fragment.brandView.setText(fragment.brandLabel + vehicleUid);
                    String licenseUrl = vehicleInfo.getLicense_url();
                    // A new plate image URL replaces the old one, is stored under the plate text
                    // and triggers a fresh download.
                    if (!TextUtils.isEmpty(licenseUrl) && !licenseUrl.equalsIgnoreCase(plateImageUrl)) {
                        plateImageUrl = licenseUrl;
                        if (!TextUtils.isEmpty(DiagnoseConstants.LICENSEPLATE)) {
                            fragment.settingsStore.putString(DiagnoseConstants.LICENSEPLATE, plateImageUrl);
                        }
                        // Built as an inner class instance because PlateImageLoader needs the
                        // fragment's handler.
                        new Thread(fragment.new PlateImageLoader()).start();
                    }
                }
            }
        }
    }

    /**
     * Fixed callback id of 0 for the parent activity.
     */
    @Override
    public final long getCallbackId() {
        return 0L;
    }

    /**
     * Key events passed on by the parent are never consumed here.
     */
    @Override
    public final boolean onParentKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    /** Downloads the plate image and shows it on the UI thread. */
    public final class PlateImageLoader implements Runnable {
        @Override
        public final void run() {
            // Runs on its own thread; it reads the static URL when it starts, so a later URL
            // change does not affect a download already under way.
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(plateImageUrl);
            try {
                HttpResponse response = client.execute(get);
                // Only a 200 response is decoded; any other status leaves the current image as it
                // is.
                if (response.getStatusLine().getStatusCode() == 200) {
                    byte[] bytes = EntityUtils.toByteArray(response.getEntity());
                    if (bytes != null) {
                        // The static bitmap is replaced before the UI update is posted, so
                        // PlateImageApplier can read the new value.
                        plateBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // Views may only be changed on the UI thread, so applying the image is
                        // posted through uiHandler.
                        CloudDiagnoseFragment.this.uiHandler.post(new PlateImageApplier(this));
                    }
                }
            } catch (Exception exception) {
                // Network and decode errors are only printed, and the placeholder or earlier image
                // stays on screen.
                exception.printStackTrace();
            }
        }
    }
}
