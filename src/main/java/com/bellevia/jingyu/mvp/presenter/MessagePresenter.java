/*
 * Loads one page of messages through MessageModel. MessageListListener forwards the list, the page
 * info, any failure and completion to the MessageView.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.model.MessageModel;
import com.bellevia.jingyu.mvp.view.MessageView;

public class MessagePresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return createMessageModel();
    }

    protected MessageModel createMessageModel() {
        return new MessageModel();
    }

    public void loadMessages(int page) {
        // When offline, only showNetworkError runs; otherwise the page number is passed on
        // unchanged.
        if (isNetworkAvailable()) {
            ((MessageModel) model).loadMessages(page, new MessageListListener(this));
        } else {
            ((MessageView) view).showNetworkError();
        }
    }

}
