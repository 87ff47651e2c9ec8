package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.ResultListener;

import java.util.concurrent.TimeUnit;

public class CountdownModel extends BaseModel {

  public void startCountdown(int second , final ResultListener listener) {
    if(second > 0) {
      RxHelper.subscribe(createTicker()
          .b(createMapper(1))
          .a((long) second)
          .a(io.reactivex.a.b.a.a())
          .c(createCountdownObserver(listener)));
    }
  }


  private io.reactivex.c.a<Integer> createCountdownObserver(final ResultListener listener) {
    return new CountdownIntObserver(this, listener);
  }

  private io.reactivex.f<Long> createTicker() {
    return io.reactivex.f.a(0L, 1L, TimeUnit.SECONDS);
  }

  private io.reactivex.b.e<Long, Integer> createMapper(int second) {
    return new RemainingSecondsMapper(this, second);
  }
}
