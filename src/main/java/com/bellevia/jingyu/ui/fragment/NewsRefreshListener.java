/*
 * Pull-to-refresh handler for the news list. A refresh starts only when no load-more is in flight,
 * because loadNews overwrites the shared loadMore flag; otherwise the spinner is turned straight
 * off.
 */
package com.bellevia.jingyu.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsListFragment fragment;

    NewsRefreshListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.adapter.isLoadingMore()) {
            fragment.refreshLayout.setRefreshing(true);
            fragment.loadNews(false);
        } else {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
