package com.bellevia.jingyu.ui.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {
    final NewsDetailActivity activity;

    NewsWebViewClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true for other schemes means the WebView neither loads them nor hands them
     * elsewhere.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 非 http(s) 链接不交给 WebView 加载
        return !url.startsWith("http:") && !url.startsWith("https:");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 默认实现会取消加载
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // This is the same status 11 that HomeFragment and MineFragment set after their data
        // arrives.
        activity.loadDataLayout.setStatus(11);
    }
}
