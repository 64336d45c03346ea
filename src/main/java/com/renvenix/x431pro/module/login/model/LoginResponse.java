/*
 * The answer parsed by LoginAction.login: getCode gives the result code through BaseResponse, and
 * getToken gives the session token the service sent.
 */
package com.renvenix.x431pro.module.login.model;

import com.renvenix.x431pro.module.base.BaseModel;
import com.renvenix.x431pro.module.base.BaseResponse;

/**
 * The service's answer to a log-in: code 0 and the session token.
 */
public class LoginResponse extends BaseModel implements BaseResponse {

    private int code;
    private String token;

    @Override
    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
