/*
 * Carries an HTTP status beside the message. AsyncRequest reads the status through getCode to
 * choose the code it hands to onFailure.
 */
package com.renvenix.common.network.http;

/**
 * A call to the service failed; code is the HTTP status, or 0 when no answer came.
 */
public class HttpException extends RuntimeException {

    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
