/*
 * Turns TaskPresenter's countdown ticks into banner changes on its TaskView.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ResultListener;
import com.bellevia.jingyu.mvp.view.TaskView;

class TaskCountdownListener implements ResultListener {
    private final TaskPresenter presenter;

    /**
     * Only the presenter is kept; the view is looked up on each callback.
     */
    TaskCountdownListener(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each tick moves the banner on. The end and errors do nothing.
     */
    @Override
    public void onProgress(int progress) {
        ((TaskView) presenter.view).showNextBanner(progress);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(Throwable e) {

    }
}
