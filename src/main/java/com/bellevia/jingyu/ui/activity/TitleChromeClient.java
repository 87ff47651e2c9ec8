/*
 * Chrome client that fills the title bar from the page's own title, and only when no "title" extra
 * was given. A title set in parseIntent therefore always wins over page titles, including those of
 * later pages.
 */
package com.bellevia.jingyu.ui.activity;

import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    TitleChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Alerts keep the default WebChromeClient behaviour.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(activity.title)) {
            activity.titleView.setText(title);
        }
    }
}
