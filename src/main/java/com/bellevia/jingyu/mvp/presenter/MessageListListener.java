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
     * showContent runs from onDone, separately from the data and failure callbacks.
     */
    @Override
    public void onDone() {
        super.onDone();
        ((MessageView) presenter.view).showContent();
    }

    /**
     * Adds nothing to ListListener, so the view is not told about range changes, unlike
     * TagNewsListener.
     */
    @Override
    public void onRangeChanged(int positionStart, int itemCount) {
        super.onRangeChanged(positionStart, itemCount);
    }
}
