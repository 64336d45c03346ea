package com.renvenix.x431pro.app;

/**
 * Keys of the settings store.
 */
public class AppConfig {

    /** Base URL of the service; R.string.service_url_default when unset. */
    public static final String KEY_SERVICE_URL = "service_url";
    /** The session token the service gave at log-in; empty while logged out. */
    public static final String KEY_TOKEN = "token";
    /** True once a printer was linked to the tablet. */
    public static final String KEY_PRINTER_LINKED = "printer_linked";
    /** True while the cloud records screen is shown, false while it hands on to the cloud diagnosis. */
    public static final String KEY_RECORD_MODE = "record_mode";
}
