/*
 * This package's service failure type; the code and message go to HttpException unchanged.
 */
package com.renvenix.framework.network.http;

import com.renvenix.common.network.http.HttpException;

public class ServiceException extends HttpException {

    public ServiceException(int code, String message) {
        super(code, message);
    }
}
