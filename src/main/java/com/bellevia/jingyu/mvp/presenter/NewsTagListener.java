/*
 * Ends HomePresenter.loadNewsTags. Both outcomes hide the loading shown before the request, then
 * show either the tags or a load failure.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.mvp.view.NewsTagView;

import java.util.List;

/**
 * The raw List is handed to showNewsTags without a check, which raises the unchecked warning.
 */
@SuppressWarnings("unchecked")
class NewsTagListener extends ListListener {
    private final HomePresenter presenter;

    NewsTagListener(HomePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onDataLoaded(List dataList) {
        super.onDataLoaded(dataList);
        ((NewsTagView) presenter.view).hideLoading();
        ((NewsTagView) presenter.view).showNewsTags(dataList);
    }

    /**
     * The throwable is not passed to the view.
     */
    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        ((NewsTagView) presenter.view).hideLoading();
        ((NewsTagView) presenter.view).showLoadFailed();
    }
}
