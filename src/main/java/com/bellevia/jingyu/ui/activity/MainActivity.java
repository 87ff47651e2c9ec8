/*
 * Runs the main screen with three tabs (home, task, mine) whose fragments share one container and
 * are hidden and shown rather than replaced. currentTab indexes tabFragments and must always name
 * the visible fragment, because onClick, selectHomeTab and checkLogin all rely on it. On create
 * the activity builds the fragments, asks MainPresenter to check for an update, registers its
 * receivers and loads read history. showVersion may then open an update dialog whose actions lead
 * to startDownload, which hands the URL to DownloadService, and installApk later opens the
 * downloaded file. Receivers registered in onCreate are unregistered in onDestroy.
 */
package com.bellevia.jingyu.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.presenter.MainPresenter;
import com.bellevia.jingyu.mvp.view.VersionView;
import com.bellevia.jingyu.network.response.CheckVersionResponse;
import com.bellevia.jingyu.ui.BaseActivity;
import com.bellevia.jingyu.ui.BaseFragment;
import com.bellevia.jingyu.ui.fragment.HomeFragment;
import com.bellevia.jingyu.ui.fragment.MineFragment;
import com.bellevia.jingyu.ui.fragment.TaskFragment;
import com.bellevia.jingyu.utils.CommonUtils;
import com.bellevia.jingyu.utils.DownloadService;

import java.io.File;

public class MainActivity extends BaseActivity implements View.OnClickListener, VersionView {

    private ImageView homeIcon;
    private ImageView taskIcon;
    private ImageView mineIcon;
    private TextView homeText;
    private TextView taskText;
    private TextView mineText;

    /**
     * The index order is 0 home, 1 task, 2 mine, matching the tabIndex values used by onClick and
     * selectHomeTab.
     */
    private Fragment[] tabFragments;
    BaseFragment homeFragment;
    BaseFragment taskFragment;
    BaseFragment mineFragment;

    /**
     * Starts at 0, which agrees with initFragments showing home first.
     */
    private int currentTab;

    private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
    private BroadcastReceiver userErrorReceiver = new UserErrorReceiver(this);

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    private void registerReceivers() {
        // One system receiver hears both download-complete and connectivity broadcasts.
        IntentFilter intent = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(downloadReceiver, intent);

        // This receiver is registered with the local broadcast manager, so only in-app broadcasts
        // with this action reach it.
        IntentFilter intentFilter = new IntentFilter("action_user_error");
        getLocalBroadcastManager().registerReceiver(userErrorReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        // Both unregister calls mirror registerReceivers, which onCreate calls exactly once.
        getLocalBroadcastManager().unregisterReceiver(userErrorReceiver);
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        homeIcon = findViewById(R.id.img_tab_home);
        taskIcon = findViewById(R.id.img_tab_task);
        mineIcon = findViewById(R.id.img_tab_mine);
        homeText = findViewById(R.id.tv_tab_home);
        taskText = findViewById(R.id.tv_tab_task);
        mineText = findViewById(R.id.tv_tab_mine);
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_task).setOnClickListener(this);
        findViewById(R.id.tab_mine).setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This instance finishes on every new intent. A logout intent opens LoginActivity with its
        // message, using an empty string when none is given, and any other intent starts a fresh
        // MainActivity.
        finish();
        if (intent.getBooleanExtra("action_logout", false)) {
            String message = intent.getStringExtra("message");
            startActivity(new Intent(this, LoginActivity.class).putExtra("message", TextUtils.isEmpty(message) ? "" : message));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
        ((MainPresenter) presenter).checkUpdate();
        registerReceivers();
        App.getInstance().loadReadHistory();
    }

    public void selectHomeTab() {
        resetTabs();
        setTabState(homeIcon, R.drawable.icon_tab_home_selected, homeText, true);
        // Only the icons change when home is already shown; otherwise the current fragment is
        // hidden and home is shown in one transaction.
        if (currentTab != 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(tabFragments[currentTab]);
            // Adds the fragment first when it is not attached, because show alone needs a fragment
            // that is already in the container.
            if (!tabFragments[0].isAdded()) {
                transaction.add(R.id.fragment_container, tabFragments[0]);
            }
            transaction.show(tabFragments[0]).commit();
        }
        currentTab = 0;
    }

    private void initFragments() {
        homeFragment = new HomeFragment();
        taskFragment = new TaskFragment();
        mineFragment = new MineFragment();
        tabFragments = new Fragment[]{homeFragment, taskFragment, mineFragment};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tabs restored after a recreation are dropped, so only the new ones are shown and hidden.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            transaction.remove(restored);
        }
        // Home is added visible and the other two are added hidden, so later tab switches only
        // need hide and show.
        transaction
                .add(R.id.fragment_container, homeFragment).show(homeFragment)
                .add(R.id.fragment_container, taskFragment).hide(taskFragment)
                .add(R.id.fragment_container, mineFragment).hide(mineFragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        // Defaults to 0, so a view id matching no case falls back to the home tab.
        int tabIndex = 0;
        resetTabs();
        switch (v.getId()) {
            case R.id.tab_home:
                setTabState(homeIcon, R.drawable.icon_tab_home_selected, homeText, true);
                break;
            case R.id.tab_task:
                tabIndex = 1;
                setTabState(taskIcon, R.drawable.icon_tab_task_selected, taskText, true);
                break;
            case R.id.tab_mine:
                tabIndex = 2;
                setTabState(mineIcon, R.drawable.icon_tab_mine_selected, mineText, true);
                // Mine needs a login. If the user is on task (1) and taps mine while logged out,
                // tabIndex becomes 2, checkLogin restores the task highlight and opens
                // LoginActivity, tabIndex reverts to 1, and no transaction runs. When logged in, a
                // broadcast asks for user info to refresh.
                if (!checkLogin()) {
                    tabIndex = currentTab;
                } else {
                    getLocalBroadcastManager().sendBroadcast(new Intent("action_update_user_info"));
                }
                break;
        }
        if (currentTab != tabIndex) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(tabFragments[currentTab]);
            if (!tabFragments[tabIndex].isAdded()) {
                transaction.add(R.id.fragment_container, tabFragments[tabIndex]);
            }
            transaction.show(tabFragments[tabIndex]).commit();
        }
        currentTab = tabIndex;
    }

