/*
 * Gson model that wraps a record's fault codes as one entry per system.
 */
package com.renvenix.x431pro.module.cloud.model;

import com.renvenix.x431pro.module.base.BaseModel;

import java.util.List;

public class FaultCodeInfo extends BaseModel {

    private List<SystemFaultInfo> data;

    public List<SystemFaultInfo> getData() {
        return data;
    }
}
