/*
 * Fetches the logged-in user's profile on the io scheduler and hands the response, on the main
 * thread, to a UserInfoObserver.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.UserInfoResponse;

public class UserInfoModel extends BaseModel {

  public void getUserInfo(final ObjectListener listener) {
    User user = App.getInstance().getLoginUser();
    // With no logged-in user it returns without calling the listener. The token itself is passed
    // on without an emptiness check, unlike in MessageModel.
    if(user == null) {
      return;
    }
    disposable.add(ApiClient.getInstance().getUserInfo(user.getToken())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(createUserInfoObserver(listener))
    );
  }



  private io.reactivex.subscribers.DisposableSubscriber<UserInfoResponse> createUserInfoObserver(final ObjectListener listener) {
    return new UserInfoObserver(this, listener);
  }
}
