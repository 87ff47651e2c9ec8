/*
 * Fetches one page of a channel's news. loadTagNews reads the current login token and calls
 * getNewsList on an IO thread, runs a side step on each response there, then delivers the result
 * to an observer on the main thread. The subscription is added to the disposable container
 * inherited from BaseModel.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.NewsTag;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.GetNewsListResponse;

public class TagNewsModel extends BaseModel {

  public void loadTagNews(NewsTag tag, int page, final ListListener listener) {
    User user = App.getInstance().getLoginUser();
    // With no logged-in user the request still goes out, carrying an empty token instead of
    // failing.
    String token = "";
    if(user != null) {
      token = user.getToken();
    }

    // The page number is sent as its decimal string. doOnNext comes before observeOn, so
    // NewsTagDelayConsumer runs on the IO thread and the observer runs on the main thread.
    disposable.add(ApiClient.getInstance().getNewsList(token,String.valueOf(page), tag.getTagId())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .doOnNext(new NewsTagDelayConsumer(this))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(createTagNewsObserver(page,listener)));
  }


  private io.reactivex.subscribers.DisposableSubscriber<GetNewsListResponse> createTagNewsObserver(final int  page, final ListListener listener) {
    return new TagNewsListObserver(this, page, listener);
  }
}
