/*
 * Fragment that lists the serial numbers stored on this tablet and, for a selected device, fetches
 * its feedback logs from the service and shows them in place of the device list. Each onResume
 * rebuilds the device list, registers the page as the activity's GoloCallback and, if a device is
 * selected, fetches its logs again; onPause unregisters it. The static registered field marks
 * which instance is registered, so an older page pausing late does not clear a newer one. Back
 * while a device is selected returns to the devices, and a log-in button shows while logged out.
 */
package com.renvenix.x431pro.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renvenix.core.config.SettingsStore;
import com.renvenix.core.util.ToastUtil;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.activity.BaseFragment;
import com.renvenix.x431pro.activity.golo.callback.GoloCallback;
import com.renvenix.x431pro.activity.golo.callback.GoloCallbackHost;
import com.renvenix.x431pro.activity.login.LoginDialogHelper;
import com.renvenix.x431pro.module.feedback.action.FeedbackAction;
import com.renvenix.x431pro.module.feedback.model.FeedbackRecord;
import com.renvenix.x431pro.module.feedback.model.FeedbackRecordList;
import com.renvenix.x431pro.utils.NetworkUtils;
import com.renvenix.x431pro.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists this tablet's devices; a tapped device shows the diagnostic logs the service took from
 * it, newest first. Back goes from the logs to the devices again. Offers log-in while logged out.
 */
public class SettingsPage extends BaseFragment implements GoloCallback, View.OnClickListener {

    static final int GET_FEEDBACK_RECORDS = 2104;
    /** The page registered as the screen's GoloCallback; a rebuilt page shares this one's id. */
    private static SettingsPage registered;
    /**
     * Null means the device list is shown; set means the logs of that serial number are wanted.
     */
    private String selectedDevice;
    private ListView deviceList;
    private ListView recordList;
    private View loginButton;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_page, container, false);
        deviceList = (ListView) view.findViewById(R.id.list_devices);
        recordList = (ListView) view.findViewById(R.id.list_feedback_records);
        loginButton = view.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.feedback_records_title);
        btn_left.setVisibility(View.GONE);
    }

    /**
     * Loads the page: the devices, and the logs of the selected one.
     */
    @Override
    public void onResume() {
        super.onResume();
        registered = this;
        ((GoloCallbackHost) getActivity()).setGoloCallback(this);
        // Checked again on every resume.
        loginButton.setVisibility(NetworkUtils.isLogin(mContext) ? View.GONE : View.VISIBLE);
        List<String> devices = new ArrayList<String>();
        // Both stored serial numbers are offered, skipping empty ones and a second copy; for
        // example "A1" under both keys gives one row.
        for (String key : new String[] {"serialNo", "carSerialNo"}) {
            String serialNo = SettingsStore.getInstance(mContext).getString(key);
            if (serialNo.length() > 0 && !devices.contains(serialNo)) {
                devices.add(serialNo);
            }
        }
        deviceList.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, devices));
        // The listener gets the same list the adapter shows, so a row position maps to its serial
        // number.
        deviceList.setOnItemClickListener(new DeviceItemClickListener(this, devices));
        if (selectedDevice != null) {
            // Runs on every resume while a device is selected, so the logs are fetched again on
            // return to the page.
            request(GET_FEEDBACK_RECORDS);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the page still registered clears; otherwise an older page pausing after a rebuilt
        // page resumed would clear the new page's callback, since both have the same id.
        if (registered == this) {
            registered = null;
            ((GoloCallbackHost) getActivity()).clearGoloCallback(getId());
        }
    }

    @Override
    public void onClick(View view) {
        // The parent fragment must be a SettingsHost, or the cast fails; success goes to a
        // ResumeOnSuccessCallback built with it.
        new LoginDialogHelper(mContext, new ResumeOnSuccessCallback((SettingsHost) getParentFragment(), mContext))
                .showLoginDialog();
    }

    /**
     * Does not fetch; onResume fetches when a device is selected.
     */
    void setSelectedDevice(String device) {
        selectedDevice = device;
    }

    @Override
    public Object doInBackground(int id) {
        // The id is not checked, since this page makes only the feedback records request;
        // selectedDevice is read at this moment.
        return new FeedbackAction(mContext).getFeedbackRecords(selectedDevice);
    }

    @Override
    public void onSuccess(int id, Object result) {
        // Closes the loading dialog on success, as onFailure does on failure.
        LoadingDialog.dismiss(mContext);
        List<FeedbackRecord> records = ((FeedbackRecordList) result).getData();
        // Sorts the returned list in place with a FeedbackTimeComparator given this page; an empty
        // list gives an empty record view.
        Collections.sort(records, new FeedbackTimeComparator(this));
        List<String> lines = new ArrayList<String>();
        for (FeedbackRecord record : records) {
            // Two lines per log: its time, then the contact info the user gave.
            lines.add(record.getFeedbackTime() + "\n" + record.getContactInfo());
        }
        recordList.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, lines));
        showRecords(true);
    }

    @Override
    public void onFailure(int id, int code, Object result) {
        LoadingDialog.dismiss(mContext);
        // The view is left as it was and selectedDevice stays set, so the next resume tries again.
        ToastUtil.show(mContext, R.string.feedback_records_failure);
    }

    private void showRecords(boolean shown) {
        // The two lists are always toggled together, so exactly one of them is visible.
        recordList.setVisibility(shown ? View.VISIBLE : View.GONE);
        deviceList.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the host's activity results to this fragment's own onActivityResult.
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back while a device is selected goes back to the devices.
     */
    @Override
    public boolean handleKeyDown(KeyEvent event) {
        // Other keys, or Back with no device selected, return false so the host handles them.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || selectedDevice == null) {
            return false;
        }
        // Clearing the selection also stops the next resume from fetching logs.
        selectedDevice = null;
        showRecords(false);
        return true;
    }
}
