/*
 * Revokes the token on the server while the app still holds it, then follows the app's reaction.
 * The main screen's profile request is refused, the user is cleared, and a logout intent comes
 * out. Feeding that intent back to the main screen opens login with the server's message.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.Intent;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.utils.UserStorage;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A user the server no longer knows is signed out and sent to login with the server's message. */
public class ReloginTest extends AppHarness {

    @Test
    public void deadTokenSignsOutAndOpensLoginWithTheMessage() {
        ApiClient.getInstance().logout(login()).blockingFirst();
        // the Mine tab asks for the user's profile as the main screen starts
        ActivityController<MainActivity> main = launch(MainActivity.class, null);
        // The refused request alone, with no tap, clears memory and storage and produces the
        // logout intent.
        Intent logout = nextStarted(main.get());
        assertNull(App.getInstance().getLoginUser());
        assertEquals("", UserStorage.getUser(main.get()).getToken());
        assertTrue(logout.getBooleanExtra("action_logout", false));

        main.newIntent(logout); // MainActivity is singleTask
        Intent login = nextStarted(main.get());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        LoginActivity screen = start(LoginActivity.class, login);
        assertNotNull(findText(screen.getWindow().getDecorView(), "登录已失效，请重新登录"));
    }
}
