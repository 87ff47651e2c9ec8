/*
 * Used as a doOnNext step for TagNewsModel's responses, blocking the emitting thread before each
 * tag news response moves on.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.network.response.GetNewsListResponse;

class NewsTagDelayConsumer implements io.reactivex.functions.Consumer<GetNewsListResponse> {
  final TagNewsModel model;

  NewsTagDelayConsumer(TagNewsModel model) {
    this.model = model;
  }

  // Holds each response for 300 ms before passing it on
  @Override
  public void accept(GetNewsListResponse getNewsListResponse) throws Exception {
    // Thread.sleep throws InterruptedException if the thread is interrupted while sleeping, and Rx
    // turns an exception thrown from accept into an onError signal.
    Thread.sleep(300);
  }
}
