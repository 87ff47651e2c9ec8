/*
 * Submits the login: on click it reads the phone and code fields exactly as entered, with no
 * trimming or checks here, and passes both to LoginPresenter.login through the activity's
 * presenter cast to that type.
 */
package com.bellevia.jingyu.ui.activity;

import android.view.View;

import com.bellevia.jingyu.mvp.presenter.LoginPresenter;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((LoginPresenter) activity.presenter).login(
                activity.edtPhone.getText().toString(),
                activity.edtCode.getText().toString());
    }
}
