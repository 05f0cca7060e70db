package com.weldera.app.weldera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;
import com.weldera.app.weldera.UI.actiivity.ServiceBookingFormActivity;
import com.weldera.app.weldera.UI.actiivity.SplashActivity;
import com.weldera.app.weldera.UI.actiivity.YourOrdersActivity;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against a fresh server stand-in per test class, reached through
 * the app's own server setting (weldera.server). Each test starts with empty storage. Below: the
 * steps a user takes (taps, typing, the drawer) and ways to read the screens and tables.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        startServer(seed -> { });
    }

    /**
     * Starts the class's server on an edited copy of the seed. A class calls it from its own
     * static startServer() with @BeforeClass, which hides the one above.
     */
    protected static void startServer(StubServer.SeedEdit seedEdit) {
        server = StubServer.start(seedEdit);
        System.setProperty(MyApp.SERVER_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * LocalStorage is a process-wide singleton: point it at this test's application. ButterKnife's
     * click guard is static and re-enabled by a posted task that a test's end may drop. FileProvider
     * keeps its roots in a static cache, with an earlier test's directories. The clock starts at
     * today, as on a device.
     */
    @Before
    public void freshStorage() throws Exception {
        Field f = LocalStorage.class.getDeclaredField("sSharedPrefs");
        f.setAccessible(true);
        f.set(null, null);
        LocalStorage.getInstance(RuntimeEnvironment.getApplication());
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** What a finished sign-in and location choice leave in storage (the seed's known user). */
    protected static void signInKnownUser() {
        LocalStorage s = LocalStorage.getInstance();
        s.put("andrphub.user.login", true);
        s.put("androhub.app.user_id", "7");
        s.put("androhub.user.name", "Asha Patel");
        s.put("androhub.user.email", "asha.patel@example.com");
        s.put("androhub.user.phone", "9876543210");
        s.put("androhub.app.address", "12 Lake Road, Saheed Nagar");
        s.put("androhub.app.location", "1");
        s.put("androhub.app.location_name", "Bhubaneswar");
        s.put("status", "0");
    }

    /** Steps run with the server setting pointing at a port where nothing answers. */
    protected interface Steps {
        void run() throws Exception;
    }

    protected static void withServerDown(Steps steps) throws Exception {
        String before = System.getProperty(MyApp.SERVER_PROPERTY);
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty(MyApp.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/");
        try {
            steps.run();
        } finally {
            System.setProperty(MyApp.SERVER_PROPERTY, before);
        }
    }

    // ---- the main looper

    /** Runs the main looper (where Volley answers arrive) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting");
    }

    /** waitFor, letting the looper's clock run so that layout passes and delayed posts happen. */
    protected static void until(BooleanSupplier condition) {
        waitFor(() -> {
            settle(50);
            return condition.getAsBoolean();
        });
    }

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the looper's clock run this long: posted and delayed work, layout passes. */
    protected static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // ---- screens

    /** The activity built and shown as the system starts it with no extras. */
    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The activity that {@code from} started, built as the system would, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The app from its launcher: the screen the splash routes to once it has stored the locations.
     * Started screens that an earlier step left unread are dropped first (the app keeps one list).
     */
    protected static <T extends Activity> T startFromSplash() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SplashActivity splash = open(SplashActivity.class);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    /** The booking form as the home grid starts it. */
    protected static ServiceBookingFormActivity openForm(String id, String name) {
        Intent intent = new Intent().setClassName("com.weldera.app.weldera", ServiceBookingFormActivity.class.getName())
                .putExtra("toolbar_title", name).putExtra("service_id", id).putExtra("service_icon", id + ".png");
        ServiceBookingFormActivity form = Robolectric.buildActivity(ServiceBookingFormActivity.class, intent).setup().get();
        settle(50);
        return form;
    }

    /**
     * Places the order on the checkout screen and returns the thank-you screen it opens. A product
     * order's checkout finishes on OkHttp's thread after the last line's answer: that is waited for too.
     */
    protected static <T extends Activity> T placeOrder(Activity checkout) throws Exception {
        click(checkout, R.id.place_order);
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        if ("product".equals(checkout.getIntent().getStringExtra("view_type"))) {
            waitFor(checkout::isFinishing);
        }
        return next(checkout);
    }

    /** A tab's page of YourOrdersActivity: 0 the grocery orders, 1 the service orders. */
    protected static View tabView(YourOrdersActivity orders, int tab) {
        return orders.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    /** The order list of a tab of YourOrdersActivity. */
    protected static RecyclerView tab(YourOrdersActivity orders, int tab) {
        return tabView(orders, tab).findViewById(R.id.recyclerview);
    }

    private static View root(Object screen) {
        return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : (View) screen;
    }

    /** The text of a TextView in an activity, a dialog or under a view. */
    protected static String text(Object screen, int id) {
        return ((TextView) root(screen).findViewById(id)).getText().toString();
    }

    /** The texts shown in an activity, a dialog or under a view, in order, each followed by "|". */
    protected static String texts(Object screen) {
        View view = root(screen);
        StringBuilder out = new StringBuilder();
        if (!view.isShown()) return "";
        if (view instanceof TextView && ((TextView) view).length() > 0) out.append(((TextView) view).getText()).append('|');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** A tap; the main looper then runs, as between two taps of a user. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Object screen, int id) {
        click(root(screen).findViewById(id));
    }

    protected static void type(Object screen, int id, String value) {
        ((EditText) root(screen).findViewById(id)).setText(value);
    }

    /** Lets posted work run, then measures and lays the view out again at its size. */
    protected static void layout(View view) {
        idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** The row of a list at this adapter position, scrolled into view when it is not laid out. */
    protected static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            layout(list);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) fail("no row " + position + " of " + list.getAdapter().getItemCount());
        return holder.itemView;
    }

    /** Binds a row's holder to another position, as a list reuses a row scrolled out of view; returns the row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View rebind(RecyclerView list, View row, int position) {
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
        return row;
    }

    /**
     * A finger's touch down and up on the row's centre, dispatched to its list (the app's
     * RecyclerTouchListener); a user's next tap comes later than a double tap would.
     */
    protected static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(1000);
    }

    // ---- the drawer of HomeActivity

    /** The drawer's rows as shown: the header's name line, then each row's title. */
    protected static List<String> drawer(HomeActivity home) {
        RecyclerView nav = home.findViewById(R.id.navRecyclerview);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < nav.getAdapter().getItemCount(); i++) {
            labels.add(text(row(nav, i), i == 0 ? R.id.nav_username : R.id.nav_title));
        }
        return labels;
    }

    /** Opens the drawer and taps the row with this label; the drawer must close. Returns the page shown. */
    protected static View tapDrawer(HomeActivity home, String label) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        int i = drawer(home).indexOf(label);
        if (i < 0) fail("no drawer row " + label + " in " + drawer(home));
        tap(home.findViewById(R.id.navRecyclerview), i);
        frames(home);
        assertFalse("drawer closed after " + label, drawer.isDrawerOpen(GravityCompat.START));
        Fragment page = shown(home);
        return page == null ? null : page.getView();
    }

    /** Runs frames (posted work, layout, drawing, which slides the drawer) until the drawer has closed. */
    protected static void frames(HomeActivity home) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        View decor = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            settle(40);
            decor.draw(canvas);
        }
        idle();
    }

    /** The page an activity (HomeActivity, GroceryCategoryActivity) shows in its container. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentActivity screen) {
        return (T) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    // ---- dialogs

    /** The last shown dialog of this type that still shows (the home screen may show its own prompt meanwhile). */
    protected static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) return type.cast(shown.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The message of the alert that shows. */
    protected static String message() {
        return text(dialog(AlertDialog.class), android.R.id.message);
    }

    /** Taps a button of the alert that shows and waits until it has closed. */
    protected static void answer(int button) {
        AlertDialog alert = dialog(AlertDialog.class);
        alert.getButton(button).performClick();
        until(() -> !alert.isShowing());
    }

    // ---- tables: the app's SQLite and the server's rows

    /** Inserts one row of column, value pairs. */
    protected static void insert(String table, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        MyApp.getDatabase().insert(table, values);
    }

    /** The rows of a table, each as its columns' values joined by spaces. */
    protected static List<String> table(String table, String... columns) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = MyApp.getDatabase().get(table)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (String column : columns) {
                    row.append(row.length() > 0 ? " " : "").append(c.getString(c.getColumnIndex(column)));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** The server's newest row of a table. */
    protected static JSONObject lastRow(String table) {
        List<JSONObject> rows = server.rows(table);
        return rows.get(rows.size() - 1);
    }
}
