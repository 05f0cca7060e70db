/*
 * Adds the same spacing on all four sides of every RecyclerView item, using a pixel size given
 * directly or read from a dimension resource.
 */
package com.weldera.app.weldera.Utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration
        extends RecyclerView.ItemDecoration{

    private int mItemOffset;

    public ItemOffsetDecoration( int itemOffset) {
        mItemOffset = itemOffset;
    }

    public ItemOffsetDecoration(Context context, int itemOffsetId) {
        // getDimensionPixelSize turns a dimension resource into whole pixels for the current
        // screen density.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever the superclass set, so left, top, right and bottom all equal
        // mItemOffset.
        outRect.set(mItemOffset,mItemOffset,mItemOffset,mItemOffset);
    }
}
