/*
 * Reload handler for the news list's error page: any reload press restarts from page 1 through
 * loadNews(false).
 */
package com.bellevia.jingyu.ui.fragment;

import android.view.View;

import com.ganxin.library.LoadDataLayout;

class NewsRetryListener implements LoadDataLayout.OnReloadListener {
    final NewsListFragment fragment;

    NewsRetryListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v, int status) {
        fragment.loadNews(false);
    }
}
