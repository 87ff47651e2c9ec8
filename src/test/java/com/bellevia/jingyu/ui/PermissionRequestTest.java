/*
 * Covers a permission refused in an activity and a permission granted in a fragment. A long press
 * on an image in WebViewActivity, confirmed in its dialog, asks to write storage; when refused,
 * the message toast appears. The avatar on MainActivity's Mine tab asks to read storage; when
 * granted, a pick intent is started. answer plays the system's part by returning, for the pending
 * request, the result extras the framework reads.
 */
package com.bellevia.jingyu.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.ui.activity.MainActivity;
import com.bellevia.jingyu.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A permission is asked for, the action runs when it is granted, the message shows when it is refused. */
public class PermissionRequestTest extends AppHarness {

    /** The system's permission dialog answers the request the activity started, as the framework delivers it. */
    private static void answer(Activity activity, String permission, int result) {
        // The permission request is taken from the activities started for result, which consumes
        // it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded before the result is delivered, so a later permission check
            // agrees with it. A denial leaves the permission ungranted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        // These are the extras the framework reads when it routes the result to
        // onRequestPermissionsResult.
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // Passing back the original request intent lets the shadow match it to its request code.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        run(20);
    }

    @Test
    public void refusedInAnActivityGrantedInAFragment() {
        // activity: saving a picture of a web page needs storage; refused, the message shows
        WebViewActivity web = start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", SERVER.getUrl() + "/webapp/page/invite"));
        WebView page = web.findViewById(R.id.webView);
        // A hit-test result of image type makes the long-press handler treat the press as being on
        // a picture.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                SERVER.getUrl() + "/img/page-invite.png"));
        // The listener is called directly, because no real touch occurs.
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        Dialog ask = ShadowDialog.getLatestDialog();
        findText(ask.getWindow().getDecorView(), "确认").performClick();
        answer(web, Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
        assertEquals("没有存储权限", ShadowToast.getTextOfLatestToast());

        // fragment: the avatar of Mine opens the gallery once reading storage is granted
        login();
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tab_mine).performClick();
        // Lets the Mine fragment attach before its avatar is clicked.
        run(50);
        main.findViewById(R.id.img_avatar).performClick();
        answer(main, Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        // nextStarted waits for the intent the granted action starts.
        assertEquals(Intent.ACTION_PICK, nextStarted(main).getAction());
    }
}
