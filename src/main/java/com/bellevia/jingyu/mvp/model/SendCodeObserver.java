/*
 * Handles the send-code response. On success it asks its LoginModel to start a 60-second countdown
 * that reports to the same listener. A server failure or a stream error goes to onError.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.model.listener.ResultListener;
import com.bellevia.jingyu.network.response.GetCodeResponse;

import io.reactivex.subscribers.DisposableSubscriber;

class SendCodeObserver extends DisposableSubscriber<GetCodeResponse> {
  final LoginModel owner;
  final ResultListener listener;

  SendCodeObserver(LoginModel owner, ResultListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  public void onNext(final GetCodeResponse data) {
    handleSendCode(data);
  }

  public void handleSendCode(final GetCodeResponse response) {
    if (response.isSuccess()) {
      owner.startCountdown(60, listener);
    } else {
      // Wraps the server's error text as the Throwable message.
      listener.onError(new Throwable(response.getError()));
    }
  }

  @Override
  public void onError(Throwable e) {
    listener.onError(e);
  }

  @Override
  public void onComplete() {
  }
}
