/*
 * Sets up the app's shared objects. onCreate records the static instance and creates the
 * LocalStorage singleton, the Database and the light typeface, which other code reads through the
 * static getters and fields. The Volley queue and the OkHttp client are built lazily on first use.
 * Each reads the server property only then and, when it is set, sends every URL through toServer.
 */
package com.weldera.app.weldera.Application;

import android.app.Application;
import android.graphics.Typeface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.app.weldera.database.Database;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Holds the app-wide singletons: the Volley queue, the OkHttp client, the database and the fonts.
 * When the system property weldera.server is set (e.g. "http://127.0.0.1:8080/"), every request
 * sent through the queue or the client goes to that base, keeping the URL's path and query.
 */
public class MyApp extends Application {

    public static final String TAG = MyApp.class.getSimpleName();
    public static final String SERVER_PROPERTY = "weldera.server";

    private static MyApp mInstance;
    private static Database database;
    private RequestQueue mRequestQueue;
    private OkHttpClient okHttpClient;

    public static class MyFonts {
        public static Typeface TextFontLight;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        LocalStorage.getInstance(this);
        database = new Database(this);
        MyFonts.TextFontLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public static synchronized MyApp getInstance() {
        return mInstance;
    }

    public static Database getDatabase() {
        return database;
    }

    /**
     * The queue is built on the first call and cached, so the server property is read only at that
     * moment. Setting the property later does not redirect this queue.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            final String server = System.getProperty(SERVER_PROPERTY);
            if (server == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            } else {
                // HurlStack passes each request URL through the rewriter before connecting, so
                // every request added by addToRequestQueue goes to the server base.
                mRequestQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
                    @Override
                    public String rewriteUrl(String originalUrl) {
                        return toServer(server, originalUrl);
                    }
                }));
            }
        }
        return mRequestQueue;
    }

    /**
     * cancelPendingRequests matches on this tag. The one-argument overload uses TAG, so cancelling
     * TAG stops every request queued through that overload.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Before any request is queued no queue exists, so there is nothing to cancel, and calling
        // getRequestQueue here would create a queue just to empty it.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            final String server = System.getProperty(SERVER_PROPERTY);
            if (server == null) {
                okHttpClient = new OkHttpClient();
            } else {
                okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        okhttp3.Request request = chain.request();
                        // newBuilder keeps the method, headers and body; only the URL is replaced
                        // with toServer's result.
                        return chain.proceed(request.newBuilder()
                                .url(toServer(server, request.url().toString())).build());
                    }
                }).build();
            }
        }
        return okHttpClient;
    }

    /**
     * Maps a URL to base + its path (without the leading "/") + "?" + its query, if any, e.g.
     * "https://shop.example/admin/App/getMedia" to "http://127.0.0.1:8080/admin/App/getMedia".
     */
    static String toServer(String base, String url) {
        URL u;
        try {
            // A string that URL cannot parse is returned as is, so that request goes to its own
            // address.
            u = new URL(url);
        } catch (MalformedURLException e) {
            return url;
        }
        String path = u.getPath().startsWith("/") ? u.getPath().substring(1) : u.getPath();
        return base + path + (u.getQuery() != null ? "?" + u.getQuery() : "");
    }
}
