/*
 * Feeds a splash countdown from SplashPresenter to its CountdownView and shows each tick via
 * showCountdown.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ResultListener;
import com.bellevia.jingyu.mvp.view.CountdownView;

class SplashCountdownListener implements ResultListener {
    private final SplashPresenter presenter;

    SplashCountdownListener(SplashPresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * progress goes to the view exactly as the model emits it.
     */
    @Override
    public void onProgress(int progress) {
        ((CountdownView) presenter.view).showCountdown(progress);
    }

    /**
     * The view's onCountdownFinished is called from onFinish, and errors are ignored.
     */
    @Override
    public void onFinish() {
        ((CountdownView) presenter.view).onCountdownFinished();
    }

    /**
     * After an error, onCountdownFinished is not called from here.
     */
    @Override
    public void onError(Throwable e) {

    }
}
