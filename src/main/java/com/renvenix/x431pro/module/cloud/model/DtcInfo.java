package com.renvenix.x431pro.module.cloud.model;

import com.renvenix.x431pro.module.base.BaseModel;

public class DtcInfo extends BaseModel {

    private String dtc;
    private String description;
    private String status;
    private int showsystem;

    public String getDtc() {
        return dtc;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public int getShowsystem() {
        return showsystem;
    }
}
