package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.UserInfoResponse;

public class UserInfoModel extends BaseModel {

  public void getUserInfo(final ObjectListener listener) {
    User user = App.getInstance().getUser();
    if(user == null) {
      return;
    }
    RxHelper.subscribe(ApiClient.getInstance().getUserInfo(user.getToken())
        .b(io.reactivex.e.a.b())
        .a(io.reactivex.a.b.a.a())
        .c(createUserInfoObserver(listener))
    );
  }



  private io.reactivex.c.a<UserInfoResponse> createUserInfoObserver(final ObjectListener listener) {
    return new UserInfoObserver(this, listener);
  }
}
