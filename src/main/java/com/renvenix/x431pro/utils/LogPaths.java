/*
 * Every path starts at the external storage directory plus "/renvenix". root is package-private so
 * DiagnosePathUtils can build on it, and nothing here creates the folders.
 */
package com.renvenix.x431pro.utils;

import android.os.Environment;

/**
 * Where the app keeps its logs on the tablet's storage.
 */
public class LogPaths {

    static String root() {
        return Environment.getExternalStorageDirectory() + "/renvenix";
    }

    /** The zipped logs waiting to be sent. */
    public static String getFeedbackDir() {
        return root() + "/feedback";
    }

    /** The diagnostic logs: a folder per device serial number, in it a folder per vehicle software. */
    public static String getDiagnosticLogDir() {
        return root() + "/diagnostic_log";
    }
}
