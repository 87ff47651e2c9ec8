/*
 * Tells SettingsPresenter's UpdateView that logout completed. onFailure is not overridden, so the
 * inherited CompletionListener behaviour applies.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.CompletionListener;
import com.bellevia.jingyu.mvp.view.UpdateView;

class LogoutListener extends CompletionListener {
    private final SettingsPresenter presenter;

    LogoutListener(SettingsPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ((UpdateView) presenter.view).onLogoutSuccess();
    }
}
