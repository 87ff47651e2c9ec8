// Stand-in for the Tencent QQ SDK's Tencent: hands share requests to the QQ app, or reports that it is missing.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        // The context goes unused here; the library sets itself up with it.
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send(activity, "shareToQQ", params, REQUEST_QQ_SHARE, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, "shareToQzone", params, REQUEST_QZONE_SHARE, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, "publishToQzone", params, REQUEST_QZONE_SHARE, listener);
    }

    /**
     * Hands the QQ app's answer to a share request on to the listener: done when it went through,
     * cancelled otherwise. Returns false for a request that was not a share.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        // Any result but RESULT_OK counts as a cancel here; the library reads the returned data
        // and can report an error too.
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data == null ? null : data.getExtras());
        } else {
            listener.onCancel();
        }
        return true;
    }

    private void send(Activity activity, String action, Bundle params, int requestCode, IUiListener listener) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
        if (intent == null) {
            listener.onError(new UiError(-1, "QQ is not installed"));
            return;
        }
        // The launch intent starts a new task, which would answer at once; the share answers here.
        intent.setFlags(0);
        intent.putExtras(params);
        intent.putExtra("appid", appId);
        intent.putExtra("action", action);
        activity.startActivityForResult(intent, requestCode);
    }
}
