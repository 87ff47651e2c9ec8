package com.bellevia.jingyu.ui.activity;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ganxin.library.LoadDataLayout;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.utils.CommonUtils;

class NewsWebViewClient extends WebViewClient {
    final NewsDetailActivity activity;

    NewsWebViewClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true for other schemes means the WebView neither loads them nor hands them
     * elsewhere. Pages of other hosts than the API's open in the browser.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 非 http(s) 链接不交给 WebView 加载
        return !url.startsWith("http:") && !url.startsWith("https:")
                || CommonUtils.openInBrowserIfForeign(activity, url, Uri.parse(ApiClient.BASE_URL).getHost());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 默认实现会取消加载
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        activity.loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }
}
