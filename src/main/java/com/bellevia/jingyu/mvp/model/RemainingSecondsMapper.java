/*
 * Converts a timer tick index to start minus tick, so start 30 yields 30, 29, 28 as ticks 0, 1, 2
 * arrive.
 */
package com.bellevia.jingyu.mvp.model;

import io.reactivex.functions.Function;

class RemainingSecondsMapper implements Function<Long, Integer> {
  final CountdownModel owner;
  final int start;

  RemainingSecondsMapper(CountdownModel owner, int start) {
    this.owner = owner;
    this.start = start;
  }

  public Integer apply(final Long tick) throws Exception {
    return start - tick.intValue();
  }
}
