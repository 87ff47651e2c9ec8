/*
 * Reports the version-check response to ObjectListener. A successful response goes whole to
 * onResult, and an unsuccessful one or a network error goes to onFailed.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.model.listener.UserErrorException;
import com.bellevia.jingyu.network.response.CheckVersionResponse;

class VersionObserver extends io.reactivex.subscribers.DisposableSubscriber<CheckVersionResponse> {
  final VersionModel model;
  final ObjectListener listener;

  VersionObserver(VersionModel model, ObjectListener listener) {
    this.model = model;
    this.listener = listener;
  }

  @Override
  public void onNext(CheckVersionResponse checkVersionResponse) {
    handleVersion(checkVersionResponse);
  }

  @Override
  public void onError(Throwable e) {
    listener.onFailed(e);
  }

  @Override
  public void onComplete() {

  }

  /**
   * Stream completion is ignored, so per response the listener hears only onResult or onFailed.
   * Failures are built from the response by UserErrorException.checkException.
   */
  public void handleVersion(CheckVersionResponse response) {

    if (response.isSuccess()) {
      listener.onResult(response);
    } else {
      listener.onFailed(UserErrorException.checkException(response));
    }

  }

}
