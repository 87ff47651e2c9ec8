/*
 * Turns calls from the page's JavaScript object into activity actions. A share request is handed
 * to the main handler, and logout clears the stored and in-memory user and returns to
 * MainActivity. Read-monitor and news-page calls are accepted and do nothing.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.Intent;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.JingYuJSObject;
import com.bellevia.jingyu.entity.ShareEntity;
import com.bellevia.jingyu.utils.MainHandler;
import com.bellevia.jingyu.utils.UserStorage;

class WebJsCallback implements JingYuJSObject.Callback {

    final WebViewActivity activity;

    WebJsCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadMonitor(int showTime) {

    }

    @Override
    public void onShare(ShareEntity entity) {
        // Posting, rather than calling showShareDialog directly, builds the bottom sheet on
        // MainHandler's thread instead of the caller's thread.
        MainHandler.getInstance().post(new ShareEntityRunnable(this, entity));
    }

    @Override
    public void logout() {
        UserStorage.clearUser(activity);
        App.getInstance().setUser(null);
        activity.startActivity(new Intent(activity, MainActivity.class)
                .putExtra("action_logout", true));
        activity.finish();
    }

    @Override
    public void goNewsPage() {

    }
}
