package com.renvenix.x431pro.activity.golo.callback;

/**
 * An activity that hands its results and key events to a child fragment.
 */
public interface ParentActivityCallback {

    /** The fragment to hand them to; null for none. */
    void setChildCallback(ChildFragmentCallback callback);
}
