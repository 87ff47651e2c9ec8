/*
 * Keeps a task's expand flag and its row's arrow icon in step with the expandable layout:
 * expanding marks the task expanded and shows the up arrow, collapsing clears the flag and shows
 * the down arrow.
 */
package com.bellevia.jingyu.adapter;

import com.bellevia.jingyu.R;
import com.bellevia.jingyu.entity.Task;
import com.bellevia.jingyu.widget.expand.layout.ExpandListener;

class TaskExpandListener extends ExpandListener {

    final TaskListAdapter adapter;
    final Task task;
    final TaskListAdapter.TaskViewHolder holder;

    TaskExpandListener(TaskListAdapter adapter, Task task, TaskListAdapter.TaskViewHolder holder) {
        this.adapter = adapter;
        this.task = task;
        this.holder = holder;
    }

    @Override
    public void onExpand() {
        task.setExpand(true);
        holder.imgArrow.setBackgroundResource(R.drawable.arrow_up);
    }

    @Override
    public void onCollapse() {
        task.setExpand(false);
        holder.imgArrow.setBackgroundResource(R.drawable.arrow_down);
    }
}
