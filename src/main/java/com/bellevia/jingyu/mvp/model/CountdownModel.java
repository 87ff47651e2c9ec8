/*
 * Runs a once-per-second countdown. An interval ticker is mapped by a RemainingSecondsMapper built
 * from the requested seconds, cut to that many ticks, and delivered on the main thread to a
 * CountdownIntObserver.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.ResultListener;

import java.util.concurrent.TimeUnit;

public class CountdownModel extends BaseModel {

  public void startCountdown(int second , final ResultListener listener) {
    // Zero or negative seconds start nothing, so the listener gets neither progress nor onFinish.
    if(second > 0) {
      // The first tick fires immediately, so take(second) ends the stream after that many ticks.
      // For 3, ticks 0, 1 and 2 arrive at 0, 1 and 2 seconds, then completion triggers onFinish.
      disposable.add(createTicker()
          .map(createMapper(second))
          .take((long) second)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeWith(createCountdownObserver(listener)));
    }
  }


  private io.reactivex.subscribers.DisposableSubscriber<Integer> createCountdownObserver(final ResultListener listener) {
    return new CountdownIntObserver(this, listener);
  }

  private io.reactivex.Flowable<Long> createTicker() {
    return io.reactivex.Flowable.interval(0L, 1L, TimeUnit.SECONDS);
  }

  private io.reactivex.functions.Function<Long, Integer> createMapper(int second) {
    return new RemainingSecondsMapper(this, second);
  }
}
