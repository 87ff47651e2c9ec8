/*
 * Reload handler of the messages loading layout. For any status it calls loadData(false), as a
 * pull-to-refresh does.
 */
package com.bellevia.jingyu.ui.activity;

import android.view.View;

import com.ganxin.library.LoadDataLayout;

class MessageRetryListener implements LoadDataLayout.OnReloadListener {
    final MessageActivity activity;

    MessageRetryListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload(View v, int status) {
        activity.loadData(false);
    }
}
