/*
 * Task-list response from the v2 tasks endpoint, grouping CategoryTask menu entries, Banner
 * entries and one Sign object under a single data object. Callers read them through getData, so a
 * missing data object means all three are absent together.
 */
package com.bellevia.jingyu.network.response;

import com.bellevia.jingyu.entity.Banner;
import com.bellevia.jingyu.entity.CategoryTask;
import com.bellevia.jingyu.entity.Sign;

import java.util.List;

public class GetTaskListResponse extends BaseResponse {

  private Data data;

  public Data getData() {
    return data;
  }

  public class Data {

    private List<CategoryTask> menuList;
    private List<Banner> bannerList;
    private Sign sign;

    public List<Banner> getBannerList() {
      return bannerList;
    }

    public Sign getSign() {
      return sign;
    }

    public List<CategoryTask> getMenuList() {
      return menuList;
    }
  }
}
