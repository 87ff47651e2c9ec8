/*
 * Turns a page of tag news from TagNewsModel into ListListener calls. It keeps the requested page
 * number so that later pages can be reported.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.entity.News;
import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.mvp.model.listener.UserErrorException;
import com.bellevia.jingyu.network.response.GetNewsListResponse;

import java.util.List;

class TagNewsListObserver extends io.reactivex.subscribers.DisposableSubscriber<GetNewsListResponse> {
  final TagNewsModel model;
  final int page;
  final ListListener listener;

  TagNewsListObserver(TagNewsModel model, int page, ListListener listener) {
    this.model = model;
    this.page = page;
    this.listener = listener;
  }

  @Override
  public void onNext(GetNewsListResponse response) {
    handleResponse(response);
  }

  @Override
  public void onError(Throwable e) {
    listener.onFailure(e);
  }

  @Override
  public void onComplete() {

  }

  /**
   * Unsuccessful responses and null data both go to onFailure through checkException. For a
   * non-empty list, onPageLoaded(page, 0) comes first when page is above 1, then onDataLoaded,
   * which is the reverse of MessageListObserver's order. Page 3 with items yields onPageLoaded(3,
   * 0) and then onDataLoaded. A null or empty list yields only onDone.
   */
  public void handleResponse(GetNewsListResponse response) {
    if (!response.isSuccess()) {
      listener.onFailure(UserErrorException.checkException(response));
      return;
    }
    GetNewsListResponse.Data data = response.getData();
    if (data == null) {
      listener.onFailure(UserErrorException.checkException(response));
      return;
    }

    List<News> newsList = data.getList();
    if(newsList != null && newsList.size() > 0) {
      if(page > 1) {
        listener.onPageLoaded(page, 0);
      }
      listener.onDataLoaded(newsList);
    } else {
      listener.onDone();
    }

  }
}
