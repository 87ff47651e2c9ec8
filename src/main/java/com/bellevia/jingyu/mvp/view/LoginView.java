package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.mvp.BaseView;

/**
 * 邮箱地址登录视图
 */
public interface LoginView extends BaseView {
    /**
     * isValid enables the send action only while the entered account passes validation.
     */
    void setSendEnabled(boolean isValid);
    void setLoading(boolean isLoading);

    void showToast(String message);
    void showError(String message);
    /**
     * second is the remaining count to display, not the elapsed time.
     */
    void showCountdown(int second);

    void onCodeSent();
    void onRegisterSuccess();
    void onLoginSuccess();
    void onLoginFailed();
}
