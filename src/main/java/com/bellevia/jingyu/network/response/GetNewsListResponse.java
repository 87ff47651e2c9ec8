/*
 * News-list response shared by the article list and the related-article calls in ApiService, with
 * News entities under data.list.
 */
package com.bellevia.jingyu.network.response;

import com.bellevia.jingyu.entity.News;

import java.util.List;

/**
 * 获取资讯列表
 */

public class GetNewsListResponse extends BaseResponse {

  private Data data;

  public Data getData() {
    return data;
  }

  public class Data {
    private List<News> list;

    public List<News> getList() {
      return list;
    }
  }
}
