/*
 * Loads the next page of messages when the list is scrolled to its end, and shows the adapter's
 * loading indicator first.
 */
package com.bellevia.jingyu.ui.activity;

import com.bellevia.jingyu.widget.refresh.RecyclerViewOnScrollListener;

class MessageLoadMoreListener extends RecyclerViewOnScrollListener {
    final MessageActivity activity;

    MessageLoadMoreListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // All four must hold: pageIndex at least 1, no load-more and no pull-refresh running, and
        // more than 15 messages. A list of exactly 15 never pages.
        if (activity.pageIndex >= 1 && !activity.messageAdapter.isLoadingMore() && !activity.swipeRefreshLayout.isRefreshing() && activity.messages.size() > 15) {
            activity.messageAdapter.showLoadingMore();

            activity.recyclerView.scrollToPosition(activity.messageAdapter.getItemCount() - 1);

            activity.loadData(true);
        }
    }
}
