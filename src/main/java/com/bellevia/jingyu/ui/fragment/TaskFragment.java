/*
 * Task screen with a banner pager, a sign status view and a task list flattened from categories,
 * all filled from one TaskPresenter response. onViewCreated builds the views and then calls
 * loadTasks. showTasks or one of the two failure pages reports the outcome, and reload repeats
 * loadTasks. A sign tap disables the button until showSignResult or showSignFailed answers. A
 * successful sign reloads the tasks and sends the broadcast that UserInfoReceiver handles.
 */
package com.bellevia.jingyu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ganxin.library.LoadDataLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rd.pageindicatorview.PageIndicatorView;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.adapter.BannerPagerAdapter;
import com.bellevia.jingyu.adapter.TaskListAdapter;
import com.bellevia.jingyu.entity.Banner;
import com.bellevia.jingyu.entity.CategoryTask;
import com.bellevia.jingyu.entity.Task;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.presenter.TaskPresenter;
import com.bellevia.jingyu.mvp.view.TaskView;
import com.bellevia.jingyu.network.response.GetTaskListResponse;
import com.bellevia.jingyu.network.response.SignResponse;
import com.bellevia.jingyu.ui.BaseFragment;
import com.bellevia.jingyu.ui.activity.MainActivity;
import com.bellevia.jingyu.utils.CommonUtils;
import com.bellevia.jingyu.widget.SignStatusView;
import com.bellevia.jingyu.widget.dialog.SignSuccessDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends BaseFragment implements TaskView {
    private LoadDataLayout loadDataLayout;
    private SignStatusView signStatusView;

    private RelativeLayout bannerLayout;
    private ViewPager viewPager;
    private BannerPagerAdapter bannerAdapter;
    private PageIndicatorView pageIndicator;

    private TaskListAdapter taskAdapter;
    /**
     * Both lists are shared with their adapters and are cleared and refilled in place, so the
     * adapters keep the same references.
     */
    private List<Task> taskList = new ArrayList<>();
    private List<Banner> bannerList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createTaskPresenter();
    }

    protected TaskPresenter createTaskPresenter() {
        return new TaskPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come before setupBanner and setListeners, which use the views it looks
        // up. loadTasks goes last so its callbacks find the adapters ready.
        initViews(view);
        setupBanner();
        setListeners();
        ((TaskPresenter) presenter).loadTasks();
    }

    private void initViews(View view) {
        loadDataLayout = view.findViewById(R.id.loadDataLayout);
        signStatusView = view.findViewById(R.id.view_sign_status);
        bannerLayout = view.findViewById(R.id.layout_banner);
        viewPager = view.findViewById(R.id.viewPager);
        pageIndicator = view.findViewById(R.id.pageIndicatorView);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // The cast requires the host activity to be a MainActivity.
        taskAdapter = new TaskListAdapter(((MainActivity) getActivity()), taskList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false));
        recyclerView.setAdapter(taskAdapter);
    }

    private void setupBanner() {
        ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
        params.width = QMUIDisplayHelper.getScreenWidth(getContext());
        // Keeps a 373:170 ratio to the screen width, rounded: a 1080-pixel width gives 1080 / 373
        // * 170 = 492.2, and adding 0.5 then truncating gives 492.
        params.height = (int) ((float) params.width / 373 * 170 + 0.5f);
        bannerLayout.setLayoutParams(params);
        bannerAdapter = new BannerPagerAdapter(getContext(), bannerList);
        viewPager.setAdapter(bannerAdapter);
    }

    private void setListeners() {
        signStatusView.setCallback(new SignButtonListener(this));
        loadDataLayout.setOnReloadListener(new TaskRetryListener(this));
    }

    private void showBanners(GetTaskListResponse.Data data) {
        // The presenter's countdown is stopped before the list changes and started again once the
        // adapter and indicator are rebound. A reload, such as the one after signing, therefore
        // restarts it.
        bannerList.clear();
        ((TaskPresenter) presenter).stopCountdown();
        bannerList.addAll(data.getBannerList());
        bannerAdapter.notifyDataSetChanged();
        pageIndicator.setViewPager(viewPager);
        ((TaskPresenter) presenter).startCountdown(4);
    }

    private void showMenuList(GetTaskListResponse.Data data) {
        List<CategoryTask> menuList = data.getMenuList();
        // Each task is stamped with its category name. Categories A with two tasks and B with a
        // null list give two tasks, both marked A. A null menu list leaves the list empty, and the
        // adapter is notified either way.
        taskList.clear();
        if (menuList != null && menuList.size() >= 0) {
            for (CategoryTask categoryTask : menuList) {
                String category = categoryTask.getCategory();
                List<Task> tasks = categoryTask.getList();
                if (tasks != null) {
                    for (Task task : tasks) {
                        task.setCategory(category);
                        taskList.add(task);
                    }
                }
            }
        }
        taskAdapter.notifyDataSetChanged();
    }

    final void onSignButtonClick() {
        // Without login the tap is ignored and the button stays enabled.
        if (!CommonUtils.isLoggedIn()) {
            return;
        }
        ((TaskPresenter) presenter).sign();
        // The button stays disabled until showSignResult or showSignFailed re-enables it, so one
        // tap sends only one sign request.
        signStatusView.setupSignBtnEnabled(false);
    }

    @Override
    public void showTasks(GetTaskListResponse.Data data) {
        showBanners(data);
        showMenuList(data);
        signStatusView.bindSign(data.getSign());
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }

    @Override
    public void showTaskListFailed() {
        // Both failure pages show the reload button, which runs loadTasks again through
        // TaskRetryListener.
        loadDataLayout.setStatus(LoadDataLayout.ERROR);
        loadDataLayout.setReloadBtnVisible(true);
    }

    @Override
    public void showNetworkErrorPage() {
        loadDataLayout.setStatus(LoadDataLayout.NO_NETWORK);
        loadDataLayout.setReloadBtnVisible(true);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNextBanner(int tick) {
        // Wraps from the last banner to the first: with three banners, index 2 goes to 0 and index
        // 0 goes to 1. The tick value is not used.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == bannerAdapter.getCount() - 1) {
            currentItem = 0;
        } else {
            currentItem++;
        }
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    public void showSignResult(SignResponse signResponse) {
        // The button is re-enabled, the user-info broadcast is sent and the dialog is shown with a
        // confirm handler for the home tab. The tasks are then reloaded, so banners, list and sign
        // status refresh.
        signStatusView.setupSignBtnEnabled(true);
        getLocalBroadcastManager().sendBroadcast(new Intent("action_update_user_info"));
        SignSuccessDialog dialog = SignSuccessDialog.newInstance(signResponse);
        dialog.setSignSuccessListener(new SignConfirmListener(this));
        dialog.show(getFragmentManager(), "");
        ((TaskPresenter) presenter).loadTasks();
    }

    @Override
    public void showSignFailed() {
        // After a failed sign the button is enabled again for a retry, and a toast is shown.
        signStatusView.setupSignBtnEnabled(true);
        CommonUtils.showToast(getContext(), "签到失败");
    }
}
