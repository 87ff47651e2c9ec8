package com.bellevia.jingyu.network.response;

/**
 * 获取验证码
 */

public class GetCodeResponse extends BaseResponse {
}
