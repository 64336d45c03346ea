/*
 * Contract for service answers that report a result code.
 */
package com.renvenix.x431pro.module.base;

/**
 * An answer of the service with a result code; 0 means done.
 */
public interface BaseResponse {

    int getCode();
}
