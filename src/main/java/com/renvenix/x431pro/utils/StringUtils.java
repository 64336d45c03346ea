/*
 * Text helpers: a null-or-empty check and an input filter that drops disallowed characters.
 */
package com.renvenix.x431pro.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class StringUtils {

    /**
     * Only null and "" count as empty; "  " does not.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A filter that keeps only what a phone number or an e-mail address holds: letters, digits
     * and "@.+-_".
     */
    public static InputFilter createInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // isLetterOrDigit accepts letters and digits of any script, not only Latin
                    // ones.
                    if (Character.isLetterOrDigit(c) || "@.+-_".indexOf(c) >= 0) {
                        kept.append(c);
                    }
                }
                // Returning null keeps the typed text unchanged; otherwise the kept characters
                // replace it, so pasting "a b@c" gives "ab@c".
                return kept.length() == end - start ? null : kept;
            }
        };
    }
}
