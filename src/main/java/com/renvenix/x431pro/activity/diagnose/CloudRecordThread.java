/*
 * Issues the fragment's plate count request, with the loading dialog, as the whole body of its
 * run.
 */
package com.renvenix.x431pro.activity.diagnose;

/**
 * Counts the records of the scanned plate; the count starts the load of their pages.
 */
final class CloudRecordThread extends Thread {

    private final CloudDiagnoseFragment fragment;

    CloudRecordThread(CloudDiagnoseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.request(fragment.requestPlateCount, true);
    }
}
