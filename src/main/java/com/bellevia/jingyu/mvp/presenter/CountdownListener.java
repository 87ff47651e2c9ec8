/*
 * Relays the end of a countdown started by NewsDetailPresenter.startCountdown to the presenter's
 * view.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ResultListener;
import com.bellevia.jingyu.mvp.view.NewsListView;

/**
 * Only onFinish reaches the view, as onReadCountdownFinished. Progress and errors are dropped.
 */
class CountdownListener implements ResultListener {
    /**
     * Only the presenter is kept, and its view is read each time a callback fires.
     */
    private final NewsDetailPresenter presenter;

    CountdownListener(NewsDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFinish() {
        ((NewsListView) presenter.view).onReadCountdownFinished();
    }

    @Override
    public void onError(Throwable e) {

    }
}
