/*
 * Returns the language part of the default locale, so a device set to German in Austria gives
 * "de".
 */
package com.renvenix.framework.utils.language;

import java.util.Locale;

public class LanguageUtils {

    /** The device's language code, as "en". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
