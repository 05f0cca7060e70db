/*
 * Keeps the app's local SQLite store: onCreate builds the locations, shopping cart, products and
 * services tables, and onUpgrade drops all four and rebuilds them. The generic helpers from
 * Queries read, insert, update and delete rows for any table the caller names. In tbl_products,
 * one row per _product_id holds several names joined by '#': insertOrUpdate appends a name and
 * deleteAnItem removes one, deleting the row once none remain. TotalAmount sums the cart's line
 * totals.
 */
package com.weldera.app.weldera.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Presenter.Database.Queries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Owns db_weldera. Every update and delete helper below matches rows on _product_id, so it only
 * works on tables that have that column.
 */
public class Database extends SQLiteOpenHelper implements Queries {


    public Database(Context context) {
        super(context, Params.DB_NAME, null, Params.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE tbl_locations" + "(_id INTEGER PRIMARY KEY, _location_id TEXT, _location_name TEXT ,status TEXT)");

        // Each cart row stores its own line total in _product_total_amount as REAL; TotalAmount
        // adds up only this column, not price times quantity.
        db.execSQL("CREATE TABLE tbl_shopping_cart" + "(_id INTEGER PRIMARY KEY, _product_id TEXT, original_price TEXT, _product_name TEXT, _product_image TEXT, _product_price INTEGER, _product_quantity INTEGER, product_quantity_type TEXT, product_weight TEXT, added_to_cart INTEGER, _product_total_amount REAL)");

        db.execSQL("CREATE TABLE tbl_products" + "(_id INTEGER PRIMARY KEY, _product_name TEXT, _product_id TEXT, _product_price INTEGER, _product_image TEXT, original_price TEXT, view_type TEXT, added_to_cart INTEGER, _product_quantity INTEGER, product_quantity_type TEXT, product_weight TEXT, _product_total_amount REAL)");

        // The services table's schema comes from Params rather than being written here.
        db.execSQL(Params.CREATE_SERVICES_TABLE);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every table, so all stored locations, cart lines, products and
        // services are lost before onCreate rebuilds empty tables.
        db.execSQL("DROP TABLE IF EXISTS tbl_locations");
        db.execSQL("DROP TABLE IF EXISTS tbl_shopping_cart");
        db.execSQL("DROP TABLE IF EXISTS tbl_products");
        db.execSQL("DROP TABLE IF EXISTS tbl_services");

        onCreate(db);

    }

    @Override
    public void insert(String tableName, ContentValues values) {

        this.getWritableDatabase().insert(tableName, null, values);
    }

    /**
     * Adds name to the '#'-joined list for productId, or creates the row. For example, an existing
     * "Rice" plus name "Oil" becomes "Rice#Oil". The same name passed twice is appended twice.
     * Columns other than id, name and view_type are left alone on update and stay null on insert.
     */
    public void insertOrUpdate(String productId, String name, String viewType) {

        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = getItemById("tbl_products", "_product_id", productId);

        // The lookup cursor decides between updating the existing row and inserting a new one.
        if (cursor.getCount() > 0) {

            if (cursor.moveToFirst()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_product_id", productId);
                contentValues.put("_product_name", cursor.getString(cursor.getColumnIndex("_product_name")) + "#" + name);
                contentValues.put("view_type", viewType);
                String selection = "_product_id = ?";
                String[] selectionArgs = {productId};
                db.update("tbl_products", contentValues, selection, selectionArgs);
            }

        } else {
            //insert if there is no data
            ContentValues contentValues = new ContentValues();
            contentValues.put("_product_id", productId);
            contentValues.put("_product_name", name);
            contentValues.put("view_type", viewType);
            db.insert("tbl_products", null, contentValues);
        }
        // Closed on both branches; the cursor from getItemById is owned by this method.
        cursor.close();
    }


    @Override
    public Cursor get(String tableName) {

        // Table and column names cannot be bound as ? parameters, so they are joined into the SQL
        // text; only id values are bound.
        String query = "SELECT * FROM " + tableName;

        return this.getWritableDatabase().rawQuery(query, null);
    }

    @Override
    public Cursor getItemById(String tableName, String column, String id) {

        String query = "SELECT * FROM " + tableName + " WHERE " + column + "=?";

        return this.getWritableDatabase().rawQuery(query, new String[]{String.valueOf(id)});
    }


    @Override
    public void deleteAll(String tableName) {

        this.getWritableDatabase().delete(tableName, null, null);
    }

    /**
     * Removes one name from the '#'-joined list of productId's row. List.remove drops only the
     * first match, so "A#B#A" minus "A" gives "B#A". A name that is not in the list leaves the
     * text unchanged, though the row is still rewritten.
     */
    public void deleteAnItem(String productName, String productId) {

        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = getItemById("tbl_products", "_product_id", productId);

        // On a fresh cursor moveToNext lands on the first row, so only the first row with this id
        // is handled, and nothing happens if there is none.
        if (cursor.moveToNext()) {
            List<String> names = new ArrayList<>(Arrays.asList(cursor.getString(cursor.getColumnIndex("_product_name")).split("#")));
            names.remove(productName);

            String join = TextUtils.join("#", names);

            // Removing the only name, e.g. "A" minus "A", joins to "", so the row itself is
            // deleted instead of being kept with an empty name.
            if (join.isEmpty()) {
                delete("tbl_products", productId);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_product_id", productId);
                contentValues.put("_product_name", join);

                String selection = "_product_id = ?";
                String[] selectionArgs = {productId};

                db.update("tbl_products", contentValues, selection, selectionArgs);

            }


        }
        cursor.close();
    }

    public double TotalAmount() {

        // An aggregate query with no GROUP BY returns exactly one row, even on an empty cart, so
        // moveToFirst below has a row to read.
        String query = "SELECT SUM(_product_total_amount) FROM tbl_shopping_cart";
        Cursor cursor = this.getWritableDatabase().rawQuery(query, null);

        cursor.moveToFirst();

        double total = cursor.getDouble(0);
        cursor.close();

        return total;

    }

    @Override
    public void update(String tableName, String productId, ContentValues values) {

        // Every row in tableName whose _product_id matches is updated, not just the first one.
        this.getWritableDatabase().update(tableName, values, "_product_id=?", new String[]{productId});

    }

    @Override
    public void delete(String tableName, String id) {

        // The id argument is matched against _product_id, not the _id primary key.
        this.getWritableDatabase().delete(tableName, "_product_id=?", new String[]{id});
    }
}