    private boolean checkLogin() {
        boolean isLogin = true;
        if (!CommonUtils.isLoggedIn()) {
            resetTabs();
            // Only home and task restore their highlight; with currentTab 2, all three icons stay
            // reset.
            switch (currentTab) {
                case 0:
                    setTabState(homeIcon, R.drawable.icon_tab_home_selected, homeText, true);
                    break;
                case 1:
                    setTabState(taskIcon, R.drawable.icon_tab_task_selected, taskText, true);
                    break;
            }
            startActivity(new Intent(this, LoginActivity.class));
            isLogin = false;
        }
        return isLogin;
    }

    private void showUpdateDialog(CheckVersionResponse.Data data) {
        String message = data.getMsg();
        // The non-wifi note is appended to the server message before the dialog is built.
        if (!CommonUtils.isWifiConnected(this)) {
            message += " (当前非 wifi 环境)";
        }
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("检测到新版本")
                .setMessage(message)
                .addAction("取消", new DismissDialogListener(this))
                .addAction("下载", new UpdateDialogListener(this, data))
                .show();
    }

    void startDownload(String url) {
        // The URL travels to DownloadService in the "apkUrl" extra, and the service is started on
        // the application context.
        Intent intent = new Intent(getApplicationContext(), DownloadService.class);
        intent.putExtra("apkUrl", url);
        startService(intent);
    }

    final void installApk() {
        File apkFile = CommonUtils.getApkFile(this);
        // Does nothing when the file is null or missing; NEW_TASK lets the installer run in its
        // own task.
        if (apkFile != null && apkFile.exists()) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            startActivity(install);
        }
    }

    @Override
    public void showVersion(CheckVersionResponse response) {
        CheckVersionResponse.Data data = response.getData();
        // Only an update flag equal to 1 shows the dialog; any other value is ignored.
        if (data.getUpdate() == 1) {
            showUpdateDialog(data);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * The caller picks the icon drawable, and enable only chooses between the selected and normal
     * text colours.
     */
    private void setTabState(ImageView imageView, int resId, TextView textView, boolean enable) {
        imageView.setImageDrawable(ContextCompat.getDrawable(this, resId));
        if (enable) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_main));
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.tab_tv_normal));
        }
    }

    private void resetTabs() {
        setTabState(homeIcon, R.drawable.icon_tab_home_normal, homeText, false);
        setTabState(taskIcon, R.drawable.icon_tab_task_normal, taskText, false);
        setTabState(mineIcon, R.drawable.icon_tab_mine_normal, mineText, false);
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing, so the tabs and their
        // fragments stay as they are.
        moveTaskToBack(false);
    }
}
