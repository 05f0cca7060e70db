/*
 * Exercises sign-in, skipping, the profile and address screens, the sign-in prompts of checkout
 * and booking, and log out. The checks read the request parameters and rows kept by the inherited
 * server object, the values in LocalStorage and the activity each screen started next. A sign-in
 * is played by clicking a provider button and returning a result to the activity it started, built
 * by account from id, name, email and phone extras. After each action the tests call idle or
 * waitFor before checking, since a screen finishes only once the server's reply has been handled.
 */
package com.weldera.app.weldera.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Models.Location;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.ServerTestBase;
import com.weldera.app.weldera.UI.actiivity.AddupdateAddressFragment;
import com.weldera.app.weldera.UI.actiivity.CheckOutActivity;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;
import com.weldera.app.weldera.UI.actiivity.LocationChooserActivity;
import com.weldera.app.weldera.UI.actiivity.LoginActivity;
import com.weldera.app.weldera.UI.actiivity.ServiceBookingFormActivity;
import com.weldera.app.weldera.UI.actiivity.ShoppingCart;
import com.weldera.app.weldera.UI.actiivity.YourProfileActivity;
import com.weldera.app.weldera.Utils.LocalStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sign-in, skip, profile, delivery address, the sign-in gate and log out (issue 6). */
public class AccountJobsTest extends ServerTestBase {

    /**
     * server.lastParams on these paths gives the parameters of the latest sign-up or profile
     * update, or null when none was sent.
     */
    private static final String SIGNUP = "/admin/App/userSignup";
    private static final String UPDATE = "/admin/App/updateProfile";

    /**
     * A new Google uid creates a user row with provider gmail, marks the user signed in and opens
     * the profile screen.
     */
    @Test
    public void googleSignInStoresTheUserAndOpensAddAddress() throws Exception {
        LoginActivity login = startFromSplash();
        signIn(login, R.id.gplusLogin, Activity.RESULT_OK, account("g-2001", "Ravi Kumar", "ravi.kumar@example.com", null));
        // Login finishes only after the sign-up reply is handled, so the row and storage checks
        // must wait for it.
        waitFor(login::isFinishing);

        JSONObject user = lastRow("users");
        assertEquals("gmail", user.getString("oauth_provider"));
        assertEquals("g-2001", user.getString("oauth_uid"));
        LocalStorage s = LocalStorage.getInstance();
        assertTrue(s.getBoolean("andrphub.user.login"));
        // The stored user id is the id of the new server row, which links later requests to this
        // user.
        assertEquals(user.getString("id"), s.getString("androhub.app.user_id"));
        assertEquals("Ravi Kumar", s.getString("androhub.user.name"));
        assertEquals("ravi.kumar@example.com", s.getString("androhub.user.email"));

        YourProfileActivity profile = next(login);
        // The profile opened from sign-in carries from=LoginActivity; opened from the drawer, the
        // same screen hides its location spinner, as a later test shows.
        assertEquals("LoginActivity", profile.getIntent().getStringExtra("from"));
        assertEquals("Ravi Kumar", text(profile, R.id.text_username));
        assertEquals("ravi.kumar@example.com", text(profile, R.id.text_email));
        // the Add Address step's toolbar skip moves on to the location choice
        click(profile.getSupportActionBar().getCustomView(), R.id.skipButton);
        assertTrue(next(profile) instanceof LocationChooserActivity);
    }

