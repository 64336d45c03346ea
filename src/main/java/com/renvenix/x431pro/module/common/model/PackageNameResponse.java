/*
 * Serializable model holding a result code and a message, both set through its setters.
 */
package com.renvenix.x431pro.module.common.model;

import com.renvenix.x431pro.module.base.BaseModel;

public class PackageNameResponse extends BaseModel {

    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
