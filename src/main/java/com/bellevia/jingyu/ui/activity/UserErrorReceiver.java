/*
 * On an "action_user_error" broadcast it clears the stored user and the App's user. It then
 * restarts MainActivity with the "action_logout" flag and the broadcast's message.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.utils.UserStorage;

class UserErrorReceiver extends BroadcastReceiver {

    final MainActivity activity;

    UserErrorReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            // 用户操作异常，重新登录
            case "action_user_error": {
                UserStorage.clearUser(activity);
                App.getInstance().setUser(null);

                Intent data = new Intent(activity, MainActivity.class);
                data.putExtra("action_logout", true);

                String msg = intent.getStringExtra("message");

                // A null or empty message is passed on as an empty string, so the extra is always
                // present.
                data.putExtra("message", TextUtils.isEmpty(msg) ? "" : msg);

                activity.startActivity(data);
                break;
            }
        }
    }
}
