/*
 * Follows the update path on a plain main-screen start. The version answer produces the update
 * dialog, its download button starts DownloadService, and the service queues one download manager
 * request. The app's completion handling then launches the installer for the file. The test plays
 * the download manager's part itself.
 */
package com.bellevia.jingyu.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.utils.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The version check at start offers the update, downloads the APK and installs it when done. */
public class UpdateTest extends AppHarness {

    @Test
    public void offersDownloadsAndInstallsTheUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertNotNull(findText(content, "检测到新版本"));
        // the server's notes; the default network here is mobile data, not wifi
        assertNotNull(findText(content, "1. 新增阅读奖励排行\n2. 修复已知问题 (当前非 wifi 环境)"));
        findText(content, "下载").performClick();
        assertFalse(dialog.isShowing());

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the test builds the service from that
        // intent and delivers one start command.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The service hands exactly one request to the system download manager, for the APK URL
        // the server advertised.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        String apkUrl = SERVER.getUrl() + "/download/jingyu-1.1.0.apk";
        assertEquals(apkUrl, request.getUri().toString());

        // the download manager fetches the package to the requested place
        File apk = new File(request.getDestination().getPath());
        try (InputStream in = new URL(apkUrl).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Sent first to show that the install waits for the download-complete action and not for
        // any broadcast.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(50);
        assertNull("no install on other broadcasts", shadowOf(main).getNextStartedActivity());
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The installer intent views the downloaded file, with the package-archive type, at the
        // download's destination path.
        Intent install = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }
}
