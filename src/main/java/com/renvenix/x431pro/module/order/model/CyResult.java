/*
 * The result code shared by the Cy results and forwarded by the order responses' getCode.
 */
package com.renvenix.x431pro.module.order.model;

import com.renvenix.x431pro.module.base.BaseModel;

public class CyResult extends BaseModel {

    private int code;

    public int getCode() {
        return code;
    }
}
