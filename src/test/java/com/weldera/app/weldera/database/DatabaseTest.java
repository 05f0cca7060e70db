package com.weldera.app.weldera.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import com.weldera.app.weldera.Application.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the typed shopping list row and the cart total that the grocery jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private String names(Database db, String id) {
        Cursor c = db.getItemById("tbl_products", "_product_id", id);
        String name = c.moveToFirst() ? c.getString(c.getColumnIndex("_product_name")) : null;
        c.close();
        return name;
    }

    @Test
    public void typedLinesJoinInOneRowAndLeaveOneByOne() {
        Database db = MyApp.getDatabase();
        db.insertOrUpdate("25081", "Rice 1kg", "typing");
        db.insertOrUpdate("25081", "Milk", "typing");
        db.insertOrUpdate("25081", "Rice 1kg", "typing");
        assertEquals("Rice 1kg#Milk#Rice 1kg", names(db, "25081"));

        db.deleteAnItem("Rice 1kg", "25081");
        assertEquals("Milk#Rice 1kg", names(db, "25081"));
        db.deleteAnItem("Bread", "25081");
        assertEquals("Milk#Rice 1kg", names(db, "25081"));
        db.deleteAnItem("Milk", "25081");
        db.deleteAnItem("Rice 1kg", "25081");
        assertEquals(0, db.getItemById("tbl_products", "_product_id", "25081").getCount());
    }

    @Test
    public void cartTotalSumsRowsAndIsZeroWhenEmpty() {
        Database db = MyApp.getDatabase();
        assertEquals(0.0, db.TotalAmount(), 0.001);
        ContentValues v = new ContentValues();
        v.put("_product_id", "1");
        v.put("_product_total_amount", 240.0);
        db.insert("tbl_shopping_cart", v);
        v.put("_product_id", "4");
        v.put("_product_total_amount", 52.5);
        db.insert("tbl_shopping_cart", v);
        assertEquals(292.5, db.TotalAmount(), 0.001);
        db.delete("tbl_shopping_cart", "1");
        assertEquals(52.5, db.TotalAmount(), 0.001);
    }
}
