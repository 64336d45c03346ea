/*
 * Watches touches without consuming them: a down recorded while the grid shows its top, followed
 * by an up far enough below it, calls the listener once, and the refreshing flag blocks further
 * calls until onRefreshComplete.
 */
package com.renvenix.x431pro.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A grid that is refreshed by pulling it down while it shows its top: its listener is told, and
 * onRefreshComplete() ends the refresh.
 */
public class PullToRefreshGridView extends GridView {

    /** How far, in pixels, a pull goes before it refreshes. */
    private static final float PULL_DISTANCE = 120;
    private PullToRefreshBase.OnRefreshListener<GridView> refreshListener;
    /**
     * -1 marks a gesture that did not start at the top and so cannot trigger a refresh.
     */
    private float downY = -1;
    private boolean refreshing;

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<GridView> listener) {
        refreshListener = listener;
    }

    private boolean atTop() {
        // An empty grid counts as at the top; otherwise the first row must be visible and not
        // scrolled above the top padding.
        return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = atTop() ? event.getY() : -1;
        } else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            // Example: a down at y 10 and an up at y 300 give 290, more than 120, so the grid
            // refreshes.
            if (event.getY() - downY > PULL_DISTANCE && !refreshing && refreshListener != null) {
                refreshing = true;
                refreshListener.onRefresh();
            }
            downY = -1;
        }
        // Every event still reaches GridView, so scrolling and clicks work as usual.
        return super.dispatchTouchEvent(event);
    }

    /** Ends the refresh. */
    public void onRefreshComplete() {
        refreshing = false;
    }
}
