/*
 * Requests one page of messages for the logged-in user on the io scheduler. The result is
 * delivered on the main thread to a MessageListObserver that knows the page number.
 */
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
    User user = App.getInstance().getLoginUser();
    // Without a logged-in user, or with an empty token, nothing is requested and the listener is
    // never called, so callers must not wait for a callback in that case.
    if(user != null && !TextUtils.isEmpty(user.getToken())) {
      // The page number is sent as its decimal string; for example, 2 becomes "2".
      disposable.add(ApiClient.getInstance().getMessageList(user.getToken(), String.valueOf(page))
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeWith(createMessageObserver(page, listener)));
    }
  }


  private io.reactivex.subscribers.DisposableSubscriber<GetMessageListResponse> createMessageObserver(final int page, final ListListener listener) {
    return new MessageListObserver(this, listener,page);
  }
}
