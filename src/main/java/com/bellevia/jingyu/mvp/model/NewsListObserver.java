/*
 * Turns the related-news response from NewsModel into ListListener calls. A non-empty list is
 * delivered, an empty one signals onDone, and anything else is reported as a failure.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.entity.News;
import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.mvp.model.listener.UserErrorException;
import com.bellevia.jingyu.network.response.GetNewsListResponse;

import java.util.List;

class NewsListObserver extends io.reactivex.subscribers.DisposableSubscriber<GetNewsListResponse> {
  final NewsModel model;
  final ListListener listener;

  NewsListObserver(NewsModel model, ListListener listener) {
    this.model = model;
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
   * Only a successful response with non-null data returns early. A success with null data falls
   * through to onFailure with the checkException result, the same as an unsuccessful response.
   * This observer has no page, so it never calls onPageLoaded.
   */
  public void handleResponse(GetNewsListResponse response) {
    if (response.isSuccess()) {
      GetNewsListResponse.Data data = response.getData();
      if (data != null) {
        List<News> newsList = data.getList();
        if(newsList != null && newsList.size() > 0) {
          listener.onDataLoaded(newsList);
        } else {
          listener.onDone();
        }
        return;
      }
    }
    listener.onFailure(UserErrorException.checkException(response));
  }
}
