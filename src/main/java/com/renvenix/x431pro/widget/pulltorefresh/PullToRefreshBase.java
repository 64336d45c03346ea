/*
 * Only holds the listener interface; onRefresh takes no arguments, so V just types the
 * registration.
 */
package com.renvenix.x431pro.widget.pulltorefresh;

/**
 * The pull-to-refresh views' base.
 */
public final class PullToRefreshBase {

    /** Told when the user pulls a view of type V to refresh it. */
    public interface OnRefreshListener<V> {
        void onRefresh();
    }
}
