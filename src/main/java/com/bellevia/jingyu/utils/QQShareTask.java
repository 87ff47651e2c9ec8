/*
 * Runnable that sends a prepared Bundle to QQ through Tencent.shareToQQ. ShareHelper uses it for
 * web-page shares and posts it via MainHandler.
 */
package com.bellevia.jingyu.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

final class QQShareTask implements Runnable {
    final Tencent tencent;
    final Activity activity;
    final Bundle bundle;
    final IUiListener listener;

    QQShareTask(Tencent tencent, Activity activity, Bundle params, IUiListener listener) {
        this.tencent = tencent;
        this.activity = activity;
        this.bundle = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        tencent.shareToQQ(activity, bundle, listener);
    }
}
