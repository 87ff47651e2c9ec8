/*
 * Reports the outcome of LoginPresenter.login to its LoginView.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.CompletionListener;
import com.bellevia.jingyu.mvp.view.LoginView;

/**
 * Both outcomes hide loading and call setLoginEnabled(true), reversing what login() set before
 * the request.
 */
class LoginCompleteListener extends CompletionListener {
    /**
     * The view is looked up on the presenter at each callback, not captured at construction.
     */
    private final LoginPresenter presenter;

    LoginCompleteListener(LoginPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ((LoginView) presenter.view).hideLoading();
        ((LoginView) presenter.view).setLoginEnabled(true);
        ((LoginView) presenter.view).onLoginSuccess();
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        ((LoginView) presenter.view).hideLoading();
        ((LoginView) presenter.view).setLoginEnabled(true);
        // A null throwable still resets the view but shows no error message. A non-null one shows
        // getMessage(), which can itself be null.
        if (e != null) {
            ((LoginView) presenter.view).showError(e.getMessage());
        }
    }
}
