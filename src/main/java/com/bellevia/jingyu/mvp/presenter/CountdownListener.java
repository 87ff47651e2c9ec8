package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ResultListener;
import com.bellevia.jingyu.mvp.view.NewsListView;

/**
 * Only onStart reaches the view, as showEmpty. Progress and errors are dropped.
 */
class CountdownListener implements ResultListener {
    private final NewsDetailPresenter presenter;

    CountdownListener(NewsDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onStart() {
        ((NewsListView) presenter.view).showEmpty();
    }

    @Override
    public void onError(Throwable e) {

    }
}
