// Stand-in for the grid item-decoration library: in a grid of numColumns columns it draws the
// horizontal divider between rows and the vertical divider between columns (none on the outer
// edges), each as thick as its drawable's intrinsic height / width. A null drawable draws nothing.
package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable horizontalDivider;
    private final Drawable verticalDivider;
    private final int numColumns;

    public GridDividerItemDecoration(Drawable horizontalDivider, Drawable verticalDivider, int numColumns) {
        this.horizontalDivider = horizontalDivider;
        this.verticalDivider = verticalDivider;
        this.numColumns = numColumns;
    }

    private int dividerHeight() {
        return horizontalDivider == null ? 0 : Math.max(0, horizontalDivider.getIntrinsicHeight());
    }

    private int dividerWidth() {
        return verticalDivider == null ? 0 : Math.max(0, verticalDivider.getIntrinsicWidth());
    }

    private boolean inLastColumn(int position) {
        return position % numColumns == numColumns - 1;
    }

    private boolean inLastRow(int position, RecyclerView parent) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position / numColumns == (count - 1) / numColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, inLastColumn(position) ? 0 : dividerWidth(), inLastRow(position, parent) ? 0 : dividerHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin + Math.round(child.getTranslationX());
            int top = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            int right = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            int bottom = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            if (!inLastColumn(position) && dividerWidth() > 0) {
                verticalDivider.setBounds(right, top, right + dividerWidth(), bottom);
                verticalDivider.draw(canvas);
            }
            if (!inLastRow(position, parent) && dividerHeight() > 0) {
                horizontalDivider.setBounds(left, bottom, right, bottom + dividerHeight());
                horizontalDivider.draw(canvas);
            }
        }
    }
}
