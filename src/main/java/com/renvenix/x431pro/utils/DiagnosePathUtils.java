/*
 * Builds folder paths on LogPaths.root() and reads what lies there. getVersions lists a package's
 * version folders and sorts them by number, and getCarVersion takes the last one for the serial
 * number kept in SettingsStore. The other helpers only join or split text and never create
 * folders.
 */
package com.renvenix.x431pro.utils;

import android.content.Context;

import com.renvenix.core.config.SettingsStore;
import com.renvenix.x431pro.utils.electricvehicle.LocalizedNameProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Where the downloaded diagnosis software lies: a folder per device serial number, in it a folder
 * per software package, in that a folder per version. A record's path is "PACKAGE/VERSION".
 */
public class DiagnosePathUtils {

    /** The folder of the package's versions for that device. */
    public static String getSoftPackageDir(String serialNo, String softPackageId) {
        // A null serial number becomes the text "null" in the path.
        return LogPaths.root() + "/diagnose/" + serialNo + "/" + softPackageId;
    }

    /** The versions of the package on disk, oldest first. */
    public static List<String> getVersions(String serialNo, String softPackageId) {
        // list returns null when the folder is missing or is a file; that case becomes an empty
        // list.
        String[] names = new File(getSoftPackageDir(serialNo, softPackageId)).list();
        List<String> versions = new ArrayList<String>(names == null ? Collections.<String>emptyList() : Arrays.asList(names));
        Collections.sort(versions, new Comparator<String>() {
            @Override
            public int compare(String left, String right) {
                // Everything but digits and dots is dropped, and the parts are compared as
                // numbers. So "V9.15" sorts before "V10.2", which plain text order would reverse.
                String[] l = left.replaceAll("[^0-9.]", "").split("\\.");
                String[] r = right.replaceAll("[^0-9.]", "").split("\\.");
                for (int i = 0; i < Math.min(l.length, r.length); i++) {
                    int order = Long.compare(number(l[i]), number(r[i]));
                    if (order != 0) {
                        return order;
                    }
                }
                // Equal leading parts put the shorter name first, so "V1.2" comes before "V1.2.1".
                // Names that reduce to the same numbers, such as "V1.2" and "1.2", compare equal
                // and keep their listing order.
                return Integer.compare(l.length, r.length);
            }
        });
        return versions;
    }

    private static long number(String digits) {
        // An empty part, as in a name with no digits, counts as 0. A part too long for a long
        // makes parseLong throw NumberFormatException out of the sort.
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** The package folder of a record's path. */
    public static String getSoftPackagePath(String path) {
        // "AUDI/V10.20" gives "AUDI"; a path without a separator, an empty path or null gives "".
        String parent = path == null ? null : new File(path).getParent();
        return parent == null ? "" : parent;
    }

    /** The software package of a record's path. */
    public static String getCarNameFromPath(String path) {
        // Takes the last part of the package folder, so "x/AUDI/V10.20" gives "AUDI".
        return new File(getSoftPackagePath(path)).getName();
    }

    /**
     * The newest version of the package on disk for this tablet, or "" when there is none or no
     * package is named.
     */
    public static String getCarVersion(Context context, String carName) {
        // carName must not be null; an empty one returns "" without reading the disk.
        if (carName.isEmpty()) {
            return "";
        }
        List<String> versions = getVersions(SettingsStore.getInstance(context).getString("serialNo"), carName);
        // The last entry is the newest, as getVersions sorts oldest first.
        return versions.isEmpty() ? "" : versions.get(versions.size() - 1);
    }

    /** The folder of that version of the package for this tablet. */
    public static String getDiagnoseSoftPath(Context context, String softPackagePath, String version) {
        return getSoftPackageDir(SettingsStore.getInstance(context).getString("serialNo"), softPackagePath) + "/" + version;
    }

    /** The name of the vehicle software, in the device's language. */
    public static String getCarName(Context context, String vehicleUid) {
        return LocalizedNameProvider.getInstance(context).getName(vehicleUid);
    }
}
