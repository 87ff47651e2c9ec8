/*
 * Runs after the clearing delay: it closes the tip dialog, then empties the detail text of the
 * settings screen's cacheItem, reached through the listener's activity field.
 */
package com.bellevia.jingyu.ui.activity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

class ClearCacheDismissTask implements Runnable {
    final ClearCacheClickListener clearCacheListener;
    final QMUITipDialog dialog;

    ClearCacheDismissTask(ClearCacheClickListener clearCacheListener, QMUITipDialog dialog) {
        this.clearCacheListener = clearCacheListener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        clearCacheListener.activity.cacheItem.setDetailText("");
    }
}
