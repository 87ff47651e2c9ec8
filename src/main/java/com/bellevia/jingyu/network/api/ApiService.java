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

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API
 */

public interface ApiService {

  /**
   * 登入获取验证码
   */
  @POST("/api/v1/getcode")
  Flowable<GetCodeResponse> getCode(
      @Body RequestBody body
  );

  /**
   * 登入
   */
  @POST("/api/v1/signin")
  Flowable<SignInResponse> signIn(
      @Body RequestBody body
  );

  /**
   * 退出登录
   */
  @POST("/api/v1/signout")
  Flowable<BaseResponse> signOut(
      @Body RequestBody body
  );

  /**
   * 获取资讯头部tags
   */
  @POST("/api/v1/top")
  Flowable<GetNewsTopTagResponse> getTopTags(
      @Body RequestBody body
  );


  /**
   * 获取资讯列表
   */
  @POST("/api/v1/articles")
  Flowable<GetNewsListResponse> getNewsList(
      @Body RequestBody body
  );

  /**
   * 获取相关文章
   */
  @POST("/api/v1/relatearticle")
  Flowable<GetNewsListResponse> getRelatedArticles(
      @Body RequestBody body
  );

  /**
   * 文章阅读状态监控
   */
  @POST("/api/v1/readmonitor")
  Flowable<CheckReadResponse> checkRead(
      @Body RequestBody body
  );

  /**
   * 获取任务列表
   */
  @POST("/api/v2/tasks")
  Flowable<GetTaskListResponse> getTaskList(
      @Body RequestBody body
  );

  /**
   * 签到
   */
  @POST("/api/v1/sign")
  Flowable<SignResponse> sign(
      @Body RequestBody body
  );

  /**
   * 获取我的消息列表
   */
  @POST("/api/v1/message")
  Flowable<GetMessageListResponse> getMessageList(
      @Body RequestBody body
  );

  /**
   * 检查版本
   */
  @POST("/api/v1/checkver")
  Flowable<CheckVersionResponse> checkVersion(
      @Body RequestBody body
  );

  /**
   * 获取首页
   */
  @POST("/api/v1/home")
  Flowable<UserInfoResponse> getHome(
      @Body RequestBody body
  );
}
