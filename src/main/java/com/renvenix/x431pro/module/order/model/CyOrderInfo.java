/*
 * Order details inside CyOrderInfoResult; only the creation time is read, as the text the service
 * sent.
 */
package com.renvenix.x431pro.module.order.model;

import com.renvenix.x431pro.module.base.BaseModel;

public class CyOrderInfo extends BaseModel {

    private String orderCreateTime;

    public String getOrderCreateTime() {
        return orderCreateTime;
    }
}
