/*
 * Delivers news loaded for NewsDetailPresenter to its NewsListView via showNews.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.mvp.view.NewsListView;

import java.util.List;

class NewsListListener extends ListListener {
    private final NewsDetailPresenter presenter;

    NewsListListener(NewsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * dataList is passed on raw, without a type check.
     */
    @Override
    public void onDataLoaded(List dataList) {
        super.onDataLoaded(dataList);
        ((NewsListView) presenter.view).showNews(dataList);
    }

    /**
     * Failure and completion only run the ListListener defaults, and the view is told of neither.
     */
    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
    }

    @Override
    public void onDone() {
        super.onDone();
    }
}
