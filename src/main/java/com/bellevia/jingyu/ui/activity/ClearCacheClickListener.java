/*
 * Clears the Glide cache, then shows a loading tip dialog. ClearCacheDismissTask closes the dialog
 * after 1500 ms and empties the detail text of the activity's cacheItem.
 */
package com.bellevia.jingyu.ui.activity;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bellevia.jingyu.utils.CacheManager;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ClearCacheClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CacheManager.getInstance().clearGlideCache(activity.getApplicationContext());

        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(activity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在清理...")
                .create();
        // The dialog stays for a fixed delay posted through groupListView. The delay is not tied
        // to when the clearing call ends.
        tipDialog.show();

        // 1500毫秒后关闭提示框
        activity.groupListView.postDelayed(new ClearCacheDismissTask(this, tipDialog), 1500);

    }
}
