/*
 * Sets up process-wide state when the application starts: it publishes itself as the static
 * instance, restores a saved user that has a non-empty token and registers for push messages. Each
 * non-null user passed to setUser is persisted through UserStorage. The read history is loaded
 * lazily, and setReadHistory changes only the in-memory copy. Errors go out as local
 * "action_user_error" broadcasts, at most one per ten seconds.
 */
package com.bellevia.jingyu.app;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.utils.UserStorage;

/**
 * Application singleton. It holds the logged-in user, the read history and a local broadcast
 * manager.
 */
public class App extends Application {

    /**
     * Set in onCreate; getInstance returns null if called before then.
     */
    private static App instance;
    private User user;
    private String readHistory;
    /**
     * Time of the last error actually broadcast, in milliseconds.
     */
    private long lastErrorTime;
    private LocalBroadcastManager broadcastManager;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance works for everything run after this point.
        instance = this;
        restoreUser();
        initPush();
    }

    private void initPush() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "yingyongbao", 1,
                "YOUR_UMENG_MESSAGE_SECRET");
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new PushRegisterCallback(this));
    }

    /**
     * Named apart from Context.getUser(), which returns the UserHandle since SDK 33.
     */
    public User getLoginUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        // A null user is not written to UserStorage; only the in-memory field is cleared.
        if (user != null) {
            UserStorage.saveUser(this, user);
        }
    }

    public void restoreUser() {
        User u = UserStorage.getUser(this);
        // A stored user without a token is ignored and the field is left as it was.
        if (u != null && !TextUtils.isEmpty(u.getToken())) {
            user = u;
        }
    }

    public void loadReadHistory() {
        readHistory = UserStorage.getReadHistory(this);
    }

    public String getReadHistory() {
        // Null means not loaded yet; if storage also returns null, every call reads storage again.
        if (readHistory == null) {
            loadReadHistory();
        }
        return readHistory;
    }

    public void setReadHistory(String readHistory) {
        this.readHistory = readHistory;
    }

    public void broadcastError(String error) {
        long now = System.currentTimeMillis();
        // lastErrorTime is updated only when an error is sent. With errors at 0s, 8s and 16s, the
        // first and the third are sent.
        if (now - lastErrorTime > 10 * 1000) {
            Intent intent = new Intent("action_user_error");
            intent.putExtra("message", error);
            getBroadcastManager().sendBroadcast(intent);
            lastErrorTime = now;
        }
    }

    public LocalBroadcastManager getBroadcastManager() {
        // Created on first use and reused after that.
        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(this);
        }
        return broadcastManager;
    }
}
