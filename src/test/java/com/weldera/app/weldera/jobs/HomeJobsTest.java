/*
 * Drives the start, location, home, drawer, search, support and share flows through Robolectric
 * activities, and checks several things: what each screen shows, which activity or service it
 * starts, what lands in the local tables and LocalStorage, and which parameters reach the test
 * server. Each test first sets sign-in or storage state and then opens the screen a user would
 * start from. It then waits on the base class helpers for background work before reading views and
 * started intents. getNextStartedActivity takes an intent off the shadow's queue while
 * peekNextStartedActivity leaves it there, so the order of those calls decides what a later check
 * sees.
 */
package com.weldera.app.weldera.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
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

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
        // A stale row whose id the server reply lacks; after the splash it must be gone, so the
        // stored table is replaced rather than merged with the reply.
        insert("tbl_locations", "_location_id", "9", "_location_name", "Old Town", "status", "1");

        SplashActivity splash = open(SplashActivity.class);
        // Each of the three splash images must be on screen with a drawable set.
        for (int id : new int[]{R.id.upImage, R.id.splashlogo, R.id.downImage}) {
            ImageView image = splash.findViewById(id);
            assertTrue(image.isShown());
            assertNotNull(image.getDrawable());
        }
        // The splash starts the FCM registration service; getNextStartedService takes it off the
        // application's queue of started services.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FCMRegistrationIntentService.class.getName(), service.getComponent().getClassName());

        // Peeking leaves the started intent queued so next(splash) below can still read it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Each row reads id, name and status joined by spaces: Bhubaneswar arrives with status 0,
        // the other two with 1, and row 9 is gone.
        assertEquals(Arrays.asList("1 Bhubaneswar 0", "2 Cuttack 1", "3 Puri 1"), table("tbl_locations", "_location_id", "_location_name", "status"));
        assertTrue(next(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startKeepsStoredLocationsWhenTheReplyIsNoList() throws Exception {
        signInKnownUser();
        // With a blank stored location the start ends on the chooser, as startFromSplash's return
        // type shows.
        LocalStorage.getInstance().put("androhub.app.location", "");
        insert("tbl_locations", "_location_id", "9", "_location_name", "Old Town", "status", "1");
        // An HTTP server on a free loopback port answers every path with an HTML page and status
        // 200, so the app gets a successful reply that holds no location list.
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", ex -> {
            byte[] body = "<html><body>Service Unavailable</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        page.start();
        // The previous server property is kept so the finally block can restore it for the tests
        // that follow.
        String before = System.getProperty(MyApp.SERVER_PROPERTY);
        System.setProperty(MyApp.SERVER_PROPERTY, "http://127.0.0.1:" + page.getAddress().getPort() + "/");
        try {
            LocationChooserActivity chooser = startFromSplash();
            settle(500);
            // Only the stored row is listed, so a reply without a list leaves tbl_locations as it
            // was.
            assertEquals("Old Town|", texts(chooser.findViewById(R.id.locationListview)));
        } finally {
            System.setProperty(MyApp.SERVER_PROPERTY, before);
            page.stop(0);
        }
    }

    @Test
    public void withoutConnectionStartOffersRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection and routes to the offline screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = open(SplashActivity.class);
        NoConnectionActivity offline = next(splash);
        // Offline, no registration service starts, and even after a second of settling nothing is
        // written to tbl_locations.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        settle(1000);
        assertEquals(0, table("tbl_locations").size());

        // Refresh starts the splash again and finishes the offline screen.
        click(offline, R.id.refreshButton);
        assertEquals(SplashActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }

    // ---- location

    @Test
    public void choosingLocationStoresItLoadsItsServicesAndOpensHome() throws Exception {
        signInKnownUser();
        // The blank location forces the chooser; service 37 is inserted so the test can show it is
        // wiped when the chosen location's services replace the table.
        LocalStorage.getInstance().put("androhub.app.location", "");
        insert("tbl_services", "service_id", "37", "firstname", "AC Repair", "service_icon", "ac_repair.png");

        LocationChooserActivity chooser = startFromSplash();
        ListView list = chooser.findViewById(R.id.locationListview);
        settle(500);
        assertEquals("Bhubaneswar|Cuttack|Puri|", texts(list));
        // Position 1 is Cuttack in the listed order Bhubaneswar, Cuttack, Puri.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);

        LocalStorage ls = LocalStorage.getInstance();
        // The choice is stored as location id 2, name Cuttack and status 1, the values of
        // Cuttack's row in the server list.
        assertEquals("2 Cuttack 1", ls.getString("androhub.app.location") + " " + ls.getString("androhub.app.location_name") + " " + ls.getString("status"));
        // tbl_services now holds only Cuttack's five services, and the pre-inserted 37 is gone.
        assertEquals(Arrays.asList("35", "36", "39", "40", "42"), table("tbl_services", "service_id"));
        HomeActivity home = next(chooser);
        assertTrue(chooser.isFinishing());
        assertEquals("Cuttack", text(home, R.id.textLocation));
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        settle(500);
        // The grid lists the five services in the same order as their ids in the table.
        assertEquals("Plumbing|Electrician|Carpentry|Car Wash|Painting|", texts(grid));

        // The location bar goes back to the chooser.
        click(home, R.id.locationLayout);
        assertTrue(next(home) instanceof LocationChooserActivity);
        assertTrue(home.isFinishing());
    }

    @Test
    public void failedServiceLoadKeepsChooserOpen() throws Exception {
        // The only stored location is Puri, so position 0 picks it.
        insert("tbl_locations", "_location_id", "3", "_location_name", "Puri", "status", "1");
        withServerDown(() -> {
            LocationChooserActivity chooser = open(LocationChooserActivity.class);
            ListView list = chooser.findViewById(R.id.locationListview);
            list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
            // With the server down the failure shows only as this toast: no screen starts, the
            // chooser stays open and tbl_services stays empty.
            waitFor(() -> "Some Error occured".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(chooser).getNextStartedActivity());
            assertFalse(chooser.isFinishing());
            assertEquals(0, table("tbl_services", "service_id").size());
        });
    }

    // ---- home screen

    @Test
    public void homeShowsLocationServicesAndBannersAndTapOpensBooking() throws Exception {
        signInKnownUser();
        HomeActivity home = open(HomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        ViewPager banners = home.findViewById(R.id.viewpager);
        // The known user's location 1 yields six services and three banners; both adapters are
        // awaited before any text is read.
        waitFor(() -> grid.getAdapter().getItemCount() == 6 && banners.getAdapter().getCount() == 3);
        settle(500);
        assertEquals("Plumbing|Electrician|AC Repair|Home Cleaning|Car Wash|Pest Control|", texts(grid));
        // Location 1 offers 35 to 38, 40 and 41, and the grid follows that id order.
        assertEquals(Arrays.asList("35", "36", "37", "38", "40", "41"), table("tbl_services", "service_id"));
        assertTrue(texts(banners).contains("AC service before summer"));
        // the update check (an app store can't be had) finds no update and starts nothing
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        // Adapter position 4 is Car Wash, id 40, which the booking form receives as service_id and
        // shows as its title.
        click(grid.findViewHolderForAdapterPosition(4).itemView);
        ServiceBookingFormActivity form = next(home);
        assertEquals("40", form.getIntent().getStringExtra("service_id"));
        assertEquals("Car Wash", form.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void notifiedServiceOpensOnceAndBannersOpenTheirService() throws Exception {
        signInKnownUser();
        // cat_id 38 is Home Cleaning, which location 1 offers, so home opens its booking form by
        // itself once the services load.
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("cat_id", "38");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, fromNotification).setup().get();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("38 Home Cleaning", opened(home));

        // A drawer page and back rebuild the home fragment's view: the notified service stays closed.
        tapDrawer(home, "About us");
        // Back from About us rebuilds the home fragment's view; no start follows, so the notified
        // cat_id is acted on only once.
        home.onBackPressed();
        settle(500);
        assertTrue(shown(home) instanceof HomeFragment);
        assertNull(shadowOf(home).getNextStartedActivity());

        // Banner "Welcome" (cat_id 0) opens nothing; "AC service before summer" opens service 37.
        ViewPager banners = home.findViewById(R.id.viewpager);
        waitFor(() -> banners.getAdapter().getCount() == 3);
        // Each banner is brought to front without animation and settled before page() looks for it
        // among the pager's children.
        banners.setCurrentItem(1, false);
        settle(500);
        // The Welcome banner carries cat_id 0, which opens no service.
        click(page(banners, "Welcome"));
        assertNull(shadowOf(home).getNextStartedActivity());
        banners.setCurrentItem(0, false);
        settle(500);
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
        HomeActivity home = open(HomeActivity.class);
        // The signed-in drawer has a header with the user's name, then eleven page rows, then Log
        // out.
        assertEquals(Arrays.asList("Asha Patel", "Home", "My Orders", "My Profile", "Grocery", "Recognition", "Our Videos",
                "Offers", "Referral Code", "About us", "Contact us", "Privacy Policy", "Log out"), drawer(home));

        // Each pair maps a drawer title to the activity it starts or to the fragment and toolbar
        // title it shows; Home comes last so the loop ends back on the home page.
        String[][] rows = {{"Asha Patel", "YourProfileActivity"}, {"My Orders", "YourOrdersActivity"}, {"My Profile", "YourProfileActivity"},
                {"Grocery", "GroceryActivity"}, {"Recognition", "RecognitionFragment Recognition"}, {"Our Videos", "VideoFragment Our Videos"},
                {"Offers", "OfferFragment Offers"}, {"Referral Code", "FragmentReferral Referral Code"},
                {"About us", "AboutusFragment " + home.getString(R.string.about_us)},
                {"Contact us", "ContactsFragment " + home.getString(R.string.contact_us)},
                {"Home", "HomeFragment " + home.getString(R.string.app_name)}};
        for (String[] r : rows) {
            tapDrawer(home, r[0]);
            Intent started = shadowOf(home).getNextStartedActivity();
            // A started intent is compared when there is one, and otherwise the shown fragment's
            // class and toolbar title; the row title labels any failure.
            assertEquals(r[0], r[1], started != null ? started.getComponent().getShortClassName().replace(".UI.actiivity.", "")
                    : shown(home).getClass().getSimpleName() + " " + text(home, R.id.toolbar_title));
        }
        tapDrawer(home, "Log out");
        // Log out first asks in a dialog titled "Log out !", which the test dismisses without
        // answering.
        Dialog logout = ShadowDialog.getLatestDialog();
        assertTrue(logout.isShowing());
        assertEquals("Log out !", text(logout, androidx.appcompat.R.id.alertTitle));
        logout.dismiss();

        // Back: closes the open drawer, then pops a page, then leaves.
        home = open(HomeActivity.class);
        tapDrawer(home, "About us");
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation so isDrawerOpen is true at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer; frames lets the close finish before it is
        // checked.
        home.onBackPressed();
        frames(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown(home) instanceof AboutusFragment);
        // The second back pops About us and restores the app name as the title; only the third
        // back finishes the activity.
        home.onBackPressed();
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals(home.getString(R.string.app_name), text(home, R.id.toolbar_title));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // Home from the drawer shows the home page alone: back then leaves.
        home = open(HomeActivity.class);
        // Home from the drawer replaces the stack instead of stacking on Offers, so one back
        // finishes.
        tapDrawer(home, "Offers");
        tapDrawer(home, "Home");
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerMenusFollowSignInAndStatusWithOneIconPerRow() throws Exception {
        // iconOf keeps each title's first icon resource, and any later menu that shows the title
        // with another icon fails.
        Map<String, Integer> iconOf = new HashMap<>();
        List<List<String>> menus = new ArrayList<>();
        // m runs 0 to 3: m 0 and 1 are signed in, 2 and 3 signed out; even m stores status 0, odd
        // m status 1.
        for (int m = 0; m < 4; m++) {
            LocalStorage.getInstance().put("andrphub.user.login", m < 2);
            LocalStorage.getInstance().put("status", m % 2 == 0 ? "0" : "1");
            HomeActivity home = open(HomeActivity.class);
            menus.add(drawer(home));
            RecyclerView nav = home.findViewById(R.id.navRecyclerview);
            // Row 0 is the header and is skipped; getCreatedFromResId gives the resource the
            // drawable was loaded from.
            for (int i = 1; i < nav.getAdapter().getItemCount(); i++) {
                View row = row(nav, i);
                Integer icon = shadowOf(((ImageView) row.findViewById(R.id.nav_icon)).getDrawable()).getCreatedFromResId();
                Integer before = iconOf.put(text(row, R.id.nav_title), icon);
                assertTrue("icon of " + text(row, R.id.nav_title), before == null || before.equals(icon));
            }
            // Only the last menu, signed out with status 1, checks the header tap.
            if (m == 3) {
                // Signed out, the header leads to sign-in and home closes.
                tapDrawer(home, "Hello, Guest");
                assertTrue(next(home) instanceof LoginActivity);
                assertTrue(home.isFinishing());
            }
        }
        // Grocery shows only with status 0, signed in or not.
        assertTrue(menus.get(0).contains("Grocery") && menus.get(2).contains("Grocery"));
        assertFalse(menus.get(1).contains("Grocery") || menus.get(3).contains("Grocery"));
        // Signed out, status 0 lists Our Videos before Recognition and status 1 after it, so
        // status changes more than whether Grocery appears.
        assertEquals(Arrays.asList("Hello, Guest", "Home", "Grocery", "Our Videos", "Recognition", "Offers", "About us", "Contact us", "Privacy Policy"), menus.get(2));
        assertEquals(Arrays.asList("Hello, Guest", "Home", "Recognition", "Our Videos", "Offers", "About us", "Contact us", "Privacy Policy"), menus.get(3));
        // The signed-in status 1 menu has exactly one row fewer than status 0, and Grocery is
        // missing from it.
        assertEquals(menus.get(0).size() - 1, menus.get(1).size());
    }

    // ---- search

    @Test
    public void searchListsMatchesSaysWhenNoneAndReturnsHome() throws Exception {
        signInKnownUser();
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.searchBar);
        SearchActivity search = next(home);
        EditText field = search.findViewById(R.id.searchEditext);
        RecyclerView results = search.findViewById(R.id.categoryRecyclerView);
        TextView message = search.findViewById(R.id.searchResultText);

        // Typing alone starts the search; the request carries the text and the stored location 1.
        field.setText("wash");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        settle(500);
        assertEquals("Car Wash|", texts(results));
        assertEquals("wash", server.lastParams("/admin/App/getServiceSearch").get("search"));
        assertEquals("1", server.lastParams("/admin/App/getServiceSearch").get("location_id"));
        // Tapping the result opens the booking form for Car Wash, id 40.
        click(results.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("40 Car Wash", opened(search));

        // A text with no match shows the message quoting it and leaves the list empty.
        field.setText("sofa");
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No service found for \"sofa\"", message.getText().toString());
        assertEquals(0, results.getAdapter().getItemCount());

        // actionHome only finishes search, which leaves home below it.
        click(search, R.id.actionHome);
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchKeepsToStoredLocationAndEmptyTextClears() throws Exception {
        signInKnownUser();
        SearchActivity search = open(SearchActivity.class);
        EditText field = search.findViewById(R.id.searchEditext);
        RecyclerView results = search.findViewById(R.id.categoryRecyclerView);
        TextView message = search.findViewById(R.id.searchResultText);

        // The location changes after the screen opened, and the request still carries 2, so the
        // location is read at each search.
        LocalStorage.getInstance().put("androhub.app.location", "2");
        // The trailing space is trimmed before sending, so the search parameter is carp.
        field.setText("carp ");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, message.getVisibility());
        assertEquals("carp", server.lastParams("/admin/App/getServiceSearch").get("search"));
        assertEquals("2", server.lastParams("/admin/App/getServiceSearch").get("location_id"));

        // The checks below run with no wait, so whitespace-only text clears the results and hides
        // the message on the text change itself.
        field.setText("  ");
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.GONE, message.getVisibility());
    }

    // ---- support, share and links

    @Test
    public void supportOpensChatPageWithTitle() throws Exception {
        signInKnownUser();
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.support);
        WebViewActivity page = next(home);
        assertEquals(home.getString(R.string.support), page.getSupportActionBar().getTitle().toString());
        WebView web = page.findViewById(R.id.webView);
        // The web view loads the Apis.support address.
        assertEquals(Apis.support, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void shareFacebookAndPrivacyLinks() throws Exception {
        // Share, the page link and the privacy link work without sign-in.
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.share);
        Intent share = shadowOf(home).getNextStartedActivity();
        // Sharing is a plain-text ACTION_SEND whose text ends with the store link built from the
        // app's package name.
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + home.getPackageName()));

        click(home, R.id.fb_link);
        Intent fb = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://www.facebook.com/HomeService/", fb.getAction() + " " + fb.getDataString());

        // Privacy Policy starts a browser intent rather than showing a fragment.
        tapDrawer(home, "Privacy Policy");
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://www.homeservice.example/backups/privacy.php", privacy.getAction() + " " + privacy.getDataString());
    }

    // ---- helpers

    /** The booking form an activity opened: "service_id toolbar_title". */
    private static String opened(Activity from) {
        // Takes the next started intent off the queue, so a second call sees the following start;
        // it fails unless that intent targets the booking form.
        Intent form = shadowOf(from).getNextStartedActivity();
        assertEquals(ServiceBookingFormActivity.class.getName(), form.getComponent().getClassName());
        return form.getStringExtra("service_id") + " " + form.getStringExtra("toolbar_title");
    }

    /**
     * Scans the pager's attached children for the one whose text holds the title instead of using
     * the current item, since child order need not follow page order.
     */
    private static View page(ViewPager pager, String title) {
        int i = 0;
        while (!texts(pager.getChildAt(i)).contains(title)) {
            i++;
        }
        return pager.getChildAt(i);
    }
}
