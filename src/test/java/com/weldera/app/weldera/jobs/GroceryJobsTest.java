/*
 * Drives the grocery chat screen, its product cards, the cart, the checkout and the category pages
 * through Robolectric against ServerTestBase's server. Results are checked on screen and in the
 * local tables tbl_products and tbl_shopping_cart, read through MyApp.getDatabase(). pick and send
 * feed the chat input, and inCart writes cart rows straight into both tables. cart and column read
 * rows back as compact strings. withNotFound and withServerDown make requests fail, while refused,
 * backFromMedia and handles wrap the order, camera and gallery round trips. Class setup adds a
 * weightless product to the seed and turns on real spinner selection for the whole class; the
 * property is cleared afterwards.
 */
package com.weldera.app.weldera.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.ServerTestBase;
import com.weldera.app.weldera.UI.actiivity.CheckOutActivity;
import com.weldera.app.weldera.UI.actiivity.GroceryActivity;
import com.weldera.app.weldera.UI.actiivity.GroceryCategoryActivity;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;
import com.weldera.app.weldera.UI.actiivity.ShoppingCart;
import com.weldera.app.weldera.UI.actiivity.ThankYouActivity;
import com.weldera.app.weldera.UI.fragment.SubCategoriesFragment;
import com.weldera.app.weldera.Utils.LocalStorage;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Grocery: the chat screen with its suggestions, product cards, typed and photo lists; cart, checkout, categories. */
@Config(qualifiers = "w360dp-h1600dp")
public class GroceryJobsTest extends ServerTestBase {

    /**
     * The fruits also hold a product sold without weights, beside the apple's two. A spinner tells
     * its listener of a choice once, at its next layout, as on a device.
     */
    @BeforeClass
    public static void startServer() {
        // The property is set before the server and any activity start, so every spinner in this
        // class reports its selection as on a device; spinnersAsBefore clears it so other test
        // classes are unaffected.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Banana is product 10 in category 4, sub-category 8, with an empty type, so it has no
        // weight list. It sits beside the apple in the fruit list that
        // aProductRowShowsItsOwnWeightPriceAndCount reuses rows for.
        startServer(seed -> seed.getJSONArray("products").put(new JSONObject().put("id", "10").put("category_id", "4")
                .put("sub_category_id", "8").put("product_name", "Banana").put("product_image", "banana.png")
                .put("product_price", "48").put("type", "").put("orginal_price", "55").put("cgst", "0").put("sgst", "0")));
    }

    @AfterClass
    public static void spinnersAsBefore() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void drawerGroceryOpensTheChatScreenWhoseTutorialShowsOnce() throws Exception {
        signInKnownUser();
        HomeActivity home = open(HomeActivity.class);
        tapDrawer(home, "Grocery");
        GroceryActivity grocery = next(home);
        // The four tips appear one at a time in this order; each is dismissed with its "Got it"
        // label before the next is awaited.
        for (String tip : new String[]{"Type your requirement here", "Tap to upload list of your requirement",
                "Tap to send picture of your list", "Tap here to go to Shopping cart"}) {
            settle(300);
            assertTrue(tip, texts(grocery).contains(tip));
            click(grocery.getWindow().getDecorView(), "Got it");
        }
        settle(300);
        assertFalse(texts(grocery).contains("Got it"));
        // Opened a second time, the screen shows no tip, so the tutorial's completion was
        // remembered between screens.
        GroceryActivity again = open(GroceryActivity.class);
        settle(1000);
        assertFalse(texts(again).contains("Got it"));
        assertEquals("Hi, Asha Patel.", text(again, R.id.user_text));
    }

    @Test
    public void typingSuggestsProductsAndAPickedOneStaysAsACard() throws Exception {
        GroceryActivity grocery = open(GroceryActivity.class);
        pick(grocery, "too", "Toor Dal", 1);
        // The query "too" yields two suggestions, and Toor Dal is only one of them.
        assertEquals(2, ((ListView) grocery.findViewById(R.id.autocompleteList)).getAdapter().getCount());
        assertEquals("too", server.lastParams("/admin/App/getProductSuggestion").get("search"));
        pick(grocery, "rice", "Basmati Rice", 2);
        // The product row keeps one price, weight and original price per weight, comma-separated
        // in matching order: 120 and 140 for 1kg, 560 and 650 for 5kg.
        assertEquals("product|120,560|1kg,5kg|140,650", column("1", "view_type") + "|" + column("1", "_product_price")
                + "|" + column("1", "product_quantity_type") + "|" + column("1", "original_price"));

        // A freshly opened screen rebuilds both cards from tbl_products in the order they were
        // picked.
        GroceryActivity again = open(GroceryActivity.class);
        RecyclerView cards = again.findViewById(R.id.grocery_recyclerview);
        layout(cards);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("Toor Dal|Basmati Rice", text(row(cards, 0), R.id.product_name) + "|" + text(row(cards, 1), R.id.product_name));
    }

