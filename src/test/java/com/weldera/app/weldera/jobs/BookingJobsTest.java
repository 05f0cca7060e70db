/*
 * Drives the service-booking screens through Robolectric against the server that ServerTestBase
 * runs. A service is opened from the home grid, then a date and a slot are picked in dialogs and a
 * description is typed. The checkout then places the order, and the test checks both the screens
 * and the parameters the server received at INSERT. The static helpers wrap the dialog steps.
 * openSlots must run before pickSlot, because pickSlot looks up the time list in whichever
 * AlertDialog is currently shown. Other tests cover car-wash packages, the rate chart with images,
 * without images or without a server, today's past slots, and refused input.
 */
package com.weldera.app.weldera.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.weldera.app.weldera.Models.TimeSlot;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.ServerTestBase;
import com.weldera.app.weldera.UI.actiivity.CheckOutActivity;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;
import com.weldera.app.weldera.UI.actiivity.RateChartActivity;
import com.weldera.app.weldera.UI.actiivity.ThankYouActivity;
import com.weldera.app.weldera.UI.actiivity.YourOrdersActivity;
import com.weldera.app.weldera.Utils.LocalStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Booking a home service, the car wash and the rate chart (issue 7). */
public class BookingJobsTest extends ServerTestBase {

    /**
     * Server path of the order insert; tests read back its last received parameters through
     * server.lastParams(INSERT) and compare them field by field.
     */
    static final String INSERT = "/admin/Service_app/insertOrder";

    /** Opens the home screen and taps the named service in its grid. */
    static Activity openFromHome(String name) throws Exception {
        HomeActivity home = open(HomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        // The grid is filled from the server after the screen opens, so scanning before the first
        // child exists would find nothing and throw.
        waitFor(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The match is exact against the name plus the trailing "|" separator, so a row must
            // carry that text alone; a row whose text merely contains the name is passed over.
            if (texts(grid.getChildAt(i)).equals(name + "|")) {
                grid.getChildAt(i).performClick();
                // next(home) hands back the activity the tap started, which callers treat as the
                // booking form.
                return next(home);
            }
        }
        // The message lists every text in the grid, so a renamed or missing service is visible in
        // the failure.
        throw new AssertionError("no service " + name + " in " + texts(grid));
    }

    /** Opens the date picker, moves it daysAhead from where it opens (0: as it opens) and confirms. */
    static DatePickerDialog pickDate(Activity form, int daysAhead) {
        click(form, R.id.dateEdit);
        DatePickerDialog picker = dialog(DatePickerDialog.class);
        // With 0 the picker is left as it opened, so the confirmed date is whatever the form
        // preset; the today-slots test relies on this to read the picker's own starting date.
        if (daysAhead != 0) {
            // Calendar.add rolls over month and year ends: on the 30th of a 31-day month, adding 2
            // gives the 1st of the next month, and updateDate takes the zero-based month that
            // Calendar.MONTH returns.
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, daysAhead);
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        }
        // Only the positive button makes the form's listener write the date into dateEdit; callers
        // assert on that field right after.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(50);
        // The picker is returned so a caller can inspect its DatePicker, as the today-slots test
        // does with getMinDate.
        return picker;
    }

