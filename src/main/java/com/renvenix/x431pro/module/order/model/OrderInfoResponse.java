/*
 * Holds the CyOrderInfoResult of an order query. getCode forwards its code, or 0 when the body had
 * no such object, so a missing object reads like code 0.
 */
package com.renvenix.x431pro.module.order.model;

import com.renvenix.x431pro.module.base.BaseModel;
import com.renvenix.x431pro.module.base.BaseResponse;

public class OrderInfoResponse extends BaseModel implements BaseResponse {

    private CyOrderInfoResult cyOrderInfoResult;

    public CyOrderInfoResult getCyOrderInfoResult() {
        return cyOrderInfoResult;
    }

    @Override
    public int getCode() {
        return cyOrderInfoResult == null ? 0 : cyOrderInfoResult.getCode();
    }
}