    @Test
    public void productCardsFillTheCart() throws Exception {
        GroceryActivity grocery = open(GroceryActivity.class);
        pick(grocery, "rice", "Basmati Rice", 1);
        pick(grocery, "dal", "Toor Dal", 2);
        RecyclerView cards = grocery.findViewById(R.id.grocery_recyclerview);
        layout(cards);
        // Before anything is added, the cart count and the checkout button are both hidden.
        assertFalse(grocery.findViewById(R.id.txtCount).isShown() || grocery.findViewById(R.id.checkout).isShown());
        assertTrue(row(cards, 0).findViewById(R.id.plus).isShown());
        // plus before add is refused with a toast and writes no cart row.
        row(cards, 0).findViewById(R.id.plus).performClick();
        assertEquals("First add the item", ShadowToast.getTextOfLatestToast());
        assertNull(cart("1"));

        // add starts the cart row at quantity 1 with the first weight: price 120, 1kg, total
        // 120.0.
        clickIn(cards, 0, R.id.addButton);
        assertEquals("120|1kg|1|120.0", cart("1"));
        assertEquals("1", text(grocery, R.id.txtCount));
        assertTrue(grocery.findViewById(R.id.checkout).isShown());
        clickIn(cards, 0, R.id.plus);
        assertEquals("120|1kg|2|240.0", cart("1"));
        // The card shows the line total with two decimals: 2 × 120 = 240.00.
        assertEquals("\u20b9 240.00", text(row(cards, 0), R.id.product_price));
        ((Spinner) row(cards, 0).findViewById(R.id.quantity_spinner)).setSelection(1);
        // The settle gives the spinner its next layout, when it reports the choice, so the cart
        // row can be repriced.
        settle(600);
        layout(cards);
        // Changing the weight keeps the quantity and reprices the line from the weight's own
        // price: 2 × 560 = 1120.0.
        assertEquals("560|5kg|2|1120.0", cart("1"));
        assertEquals("\u20b9 1120.00", text(row(cards, 0), R.id.product_price));
        clickIn(cards, 0, R.id.minus);
        clickIn(cards, 0, R.id.minus);
        assertEquals("560|5kg|1|560.0", cart("1"));
        assertEquals("1", text(row(cards, 0), R.id.txtCount));

        // Adding the second card's product raises the header count to 2.
        clickIn(cards, 1, R.id.addButton);
        assertEquals("2", text(grocery, R.id.txtCount));
        // Deleting the card removes the product from both tables, and the remaining card moves up
        // to position 0.
        clickIn(cards, 0, R.id.icon_delete);
        assertNull(cart("1"));
        assertNull(column("1", "_product_id"));
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("Toor Dal", text(row(cards, 0), R.id.product_name));
        assertEquals("1", text(grocery, R.id.txtCount));
    }

    @Test
    public void aTypedListIsOrderedAsOneList() throws Exception {
        signInKnownUser();
        GroceryActivity grocery = open(GroceryActivity.class);
        // Three separate lines sent one after another gather into a single list card rather than
        // three cards.
        RecyclerView cards = send(grocery, "2 kg sugar", "1 l mustard oil", "6 eggs");
        assertEquals(1, cards.getAdapter().getItemCount());
        RecyclerView lines = row(cards, 0).findViewById(R.id.recyclerview);
        layout(lines);
        assertEquals(3, lines.getAdapter().getItemCount());
        assertEquals("1 l mustard oil", text(row(lines, 1), R.id.grocery_name));
        // Deleting the middle line rewrites the stored list, joining the remaining lines with "#"
        // in the row's product name.
        row(lines, 1).findViewById(R.id.delete).performClick();
        assertEquals("2 kg sugar#6 eggs", column("25080", "_product_name"));
        assertTrue(row(cards, 0).findViewById(R.id.Orderbutton).isShown());

        row(cards, 0).findViewById(R.id.Orderbutton).performClick();
        CheckOutActivity checkout = next(grocery);
        // The checkout is told the card's kind and row id through intent extras.
        assertEquals("typing|25080", checkout.getIntent().getStringExtra("view_type") + "|" + checkout.getIntent().getStringExtra("_product_id"));
        RecyclerView shown = checkout.findViewById(R.id.recyclerview);
        layout(shown);
        assertEquals(2, shown.getAdapter().getItemCount());
        placeOrder(checkout);
        JSONObject chat = lastRow("chats");
        // The order is sent as a chat row holding the user id and the remaining lines bracketed
        // and comma-separated; the deleted line is not in it.
        assertEquals("7|[2 kg sugar,6 eggs]", chat.getString("user_id") + "|" + chat.getString("msg"));
        JSONObject order = lastRow("orders");
        // A typed-list order has type 2 and points at the chat row through chat_id.
        assertEquals("2|" + chat.getString("id"), order.getString("type") + "|" + order.getString("chat_id"));
    }

