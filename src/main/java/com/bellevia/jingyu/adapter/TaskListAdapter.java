/*
 * Shows a list of tasks in a RecyclerView, one row_task row each, with category headers between
 * groups. Binding a row fills its title, label, icon, category header, button and collapsible
 * description. It also attaches small listener objects that hold the adapter, the task and the
 * holder. A tap on the title area toggles the description, and a tap on the button goes through
 * openTask. openTask needs the MainActivity passed in so it can switch tabs or start screens. The
 * task list is held by reference, not copied.
 */
package com.bellevia.jingyu.adapter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellevia.jingyu.R;
import com.bellevia.jingyu.entity.Task;
import com.bellevia.jingyu.ui.activity.LoginActivity;
import com.bellevia.jingyu.ui.activity.MainActivity;
import com.bellevia.jingyu.ui.activity.WebViewActivity;
import com.bellevia.jingyu.utils.CommonUtils;
import com.bellevia.jingyu.widget.expand.layout.ExpandableLinearLayout;
import com.bellevia.jingyu.widget.expand.layout.InterpolatorFactory;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskViewHolder> {

    private MainActivity activity;
    private LayoutInflater inflater;
    /**
     * May be null, which getItemCount reports as zero rows.
     */
    private List<Task> tasks;

    public TaskListAdapter(MainActivity activity, List<Task> tasks) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.tasks = tasks;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TaskViewHolder(inflater.inflate(R.layout.row_task, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public void onBindViewHolder(TaskViewHolder taskViewHolder, int i) {
        Task task = tasks.get(i);
        taskViewHolder.tvTitle.setText(task.getTitle());
        taskViewHolder.tvDetail.setText(task.getLabel());
        bindIcon(taskViewHolder, task);
        // bindCategory also reads the previous task, so whether a header shows depends on the
        // row's position, not on the task alone.
        bindCategory(taskViewHolder, i, task);
        bindDetail(taskViewHolder, task);
    }

    private void bindCategory(TaskViewHolder taskViewHolder, int i, Task task) {
        String category = task.getCategory();
        // The first row always shows a header, whatever its category holds.
        if (i == 0) {
            taskViewHolder.layoutCategory.setVisibility(View.VISIBLE);
            String str = "< " + category + " >";
            taskViewHolder.tvCategory.setText(str);
        } else if (!TextUtils.isEmpty(category)) {
            Task preTask = tasks.get(i - 1);
            String preCategory = preTask.getCategory();
            if (!category.equals(preCategory)) {
                taskViewHolder.layoutCategory.setVisibility(View.VISIBLE);
                String str = "< " + category + " >";
                taskViewHolder.tvCategory.setText(str);
            } else {
                taskViewHolder.layoutCategory.setVisibility(View.GONE);
            }
        } else {
            taskViewHolder.layoutCategory.setVisibility(View.GONE);
        }
    }

    private void bindIcon(TaskViewHolder taskViewHolder, Task task) {
        // A star value of 1 picks the red package icon; any other value, including 0, picks the
        // small coin.
        if (task.getStar() == 1) {
            taskViewHolder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_red_package));
        } else {
            taskViewHolder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_small_coin));
        }
    }

    private void bindDetail(TaskViewHolder taskViewHolder, Task task) {
        bindButton(taskViewHolder, task);
        taskViewHolder.setIsRecyclable(true);
        taskViewHolder.tvIntroduce.setText(task.getDescription());
        taskViewHolder.expandableLayout.setInRecyclerView(true);
        taskViewHolder.expandableLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_normal_gray));
        taskViewHolder.expandableLayout.setInterpolator(InterpolatorFactory.createInterpolator(1));
        // Each bind resets the layout to collapsed, whatever the task's expand flag holds.
        taskViewHolder.expandableLayout.setExpanded(false);
        // New listeners are built on each bind so they refer to this row's current task and
        // holder, not to ones from an earlier binding of the same holder.
        taskViewHolder.expandableLayout.setListener(new TaskExpandListener(this, task, taskViewHolder));
        taskViewHolder.layoutTitle.setOnClickListener(new ExpandClickListener(this, taskViewHolder));
    }

    private void bindButton(TaskViewHolder taskViewHolder, Task task) {
        taskViewHolder.btnOpen.setText(task.getBtnLabel());
        // A btnDisable value of 1 gives the grey style and any other value the green one. The
        // click listener is attached either way, because openTask itself ignores disabled tasks.
        if (task.getBtnDisable() == 1) {
            taskViewHolder.btnOpen.setTextColor(ContextCompat.getColor(activity, R.color.tv_gray_light));
            taskViewHolder.btnOpen.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_gray_corner_shape));
        } else {
            taskViewHolder.btnOpen.setTextColor(ContextCompat.getColor(activity, R.color.white));
            taskViewHolder.btnOpen.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_green_corner_shape));
        }
        taskViewHolder.btnOpen.setOnClickListener(new TaskClickListener(this, task));
    }

    final void openTask(Task task) {
        // Disabled tasks do nothing, matching the grey button style set in bindButton.
        if (task.getBtnDisable() == 1) {
            return;
        }
        // Logged-out users go to the login screen whatever the task is. Logged-in users switch to
        // the home tab for tasks whose native type is goNewsPage. Otherwise the task's url and
        // title open in the web view.
        if (CommonUtils.isLoggedIn()) {
            if (task.isGoNewsPage()) {
                activity.selectHomeTab();
            } else {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", task.getTitle());
                intent.putExtra("url", task.getUrl());
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Looks up each row view once, when the holder is created, so binding does not search the view
     * tree again.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        View layoutCategory;
        TextView tvCategory;
        TextView tvTitle;
        TextView tvDetail;
        RelativeLayout layoutTitle;
        ImageView imgIcon;
        ImageView imgArrow;
        ExpandableLinearLayout expandableLayout;
        TextView tvIntroduce;
        TextView btnOpen;

        TaskViewHolder(View v) {
            super(v);
            layoutCategory = v.findViewById(R.id.layout_category);
            tvCategory = v.findViewById(R.id.tv_category);
            tvTitle = v.findViewById(R.id.tv_title);
            tvDetail = v.findViewById(R.id.tv_detail);
            layoutTitle = v.findViewById(R.id.layout_title);
            imgIcon = v.findViewById(R.id.img_icon);
            imgArrow = v.findViewById(R.id.img_arrow);
            expandableLayout = v.findViewById(R.id.expandableLayout);
            tvIntroduce = v.findViewById(R.id.tv_introduce);
            btnOpen = v.findViewById(R.id.btn_open);
        }
    }
}
