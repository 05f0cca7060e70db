/*
 * Opens the location chooser layout in a focusable, full-screen popup with a custom background and
 * animation, centred over the given view.
 */
package com.weldera.app.weldera.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.weldera.app.weldera.R;

public class ShowPopup {

    public void onShowPopup(View view, Context context, Activity activity) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.activity_location_chooser, null, false);

        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;


        // Width is the full display width in pixels, and height starts at display height minus 50
        // pixels; the final true makes the popup focusable so it receives touches and key input.
        PopupWindow popupWindow = new PopupWindow(popupView, width - 0, height - 50, true);

        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_bg));

        // INPUT_METHOD_NEEDED lets the soft keyboard work with fields inside the popup.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // MATCH_PARENT replaces the height - 50 given to the constructor.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Centres the popup in the window of view, then shifts it 50 pixels down.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 50);
    }
}
