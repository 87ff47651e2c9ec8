/*
 * Settings screen with three list rows (clear cache, check for updates, about), a logout button
 * and a version label. onCreate registers a receiver for completed DownloadManager downloads and
 * then builds the list and the buttons. The presenter answers through the UpdateView methods:
 * showVersion either prompts for a new version or shows a toast, and the prompt's download action
 * leads through SettingsUpdateDialogListener. Logout clears the stored and in-memory user and
 * restarts MainActivity with an "action_logout" flag. The receiver is registered in onCreate and
 * unregistered in onDestroy, so both must stay paired.
 */
package com.bellevia.jingyu.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.presenter.SettingsPresenter;
import com.bellevia.jingyu.mvp.view.UpdateView;
import com.bellevia.jingyu.network.response.CheckVersionResponse;
import com.bellevia.jingyu.ui.BaseActivity;
import com.bellevia.jingyu.utils.CacheManager;
import com.bellevia.jingyu.utils.CommonUtils;
import com.bellevia.jingyu.utils.DownloadService;
import com.bellevia.jingyu.utils.UserStorage;

import java.io.File;

public class SettingsActivity extends BaseActivity implements UpdateView {

    QMUIGroupListView groupListView;
    /**
     * Holds the clear-cache row, so its detail text, the cache size, can be changed after the list
     * is built; the other rows are not kept.
     */
    QMUICommonListItemView cacheItem;

    /**
     * Created together with the activity so onDestroy unregisters the very instance that onCreate
     * registered; what happens on completion lives in SettingsReceiver.
     */
    private BroadcastReceiver downloadReceiver = new SettingsReceiver(this);

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createSettingsPresenter so a subclass can supply a different
        // SettingsPresenter.
        return createSettingsPresenter();
    }

    private void registerDownloadReceiver() {
        // The filter lets only DownloadManager.ACTION_DOWNLOAD_COMPLETE broadcasts reach the
        // receiver.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }

    protected SettingsPresenter createSettingsPresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        groupListView = findViewById(R.id.groupListView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initGroupList adds rows to groupListView, which initView looks up, so the list is built
        // only after super.onCreate.
        registerDownloadReceiver();
        initGroupList();
        initLogoutAndVersion();
    }

    private void initLogoutAndVersion() {
        findViewById(R.id.btn_logout).setOnClickListener(new LogoutClickListener(this));

        // Prefixes the name from CommonUtils.getVersionName with "v", e.g. "1.2.0" is shown as
        // "v1.2.0".
        String versionName = "v" + CommonUtils.getVersionName(this);
        TextView tvVersionName = findViewById(R.id.tv_version_name);
        tvVersionName.setText(versionName);
    }

    /**
     * Hands the download to DownloadService through the "apkUrl" extra; it uses the application
     * context, so the intent does not depend on this activity.
     */
    void startDownloadService(String apkUrl) {
        Intent intent = new Intent(getApplicationContext(), DownloadService.class);
        intent.putExtra("apkUrl", apkUrl);
        startService(intent);
    }

    final void installApk() {
        File file = CommonUtils.getApkFile(this);
        // If no APK file is present, the method returns without starting anything and shows no
        // message.
        if (file != null && file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package-archive MIME type makes the system route the file to its package
            // installer.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    private void initGroupList() {
        // Rows appear in the order they are added: cache, then check update, then about; addTo
        // attaches the finished section to the list view.
        QMUIGroupListView.Section builder = QMUIGroupListView.newSection(this);
        addCacheItem(builder);
        addCheckUpdateItem(builder);
        addAboutItem(builder);
        builder.addTo(groupListView);
    }

    private void addCacheItem(QMUIGroupListView.Section builder) {
        // The subtitle is the cache size that CacheManager reports at the moment the row is built.
        cacheItem = addGroupItem(builder, "清除缓存", CacheManager.getInstance().getCacheSize(this),
                new ClearCacheClickListener(this));
    }

    private void addCheckUpdateItem(QMUIGroupListView.Section builder) {
        addGroupItem(builder, "检查更新", null, new CheckUpdateClickListener(this));
    }

    private void addAboutItem(QMUIGroupListView.Section builder) {
        addGroupItem(builder, "关于我们", null, new AboutClickListener(this));
    }

    private void showUpdateDialog(CheckVersionResponse.Data data) {
        String msg = data.getMsg();
        // Off wifi, a note is appended to the server message, so a message "m" becomes "m (当前非
        // wifi 环境)".
        if (!CommonUtils.isWifiConnected(this)) {
            msg += " (当前非 wifi 环境)";
        }

        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("检测到新版本")
                .setMessage(msg)
                .addAction("取消", new CancelDialogListener(this))
                .addAction("下载", new SettingsUpdateDialogListener(this, data))
                .show();
    }

    private QMUICommonListItemView addGroupItem(QMUIGroupListView.Section builder, String title,
                                                String subTitle, View.OnClickListener listener) {
        QMUICommonListItemView item = groupListView.createItemView(title);
        // A null or empty subtitle leaves the detail text unset, as for the check-update and about
        // rows.
        if (!TextUtils.isEmpty(subTitle)) {
            item.setDetailText(subTitle);
        }
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        builder.addItemView(item, listener);
        // Returned so a caller can keep the row view, as addCacheItem does with cacheItem.
        return item;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLogoutSuccess() {
        // Clears the persisted user first and then the in-memory one, then restarts MainActivity
        // with action_logout set and finishes this screen; WebJsCallback.logout follows the same
        // steps.
        UserStorage.clearUser(this);
        App.getInstance().setUser(null);
        startActivity(new Intent(this, MainActivity.class).putExtra("action_logout", true));
        finish();
    }

    @Override
    public void showVersion(CheckVersionResponse response) {
        CheckVersionResponse.Data data = response.getData();

        // Only an update value of 1 shows the prompt; any other value, e.g. 0, shows the
        // up-to-date toast.
        if (data.getUpdate() == 1) {
            showUpdateDialog(data);
        } else {
            CommonUtils.showToast(this, "已经是最新版本");
        }
    }

    @Override
    public void showCheckUpdateFailed() {
        CommonUtils.showToast(this, "检查更新失败");
    }
}
