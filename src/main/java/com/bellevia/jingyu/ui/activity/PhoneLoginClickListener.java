/*
 * On click, passes the phone field's current text, unchecked, to LoginPresenter.sendCode through
 * the activity's presenter cast to that type.
 */
package com.bellevia.jingyu.ui.activity;

import android.view.View;

import com.bellevia.jingyu.mvp.presenter.LoginPresenter;

class PhoneLoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    PhoneLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((LoginPresenter) activity.presenter).sendCode(activity.edtPhone.getText().toString());
    }
}
