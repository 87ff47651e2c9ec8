/*
 * Forwards download-complete broadcasts to the MainActivity it was built with by calling
 * installApk. The action string is compared, so any other intent it receives has no effect.
 */
package com.bellevia.jingyu.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * MainActivity registers it for download completion and connectivity changes. Only a finished
 * download installs the APK.
 */
class DownloadReceiver extends BroadcastReceiver {

    final MainActivity activity;

    DownloadReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            activity.installApk();
        }
    }
}
