package com.renvenix.x431pro.activity.diagnose.helper;

/**
 * Helps a screen start a diagnosis; the cloud records screen holds none yet.
 */
public class DiagnoseHelper {
}
