/*
 * Handles the sign-in response. On success it builds a User from the response data, installs it on
 * App and reports completion. On a server-side failure or a stream error it reports onFailure
 * instead.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.mvp.model.listener.CompletionListener;
import com.bellevia.jingyu.network.response.SignInResponse;

import io.reactivex.subscribers.DisposableSubscriber;

class LoginObserver extends DisposableSubscriber<SignInResponse> {
  final LoginModel owner;
  final CompletionListener listener;

  LoginObserver(LoginModel owner, CompletionListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  public void onNext(final SignInResponse data) {
    handleLogin(data);
  }

  /**
   * The App user is set before loadReadHistory() and onComplete(), so both can read the new token.
   */
  public void handleLogin(final SignInResponse response) {
    if (response.isSuccess()) {
      User user = new User();
      // getData() is read without a null check, so a response that reports success is expected to
      // carry data.
      SignInResponse.Data data = response.getData();
      user.setId(data.getUid());
      user.setToken(data.getToken());
      user.setNewer(data.isNewer());
      App.getInstance().setUser(user);
      App.getInstance().loadReadHistory();
      listener.onComplete();
    } else {
      // The server's error text becomes the Throwable message, so the listener reads it through
      // getMessage().
      listener.onFailure(new Throwable(response.getError()));
    }
  }

  @Override
  public void onError(Throwable e) {
    listener.onFailure(e);
  }

  /**
   * Left empty because completion is already signalled from handleLogin.
   */
  @Override
  public void onComplete() {
  }
}
