package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.model.listener.ResultListener;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Forwards each raw tick index to onProgress.
 */
class CountdownObserver extends DisposableSubscriber<Long> {
  final TaskModel owner;
  final ResultListener listener;

  CountdownObserver(TaskModel owner, ResultListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  public void onNext(final Long current) {
    handleTick(current);
  }

  public void handleTick(final Long current) {
    listener.onProgress(current.intValue());
  }

  /**
   * Error and completion both end in onFinish, so the listener gets one end signal either way.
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