    @Test
    public void aPhotoOfAListIsUploadedAndOrdered() throws Exception {
        signInKnownUser();
        // Both permissions are granted up front, so the camera button starts the capture intent
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registering a handler makes the capture intent resolve, so the screen starts it and
        // creates the file for the shot.
        handles(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        ActivityController<GroceryActivity> screen = Robolectric.buildActivity(GroceryActivity.class).setup();
        GroceryActivity grocery = screen.get();
        grocery.findViewById(R.id.opencamera).performClick();
        // The first file in the pictures directory is given real JPEG bytes, so the later upload
        // has a non-empty image.
        jpeg(grocery.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0]); // the camera's shot
        // null result data is passed because the shot is read from the file the screen prepared,
        // not from the intent.
        RecyclerView cards = backFromMedia(screen, null);
        assertTrue(row(cards, 0).findViewById(R.id.card_image).isShown());
        row(cards, 0).findViewById(R.id.uploadButton).performClick();
        CheckOutActivity checkout = next(grocery);
        assertEquals("image", checkout.getIntent().getStringExtra("view_type"));
        assertTrue(checkout.findViewById(R.id.imagePreviewLayout).isShown());
        placeOrder(checkout);
        JSONObject chat = lastRow("chats");
        // The chat row stores the uploaded image under a .jpg name together with a positive size.
        assertTrue(chat.getString("image").endsWith(".jpg") && Integer.parseInt(chat.getString("image_size")) > 0);
        JSONObject order = lastRow("orders");
        // A photo order has type 3, again linked to its chat row.
        assertEquals("3|" + chat.getString("id"), order.getString("type") + "|" + order.getString("chat_id"));
    }

    @Test
    public void theCartListsItsRowsAndChangesBothTables() throws Exception {
        // Seeded totals: rice 2 × 120 = 240 and dal 95, so the cart shows 335.00, with the 30
        // delivery charge because 335 is below 500.
        inCart("1", "Basmati Rice", "120", "1kg", "1kg,5kg", 2);
        inCart("2", "Toor Dal", "95", "1kg", "1kg", 1);
        ShoppingCart cart = open(ShoppingCart.class);
        RecyclerView rows = cart.findViewById(R.id.recyclerview);
        layout(rows);
        assertEquals("2 Items", text(cart, R.id.cartitemCount));
        assertEquals("\u20b9 240.00|\u20b9 335.00", text(row(rows, 0), R.id.item_price) + "|" + text(cart, R.id.text_total_amount));
        assertTrue(texts(cart).contains("Delivery charge \u20b9 30"));

        // plus updates both tables: the cart row and the product row both end at quantity 3, and
        // the total becomes 360 + 95 = 455.
        clickIn(rows, 0, R.id.plus_button);
        assertEquals("120|1kg|3|360.0", cart("1"));
        assertEquals("3", column("1", "_product_quantity"));
        assertEquals("\u20b9 455.00", text(cart, R.id.text_total_amount));
        // the delivery charge line follows the total: gone from 500 on, back below it
        clickIn(rows, 0, R.id.plus_button);
        // A fourth rice makes 480 + 95 = 575; at 500 or more the delivery line is hidden.
        assertEquals("\u20b9 575.00", text(cart, R.id.text_total_amount));
        assertFalse(cart.findViewById(R.id.delivery_charge).isShown());
        // minus at quantity 1 removes dal's cart row and sets its product quantity to "0". The
        // total falls to 480, so the delivery line returns.
        clickIn(rows, 1, R.id.minus_button);
        assertNull(cart("2"));
        assertTrue(cart.findViewById(R.id.delivery_charge).isShown());
        assertEquals("0", column("2", "_product_quantity"));
        assertEquals("1 Items", text(cart, R.id.cartitemCount));
        clickIn(rows, 0, R.id.icon_delete);
        assertNull(cart("1"));
        // With the last row deleted, the empty layout replaces the bottom card, and its button
        // leads to the category screen.
        assertTrue(cart.findViewById(R.id.emptyLayout).isShown());
        assertFalse(cart.findViewById(R.id.bottomCard).isShown());
        cart.findViewById(R.id.empty_button).performClick();
        assertTrue(next(cart) instanceof GroceryCategoryActivity);
    }

    @Test
    public void twoRowsDeletedWithinASecondBothLeaveTheCart() throws Exception {
        inCart("1", "Basmati Rice", "120", "1kg", "1kg,5kg", 1);
        inCart("2", "Toor Dal", "95", "1kg", "1kg", 1);
        ShoppingCart cart = open(ShoppingCart.class);
        RecyclerView rows = cart.findViewById(R.id.recyclerview);
        layout(rows);
        row(rows, 0).findViewById(R.id.icon_delete).performClick();
        row(rows, 1).findViewById(R.id.icon_delete).performClick();
        // Both deletes are tapped back to back; the settle lasts just over a second so that both
        // delayed removals run before the checks.
        settle(1100);
        assertNull(cart("1"));
        assertNull(cart("2"));
        assertTrue(cart.findViewById(R.id.emptyLayout).isShown());
    }

