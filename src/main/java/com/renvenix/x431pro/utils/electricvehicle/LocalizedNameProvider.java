package com.renvenix.x431pro.utils.electricvehicle;

import android.content.Context;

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
        return new LocalizedNameProvider(context);
    }

    public String getName(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }

    public String getNameZh(String key) {
        return getName(key);
    }
}
