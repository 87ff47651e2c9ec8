/*
 * Tests LoginPresenter's validation and error display. Four bad inputs are passed straight to the
 * presenter, and each must show its toast and nothing more; the toast count proves that no
 * response arrived. The UI is then driven with a phone that passes the app's checks but is refused
 * by the stub server. The test checks that the get-code button is re-enabled and its label reset.
 * A login with a phone that never asked for a code must leave the login button usable.
 */
package com.bellevia.jingyu.mvp.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bad phone or code is refused with its message and no request; the server's refusals are shown. */
public class LoginPresenterTest extends AppHarness {

    @Test
    public void refusesBadInputLocallyAndShowsTheServersErrors() {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        LoginPresenter presenter = (LoginPresenter) activity.presenter;
        String phone = newPhone();

        presenter.sendCode("");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits fails the format check, and the phone is checked before the code.
        presenter.login("1390000000", "123456");
        assertEquals("手机格式错误", ShadowToast.getTextOfLatestToast());
        // Eleven digits, but the first digit is not 1.
        presenter.sendCode("23900000000");
        assertEquals("手机格式错误", ShadowToast.getTextOfLatestToast());
        presenter.login(phone, "");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        run(500);
        // After 500 ms there are still exactly four toasts. A server reply would have added a
        // fifth.
        assertEquals("no request was made", 4, ShadowToast.shownToastCount());

        // checked by the app only for its length and first digit: the server refuses it
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("1abcdefghij");
        TextView getCode = activity.findViewById(R.id.btn_get_code);
        getCode.performClick();
        // The button stays disabled while the request is in flight.
        assertFalse(getCode.isEnabled());
        waitFor("the server's refusal", () -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("a code can be asked again", getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        // This phone was never sent a code, so the server refuses the login.
        presenter.login(phone, "123456");
        waitFor("the server's refusal", () -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        View loginButton = activity.findViewById(R.id.btn_login);
        assertTrue("login can be tapped again", loginButton.isEnabled());
    }
}
