/*
 * Turns a response into an error: errno 200 or above gives an exception carrying the response's
 * error text, while 199 gives null.
 */
package com.bellevia.jingyu.mvp.model.listener;

import com.bellevia.jingyu.network.response.BaseResponse;

public class UserErrorException extends Throwable {

    public static UserErrorException checkException(BaseResponse response) {
        return response.getErrno() >= 200 ? new UserErrorException(response.getError()) : null;
    }

    public UserErrorException(String detailMessage) {
        super(detailMessage);
    }
}
