/*
 * Exercises WebViewActivity through its WebView shadow. The test loads server pages and hands in
 * titles, history and hit results by hand. It checks the title bar, link handling, back and close,
 * the JavaScript logout bridge, and saving a long-pressed picture. The share test reuses page().
 */
package com.bellevia.jingyu.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.JingYuJSObject;
import com.bellevia.jingyu.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: title, back and close, saving a long-pressed picture, the page's logout bridge. */
public class WebViewActivityTest extends AppHarness {

    static Intent page(String name, String title) {
        // Builds the intent for a page under the server's /webapp/page/ path; a null title lets
        // the page supply one.
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", SERVER.getUrl() + "/webapp/page/" + name).putExtra("title", title);
    }

    /** Robolectric's WebView hands long presses to no one: call its listener as the WebView would. */
    static void longPress(WebView view) {
        shadowOf(view).getOnLongClickListener().onLongClick(view);
    }

    @Test
    public void titleBackCloseAndLogoutBridge() {
        login();
        // Opened with no title, so the title bar follows the title the page reports.
        ActivityController<WebViewActivity> controller = launch(WebViewActivity.class, page("wallet", null));
        WebViewActivity web = controller.get();
        ShadowWebView shadow = shadowOf(web.webView);
        assertEquals(SERVER.getUrl() + "/webapp/page/wallet", shadow.getLastLoadedUrl());
        shadow.getWebChromeClient().onReceivedTitle(web.webView, "我的钱包");
        assertEquals("我的钱包", web.titleView.getText().toString());
        // Pausing and resuming the activity must be passed on to the WebView.
        controller.pause().resume();
        assertTrue(shadow.wasOnPauseCalled() && shadow.wasOnResumeCalled());

        // no http parts in a page; another site's link opens in the browser, away from the bridge
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());
        // Links on the app's server stay in the WebView, where the bridge works. Any other site,
        // even over plain http, goes to a started activity carrying its URL.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web.webView, SERVER.getUrl() + "/webapp/page/faq"));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web.webView, "http://other.example/page"));
        assertEquals("http://other.example/page", shadowOf(web).getNextStartedActivity().getDataString());

        // a link followed inside the page: back returns to the page, then closes the screen
        shadow.pushEntryToHistory(SERVER.getUrl() + "/webapp/page/wallet");
        shadow.pushEntryToHistory(SERVER.getUrl() + "/webapp/page/faq");
        // With two history entries, the first back press goes back in the page and keeps the
        // screen; the second press finishes it.
        web.findViewById(R.id.btn_back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.btn_back).performClick();
        assertTrue(web.isFinishing());

        // the title handed in by the opener stays; close leaves even when the page can go back
        WebViewActivity about = start(WebViewActivity.class, page("faq", "关于我们"));
        // The page's own title arrives after the opener's and is ignored.
        shadowOf(about.webView).getWebChromeClient().onReceivedTitle(about.webView, "常见问题");
        assertEquals("关于我们", about.titleView.getText().toString());
        // Close ignores the page history that back would follow.
        shadowOf(about.webView).setCanGoBack(true);
        about.findViewById(R.id.btn_close).performClick();
        assertTrue(about.isFinishing());

        // the page's logout bridge signs the user out for good and opens the main screen
        WebViewActivity wallet = start(WebViewActivity.class, page("wallet", null));
        ((JingYuJSObject) shadowOf(wallet.webView).getJavascriptInterface("jingyu")).logout();
        assertNull(App.getInstance().getLoginUser());
        Intent main = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("action_logout", false));
        assertTrue(wallet.isFinishing());
        // Reloading the user as a new start would finds none, so the sign-out reached storage as
        // well as memory.
        App.getInstance().restoreUser();
        assertNull("the next start restores no user", App.getInstance().getLoginUser());
    }

    @Test
    public void longPressedPictureIsSavedToTheAlbum() {
        // Granting the write permission up front lets the save reach the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity web = start(WebViewActivity.class, page("invite", null));
        String picture = SERVER.getUrl() + "/img/page-invite.png";

        // a long press on text asks nothing
        shadowOf(web.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        longPress(web.webView);
        assertNull(ShadowDialog.getLatestDialog());

        // An image hit carries the picture URL that the confirm dialog then saves.
        shadowOf(web.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, picture));
        longPress(web.webView);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(findText(ask.getWindow().getDecorView(), "保存图片到本地？"));
        findText(ask.getWindow().getDecorView(), "确认").performClick();
        assertFalse(ask.isShowing());
        // the server's picture lands in the album (Robolectric's ImageDecoder reads no file, so the gallery
        // entry after it fails here and no toast is asserted)
        waitFor("the picture saved", () -> ShadowToast.getTextOfLatestToast() != null);
        // The album holds exactly one file, decoded back to the server picture's 320 px width.
        File[] saved = CommonUtils.getAlbumDir().listFiles();
        assertEquals(1, saved.length);
        assertEquals(320, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
    }
}
