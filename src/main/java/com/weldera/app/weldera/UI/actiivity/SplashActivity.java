package com.weldera.app.weldera.UI.actiivity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Presenter.Splash.SplashImpl;
import com.weldera.app.weldera.Presenter.Splash.SplashPresenter;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.app.weldera.firebase.FCMRegistrationIntentService;

/**
 * Launcher. Without a connection it hands over to NoConnectionActivity. Otherwise it registers for
 * push, refreshes tbl_locations from the server and then routes: to login when not signed in, to
 * home when a location is saved, else to the location chooser.
 */
public class SplashActivity extends BaseActivity implements SplashPresenter.dbQuery {

    @BindView(R.id.upImage)
    ImageView upImage;
    @BindView(R.id.downImage)
    ImageView downImage;
    @BindView(R.id.splashlogo)
    ImageView splashlogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        if (!isConnected()) {
            startActivity(new Intent(SplashActivity.this, NoConnectionActivity.class));
            finish();
            return;
        }

        // Mints the push token and stores it as "androhub.app.fcm_token" for HomeActivity.
        startService(new Intent(this, FCMRegistrationIntentService.class));

        // A failed request is dropped by SplashImpl, so the screen stays here.
        new SplashImpl(this).fetchallLocation(Apis.getLocation, this, Request.Method.GET);
    }

    boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void insertintoDb(String table_name, ContentValues contentValues) {
        MyApp.getDatabase().insert(table_name, contentValues);
    }

    @Override
    public void delete() {
        // Database.delete matches on _product_id, which tbl_locations has not.
        MyApp.getDatabase().deleteAll("tbl_locations");
    }

    @Override
    public void onSuccess() {
        // Same tests as LoginActivity's skip: signed in, then a saved location id.
        if (!LocalStorage.getInstance(this).getBoolean("andrphub.user.login")) {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        } else if (LocalStorage.getInstance().getString("androhub.app.location") != null && !LocalStorage.getInstance().getString("androhub.app.location").equals("")) {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, LocationChooserActivity.class));
        }
        finish();
    }
}
