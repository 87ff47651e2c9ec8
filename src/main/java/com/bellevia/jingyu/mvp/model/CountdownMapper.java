/*
 * Maps a timer tick index to a remaining count, start minus tick, so with start 60 tick 5 gives
 * 55.
 */
package com.bellevia.jingyu.mvp.model;

import io.reactivex.functions.Function;

class CountdownMapper implements Function<Long, Integer> {
  final LoginModel owner;
  final int start;

  CountdownMapper(LoginModel owner, int start) {
    this.owner = owner;
    this.start = start;
  }

  public Integer apply(final Long tick) throws Exception {
    return start - tick.intValue();
  }

}