    @Test
    public void aCartIsOrderedWithOneLinePerProduct() throws Exception {
        signInKnownUser();
        GroceryActivity grocery = open(GroceryActivity.class);
        // Sunflower Oil is product 3 and Toor Dal product 2; the oil is switched to its second
        // weight, 2L at 290, after being added.
        pick(grocery, "oil", "Sunflower Oil", 1);
        pick(grocery, "dal", "Toor Dal", 2);
        RecyclerView cards = grocery.findViewById(R.id.grocery_recyclerview);
        layout(cards);
        clickIn(cards, 0, R.id.addButton);
        ((Spinner) row(cards, 0).findViewById(R.id.quantity_spinner)).setSelection(1);
        settle(600);
        clickIn(cards, 1, R.id.addButton);
        clickIn(cards, 1, R.id.plus);
        grocery.findViewById(R.id.checkout).performClick();
        CheckOutActivity checkout = next(grocery);
        RecyclerView lines = checkout.findViewById(R.id.recyclerview);
        layout(lines);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("Toor Dal", text(row(lines, 1), R.id.product_name));
        assertEquals("Asha Patel|9876543210", text(checkout, R.id.user_name) + "|" + text(checkout, R.id.user_mobile));
        assertTrue(text(checkout, R.id.user_address).startsWith("12 Lake Road, Saheed Nagar"));
        // 290 + 2 × 95 = 480, which is below 500, so the checkout adds the 30 delivery charge.
        assertEquals("\u20b9 480.00|\u20b9 30", text(checkout, R.id.total_pricetext) + "|" + text(checkout, R.id.delivery_charge));

        int before = server.rows("order_details").size();
        ThankYouActivity thanks = placeOrder(checkout);
        String orderId = LocalStorage.getInstance().getString("androhub.app.order_id");
        assertTrue(text(thanks, R.id.textBookingId).endsWith(orderId));
        // A placed cart order empties tbl_shopping_cart and resets each product's stored quantity
        // to "0".
        assertEquals(0, table("tbl_shopping_cart").size());
        assertEquals("0", column("3", "_product_quantity"));
        JSONObject order = lastRow("orders");
        // A cart order has type 1 and records the delivery charge that was shown.
        assertEquals(orderId + "|1|30", order.getString("order_id") + "|" + order.getString("type") + "|" + order.getString("delivery_charge"));
        List<JSONObject> rows = server.rows("order_details");
        List<String> details = new ArrayList<>();
        // Only rows added after the count taken before the order are kept, so detail rows from
        // earlier tests are ignored.
        for (JSONObject d : rows.subList(before, rows.size())) {
            details.add(d.getString("order_id") + "|" + d.getString("product_id") + "|" + d.getString("product_name") + "|" + d.getString("price")
                    + "|" + d.getString("quantity") + "|" + d.getString("type"));
        }
        // each line carries its chosen weight, the type the order details look its taxes up by
        assertEquals(List.of(orderId + "|3|Sunflower Oil|290|1|2L", orderId + "|2|Toor Dal|95|2|1kg"), details);
    }

