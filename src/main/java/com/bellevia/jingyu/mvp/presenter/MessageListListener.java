package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.mvp.view.MessageView;

import java.util.List;

/**
 * The raw List from ListListener is passed to showMessages as is.
 */
class MessageListListener extends ListListener {
    private final MessagePresenter presenter;

    MessageListListener(MessagePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onDataLoaded(List dataList) {
        super.onDataLoaded(dataList);
        ((MessageView) presenter.view).showMessages(dataList);
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        ((MessageView) presenter.view).showLoadFailed();
    }

    /**
     * refresh runs from onDone, separately from the data and failure callbacks.
     */
    @Override
    public void onDone() {
        super.onDone();
        ((MessageView) presenter.view).refresh();
    }

    /**
     * Passes the page and itemCount to the view unchanged, after ListListener, as
     * TagNewsListener does.
     */
    @Override
    public void onPageLoaded(int page, int itemCount) {
        super.onPageLoaded(page, itemCount);
        ((MessageView) presenter.view).onPageLoaded(page, itemCount);
    }
}
