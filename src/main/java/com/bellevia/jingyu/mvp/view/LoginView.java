package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.mvp.BaseView;

/**
 * 手机号登录视图
 */
public interface LoginView extends BaseView {
    /**
     * Turns the get-code button on or off; it stays off while the phone field is empty.
     */
    void setSendEnabled(boolean enabled);
    void setLoginEnabled(boolean enabled);

    void showToast(String message);
    void showError(String message);
    /**
     * second is the remaining count to display, not the elapsed time.
     */
    void showCountdown(int second);

    void showPhoneInvalid();
    void showPhoneEmpty();
    void onLoginSuccess();
    void showCodeEmpty();
}