    /**
     * Each provider sends its own oauth_provider value, and an account already on the server is
     * found again without adding a row.
     */
    @Test
    public void eachProviderSignsUpItsAccountAndFindsItAgain() throws Exception {
        LoginActivity login = startFromSplash();
        signIn(login, R.id.fbLogin, Activity.RESULT_OK, account("fb-3001", "Sunita Rao", "sunita.rao@example.com", null));
        waitFor(login::isFinishing);
        Map<String, String> sent = server.lastParams(SIGNUP);
        assertEquals("facebook", sent.get("oauth_provider"));
        assertEquals("fb-3001", sent.get("oauth_uid"));
        assertEquals("Sunita Rao", sent.get("name"));
        assertEquals("sunita.rao@example.com", sent.get("email"));
        assertEquals(lastRow("users").getString("id"), LocalStorage.getInstance().getString("androhub.app.user_id"));

        // Truecaller: no uid, the phone (without +91) and the name made of first and last name
        login = open(LoginActivity.class);
        signIn(login, R.id.tcButton, Activity.RESULT_OK, account(null, "Meena Sahu", "meena@example.com", "+919000011111"));
        waitFor(login::isFinishing);
        // Each sign-in overwrites the latest sign-up parameters, so this read sees only the
        // Truecaller request.
        sent = server.lastParams(SIGNUP);
        assertEquals("truecaller", sent.get("oauth_provider"));
        // The account has no id, and it is sent as an empty string, not left out.
        assertEquals("", sent.get("oauth_uid"));
        // The +91 prefix is stripped, so "+919000011111" is sent as "9000011111".
        assertEquals("9000011111", sent.get("mobile"));
        assertEquals("Meena Sahu", sent.get("name"));
        assertEquals(lastRow("users").getString("id"), LocalStorage.getInstance().getString("androhub.app.user_id"));
        assertEquals("9000011111", LocalStorage.getInstance().getString("androhub.user.phone"));

        // a sign-in with an account already signed up finds that user: the seed's known Google account
        int users = server.rows("users").size();
        login = open(LoginActivity.class);
        signIn(login, R.id.gplusLogin, Activity.RESULT_OK, account("108765432109876543210", "Asha Patel", "asha.patel@example.com", null));
        waitFor(login::isFinishing);
        // The seed's user id and address come back from the existing row instead of the account's
        // extras.
        assertEquals("7", LocalStorage.getInstance().getString("androhub.app.user_id"));
        assertEquals("12 Lake Road, Saheed Nagar", LocalStorage.getInstance().getString("androhub.app.address"));
        assertEquals(users, server.rows("users").size());
    }

