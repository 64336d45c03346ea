/*
 * Walks the diagnostic log folder three levels deep and wraps every plain file at the third level
 * in a serializable LogFileInfo holding its serial folder name, software folder name, path and
 * modification time. The private listFiles turns a missing, unreadable or non-folder entry into an
 * empty array, so stray files at the first two levels are skipped instead of failing the walk.
 */
package com.renvenix.x431pro.utils.log;

import com.renvenix.x431pro.utils.LogPaths;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class DiagnosticLogHelper {

    /**
     * The diagnostic logs on disk, found as LogPaths.getDiagnosticLogDir()/SERIAL/SOFTWARE/FILE.
     */
    public static ArrayList<LogFileInfo> getLogFiles() {
        ArrayList<LogFileInfo> logs = new ArrayList<LogFileInfo>();
        // The order follows File.listFiles, which promises no sorting.
        for (File device : listFiles(new File(LogPaths.getDiagnosticLogDir()))) {
            for (File software : listFiles(device)) {
                for (File log : listFiles(software)) {
                    if (log.isFile()) {
                        logs.add(new LogFileInfo(device.getName(), software.getName(), log));
                    }
                }
            }
        }
        return logs;
    }

    private static File[] listFiles(File dir) {
        File[] files = dir.listFiles();
        return files == null ? new File[0] : files;
    }

    public static class LogFileInfo implements Serializable {

        private final String deviceSN;
        private final String vehicleSoftname;
        private final String fullFilePath;
        private final long createDate;
        /**
         * The only mutable field; it stays null until setZipFilePath is called.
         */
        private String zipFilePath;

        LogFileInfo(String deviceSN, String vehicleSoftname, File file) {
            this.deviceSN = deviceSN;
            this.vehicleSoftname = vehicleSoftname;
            fullFilePath = file.getPath();
            // lastModified gives 0 if the file has gone since it was listed.
            createDate = file.lastModified();
        }

        public String getDeviceSN() {
            return deviceSN;
        }

        public String getVehicleSoftname() {
            return vehicleSoftname;
        }

        public String getFullFilePath() {
            return fullFilePath;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getZipFilePath() {
            return zipFilePath;
        }

        public void setZipFilePath(String zipFilePath) {
            this.zipFilePath = zipFilePath;
        }
    }
}
