/*
 * Maps a country code to a language id, which is the index into both NAMES and COUNTRIES, and maps
 * an id back to its name.
 */
package com.renvenix.diagnosemodule.utils;

/**
 * The languages of the diagnosis software, by id.
 */
public class AndroidToLan {

    private static final String[] NAMES = {"EN", "CN", "TW", "DE", "FR", "ES", "IT", "JP", "KO", "RU"};
    /** The countries that speak each language but English, in the order of NAMES. */
    private static final String[][] COUNTRIES = {{}, {"CN"}, {"TW", "HK", "MO"}, {"DE", "AT"}, {"FR"}, {"ES", "MX"},
            {"IT"}, {"JP"}, {"KR"}, {"RU"}};

    /** The id of the language spoken in the country; English's where none is known. */
    public static int languages(String countryCode) {
        // The search starts at 1 because English's row is empty, and the first match wins.
        // Matching ignores case, so "hk" gives 2, while "BR" or null falls through to 0.
        for (int id = 1; id < COUNTRIES.length; id++) {
            for (String country : COUNTRIES[id]) {
                if (country.equalsIgnoreCase(countryCode)) {
                    return id;
                }
            }
        }
        return 0;
    }

    public static String getIdToLanName(int id) {
        // An id outside the range, such as -1 or 10, gives EN.
        return id >= 0 && id < NAMES.length ? NAMES[id] : NAMES[0];
    }
}
