/*
 * Stores login data, avatar source and read history in three private SharedPreferences files:
 * "user_info", "user_avatar" and "user_read_history". Avatar and history are keyed by the
 * logged-in user's id, so each account keeps its own values, and fixed keys are used when App has
 * no login user. All writes use apply(), and putIfNotEmpty skips empty values, so those never
 * overwrite stored data.
 */
package com.bellevia.jingyu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.User;

public class UserStorage {

    public static User getUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);

        // Always returns a User, never null; missing fields come back as "".
        User user = new User();
        user.setId(preferences.getString("user_id", ""));
        user.setToken(preferences.getString("token", ""));

        return user;
    }

    public static void clearUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Clears only "user_info", so avatar and read history survive a logout.
        editor.clear();
        editor.apply();
    }

    public static void saveUser(Context context, User user) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // An empty id or token is skipped, so the previously stored value stays in place rather
        // than being blanked.
        putIfNotEmpty(editor, "user_id", user.getId());
        putIfNotEmpty(editor, "token", user.getToken());

        editor.apply();
    }

    public static void saveAvatar(Context context, String src) {
        SharedPreferences preferences = context.getSharedPreferences("user_avatar", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        User user = App.getInstance().getLoginUser();
        if (user != null) {
            // The user id itself is the key, so switching accounts reads a different avatar.
            putIfNotEmpty(editor, user.getId(), src);
        } else {
            putIfNotEmpty(editor, "avatar", src);
        }

        editor.apply();
    }

    public static String getAvatar(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_avatar", Context.MODE_PRIVATE);

        User user = App.getInstance().getLoginUser();
        if (user != null) {
            return preferences.getString(user.getId(), "");
        } else {
            return preferences.getString("avatar", "");
        }
    }

    public static String addReadHistory(Context context, String history) {
        SharedPreferences preferences = context.getSharedPreferences("user_read_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        String allHistory;
        User user = App.getInstance().getLoginUser();
        if (user != null) {
            allHistory = preferences.getString(user.getId(), "");
        } else {
            allHistory = preferences.getString("read_history", "");
        }

        // Ids are stored with a leading comma. Example: from "", adding 42 stores ",42"; adding 42
        // again finds ",42," in ",42," and writes nothing; adding 7 gives ",42,7".
        if (!(allHistory + ",").contains("," + history + ",")) {
            allHistory += "," + history;
            if (user != null) {
                putIfNotEmpty(editor, user.getId(), allHistory);
            } else {
                putIfNotEmpty(editor, "read_history", allHistory);
            }

            editor.apply();
        }

        // Returns the history after the add, or unchanged when the id was already there.
        return allHistory;
    }

    public static String getReadHistory(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_read_history", Context.MODE_PRIVATE);

        String history;
        User user = App.getInstance().getLoginUser();
        if (user != null) {
            // Reads the same key that addReadHistory writes for the current login state.
            history = preferences.getString(user.getId(), "");
        } else {
            history = preferences.getString("read_history", "");
        }

        return history;
    }

    /**
     * Empty or null values are dropped, which also means a stored value can never be cleared
     * through this helper.
     */
    private static void putIfNotEmpty(SharedPreferences.Editor editor, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        }
    }
}
