package com.weldera.app.weldera.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.ServerTestBase;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;
import com.weldera.app.weldera.UI.fragment.AboutusFragment;
import com.weldera.app.weldera.UI.fragment.YoutubePlayer;
import com.weldera.app.weldera.Utils.LocalStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The drawer pages of HomeActivity: about, contact, videos, recognition, offers, referral code. */
public class DrawerPagesJobsTest extends ServerTestBase {

    @Test
    public void aboutUsShowsTheAboutPageUnderItsTitle() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = tapDrawer(home, "About us");

        assertEquals(AboutusFragment.class, shown(home).getClass());
        assertEquals("About us", text(home, R.id.toolbar_title));
        assertEquals(Apis.about_us, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void contactUsSendsTheMessageWithTheUsersNameAndContact() throws Exception {
        signInKnownUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = tapDrawer(home, "Contact us");
        assertEquals("Contact us", text(home, R.id.toolbar_title));
        assertEquals(Apis.contact_us, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Asha Patel", text(page, R.id.contact_name));

        ((EditText) page.findViewById(R.id.contact_message)).setText("Please call me about a deep cleaning");
        click(page.findViewById(R.id.sendButton));
        waitFor(() -> "Message sent".equals(ShadowToast.getTextOfLatestToast()));

        List<JSONObject> contacts = server.rows("contacts");
        JSONObject sent = contacts.get(contacts.size() - 1);
        assertEquals("Asha Patel", sent.getString("name"));
        assertEquals("asha.patel@example.com", sent.getString("email"));
        assertEquals("9876543210", sent.getString("phone"));
        assertEquals("Please call me about a deep cleaning", sent.getString("message"));
        assertEquals("", text(page, R.id.contact_message));
    }

    @Test
    public void ourVideosListsTheVideosAndATapPlaysOne() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = tapDrawer(home, "Our Videos");
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        assertEquals("How to book a service", text(row(list, 0), R.id.textView));
        assertEquals("Our car wash", text(row(list, 1), R.id.textView));

        row(list, 1).performClick();
        YoutubePlayer player = next(home);
        View view = player.findViewById(R.id.youtube_view);
        waitFor(() -> ("Video aiToxAFx2NM").equals(firstText(view)));
        assertEquals(View.GONE, player.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void recognitionListsTheMediaAndATapShowsTheImage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = tapDrawer(home, "Recognition");
        RecyclerView list = page.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        assertEquals("Best home service start-up award", text(row(list, 0), R.id.custom_title));
        assertEquals("Featured in the city newspaper", text(row(list, 1), R.id.custom_title));

        tap(list, 1);
        YoutubePlayer viewer = next(home);
        assertEquals(Apis.mediaUrl + "newspaper.jpg", viewer.getIntent().getStringExtra("image"));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.youtube_view).getVisibility());
    }

