package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ResultListener;
import com.bellevia.jingyu.mvp.view.TaskView;

class TaskCountdownListener implements ResultListener {
    private final TaskPresenter presenter;

    TaskCountdownListener(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each progress value is shown as points. Start and error do nothing.
     */
    @Override
    public void onProgress(int progress) {
        ((TaskView) presenter.view).showPoints(progress);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Throwable e) {

    }
}
