/*
 * Subscriber at the end of the login countdown chain. It receives the mapped Integer values on the
 * main thread and forwards each one to the ResultListener.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.model.listener.ResultListener;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Passes remaining seconds to onProgress. Error or completion both end in onFinish.
 */
class CountdownValueObserver extends DisposableSubscriber<Integer> {
  final LoginModel owner;
  final ResultListener listener;

  CountdownValueObserver(LoginModel owner, ResultListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  public void onNext(final Integer current) {
    handleCountdownValue(current);
  }

  public void handleCountdownValue(final Integer current) {
    listener.onProgress(current.intValue());
  }

  /**
   * No error detail is passed on, so the listener cannot tell a failed countdown from a finished
   * one.
   */
  @Override
  public void onError(Throwable e) {
    listener.onFinish();
  }

  @Override
  public void onComplete() {
    listener.onFinish();
  }
}
