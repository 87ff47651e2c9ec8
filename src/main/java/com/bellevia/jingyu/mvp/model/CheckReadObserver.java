/*
 * Receives the check-read response for NewsModel.checkRead on the main thread and turns it into
 * ObjectListener callbacks. A successful response hands its data to onResult, while an
 * unsuccessful response or a stream error goes to onFailed.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.model.listener.UserErrorException;
import com.bellevia.jingyu.network.response.CheckReadResponse;

class CheckReadObserver extends io.reactivex.subscribers.DisposableSubscriber<CheckReadResponse> {
  final NewsModel model;
  final ObjectListener listener;

  CheckReadObserver(NewsModel model, ObjectListener listener) {
    this.model = model;
    this.listener = listener;
  }

  @Override
  public void onNext(CheckReadResponse response) {
    handleResponse(response);
  }

  @Override
  public void onError(Throwable e) {
    listener.onFailed(e);
  }

  @Override
  public void onComplete() {

  }

  /**
   * Success passes response.getData(), not the response itself. Failure wraps the response through
   * UserErrorException.checkException, so the listener gets a Throwable either way.
   */
  public void handleResponse(CheckReadResponse response) {
    if (response.isSuccess()) {
      listener.onResult(response.getData());
    } else {
      listener.onFailed(UserErrorException.checkException(response));
    }
  }
}