    @Test
    public void categoriesAndBannersOpenProductsThatFillTheCart() throws Exception {
        GroceryCategoryActivity shop = open(GroceryCategoryActivity.class);
        RecyclerView grid = shop.findViewById(R.id.recyclerview);
        ViewPager banners = shop.findViewById(R.id.viewpager);
        // Categories and banners load separately, so the wait covers both counts.
        waitFor(() -> grid.getAdapter().getItemCount() == 4 && banners.getAdapter().getCount() == 3);
        layout(grid);
        assertEquals("Dairy & Bakery", text(row(grid, 1), R.id.category_title));
        // Waiting just over ten seconds moves the banner pager on its own from page 0 to page 1.
        settle(10100);
        assertEquals(1, banners.getCurrentItem());

        tap(grid, 1);
        View dairy = ((SubCategoriesFragment) shown(shop)).getView();
        RecyclerView subs = dairy.findViewById(R.id.subCategoryRecyclerView);
        RecyclerView products = dairy.findViewById(R.id.productsRecyclerView);
        // Opening Dairy & Bakery loads two sub-categories and the category's three products.
        waitFor(() -> subs.getAdapter().getItemCount() == 2 && products.getAdapter().getItemCount() == 3);
        layout(subs);
        assertEquals("Bread & Eggs", text(row(subs, 1), R.id.sub_cat_name));
        tap(subs, 1);
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        // Tapping the second sub-category asks getProdcuByCat for category 2 and sub-category 5,
        // and the product list narrows to two.
        assertEquals("{category_id=2, sub_category_id=5}", server.lastParams("/admin/App/getProdcuByCat").toString());
        layout(products);
        assertEquals("Bread", text(row(products, 0), R.id.product_name));
        clickIn(products, 0, R.id.addButton);
        clickIn(products, 0, R.id.plus);
        // Bread has no weights, so its cart row carries an empty weight: "40||2|80.0".
        assertEquals("40||2|80.0", cart("5"));
        clickIn(products, 0, R.id.minus);
        clickIn(products, 0, R.id.minus);
        // Two minus taps from quantity 2 remove bread's cart row; a later add starts it again at
        // 1.
        assertNull(cart("5"));
        clickIn(products, 0, R.id.addButton);
        assertEquals("40||1|40.0", cart("5"));

        // Back leaves the sub-category page, and the category screen reloads its banners and grid.
        shop.onBackPressed();
        ViewPager again = shop.findViewById(R.id.viewpager);
        waitFor(() -> again.getAdapter().getCount() == 3 && ((RecyclerView) shop.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 4);
        layout(again);
        banner(again, "Free delivery");
        // The "Free delivery" banner opens no sub-category page, while "Staples week" opens one
        // with category "1" in its arguments.
        assertFalse(shown(shop) instanceof SubCategoriesFragment);
        banner(again, "Staples week");
        SubCategoriesFragment staplesPage = shown(shop);
        assertEquals("1", staplesPage.getArguments().getString("_id"));
        RecyclerView staples = staplesPage.getView().findViewById(R.id.productsRecyclerView);
        waitFor(() -> staples.getAdapter().getItemCount() == 3);
        layout(staples);
        ((Spinner) row(staples, 0).findViewById(R.id.quantity_spinner)).setSelection(1);
        settle(100);
        // Choosing 5kg for an item not yet in the cart adds it at quantity 1 with price 560, and
        // this row shows the price without decimals.
        assertEquals("560|5kg|1|560.0", cart("1"));
        assertEquals("\u20b9 560", text(row(staples, 0), R.id.product_price));

        // Category products keep their price lists in tbl_products and draw no card in the chat.
        assertEquals("40|45", column("5", "_product_price") + "|" + column("5", "original_price"));
        GroceryActivity grocery = open(GroceryActivity.class);
        RecyclerView cards = grocery.findViewById(R.id.grocery_recyclerview);
        layout(cards);
        assertFalse(row(cards, 0).findViewById(R.id.product_card).isShown());
        // The chat screen's count covers both cart items, bread and rice, although only one of
        // them came through the chat.
        assertEquals("2", text(grocery, R.id.txtCount));
    }

    @Test
    public void theChatRefusesEmptyLinesAndDuplicateCardsAndDropsEmptiedLists() throws Exception {
        GroceryActivity grocery = open(GroceryActivity.class);
        // An empty send is refused with a toast and stores nothing.
        grocery.findViewById(R.id.sendMessage).performClick();
        assertEquals("Field can't be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, table("tbl_products").size());
        pick(grocery, "dal", "Toor Dal", 1);
        // Picking Toor Dal a second time leaves the card count at 1, so duplicate cards are
        // refused.
        pick(grocery, "dal", "Toor Dal", 1);

        RecyclerView cards = send(grocery, "salt", "sugar");
        RecyclerView lines = row(cards, 1).findViewById(R.id.recyclerview);
        for (int i = 0; i < 2; i++) {
            // Each deletion rebinds the inner list, so it is laid out again before row 0 is read.
            layout(lines);
            row(lines, 0).findViewById(R.id.delete).performClick();
        }
        // Once both lines are deleted, the typed card's row is dropped from tbl_products, leaving
        // only the dal card's row, and the order button is hidden.
        assertEquals(1, table("tbl_products").size());
        assertFalse(row(cards, 1).findViewById(R.id.Orderbutton).isShown());
    }

    @Test
    public void aCartOf500OrMoreIsDeliveredFree() throws Exception {
        signInKnownUser();
        // One 5kg rice at 560 is already at 500 or more, so no delivery charge is shown or stored.
        inCart("1", "Basmati Rice", "560", "5kg", "1kg,5kg", 1);
        ShoppingCart cart = open(ShoppingCart.class);
        assertFalse(cart.findViewById(R.id.delivery_charge).isShown());
        cart.findViewById(R.id.check_out).performClick();
        CheckOutActivity checkout = next(cart);
        // Checking out from the cart passes view_type "product" to the checkout.
        assertEquals("product", checkout.getIntent().getStringExtra("view_type"));
        assertFalse(checkout.findViewById(R.id.delivery_layout).isShown());
        placeOrder(checkout);
        assertEquals("0", lastRow("orders").getString("delivery_charge"));
    }

    @Test
    public void aGalleryPickBecomesACardAndAFailedUploadSaysSo() throws Exception {
        signInKnownUser();
        ActivityController<GroceryActivity> screen = Robolectric.buildActivity(GroceryActivity.class).setup();
        GroceryActivity grocery = screen.get();
        grocery.findViewById(R.id.opencamera).performClick();
        // Without camera permission, the tap requests it; Robolectric records the request as a
        // started activity whose action ends with REQUEST_PERMISSIONS.
        assertTrue(shadowOf(grocery).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        grocery.onRequestPermissionsResult(GroceryActivity.RequestPermissionCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied camera permission is answered with an explanatory dialog.
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("This app required Camera Permission"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        handles(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        // Gallery.path is static because Robolectric creates the provider instance; the test
        // writes a real JPEG at that path.
        Gallery.path = new File(grocery.getFilesDir(), "list.jpg").getPath();
        jpeg(new File(Gallery.path));
        Robolectric.setupContentProvider(Gallery.class, "media");
        idle();
        grocery.findViewById(R.id.uploadimage).performClick();
        // The returned data URI goes through Gallery, whose DATA column supplies the file path.
        RecyclerView cards = backFromMedia(screen, new Intent().setData(Uri.parse("content://media/external/images/media/12")));
        assertTrue(row(cards, 0).findViewById(R.id.card_image).isShown());
        try (Cursor c = MyApp.getDatabase().get("tbl_products")) {
            assertTrue(c.moveToFirst());
            // The product row stores the resolved file path as its image, not the content URI.
            assertEquals(Gallery.path, c.getString(c.getColumnIndex("_product_image")));
        }

        // The order count is taken before the failed upload, so the final check proves that no
        // order was stored.
        int orders = server.rows("orders").size();
        withServerDown(() -> {
            row(cards, 0).findViewById(R.id.uploadButton).performClick();
            CheckOutActivity checkout = next(grocery);
            checkout.findViewById(R.id.place_order).performClick();
            waitFor(() -> "Upload Failed, Try after sometime".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(checkout).getNextStartedActivity());
        });
        assertEquals(orders, server.rows("orders").size());
    }

    @Test
    public void aCartLineLostOnTheWaySaysSoAndClosesTheDialog() throws Exception {
        signInKnownUser();
        GroceryActivity grocery = open(GroceryActivity.class);
        pick(grocery, "dal", "Toor Dal", 1); // Volley's queue starts here, at the server
        RecyclerView cards = grocery.findViewById(R.id.grocery_recyclerview);
        clickIn(cards, 0, R.id.addButton);
        withServerDown(() -> refused(grocery, grocery.findViewById(R.id.checkout), "Some error occured"));
        // The failed order keeps the cart line: dal at 95, 1kg, quantity 1.
        assertEquals("95|1kg|1|95.0", cart("2"));
    }

    @Test
    public void aCartLineOrATypedListTheServerRefusesSaysSoAndClosesTheDialog() throws Exception {
        signInKnownUser();
        GroceryActivity grocery = open(GroceryActivity.class);
        pick(grocery, "dal", "Toor Dal", 1);
        RecyclerView cards = grocery.findViewById(R.id.grocery_recyclerview);
        clickIn(cards, 0, R.id.addButton);
        withNotFound(() -> {
            refused(grocery, grocery.findViewById(R.id.checkout), "Some error occured");
            // Sending "salt" inside the block adds a typed card at position 1 next to the dal
            // card, and its order is refused the same way.
            send(grocery, "salt");
            refused(grocery, row(cards, 1).findViewById(R.id.Orderbutton), "Some Error Occured,Try again");
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a device does: a missing one gives no bitmap
    public void aPhotoTheServerRefusesOrThatIsGoneSaysSoAndClosesTheDialog() throws Exception {
        signInKnownUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        handles(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        ActivityController<GroceryActivity> screen = Robolectric.buildActivity(GroceryActivity.class).setup();
        GroceryActivity grocery = screen.get();
        grocery.findViewById(R.id.opencamera).performClick();
        File photo = grocery.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0];
        jpeg(photo);
        RecyclerView cards = backFromMedia(screen, null);
        withNotFound(() -> {
            refused(grocery, row(cards, 0).findViewById(R.id.uploadButton), "Upload Failed, Try after sometime");
            // With the photo file deleted, the second upload has no bitmap to send and ends in the
            // same toast.
            assertTrue(photo.delete());
            refused(grocery, row(cards, 0).findViewById(R.id.uploadButton), "Upload Failed, Try after sometime");
        });
    }

    @Test
    public void categoriesThatFailToLoadSaySoAndDropTheLoadingOverlay() throws Exception {
        withServerDown(() -> {
            GroceryCategoryActivity shop = open(GroceryCategoryActivity.class);
            waitFor(() -> "Some Error Occured,Try again".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the loading overlay is hidden and the content scroll view is
            // shown, so the screen is not left blocked.
            assertFalse(shop.findViewById(R.id.progressBarHolder).isShown());
            assertTrue(shop.findViewById(R.id.nestedScroll).isShown());
        });
    }

    @Test
    public void aProductRowShowsItsOwnWeightPriceAndCount() throws Exception {
        GroceryCategoryActivity shop = open(GroceryCategoryActivity.class);
        RecyclerView grid = shop.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        layout(grid);
        // Position 3 is the fruit category, whose products are the apple (cart id 9) and the
        // seeded banana.
        tap(grid, 3);
        View fruits = ((SubCategoriesFragment) shown(shop)).getView();
        RecyclerView products = fruits.findViewById(R.id.productsRecyclerView);
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        layout(products);
        // a second change of weight counts as the first did
        Spinner weights = row(products, 0).findViewById(R.id.quantity_spinner);
        weights.setSelection(1);
        settle(100);
        weights.setSelection(0);
        settle(100);
        // Switching to the second weight and back leaves the apple at 500g, price 90, quantity 1.
        assertEquals("90|500g|1|90.0", cart("9"));
        // after plus and minus the price follows the count left in the cart
        clickIn(products, 0, R.id.plus);
        clickIn(products, 0, R.id.minus);
        weights.setSelection(1);
        settle(100);
        // plus then minus returns the quantity to 1, so switching to 1kg prices the line as 1 ×
        // 180.
        assertEquals("180|1kg|1|180.0", cart("9"));
        assertEquals("\u20b9 180.00", text(row(products, 0), R.id.product_price));
        // loaded again, the row shows the chosen weight's price
        tap(fruits.findViewById(R.id.subCategoryRecyclerView), 0);
        waitFor(() -> !fruits.findViewById(R.id.progressBarHolder).isShown());
        layout(products);
        assertEquals("\u20b9 180", text(row(products, 0), R.id.product_price));

        // each row reused for the other product, as a scrolled list does: its count, its weights
        clickIn(products, 0, R.id.plus);
        View apple = row(products, 0), banana = row(products, 1);
        // rebind binds an existing row view to another position: the apple's row shown for the
        // banana must show the banana's count.
        assertEquals("1", text(rebind(products, apple, 1), R.id.txtCount));
        // The banana's row rebound to the apple must bring back the weight spinner that the banana
        // row had hidden.
        assertTrue(rebind(products, banana, 0).findViewById(R.id.quantity_spinner).isShown());
    }

    @Test
    public void chatAndCheckoutRowsReusedForAnotherKindShowOnlyTheirOwnParts() throws Exception {
        signInKnownUser();
        // Row 900 is an image card with empty name and prices, so it comes first in the chat list.
        insert("tbl_products", "_product_id", "900", "_product_name", "", "_product_image", "list.jpg", "_product_price", "",
                "original_price", "", "view_type", "image"); // as a photo of a list leaves it
        GroceryActivity grocery = open(GroceryActivity.class);
        pick(grocery, "milk", "Milk", 2);
        pick(grocery, "dal", "Toor Dal", 3);
        RecyclerView cards = send(grocery, "salt");
        // Cards are at position 0 (the image), 1 (milk), 2 (dal) and 3 (the typed "salt" list).
        View image = row(cards, 0), milk = row(cards, 1), typed = row(cards, 3);
        // Each rebind moves a row to a card of another kind; the row must hide the parts that only
        // its previous kind uses.
        assertFalse(rebind(cards, image, 3).findViewById(R.id.card_image).isShown());
        assertFalse(rebind(cards, typed, 0).findViewById(R.id.recyclerCard).isShown());
        rebind(cards, typed, 3);
        assertFalse(rebind(cards, typed, 2).findViewById(R.id.recyclerCard).isShown());
        assertTrue(rebind(cards, milk, 2).findViewById(R.id.quantity_spinner).isShown());

        // Bread, with no weight, comes first in the checkout, and rice with 1kg comes second.
        inCart("5", "Bread", "40", "", "", 1);
        inCart("1", "Basmati Rice", "120", "1kg", "1kg,5kg", 1);
        ShoppingCart cart = open(ShoppingCart.class);
        cart.findViewById(R.id.check_out).performClick();
        CheckOutActivity checkout = next(cart);
        RecyclerView lines = checkout.findViewById(R.id.recyclerview);
        layout(lines);
        View reused = rebind(lines, row(lines, 0), 1);
        // Bread's row reused for rice must show the weight view again.
        assertTrue(text(reused, R.id.product_weight), reused.findViewById(R.id.product_weight).isShown());
    }

    // ---- helpers ----

    /** Steps whose new clients reach the server under a path it has no route for: it answers {"msg":"not found"}. */
    private static void withNotFound(Steps steps) throws Exception {
        // The base address is read from a system property and restored in finally; only clients
        // created while the suffix is in place reach the unrouted path.
        String before = System.getProperty(MyApp.SERVER_PROPERTY);
        System.setProperty(MyApp.SERVER_PROPERTY, before + "gone/");
        try {
            steps.run();
        } finally {
            System.setProperty(MyApp.SERVER_PROPERTY, before);
        }
    }

    /** The button opens the checkout; placing the order ends in this toast, its dialog closed and no thank-you. */
    private static void refused(Activity from, View button, String toast) throws Exception {
        // Resetting first ensures that an older toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        button.performClick();
        CheckOutActivity checkout = next(from);
        checkout.findViewById(R.id.place_order).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // Both the progress dialog and the screen change are checked: the dialog is closed and no
        // thank-you screen was started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    /** The gallery's media store: the DATA column of a picked image. */
    public static class Gallery extends ContentProvider {
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns one row whose DATA column is the static path, whatever the URI or
         * selection.
         */
        @Override public Cursor query(Uri u, String[] c, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        /**
         * The remaining provider methods do nothing; only query is used by the gallery pick.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Types the query, waits for its suggestions and taps the one with this name. */
    private static void pick(GroceryActivity grocery, String query, String name, int cards) {
        type(grocery, R.id.edit_message, query);
        ListView list = grocery.findViewById(R.id.autocompleteList);
        // The wait requires both the suggestion card on screen and a non-empty adapter, because
        // the card can show before the server's answer arrives.
        waitFor(() -> grocery.findViewById(R.id.autoCompletecardView).isShown() && !list.getAdapter().isEmpty());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with getView and a null convertView, so names can be read whether
            // or not the ListView has laid out its children.
            View suggestion = list.getAdapter().getView(i, null, list);
            if (name.equals(text(suggestion, R.id.suggestion_name))) {
                list.performItemClick(suggestion, i, i);
                settle(100);
                // The card count after the tap is asserted, so a refused duplicate pick (same
                // name, same count) shows up right here.
                assertEquals(cards, ((RecyclerView) grocery.findViewById(R.id.grocery_recyclerview)).getAdapter().getItemCount());
                return;
            }
        }
        fail("no suggestion " + name);
    }

    /** Sends each line with the send button; returns the laid-out cards. */
    private static RecyclerView send(GroceryActivity grocery, String... lines) {
        for (String line : lines) {
            type(grocery, R.id.edit_message, line);
            grocery.findViewById(R.id.sendMessage).performClick();
            // The settle after each line lets that line be stored before the next is typed.
            settle(600);
        }
        RecyclerView cards = grocery.findViewById(R.id.grocery_recyclerview);
        layout(cards);
        return cards;
    }

    /** A product in the cart, as a card's add and plus leave both tables. */
    private static void inCart(String id, String name, String price, String weight, String types, int quantity) {
        String n = String.valueOf(quantity);
        insert("tbl_products", "_product_id", id, "_product_name", name, "_product_image", id + ".png", "_product_price", price,
                "product_quantity_type", types, "original_price", price, "view_type", "product", "_product_quantity", n, "product_weight", weight);
        // The cart total is quantity × price as a double, so 2 and "120" give "240.0", the form
        // that cart() reads back.
        insert("tbl_shopping_cart", "_product_id", id, "_product_name", name, "_product_price", price, "original_price", price,
                "_product_total_amount", String.valueOf(quantity * Double.parseDouble(price)), "product_quantity_type", types,
                "_product_quantity", n, "product_weight", weight);
    }

    /** price|weight|quantity|total of the product's cart row, or null. */
    private static String cart(String id) {
        try (Cursor c = MyApp.getDatabase().getItemById("tbl_shopping_cart", "_product_id", id)) {
            // getDouble renders totals like 240.0, and an empty weight gives "40||2|80.0"; with no
            // cart row the result is null.
            return !c.moveToFirst() ? null : c.getString(c.getColumnIndex("_product_price")) + "|" + c.getString(c.getColumnIndex("product_weight"))
                    + "|" + c.getString(c.getColumnIndex("_product_quantity")) + "|" + c.getDouble(c.getColumnIndex("_product_total_amount"));
        }
    }

    private static String column(String id, String column) {
        try (Cursor c = MyApp.getDatabase().getItemById("tbl_products", "_product_id", id)) {
            // null when tbl_products has no row for the id, as after a card is deleted.
            return c.moveToFirst() ? c.getString(c.getColumnIndex(column)) : null;
        }
    }

    private static void jpeg(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            // A real 40×60 JPEG at quality 90 makes the upload send a non-empty image.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * The way back from the camera or the gallery that the screen started, as on a device: the screen
     * pauses while it shows, gets its result, then resumes. The photo shows as one card.
     */
    private static RecyclerView backFromMedia(ActivityController<GroceryActivity> screen, Intent data) {
        // The intent the screen last started (camera or gallery) is the one the result answers.
        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        // The result is delivered between pause and resume, in the order a device would use while
        // the media app was on top.
        screen.pause();
        shadowOf(screen.get()).receiveResult(started, Activity.RESULT_OK, data);
        screen.resume();
        settle(1200);
        RecyclerView cards = screen.get().findViewById(R.id.grocery_recyclerview);
        layout(cards);
        // A single photo card must result, so a duplicate or a lost card fails here.
        assertEquals(1, cards.getAdapter().getItemCount());
        return cards;
    }

    /** An app on the device answers this intent (a camera, a gallery). */
    private static void handles(Intent intent) {
        // A ResolveInfo registered for the intent makes the package manager report an app for it,
        // so the screen starts the intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.media";
        info.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static void banner(ViewPager banners, String title) {
        // Only the pager's attached children are searched, so the banner must be on a page that is
        // already laid out; every child with the title is clicked.
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (title.equals(text(banners.getChildAt(i), R.id.banner_title))) banners.getChildAt(i).performClick();
        }
        settle(100);
    }

    /** Clicks the view in the row and lets the screen's delayed updates run. */
    private static void clickIn(RecyclerView list, int position, int id) {
        // The first layout makes row() find the child; the later settle runs the screen's delayed
        // updates of up to about a second, and the final layout shows the rebound rows.
        layout(list);
        row(list, position).findViewById(id).performClick();
        settle(1100);
        layout(list);
    }

    private static boolean click(View view, String label) {
        // contentEquals compares the label with the TextView's CharSequence; if performClick
        // returns false, the search goes on to later children.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), label)) return true;
        }
        return false;
    }
}
