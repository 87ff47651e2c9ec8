/*
 * Starts the splash countdown on CountdownModel with a SplashCountdownListener that reports the
 * ticks and the end to the view.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.model.CountdownModel;

public class SplashPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return createCountdownModel();
    }

    protected CountdownModel createCountdownModel() {
        return new CountdownModel();
    }

    /**
     * No network check runs, and time is passed to the model unchanged.
     */
    public void startCountdown(int time) {
        ((CountdownModel) model).startCountdown(time, new SplashCountdownListener(this));
    }


}
