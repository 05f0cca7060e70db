/*
 * A storage contract keyed by table name: insert rows, update or delete a row by id, clear a
 * table, and read rows back as Cursors.
 */
package com.weldera.app.weldera.Presenter.Database;

import android.content.ContentValues;
import android.database.Cursor;

public interface Queries {

    void insert(String tableName, ContentValues value);
    Cursor get(String  tableName);
    Cursor getItemById(String tableName, String idColumn, String id);
    void update(String tableName, String id, ContentValues value);
    void delete(String tableName, String id);
    void deleteAll(String tableName);
}
