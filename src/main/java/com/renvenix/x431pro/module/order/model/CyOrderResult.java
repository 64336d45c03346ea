package com.renvenix.x431pro.module.order.model;

public class CyOrderResult extends CyResult {

    private String launchOrderNo;
    private String serialNo;
    private String orderCreateTime;

    public String getLaunchOrderNo() {
        return launchOrderNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }
}
