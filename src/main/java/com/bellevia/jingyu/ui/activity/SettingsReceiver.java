/*
 * Broadcast receiver for the settings screen. It calls installApk on every broadcast it gets,
 * without checking the intent's action or extras.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingsReceiver extends BroadcastReceiver {

    final SettingsActivity activity;

    SettingsReceiver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.installApk();
    }
}
