/*
 * Wraps one value of any type in a final field for a callback to read.
 */
package com.renvenix.golo3.callback;

/**
 * The result of an asynchronous call.
 */
public class AsyncResult<T> {

    public final T data;

    public AsyncResult(T data) {
        this.data = data;
    }
}
