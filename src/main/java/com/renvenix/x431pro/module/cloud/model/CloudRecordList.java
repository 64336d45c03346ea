/*
 * Gson model of the record list answer: a result code and the page of records, null when the
 * answer has no data.
 */
package com.renvenix.x431pro.module.cloud.model;

import com.renvenix.x431pro.module.base.BaseModel;
import com.renvenix.x431pro.module.base.BaseResponse;

import java.util.List;

public class CloudRecordList extends BaseModel implements BaseResponse {

    private int code;
    private List<CloudRecord> data;

    @Override
    public int getCode() {
        return code;
    }

    public List<CloudRecord> getData() {
        return data;
    }
}
