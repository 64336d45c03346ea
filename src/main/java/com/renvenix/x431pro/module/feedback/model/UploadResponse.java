/*
 * Carries only the upload's result code; unlike LoginResponse it does not implement BaseResponse.
 */
package com.renvenix.x431pro.module.feedback.model;

import com.renvenix.x431pro.module.base.BaseModel;

/**
 * The service's answer to a log upload: code 0 when it took the log.
 */
public class UploadResponse extends BaseModel {

    private int code;

    public int getCode() {
        return code;
    }
}
