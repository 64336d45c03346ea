/*
 * Holds the cancel answer's CyResult. getCode forwards its code and gives 0 when the body carried
 * no cyResult.
 */
package com.renvenix.x431pro.module.order.model;

import com.renvenix.x431pro.module.base.BaseModel;
import com.renvenix.x431pro.module.base.BaseResponse;

public class CancelOrderResponse extends BaseModel implements BaseResponse {

    private CyResult cyResult;

    public CyResult getCyResult() {
        return cyResult;
    }

    @Override
    public int getCode() {
        return cyResult == null ? 0 : cyResult.getCode();
    }
}
