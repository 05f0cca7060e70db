/*
 * A LinearLayout that measures itself with its width constraint reused as its height constraint,
 * which keeps the box square when the width is exact.
 */
package com.weldera.app.weldera.CustomViews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

public class SquareLayout extends LinearLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * LinearLayout's four-argument constructor exists only from API 21, so callers may use this
     * one only on those versions.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SquareLayout(Context context, AttributeSet attrs, int defStyle,
                        int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 300 px, the height spec also becomes exactly 300 px, giving 300 x
        // 300. The incoming height spec is thrown away.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        //set the height to be the same of the width => get a square LinearLayout
    }
}
