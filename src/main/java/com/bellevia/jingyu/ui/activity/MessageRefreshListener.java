/*
 * Handles pull-to-refresh on the messages list. It reloads with loadData(false), unless a
 * load-more is running; then it cancels the spinner, so the two loads never overlap.
 */
package com.bellevia.jingyu.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MessageActivity activity;

    MessageRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!activity.messageAdapter.isLoadingMore()) {
            activity.swipeRefreshLayout.setRefreshing(true);
            activity.loadData(false);
        } else {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
