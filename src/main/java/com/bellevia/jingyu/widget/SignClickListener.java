/*
 * Handles taps on the sign button. A logged-out user is sent to the login screen. A logged-in user
 * fires the view's callback only if a callback is set and today is not yet signed.
 */
package com.bellevia.jingyu.widget;

import android.content.Intent;
import android.view.View;

import com.bellevia.jingyu.ui.activity.LoginActivity;
import com.bellevia.jingyu.utils.CommonUtils;

class SignClickListener implements View.OnClickListener {
    private final SignStatusView view;

    SignClickListener(SignStatusView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isLoggedIn()) {
            view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class));
        } else {
            if (view.callback != null && !view.signedToday) {
                view.callback.onSign();
            }
        }
    }
}
