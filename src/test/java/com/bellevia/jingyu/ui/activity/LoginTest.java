/*
 * Runs the whole sign-in screen against the stub server. The agreement and contact links open
 * WebViewActivity. Entering a phone enables the code button, and a click sends a code and starts
 * the countdown. Login becomes possible only with a code and a ticked agreement box. Success
 * starts MainActivity, finishes the login screen and stores a user whose token the server accepts.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.utils.UserStorage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A code is sent and counted down, the agreement enables login, and the code signs the user in. */
public class LoginTest extends AppHarness {

    @Test
    public void logsInWithTheSmsCode() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        TextView getCode = login.findViewById(R.id.btn_get_code);
        TextView loginButton = login.findViewById(R.id.btn_login);

        login.findViewById(R.id.btn_agreement).performClick();
        Intent page = nextStarted(login);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The agreement intent is started as given, to check the title its page shows.
        WebViewActivity agreement = start(WebViewActivity.class, page);
        assertNotNull(findText(agreement.getWindow().getDecorView(), "热闻头条用户协议"));
        login.findViewById(R.id.btn_contact_us).performClick();
        page = nextStarted(login);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("联系我们", page.getStringExtra("title"));

        // With no phone entered, the code button starts out disabled.
        assertFalse(getCode.isEnabled());
        String phone = newPhone();
        login.edtPhone.setText(phone);
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        // The stub records the code it issues, which shows that the request reached it.
        waitFor("the code sent", () -> SERVER.codeFor(phone) != null);
        // The label may read 60s or 59s, depending on whether a tick passed before the first
        // check.
        waitFor("the countdown", () -> getCode.getText().toString().matches("(60|59)s"));
        assertFalse(getCode.isEnabled());
        String first = getCode.getText().toString();
        // 1.1 s covers at least one tick, so the label changes, for example from 60s to 59s, and
        // still reads 5x.
        run(1100);
        assertTrue(getCode.getText().toString().matches("5\\ds") && !getCode.getText().toString().equals(first));

        // The code is read from the stub, as a user would read it from the SMS.
        login.edtCode.setText(SERVER.codeFor(phone));
        assertFalse("login waits for the agreement", loginButton.isEnabled());
        login.findViewById(R.id.checkBox).performClick();
        assertTrue(loginButton.isEnabled());
        loginButton.performClick();

        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        String token = App.getInstance().getLoginUser().getToken();
        // The stored user carries the same token as the user in memory.
        assertEquals(token, UserStorage.getUser(login).getToken());
        // The server accepting the token shows that the sign-in was real.
        assertTrue(ApiClient.getInstance().getUserInfo(token).blockingFirst().isSuccess());
    }
}
