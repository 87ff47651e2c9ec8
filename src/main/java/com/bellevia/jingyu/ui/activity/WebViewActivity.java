/*
 * Hosts a web page given by the "url" extra, with an optional "title" extra, and bridges it to
 * sharing and image saving. onCreate reads the extras, creates the WeChat and QQ API objects,
 * wires the long-press, JavaScript and title-bar listeners, then configures and loads the WebView.
 * Long-pressed images go through confirmSaveImage and saveImage. Share requests from the page go
 * through showShareDialog and share, and both image saving and sharing may pass through a storage
 * permission request before WebPresenter is called. tipDialog is the single slot for whichever tip
 * is showing, and hideLoading dismisses it.
 */
package com.bellevia.jingyu.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.entity.JingYuJSObject;
import com.bellevia.jingyu.entity.ShareEntity;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.presenter.WebPresenter;
import com.bellevia.jingyu.mvp.view.PageStateView;
import com.bellevia.jingyu.ui.BaseActivity;
import com.bellevia.jingyu.utils.CommonUtils;
import com.bellevia.jingyu.utils.Constants;

public class WebViewActivity extends BaseActivity implements PageStateView {

    WebView webView;
    LoadDataLayout loadDataLayout;
    TextView titleView;

    /**
     * Required: without it parseIntent finishes the activity and no setup runs.
     */
    String url;
    private JingYuJSObject jsObject;
    /**
     * Optional; when it is set, TitleChromeClient leaves the title bar alone.
     */
    String title;

    /**
     * tencent and wxApi are set in initShareSdk and read later by SharePermissionTask as well as
     * by share.
     */
    Tencent tencent;
    IWXAPI wxApi;
    /**
     * Shared by showLoading, onShareFailed and hideLoading; each show replaces the reference, and
     * hideLoading dismisses only the latest one.
     */
    private QMUITipDialog tipDialog;

    /**
     * One listener serves both the presenter's share calls and the QQ results forwarded from
     * onActivityResult.
     */
    IUiListener shareListener = new ShareUiListener(this);

