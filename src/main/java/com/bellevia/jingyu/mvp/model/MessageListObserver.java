/*
 * Turns one page of the message list from MessageModel into ListListener calls. It keeps the
 * requested page number so that later pages can be reported.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.entity.Message;
import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.mvp.model.listener.UserErrorException;
import com.bellevia.jingyu.network.response.GetMessageListResponse;

import java.util.List;

class MessageListObserver extends io.reactivex.subscribers.DisposableSubscriber<GetMessageListResponse> {
  final MessageModel model;
  final ListListener listener;
  final int page;

  MessageListObserver(MessageModel model, ListListener listener, int page) {
    this.model = model;
    this.listener = listener;
    this.page = page;
  }

  @Override
  public void onNext(GetMessageListResponse response) {
    handleResponse(response);
  }

  @Override
  public void onError(Throwable e) {
    listener.onFailure(e);
  }

  @Override
  public void onComplete() {}

  /**
   * A non-empty list goes to onDataLoaded, and for pages after the first it also triggers
   * onPageLoaded(page, 0). A null or empty list means onDone, and an unsuccessful response goes to
   * onFailure. Page 1 with ten messages yields only onDataLoaded, while page 2 yields both calls
   * in that order.
   */
  public void handleResponse(GetMessageListResponse response) {
    if (response.isSuccess()) {
      List<Message> messages = response.getData().getList();
      if(messages != null && messages.size() > 0) {
        listener.onDataLoaded(messages);
        if(page > 1) {
          listener.onPageLoaded(page, 0);
        }
      } else {
        listener.onDone();
      }

    } else {
      listener.onFailure(UserErrorException.checkException(response));
    }
  }
}
