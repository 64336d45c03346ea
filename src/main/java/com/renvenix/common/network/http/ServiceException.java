/*
 * A service failure under its own type; the code and message go to HttpException unchanged.
 */
package com.renvenix.common.network.http;

public class ServiceException extends HttpException {

    public ServiceException(int code, String message) {
        super(code, message);
    }
}
