/*
 * A CyResult code plus the order details that OrderInfoResponse hands out.
 */
package com.renvenix.x431pro.module.order.model;

public class CyOrderInfoResult extends CyResult {

    private CyOrderInfo cyOrderInfo;

    public CyOrderInfo getCyOrderInfo() {
        return cyOrderInfo;
    }
}
