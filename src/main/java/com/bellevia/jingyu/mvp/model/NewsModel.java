/*
 * Drives the news-detail requests. Related news passes through a 300 ms delay consumer to a
 * NewsListObserver, and the read check goes to a CheckReadObserver. A one-shot timer feeds a
 * ReadCountdownObserver. Network calls run on the io scheduler, all results arrive on the main
 * thread, and each subscription is added to the inherited disposable.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.model.listener.ResultListener;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.CheckReadResponse;
import com.bellevia.jingyu.network.response.GetNewsListResponse;
import com.bellevia.jingyu.utils.CommonUtils;

import java.util.concurrent.TimeUnit;

public class NewsModel extends BaseModel {


  public void loadNewsList(String newsId, final ListListener listener) {
    // The token comes from CommonUtils and is passed on unchecked, so the request is sent with
    // whatever value that returns.
    String token = CommonUtils.getToken();
    // doOnNext comes before observeOn, so the delay happens off the main thread before the list is
    // delivered.
    disposable.add(ApiClient.getInstance().getRelatedNews(token, newsId)
        .doOnNext(new NewsListDelayConsumer(this))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(createNewsListObserver(listener))
    );
  }

  public void checkRead(String newsId, final ObjectListener listener) {
    String token = CommonUtils.getToken();
    disposable.add(ApiClient.getInstance().checkRead(token, newsId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(createCheckReadObserver(listener))
    );
  }


  private io.reactivex.subscribers.DisposableSubscriber<CheckReadResponse> createCheckReadObserver(final ObjectListener listener) {
    return new CheckReadObserver(this, listener);
  }

  private io.reactivex.subscribers.DisposableSubscriber<GetNewsListResponse> createNewsListObserver(final ListListener listener) {
    return new NewsListObserver(this, listener);
  }
  public void startCountdown(int second , final ResultListener listener) {
    // Zero or fewer seconds schedule nothing, and the listener is not called.
    if(second > 0) {
      // The interval's first value arrives only after second seconds, and take(1) completes right
      // after it, making this a single timer. For 5, one value 0 arrives after five seconds.
      disposable.add(createTimer(second)
          .take(1L)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeWith(createCountdownObserver(listener)));
    }
  }

  private io.reactivex.subscribers.DisposableSubscriber<Long> createCountdownObserver(final ResultListener listener) {
    return new ReadCountdownObserver(this, listener);
  }


  private io.reactivex.Flowable<Long> createTimer(int second) {
    return io.reactivex.Flowable.interval(second, second, TimeUnit.SECONDS);
  }
}
