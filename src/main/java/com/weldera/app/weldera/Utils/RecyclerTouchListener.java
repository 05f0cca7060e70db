/*
 * Passes every intercepted touch to a GestureDetector whose only override, onSingleTapUp, returns
 * true. The detector therefore reports true only on the event that completes a tap. At that moment
 * the row under the finger and its adapter position go to the click listener. Because interception
 * always returns false, onTouchEvent is never needed and stays empty.
 */
package com.weldera.app.weldera.Utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps on a RecyclerView's rows into onClick with the row's adapter position; onLongClick is
 * never called. Touches are never consumed, so the rows' own views still get them.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private ClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
        this.clickListener = clickListener;
        // Scrolls, flings and long presses reach only the listener's defaults, which return false,
        // so they never produce a click.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            // The position may be RecyclerView.NO_POSITION (-1) for a row being removed; it is
            // passed on as is.
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false keeps the list from claiming the gesture, so scrolling still works.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
