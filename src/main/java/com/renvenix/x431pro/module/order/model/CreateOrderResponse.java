/*
 * Holds the CyOrderResult of an order creation, which carries launchOrderNo. getCode forwards its
 * code, or 0 when that object is absent.
 */
package com.renvenix.x431pro.module.order.model;

import com.renvenix.x431pro.module.base.BaseModel;
import com.renvenix.x431pro.module.base.BaseResponse;

public class CreateOrderResponse extends BaseModel implements BaseResponse {

    private CyOrderResult cyOrderResult;

    public CyOrderResult getCyOrderResult() {
        return cyOrderResult;
    }

    @Override
    public int getCode() {
        return cyOrderResult == null ? 0 : cyOrderResult.getCode();
    }
}
