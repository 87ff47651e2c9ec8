/*
 * Tracks the code-sending countdown started by LoginPresenter.sendCode and shows its errors.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ResultListener;
import com.bellevia.jingyu.mvp.view.LoginView;

/**
 * Progress values go straight to showCountdown, and both the end and an error re-enable sending.
 */
class SendCodeListener implements ResultListener {
    /**
     * The view is read from the presenter at each callback rather than held here.
     */
    private final LoginPresenter presenter;

    SendCodeListener(LoginPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onProgress(int progress) {
        ((LoginView) presenter.view).showCountdown(progress);
    }

    @Override
    public void onFinish() {
        ((LoginView) presenter.view).setSendEnabled(true);
    }

    @Override
    public void onError(Throwable e) {
        // With a null throwable no toast is shown, but sending is still re-enabled.
        if (e != null) {
            ((LoginView) presenter.view).showToast(e.getMessage());
        }
        ((LoginView) presenter.view).setSendEnabled(true);
    }
}
