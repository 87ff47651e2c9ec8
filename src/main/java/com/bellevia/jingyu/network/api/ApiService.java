package com.bellevia.jingyu.network.api;

import com.bellevia.jingyu.network.response.BaseResponse;
import com.bellevia.jingyu.network.response.CheckReadResponse;
import com.bellevia.jingyu.network.response.CheckVersionResponse;
import com.bellevia.jingyu.network.response.GetCodeResponse;
import com.bellevia.jingyu.network.response.GetMessageListResponse;
import com.bellevia.jingyu.network.response.GetNewsListResponse;
import com.bellevia.jingyu.network.response.GetNewsTopTagResponse;
import com.bellevia.jingyu.network.response.GetTaskListResponse;
import com.bellevia.jingyu.network.response.SignInResponse;
import com.bellevia.jingyu.network.response.SignResponse;
import com.bellevia.jingyu.network.response.UserInfoResponse;

import io.reactivex.f;

import okhttp3.ak;

import retrofit2.b.a;
import retrofit2.b.o;

/**
 * API
 */

public interface ApiService {

  /**
   * 登入获取验证码
   */
  @o(a = "/api/v1/getcode")
  f<GetCodeResponse> getCode(
      @a ak body
  );

  /**
   * 登入
   */
  @o(a = "/api/v1/signin")
  f<SignInResponse> signIn(
      @a ak body
  );

  /**
   * 退出登录
   */
  @o(a = "/api/v1/signout")
  f<BaseResponse> signOut(
      @a ak body
  );

  /**
   * 获取资讯头部tags
   */
  @o(a = "/api/v1/top")
  f<GetNewsTopTagResponse> getTopTags(
      @a ak body
  );


  /**
   * 获取资讯列表
   */
  @o(a = "/api/v1/articles")
  f<GetNewsListResponse> getNewsList(
      @a ak body
  );

  /**
   * 获取相关文章
   */
  @o(a = "/api/v1/relatearticle")
  f<GetNewsListResponse> getRelatedArticles(
      @a ak body
  );

  /**
   * 文章阅读状态监控
   */
  @o(a = "/api/v1/readmonitor")
  f<CheckReadResponse> checkRead(
      @a ak body
  );

  /**
   * 获取任务列表
   */
  @o(a = "/api/v2/tasks")
  f<GetTaskListResponse> getTaskList(
      @a ak body
  );

  /**
   * 签到
   */
  @o(a = "/api/v1/sign")
  f<SignResponse> sign(
      @a ak body
  );

  /**
   * 获取我的消息列表
   */
  @o(a = "/api/v1/message")
  f<GetMessageListResponse> getMessageList(
      @a ak body
  );

  /**
   * 检查版本
   */
  @o(a = "/api/v1/checkver")
  f<CheckVersionResponse> checkVersion(
      @a ak body
  );

  /**
   * 获取首页
   */
  @o(a = "/api/v1/home")
  f<UserInfoResponse> getHome(
      @a ak body
  );
}
