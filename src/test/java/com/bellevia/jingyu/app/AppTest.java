/*
 * Checks that App.onCreate restores the user kept in UserStorage. A user signed in through login()
 * comes back with its token, while a stored user that has only an id leaves nobody signed in.
 */
package com.bellevia.jingyu.app;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.utils.UserStorage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Each start restores the stored user, so a logged-in user stays logged in; one stored without a token does not. */
public class AppTest extends AppHarness {

    @Test
    public void startRestoresTheStoredUserWithAToken() {
        App app = App.getInstance();
        String token = login();
        // The in-memory user is cleared first, so the assertion can only pass through what
        // onCreate restores.
        app.setUser(null);
        app.onCreate();
        assertEquals(token, app.getLoginUser().getToken());

        // a stored user without a token stays signed out
        UserStorage.clearUser(app);
        app.setUser(null);
        User half = new User();
        half.setId("10001");
        UserStorage.saveUser(app, half);
        app.onCreate();
        assertNull(app.getLoginUser());
    }
}
