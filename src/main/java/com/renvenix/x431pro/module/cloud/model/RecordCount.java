/*
 * Gson model of the count answer: a result code and the number of records, 0 when data is missing.
 */
package com.renvenix.x431pro.module.cloud.model;

import com.renvenix.x431pro.module.base.BaseModel;
import com.renvenix.x431pro.module.base.BaseResponse;

public class RecordCount extends BaseModel implements BaseResponse {

    private int code;
    private int data;

    @Override
    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
