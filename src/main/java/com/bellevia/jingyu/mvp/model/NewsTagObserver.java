/*
 * Turns a tag-list response into a ListListener call. A success passes the tag list on, a server
 * failure passes the exception built by UserErrorException.checkException, and stream errors go
 * straight to onFailure.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.entity.NewsTag;
import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.mvp.model.listener.UserErrorException;
import com.bellevia.jingyu.network.response.GetNewsTopTagResponse;

import java.util.List;

import io.reactivex.subscribers.DisposableSubscriber;

class NewsTagObserver extends DisposableSubscriber<GetNewsTopTagResponse> {
  final NewsTagModel owner;
  final ListListener listener;

  NewsTagObserver(NewsTagModel owner, ListListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  public void onNext(final GetNewsTopTagResponse response) {
    handleNewsTags(response);
  }

  public void handleNewsTags(final GetNewsTopTagResponse response) {
    if (response.isSuccess()) {
      // getData() is used without a null check, so a successful response must carry data.
      final List<NewsTag> list = response.getData().getTagList();
      listener.onDataLoaded(list);
    } else {
      listener.onFailure(UserErrorException.checkException(response));
    }
  }

  @Override
  public void onError(Throwable e) {
    listener.onFailure(e);
  }

  @Override
  public void onComplete() {
  }
}
