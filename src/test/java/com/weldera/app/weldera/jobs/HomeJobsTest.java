package com.weldera.app.weldera.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.ServerTestBase;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;
import com.weldera.app.weldera.UI.actiivity.LocationChooserActivity;
import com.weldera.app.weldera.UI.actiivity.LoginActivity;
import com.weldera.app.weldera.UI.actiivity.NoConnectionActivity;
import com.weldera.app.weldera.UI.actiivity.SearchActivity;
import com.weldera.app.weldera.UI.actiivity.ServiceBookingFormActivity;
import com.weldera.app.weldera.UI.actiivity.SplashActivity;
import com.weldera.app.weldera.UI.actiivity.WebViewActivity;
import com.weldera.app.weldera.UI.fragment.AboutusFragment;
import com.weldera.app.weldera.UI.fragment.HomeFragment;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.app.weldera.firebase.FCMRegistrationIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Issue 5's jobs: start, location choice, the home screen's services and banners, the drawer,
 * search, support chat, share and links, and the update check, run from where a user starts them
 * against the server stand-in.
 */
public class HomeJobsTest extends ServerTestBase {

    // ---- start

    @Test
    public void startReplacesLocationsFromServerAndOpensSignIn() throws Exception {
        insert("tbl_locations", "_location_id", "9", "_location_name", "Old Town", "status", "1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int id : new int[]{R.id.upImage, R.id.splashlogo, R.id.downImage}) {
            ImageView image = splash.findViewById(id);
            assertTrue(image.isShown());
            assertNotNull(image.getDrawable());
        }
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FCMRegistrationIntentService.class.getName(), service.getComponent().getClassName());

        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(Arrays.asList("1 Bhubaneswar 0", "2 Cuttack 1", "3 Puri 1"), table("tbl_locations", "_location_id", "_location_name", "status"));
        assertTrue(next(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startRoutesBySignInAndStoredLocation() throws Exception {
        signInKnownUser();
        assertTrue(startFromSplash() instanceof HomeActivity);
        LocalStorage.getInstance().put("androhub.app.location", "");
        assertTrue(startFromSplash() instanceof LocationChooserActivity);
    }

    @Test
    public void withoutConnectionStartOffersRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        NoConnectionActivity offline = next(splash);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, table("tbl_locations", "_location_id", "_location_name", "status").size());

        click(offline.findViewById(R.id.refreshButton));
        assertEquals(SplashActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }

    // ---- location

    @Test
    public void choosingLocationStoresItLoadsItsServicesAndOpensHome() throws Exception {
        signInKnownUser();
        LocalStorage.getInstance().put("androhub.app.location", "");
        insert("tbl_services", "service_id", "37", "firstname", "AC Repair", "service_icon", "ac_repair.png");

        LocationChooserActivity chooser = (LocationChooserActivity) startFromSplash();
        ListView list = chooser.findViewById(R.id.locationListview);
        settle();
        assertEquals(Arrays.asList("Bhubaneswar", "Cuttack", "Puri"), texts(list));
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);

        LocalStorage ls = LocalStorage.getInstance();
        assertEquals("2 Cuttack 1", ls.getString("androhub.app.location") + " " + ls.getString("androhub.app.location_name") + " " + ls.getString("status"));
        assertEquals(Arrays.asList("35", "36", "39", "40", "42"), table("tbl_services", "service_id"));
        HomeActivity home = next(chooser);
        assertTrue(chooser.isFinishing());
        assertEquals("Cuttack", ((TextView) home.findViewById(R.id.textLocation)).getText().toString());
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        settle();
        assertEquals(Arrays.asList("Plumbing", "Electrician", "Carpentry", "Car Wash", "Painting"), texts(grid));

        // The location bar goes back to the chooser.
        click(home.findViewById(R.id.locationLayout));
        assertTrue(next(home) instanceof LocationChooserActivity);
        assertTrue(home.isFinishing());
    }

