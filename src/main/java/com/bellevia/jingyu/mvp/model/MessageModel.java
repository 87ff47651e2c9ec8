package com.bellevia.jingyu.mvp.model;

import android.text.TextUtils;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.GetMessageListResponse;

public class MessageModel extends BaseModel {

  public void loadMessages(int page, final ListListener listener) {
    User user = App.getInstance().getUser();
    if(user != null && !TextUtils.isEmpty(user.getToken())) {
      RxHelper.subscribe(ApiClient.getInstance().getMessageList(user.getToken(), String.valueOf(page))
          .b(io.reactivex.e.a.b())
          .a(io.reactivex.a.b.a.a())
          .c(createMessageObserver(page, listener)));
    }
  }


  private io.reactivex.c.a<GetMessageListResponse> createMessageObserver(final int page, final ListListener listener) {
    return new MessageListObserver(this, listener,page);
  }
}
