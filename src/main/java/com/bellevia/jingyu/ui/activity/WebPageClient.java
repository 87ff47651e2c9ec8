/*
 * Steers page loading in WebViewActivity's WebView. Link navigations are filtered by scheme and
 * host, and when a page finishes, the activity's loading layout is switched to success. It reads
 * the activity's url and loadDataLayout fields directly.
 */
package com.bellevia.jingyu.ui.activity;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ganxin.library.LoadDataLayout;
import com.bellevia.jingyu.utils.CommonUtils;

class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only http(s) links load in the WebView; other schemes are dropped. Pages of other hosts than
     * the opened page's open in the browser.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels the load in this view. A non-http(s) URL short-circuits to true;
        // for other URLs the helper's result decides, and false lets the WebView load it.
        return !url.startsWith("http:") && !url.startsWith("https:")
                || CommonUtils.openInBrowserIfForeign(activity, url, Uri.parse(activity.url).getHost());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The loading page set in loadPage gives way to the content.
        activity.loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }
}
