/*
 * Instances come only from reflection such as Gson, through the private constructor.
 */
package com.renvenix.x431pro.module.cloud.model;

/**
 * A fault code of a cloud record, read from its JSON into the report's fault code.
 */
public class DtcInfo extends com.renvenix.x431pro.module.report.model.DtcInfo {

    private DtcInfo() {
        super(null, null, null, 0);
    }
}