    /**
     * A cancelled result from any provider, and a profile the server cannot match, leave the user
     * signed out and the screen open.
     */
    @Test
    public void cancelledOrRefusedSignInChangesNothing() throws Exception {
        LoginActivity login = startFromSplash();
        int users = server.rows("users").size();
        // A cancelled result comes with no data Intent; all three providers must tolerate the
        // null.
        signIn(login, R.id.gplusLogin, Activity.RESULT_CANCELED, null);
        signIn(login, R.id.fbLogin, Activity.RESULT_CANCELED, null);
        signIn(login, R.id.tcButton, Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());    // no sign-up request started

        // a Truecaller profile with only the country code: the server can't tell who it is
        signIn(login, R.id.tcButton, Activity.RESULT_OK, account(null, "Nobody", null, "+91"));
        // The failure is reported only by this toast, once the server's reply arrives.
        waitFor(() -> "Some Error occured".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(LocalStorage.getInstance().getBoolean("andrphub.user.login"));
        assertNull(LocalStorage.getInstance().getString("androhub.app.user_id"));
        assertEquals(users, server.rows("users").size());
    }

    /**
     * Without a stored location, skip leads to the location chooser; with one, it goes straight
     * home.
     */
    @Test
    public void skipGoesHomeWithAStoredLocationElseToTheChooser() throws Exception {
        LoginActivity login = startFromSplash();
        click(login, R.id.skipButton);
        assertEquals(LocationChooserActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Login finishes, so back from the chooser does not return to sign-in.
        assertTrue(login.isFinishing());

        // Any non-null stored location is enough for skip to choose HomeActivity.
        LocalStorage.getInstance().put("androhub.app.location", "2");
        login = open(LoginActivity.class);
        click(login, R.id.skipButton);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("LoginActivity", home.getStringExtra("from"));
    }

    /**
     * On first sign-in the profile offers the server's locations under a "Your Location" header;
     * saving it stores the profile and loads that location's services.
     */
    @Test
    public void completingTheProfileStoresItAndLoadsTheLocationsServices() throws Exception {
        LoginActivity login = startFromSplash();
        signIn(login, R.id.gplusLogin, Activity.RESULT_OK, account("g-2002", "Kiran Behera", "kiran@example.com", null));
        waitFor(login::isFinishing);
        YourProfileActivity profile = next(login);
        Spinner locations = profile.findViewById(R.id.location_spinner);
        assertEquals(View.VISIBLE, locations.getVisibility());
        assertEquals(List.of("Your Location", "Bhubaneswar", "Cuttack", "Puri"), spinnerLocations(locations));

        // The fields can be typed into only after the edit button is pressed.
        click(profile, R.id.edit_button);
        type(profile, R.id.address, "4 Temple Street, Buxi Bazar");
        type(profile, R.id.phone, "9123456780");
        locations.setSelection(2);
        // idle lets the spinner's selection listener run before the update reads the chosen
        // location.
        idle();
        click(profile, R.id.updateButton);
        waitFor(profile::isFinishing);

        JSONObject user = lastRow("users");
        assertEquals("4 Temple Street, Buxi Bazar", user.getString("address"));
        assertEquals("9123456780", user.getString("phone"));
        assertEquals("Cuttack", user.getString("location"));
        LocalStorage s = LocalStorage.getInstance();
        assertEquals("4 Temple Street, Buxi Bazar", s.getString("androhub.app.address"));
        assertEquals("9123456780", s.getString("androhub.user.phone"));
        // Spinner position 2, Cuttack, ends up stored as location "2", and the server row holds
        // its name.
        assertEquals("2", s.getString("androhub.app.location"));
        assertEquals("1", s.getString("status"));
        // The service ids listed for Cuttack are what tbl_services holds once the profile is
        // saved.
        assertEquals(List.of("35", "36", "39", "40", "42"), table("tbl_services", "service_id"));
        HomeActivity home = next(profile);
        assertEquals("Cuttack", text(home, R.id.textLocation));
    }

    /**
     * The update checks the phone first, then the address, then the location, and shows one toast
     * per click, stopping at the first missing value.
     */
    @Test
    public void profileRefusesEmptyPhoneOrAddressOrNoLocation() throws Exception {
        LoginActivity login = startFromSplash();
        signIn(login, R.id.gplusLogin, Activity.RESULT_OK, account("g-2003", "Lata Mishra", "lata@example.com", null));
        waitFor(login::isFinishing);
        YourProfileActivity profile = next(login);
        click(profile, R.id.edit_button);

        type(profile, R.id.address, "5 Main Road");    // the phone left empty
        click(profile, R.id.updateButton);
        assertEquals("Phone number can't be empty", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.phone, "9437111333");
        // Typing "" clears the address so that only the address check can fail.
        type(profile, R.id.address, "");
        click(profile, R.id.updateButton);
        assertEquals("Address can't be empty", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.address, "5 Main Road");
        click(profile, R.id.updateButton);
        assertEquals("Choose your location", ShadowToast.getTextOfLatestToast());

        // No profile update reaches the server and no location is stored while a check fails.
        assertNull(server.lastParams(UPDATE));
        assertNull(LocalStorage.getInstance().getString("androhub.app.location"));
        assertFalse(profile.isFinishing());
    }

    /**
     * The profile opened from the drawer hides the location choice and locks its fields until
     * edit; saving updates the server row and storage but keeps the stored zip and status.
     */
    @Test
    public void editingTheProfileFromTheDrawerKeepsTheChangeOnTheServer() throws Exception {
        signInKnownUser();
        // A stored zip is set first so the check at the end can show the edit leaves it alone.
        LocalStorage.getInstance().put("androhub.app.zip", "751007");
        HomeActivity home = open(HomeActivity.class);
        tapDrawer(home, "My Profile");
        YourProfileActivity profile = next(home);
        assertEquals(View.GONE, profile.findViewById(R.id.location_spinner).getVisibility());
        assertFalse(profile.findViewById(R.id.address).isEnabled());

        click(profile, R.id.edit_button);
        assertTrue(profile.findViewById(R.id.address).isEnabled());
        assertTrue(profile.findViewById(R.id.phone).isEnabled());
        type(profile, R.id.address, "77 Hill View, Nayapalli");
        type(profile, R.id.phone, "9437111222");
        type(profile, R.id.city, "Bhubaneswar");
        type(profile, R.id.landmark, "Near the temple");
        click(profile, R.id.updateButton);
        waitFor(profile::isFinishing);

        // Row 0 is the seed user, whose id 7 is checked next.
        JSONObject user = server.rows("users").get(0);
        assertEquals("7", user.getString("id"));
        assertEquals("77 Hill View, Nayapalli", user.getString("address"));
        assertEquals("9437111222", user.getString("phone"));
        // the edited city is sent and kept with the landmark; the zip stays
        assertEquals("Bhubaneswar|751007", user.getString("user_city") + "|" + user.getString("user_zip"));
        YourProfileActivity reopened = open(YourProfileActivity.class);
        // A reopened profile shows the edited city and landmark, so both were kept after the
        // screen closed.
        assertEquals("Bhubaneswar|Near the temple", text(reopened, R.id.city) + "|" + text(reopened, R.id.landmark));
        assertEquals("77 Hill View, Nayapalli", LocalStorage.getInstance().getString("androhub.app.address"));
        assertEquals("9437111222", LocalStorage.getInstance().getString("androhub.user.phone"));
        // the saved location's status survives the edit, so Grocery stays in the drawer
        assertEquals("0", LocalStorage.getInstance().getString("status"));
        HomeActivity again = next(profile);
        assertTrue(drawer(again).contains("Grocery"));
    }

    /**
     * Checkout shows the stored address; changing it sends a code to the stored phone, and
     * continuing saves the new address and zip and refreshes checkout.
     */
    @Test
    public void changingTheDeliveryAddressFromCheckout() throws Exception {
        signInKnownUser();
        ActivityController<CheckOutActivity> checkout = Robolectric.buildActivity(CheckOutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckOutActivity.class).putExtra("view_type", "product")).setup();
        idle();
        // With no zip stored, the address is followed by a space and an empty zip.
        assertEquals("12 Lake Road, Saheed Nagar ", text(checkout.get(), R.id.user_address));
        click(checkout.get(), R.id.changeOrderButton);
        AddupdateAddressFragment address = next(checkout.get());
        assertEquals("9876543210", text(address, R.id.mobile));

        type(address, R.id.address, "9 New Lane, Patia");
        type(address, R.id.zip, "751024");
        click(address, R.id.verify_button);
        // The verify button is hidden once the code is sent, which is what the wait looks for.
        waitFor(() -> address.findViewById(R.id.verify_button).getVisibility() == View.GONE);
        JSONObject sms = lastRow("messages");
        assertEquals("9876543210", sms.getString("phone"));
        // The message row holds the sent text, with a six-digit code.
        assertTrue(sms.getString("msg").matches("Your One time password is \\d{6}"));
        assertEquals(View.VISIBLE, address.findViewById(R.id.otpLayout).getVisibility());
        assertEquals(View.VISIBLE, address.findViewById(R.id.timerText).getVisibility());
        assertTrue(text(address, R.id.timerText).matches("00:[0-5]\\d"));

        // The mobile number is unchanged, so continuing succeeds without entering the code; the
        // next test shows a new number needs one.
        click(address, R.id.continueButton);
        waitFor(address::isFinishing);
        assertEquals("751024", server.lastParams(UPDATE).get("user_zip"));
        JSONObject user = server.rows("users").get(0);
        assertEquals("9 New Lane, Patia", user.getString("address"));
        assertEquals("751024", user.getString("user_zip"));
        assertEquals("751024", LocalStorage.getInstance().getString("androhub.app.zip"));
        assertEquals("9876543210", LocalStorage.getInstance().getString("androhub.user.phone"));
        // Pausing and resuming makes checkout show the stored address again, now "9 New Lane,
        // Patia 751024".
        checkout.pause().resume();
        assertEquals("9 New Lane, Patia 751024", text(checkout.get(), R.id.user_address));
    }

    /**
     * A changed mobile is saved only after the code sent to it is entered; continuing before
     * verify, or with a wrong code, is refused with a toast.
     */
    @Test
    public void aNewPhoneNumberIsKeptOnlyWithTheCodeSentToIt() throws Exception {
        signInKnownUser();
        AddupdateAddressFragment address = open(AddupdateAddressFragment.class);
        type(address, R.id.zip, "751024");
        type(address, R.id.mobile, "9437222333");
        click(address, R.id.continueButton);
        assertEquals("Verify your mobile number with the OTP", ShadowToast.getTextOfLatestToast());
        // The absence of any dialog shows no update request was started.
        assertNull(ShadowDialog.getLatestDialog());    // no update sent

        click(address, R.id.verify_button);
        waitFor(() -> address.findViewById(R.id.verify_button).getVisibility() == View.GONE);
        type(address, R.id.otp_edit, "000000");
        click(address, R.id.continueButton);
        // Two toasts so far, the earlier refusal and this one, so sending the code showed no toast
        // of its own.
        assertEquals(2, ShadowToast.shownToastCount());    // a wrong code is refused too
        // The code is taken from the message by deleting non-digits, so "Your One time password is
        // 123456" gives "123456".
        type(address, R.id.otp_edit, lastRow("messages").getString("msg").replaceAll("\\D", ""));
        click(address, R.id.continueButton);
        waitFor(address::isFinishing);
        assertEquals("9437222333", server.rows("users").get(0).getString("phone"));
        assertEquals("9437222333", LocalStorage.getInstance().getString("androhub.user.phone"));
    }

    /**
     * An empty zip stops continue before anything is sent or stored.
     */
    @Test
    public void addressScreenSendsNothingWithoutAZip() throws Exception {
        signInKnownUser();
        AddupdateAddressFragment address = open(AddupdateAddressFragment.class);
        assertEquals("", text(address, R.id.zip));
        click(address, R.id.continueButton);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(address.isFinishing());
        assertNull(LocalStorage.getInstance().getString("androhub.app.zip"));
    }

    /**
     * Checkout while signed out asks for sign-in; the login it opens names the cart in PARAM_NAME
     * and opens the cart again after sign-in.
     */
    @Test
    public void checkoutAsksForSignInAndReturnsToTheCart() throws Exception {
        ShoppingCart cart = open(ShoppingCart.class);
        click(cart, R.id.check_out);
        assertEquals("You must Login First", message());
        answer(DialogInterface.BUTTON_POSITIVE);
        LoginActivity login = next(cart);
        // PARAM_NAME carries the full class name of the screen that asked, here ShoppingCart.
        assertEquals(ShoppingCart.class.getName(), login.getIntent().getStringExtra(Params.PARAM_NAME));

        signIn(login, R.id.gplusLogin, Activity.RESULT_OK, account("108765432109876543210", "Asha Patel", "asha.patel@example.com", null));
        waitFor(login::isFinishing);
        assertEquals(ShoppingCart.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The booking form asks for sign-in the same way, but after sign-in login starts nothing and
     * only finishes.
     */
    @Test
    public void bookingAsksForSignInAndSignInReturnsToIt() throws Exception {
        ServiceBookingFormActivity booking = openForm("40", "Car Wash");
        type(booking, R.id.service_desc_Edit, "Two cars, white sedan");
        click(booking, R.id.continueOrder);
        assertEquals("You must Login First", message());
        answer(DialogInterface.BUTTON_POSITIVE);
        LoginActivity login = next(booking);
        // Here PARAM_NAME is the literal "BookNowFragment", not a class name.
        assertEquals("BookNowFragment", login.getIntent().getStringExtra(Params.PARAM_NAME));

        signIn(login, R.id.fbLogin, Activity.RESULT_OK, account("fb-3002", "Arun Nayak", "arun@example.com", null));
        waitFor(login::isFinishing);
        // No next activity and the login flag set show sign-in completed without opening a new
        // screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(LocalStorage.getInstance().getBoolean("andrphub.user.login"));
    }

    /**
     * Log out asks first; a negative answer keeps everything, a positive one clears the user's
     * keys except the FCM token, opens sign-in and finishes home.
     */
    @Test
    public void logOutAsksThenClearsTheUserAndOpensSignIn() throws Exception {
        signInKnownUser();
        LocalStorage s = LocalStorage.getInstance();
        s.put("androhub.app.zip", "751007");
        s.put("androhub.app.fcm_token", "token-1");
        HomeActivity home = open(HomeActivity.class);
        tapDrawer(home, "Log out");
        assertEquals("Are you sure, you want to log out", message());
        // The negative button leaves the user signed in.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(s.getBoolean("andrphub.user.login"));

        tapDrawer(home, "Log out");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(s.getBoolean("andrphub.user.login"));
        for (String key : new String[]{"androhub.app.user_id", "androhub.user.name", "androhub.user.email", "androhub.user.phone",
                "androhub.app.address", "androhub.app.zip", "androhub.app.location", "androhub.app.location_name"}) {
            assertNull(key, s.getString(key));
        }
        // The FCM token is kept while every user key listed above is removed.
        assertEquals("token-1", s.getString("androhub.app.fcm_token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    // ---- helpers ----

    /** Clicks a sign-in button and answers the sign-in screen it started. */
    private static void signIn(LoginActivity login, int button, int resultCode, Intent account) {
        click(login, button);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), resultCode, account);
        idle();
    }

    /**
     * Null arguments are put as null extras, which the sign-in code reads as missing values, such
     * as the Truecaller account with no id.
     */
    private static Intent account(String id, String name, String email, String phone) {
        return new Intent().putExtra("id", id).putExtra("name", name).putExtra("email", email).putExtra("phone", phone);
    }

    /**
     * Each adapter item is cast to Location, and its location field is read, so position 0 gives
     * the "Your Location" header.
     */
    private static List<String> spinnerLocations(Spinner spinner) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) names.add(((Location) spinner.getItemAtPosition(i)).location);
        return names;
    }
}
