/*
 * Sends a click on the settings screen's update row to checkUpdate. The cast assumes
 * SettingsActivity's presenter is a SettingsPresenter.
 */
package com.bellevia.jingyu.ui.activity;

import android.view.View;

import com.bellevia.jingyu.mvp.presenter.SettingsPresenter;

class CheckUpdateClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    CheckUpdateClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((SettingsPresenter) activity.presenter).checkUpdate();
    }
}
