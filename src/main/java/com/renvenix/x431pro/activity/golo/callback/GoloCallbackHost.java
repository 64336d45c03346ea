/*
 * Contract for a screen that offers its activity results and key events to a registered
 * GoloCallback first, removing it by id.
 */
package com.renvenix.x431pro.activity.golo.callback;

/**
 * A screen that hands its activity results and key events to a GoloCallback first.
 */
public interface GoloCallbackHost {

    void setGoloCallback(GoloCallback callback);

    /** Drops the callback if it is the one of that id. */
    void clearGoloCallback(long id);
}
