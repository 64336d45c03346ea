/*
 * Gson model of one system's name and its fault codes; either is null when absent.
 */
package com.renvenix.x431pro.module.cloud.model;

import com.renvenix.x431pro.module.base.BaseModel;

import java.util.List;

public class SystemFaultInfo extends BaseModel {

    private String system;
    private List<DtcInfo> dtcs;

    public String getSystem() {
        return system;
    }

    public List<DtcInfo> getDtcs() {
        return dtcs;
    }
}
