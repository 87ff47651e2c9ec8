package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.mvp.view.NewsView;

import java.util.List;

/**
 * Suppresses the warning for passing the raw List from ListListener to showNews.
 */
@SuppressWarnings("unchecked")
class TagNewsListener extends ListListener {
    private final NewsListPresenter presenter;

    TagNewsListener(NewsListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onDataLoaded(List dataList) {
        super.onDataLoaded(dataList);
        ((NewsView) presenter.view).showNews(dataList);
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        ((NewsView) presenter.view).showLoadFailed();
    }

    /**
     * refresh runs from onDone, apart from the success and failure callbacks.
     */
    @Override
    public void onDone() {
        super.onDone();
        ((NewsView) presenter.view).refresh();
    }

    /**
     * Passes the page and itemCount to the view unchanged, after ListListener.
     */
    @Override
    public void onPageLoaded(int page, int itemCount) {
        super.onPageLoaded(page, itemCount);
        ((NewsView) presenter.view).onPageLoaded(page, itemCount);
    }
}
