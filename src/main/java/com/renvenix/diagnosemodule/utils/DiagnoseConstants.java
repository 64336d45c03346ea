package com.renvenix.diagnosemodule.utils;

/**
 * What the diagnosis knows of the vehicle at hand, shared with the diagnosis engine.
 */
public class DiagnoseConstants {

    /** The plate the scanner read. */
    public static String LICENSEPLATE = "";
    /** The VIN the engine read. */
    public static String READ_VIN = "";
    /** The picture of the plate the scanner took. */
    public static String LICENSEPLATE_PIC_PATH = "";
    /** True while a cloud diagnosis runs. */
    public static boolean isCloudDiagnose;
}
