/*
 * Loads the fixed page Apis.about_us into a WebView for the "About us" screen. onViewCreated binds
 * the views, turns on image loading and JavaScript, and installs MyBrowser before calling loadUrl.
 * MyBrowser is a shared client that takes the page view and a progress view. On every navigation
 * it swaps between them: page hidden and progress shown when loading starts, the reverse when it
 * finishes.
 */
package com.weldera.app.weldera.UI.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.R;

/**
 * The "About us" drawer page: Apis.about_us in a WebView, with the progress holder shown while a
 * page loads. Links open in the same WebView.
 */
public class AboutusFragment extends Fragment {

    @BindView(R.id.webView)
    WebView myWebView;
    @BindView(R.id.progressBarHolder)
    FrameLayout progressBarHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_web_view, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Binding happens here because the fields can only be found once onCreateView has returned
        // the inflated layout.
        ButterKnife.bind(this, v);
        myWebView.getSettings().setLoadsImagesAutomatically(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The client is installed before loadUrl, so even the first load fires onPageStarted and
        // shows the progress holder.
        myWebView.setWebViewClient(new MyBrowser(myWebView, progressBarHolder));
        myWebView.loadUrl(Apis.about_us);
    }

    /**
     * Keeps links in the WebView and shows the progress holder in place of the page while one
     * loads; ContactsFragment uses it too.
     */
    static class MyBrowser extends WebViewClient {
        /**
         * The view to hide while loading and the view to show in its place; MyBrowser works on any
         * two views the caller passes in.
         */
        private final View page;
        private final View progress;

        MyBrowser(View page, View progress) {
            this.page = page;
            this.progress = progress;
        }

        /**
         * This older String-based overload is the one called on platform versions that predate the
         * WebResourceRequest variant below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true after loading the URL ourselves means the WebView does not also
            // handle the link, so it never goes to an outside browser.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // This runs for every navigation, including link clicks, so the page is hidden again
            // each time a new one starts loading.
            page.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progress.setVisibility(View.GONE);
            page.setVisibility(View.VISIBLE);
        }
    }
}
