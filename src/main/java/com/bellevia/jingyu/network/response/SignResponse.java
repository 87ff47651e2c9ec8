/*
 * Sign response whose data holds the current award, the next award and a News list to show with
 * it.
 */
package com.bellevia.jingyu.network.response;

import com.bellevia.jingyu.entity.News;

import java.util.List;

public class SignResponse extends BaseResponse {

  private Data data;

  public Data getData() {
    return data;
  }

  public class Data {
    private int award;
    private int nextAward;
    private List<News> list;

    public int getAward() {
      return award;
    }

    public int getNextAward() {
      return nextAward;
    }

    public List<News> getList() {
      return list;
    }
  }
}
