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
    User user = App.getInstance().getUser();
    if (user != null) {
      RxHelper.subscribe(ApiClient.getInstance().logout(user.getToken())
          .b(io.reactivex.e.a.b())
          .a(io.reactivex.a.b.a.a())
          .c(createLogoutObserver(listener))
      );
    } else {
      listener.onComplete();
    }
  }
  public void checkUpdate(final ObjectListener listener) {
    RxHelper.subscribe(ApiClient.getInstance().checkVersion()
        .b(io.reactivex.e.a.b())
        .a(io.reactivex.a.b.a.a())
        .c(createVersionObserver(listener)));
  }



  private io.reactivex.c.a<CheckVersionResponse> createVersionObserver(final ObjectListener listener) {
    return new VersionObserver(this, listener);
  }

  private io.reactivex.c.a<BaseResponse> createLogoutObserver(final CompletionListener listener) {
    return new LogoutObserver(this, listener);
  }
}
