/*
 * Starts the app under Robolectric the way a user would and reports the screen it settles on. It
 * can sign in the known user first, then builds the launcher activity or the one named by
 * start.activity. It keeps following each newly started activity until one starts nothing more
 * within its wait. It then prints that screen's visible texts and saves a PNG of it.
 */
package com.weldera.app.weldera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): the server stand-in, then the manifest's launcher activity (or
 * -Dstart.activity=UI.actiivity.X), following the activities it starts until a screen waits for
 * the user; prints that screen's visible texts and writes it to target/screens/. With
 * -Dstart.user=known the seed's known user is signed in with a stored location first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestBase {

    @Test
    public void start() throws Exception {
        // Signing in comes before any activity is built, so the first screen already finds the
        // user and location in storage.
        if ("known".equals(System.getProperty("start.user"))) {
            signInKnownUser();
        }
        String name = System.getProperty("start.activity");
        // With no property the package manager's launch intent is used; otherwise the class name
        // is APPLICATION_ID, a dot and the property, so start.activity must be given relative to
        // that prefix.
        Intent intent = name == null
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID)
                : new Intent().setClassName(BuildConfig.APPLICATION_ID, BuildConfig.APPLICATION_ID + "." + name);
        // The class must be an Activity or asSubclass throws; setup() takes it through create,
        // start and resume before the loop looks for follow-on activities.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        for (Activity started = screen; started != null; ) {
            screen = started;
            started = null;
            // Each screen gets up to 100 rounds of 100 ms looper time, about 10 s of app time, to
            // start another activity; when none does, the outer loop ends with that screen.
            for (int i = 0; i < 100 && started == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                // peek leaves the intent queued, so next(screen) can still take it and return the
                // activity it started.
                if (shadowOf(screen).peekNextStartedActivity() != null) {
                    started = next(screen);
                }
            }
        }
        View decor = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(decor);
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode is what makes draw
        // produce real pixels rather than a blank image.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screens on the first run and is harmless when it already exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + file + "; tbl_locations holds "
                + table("tbl_locations").size() + " locations");
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so the return skips
        // whole hidden subtrees.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText reports its hint instead, because the hint is what the screen
            // shows.
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        // Children are visited in index order, so the printed lines follow the layout's
        // depth-first order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
