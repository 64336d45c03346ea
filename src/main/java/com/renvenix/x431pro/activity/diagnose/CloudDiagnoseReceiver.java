/*
 * Dispatches each broadcast by its action string to the fragment it was built for and ignores
 * unknown actions. Every branch hands the work to the fragment's static helpers or to request, so
 * the receiver keeps no state of its own.
 */
package com.renvenix.x431pro.activity.diagnose;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvenix.diagnosemodule.utils.DiagnoseConstants;

/**
 * Takes the diagnosis engine's broadcasts to the cloud records screen: the device is connected
 * (the plate gets scanned), the VIN was read (its records are looked up), the car info of the VIN
 * (without a valid value the user is told) and a record was uploaded (the records load again).
 */
final class CloudDiagnoseReceiver extends BroadcastReceiver {

    private final CloudDiagnoseFragment fragment;

    CloudDiagnoseReceiver(CloudDiagnoseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // String.valueOf turns a null action into "null", which matches no branch, instead of
        // throwing.
        String action = String.valueOf(intent.getAction());
        if (action.equals("CONNECT_DRIVER_OK")) {
            CloudDiagnoseFragment.startScanner(fragment);
        } else if (action.equals("CLOUD_GET_VIN_INFO")) {
            // Stored in the shared field before the request starts; a missing extra stores null.
            DiagnoseConstants.READ_VIN = intent.getStringExtra("vin");
            // true shows the loading dialog on the fragment's activity until the count request
            // finishes.
            fragment.request(fragment.requestVinCount, true);
        } else if (action.equals("VIN_CAR_ARRAY")) {
            // A valid array needs nothing further; only a missing or invalid one reaches the user
            // through the dialog.
            if (!CloudDiagnoseFragment.hasValidValue(intent.getStringArrayExtra("carInfo"))) {
                CloudDiagnoseFragment.showGetCarInfoFailedDialog(fragment);
            }
        } else if (action.equals("UPLOADRECORD_OK")) {
            CloudDiagnoseFragment.refreshRecords(fragment);
        }
    }
}
