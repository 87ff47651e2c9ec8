/*
 * Takes UserStorage through logged-out, logged-in and logged-out-again states; the App's login
 * user decides whose avatar and read history are read and written.
 */
package com.bellevia.jingyu.utils;

import android.content.Context;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The stored user, and the avatar and read history kept apart for each user and for no user. */
public class UserStorageTest extends AppHarness {

    @Test
    public void avatarAndReadHistoryArePerUser() {
        Context context = RuntimeEnvironment.getApplication();
        UserStorage.saveAvatar(context, "/sdcard/a.png");
        UserStorage.addReadHistory(context, "1001");
        UserStorage.addReadHistory(context, "1002");
        // Adding 1001 again returns the history unchanged: each id appears once, each prefixed by
        // a comma.
        assertEquals("read once", ",1001,1002", UserStorage.addReadHistory(context, "1001"));

        String token = login();
        User user = App.getInstance().getLoginUser();
        assertEquals(token, UserStorage.getUser(context).getToken());
        // The logged-in user starts with no avatar or history, even though logged-out ones were
        // saved above.
        assertEquals("", UserStorage.getAvatar(context));
        assertEquals("", UserStorage.getReadHistory(context));
        UserStorage.saveAvatar(context, "/sdcard/b.png");
        UserStorage.addReadHistory(context, "2001");
        assertEquals("/sdcard/b.png", UserStorage.getAvatar(context));
        assertEquals(",2001", UserStorage.getReadHistory(context));

        // empty fields leave the stored ones; clearing forgets the user
        User noToken = new User();
        noToken.setId(user.getId());
        // A user with only the id set has an empty token, which must not replace the stored one.
        UserStorage.saveUser(context, noToken);
        assertEquals(token, UserStorage.getUser(context).getToken());
        UserStorage.clearUser(context);
        // After clearing, getUser still returns a user, but its token is empty.
        assertEquals("", UserStorage.getUser(context).getToken());

        // With no login user, reads fall back to the logged-out entries saved at the start,
        // untouched by the logged-in user's writes.
        App.getInstance().setUser(null);
        assertEquals("/sdcard/a.png", UserStorage.getAvatar(context));
        assertEquals(",1001,1002", UserStorage.getReadHistory(context));
    }
}
