/*
 * Holds the default language name, EN, in a single constant.
 */
package com.renvenix.framework.utils.language;

public class LanguageConstants {

    public static final String DEFAULT_LANGUAGE = "EN";
}
