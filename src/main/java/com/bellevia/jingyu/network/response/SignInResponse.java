/*
 * Sign-in response whose data carries the uid and token strings and a newcomer flag sent as an
 * int.
 */
package com.bellevia.jingyu.network.response;

/**
 * 登入
 */

public class SignInResponse extends BaseResponse {

  private Data data;

  public Data getData() {
    return data;
  }

  public class Data {
    private String uid;
    private String token;
    private int isNewer;

    public String getUid() {
      return uid;
    }

    public String getToken() {
      return token;
    }

    /**
     * Only exactly 1 gives true, so 0, 2 or a missing field, which leaves the int at 0, give
     * false.
     */
    public boolean isNewer() {
      return isNewer == 1;
    }
  }
}
