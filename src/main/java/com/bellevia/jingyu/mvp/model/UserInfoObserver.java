/*
 * Maps the user-info response onto ObjectListener. Success delivers the whole response to
 * onResult, while a failure or a stream error reaches onFailed.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.model.listener.UserErrorException;
import com.bellevia.jingyu.network.response.UserInfoResponse;

class UserInfoObserver extends io.reactivex.subscribers.DisposableSubscriber<UserInfoResponse> {
  final UserInfoModel model;
  final ObjectListener listener;

  UserInfoObserver(UserInfoModel model, ObjectListener listener) {
    this.model = model;
    this.listener = listener;
  }

  @Override
  public void onNext(UserInfoResponse userInfoResponse) {
    handleUserInfo(userInfoResponse);
  }

  @Override
  public void onError(Throwable e) {
    listener.onFailed(e);
  }

  @Override
  public void onComplete() {

  }

  /**
   * The full response object is passed rather than getData(), so listeners unpack the data
   * themselves. Failures wrap the response through UserErrorException.checkException.
   */
  public void handleUserInfo(UserInfoResponse response) {
    if (response.isSuccess()) {
      listener.onResult(response);
    } else {
      listener.onFailed(UserErrorException.checkException(response));
    }
  }

}
