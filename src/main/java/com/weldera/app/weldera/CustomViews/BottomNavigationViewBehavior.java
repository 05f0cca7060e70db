/*
 * Slides a BottomNavigationView down out of sight while nested content scrolls down, and back up
 * when it scrolls up. Each layout pass records the view's height, and that height is the slide
 * distance, so the bar moves fully below its resting place.
 */
package com.weldera.app.weldera.CustomViews;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    /**
     * Stays zero until the first onLayoutChild call, so a slide-down before any layout moves
     * nothing.
     */
    private int height;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, BottomNavigationView child,
                                 int layoutDirection) {
        height = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int axes, int type) {
        // This is strict equality, so a scroll that reports both axes is declined and gets no
        // nested-scroll callbacks.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, BottomNavigationView child, final View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        // A scroll that consumed no vertical distance leaves the bar where it is.
        if (dyConsumed > 0) {
            slideDown(child);
        }
        else if (dyConsumed < 0) {
            slideUp(child);
        }
    }


    private void slideUp(BottomNavigationView child) {
        child.clearAnimation();
        child.animate().translationY(0).setDuration(200);
    }

    private void slideDown(BottomNavigationView child) {
        child.clearAnimation();
        child.animate().translationY(height).setDuration(200);
    }



}
