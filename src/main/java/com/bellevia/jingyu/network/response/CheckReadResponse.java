/*
 * Read-monitor response whose data holds an integer read award, beside the base errno and error
 * fields.
 */
package com.bellevia.jingyu.network.response;

public class CheckReadResponse extends BaseResponse {

  private Data data;

  public Data getData() {
    return data;
  }

  public class Data {
    private int readAward;

    public int getReadAward() {
      return readAward;
    }
  }
}
