/*
 * Plain public fields that LocalizedNameProvider.querySoftPackage fills from disk.
 * getLocalizedCarName looks up a string resource named softPackageId plus "_zh" and, when there is
 * none, returns that key, such as "AUDI_zh".
 */
package com.renvenix.x431pro.utils.db;

import android.content.Context;

import com.renvenix.x431pro.utils.electricvehicle.LocalizedNameProvider;

/**
 * A software package on disk.
 */
public class SoftPackageInfo {

    public String softPackageId;
    public String carName;
    /** Its versions on disk, oldest first, separated by ",". */
    public String versionList;
    /** True when a version is on disk, so diagnosis can start without a download. */
    public boolean canStartDirectly;

    public String getLocalizedCarName(Context context) {
        return LocalizedNameProvider.getInstance(context).getNameZh(softPackageId + "_zh");
    }
}
