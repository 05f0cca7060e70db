/*
 * Checks how the shopping list row keyed by a product id stores typed lines. Each insert adds its
 * text to the row's _product_name, joined by '#'. Each delete takes away one matching line and
 * leaves a text with no match alone.
 */
package com.weldera.app.weldera.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.weldera.app.weldera.Application.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the typed shopping list row that the grocery jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Reads _product_name of the first tbl_products row whose _product_id is id, or null when no
     * row matches; the cursor is closed on return.
     */
    private String names(Database db, String id) {
        try (Cursor c = db.getItemById("tbl_products", "_product_id", id)) {
            return c.moveToFirst() ? c.getString(c.getColumnIndex("_product_name")) : null;
        }
    }

    @Test
    public void typedLinesJoinInOneRowAndLeaveOneByOne() {
        Database db = MyApp.getDatabase();
        db.insertOrUpdate("25081", "Rice 1kg", "typing");
        db.insertOrUpdate("25081", "Milk", "typing");
        db.insertOrUpdate("25081", "Rice 1kg", "typing");
        // A repeated line is appended again rather than merged, so the same text can sit in the
        // row twice.
        assertEquals("Rice 1kg#Milk#Rice 1kg", names(db, "25081"));

        // Only the first "Rice 1kg" goes, leaving the later copy in place.
        db.deleteAnItem("Rice 1kg", "25081");
        assertEquals("Milk#Rice 1kg", names(db, "25081"));
        // A name that is not in the row changes nothing.
        db.deleteAnItem("Bread", "25081");
        assertEquals("Milk#Rice 1kg", names(db, "25081"));
    }
}
