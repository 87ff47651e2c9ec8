/*
 * Forwards a tap on a task row's button to the adapter's openTask, which decides where the task
 * leads.
 */
package com.bellevia.jingyu.adapter;

import android.view.View;

import com.bellevia.jingyu.entity.Task;

class TaskClickListener implements View.OnClickListener {

    final TaskListAdapter adapter;
    final Task task;

    TaskClickListener(TaskListAdapter adapter, Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        adapter.openTask(task);
    }
}
