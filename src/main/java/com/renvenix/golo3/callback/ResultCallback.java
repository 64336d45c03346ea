/*
 * Subclasses implement onResult to receive an AsyncResult whose data type is left open.
 */
package com.renvenix.golo3.callback;

/**
 * Receives the result of an asynchronous call.
 */
public abstract class ResultCallback {

    public abstract void onResult(AsyncResult<?> result);
}
