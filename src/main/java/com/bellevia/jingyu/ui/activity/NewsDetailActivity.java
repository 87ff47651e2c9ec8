/*
 * Shows one article in a WebView and lists related news below it. The News extra supplies the
 * article id, which together with the logged-in user's token, or an empty token, builds the page
 * URL. The page gets a "jingyu" JavaScript bridge, and the presenter loads the related list. A
 * read award is requested only when the user is logged in, scrolledToEnd and countdownFinished are
 * both set, and no request is pending or done. Because requestReadIfVisible checks every condition
 * each time, whichever condition arrives last triggers the request. readRequesting and readDone
 * keep the check to one successful call, while a failure allows a retry.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ganxin.library.LoadDataLayout;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.adapter.NewsListAdapter;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.JingYuJSObject;
import com.bellevia.jingyu.entity.News;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.presenter.NewsDetailPresenter;
import com.bellevia.jingyu.mvp.view.NewsListView;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.CheckReadResponse;
import com.bellevia.jingyu.ui.BaseActivity;
import com.bellevia.jingyu.utils.CommonUtils;
import com.bellevia.jingyu.utils.UserStorage;
import com.bellevia.jingyu.widget.dialog.ReadSuccessDialog;
import com.bellevia.jingyu.widget.itemdecoration.NormalDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情
 */

public class NewsDetailActivity extends BaseActivity implements NewsListView {

    LoadDataLayout loadDataLayout;
    private NestedScrollView scrollView;
    private View bottomLayout;
    private WebView webView;
    private RecyclerView recyclerView;
    private NewsListAdapter relatedAdapter;

    private News news;
    private JingYuJSObject jsObject;
    private String pageUrl;
    /**
     * Package-private, unlike the flags beside it, so other classes in this package can set it
     * before calling requestReadIfVisible.
     */
    boolean scrolledToEnd;
    boolean readMonitored;
    private boolean countdownFinished;
    /**
     * Set while a read check is in flight and cleared by showCheckReadFailed so a later trigger
     * can retry; readDone blocks any further check after success.
     */
    private boolean readRequesting;
    private boolean readDone;
    List<News> relatedNews = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createNewsDetailPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is blanked, stripped of history, detached from its parent and destroyed
        // before super.onDestroy, then nulled so later calls skip this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    protected NewsDetailPresenter createNewsDetailPresenter() {
        return new NewsDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        loadDataLayout = findViewById(R.id.loadDataLayout);
        scrollView = findViewById(R.id.scrollView);
        bottomLayout = findViewById(R.id.layout_bottom);
        webView = findViewById(R.id.webView);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a News extra the activity finishes, and neither the bridge nor the page nor the
        // list is set up.
        if (parseIntentNews()) {
            initJsBridge();
            initRelatedList();
        }
    }

    final void requestReadIfVisible() {
        // If the user scrolls to the end before the countdown finishes, nothing is sent; once
        // onReadCountdownFinished sets countdownFinished and calls this, the request goes out.
        if (CommonUtils.isLoggedIn() && !readDone && !readRequesting && scrolledToEnd
                && countdownFinished) {
            readRequesting = true;
            ((NewsDetailPresenter) presenter).checkRead(news.getAid());
        }
    }

    private boolean parseIntentNews() {
        Intent intent = getIntent();
        news = intent.getParcelableExtra(News.TAG);

        if (news == null) {
            finish();
            return false;
        }
        pageUrl = buildPageUrl(news.getAid());
        ((NewsDetailPresenter) presenter).loadNewsList(news.getAid());
        return true;
    }

    private String buildPageUrl(String aid) {
        User user = App.getInstance().getLoginUser();
        // A logged-out user gets an empty token in the URL.
        String token = user != null ? user.getToken() : "";
        return ApiClient.getInstance().buildArticleUrl(aid, token);
    }

    private void initRelatedList() {
        relatedAdapter = new NewsListAdapter(this, relatedNews);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new NormalDividerDecoration(this));
        // Nested scrolling is turned off so the list moves with the outer NestedScrollView instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(relatedAdapter);

        relatedAdapter.setOnItemClickListener(new NewsItemClickListener(this));
        // This runs after initJsBridge, which onCreate calls first, so jsObject already exists
        // when loadPage registers it with the WebView.
        loadPage();
    }

    void openRelatedNews(News news, int position) {
        // Only an id not yet in history is recorded. The stored history is replaced with the list
        // returned by UserStorage, and that row is redrawn; this method does no navigation itself.
        if (CommonUtils.isNotInHistory(news.getAid())) {
            App.getInstance().setReadHistory(UserStorage.addReadHistory(this, news.getAid()));
            relatedAdapter.refreshItem(position);
        }
    }

    private void loadPage() {
        configWebSettings();
        setWebClients();
        // JavaScript in the page reaches jsObject under the name "jingyu".
        webView.addJavascriptInterface(jsObject, "jingyu");
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        webView.loadUrl(pageUrl);
    }

    private void initJsBridge() {
        jsObject = new JingYuJSObject();
        jsObject.setCallback(new NewsDetailJsCallback(this));
        scrollView.setOnScrollChangeListener(new NewsScrollChangeListener(this));
    }

    @Override
    public void showReadStatus(CheckReadResponse.Data data) {
        readDone = true;
        // A zero award still sets readDone but skips the user-info broadcast and the award dialog.
        if (data.getReadAward() != 0) {
            getLocalBroadcastManager().sendBroadcast(new Intent("action_update_user_info"));
            ReadSuccessDialog.newInstance(data.getReadAward()).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void showCheckReadFailed() {
        readRequesting = false;
    }

    @Override
    public void showNews(List<News> data) {
        bottomLayout.setVisibility(View.VISIBLE);
        // Results are appended, so repeated calls add to the rows already listed.
        relatedNews.addAll(data);
        relatedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReadCountdownFinished() {
        countdownFinished = true;
        requestReadIfVisible();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void configWebSettings() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSaveFormData(true);
        // Letting JavaScript open windows is enabled only above HONEYCOMB_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        }
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        // Cached content is used when present, and the network is used otherwise.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the page may not load mixed content.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private void setWebClients() {
        webView.setWebChromeClient(new NewsWebChromeClient(this));
        webView.setWebViewClient(new NewsWebViewClient(this));
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when there is nothing
        // left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
