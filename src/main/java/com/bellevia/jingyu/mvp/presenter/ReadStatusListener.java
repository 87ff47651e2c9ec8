/*
 * Reports NewsDetailPresenter.checkRead results: a CheckReadResponse.Data goes to showReadStatus,
 * and a failure goes to showCheckReadFailed without the throwable.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.view.NewsListView;
import com.bellevia.jingyu.network.response.CheckReadResponse;

class ReadStatusListener extends ObjectListener {
    private final NewsDetailPresenter presenter;

    ReadStatusListener(NewsDetailPresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * The result must already be the Data part, not the whole CheckReadResponse, or the cast
     * fails.
     */
    @Override
    public void onResult(Object result) {
        super.onResult(result);
        ((NewsListView) presenter.view).showReadStatus((CheckReadResponse.Data) result);
    }

    @Override
    public void onFailed(Throwable e) {
        super.onFailed(e);
        ((NewsListView) presenter.view).showCheckReadFailed();
    }
}
