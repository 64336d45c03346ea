/*
 * Worker thread that shows a refresh progress dialog and then runs two requests of the history
 * detail fragment in order: the fault code load, then the actuation clear.
 */
package com.renvenix.x431pro.activity.history;

import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.widget.dialog.ProgressDialogUtils;

/**
 * Loads the record's fault codes and clears its actuation tests while the progress dialog shows.
 */
final class HistoryLoadThread extends Thread {

    private final HistoryDetailFragment fragment;

    HistoryLoadThread(HistoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ProgressDialogUtils.showProgress(fragment.mContext, R.string.refresh_txt);
        // The task ids are read from the fragment when the thread runs, so the fragment must set
        // them before start.
        fragment.request(fragment.loadDtcTaskId);
        fragment.request(fragment.clearActuationTaskId);
    }
}
