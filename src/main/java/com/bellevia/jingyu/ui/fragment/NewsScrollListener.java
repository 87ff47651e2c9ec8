/*
 * Scroll listener that asks the news fragment for its next page from onLoadMore.
 */
package com.bellevia.jingyu.ui.fragment;

import com.bellevia.jingyu.widget.refresh.RecyclerViewOnScrollListener;

class NewsScrollListener extends RecyclerViewOnScrollListener {
    final NewsListFragment fragment;

    NewsScrollListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Runs only with no load-more or refresh going and more than 15 items listed, so a list of
        // 15 or fewer never pages on.
        if (fragment.pageNumber >= 1 && !fragment.adapter.isLoadingMore() && !fragment.refreshLayout.isRefreshing() && fragment.newsList.size() > 15) {
            fragment.adapter.showLoadingMore();
            fragment.recyclerView.scrollToPosition(fragment.adapter.getItemCount() - 1);
            fragment.loadNews(true);
        }
    }
}