    @Test
    public void offersListsTheOffers() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = tapDrawer(home, "Offers");
        assertEquals("Offers", text(home, R.id.toolbar_title));
        RecyclerView list = page.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        assertEquals("10% off your first cleaning", text(row(list, 0), R.id.custom_title));
        assertEquals("Car wash at Rs 299", text(row(list, 1), R.id.custom_title));
        assertEquals(View.GONE, page.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void referralShowsTheOwnCodeAndTakesAFriendsCode() throws Exception {
        signInKnownUser();
        LocalStorage.getInstance().put("androhub.app.user_id", "8");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = tapDrawer(home, "Referral Code");
        waitFor(() -> "WEL8".equals(text(page, R.id.referral_code)));

        ((EditText) page.findViewById(R.id.referral_edit)).setText("WEL7");
        click(page.findViewById(R.id.applyButton));
        waitFor(() -> page.findViewById(R.id.entry_layout).getVisibility() == View.GONE);

        assertEquals("Referral code applied: WEL7", text(page, R.id.applied_text));
        assertEquals("WEL7", LocalStorage.getInstance().getString("androhub.app.referral"));
        assertTrue(LocalStorage.getInstance().getBoolean("androhub.app.verified"));
        List<JSONObject> referrals = server.rows("user_referrals");
        JSONObject stored = referrals.get(referrals.size() - 1);
        assertEquals("8", stored.getString("user_id"));
        assertEquals("WEL7", stored.getString("reffral_code"));
    }

    /** Refused input: an empty message, an empty code and a code nobody owns send or store nothing. */
    @Test
    public void refusedInputIsNotKept() throws Exception {
        signInKnownUser();
        LocalStorage.getInstance().put("androhub.app.user_id", "8");
        int contacts = server.rows("contacts").size();
        int referrals = server.rows("user_referrals").size();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View contact = tapDrawer(home, "Contact us");
        ((EditText) contact.findViewById(R.id.contact_message)).setText("   ");
        click(contact.findViewById(R.id.sendButton));
        assertEquals("Please enter your message", ShadowToast.getTextOfLatestToast());

        View referral = tapDrawer(home, "Referral Code");
        click(referral.findViewById(R.id.applyButton));
        assertEquals("Please enter a referral code", ShadowToast.getTextOfLatestToast());
        ((EditText) referral.findViewById(R.id.referral_edit)).setText("WEL99");
        click(referral.findViewById(R.id.applyButton));
        waitFor(() -> "Invalid referral code".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("WEL99", server.lastParams("/admin/App/inserUserReffral").get("reffral_code"));
        assertEquals(contacts, server.rows("contacts").size());
        assertEquals(referrals, server.rows("user_referrals").size());
        assertEquals(View.VISIBLE, referral.findViewById(R.id.entry_layout).getVisibility());
        assertFalse(LocalStorage.getInstance().getBoolean("androhub.app.verified"));
    }

    /**
     * A friend's code is taken once: the seed's user 7 has applied WEL8. With cleared storage the
     * server refuses a second code; once HomeActivity's checkReferral has run (it needs the push
     * token) the page shows the applied code and no entry.
     */
    @Test
    public void aFriendsCodeIsTakenOnce() throws Exception {
        signInKnownUser();
        int referrals = server.rows("user_referrals").size();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = tapDrawer(home, "Referral Code");
        ((EditText) page.findViewById(R.id.referral_edit)).setText("WEL8");
        click(page.findViewById(R.id.applyButton));
        waitFor(() -> "Invalid referral code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(referrals, server.rows("user_referrals").size());

        LocalStorage.getInstance().put("androhub.app.fcm_token", "token-7");
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> LocalStorage.getInstance().getBoolean("androhub.app.verified"));
        View applied = tapDrawer(again, "Referral Code");
        waitFor(() -> "WEL7".equals(text(applied, R.id.referral_code)));
        assertEquals(View.GONE, applied.findViewById(R.id.entry_layout).getVisibility());
        assertEquals("Referral code applied: WEL8", text(applied, R.id.applied_text));
    }

    // ---- helpers ----

    /** Opens the drawer and taps the row with this label as a finger does; returns the page shown. */
    static View tapDrawer(HomeActivity home, String label) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        RecyclerView nav = home.findViewById(R.id.navRecyclerview);
        for (int i = 0; i < nav.getAdapter().getItemCount(); i++) {
            nav.scrollToPosition(i);
            layout(nav);
            TextView title = row(nav, i).findViewById(R.id.nav_title);
            if (title != null && label.contentEquals(title.getText())) {
                tap(nav, i);
                shadowOf(Looper.getMainLooper()).idle();
                return shown(home).getView();
            }
        }
        fail("no drawer row " + label);
        return null;
    }

    /** A touch down and up on the row's centre, dispatched to its list (RecyclerTouchListener). */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        View row = row(list, position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A user's click: the looper runs first, as time passes between clicks. */
    private static void click(View button) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
    }

    static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? new View(list.getContext()) : holder.itemView;
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String s = firstText(((ViewGroup) view).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
