package com.bellevia.jingyu.ui.activity;

import android.view.View;

import com.ganxin.library.LoadDataLayout;

/**
 * Retry from the load layout reloads with the false flag used by pull-to-refresh. Load-more passes
 * true.
 */
class MessageRetryListener implements LoadDataLayout.b {
    final MessageActivity activity;

    MessageRetryListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v, int status) {
        activity.loadData(false);
    }
}
