/*
 * Contracts for the splash flow: dbQuery is the database side that SplashImpl clears, fills row by
 * row and then signals, and fetchlocation starts the location download.
 */
package com.weldera.app.weldera.Presenter.Splash;

import android.content.ContentValues;
import android.content.Context;

public interface SplashPresenter {
    interface dbQuery{
        void insertintoDb(String table_name, ContentValues contentValues);
        void delete();
        void onSuccess();

    }

    interface fetchlocation{
        void fetchallLocation(String url, Context context, int requestType);
    }
}
