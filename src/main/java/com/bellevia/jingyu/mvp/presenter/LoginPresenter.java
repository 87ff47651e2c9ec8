package com.bellevia.jingyu.mvp.presenter;

import android.text.TextUtils;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.model.LoginModel;
import com.bellevia.jingyu.mvp.view.LoginView;

/**
 * 登录Presenter
 */

public class LoginPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return createLoginModel();
    }

    protected LoginModel createLoginModel() {
        return new LoginModel();
    }

    /**
     * Checks run in order: network, then phone, then code, and only the first failing check
     * reaches the view. setLoginEnabled(false) before the request is reversed by
     * LoginCompleteListener on both outcomes.
     */
    public void login(String phone, String code) {
        if (isNetworkAvailable()) {
            // validatePhone has already told the view, so this just stops.
            if (!validatePhone(phone)) {
                return;
            }
            // A null or empty code fails here without a request.
            if (TextUtils.isEmpty(code)) {
                ((LoginView) view).showCodeEmpty();
                return;
            }
            ((LoginView) view).showLoading();
            ((LoginView) view).setLoginEnabled(false);
            ((LoginModel) model).login(phone, code, new LoginCompleteListener(this));
        } else {
            ((LoginView) view).showNetworkError();
        }
    }

    /**
     * Sending is disabled before the request, and SendCodeListener re-enables it when the
     * countdown ends and on error.
     */
    public void sendCode(String phone) {
        if (isNetworkAvailable()) {
            if (!validatePhone(phone)) {
                return;
            }
            ((LoginView) view).setSendEnabled(false);
            ((LoginModel) model).sendCode(phone, new SendCodeListener(this));
        } else {
            ((LoginView) view).showNetworkError();
        }
    }

    /**
     * Accepts only 11-character strings beginning with "1". Characters after the first are not
     * checked, so "1" followed by ten letters passes. Null and empty input go to the first branch.
     */
    private boolean validatePhone(String phone) {
        boolean isValid = true;
        if (TextUtils.isEmpty(phone)) {
            ((LoginView) view).showPhoneEmpty();
            isValid = false;
        } else if (!(phone.startsWith("1") && phone.length() == 11)) {
            ((LoginView) view).showPhoneInvalid();
            isValid = false;
        }
        return isValid;
    }
}
