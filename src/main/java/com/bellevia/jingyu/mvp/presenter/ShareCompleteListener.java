/*
 * Ends a WebPresenter.share call. Both outcomes call hideLoading, then onShareSuccess or
 * onShareFailed.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.CompletionListener;
import com.bellevia.jingyu.mvp.view.PageStateView;

class ShareCompleteListener extends CompletionListener {

    private final WebPresenter presenter;

    ShareCompleteListener(WebPresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * hideLoading runs even when share never showed loading, which is the case for any share way
     * other than 1.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        ((PageStateView) presenter.view).hideLoading();
        ((PageStateView) presenter.view).onShareSuccess();
    }

    /**
     * The throwable is not forwarded.
     */
    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        ((PageStateView) presenter.view).hideLoading();
        ((PageStateView) presenter.view).onShareFailed();
    }
}
