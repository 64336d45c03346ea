/*
 * Reuses CarInfoFailedDialog's showDialog, with the title and message chosen by the caller.
 */
package com.renvenix.x431pro.activity.diagnose;

/**
 * Tells the user that the plate scanner app is to be installed first.
 */
final class InstallScannerDialog extends CarInfoFailedDialog {

    InstallScannerDialog(CloudDiagnoseFragment fragment) {
        super(fragment);
    }
}
