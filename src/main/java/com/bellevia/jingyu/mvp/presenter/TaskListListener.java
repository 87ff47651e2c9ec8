/*
 * Reports TaskPresenter.loadTasks results: the task data goes to showTasks, and a failure goes to
 * showTaskListFailed without the throwable.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.view.TaskView;
import com.bellevia.jingyu.network.response.GetTaskListResponse;

class TaskListListener extends ObjectListener {
    private final TaskPresenter presenter;

    TaskListListener(TaskPresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * The result must be the GetTaskListResponse.Data part, not the whole response, for the cast
     * to succeed.
     */
    @Override
    public void onResult(Object result) {
        super.onResult(result);
        ((TaskView) presenter.view).showTasks((GetTaskListResponse.Data) result);
    }

    @Override
    public void onFailed(Throwable e) {
        super.onFailed(e);
        ((TaskView) presenter.view).showTaskListFailed();
    }
}
