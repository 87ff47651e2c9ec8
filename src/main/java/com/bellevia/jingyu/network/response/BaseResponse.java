/*
 * Common error fields shared by every response; a call counts as successful only when errno is 0.
 */
package com.bellevia.jingyu.network.response;

public class BaseResponse {
 
  private int errno;
  private String error;
  
  public int getErrno() {
    return errno;
  }

  public String getError() {
    return error;
  }

  public boolean isSuccess() {
    return errno == 0;
  }

}
