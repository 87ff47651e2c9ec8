/*
 * Relays the sign response to an ObjectListener. A success passes the whole response, a server
 * failure passes the exception from UserErrorException.checkException, and a stream error passes
 * the raw Throwable.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.model.listener.UserErrorException;
import com.bellevia.jingyu.network.response.SignResponse;

import io.reactivex.subscribers.DisposableSubscriber;

class SignObserver extends DisposableSubscriber<SignResponse> {
  final TaskModel owner;
  final ObjectListener listener;

  SignObserver(TaskModel owner, ObjectListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  public void onNext(final SignResponse response) {
    handleSignResponse(response);
  }

  public void handleSignResponse(final SignResponse response) {
    if (response.isSuccess()) {
      // Passes the full SignResponse rather than only its data part, unlike the task-list handler.
      listener.onResult(response);
    } else {
      listener.onFailed(UserErrorException.checkException(response));
    }
  }

  @Override
  public void onError(Throwable e) {
    listener.onFailed(e);
  }

  @Override
  public void onComplete() {
  }
}
