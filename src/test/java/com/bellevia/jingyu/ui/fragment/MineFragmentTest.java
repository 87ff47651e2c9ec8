/*
 * Exercises the Mine tab of MainActivity against the test server. openMine logs in, switches to
 * the tab and waits for the profile; fragmentView finds the MineFragment's view in the activity's
 * support fragment manager. tap climbs from a view to the nearest ancestor with a click listener,
 * clicks it and returns the next started activity. Tests compare that activity with the expected
 * WebViewActivity page, title and server path. The avatar test stubs the permission result, the
 * gallery result and a content resolver cursor, so the whole pick-and-show path runs without a
 * device.
 */
package com.bellevia.jingyu.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.ui.activity.MainActivity;
import com.bellevia.jingyu.ui.activity.MessageActivity;
import com.bellevia.jingyu.ui.activity.SettingsActivity;
import com.bellevia.jingyu.ui.activity.WebViewActivity;
import com.bellevia.jingyu.utils.UserStorage;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: profile, its pages, invite shares, the avatar from the gallery. */
public class MineFragmentTest extends AppHarness {

    /**
     * Set by openMine or by a test itself; fragmentView and tap read it, so they must only run
     * after one of these.
     */
    private MainActivity main;

    private View openMine() {
        login();
        main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_mine).performClick();
        // Read after the tab click so the fragment is already added; the wait below polls because
        // the profile comes from a request.
        View mine = fragmentView();
        waitFor("the profile", () -> findText(mine, "常见问题") != null);
        return mine;
    }

    private View fragmentView() {
        View v = null;
        // Keeps the view of the last MineFragment found, and returns null when the tab's fragment
        // has not been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            v = f instanceof MineFragment ? f.getView() : v;
        }
        return v;
    }

    /** Taps the view, or the row around it that takes the tap. */
    private Intent tap(View view) {
        // Labels inside a row usually have no listener of their own, so the walk stops at the
        // first ancestor that takes the click, such as the row around 我的钱包.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(50);
        // Null when the click started no activity, which the share assertions rely on.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertPage(Intent page, String title, String path) {
        // Every in-app page opens WebViewActivity with a title extra and a url made of the test
        // server's base url plus the path.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        assertEquals(SERVER.getUrl() + path, page.getStringExtra("url"));
    }

    @Test
    public void failedProfileShowsTheErrorPageAndRetries() {
        login();
        main = start(MainActivity.class, new Intent());
        // Only the home request sent while the tab opens is dropped, so the error page shows and
        // the retry below reaches the server normally.
        dropRequest("/api/v1/home", () -> {
            main.findViewById(R.id.tab_mine).performClick();
            run(50);
        });
        View v = fragmentView();
        waitFor("the error page", () -> findText(v, "加载失败") != null);
        findText(v, "点击重试").performClick();
        waitFor("the profile", () -> findText(v, "常见问题") != null);
    }

    @Test
    public void showsProfileOpensPagesAndShares() {
        View v = openMine();
        String uid = App.getInstance().getLoginUser().getId();
        assertEquals("200", ((TextView) v.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals("0.20", ((TextView) v.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("每邀请一位好友得1000金币", ((TextView) v.findViewById(R.id.tv_invite_menu_detail)).getText().toString());
        assertNotNull(findText(v, "金币可兑换现金"));

        assertPage(tap(findText(v, "我的钱包")), "我的钱包", "/webapp/page/wallet");
        assertPage(tap(findText(v, "联系客服")), "联系客服", "/webapp/page/contact");
        assertPage(tap(v.findViewById(R.id.layout_invite_item)), "邀请好友", "/webapp/page/invite");
        // The banner opens the same invite page as the row above but carries no title extra.
        assertPage(tap(v.findViewById(R.id.img_banner)), null, "/webapp/page/invite");
        // The face-to-face page puts the logged-in user's id in the uid query parameter.
        assertPage(tap(v.findViewById(R.id.btn_face_to_face)), "邀请好友", "/webapp/page/qr?uid=" + uid);
        assertEquals(MessageActivity.class.getName(), tap(v.findViewById(R.id.btn_message)).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), tap(v.findViewById(R.id.btn_settings)).getComponent().getClassName());

        // no WeChat app: the SDK refuses quietly; no QQ app: the share fails with a toast
        assertNull(tap(v.findViewById(R.id.btn_wx_friend)));
        assertNull(tap(v.findViewById(R.id.btn_wx_moment)));
        // Null here means neither WeChat button showed a toast, so the toast read after the QQ tap
        // is the only one.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(tap(v.findViewById(R.id.btn_qq)));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picksAvatarWithStoragePermission() throws IOException {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        // Denied first so the avatar click goes through the permission request, whose denied
        // result the test then delivers by hand.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
        View v = openMine();
        v.findViewById(R.id.img_avatar).performClick();
        main.getFragmentManager().findFragmentByTag("RxPermissions")
                .onRequestPermissionsResult(42, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有读取相册权限", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // Clears any start-for-result left by the first tap, so the read below returns only the
        // pick started by the second tap.
        shadowOf(main).getNextStartedActivityForResult();
        v.findViewById(R.id.img_avatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A request started from a support fragment carries the fragment's index in the upper 16
        // bits of the code, so only the lower 16 bits are compared with 3.
        assertEquals(3, pick.requestCode & 0xffff);

        File picture = new File(main.getCacheDir(), "me.png");
        // A real PNG on disk gives Glide an image to decode at the path the cursor returns.
        ImageIO.write(new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB), "png", picture);
        Uri picked = Uri.parse("content://gallery/images/7");
        // The stub cursor answers every column with the file path, so whatever column the app
        // looks up for the picked URI, it gets the PNG above.
        shadowOf(main.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return picture.getPath();
            }

            @Override
            public void close() {
            }
        });
        // Delivers the pick as a successful result carrying the content URI the cursor is
        // registered for.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked path is stored in UserStorage as well as being shown.
        assertEquals(picture.getPath(), UserStorage.getAvatar(main));
        ImageView avatar = v.findViewById(R.id.img_avatar);
        waitFor("the picked avatar", () -> avatar.getDrawable() instanceof TransitionDrawable);
        // Glide fades from the placeholder to the picture: 240x160 read at half size for the
        // 64 px view, then cut to a circle of its short side
        Drawable shown = ((TransitionDrawable) avatar.getDrawable()).getDrawable(1).getCurrent();
        Bitmap circle = ((GlideBitmapDrawable) shown).getBitmap();
        // Equal sides of 80 show the bitmap was cropped square, not just scaled.
        assertEquals(80, circle.getWidth());
        assertEquals(80, circle.getHeight());
    }
}
