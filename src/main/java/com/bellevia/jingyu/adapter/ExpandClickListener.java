/*
 * Toggles the expandable detail section of the task row held by the view holder; the adapter
 * attaches it to the row's title area.
 */
package com.bellevia.jingyu.adapter;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {

    final TaskListAdapter adapter;
    final TaskListAdapter.TaskViewHolder holder;

    ExpandClickListener(TaskListAdapter adapter, TaskListAdapter.TaskViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.expandableLayout.toggle();
    }
}