    @Override
    protected BasePresenter createPresenter() {
        return createWebPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the Tencent SDK under the fixed request code
        // 10103, whatever requestCode arrived, so QQ share outcomes reach shareListener.
        Tencent.onActivityResultData(10103, resultCode, data, shareListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the WebView along with the activity stops page activity while the screen is
        // hidden; onResume restarts it.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loads an empty page and clears history first, so the page stops before the view is
            // torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The view is detached from its parent before destroy, and the field is then nulled so
            // later callbacks see no WebView.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    protected WebPresenter createWebPresenter() {
        return new WebPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        loadDataLayout = findViewById(R.id.loadDataLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A false result means finish() has already been called, so no SDK, listener or page setup
        // happens.
        if (parseIntent()) {
            initPermissionHelper();
            initShareSdk();
            // setupListeners must run before loadPage because it creates jsObject; reversed, a
            // null object would be registered with the WebView.
            setupListeners();
            loadPage();
        }
    }

    private void initShareSdk() {
        wxApi = WXAPIFactory.createWXAPI(this, Constants.getWxAppId());
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    private boolean parseIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");

        // A missing or empty "url" extra ends the activity here.
        if (TextUtils.isEmpty(url)) {
            finish();
            return false;
        } else {
            if (!TextUtils.isEmpty(title)) {
                // An explicit title is shown right away, and onReceivedTitle then leaves it in
                // place.
                titleView.setText(title);
            }

            return true;
        }
    }

    private void loadPage() {
        configureWebSettings();
        setWebClients();
        // Page scripts reach jsObject under the global name "jingyu"; it is registered before
        // loadUrl so the first page can use it.
        webView.addJavascriptInterface(jsObject, "jingyu");
        // The layout is put into its loading state before the request starts.
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        webView.loadUrl(url);
    }

    private void setupListeners() {
        webView.setOnLongClickListener(new ImageLongClickListener(this));

        jsObject = new JingYuJSObject();
        jsObject.setCallback(new WebJsCallback(this));

        findViewById(R.id.btn_back).setOnClickListener(new WebBackClickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new WebCloseClickListener(this));
    }

    void confirmSaveImage(String url) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("保存图片到本地？")
                .addAction("取消", new CancelSaveListener(this))
                .addAction("确认", new ConfirmSaveListener(this, url))
                .show();
    }

    final void saveImage(String imageUrl) {
        // An empty or null URL is ignored silently, and no permission is requested.
        if (!TextUtils.isEmpty(imageUrl)) {
            String desc = "没有存储权限";
            // The save itself runs in SaveImagePermissionTask.onGranted after storage access is
            // granted.
            requestPermissions(new SaveImagePermissionTask(this, imageUrl), desc, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    void showShareDialog(ShareEntity entity) {
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(this);
        // Each status flag equal to 1 adds one item, tagged 1 to 4; e.g. wx=1 and qq=1 with the
        // others 0 give two items tagged 1 and 3.
        ShareEntity.Status status = entity.getStatus();

        if (status.getWx() == 1) {
            builder.addItem(R.drawable.icon_share_wechat, "分享到微信", Integer.valueOf(1), 0);
        }
        if (status.getWzone() == 1) {
            builder.addItem(R.drawable.icon_share_friend_circle, "分享到朋友圈", Integer.valueOf(2), 0);
        }
        if (status.getQq() == 1) {
            builder.addItem(R.drawable.icon_share_qq, "分享到 QQ", Integer.valueOf(3), 0);
        }
        if (status.getQzone() == 1) {
            builder.addItem(R.drawable.icon_share_qzone, "分享到空间", Integer.valueOf(4), 0);
        }

        // The listener keeps the same entity, so the chosen tag and this entity reach share
        // together.
        builder.setOnSheetItemClickListener(new ShareItemClickListener(this, entity)).build().show();
    }

    void share(int shareType, ShareEntity entity) {
        // QQ 分享图片必须保存到本地
        if ((shareType == 3 || shareType == 4)
                && entity.getShareWay() == 1) {
            String desc = "图片必须保存到本地才可以分享到 QQ";
            // The share waits for storage permission and runs in SharePermissionTask; every other
            // type and share way shares at once.
            requestPermissions(new SharePermissionTask(this, shareType, entity), desc, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            ((WebPresenter) presenter).share(this, wxApi, tencent, shareType, entity, shareListener);
        }
    }

    @Override
    public void showLoading() {
        // A new dialog is built on each call and replaces any earlier reference in tipDialog.
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍候...")
                .create();
        tipDialog.show();
    }

    @Override
    public void hideLoading() {
        // tipDialog is null until a tip has been shown once, so the guard makes an early call a
        // no-op.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onShareSuccess() {

    }

    @Override
    public void onShareFailed() {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord("分享失败")
                .create();
        tipDialog.show();

        // After 1500 ms, hideLoading dismisses this failure tip, because tipDialog now points to
        // it; titleView only supplies the handler for the delay.
        titleView.postDelayed(new HideLoadingTask(this), 1500);
    }

    @Override
    public void onPictureSaved() {
        CommonUtils.showToast(this, "保存成功");
    }

    @Override
    public void onPictureSaveFailed() {
        CommonUtils.showToast(this, "保存失败");
    }

    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to call jsObject.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);

        // Opening windows from script is enabled only on API levels above HONEYCOMB_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
        }

        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Pages are always fetched fresh and never served from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer, http resources inside an https page are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private void setWebClients() {
        webView.setWebChromeClient(new TitleChromeClient(this));
        webView.setWebViewClient(new WebPageClient(this));
    }

    @Override
    public void onBackPressed() {
        // System Back walks the page history first and leaves the activity only when there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
