/*
 * Backs a task screen through one TaskModel: loading the task list, sign, and a countdown whose
 * ticks move the banner. stopCountdown calls TaskModel.dispose. Each call builds its own listener.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.model.TaskModel;
import com.bellevia.jingyu.mvp.view.TaskView;

public class TaskPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return createTaskModel();
    }

    protected TaskModel createTaskModel() {
        return new TaskModel();
    }

    public void loadTasks() {
        // When offline, loadTasks calls showNetworkErrorPage, while sign calls plain
        // showNetworkError.
        if (isNetworkAvailable()) {
            ((TaskModel) model).getTaskList(new TaskListListener(this));
        } else {
            ((TaskView) view).showNetworkErrorPage();
        }
    }


    public void sign() {
        if (isNetworkAvailable()) {
            ((TaskModel) model).sign(new SignListener(this));
        } else {
            ((TaskView) view).showNetworkError();
        }
    }

    /**
     * No network check runs; the countdown starts whatever the connectivity.
     */
    public void startCountdown(int time) {
        ((TaskModel) model).startCountdown(time, new TaskCountdownListener(this));
    }

    public void stopCountdown() {
        ((TaskModel) model).dispose();
    }


}
