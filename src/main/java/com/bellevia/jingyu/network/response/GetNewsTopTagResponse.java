/*
 * Top-tags response: data carries the NewsTag list, a register award kept as a String, and two
 * integer message fields, one for the task page and one for the home page.
 */
package com.bellevia.jingyu.network.response;

import com.bellevia.jingyu.entity.NewsTag;

import java.util.List;

public class GetNewsTopTagResponse extends BaseResponse {

  private Data data;

  public Data getData() {
    return data;
  }

  public class Data {
    private List<NewsTag> tagList;
    private String registerAward;
    private int taskMessage;
    private int homeMessage;

    public List<NewsTag> getTagList() {
      return tagList;
    }

    public String getRegisterAward() {
      return registerAward;
    }

    public int getTaskMessage() {
      return taskMessage;
    }

    public int getHomeMessage() {
      return homeMessage;
    }
  }
}
