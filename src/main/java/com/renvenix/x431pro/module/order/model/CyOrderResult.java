/*
 * A CyResult code plus the launchOrderNo that getOrderInfo and cancelOrder take.
 */
package com.renvenix.x431pro.module.order.model;

public class CyOrderResult extends CyResult {

    private String launchOrderNo;

    public String getLaunchOrderNo() {
        return launchOrderNo;
    }
}
