/*
 * Relays a countdown stream to a ResultListener. Each Long tick becomes an int progress call, and
 * both normal completion and an error end in onFinish, so the listener cannot tell them apart.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.model.listener.ResultListener;

class ReadCountdownObserver extends io.reactivex.subscribers.DisposableSubscriber<Long> {
  final NewsModel model;
  final ResultListener listener;

  ReadCountdownObserver(NewsModel model, ResultListener listener) {
    this.model = model;
    this.listener = listener;
  }

  @Override
  public void onNext(Long aLong) {
    handleTick(aLong);
  }

  @Override
  public void onError(Throwable e) {
    listener.onFinish();
  }

  @Override
  public void onComplete() {
    listener.onFinish();
  }

  public void handleTick(Long time) {
    listener.onProgress(time.intValue());
  }
}
