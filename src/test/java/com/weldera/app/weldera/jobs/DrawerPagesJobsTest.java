/*
 * Opens each drawer page of HomeActivity and checks what it loads, what it sends to the server,
 * and what it keeps in LocalStorage. Web pages are checked through the WebView shadow's last
 * loaded URL, and lists through their adapters after layout. Server effects are read back with
 * lastRow and server.lastParams. Referral tests set the stored user id first, because the page
 * derives the user's own code from it (user 8 shows WEL8, user 7 shows WEL7).
 */
package com.weldera.app.weldera.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.ServerTestBase;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;
import com.weldera.app.weldera.UI.fragment.YoutubePlayer;
import com.weldera.app.weldera.Utils.LocalStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The drawer pages of HomeActivity: about, contact, videos, recognition, offers, referral code. */
public class DrawerPagesJobsTest extends ServerTestBase {

    @Test
    public void aboutUsShowsTheAboutPage() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        View page = tapDrawer(home, "About us");
        // The page is a WebView, so the check is on the URL it was told to load rather than on any
        // rendered content.
        assertEquals(Apis.about_us, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void contactUsSendsTheMessageWithTheUsersNameAndContact() throws Exception {
        signInKnownUser();
        HomeActivity home = open(HomeActivity.class);
        View page = tapDrawer(home, "Contact us");
        assertEquals(Apis.contact_us, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The contact form is pre-filled from the signed-in user's stored profile.
        assertEquals("Asha Patel", text(page, R.id.contact_name));

        type(page, R.id.contact_message, "Please call me about a deep cleaning");
        click(page, R.id.sendButton);
        // Sending is asynchronous, so the test waits for the success toast before reading the
        // stored row.
        waitFor(() -> "Message sent".equals(ShadowToast.getTextOfLatestToast()));

        // The stored contact row combines the typed message with the name, email and phone that
        // the app took from the stored profile.
        JSONObject sent = lastRow("contacts");
        assertEquals("Asha Patel", sent.getString("name"));
        assertEquals("asha.patel@example.com", sent.getString("email"));
        assertEquals("9876543210", sent.getString("phone"));
        assertEquals("Please call me about a deep cleaning", sent.getString("message"));
        // A sent message clears the input field.
        assertEquals("", text(page, R.id.contact_message));
    }

    @Test
    public void ourVideosListsTheVideosAndATapPlaysOne() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        View page = tapDrawer(home, "Our Videos");
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // layout makes the RecyclerView create its child rows, which row() then reads.
        layout(list);
        assertEquals("How to book a service", text(row(list, 0), R.id.textView));
        assertEquals("Our car wash", text(row(list, 1), R.id.textView));

        row(list, 1).performClick();
        YoutubePlayer player = next(home);
        View view = player.findViewById(R.id.youtube_view);
        // The player view shows the video id of the tapped second row, so the tap opened that
        // row's video.
        waitFor(() -> texts(view).equals("Video aiToxAFx2NM|"));
        // Opened for a video, the player hides its image view.
        assertEquals(View.GONE, player.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void recognitionListsTheMediaAndATapShowsTheImage() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        View page = tapDrawer(home, "Recognition");
        RecyclerView list = page.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        assertEquals("Best home service start-up award", text(row(list, 0), R.id.custom_title));
        assertEquals("Featured in the city newspaper", text(row(list, 1), R.id.custom_title));

        tap(list, 1);
        YoutubePlayer viewer = next(home);
        // The same player screen opened for media gets an "image" extra made of Apis.mediaUrl plus
        // the file name of the second entry.
        assertEquals(Apis.mediaUrl + "newspaper.jpg", viewer.getIntent().getStringExtra("image"));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.image).getVisibility());
        // In image mode the player shows the image view and hides its video view, the reverse of
        // the video test.
        assertEquals(View.GONE, viewer.findViewById(R.id.youtube_view).getVisibility());
    }

