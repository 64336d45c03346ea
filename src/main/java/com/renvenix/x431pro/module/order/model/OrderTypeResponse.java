/*
 * Holds the CyOrderTypeResult of the type list call. getCode forwards its code, or 0 when the body
 * had no such object, so a missing object reads like code 0.
 */
package com.renvenix.x431pro.module.order.model;

import com.renvenix.x431pro.module.base.BaseModel;
import com.renvenix.x431pro.module.base.BaseResponse;

public class OrderTypeResponse extends BaseModel implements BaseResponse {

    private CyOrderTypeResult cyOrderTypeResult;

    public CyOrderTypeResult getCyOrderTypeResult() {
        return cyOrderTypeResult;
    }

    @Override
    public int getCode() {
        return cyOrderTypeResult == null ? 0 : cyOrderTypeResult.getCode();
    }
}
