/*
 * Chrome client for the news detail WebView. It only hands progress changes to WebChromeClient's
 * default handling and does not use the activity it holds.
 */
package com.bellevia.jingyu.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsWebChromeClient extends WebChromeClient {
    final NewsDetailActivity activity;

    NewsWebChromeClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