    @Test
    public void offersListsTheOffers() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        View page = tapDrawer(home, "Offers");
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
        // Overriding the stored user id to 8 makes the page show WEL8 as the user's own code, so
        // WEL7 (user 7's code) can be applied as a friend's code.
        LocalStorage.getInstance().put("androhub.app.user_id", "8");
        HomeActivity home = open(HomeActivity.class);
        View page = tapDrawer(home, "Referral Code");
        waitFor(() -> "WEL8".equals(text(page, R.id.referral_code)));

        type(page, R.id.referral_edit, "WEL7");
        click(page, R.id.applyButton);
        // Once the server accepts the code, the entry layout is hidden so no second code can be
        // typed.
        waitFor(() -> page.findViewById(R.id.entry_layout).getVisibility() == View.GONE);

        assertEquals("Referral code applied: WEL7", text(page, R.id.applied_text));
        assertEquals("WEL7", LocalStorage.getInstance().getString("androhub.app.referral"));
        // Besides storing the applied code, the page sets the verified flag that
        // aFriendsCodeIsTakenOnce waits for.
        assertTrue(LocalStorage.getInstance().getBoolean("androhub.app.verified"));
        JSONObject stored = lastRow("user_referrals");
        assertEquals("8", stored.getString("user_id"));
        assertEquals("WEL7", stored.getString("reffral_code"));
    }

    /** Refused input: an empty message, an empty code and a code nobody owns send or store nothing. */
    @Test
    public void refusedInputIsNotKept() throws Exception {
        signInKnownUser();
        LocalStorage.getInstance().put("androhub.app.user_id", "8");
        // Row counts are taken first, so the last checks can prove that no contact or referral row
        // was added.
        int contacts = server.rows("contacts").size();
        int referrals = server.rows("user_referrals").size();
        HomeActivity home = open(HomeActivity.class);
        View contact = tapDrawer(home, "Contact us");
        type(contact, R.id.contact_message, "   ");
        click(contact, R.id.sendButton);
        assertEquals("Please enter your message", ShadowToast.getTextOfLatestToast());

        View referral = tapDrawer(home, "Referral Code");
        // An empty code is refused locally with a toast, before any request.
        click(referral, R.id.applyButton);
        assertEquals("Please enter a referral code", ShadowToast.getTextOfLatestToast());
        type(referral, R.id.referral_edit, "WEL99");
        click(referral, R.id.applyButton);
        // WEL99 is sent to the server, as the next assertion shows, and the server's answer is
        // what produces the invalid-code toast.
        waitFor(() -> "Invalid referral code".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("WEL99", server.lastParams("/admin/App/inserUserReffral").get("reffral_code"));
        assertEquals(contacts, server.rows("contacts").size());
        assertEquals(referrals, server.rows("user_referrals").size());
        assertEquals(View.VISIBLE, referral.findViewById(R.id.entry_layout).getVisibility());
        // After a refused code the entry stays visible and the verified flag stays false.
        assertFalse(LocalStorage.getInstance().getBoolean("androhub.app.verified"));
    }

    /**
     * A friend's code is taken once: the seed's user 7 has applied WEL8. Once HomeActivity's
     * checkReferral has run (it needs the push token) the page shows the applied code and no entry.
     */
    @Test
    public void aFriendsCodeIsTakenOnce() throws Exception {
        signInKnownUser();
        // Storing a push token is what lets HomeActivity's referral check run after sign-in.
        LocalStorage.getInstance().put("androhub.app.fcm_token", "token-7");
        HomeActivity home = open(HomeActivity.class);
        // The verified flag is set from the server's record of the code user 7 already applied,
        // before the page is opened.
        waitFor(() -> LocalStorage.getInstance().getBoolean("androhub.app.verified"));
        View applied = tapDrawer(home, "Referral Code");
        // Signed in as user 7, the page shows WEL7 as the user's own code, next to the applied
        // WEL8.
        waitFor(() -> "WEL7".equals(text(applied, R.id.referral_code)));
        assertEquals(View.GONE, applied.findViewById(R.id.entry_layout).getVisibility());
        assertEquals("Referral code applied: WEL8", text(applied, R.id.applied_text));
    }
}
