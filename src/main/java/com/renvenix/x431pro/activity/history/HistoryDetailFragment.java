/*
 * Shows one stored diagnostic record and lets the user print it or reopen diagnosis for the same
 * vehicle. setBundle takes the VehicleInfo parcel, onActivityCreated copies its fields into text
 * views, hides the menu button and starts a HistoryLoadThread with this fragment. Task
 * loadDtcTaskId, run in doInBackground, flattens every system's DTCs into dtcItems, and onSuccess
 * hands them to the list adapter. Task 20013 builds a text report from the displayed values and
 * dtcItems and passes it to PrintUtils. The go-to-diagnose button fills a Bundle and DiagnoseInfo
 * from the record and sends a "HISTORY_DIAG" broadcast.
 */
package com.renvenix.x431pro.activity.history;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.common.config.SettingsStore;
import com.renvenix.common.network.http.ServiceException;
import com.renvenix.common.utils.PrintResultUtils;
import com.renvenix.common.utils.ToastUtils;
import com.renvenix.diagnosemodule.utils.AndroidToLan;
import com.renvenix.diagnosemodule.utils.DiagnoseInfo;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.activity.BaseFragment;
import com.renvenix.x431pro.activity.diagnose.CloudDiagnoseFragment;
import com.renvenix.x431pro.activity.history.adapter.HistoryActuationTestAdapter;
import com.renvenix.x431pro.activity.history.adapter.HistoryDtcAdapter;
import com.renvenix.x431pro.app.AppConfig;
import com.renvenix.x431pro.module.history.db.HistoryDbManager;
import com.renvenix.x431pro.module.history.model.HistoryActuationItem;
import com.renvenix.x431pro.module.history.model.HistoryDtcItem;
import com.renvenix.x431pro.module.history.model.VehicleInfo;
import com.renvenix.x431pro.module.report.model.DtcInfo;
import com.renvenix.x431pro.module.report.model.SystemInfo;
import com.renvenix.x431pro.utils.DiagnosePathUtils;
import com.renvenix.x431pro.utils.MenuUtils;
import com.renvenix.x431pro.utils.NetworkUtils;
import com.renvenix.x431pro.utils.print.PrintUtils;
import com.renvenix.x431pro.widget.NoScrollerListView;
import com.renvenix.x431pro.widget.dialog.PrintTipDialog;
import com.renvenix.x431pro.widget.dialog.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One click listener serves both the print and go-to-diagnose layouts, and onClick tells them
 * apart by view id.
 */
