/*
 * Runs screens as child activities through the LocalActivityManager and keeps their ids, which are
 * class names, in a list with the shown one last. Each child's decor view is moved into one
 * FrameLayout, so only the latest child is visible. Finishing a child shows the one below it, with
 * the home screen at the bottom. Because ids are class names, a class appears at most once.
 */
package com.renvenix.x431pro.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The launcher. It hosts every screen as a child activity, one shown at a time, and starts with
 * the home screen.
 */
public class MainActivity extends ActivityGroup {

    /**
     * The only view in this window; show swaps the children's decor views in and out of it.
     */
    private FrameLayout container;
    /** Ids of the children, the shown one last. */
    private final ArrayList<String> shown = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        switchActivity(HomePageActivity.class, null);
    }

    /**
     * Closes every shown screen and shows this one instead.
     */
    public void switchActivity(Class<?> activityClass, Intent intent) {
        while (!shown.isEmpty()) {
            // Removed from the top down, so the shown screen is destroyed first; true also
            // finishes each activity.
            getLocalActivityManager().destroyActivity(shown.remove(shown.size() - 1), true);
        }
        // For example, with [Home, Setting] shown, switchActivity(Home) destroys both and then
        // starts a fresh Home, leaving [Home].
        startChildActivity(activityClass, intent);
    }

    /**
     * Shows this screen on top of the current one; when it finishes, the one below shows again.
     */
    public void startChildActivity(Class<?> activityClass, Intent intent) {
        String id = activityClass.getName();
        // Starting a class that is already in the list destroys that instance and moves it to the
        // top, so [Home, A, B] started with A becomes [Home, B, A].
        if (shown.remove(id)) {
            getLocalActivityManager().destroyActivity(id, true);
        }
        // A given intent is reused and has its target class overwritten.
        Intent it = intent == null ? new Intent() : intent;
        it.setClass(this, activityClass);
        shown.add(id);
        show(getLocalActivityManager().startActivity(id, it));
    }

    @Override
    public void finishFromChild(Activity child) {
        String id = child.getClass().getName();
        if (child instanceof HomePageActivity) {
            // Leaving the home screen leaves the app.
            super.finishFromChild(child);
            return;
        }
        // Removed by value. Afterwards the list is either empty, or the screen below is started
        // again under its own id and intent, which gives back its running window.
        shown.remove(id);
        getLocalActivityManager().destroyActivity(id, true);
        if (shown.isEmpty()) {
            // The list can be empty here, for example after switchActivity to a screen other than
            // home; the home screen is then started again.
            startChildActivity(HomePageActivity.class, null);
        } else {
            String below = shown.get(shown.size() - 1);
            show(getLocalActivityManager().startActivity(below,
                    getLocalActivityManager().getActivity(below).getIntent()));
        }
    }

    /**
     * The shown screen takes the keys, as its own window would: Back on the home screen leaves
     * the app.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys go only to the current child, skipping the group's own handling, so Back reaches
        // the child's onKeyDown.
        return getLocalActivityManager().getCurrentActivity().dispatchKeyEvent(event);
    }

    private void show(Window window) {
        // Keeps exactly one decor view attached at a time.
        container.removeAllViews();
        View decor = window.getDecorView();
        // A view can have only one parent, so the decor view is detached from its old parent
        // before it is added here.
        if (decor.getParent() != null) {
            ((ViewGroup) decor.getParent()).removeView(decor);
        }
        container.addView(decor, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Focus moves to the new screen so that key events reach it.
        decor.requestFocus();
    }
}
