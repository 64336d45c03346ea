package com.renvenix.x431pro.widget.pulltorefresh;

/**
 * The pull-to-refresh views' base (an obfuscated name kept from the library they come from).
 */
public final class g {

    /** Told when the user pulls a view of type V to refresh it. */
    public interface e<V> {
        void f_();
    }
}
