package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.CompletionListener;
import com.bellevia.jingyu.mvp.view.PageStateView;

/**
 * Completion is reported as onPictureSaved and failure as onPictureSaveFailed, and the throwable
 * is not passed on.
 */
class PictureLoadListener extends CompletionListener {
    private final WebPresenter presenter;

    PictureLoadListener(WebPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ((PageStateView) presenter.view).onPictureSaved();
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        ((PageStateView) presenter.view).onPictureSaveFailed();
    }
}
