/*
 * Finishes a logout request for VersionModel by calling CompletionListener.onComplete, whether the
 * server answers or the request fails.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.model.listener.CompletionListener;
import com.bellevia.jingyu.network.response.BaseResponse;

class LogoutObserver extends io.reactivex.subscribers.DisposableSubscriber<BaseResponse> {

  final VersionModel model;
  final CompletionListener listener;

  LogoutObserver(VersionModel model, CompletionListener listener) {
    this.model = model;
    this.listener = listener;
  }

  @Override
  public void onNext(BaseResponse baseResponse) {
    handleLogout(baseResponse);
  }

  @Override
  public void onError(Throwable e) {
    listener.onComplete();
  }

  @Override
  public void onComplete() {

  }


  /**
   * The response body is not inspected, so an unsuccessful logout reply still counts as completed.
   */
  public void handleLogout(BaseResponse response) {
    listener.onComplete();
  }
}
