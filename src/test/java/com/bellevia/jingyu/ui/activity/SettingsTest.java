/*
 * Walks the settings rows in order for one logged-in user: the cache size and clearing on a
 * freshly seeded Glide disk cache, and the update check leading to the download service. It then
 * covers the about page and logout, which must clear the user locally and end the token on the
 * server.
 */
package com.bellevia.jingyu.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.utils.DownloadService;
import com.bellevia.jingyu.utils.UserStorage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cache size and clearing, update check, about page, logout and the version name. */
public class SettingsTest extends AppHarness {

    private static void tap(View root, String text) {
        // A label is often plain text inside a clickable row, so the click goes to the parent when
        // the label has no listener of its own.
        View row = findText(root, text);
        (row.hasOnClickListeners() ? row : (View) row.getParent()).performClick();
        run(50);
    }

    @Test
    public void clearsCacheChecksUpdateOpensAboutAndLogsOut() throws Exception {
        String token = login();
        // Glide and its disk cache are singletons that outlive a test, holding an earlier test's folder
        for (Field f : new Field[]{Glide.class.getDeclaredField("glide"), DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
            f.setAccessible(true);
            // With both statics nulled, the next Glide use builds them again on this test's cache
            // folder.
            f.set(null, null);
        }
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        File picture = new File(cache, "picture.0");
        cache.mkdirs();
        // 3072 bytes is 3072 / 1024 = 3.00 KB, the size the screen must show.
        Files.write(picture.toPath(), new byte[3072]);
        SettingsActivity activity = start(SettingsActivity.class, null);
        View screen = activity.getWindow().getDecorView();
        assertNotNull(findText(screen, "3.00KB"));
        assertNotNull(findText(screen, "v1.0.0"));

        tap(screen, "清除缓存");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(findText(tip.getWindow().getDecorView(), "正在清理..."));
        waitFor("the cache cleared", () -> !picture.exists());
        // Gives the cleaning tip time to close once the files are gone.
        run(1500);
        assertFalse(tip.isShowing());
        assertNull(findText(screen, "3.00KB"));

        tap(screen, "检查更新");
        // The update dialog is told apart from the earlier cleaning tip by identity.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != tip);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "检测到新版本"));
        tap(dialog, "下载");
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(SERVER.getUrl() + "/download/jingyu-1.1.0.apk", service.getStringExtra("apkUrl"));

        tap(screen, "关于我们");
        Intent about = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));

        tap(screen, "退出登录");
        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("action_logout", false));
        assertTrue(activity.isFinishing());
        assertNull(App.getInstance().getLoginUser());
        assertEquals("", UserStorage.getUser(activity).getToken());
        // The old token sent to the server must now come back with errno 201.
        assertEquals("signed out on the server", 201,
                ApiClient.getInstance().getMessageList(token, "1").blockingFirst().getErrno());
    }
}
