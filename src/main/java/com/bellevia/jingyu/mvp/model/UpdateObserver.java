/*
 * Relays the version-check response. A success sends the whole response to onResult, a server
 * failure sends the checkException result to onFailed, and a stream error sends the Throwable to
 * onFailed.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.model.listener.UserErrorException;
import com.bellevia.jingyu.network.response.CheckVersionResponse;

import io.reactivex.subscribers.DisposableSubscriber;

class UpdateObserver extends DisposableSubscriber<CheckVersionResponse> {
  final UpdateModel owner;
  final ObjectListener listener;

  UpdateObserver(UpdateModel owner, ObjectListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  public void onNext(final CheckVersionResponse response) {
    handleUpdate(response);
  }

  public void handleUpdate(final CheckVersionResponse response) {
    if (response.isSuccess()) {
      listener.onResult(response);
    } else {
      listener.onFailed(UserErrorException.checkException(response));
    }
  }

  @Override
  public void onError(Throwable e) {
    listener.onFailed(e);
  }

  /**
   * Nothing happens here on completion, because the result is reported in onNext.
   */
  @Override
  public void onComplete() {
  }
}
