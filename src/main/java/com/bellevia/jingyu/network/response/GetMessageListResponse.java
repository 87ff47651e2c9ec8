/*
 * Message-list response that wraps the Message entities under data.list, next to the base errno
 * and error fields.
 */
package com.bellevia.jingyu.network.response;

import com.bellevia.jingyu.entity.Message;

import java.util.List;

public class GetMessageListResponse extends BaseResponse {

  private Data data;

  public Data getData() {
    return data;
  }

  public class Data {
    private List<Message> list;

    public List<Message> getList() {
      return list;
    }
  }
}
