// Stand-in for the showcase library's sequence: start() shows its items one after another, each as
// an overlay over the whole window that dims all but its target view and shows the item's text and
// a button; the button dismisses it and, after the config's delay, the next item shows. How many
// items of a sequence id have been dismissed is kept in SharedPreferences ("showcase_sequences",
// key = the id), so each item shows once per sequence id, and an interrupted sequence goes on where
// it stopped.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private static final String PREFS = "showcase_sequences";

    private final Activity activity;
    private final String showcaseKey;
    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> targets = new ArrayList<>();
    private final List<String> contents = new ArrayList<>();
    private final List<String> dismissTexts = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String showcaseKey) {
        this.activity = activity;
        this.showcaseKey = showcaseKey;
        this.prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View targetView, String content, String dismissText) {
        targets.add(targetView);
        contents.add(content);
        dismissTexts.add(dismissText);
        return this;
    }

    public void start() {
        showLater(prefs.getInt(showcaseKey, 0));
    }

    private void showLater(final int index) {
        if (index >= targets.size()) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(index);
            }
        }, config.delay);
    }

    private void show(final int index) {
        if (activity.isFinishing()) return;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final Overlay overlay = new Overlay(activity, targets.get(index), contents.get(index), dismissTexts.get(index));
        overlay.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(overlay);
                prefs.edit().putInt(showcaseKey, index + 1).apply();
                showLater(index + 1);
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Dims the window around the target, outlines it, and places the text and button beside it. */
    private static class Overlay extends FrameLayout {
        private final View target;
        private final Rect hole = new Rect();
        private final Paint dim = new Paint();
        private final Paint outline = new Paint();
        private final LinearLayout box;
        final Button button;

        Overlay(Context context, View target, String content, String dismissText) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            setClickable(true);
            dim.setColor(0xCC000000);
            outline.setColor(Color.WHITE);
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeWidth(dp(2));

            box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = Math.round(dp(16));
            box.setPadding(pad, pad, pad, pad);
            TextView text = new TextView(context);
            text.setText(content);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            text.setGravity(Gravity.CENTER);
            box.addView(text);
            button = new Button(context);
            button.setText(dismissText);
            box.addView(button);
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        private float dp(int value) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            hole.setEmpty();
            if (target.isShown()) {
                int[] at = new int[2];
                int[] me = new int[2];
                target.getLocationInWindow(at);
                getLocationInWindow(me);
                hole.set(at[0] - me[0], at[1] - me[1], at[0] - me[0] + target.getWidth(), at[1] - me[1] + target.getHeight());
            }
            int height = bottom - top;
            // Text below a target in the upper half, above one in the lower half.
            if (hole.isEmpty()) box.setY((height - box.getHeight()) / 2f);
            else if (hole.centerY() < height / 2) box.setY(Math.min(hole.bottom, height - box.getHeight()));
            else box.setY(Math.max(0, hole.top - box.getHeight()));
        }

        /**
         * The dimmed layer leaves a bare rectangle the size of the target's bounds, with a white
         * outline. The library's default showcase shape is a circle instead.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight();
            if (hole.isEmpty()) {
                canvas.drawRect(0, 0, w, h, dim);
                return;
            }
            canvas.drawRect(0, 0, w, hole.top, dim);
            canvas.drawRect(0, hole.bottom, w, h, dim);
            canvas.drawRect(0, hole.top, hole.left, hole.bottom, dim);
            canvas.drawRect(hole.right, hole.top, w, hole.bottom, dim);
            canvas.drawRect(hole, outline);
        }
    }
}