    @Test
    public void failedServiceLoadKeepsChooserOpen() throws Exception {
        String server = System.getProperty("weldera.server");
        System.setProperty("weldera.server", "http://127.0.0.1:1/");
        try {
            insert("tbl_locations", "_location_id", "3", "_location_name", "Puri", "status", "1");
            LocationChooserActivity chooser = Robolectric.buildActivity(LocationChooserActivity.class).setup().get();
            ListView list = chooser.findViewById(R.id.locationListview);
            list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
            waitFor(() -> "Some Error occured".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(chooser).getNextStartedActivity());
            assertFalse(chooser.isFinishing());
            assertEquals(0, table("tbl_services", "service_id").size());
        } finally {
            System.setProperty("weldera.server", server);
        }
    }

    // ---- home screen

    @Test
    public void homeShowsLocationServicesAndBannersAndTapOpensBooking() throws Exception {
        signInKnownUser();
        HomeActivity home = home();
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        ViewPager banners = home.findViewById(R.id.viewpager);
        waitFor(() -> grid.getAdapter().getItemCount() == 6 && banners.getAdapter().getCount() == 3);
        settle();
        assertEquals(Arrays.asList("Plumbing", "Electrician", "AC Repair", "Home Cleaning", "Car Wash", "Pest Control"), texts(grid));
        assertEquals(Arrays.asList("35", "36", "37", "38", "40", "41"), table("tbl_services", "service_id"));
        assertTrue(texts(banners).contains("AC service before summer"));

        click(grid.findViewHolderForAdapterPosition(4).itemView);
        ServiceBookingFormActivity form = next(home);
        assertEquals("40", form.getIntent().getStringExtra("service_id"));
        assertEquals("Car Wash", form.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void notifiedServiceOpensOnceAndBannersOpenTheirService() throws Exception {
        signInKnownUser();
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("cat_id", "38");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, fromNotification).setup().get();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("38 Home Cleaning", opened(home));

        // A drawer page and back rebuild the home fragment's view: the notified service stays closed.
        tapRow(home, "About us");
        home.onBackPressed();
        settle();
        assertTrue(shown(home) instanceof HomeFragment);
        assertNull(shadowOf(home).getNextStartedActivity());

        // Banner "Welcome" (cat_id 0) opens nothing; "AC service before summer" opens service 37.
        ViewPager banners = home.findViewById(R.id.viewpager);
        waitFor(() -> banners.getAdapter().getCount() == 3);
        banners.setCurrentItem(1, false);
        settle();
        click(page(banners, "Welcome"));
        assertNull(shadowOf(home).getNextStartedActivity());
        banners.setCurrentItem(0, false);
        settle();
        click(page(banners, "AC service before summer"));
        assertEquals("37 AC Repair", opened(home));

        // A notified service the location does not offer opens nothing.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("cat_id", "39");
        HomeActivity home2 = Robolectric.buildActivity(HomeActivity.class, other).setup().get();
        RecyclerView grid = home2.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        assertNull(shadowOf(home2).getNextStartedActivity());
    }

    // ---- drawer

    @Test
    public void drawerRowsOpenTheirScreensAndBackUnwinds() throws Exception {
        signInKnownUser();
        HomeActivity home = home();
        assertEquals(Arrays.asList("header", "Home", "My Orders", "My Profile", "Grocery", "Recognition", "Our Videos",
                "Offers", "Referral Code", "About us", "Contact us", "Privacy Policy", "Log out"), new ArrayList<>(rows(home).keySet()));

        String[][] rows = {{"header", "YourProfileActivity"}, {"My Orders", "YourOrdersActivity"}, {"My Profile", "YourProfileActivity"},
                {"Grocery", "GroceryActivity"}, {"Recognition", "RecognitionFragment Recognition"}, {"Our Videos", "VideoFragment Our Videos"},
                {"Offers", "OfferFragment Offers"}, {"Referral Code", "FragmentReferral Referral Code"},
                {"About us", "AboutusFragment " + home.getString(R.string.about_us)},
                {"Contact us", "ContactsFragment " + home.getString(R.string.contact_us)},
                {"Home", "HomeFragment " + home.getString(R.string.app_name)}};
        for (String[] r : rows) {
            tapRow(home, r[0]);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(r[0], r[1], started != null ? started.getComponent().getShortClassName().replace(".UI.actiivity.", "")
                    : shown(home).getClass().getSimpleName() + " " + title(home));
        }
        tapRow(home, "Log out");
        Dialog logout = ShadowDialog.getLatestDialog();
        assertTrue(logout.isShowing());
        assertEquals("Log out !", ((TextView) logout.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        logout.dismiss();

        // Back: closes the open drawer, then pops a page, then leaves.
        home = home();
        tapRow(home, "About us");
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        frames(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown(home) instanceof AboutusFragment);
        home.onBackPressed();
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals(home.getString(R.string.app_name), title(home));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerMenusFollowSignInAndStatusWithOneIconPerRow() throws Exception {
        Map<String, Integer> iconOf = new HashMap<>();
        List<List<String>> menus = new ArrayList<>();
        for (int m = 0; m < 4; m++) {
            LocalStorage.getInstance().put("andrphub.user.login", m < 2);
            LocalStorage.getInstance().put("status", m % 2 == 0 ? "0" : "1");
            HomeActivity home = home();
            Map<String, Integer> rows = rows(home);
            menus.add(new ArrayList<>(rows.keySet()));
            for (Map.Entry<String, Integer> row : rows.entrySet()) {
                Integer before = iconOf.put(row.getKey(), row.getValue());
                assertTrue("icon of " + row.getKey(), before == null || before.equals(row.getValue()));
            }
            if (m == 3) {
                // Signed out, the header leads to sign-in and home closes.
                tapRow(home, "");
                assertTrue(next(home) instanceof LoginActivity);
                assertTrue(home.isFinishing());
            }
        }
        assertTrue(menus.get(0).contains("Grocery") && menus.get(2).contains("Grocery"));
        assertFalse(menus.get(1).contains("Grocery") || menus.get(3).contains("Grocery"));
        assertEquals(Arrays.asList("", "Home", "Grocery", "Our Videos", "Recognition", "Offers", "About us", "Contact us", "Privacy Policy"), menus.get(2));
        assertEquals(Arrays.asList("", "Home", "Recognition", "Our Videos", "Offers", "About us", "Contact us", "Privacy Policy"), menus.get(3));
        assertEquals(menus.get(0).size() - 1, menus.get(1).size());
    }

    // ---- search

    @Test
    public void searchListsMatchesSaysWhenNoneAndReturnsHome() throws Exception {
        signInKnownUser();
        HomeActivity home = home();
        click(home.findViewById(R.id.searchBar));
        SearchActivity search = next(home);
        EditText field = search.findViewById(R.id.searchEditext);
        RecyclerView results = search.findViewById(R.id.categoryRecyclerView);
        TextView message = search.findViewById(R.id.searchResultText);

        field.setText("wash");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        settle();
        assertEquals(Arrays.asList("Car Wash"), texts(results));
        assertEquals("wash", server.lastParams("/admin/App/getServiceSearch").get("search"));
        assertEquals("1", server.lastParams("/admin/App/getServiceSearch").get("location_id"));
        click(results.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("40 Car Wash", opened(search));

        field.setText("sofa");
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No service found for \"sofa\"", message.getText().toString());
        assertEquals(0, results.getAdapter().getItemCount());

        click(search.findViewById(R.id.actionHome));
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchKeepsToStoredLocationAndEmptyTextClears() throws Exception {
        signInKnownUser();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.searchEditext);
        RecyclerView results = search.findViewById(R.id.categoryRecyclerView);
        TextView message = search.findViewById(R.id.searchResultText);

        field.setText("carp");
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        LocalStorage.getInstance().put("androhub.app.location", "2");
        field.setText("carp ");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, message.getVisibility());
        assertEquals("carp", server.lastParams("/admin/App/getServiceSearch").get("search"));

        field.setText("  ");
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.GONE, message.getVisibility());
    }

    // ---- support, share and links, update check

    @Test
    public void supportOpensChatPageWithTitle() throws Exception {
        signInKnownUser();
        HomeActivity home = home();
        click(home.findViewById(R.id.support));
        WebViewActivity page = next(home);
        assertEquals(home.getString(R.string.support), page.getSupportActionBar().getTitle().toString());
        WebView web = page.findViewById(R.id.webView);
        assertEquals(Apis.support, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void shareFacebookAndPrivacyLinks() throws Exception {
        HomeActivity home = home();
        click(home.findViewById(R.id.share));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + home.getPackageName()));

        click(home.findViewById(R.id.fb_link));
        Intent fb = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://www.facebook.com/HomeService/", fb.getAction() + " " + fb.getDataString());

        tapRow(home, "Privacy Policy");
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://www.homeservice.example/backups/privacy.php", privacy.getAction() + " " + privacy.getDataString());
    }

    @Test
    public void updateCheckFindsNoUpdateAndHomeCarriesOn() throws Exception {
        signInKnownUser();
        HomeActivity home = home();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertFalse(home.isFinishing());
        assertTrue(home.findViewById(R.id.recyclerview).isShown());
    }

    // ---- helpers

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The booking form an activity opened: "service_id toolbar_title". */
    private static String opened(Activity from) {
        Intent form = shadowOf(from).getNextStartedActivity();
        assertEquals(ServiceBookingFormActivity.class.getName(), form.getComponent().getClassName());
        return form.getStringExtra("service_id") + " " + form.getStringExtra("toolbar_title");
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String title(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** Inserts one row of key, value pairs. */
    private static void insert(String table, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        MyApp.getDatabase().insert(table, values);
    }

    /** The rows of a table, each as its columns' values joined by spaces. */
    private static List<String> table(String table, String... columns) {
        List<String> rows = new ArrayList<>();
        Cursor c = MyApp.getDatabase().get(table);
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (String column : columns) {
                row.append(row.length() > 0 ? " " : "").append(c.getString(c.getColumnIndex(column)));
            }
            rows.add(row.toString());
        }
        c.close();
        return rows;
    }

    private Activity startFromSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    /** Lets posted work and a layout pass run. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A tap; the main looper then runs, as between two taps of a user. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs frames (posted work, layout, drawing, which slides the drawer) until the drawer has closed. */
    private static void frames(HomeActivity home) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        View decor = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            decor.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts of the shown TextViews under a view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static View page(ViewPager pager, String title) {
        int i = 0;
        while (!texts(pager.getChildAt(i)).contains(title)) {
            i++;
        }
        return pager.getChildAt(i);
    }

    /** The drawer's rows in order: name ("header" / "" for the header) to the icon's resource id. */
    private static Map<String, Integer> rows(HomeActivity home) {
        RecyclerView nav = home.findViewById(R.id.navRecyclerview);
        Map<String, Integer> rows = new LinkedHashMap<>();
        for (int i = 0; i < nav.getAdapter().getItemCount(); i++) {
            View row = rowView(nav, i);
            TextView title = row.findViewById(R.id.nav_title);
            if (title == null) {
                rows.put(i == 0 && LocalStorage.getInstance().getBoolean("andrphub.user.login") ? "header" : "", 0);
            } else {
                ImageView icon = row.findViewById(R.id.nav_icon);
                rows.put(title.getText().toString(), shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
        return rows;
    }

    private static View rowView(RecyclerView nav, int position) {
        nav.scrollToPosition(position);
        nav.measure(View.MeasureSpec.makeMeasureSpec(nav.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(nav.getHeight(), View.MeasureSpec.EXACTLY));
        nav.layout(nav.getLeft(), nav.getTop(), nav.getRight(), nav.getBottom());
        return nav.getLayoutManager().findViewByPosition(position);
    }

    /** Opens the drawer and taps the named row as a finger would; the drawer must close. */
    private static void tapRow(HomeActivity home, String name) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        RecyclerView nav = home.findViewById(R.id.navRecyclerview);
        int position = new ArrayList<>(rows(home).keySet()).indexOf(name);
        View row = rowView(nav, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        nav.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        nav.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(home);
        assertFalse("drawer closed after " + name, drawer.isDrawerOpen(GravityCompat.START));
    }
}
