/*
 * Tests the share bridge on the invite page. The page's own share data is read from the served
 * HTML, changed per case and passed to jingyu.share, and then a channel is tapped in the sheet
 * that opens. WeChat requests are recorded through a proxy around the activity's API object. QQ
 * and Qzone shares show up as started activities once a QQ package is registered. Picture shares
 * (shareWay 1) load the picture first and fail with a tip when it cannot be loaded or saved.
 */
package com.bellevia.jingyu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.entity.JingYuJSObject;
import com.bellevia.jingyu.utils.CommonUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing through the web page's share bridge: a page or a picture to WeChat session / timeline, QQ and Qzone. */
public class WebViewShareTest extends AppHarness {

    /**
     * Each request passed to sendReq, and at the same index the value the real API returned for
     * it.
     */
    private final List<BaseReq> sent = new ArrayList<>();
    private final List<Object> answers = new ArrayList<>();
    private WebViewActivity web;
    private String shareData;

    /** The invite page, with the real WeChat API watched as it takes each request. */
    private void open() throws Exception {
        String html = new String(new URL(SERVER.getUrl() + "/webapp/page/invite").openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Cuts the JSON literal out of the page script: 16 is the length of "var shareData = ", so
        // the cut starts just after it and ends before ";</script>".
        shareData = html.substring(html.indexOf("var shareData = ") + 16, html.indexOf(";</script>"));
        web = start(WebViewActivity.class, WebViewActivityTest.page("invite", null));
        IWXAPI real = web.wxApi;
        // The proxy forwards every call unchanged and records only sendReq, so the activity
        // behaves as before while the test sees each request.
        web.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            Object answer = m.invoke(real, a);
            if (m.getName().equals("sendReq")) {
                sent.add((BaseReq) a[0]);
                answers.add(answer);
            }
            return answer;
        });
    }

    private void installQQ() throws Exception {
        // Registers a launcher activity under the QQ package so that package queries find QQ
        // installed.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        ShadowPackageManager pm = shadowOf(web.getPackageManager());
        pm.addActivityIfNotPresent(qq);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(qq, launcher);
    }

    /** The page calls jingyu.share(json) and the user taps a channel of the sheet. */
    private void share(String json, String channel) {
        ((JingYuJSObject) shadowOf(web.webView).getJavascriptInterface("jingyu")).share(json);
        // The channel label sits in a clickable row, so its parent takes the click; choosing a
        // channel closes the sheet.
        run(20);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((View) findText(sheet.getWindow().getDecorView(), channel).getParent()).performClick();
        assertFalse(sheet.isShowing());
    }

    private Intent toQQ(String action) {
        Intent[] next = new Intent[1];
        // Waits for a queued activity start, then takes it off the queue so the next call sees
        // only later starts; the one-slot array lets the lambda hand the intent out.
        waitFor("a request to QQ", () -> (next[0] = shadowOf(web).peekNextStartedActivity()) != null);
        shadowOf(web).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", next[0].getComponent().getPackageName());
        assertEquals(action, next[0].getStringExtra("action"));
        return next[0];
    }

    @Test
    public void pageShareOffersOnlyTheAllowedChannels() throws Exception {
        open();
        String landing = SERVER.getUrl() + "/webapp/page/invite-landing";
        // Setting wzone and qzone to 0 hides the timeline and Qzone rows, while QQ stays.
        share(shareData.replace("\"wzone\":1", "\"wzone\":0").replace("\"qzone\":1", "\"qzone\":0"), "分享到微信");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNull(findText(sheet, "分享到朋友圈"));
        assertNull(findText(sheet, "分享到空间"));
        assertNotNull(findText(sheet, "分享到 QQ"));

        // Even without WeChat, a page share to the session scene is built and passed on, with the
        // landing URL and the page title.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(landing, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("鲸鱼阅读：看新闻领金币", req.message.title);
        assertEquals("no WeChat here: the SDK refuses", false, answers.get(0));

        share(shareData, "分享到 QQ");
        // QQ is not registered yet, so this share ends in the failure toast.
        waitFor("QQ reports it is missing", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        installQQ();
        share(shareData, "分享到空间");
        Intent qzone = toQQ("shareToQzone");
        assertEquals(landing, qzone.getStringExtra("targetUrl"));
        assertEquals(SERVER.getUrl() + "/img/share-icon.png", qzone.getStringArrayListExtra("imageUrl").get(0));
        shadowOf(web).receiveResult(qzone, Activity.RESULT_OK, new Intent());
        assertEquals("QQ's answer reaches the user", "分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureShareLoadsThePictureFirst() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        installQQ();
        String picture = shareData.replace("\"shareWay\":0", "\"shareWay\":1");

        share(picture, "分享到朋友圈");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(findText(tip.getWindow().getDecorView(), "请稍候..."));
        // A wait tip shows while the picture loads; the timeline request then carries image bytes,
        // and the tip is closed.
        waitFor("the picture sent to WeChat", () -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        assertFalse(tip.isShowing());

        share(picture, "分享到 QQ");
        // QQ gets the picture as a local file, and Qzone gets it through publishToQzone with a
        // local path; both files must hold data.
        String local = toQQ("shareToQQ").getStringExtra("imageLocalUrl");
        assertTrue(new File(local).length() > 0);

        share(picture, "分享到空间");
        assertTrue(new File(toQQ("publishToQzone").getStringArrayListExtra("imageUrl").get(0)).length() > 0);

        // a picture that cannot be saved is not shared
        File folder = CommonUtils.getShareImageDir(web);
        for (File saved : folder.listFiles()) {
            saved.delete();
        }
        // A plain file in place of the share-image folder makes saving the picture fail.
        assertTrue(folder.delete() && folder.createNewFile());
        share(picture, "分享到 QQ");
        run(300);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享失败"));
        assertNull(shadowOf(web).getNextStartedActivity());

        // a picture share without a picture fails with a tip that goes away by itself
        share(picture.replaceAll("\"picUrl\":\"[^\"]*\",", ""), "分享到微信");
        Dialog failed = ShadowDialog.getLatestDialog();
        assertNotNull(findText(failed.getWindow().getDecorView(), "分享失败"));
        assertTrue(failed.isShowing());
        // 1600 ms lets the failure tip close by itself; the single recorded request shows that
        // neither failure reached WeChat.
        run(1600);
        assertFalse(failed.isShowing());
        assertEquals(1, sent.size());
    }
}
