/*
 * Sends a click on the settings screen's logout row to logout, after casting the activity's
 * presenter to SettingsPresenter.
 */
package com.bellevia.jingyu.ui.activity;

import android.view.View;

import com.bellevia.jingyu.mvp.presenter.SettingsPresenter;

class LogoutClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    LogoutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((SettingsPresenter) activity.presenter).logout();
    }
}
