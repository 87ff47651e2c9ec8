/*
 * Reload handler for the task screen's error and no-network pages: any reload press asks the
 * fragment's presenter, cast to TaskPresenter, to load the tasks again.
 */
package com.bellevia.jingyu.ui.fragment;

import android.view.View;

import com.ganxin.library.LoadDataLayout;
import com.bellevia.jingyu.mvp.presenter.TaskPresenter;

class TaskRetryListener implements LoadDataLayout.OnReloadListener {
    final TaskFragment fragment;

    TaskRetryListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v, int status) {
        ((TaskPresenter) fragment.presenter).loadTasks();
    }
}
