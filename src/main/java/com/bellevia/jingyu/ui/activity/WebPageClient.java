package com.bellevia.jingyu.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only http(s) links load in the WebView; other schemes are dropped.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !url.startsWith("http:") && !url.startsWith("https:");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The loading page set in loadPage gives way to the content.
        activity.loadDataLayout.setStatus(11);
    }
}