public class HistoryDetailFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * These icon and label views are only restyled by toggleButtonStyle.
	 */
	private ImageView printImage, gotoDiagnoseImage;
	private TextView printText, gotoDiagnoseText;
	private TextView makeValue, modelValue, yearValue, vinValue, mileageValue,
			colorValue, engineValue, testTimeValue, carModelSoftVersionValue,
			diagnosticSoftVersionValue, diagnosticPathValue;
	private NoScrollerListView dtcListView, actuationTestListView;
	private HistoryDtcAdapter dtcAdapter;
	private HistoryActuationTestAdapter actuationAdapter;
	/**
	 * Holds the last report text built by task 20013 and is overwritten on each print.
	 */
	private String reportText;
	private LinearLayout printLayout, gotoDiagnoseLayout;
	/**
	 * Set only from the bundle in setBundle. When it stays null, the text views keep their layout
	 * defaults and loadDtcItems adds nothing.
	 */
	private VehicleInfo vehicleInfo;
	/**
	 * Task ids: 10010 for loading DTCs and 10011 for clearing actuation items. The print task uses
	 * 20013, and all three must stay distinct.
	 */
	final int loadDtcTaskId = 10010, clearActuationTaskId = loadDtcTaskId + 1;
	/**
	 * After the first load, the DTC adapter holds this same list object, so loadDtcItems clearing
	 * and refilling it also changes what the adapter holds.
	 */
	private List<HistoryDtcItem> dtcItems = new ArrayList<HistoryDtcItem>();
	private List<HistoryActuationItem> actuationItems = new ArrayList<HistoryActuationItem>();
	/**
	 * The initial empty lists are replaced by the lists returned from vehicleInfo on each load.
	 */
	private List<SystemInfo> sysInfoList = new ArrayList<SystemInfo>();
	private List<DtcInfo> dtcList = new ArrayList<DtcInfo>();
	/**
	 * Stays false when there is no record. With a record but zero DTCs, loadDtcItems sets it to
	 * true, because its check loop never runs.
	 */
	private boolean showSystemName = false;
	/**
	 * False hides the go-to-diagnose button, and toggleButtonStyle then changes no styles.
	 */
	private boolean gotoDiagnoseEnabled = true;

	/**
	 * Builds the DTC list from the systems of the vehicle record.
	 */

	private void loadDtcItems() {
		// Clearing first keeps a repeated load from appending duplicate rows.
		dtcItems.clear();
		if (vehicleInfo != null) {
			sysInfoList = vehicleInfo.getSysInfo();
			for (int i = 0; i < sysInfoList.size(); i++) {
				dtcList = sysInfoList.get(i).getDtcs();

				for (int j = 0; j < dtcList.size(); j++) {
					HistoryDtcItem dtcItem = new HistoryDtcItem();
					dtcItem.setDTC(dtcList.get(j).getDtc());
					dtcItem.setDescription(dtcList.get(j).getDescription());
					dtcItem.setStatus(dtcList.get(j).getStatus());
					String system = sysInfoList.get(i).getSystem();
					// A system named "UNKNOWN_SYS", in any letter case, is shown as a single
					// space. Any other name is used unchanged, without trimming.
					dtcItem.setSystemName("UNKNOWN_SYS"
							.equalsIgnoreCase(system) ? " " : sysInfoList
							.get(i).getSystem());
					dtcItem.setIsShowSystem(dtcList.get(j).getShowsystem());
					dtcItems.add(dtcItem);
				}

			}
			// System names are shown only if every DTC allows it
			boolean system = true;
			// For example, flags 1, 1, 0 stop at the third item and give false, while flags 1, 1,
			// 1 give true. An empty list leaves the initial true.
			for (int i = 0; i < dtcItems.size(); i++) {
				if (dtcItems.get(i).getIsShowSystem() == 0) {
					system = false;
					break;
				} else {
					system = true;
				}
			}
			showSystemName = system;
		}
	}

	/**
	 * Clears the actuation test items.
	 */

	private void clearActuationItems() {
		// Only empties the list. onSuccess then hands it to the actuation adapter, whose section
		// is hidden in onActivityCreated.
		actuationItems.clear();
	}

	@Override
	public View onCreateFragmentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Passing false keeps the inflater from attaching the view to container, and the returned
		// view is attached by the fragment framework.
		return inflater.inflate(R.layout.fragment_history_show_all, container,
				false);
	}

	@Override
	public void setBundle(Bundle bundle) {
		super.setBundle(bundle);
		if (bundle != null) {
			// The record must arrive under the key "VehicleInfo" and before onActivityCreated
			// runs, or the views and DTC list stay empty.
			vehicleInfo = (VehicleInfo) bundle.getParcelable("VehicleInfo");
		}
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		setTitle(R.string.Historical_records_txt);
		setLeftImage(mContext.getResources().getDrawable(
				R.drawable.select_btn_menu));
		// Views are looked up through the activity rather than the fragment root, so they must
		// already be in the activity's view hierarchy at this point.
		printImage = (ImageView) getActivity().findViewById(R.id.image_print);
		gotoDiagnoseImage = (ImageView) getActivity().findViewById(
				R.id.image_goto_diagnose);
		printText = (TextView) getActivity().findViewById(R.id.text_print);
		gotoDiagnoseText = (TextView) getActivity().findViewById(
				R.id.text_goto_diagnose);
		makeValue = (TextView) getActivity()
				.findViewById(R.id.tv_make_value);
		modelValue = (TextView) getActivity()
				.findViewById(R.id.tv_model_value);
		yearValue = (TextView) getActivity()
				.findViewById(R.id.tv_year_value);
		colorValue = (TextView) getActivity().findViewById(
				R.id.tv_color_value);
		mileageValue = (TextView) getActivity().findViewById(
				R.id.tv_mileage_value);
		engineValue = (TextView) getActivity().findViewById(
				R.id.tv_engine_value);
		testTimeValue = (TextView) getActivity().findViewById(
				R.id.tv_testtime_value);
		vinValue = (TextView) getActivity().findViewById(R.id.tv_vin_value);
		carModelSoftVersionValue = (TextView) getActivity().findViewById(
				R.id.tv_car_model_software_version_value);
		diagnosticSoftVersionValue = (TextView) getActivity().findViewById(
				R.id.tv_diagnostic_software_version_value);
		diagnosticPathValue = (TextView) getActivity().findViewById(
				R.id.tv_diagnostic_path_value);
		dtcListView = (NoScrollerListView) getActivity().findViewById(
				R.id.listview_history_dtc);
		dtcAdapter = new HistoryDtcAdapter(mContext);
		dtcListView.setAdapter(dtcAdapter);
		dtcListView.setDivider(null);

		// The actuation section is hidden, yet its adapter is still created and wired so that task
		// clearActuationTaskId can update it.
		getActivity().findViewById(R.id.layout_history_actuation_test)
				.setVisibility(View.GONE);
		actuationTestListView = (NoScrollerListView) getActivity()
				.findViewById(R.id.listview_history_actuation_test);
		actuationAdapter = new HistoryActuationTestAdapter(mContext);
		actuationTestListView.setAdapter(actuationAdapter);
		actuationTestListView.setDivider(null);
		printLayout = (LinearLayout) getActivity().findViewById(
				R.id.btn_history_diag_print);
		printLayout.setOnClickListener(this);
		gotoDiagnoseLayout = (LinearLayout) getActivity().findViewById(
				R.id.btn_gotoDiag);

		if (null != vehicleInfo) {
			// Any flag other than 1 hides the go-to-diagnose button and gives the print button its
			// standalone background.
			if (vehicleInfo.getFlag() != 1) {
				gotoDiagnoseLayout.setVisibility(View.GONE);
				gotoDiagnoseEnabled = false;
				printLayout.setBackgroundResource(R.drawable.select_btn_print_record);
			} else {
				gotoDiagnoseEnabled = true;
			}
		}

		gotoDiagnoseLayout.setOnClickListener(this);
		if (null != vehicleInfo) {
			// TextUtils.isEmpty treats null as empty, so a missing field shows "" and a present
			// one is trimmed. Mileage is the only field shown untrimmed, with " (km)" appended.
			makeValue.setText(TextUtils.isEmpty(vehicleInfo.getMark()) ? ""
					: vehicleInfo.getMark().trim());
			modelValue.setText(TextUtils.isEmpty(vehicleInfo.getModel()) ? ""
					: vehicleInfo.getModel().trim());
			yearValue.setText(TextUtils.isEmpty(vehicleInfo.getYear()) ? ""
					: vehicleInfo.getYear().trim());
			colorValue.setText(TextUtils.isEmpty(vehicleInfo.getColor()) ? ""
					: vehicleInfo.getColor().trim());
			mileageValue.setText(vehicleInfo.getMileage() + " (km)");
			engineValue.setText(TextUtils.isEmpty(vehicleInfo.getEngine()) ? ""
					: vehicleInfo.getEngine().trim());
			testTimeValue.setText(TextUtils.isEmpty(vehicleInfo.getTimeStamp()) ? ""
					: vehicleInfo.getTimeStamp().trim());
			vinValue.setText(TextUtils.isEmpty(vehicleInfo.getVIN()) ? ""
					: vehicleInfo.getVIN().trim());
			carModelSoftVersionValue.setText(TextUtils.isEmpty(vehicleInfo
					.getVehicleSoftVersion()) ? "" : vehicleInfo
					.getVehicleSoftVersion().trim());
			diagnosticSoftVersionValue.setText(TextUtils.isEmpty(vehicleInfo
					.getDiagSoftVersion()) ? "" : vehicleInfo
					.getDiagSoftVersion().trim());
			diagnosticPathValue.setText(TextUtils.isEmpty(vehicleInfo
					.getMenuPath()) ? "" : vehicleInfo.getMenuPath().trim());
		}
		getActivity().findViewById(R.id.tv_vehicle_title).setFocusable(true);
		// The view is made focusable in touch mode before requestFocus, because a view that cannot
		// take focus ignores the request.
		getActivity().findViewById(R.id.tv_vehicle_title)
				.setFocusableInTouchMode(true);
		getActivity().findViewById(R.id.tv_vehicle_title).requestFocus();
		// The left button and menu stay disabled while this view exists, and onDestroyView
		// restores both.
		btn_left.setVisibility(View.GONE);
		MenuUtils.setMenuEnabled(mContext, false);
		new HistoryLoadThread(this).start();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the menu and left-button changes made in onActivityCreated.
		MenuUtils.setMenuEnabled(mContext, true);
		btn_left.setVisibility(View.VISIBLE);
	}

	@Override
	public Object doInBackground(int taskId) throws ServiceException {
		switch (taskId) {
		// Usable as a case label only because both ids are final fields with constant
		// initializers.
		case loadDtcTaskId:
			try {
				loadDtcItems();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		case clearActuationTaskId:
			try {
				clearActuationItems();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		case 20013:
			// Built from the text views rather than vehicleInfo, so the report matches the screen,
			// including trimmed values and the " (km)" suffix. Fields come in pairs, tab-separated
			// with a newline after the second, for example "make…\tVIN…\n".
			StringBuilder sb = new StringBuilder();
			sb.append(getString(R.string.Historical_records_title_txt) + "\n");
			sb.append(getString(R.string.Historical_records_make_txt) + makeValue.getText()+"\t");
			sb.append(getString(R.string.Historical_records_vin_txt) + vinValue.getText()+"\n");
			sb.append(getString(R.string.Historical_records_model_txt) + modelValue.getText()+"\t");
			sb.append(getString(R.string.Historical_records_mileage_txt) + mileageValue.getText()+"\n");
			sb.append(getString(R.string.Historical_records_year_txt) + yearValue.getText()+"\t");
			sb.append(getString(R.string.Historical_records_color_txt) + colorValue.getText()+"\n");
			sb.append(getString(R.string.Historical_records_engine_txt) + engineValue.getText()+"\n");
			sb.append(getString(R.string.report_diagnose_time) + testTimeValue.getText()+"\n");
			sb.append(getString(R.string.Historical_records_car_model_software_version_txt)
					+ carModelSoftVersionValue.getText()+"\n");
			sb.append(getString(R.string.Historical_records_diagnostic_software_version_txt)
					+ diagnosticSoftVersionValue.getText()+"\n");
			sb.append(getString(R.string.diagloghistorydetail_userOperatePath)
					+ diagnosticPathValue.getText()+"\n");
			sb.append(getString(R.string.tv_fault_title) + "\t"
					+ getString(R.string.tv_fault_value) + "\t"
					+ getString(R.string.tv_fault_statue) + "\n");
			// With no DTCs, a placeholder tip and a blank line are printed instead of rows.
			if (dtcItems.isEmpty()) {
				sb.append(getString(R.string.tip_null_info) + "\n" + "\n");
			} else {
				for (int i = 0; i < dtcItems.size(); i++) {
					sb.append(dtcItems.get(i).getDTC() + "\t");
					sb.append(dtcItems.get(i).getDescription() + "\t");
					sb.append(dtcItems.get(i).getStatus() + "\n");
					// The system name goes on its own tab-indented line under each DTC row.
					if (showSystemName) {
						sb.append("\t" + dtcItems.get(i).getSystemName()
								+ "\n");
					}
				}
			}

			reportText = sb.toString();
			return PrintUtils.printText(mContext, reportText);

		default:
			break;
		}
		return super.doInBackground(taskId);
	}

	@Override
	public void onSuccess(int taskId, Object result) {
		// Results arriving after the fragment has detached are dropped, so no views or context are
		// touched.
		if (getActivity() == null) {
			return;
		}
		switch (taskId) {
		case loadDtcTaskId:
			// Passes the list by reference, which is why later reloads mutate what the adapter
			// holds.
			dtcAdapter.dtcItems = dtcItems;
			dtcAdapter.showSystemName = showSystemName;
			dtcAdapter.notifyDataSetChanged();
			TextView dtcSysNameTV = (TextView) getActivity().findViewById(
					R.id.history_dtc_sys_name);
			// The system-name column header may be absent from the layout, hence the null checks.
			if (showSystemName) {
				if (dtcSysNameTV != null) {
					dtcSysNameTV.setVisibility(View.VISIBLE);
				}
			} else {
				if (dtcSysNameTV != null) {
					dtcSysNameTV.setVisibility(View.GONE);
				}
			}
			ProgressDialogUtils.dismissProgress(mContext);
			break;
		case clearActuationTaskId:
			actuationAdapter.items = actuationItems;
			actuationAdapter.notifyDataSetChanged();
			ProgressDialogUtils.dismissProgress(mContext);
			break;
		case 20013:
			// Success and failure of a print both post message 0 to messageHandler before
			// dismissing the progress dialog.
			messageHandler.obtainMessage(0).sendToTarget();
			ProgressDialogUtils.dismissProgress(mContext);
			PrintResultUtils.showPrintResult(getActivity(),
					((Integer) result).intValue());
			// Only for the result 4095, the stored printer-linked setting picks between showing
			// PrintTipDialog and a toast asking the user to connect a printer.
			if (((Integer) result).intValue() == 4095) {
				boolean printerLinked = SettingsStore.getInstance(
						mContext).getBoolean(
						AppConfig.KEY_PRINTER_LINKED, false);
				if (printerLinked) {
					PrintTipDialog printDialog = new PrintTipDialog(
							mContext);
					printDialog.show();
				} else {
					ToastUtils.showLongToast(mContext,
							R.string.print_connect_printer);
				}
			}
			break;
		}
	}

	@Override
	public void onFailure(int taskId, int errorCode, Object result) {
		// Only the DTC load and print tasks get handling here. Other ids get just the base
		// behaviour.
		super.onFailure(taskId, errorCode, result);
		switch (taskId) {
		case loadDtcTaskId:
			ProgressDialogUtils.dismissProgress(mContext);
			break;
		case 20013:
			messageHandler.obtainMessage(0).sendToTarget();
			ProgressDialogUtils.dismissProgress(mContext);
			ToastUtils
					.showToast(getActivity(), R.string.print_error_fail);
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new HistoryDetailHandler(this);

	/**
	 * Flips between 0 and 1 on every click of either button.
	 */
	private int highlightState = 0;

	/**
	 * Switches the two buttons between their highlighted and normal colour schemes. When
	 * go-to-diagnose is disabled, only the state flips, so the print button keeps the background
	 * set in onActivityCreated.
	 */
	private void toggleButtonStyle() {
		if (highlightState == 0) {
			if (gotoDiagnoseEnabled) {
				gotoDiagnoseLayout
						.setBackgroundResource(R.drawable.goto_bg_white);
				gotoDiagnoseImage.setImageResource(R.drawable.quick_into_black);
				gotoDiagnoseText.setTextColor(mContext.getResources().getColor(
						R.color.black));

				printLayout.setBackgroundResource(R.drawable.oringe_print_bg);
				printImage.setImageResource(R.drawable.print_imag);
				printText.setTextColor(mContext.getResources().getColor(
						R.color.white));
			}
			highlightState = 1;
		} else {
			if (gotoDiagnoseEnabled) {
				gotoDiagnoseLayout.setBackgroundResource(R.drawable.goto_bg_normal);
				gotoDiagnoseImage.setImageResource(R.drawable.quick_into);
				gotoDiagnoseText.setTextColor(mContext.getResources().getColor(
						R.color.white));
				printLayout.setBackgroundResource(R.drawable.print_bg_normal);
				printImage.setImageResource(R.drawable.print_image_black);
				printText.setTextColor(mContext.getResources().getColor(
						R.color.black));
			}
			highlightState = 0;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gotoDiag:
			// The style flips before the repeat-click check, so even an ignored click changes it.
			toggleButtonStyle();
			// Nothing further happens when isFastDoubleClick with a 3000L window reports a repeat,
			// or when there is no record.
			if (NetworkUtils.isFastDoubleClick(3000L) || vehicleInfo == null) {
				return;
			}
			String vehiclePath = vehicleInfo.getPath();
			String carName = DiagnosePathUtils.getCarNameFromPath(vehiclePath);
			String carVersion = DiagnosePathUtils.getCarVersion(mContext, carName);
			// With no installed version for the car name taken from the record's path, a toast is
			// shown and no broadcast is sent.
			if (TextUtils.isEmpty(carVersion)) {
				ToastUtils.showToastText(getActivity(), mContext
						.getString(R.string.no_this_carversion));
				return;
			}

			String softPackagePath = DiagnosePathUtils.getSoftPackagePath(vehiclePath);
			// The database id is narrowed to int by the cast before going into the bundle.
			int vId = (int) HistoryDbManager.getInstance(mContext).getVehicleId(vehicleInfo);
			String diagnoseSoftPath = DiagnosePathUtils.getDiagnoseSoftPath(mContext, softPackagePath, carVersion);
			Bundle bundle = new Bundle();
			bundle.putString("path", diagnoseSoftPath);
			// "language" and "softLan" both carry the same name derived from the record's language
			// id.
			bundle.putString("language", AndroidToLan
					.getIdToLanName(vehicleInfo.getLanguage()));
			bundle.putString("serialNo", vehicleInfo.getSN());
			bundle.putString("carName", DiagnosePathUtils.getCarName(
					mContext, vehicleInfo.getVehicleUID()));
			bundle.putString("softPackageid", vehicleInfo
					.getVehicleUID());
			bundle.putString("softVersion", carVersion);
			bundle.putString("softLan", AndroidToLan
					.getIdToLanName(vehicleInfo.getLanguage()));
			bundle.putInt("VID", vId);
			// The shared DiagnoseInfo is cleared before refilling, so no field from an earlier
			// session carries over.
			DiagnoseInfo.getInstance().clear();
			DiagnoseInfo.getInstance().setMake(vehicleInfo.getMark());
			DiagnoseInfo.getInstance().setModel(vehicleInfo.getModel());
			DiagnoseInfo.getInstance().setYear(vehicleInfo.getYear());
			DiagnoseInfo.getInstance().setEngine(vehicleInfo.getEngine());
			DiagnoseInfo.getInstance().setVin(vehicleInfo.getVIN());

			Intent intent = new Intent("HISTORY_DIAG");
			intent.putExtras(bundle);
			getActivity().sendBroadcast(intent);
			// The back stack is popped only when it has an entry, and
			// CloudDiagnoseFragment.reportOpened is reset together with it.
			if (getFragmentManager().getBackStackEntryCount() > 0) {
					getFragmentManager().popBackStack();
					CloudDiagnoseFragment.reportOpened = false;
			}
			break;
		case R.id.btn_history_diag_print:
			toggleButtonStyle();
			// The progress dialog opened here is dismissed in onSuccess or onFailure for task
			// 20013.
			ProgressDialogUtils.showProgress(mContext,
					R.string.printing_progress);
			request(20013);
			break;

		default:
			break;
		}
	}

}
