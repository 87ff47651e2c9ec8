package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.model.listener.ResultListener;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.CheckReadResponse;
import com.bellevia.jingyu.network.response.GetNewsListResponse;
import com.bellevia.jingyu.utils.CommonUtils;

import java.util.concurrent.TimeUnit;

public class NewsModel extends BaseModel {


  public void loadNewsList(String newsId, final ListListener listener) {
    String token = CommonUtils.getToken();
    RxHelper.subscribe(ApiClient.getInstance().getRelatedNews(token, newsId)
        .a(new NewsListDelayConsumer(this))
        .b(io.reactivex.e.a.b())
        .a(io.reactivex.a.b.a.a())
        .c(createNewsListObserver(listener))
    );
  }

  public void checkRead(String newsId, final ObjectListener listener) {
    String token = CommonUtils.getToken();
    RxHelper.subscribe(ApiClient.getInstance().checkRead(token, newsId)
        .b(io.reactivex.e.a.b())
        .a(io.reactivex.a.b.a.a())
        .c(createCheckReadObserver(listener))
    );
  }


  private io.reactivex.c.a<CheckReadResponse> createCheckReadObserver(final ObjectListener listener) {
    return new CheckReadObserver(this, listener);
  }

  private io.reactivex.c.a<GetNewsListResponse> createNewsListObserver(final ListListener listener) {
    return new NewsListObserver(this, listener);
  }
  public void startCountdown(int second , final ResultListener listener) {
    if(second > 0) {
      RxHelper.subscribe(createTimer(second)
          .a(1L)
          .a(io.reactivex.a.b.a.a())
          .c(createCountdownObserver(listener)));
    }
  }

  private io.reactivex.c.a<Long> createCountdownObserver(final ResultListener listener) {
    return new CountdownObserver2(this, listener);
  }


  private io.reactivex.f<Long> createTimer(int second) {
    return io.reactivex.f.a(second, second, TimeUnit.SECONDS);
  }
}
