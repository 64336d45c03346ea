/*
 * Looks names up by resource name at run time through the wrapped Context. querySoftPackage reads
 * the package folder through DiagnosePathUtils and fills a SoftPackageInfo with the name, the
 * versions joined oldest first, and whether any version exists.
 */
package com.renvenix.x431pro.utils.electricvehicle;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.x431pro.utils.DiagnosePathUtils;
import com.renvenix.x431pro.utils.db.SoftPackageInfo;

import java.io.File;
import java.util.List;

/**
 * Names of the software packages in the device's language: the string resource named by the key,
 * or the key itself where there is none.
 */
public class LocalizedNameProvider {

    private final Context context;

    private LocalizedNameProvider(Context context) {
        this.context = context;
    }

    public static LocalizedNameProvider getInstance(Context context) {
        // Returns a new provider per call, holding whatever Context it was given.
        return new LocalizedNameProvider(context);
    }

    public String getName(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // getIdentifier returns 0 when no string resource has that name, so an untranslated key
        // shows as itself.
        return id == 0 ? key : context.getString(id);
    }

    public String getNameZh(String key) {
        return getName(key);
    }

    /**
     * The package as it lies on disk for the device of that serial number, or null when its folder
     * is not there.
     */
    public SoftPackageInfo querySoftPackage(String serialNo, String softPackageId) {
        if (!new File(DiagnosePathUtils.getSoftPackageDir(serialNo, softPackageId)).isDirectory()) {
            return null;
        }
        List<String> versions = DiagnosePathUtils.getVersions(serialNo, softPackageId);
        SoftPackageInfo info = new SoftPackageInfo();
        info.softPackageId = softPackageId;
        info.carName = getName(softPackageId);
        info.versionList = TextUtils.join(",", versions);
        // An existing but empty folder gives an info with an empty versionList and
        // canStartDirectly false, not null. Versions "V1.2" and "V10.0" give "V1.2,V10.0" and
        // true.
        info.canStartDirectly = !versions.isEmpty();
        return info;
    }
}
