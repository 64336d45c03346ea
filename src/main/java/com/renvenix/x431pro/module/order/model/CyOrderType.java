/*
 * One order type from the type list, with its id, name, price and remark as parsed.
 * OrderAction.createOrder takes the id and price back as strings.
 */
package com.renvenix.x431pro.module.order.model;

import com.renvenix.x431pro.module.base.BaseModel;

public class CyOrderType extends BaseModel {

    private int orderTypeId;
    private String orderTypeName;
    private double orderTypePrice;
    private String remark;

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public double getOrderTypePrice() {
        return orderTypePrice;
    }

    public String getRemark() {
        return remark;
    }
}
