/*
 * Shows one web page in a WebView under a title, both taken from the intent extras "title" and
 * "url". onCreate binds the views and, only when extras exist, sets the title and calls
 * loadWebview, which configures the WebView, installs MyBrowser and starts loading. MyBrowser
 * keeps every followed link inside this WebView and swaps the page for a progress holder from each
 * page start until its finish. The toolbar home button closes the activity.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldera.app.weldera.R;

public class WebViewActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView myWebView;
    Bundle bundle;
    @BindView(R.id.progressBarHolder)
    FrameLayout progressBarHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        ButterKnife.bind(this);
        bundle = getIntent().getExtras();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Without extras nothing is loaded and the action bar keeps its default title.
        if (bundle != null) {
            String title = bundle.getString("title");
            String webUrl = bundle.getString("url");
            getSupportActionBar().setTitle(title);
            loadWebview(webUrl);
        }



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    public void loadWebview(String url) {
        // Settings and the client are applied before loadUrl, so the first page already loads with
        // them.
        myWebView.getSettings().setLoadsImagesAutomatically(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        myWebView.setWebViewClient(new MyBrowser());
        myWebView.loadUrl(url);

    }


    /**
     * Each page load hides the WebView and shows the progress holder at onPageStarted, then
     * reverses that at onPageFinished; a link or redirect repeats the pair.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads load the link in this same view and return true, so no link leaves
            // for another app; the String form serves older API levels and the request form newer
            // ones.
            view.loadUrl(url);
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
            myWebView.setVisibility(View.GONE);
            progressBarHolder.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBarHolder.setVisibility(View.GONE);
            myWebView.setVisibility(View.VISIBLE);
        }
    }
}
