/*
 * Walks the order screens a user reaches: the two order tabs, the detail of each kind of order,
 * cancel, rate, price confirmation, the home feedback sheet, and invoice download and share. Most
 * tests reach a detail through open(tab, number), which taps the row carrying that order number in
 * a fresh order list. After acting, they check views and toasts and read the test server's stored
 * rows through row, status and rating. Rows are found by the order-number text of laid-out
 * children, so they are only found when the tall screen lays them out. The server data is shared,
 * so assertions on stored rows hold only while tests change different orders.
 */
package com.weldera.app.weldera.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.ServerTestBase;
import com.weldera.app.weldera.UI.actiivity.GroceryCategoryActivity;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;
import com.weldera.app.weldera.UI.actiivity.InvoiceViewActivity;
import com.weldera.app.weldera.UI.actiivity.OrderDetailActivity;
import com.weldera.app.weldera.UI.actiivity.ThankYouActivity;
import com.weldera.app.weldera.UI.actiivity.YourOrdersActivity;
import com.weldera.app.weldera.Utils.LocalStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Issue 9: order history, order details, cancel, rate, confirm price, invoice; each run from the
 * screen a user starts on, against the server stand-in. The screen is tall so that every row of
 * the order lists is laid out. Tests share one server: each changes orders no other test reads.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class OrdersJobsTest extends ServerTestBase {

    /**
     * Tab indexes passed to tab() and tabView(): 0 for product orders, 1 for services.
     */
    private static final int GROCERY = 0, SERVICES = 1;

    @Test
    public void thankYouOkOpensBothTabsNewestFirstAndATapOpensTheDetail() throws Exception {
        signInKnownUser();
        ThankYouActivity thanks = open(ThankYouActivity.class);
        // OK on the thank-you screen opens the order list.
        thanks.findViewById(R.id.okButton).performClick();
        YourOrdersActivity orders = next(thanks);

        RecyclerView grocery = tab(orders, GROCERY), services = tab(orders, SERVICES);
        // Five product orders and ten service orders; until waits for both lists to lay out their
        // rows.
        until(() -> grocery.getChildCount() == 5 && services.getChildCount() == 10);
        // The product tab lists newest first, so the order numbers descend.
        assertEquals("[HV-240521555, HV-240511444, HV-240508333, HV-240504222, HV-240502111]", numbers(grocery).toString());
        assertEquals("HV-240522785", numbers(services).get(0));
        assertEquals("HV-240501101", numbers(services).get(9));
        // statuses as the service adapter words them, with the button that suits each
        assertRow(row(services, "HV-240512230"), "Booked", R.id.cancelButton);
        assertRow(row(services, "HV-240514341"), "assigned", R.id.cancelButton);
        assertRow(row(services, "HV-240503204"), "cancelled", R.id.btcancelled);
        assertRow(row(services, "HV-240501101"), "Completed", R.id.rateNowButton);
        assertRow(row(grocery, "HV-240508333"), "Cancelled By User", R.id.btcancelled);
        // The price is the rupee sign, a space and the amount: 575 is the order's two lines, 480
        // plus 95.
        assertEquals("₹ 575", text(row(grocery, "HV-240502111"), R.id.order_price));

        // the car wash row hands its package, price and requirement to the detail
        row(services, "HV-240522785").performClick();
        OrderDetailActivity wash = next(orders);
        // A car wash service opens with view_type 4 and its order number under cat_id, and the
        // detail shows its package, price and requirement.
        assertEquals(4, wash.getIntent().getIntExtra("view_type", 0));
        assertEquals("HV-240522785", wash.getIntent().getStringExtra("cat_id"));
        assertEquals("Sedan Basic", text(wash, R.id.packageText));
        assertEquals("399", text(wash, R.id.priceText));
        assertEquals("Sedan wash", text(wash, R.id.descriptionText));

        row(grocery, "HV-240504222").performClick();
        OrderDetailActivity list = next(orders);
        // A typed-list product order opens with view_type 2 and passes its chat id 321 and row id
        // 302.
        assertEquals(2, list.getIntent().getIntExtra("view_type", 0));
        assertEquals("321", list.getIntent().getStringExtra("chat_id"));
        assertEquals("302", list.getIntent().getStringExtra("id"));
    }

    @Test
    public void aRowReusedForACompletedOrderShowsOnlyThatOrdersButtons() throws Exception {
        // rebind binds a laid-out row to another adapter position, as scrolling does; the reused
        // cancelled product row must show no button (0 matches none), and the reused service row
        // must switch to Rate now.
        signInKnownUser();
        YourOrdersActivity orders = open(YourOrdersActivity.class);
        RecyclerView grocery = tab(orders, GROCERY), services = tab(orders, SERVICES);
        until(() -> grocery.getChildCount() == 5 && services.getChildCount() == 10);
        // the rows of cancelled orders, bound again to completed ones as a scrolled list does
        assertRow(rebind(grocery, row(grocery, "HV-240508333"), grocery.getChildAdapterPosition(row(grocery, "HV-240502111"))),
                "Completed", 0);
        assertRow(rebind(services, row(services, "HV-240503204"), services.getChildAdapterPosition(row(services, "HV-240501101"))),
                "Completed", R.id.rateNowButton);
    }

    @Test
    public void withNoOrdersTheTabsInviteToShopAndBook() throws Exception {
        // Signed out, the product tab shows the empty panel, and its button opens the grocery
        // categories.
        YourOrdersActivity orders = open(YourOrdersActivity.class);
        View empty = tabView(orders, GROCERY);
        assertTrue(empty.findViewById(R.id.emptyLayout).isShown());
        assertEquals("No order yet", text(empty, R.id.empty_text));
        empty.findViewById(R.id.empty_button).performClick();
        assertEquals(GroceryCategoryActivity.class.getName(),
                shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        // a signed-in user the server knows no orders of: the empty answers show the same panels
        signInKnownUser();
        // User 8 has no orders on the server; both tabs show the empty panel with their own button
        // text, and the request carried user_id 8.
        LocalStorage.getInstance().put("androhub.app.user_id", "8");
        orders = open(YourOrdersActivity.class);
        View grocery = tabView(orders, GROCERY), services = tabView(orders, SERVICES);
        until(() -> grocery.findViewById(R.id.emptyLayout).isShown() && services.findViewById(R.id.emptyLayout).isShown());
        assertEquals("Start Shopping", text(grocery, R.id.empty_button));
        assertEquals("Book a Service", text(services, R.id.empty_button));
        assertEquals("8", server.lastParams("/admin/Service_app/getOrder").get("user_id"));
    }

    @Test
    public void detailsShowEachKindOfOrder() throws Exception {
        signInKnownUser();
        // product order: its lines with price x quantity, the stored rating, the taxes of the lines
        OrderDetailActivity products = open(GROCERY, "HV-240502111");
        RecyclerView lines = products.findViewById(R.id.recyclerview);
        until(() -> lines.getChildCount() == 2);
        String shown = texts(lines);
        // A line reads name, order number, date, quantity and line total: 4 at 120 gives 480.0 and
        // 1 at 95 gives 95.0.
        assertTrue(shown, shown.contains("Basmati Rice|HV-240502111|2024-05-02 10:20:00|Qty.4|₹ 480.0"));
        assertTrue(shown, shown.contains("Toor Dal|HV-240502111|2024-05-02 10:20:00|Qty.1|₹ 95.0"));
        // The stored 4.5 rating of the rice line shows in its stars.
        assertEquals(4.5f, ((RatingBar) lineOf(lines, "Basmati Rice").findViewById(R.id.stars)).getRating(), 0);

        // typed list: its lines; photo order: the image panel
        OrderDetailActivity typed = open(GROCERY, "HV-240504222");
        // A typed list shows its free-text lines in the order given.
        until(() -> texts(typed.findViewById(R.id.grocery_recyclerview)).equals("Milk 2 packets|Bread|Eggs 12|"));
        assertEquals("Status: Completed", text(typed, R.id.product_status));
        // A photo order shows the image panel, and its details were fetched by chat id 322.
        OrderDetailActivity photo = open(GROCERY, "HV-240511444");
        until(() -> photo.findViewById(R.id.layout_main).isShown());
        assertTrue(photo.findViewById(R.id.imagePreviewLayout).isShown());
        assertEquals("322", server.lastParams("/admin/App/getOrderBychatId").get("chat_id"));

        // service order: all steps done, technician, task, parts, price and its stored rating
        OrderDetailActivity service = open(SERVICES, "HV-240501101");
        until(() -> service.findViewById(R.id.stars).isShown());
        // done counts ticked steps; a completed service ticks all six.
        assertEquals(6, done(service));
        shown = texts(service.findViewById(R.id.technicianLayout));
        assertTrue(shown, shown.startsWith("Plumbing|Ravi Kumar|Replaced tap washer and drain pipe ₹ 250|"
                + "Part Task: Filter|Part Price: ₹ 120|Part Task: Pipe|Part Price: ₹ 80|"));
        // The total of 450 is the 250 task plus the 120 and 80 parts.
        assertEquals("Total Amount: ₹ 450", text(service, R.id.product_price));
        // The stars are compared with the server's current rating for row 401 rather than a fixed
        // number, since the rating test writes that row.
        assertEquals(Float.parseFloat(rating("401")), ((RatingBar) service.findViewById(R.id.stars)).getRating(), 0);
        assertFalse("a completed service can't be cancelled", service.findViewById(R.id.cancelButton).isShown());

        // a service in progress has its first five steps done; a cancelled one shows the panel
        OrderDetailActivity working = open(SERVICES, "HV-240520674");
        until(() -> working.findViewById(R.id.technicianLayout).isShown());
        assertEquals(5, done(working));
        OrderDetailActivity cancelled = open(SERVICES, "HV-240503204");
        // A cancelled service shows the cancelled panel with its number in place of the status
        // steps.
        assertTrue(cancelled.findViewById(R.id.order_cancelled_layout).isShown());
        assertTrue(text(cancelled, R.id.orderCancelText).startsWith("OOops... Order(HV-240503204) is Cancelled."));
        assertFalse(cancelled.findViewById(R.id.item_statusLayout).isShown());
    }

    @Test
    public void cancelPendingOrdersFromTheListsAndTheDetail() throws Exception {
        signInKnownUser();
        YourOrdersActivity orders = open(YourOrdersActivity.class);
        RecyclerView grocery = tab(orders, GROCERY), services = tab(orders, SERVICES);
        until(() -> grocery.getChildCount() == 5 && services.getChildCount() == 10);

        // "No" sends nothing
        row(grocery, "HV-240521555").findViewById(R.id.cancelButton).performClick();
        // Answering No sends no cancelOrder request, so lastParams stays null.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertNull(server.lastParams("/admin/App/cancelOrder"));

        row(grocery, "HV-240521555").findViewById(R.id.cancelButton).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // the list is emptied while it reloads
        until(() -> rowOrNull(grocery, "HV-240521555") != null && "Cancelled By User".equals(text(row(grocery, "HV-240521555"), R.id.order_status)));
        // The wait above checks rowOrNull first because the list empties while it reloads, and
        // row() would fail on a missing row.
        assertTrue(row(grocery, "HV-240521555").findViewById(R.id.btcancelled).isShown());
        // Server row 305 is this product order, now Cancelled By User; service orders use
        // lowercase cancelled.
        assertEquals("Cancelled By User", status("orders", "305"));

        row(services, "HV-240510122").findViewById(R.id.cancelButton).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        until(() -> "cancelled".equals(text(row(services, "HV-240510122"), R.id.order_status)));
        assertEquals("cancelled", status("service_orders", "404"));
        // The cancelled service keeps its place, and the list still holds ten rows.
        assertEquals(10, services.getChildCount());

        // from the detail of a photo order and of a service on its way
        for (String[] o : new String[][]{{"0", "HV-240511444", "orders", "304", "Cancelled By User"},
                {"1", "HV-240516452", "service_orders", "407", "cancelled"}}) {
            // Each entry gives tab, order number, server table, row id and expected status.
            OrderDetailActivity detail = open(Integer.parseInt(o[0]), o[1]);
            detail.findViewById(R.id.cancelButton).performClick();
            answer(AlertDialog.BUTTON_POSITIVE);
            // After the toast, the same screen hides cancel and shows the cancelled mark without
            // being reopened.
            until(() -> "Order cancelled".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(detail.findViewById(R.id.cancelButton).isShown());
            assertTrue(detail.findViewById(R.id.btcancelled).isShown());
            assertEquals(o[4], status(o[2], o[3]));
            // Reset so the next entry waits for its own toast and not this one.
            ShadowToast.reset();
        }
    }

    @Test
    public void rateCompletedOrdersAndSeeTheStarsAfterwards() throws Exception {
        signInKnownUser();
        // from the service list: no stars is refused; two stars are stored under the row id...
        YourOrdersActivity orders = open(YourOrdersActivity.class);
        RecyclerView services = tab(orders, SERVICES);
        until(() -> services.getChildCount() == 10);
        row(services, "HV-240501101").findViewById(R.id.rateNowButton).performClick();
        AlertDialog dialog = dialog(AlertDialog.class);
        // Submitting with no stars only toasts: the dialog stays open and the stored 4.0 is
        // untouched.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Please select rating", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("4.0", rating("401"));
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> !dialog.isShowing());
        // Two stars are stored under row id 401, not under the order number.
        assertEquals("2.0", rating("401"));
        // ...so the detail of that service shows them
        OrderDetailActivity plumbing = open(SERVICES, "HV-240501101");
        until(() -> plumbing.findViewById(R.id.stars).isShown());
        assertEquals(2.0f, ((RatingBar) plumbing.findViewById(R.id.stars)).getRating(), 0);

        // from the detail of a completed car wash: the screen reloads with the stars
        OrderDetailActivity wash = open(SERVICES, "HV-240522785");
        until(() -> wash.findViewById(R.id.rateNowButton).isShown());
        rateWith(wash.findViewById(R.id.rateNowButton), 4);
        // Rating reloads the detail: the stars show, the rating prompt goes, and the parts list is
        // drawn again.
        until(() -> wash.findViewById(R.id.stars).isShown() && !wash.findViewById(R.id.ratingLayout).isShown());
        assertEquals(4.0f, ((RatingBar) wash.findViewById(R.id.stars)).getRating(), 0);
        assertEquals("4.0", rating("410"));
        assertEquals("Part Task: Wax|Part Price: ₹ 50|", texts(wash.findViewById(R.id.partsDetailRecyclerView)));

        // from the detail of a typed-list order
        OrderDetailActivity typed = open(GROCERY, "HV-240504222");
        until(() -> typed.findViewById(R.id.rateNowButton).isShown());
        rateWith(typed.findViewById(R.id.rateNowButton), 3);
        until(() -> typed.findViewById(R.id.stars).isShown() && !typed.findViewById(R.id.ratingLayout).isShown());
        assertEquals(3.0f, ((RatingBar) typed.findViewById(R.id.stars)).getRating(), 0);
        // A typed list's rating is stored under its chat id 321, not its row id 302.
        assertEquals("3.0", rating("321"));

        // from a line of a product order
        OrderDetailActivity products = open(GROCERY, "HV-240502111");
        RecyclerView lines = products.findViewById(R.id.recyclerview);
        until(() -> lines.getChildCount() == 2);
        // the rated line's row, bound again to the unrated line as a scrolled list does, shows no stars
        View reused = lineOf(lines, "Basmati Rice");
        // The rice row's position is kept so the row can be bound back after being shown with the
        // dal line's data.
        int at = lines.getChildAdapterPosition(reused);
        rebind(lines, reused, lines.getChildAdapterPosition(lineOf(lines, "Toor Dal")));
        assertFalse(reused.findViewById(R.id.stars).isShown());
        rebind(lines, reused, at);
        rateWith(lineOf(lines, "Toor Dal").findViewById(R.id.rateNowButton), 5);
        until(() -> lines.getChildCount() == 2 && lineOf(lines, "Toor Dal").findViewById(R.id.stars).isShown());
        assertEquals(5.0f, ((RatingBar) lineOf(lines, "Toor Dal").findViewById(R.id.stars)).getRating(), 0);
        // The line's rating is stored with product_id 312.
        assertEquals("5.0", rating("312"));
    }

    @Test
    public void homeAsksOnceForTheLatestCompletedService() throws Exception {
        signInKnownUser();
        HomeActivity home = open(HomeActivity.class);
        // The sheet is added by tag once the order history arrives, and its view exists only after
        // that.
        until(() -> home.getSupportFragmentManager().findFragmentByTag("FeedBackBottomDialog") != null);
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("FeedBackBottomDialog");
        until(() -> sheet.getView() != null);
        // It asks about the latest completed service, HV-240522785.
        assertTrue(text(sheet.getView(), R.id.feedbackQuestion).endsWith("#HV-240522785"));
        sheet.getView().findViewById(R.id.feedbackSubmit).performClick();
        assertEquals("Please select rating", ShadowToast.getTextOfLatestToast());
        // Until a rating is submitted, LocalStorage holds nothing under id.
        assertEquals("", LocalStorage.getInstance().getString("id", ""));
        ((RatingBar) sheet.getView().findViewById(R.id.feedbackRatingBar)).setRating(5);
        sheet.getView().findViewById(R.id.feedbackSubmit).performClick();
        until(() -> sheet.isRemoving() || !sheet.isAdded());
        // Submitting stores the order number under id, and the next home start below shows no
        // sheet.
        assertEquals("HV-240522785", LocalStorage.getInstance().getString("id", ""));
        // The rating lands on row 410, the car wash's id.
        assertEquals("5.0", rating("410"));
        // the service's detail shows that rating and no longer offers Rate now
        OrderDetailActivity detail = open(SERVICES, "HV-240522785");
        until(() -> detail.findViewById(R.id.stars).isShown());
        assertFalse(detail.findViewById(R.id.ratingLayout).isShown());
        assertEquals(5.0f, ((RatingBar) detail.findViewById(R.id.stars)).getRating(), 0);

        // the next start asks the server again, and does not ask the user again
        HomeActivity again = open(HomeActivity.class);
        RecyclerView grid = again.findViewById(R.id.recyclerview);
        until(() -> grid.getAdapter().getItemCount() == 6);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("FeedBackBottomDialog"));
    }

    @Test
    public void homeLeftBeforeTheHistoryArrivesAsksOnReturn() throws Exception {
        signInKnownUser();
        // the screen shows and is left before the main thread has run anything else
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).create().start().resume();
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        // The screen is paused, stopped and its state saved before the history reply is handled,
        // so the sheet is added in that state and must still show once the screen starts again.
        screen.pause().stop().saveInstanceState(new Bundle());
        until(() -> fragments.findFragmentByTag("FeedBackBottomDialog") != null);
        screen.start().resume().visible();
        DialogFragment sheet = (DialogFragment) fragments.findFragmentByTag("FeedBackBottomDialog");
        until(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        assertTrue(text(sheet.getView(), R.id.feedbackQuestion).endsWith("#HV-240522785"));
    }

    @Test
    public void confirmTheTechniciansQuotedPrice() throws Exception {
        signInKnownUser();
        OrderDetailActivity detail = open(SERVICES, "HV-240520674");
        // Only an order with a quoted price shows confirm.
        until(() -> detail.findViewById(R.id.confirm_button).isShown());
        detail.findViewById(R.id.confirm_button).performClick();
        until(() -> "Confirmed Price".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming sends the order number and sets price_confirmed to 1 on row 409.
        assertEquals("HV-240520674", server.lastParams("/admin/App/confirmPrice").get("order_id"));
        assertEquals("1", row("service_orders", "409").getString("price_confirmed"));
        // a technician with no quoted price: nothing to confirm
        OrderDetailActivity assigned = open(SERVICES, "HV-240514341");
        until(() -> assigned.findViewById(R.id.technicianLayout).isShown());
        assertFalse(assigned.findViewById(R.id.confirm_button).isShown());
    }

    @Test
    public void downloadTheInvoiceOfCompletedOrdersAndShareIt() throws Exception {
        signInKnownUser();
        YourOrdersActivity orders = open(YourOrdersActivity.class);
        until(() -> rowOrNull(tab(orders, GROCERY), "HV-240502111") != null);
        View listed = row(tab(orders, GROCERY), "HV-240502111");
        listed.performClick();
        OrderDetailActivity products = next(orders);
        // Waits until the detail has filled the shared Params fields, CGST 5 and two
        // comma-separated product names, which the invoice reads.
        until(() -> Params.cgst == 5 && Params.sname.split(",").length == 2);
        InvoiceViewActivity invoice = download(products);
        // The invoice is HTML loaded into the web view with a base URL, and its pieces are checked
        // one by one.
        String html = shadowOf((WebView) invoice.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        for (String part : new String[]{"Invoice no - #301", "<b>Asha Patel</b>", "Mobile : 9876543210",
                "asha.patel@example.com", "2024-05-02 10:20:00", "12 Lake Road, Saheed Nagar", "Product CGST</b> :   5",
                "Product SGST</b> :   5", "Basmati Rice,Toor Dal"}) {
            assertTrue(part, html.contains(part));
        }
        // the invoice's total is the order's total in the list
        assertTrue(html.contains(text(listed, R.id.order_price).replace("\u20b9 ", "INR  ")));
        // The list shows "₹ 575" and the invoice "INR  575" with two spaces; the same HTML is
        // saved under files/invoices and named by row id 301.
        File file = new File(invoice.getFilesDir(), "invoices/Invoice_301.html");
        assertEquals(html, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        invoice.findViewById(R.id.shareButton).performClick();
        // Share starts a chooser wrapping ACTION_SEND with a content URI from the app's provider.
        Intent chooser = shadowOf(invoice).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.weldera.app.weldera.provider/invoices/Invoice_301.html"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        // a paid service: the service invoice, under its row id as the detail stores it
        OrderDetailActivity service = open(SERVICES, "HV-240501101");
        // A service invoice is named by its row id, 401.
        until(() -> service.findViewById(R.id.technicianLayout).isShown());
        html = shadowOf((WebView) download(service).findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        for (String part : new String[]{"Order No -  #401", "<strong style=\"font-size:16px\">Plumbing</strong>",
                "Details -Kitchen tap leaking", "01-05-2024", "09:00 AM - 12:00 PM", "INR 450", "<b>Asha Patel</b>"}) {
            assertTrue(part, html.contains(part));
        }
        assertTrue(new File(service.getFilesDir(), "invoices/Invoice_401.html").exists());

        // no invoice for an order still pending
        OrderDetailActivity pending = open(GROCERY, "HV-240521555");
        // A pending product order offers no download button.
        until(() -> ((RecyclerView) pending.findViewById(R.id.recyclerview)).getChildCount() == 2);
        assertFalse(pending.findViewById(R.id.action_download).isShown());
    }

    // ---- helpers ----

    private OrderDetailActivity open(int tab, String number) throws Exception {
        // Each call opens a new order list, waits for the row, taps it and returns the detail it
        // starts.
        YourOrdersActivity orders = open(YourOrdersActivity.class);
        RecyclerView list = tab(orders, tab);
        until(() -> rowOrNull(list, number) != null);
        row(list, number).performClick();
        return next(orders);
    }

    private static InvoiceViewActivity download(OrderDetailActivity detail) throws Exception {
        // Fails unless the download button is shown, then returns the invoice screen it starts.
        View fab = detail.findViewById(R.id.action_download);
        assertTrue(fab.isShown());
        fab.performClick();
        return next(detail);
    }

    private static void rateWith(View rateNow, int stars) {
        // Opens the rating dialog, sets the stars, submits and waits until the dialog closes.
        rateNow.performClick();
        AlertDialog dialog = dialog(AlertDialog.class);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> !dialog.isShowing());
    }

    private static View rowOrNull(RecyclerView list, String number) {
        // Matches only laid-out children by their order_number text, and returns null when none
        // matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (number.equals(text(list.getChildAt(i), R.id.order_number))) return list.getChildAt(i);
        }
        return null;
    }

    private static View row(RecyclerView list, String number) {
        View row = rowOrNull(list, number);
        assertNotNull(number, row);
        return row;
    }

    private static View lineOf(RecyclerView lines, String name) {
        // Like rowOrNull but keyed on the line's order_name text, and it fails at once when
        // absent.
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (name.equals(text(lines.getChildAt(i), R.id.order_name))) return lines.getChildAt(i);
        }
        throw new AssertionError(name);
    }

    private static List<String> numbers(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.order_number));
        return out;
    }

    private static void assertRow(View row, String status, int shownButton) {
        // shownButton 0 means none of the three may show, since no resource id is 0.
        assertEquals(status, text(row, R.id.order_status));
        for (int id : new int[]{R.id.cancelButton, R.id.btcancelled, R.id.rateNowButton}) {
            assertEquals(status + " " + id, id == shownButton, row.findViewById(id).isShown());
        }
    }

    /** Steps of the job status list marked done. */
    private static int done(Activity detail) {
        RecyclerView steps = detail.findViewById(R.id.serviceStatusView);
        int done = 0;
        for (int i = 0; i < steps.getChildCount(); i++) {
            if (steps.getChildAt(i).findViewById(R.id.tickImageView).isShown()) done++;
        }
        return done;
    }

    private static JSONObject row(String table, String id) throws Exception {
        // Searches the server's stored rows of a table by their id field, and fails when none
        // match.
        for (JSONObject o : server.rows(table)) if (o.getString("id").equals(id)) return o;
        throw new AssertionError(table + " " + id);
    }

    private static String status(String table, String id) throws Exception {
        return row(table, id).getString("order_status");
    }

    /** The known user's stored rating of an id, or null. */
    private static String rating(String id) throws Exception {
        // Only the known user 7's ratings count; null means the id was never rated.
        for (JSONObject o : server.rows("ratings")) {
            if (o.getString("product_id").equals(id) && o.getString("user_id").equals("7")) return o.getString("rating");
        }
        return null;
    }
}
