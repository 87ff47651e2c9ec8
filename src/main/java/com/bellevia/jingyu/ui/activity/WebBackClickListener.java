/*
 * Back button in the title bar: it steps back through the WebView's history while any remains, and
 * closes the activity only from the first page, the same as onBackPressed.
 */
package com.bellevia.jingyu.ui.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.closeActivity();
        }
    }
}
