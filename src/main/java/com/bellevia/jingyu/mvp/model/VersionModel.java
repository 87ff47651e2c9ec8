/*
 * Handles logout and version-check requests. Each runs on the io scheduler, reports back on the
 * main thread through a LogoutObserver or a VersionObserver, and is added to the inherited
 * disposable.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.CompletionListener;
import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.BaseResponse;
import com.bellevia.jingyu.network.response.CheckVersionResponse;

public class VersionModel extends BaseModel {

  public void logout(final CompletionListener listener) {
    User user = App.getInstance().getLoginUser();
    // With a logged-in user the server logout is sent, and LogoutObserver calls onComplete whether
    // it succeeds or fails. Without one, onComplete is called at once, so the caller is told
    // either way.
    if (user != null) {
      disposable.add(ApiClient.getInstance().logout(user.getToken())
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeWith(createLogoutObserver(listener))
      );
    } else {
      listener.onComplete();
    }
  }
  public void checkUpdate(final ObjectListener listener) {
    // The version check sends no token, so it is requested regardless of login state.
    disposable.add(ApiClient.getInstance().checkVersion()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(createVersionObserver(listener)));
  }



  private io.reactivex.subscribers.DisposableSubscriber<CheckVersionResponse> createVersionObserver(final ObjectListener listener) {
    return new VersionObserver(this, listener);
  }

  private io.reactivex.subscribers.DisposableSubscriber<BaseResponse> createLogoutObserver(final CompletionListener listener) {
    return new LogoutObserver(this, listener);
  }
}
