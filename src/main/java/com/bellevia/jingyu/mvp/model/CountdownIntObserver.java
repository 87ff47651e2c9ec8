/*
 * Relays each integer from CountdownModel's ticker to ResultListener.onProgress and ends the
 * countdown with onFinish.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.model.listener.ResultListener;

class CountdownIntObserver extends io.reactivex.subscribers.DisposableSubscriber<Integer> {
  final CountdownModel model;
  final ResultListener listener;

  CountdownIntObserver(CountdownModel model, ResultListener listener) {
    this.model = model;
    this.listener = listener;
  }

  @Override
  public void onNext(Integer integer) {
    handleTick(integer);
  }

  @Override
  public void onError(Throwable e) {
    // An error ends the countdown the same way completion does, so the listener gets onFinish and
    // never sees the throwable.
    listener.onFinish();
  }

  @Override
  public void onComplete() {
    listener.onFinish();
  }

  public void handleTick(Integer time) {
    listener.onProgress(time);
  }
}
