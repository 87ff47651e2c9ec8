/*
 * Shows the outcome of TaskPresenter.sign in the TaskView.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.view.TaskView;
import com.bellevia.jingyu.network.response.SignResponse;

/**
 * The view is read from the presenter on each callback, not stored here.
 */
class SignListener extends ObjectListener {
    private final TaskPresenter presenter;

    SignListener(TaskPresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * The result is cast to SignResponse, so the model must deliver a SignResponse.
     */
    @Override
    public void onResult(Object result) {
        super.onResult(result);
        ((TaskView) presenter.view).showSignResult((SignResponse) result);
    }

    /**
     * Failure is shown as showSignFailed, and the throwable is not passed on.
     */
    @Override
    public void onFailed(Throwable e) {
        super.onFailed(e);
        ((TaskView) presenter.view).showSignFailed();
    }
}