    /** Opens the time list and returns the slots it offers (below its header row). */
    static List<String> openSlots(Activity form) {
        // The time list opens only after a date is set; with no date the form shows a toast
        // instead, as refusedInputAndAddressGate checks.
        click(form, R.id.timeEdit);
        // The dialog is left open, so callers either tap a slot with pickSlot or dismiss it
        // themselves.
        ListView list = dialog(AlertDialog.class).findViewById(R.id.timeListView);
        List<String> slots = new ArrayList<>();
        // getItemAtPosition counts header rows, so starting at getHeaderViewsCount skips them and
        // every item cast to TimeSlot is a real slot.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            slots.add(((TimeSlot) list.getItemAtPosition(i)).getSlot());
        }
        return slots;
    }

    /** Taps the n-th offered slot (1 is the first, below the header). */
    static void pickSlot(int n) {
        ListView list = dialog(AlertDialog.class).findViewById(R.id.timeListView);
        // The position counts the header row, which is why the first slot is 1: pickSlot(1) gives
        // "09:00 AM - 12:00 PM" and pickSlot(3) gives "03:00 PM - 06:00 PM".
        shadowOf(list).performItemClick(n);
        settle(50);
    }

    /**
     * Today plus daysAhead in the dd-MM-yyyy form that the form shows and the server receives as
     * order_date; day(0) is today in the current default time zone.
     */
    static String day(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    @Test
    public void bookAServiceFromTheHomeScreenToTheOrderList() throws Exception {
        signInKnownUser();
        Activity form = openFromHome("Electrician");
        // The feature list comes from the server, so the wait holds the test until the form has
        // its service details before reading the name and icon.
        waitFor(() -> texts(form.findViewById(R.id.serviceFeatures)).contains("30 day service warranty"));
        assertEquals("Electrician", text(form, R.id.service_name));
        assertEquals(View.VISIBLE, form.findViewById(R.id.service_icon).getVisibility());

        pickDate(form, 2);
        assertEquals(day(2), text(form, R.id.dateEdit));
        List<String> slots = openSlots(form);
        // Two days ahead no slot has passed yet, so all four slots are offered.
        assertEquals(4, slots.size());
        pickSlot(1);
        assertEquals("09:00 AM - 12:00 PM", text(form, R.id.timeEdit));
        type(form, R.id.service_desc_Edit, "Two ceiling fans wobble");
        click(form, R.id.continueOrder);

        Activity checkout = next(form);
        assertTrue(checkout instanceof CheckOutActivity);
        String shown = texts(checkout);
        // The checkout must repeat the chosen date, slot and description together with the
        // signed-in user's stored name, address and phone.
        for (String s : new String[]{day(2), "09:00 AM - 12:00 PM", "Two ceiling fans wobble", "Asha Patel",
                "12 Lake Road, Saheed Nagar", "9876543210"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }

        Activity thanks = placeOrder(checkout);
        assertTrue(thanks instanceof ThankYouActivity);
        String orderId = LocalStorage.getInstance().getString("androhub.app.order_id");
        // The booking id is "HV-", then today's date as yyMMdd, then one to three digits; it is
        // read from LocalStorage where the checkout left it.
        assertTrue(orderId, orderId.matches("HV-" + new SimpleDateFormat("yyMMdd").format(new java.util.Date()) + "\\d{1,3}"));
        assertEquals("Your booking id is " + orderId, text(thanks, R.id.textBookingId));
        Map<String, String> sent = server.lastParams(INSERT);
        assertEquals(orderId, sent.get("order_id"));
        // Electrician is service 36 in the seed. The signed-in user is 7, and car_name is sent
        // empty for any service other than the car wash.
        assertEquals("36", sent.get("service_id"));
        assertEquals(day(2), sent.get("order_date"));
        assertEquals("09:00 AM - 12:00 PM", sent.get("order_time"));
        assertEquals("Two ceiling fans wobble", sent.get("describe"));
        assertEquals("7", sent.get("user_id"));
        assertEquals("Bhubaneswar", sent.get("location"));
        assertEquals("", sent.get("car_name"));

        click(thanks, R.id.okButton);
        YourOrdersActivity orders = next(thanks);
        // The first row of the orders list must be the order just placed, carrying its id, service
        // name and "Booked" status.
        RecyclerView list = tab(orders, 1);
        waitFor(() -> list.getChildCount() > 0);
        String first = texts(list.getChildAt(0));
        assertTrue(first, first.contains(orderId) && first.contains("Electrician") && first.contains("Booked"));

        // Back on the thank-you screen goes home.
        thanks.onBackPressed();
        // The back press is tried after OK has already moved on, and it must still start
        // HomeActivity from the thank-you screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void carWashBooksAPackageWithItsPrice() throws Exception {
        signInKnownUser();
        Activity form = openFromHome("Car Wash");
        // The car wash is booked by package, so its date and time inputs are hidden and no slot
        // dialogs are involved.
        assertEquals(View.GONE, form.findViewById(R.id.dateInput).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.timeInput).getVisibility());
        Spinner packages = form.findViewById(R.id.packagesSpinner);
        // The spinner's three packages come from the server, so the wait comes before any
        // selection.
        waitFor(() -> packages.getCount() == 3);
        // Selecting position 1 must fill the read-only price and description fields from that
        // package; the checkout and the server then receive the same values.
        packages.setSelection(1);
        settle(50);
        assertEquals("399", text(form, R.id.priceEditext));
        assertEquals("Exterior foam wash, tyre polish and dashboard wipe", text(form, R.id.descriptionEditext));
        type(form, R.id.service_desc_Edit, "Grey sedan, parked in the basement");
        click(form, R.id.continueOrder);

        Activity checkout = next(form);
        assertEquals("Sedan Basic", text(checkout, R.id.packageText));
        assertEquals("399", text(checkout, R.id.priceText));
        assertEquals("Exterior foam wash, tyre polish and dashboard wipe", text(checkout, R.id.requirementText));
        assertEquals("Grey sedan, parked in the basement", text(checkout, R.id.descriptionText));
        // othersLayout holds the date and time rows, which a package booking hides on the
        // checkout.
        assertEquals(View.GONE, checkout.findViewById(R.id.othersLayout).getVisibility());

        assertTrue(placeOrder(checkout) instanceof ThankYouActivity);
        Map<String, String> sent = server.lastParams(INSERT);
        // Car wash is service 40; car_name carries the package name and payment_amount its price
        // of 399.
        assertEquals("40", sent.get("service_id"));
        assertEquals("Sedan Basic", sent.get("car_name"));
        assertEquals("399", sent.get("payment_amount"));
        assertEquals("Grey sedan, parked in the basement", sent.get("describe"));
        // The order row stored on the server side carries the same order id that the app kept
        // locally.
        JSONObject row = lastRow("service_orders");
        assertEquals(LocalStorage.getInstance().getString("androhub.app.order_id"), row.getString("order_id"));
        assertEquals("Sedan Basic", row.getString("car_name"));
    }

    @Test
    public void rateChartListsTheServiceImagesOrSaysItIsEmpty() throws Exception {
        signInKnownUser();
        Activity form = openFromHome("Plumbing");
        // The rate-chart link appears only once the form has learned that the service has a chart,
        // so the click waits for it.
        waitFor(() -> form.findViewById(R.id.priceList).getVisibility() == View.VISIBLE);
        click(form, R.id.priceList);
        Activity chart = next(form);
        assertTrue(chart instanceof RateChartActivity);
        RecyclerView images = chart.findViewById(R.id.recyclerview);
        waitFor(() -> images.getAdapter().getItemCount() == 2);
        // Plumbing is service 35, and that id is what the chart screen asks getRateList for.
        assertEquals("35", server.lastParams("/admin/Service_app/getRateList").get("service_id"));
        assertEquals(View.GONE, chart.findViewById(R.id.empty_text).getVisibility());

        // Electrician has no rate chart: the link stays hidden, and the chart says it is empty.
        Activity electrician = openForm("36", "Electrician");
        Intent intent = new Intent(electrician, RateChartActivity.class).putExtra("service_id", "36");
        // The Electrician form never shows the link, so the chart screen is built directly with
        // service 36 in the intent.
        Activity empty = Robolectric.buildActivity(RateChartActivity.class, intent).setup().get();
        waitFor(() -> empty.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerview).getVisibility());
        // The settle lets the Electrician form's own chart check finish, so that the hidden link
        // at the end is its final state rather than its starting one.
        settle(50);
        assertEquals(View.GONE, electrician.findViewById(R.id.priceList).getVisibility());
    }

    @Test
    public void rateChartThatCannotLoadSaysSoAndLetsGo() throws Exception {
        withServerDown(() -> {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateChartActivity.class).putExtra("service_id", "35");
            // Built straight from the application context with no signed-in user; only the failure
            // path of the chart request is exercised.
            Robolectric.buildActivity(RateChartActivity.class, intent).setup();
            until(() -> "Some Error occured".equals(ShadowToast.getTextOfLatestToast()));
            // Besides the toast, the loading dialog must have been dismissed, so a failed load
            // does not leave the screen blocked.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void datePickerStartsTodayAndTodaysPastSlotsAreLeftOut() throws Exception {
        // The default zone is saved so that the finally block can restore it for later tests,
        // because TimeZone.setDefault changes it for the whole JVM.
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now 13:30 (the fragment reads the hour from Calendar)
        int minute = (int) (System.currentTimeMillis() / 60000 % 1440);
        // The offset is 13:30 minus that minute, so local time is 13:30: at 09:10 UTC (minute 550)
        // it is +04:20, and at 16:40 UTC (minute 1000) it is -03:10. The offset always stays
        // between -10:29 and +13:30, within ZoneOffset's ±18h.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((13 * 60 + 30 - minute) * 60)));
        try {
            Activity form = openForm("37", "AC Repair");
            long before = System.currentTimeMillis();
            DatePickerDialog picker = pickDate(form, 0);
            // Calendar.MILLISECOND is not cleared here, so the 1000 ms slack below lets a minimum
            // date set at exact midnight still pass.
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            long min = picker.getDatePicker().getMinDate();
            // The picker's minimum date must fall on today, between midnight and the moment before
            // the picker opened, so past days cannot be chosen.
            assertTrue(min >= midnight.getTimeInMillis() - 1000 && min <= before);
            assertEquals(day(0), text(form, R.id.dateEdit));

            // Today at 13h: only the slots ending after 13h are offered; another day offers all four.
            assertEquals(Arrays.asList("12:00 PM - 03:00 PM", "03:00 PM - 06:00 PM", "06:00 PM - 09:00 PM"), openSlots(form));
            // No slot is picked, so the list dialog is dismissed by hand before the date is
            // changed.
            dialog(AlertDialog.class).dismiss();
            pickDate(form, 1);
            assertEquals(Arrays.asList("09:00 AM - 12:00 PM", "12:00 PM - 03:00 PM", "03:00 PM - 06:00 PM", "06:00 PM - 09:00 PM"),
                    openSlots(form));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void carWashWhosePackagesFailedToLoadAsksForOne() throws Exception {
        signInKnownUser();
        withServerDown(() -> {
            Activity wash = openForm("40", "Car Wash");
            // The wait is for the package loading dialog to close after the failed request, before
            // the form is used.
            waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            type(wash, R.id.service_desc_Edit, "Grey sedan, parked in the basement");
            click(wash, R.id.continueOrder);
            // With no package loaded, continuing is refused before the description is considered,
            // and no checkout is started.
            assertEquals("Please choose a package", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(wash).peekNextStartedActivity());
        });
    }

    @Test
    public void refusedInputAndAddressGate() throws Exception {
        // The row count is taken first, so the final check can prove that none of the refused
        // attempts stored an order.
        int booked = server.rows("service_orders").size();
        Activity form = openForm("38", "Home Cleaning");
        // The checks run in a fixed order (date, then time, then description), and each toast
        // appears only once the earlier field is set.
        click(form, R.id.continueOrder);
        assertEquals("Please Choose a date", ShadowToast.getTextOfLatestToast());
        pickDate(form, 3);
        click(form, R.id.continueOrder);
        assertEquals("Please choose a time", ShadowToast.getTextOfLatestToast());
        openSlots(form);
        pickSlot(3);
        // Both a blank and the word "test" are refused as a description; ShadowToast.reset makes
        // sure each toast is a new one.
        for (String refused : new String[]{"   ", "test"}) {
            ShadowToast.reset();
            type(form, R.id.service_desc_Edit, refused);
            click(form, R.id.continueOrder);
            assertEquals("Please describe your requirement", ShadowToast.getTextOfLatestToast());
        }
        Activity wash = openForm("40", "Car Wash");
        // Even with its packages loaded, the car wash refuses an empty description with the same
        // toast.
        waitFor(() -> ((Spinner) wash.findViewById(R.id.packagesSpinner)).getCount() > 0);
        ShadowToast.reset();
        click(wash, R.id.continueOrder);
        assertEquals("Please describe your requirement", ShadowToast.getTextOfLatestToast());
        // Neither form started a checkout during any of the refusals.
        assertNull(shadowOf(form).peekNextStartedActivity());
        assertNull(shadowOf(wash).peekNextStartedActivity());

        // Signed in without an address: the checkout asks for it and sends nothing.
        type(form, R.id.service_desc_Edit, "Deep clean of a 2BHK flat");
        signInKnownUser();
        // Removing the stored address after sign-in leaves a user without an address, so the
        // checkout shows "Add Address".
        LocalStorage.getInstance().remove(new String[]{"androhub.app.address"});
        click(form, R.id.continueOrder);
        Activity checkout = next(form);
        assertEquals("Add Address", text(checkout, R.id.user_address));
        // The slot picked earlier with pickSlot(3) reaches the checkout unchanged.
        assertEquals("03:00 PM - 06:00 PM", text(checkout, R.id.timeText));
        click(checkout, R.id.place_order);
        assertEquals("Please complete your Address", ShadowToast.getTextOfLatestToast());
        // Placing an order without an address only shows a toast, so the server's order table
        // keeps its earlier size.
        assertEquals(booked, server.rows("service_orders").size());
    }
}
