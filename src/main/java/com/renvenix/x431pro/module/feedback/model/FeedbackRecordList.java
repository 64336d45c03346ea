/*
 * The parsed answer listing feedback records: the result code, read through BaseResponse.getCode,
 * and the records the service sent.
 */
package com.renvenix.x431pro.module.feedback.model;

import com.renvenix.x431pro.module.base.BaseModel;
import com.renvenix.x431pro.module.base.BaseResponse;

import java.util.List;

public class FeedbackRecordList extends BaseModel implements BaseResponse {

    private int code;
    private List<FeedbackRecord> data;

    @Override
    public int getCode() {
        return code;
    }

    public List<FeedbackRecord> getData() {
        return data;
    }
}
