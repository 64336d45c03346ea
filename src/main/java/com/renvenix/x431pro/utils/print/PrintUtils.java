/*
 * Hands the text to PrinterStandIn.print and returns its integer status unchanged.
 */
package com.renvenix.x431pro.utils.print;

import android.content.Context;

import standin.PrinterStandIn;

public class PrintUtils {

    /**
     * Prints the text on the tablet's printer; gives the printer's result, 0 when printed and
     * 4095 when no printer is there.
     */
    public static Integer printText(Context context, String text) {
        return PrinterStandIn.print(text);
    }
}
