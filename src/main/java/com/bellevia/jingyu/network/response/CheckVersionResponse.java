/*
 * Version-check response: data holds an integer update value plus msg, url and theme strings, all
 * read alongside errno and error from BaseResponse.
 */
package com.bellevia.jingyu.network.response;

public class CheckVersionResponse extends BaseResponse {

  private Data data;

  public Data getData() {
    return data;
  }

  public class Data {
    private int update;
    private String msg;
    private String url;
    private String theme;

    public int getUpdate() {
      return update;
    }

    public String getMsg() {
      return msg;
    }

    public String getUrl() {
      return url;
    }

    public String getTheme() {
      return theme;
    }
  }
}
