/*
 * Builds signed JSON requests for a remote API and hands them to a Retrofit service, returning
 * each call as an RxJava Flowable. Every request takes the same path: take the current time in
 * seconds, put the signed fields into one map, and MD5 the query string CommonUtils builds from
 * it. Then start a second map from buildBaseParams, add the fields to send plus "sign", serialize
 * it with Gson and wrap it as a UTF-8 JSON body. One shared instance from getInstance owns the
 * Retrofit service, built over the OkHttp client that BaseApi configures. buildArticleUrl signs
 * the same way but returns an address instead of a call.
 */
package com.bellevia.jingyu.network;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.network.api.ApiService;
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
import com.bellevia.jingyu.utils.CommonUtils;
import com.bellevia.jingyu.utils.Constants;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient extends BaseApi {
    /**
     * The API's address: the system property "jingyu.api.url", or the service's own address.
     */
    public static final String BASE_URL = System.getProperty("jingyu.api.url", "http://newsreader.example");

    /**
     * Created lazily by getInstance; the private constructor means every caller shares this one
     * Retrofit service.
     */
    private static ApiClient instance;
    /**
     * Built on first use by getGson and then reused for every request body.
     */
    private Gson gson;

    /**
     * Checks for null without locking, then again inside the class lock, so only the first thread
     * to get the lock constructs the client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Retrofit proxy for ApiService; every public request method except buildArticleUrl ends by
     * calling one of its methods with the JSON body.
     */
    private ApiService apiService;

    private ApiClient() {

        // Runs after BaseApi's constructor, so getHttpClient already returns the client with its
        // timeouts set.
        apiService = createService(ApiService.class, BASE_URL);

    }

    /**
     * Binds Retrofit to baseurl and the shared OkHttp client, with Gson converting response bodies
     * and the RxJava2 adapter letting service methods return Flowable.
     */
    private <T> T createService(Class<T> serviceClass, String baseurl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseurl)
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())   //需要gson.class
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //需要是RxJava.class
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * 获取验证码
     */
    public Flowable<GetCodeResponse> requestCode(String mobile) {
        // Seconds since the epoch as text, so 98765 ms gives "98"; the same string goes into the
        // signed map and the sent map so that both agree.
        String time = String.valueOf(System.currentTimeMillis() / 1000);

        // Holds only the fields the signature covers; putParam leaves out a null or empty value,
        // so such a field is simply not signed.
        HashMap<String, String> hashMap = new HashMap<>();
        putParam(hashMap, "mobile", mobile);
        putParam(hashMap, "time", time);

        // MD5 of the query string built from the signed fields; the body carries it under "sign".
        String sign = CommonUtils.md5(CommonUtils.buildQueryString(hashMap));
        // Starts from pver, ver and time; the map.put calls below do not skip empty values the way
        // putParam does.
        Map<String, String> map = buildBaseParams(time);
        map.put("mobile", mobile);
        map.put("sign", sign);

        // Gson turns the whole map into one JSON object, which becomes the request body with a
        // UTF-8 JSON media type.
        final String json = getGson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return apiService.getCode(body);
    }

    /**
     * 登录
     */
    public Flowable<SignInResponse> signIn(String mobile, String code) {

        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The device model and Android release are both signed and sent, so they are tied to the
        // signature.
        String model = Build.MODEL; // 设备型号
        String sysVer = Build.VERSION.RELEASE; // 系统版本号

        HashMap<String, String> hashMap = new HashMap<>();
        putParam(hashMap, "mobile", mobile);
        putParam(hashMap, "code", code);
        putParam(hashMap, "model", model);
        // root is fixed at "0" in both the signed map and the sent map.
        putParam(hashMap, "root", "0");
        putParam(hashMap, "sysver", sysVer);
        putParam(hashMap, "time", time);

        String sign = CommonUtils.md5(CommonUtils.buildQueryString(hashMap));
        Map<String, String> map = buildBaseParams(time);
        map.put("mobile", mobile);
        map.put("code", code);
        // osType and pushToken are sent but not signed, and pushToken is always empty here.
        map.put("osType", "Android");
        map.put("pushToken", "");
        map.put("model", model);
        map.put("sysver", sysVer);
        map.put("root", "0");
        map.put("sign", sign);

        final String json = getGson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return apiService.signIn(body);
    }

    /**
     * Signs token and time only, and posts them to the service's signOut method.
     */
    public Flowable<BaseResponse> logout(String token) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);

        HashMap<String, String> hashMap = new HashMap<>();
        putParam(hashMap, "token", token);
        putParam(hashMap, "time", time);
        String sign = CommonUtils.md5(CommonUtils.buildQueryString(hashMap));

        Map<String, String> map = buildBaseParams(time);
        map.put("token", token);
        map.put("sign", sign);

        final String json = getGson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return apiService.signOut(body);
    }

    /**
     * 获取新闻标签
     */
    public Flowable<GetNewsTopTagResponse> getNewsTopTags(String token) {
        // Signs token and time, and asks the service for the tag list through getTopTags.
        String time = String.valueOf(System.currentTimeMillis() / 1000);

        HashMap<String, String> hashMap = new HashMap<>();
        putParam(hashMap, "token", token);
        putParam(hashMap, "time", time);
        String sign = CommonUtils.md5(CommonUtils.buildQueryString(hashMap));

        Map<String, String> map = buildBaseParams(time);
        map.put("token", token);
        map.put("sign", sign);

        final String json = getGson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return apiService.getTopTags(body);
    }

    /**
     * 获取新闻列表
     */
    public Flowable<GetNewsListResponse> getNewsList(String token, String page, String tagId) {
        // Signs tagId, token and time; page travels in the body next to them.
        String time = String.valueOf(System.currentTimeMillis() / 1000);

        HashMap<String, String> hashMap = new HashMap<>();
        // A null or empty tagId is dropped from the signed fields, but map.put below still puts it
        // into the body.
        putParam(hashMap, "tagId", tagId);
        putParam(hashMap, "token", token);
        putParam(hashMap, "time", time);
        String sign = CommonUtils.md5(CommonUtils.buildQueryString(hashMap));

        Map<String, String> map = buildBaseParams(time);
        map.put("token", token);
        map.put("page", page);
        map.put("tagId", tagId);
        map.put("sign", sign);

        final String json = getGson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return apiService.getNewsList(body);
    }

    /**
     * Signs aid, token and time, as checkRead does, but calls getRelatedArticles.
     */
    public Flowable<GetNewsListResponse> getRelatedNews(String token, String aid) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);

        HashMap<String, String> hashMap = new HashMap<>();
        putParam(hashMap, "aid", aid);
        putParam(hashMap, "token", token);
        putParam(hashMap, "time", time);
        String sign = CommonUtils.md5(CommonUtils.buildQueryString(hashMap));

        Map<String, String> map = buildBaseParams(time);
        map.put("token", token);
        map.put("aid", aid);
        map.put("sign", sign);

        final String json = getGson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return apiService.getRelatedArticles(body);
    }


    /**
     * Signs aid, token and time and sends both aid and token, for the service's checkRead call.
     */
    public Flowable<CheckReadResponse> checkRead(String token, String aid) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);

        HashMap<String, String> hashMap = new HashMap<>();
        putParam(hashMap, "aid", aid);
        putParam(hashMap, "token", token);
        putParam(hashMap, "time", time);
        String sign = CommonUtils.md5(CommonUtils.buildQueryString(hashMap));

        Map<String, String> map = buildBaseParams(time);
        map.put("token", token);
        map.put("aid", aid);
        map.put("sign", sign);

        final String json = getGson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return apiService.checkRead(body);
    }


    /**
     * Signs token and time only; the body adds nothing beyond the base fields, token and sign.
     */
    public Flowable<GetTaskListResponse> getTaskList(String token) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);

        HashMap<String, String> hashMap = new HashMap<>();
        putParam(hashMap, "token", token);
        putParam(hashMap, "time", time);
        String sign = CommonUtils.md5(CommonUtils.buildQueryString(hashMap));

        Map<String, String> map = buildBaseParams(time);
        map.put("token", token);
        map.put("sign", sign);

        final String json = getGson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return apiService.getTaskList(body);
    }

    /**
     * The local variable sign is the MD5 digest passed as the "sign" field; it is separate from
     * the method of the same name.
     */
    public Flowable<SignResponse> sign(String token) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);

        HashMap<String, String> hashMap = new HashMap<>();
        putParam(hashMap, "token", token);
        putParam(hashMap, "time", time);
        String sign = CommonUtils.md5(CommonUtils.buildQueryString(hashMap));

        Map<String, String> map = buildBaseParams(time);
        map.put("token", token);
        map.put("sign", sign);

        final String json = getGson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return apiService.sign(body);
    }

    /**
     * Here page is part of the signed fields as well as the body, together with token and time.
     */
    public Flowable<GetMessageListResponse> getMessageList(String token, String page) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);

        HashMap<String, String> hashMap = new HashMap<>();
        putParam(hashMap, "page", page);
        putParam(hashMap, "token", token);
        putParam(hashMap, "time", time);
        String sign = CommonUtils.md5(CommonUtils.buildQueryString(hashMap));

        Map<String, String> map = buildBaseParams(time);
        map.put("token", token);
        map.put("page", page);
        map.put("sign", sign);

        final String json = getGson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return apiService.getMessageList(body);
    }

    /**
     * Posts to the service's getHome method; only token and time are signed.
     */
    public Flowable<UserInfoResponse> getUserInfo(String token) {

        String time = String.valueOf(System.currentTimeMillis() / 1000);

        HashMap<String, String> hashMap = new HashMap<>();
        putParam(hashMap, "token", token);
        putParam(hashMap, "time", time);
        String sign = CommonUtils.md5(CommonUtils.buildQueryString(hashMap));

        Map<String, String> map = buildBaseParams(time);
        map.put("token", token);
        map.put("sign", sign);

        final String json = getGson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return apiService.getHome(body);
    }

    public Flowable<CheckVersionResponse> checkVersion() {
        String time = String.valueOf(System.currentTimeMillis() / 1000);

        // Sends only the base fields with no sign, because nothing is added to the map.
        Map<String, String> map = buildBaseParams(time);
        final String json = getGson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return apiService.checkVersion(body);
    }

    /**
     * 构建文章详情页地址
     */
    public String buildArticleUrl(String aid, String token) {
        // Returns an address rather than a request, signing aid, token and time the same way the
        // POST calls do.
        String time = String.valueOf(System.currentTimeMillis() / 1000);

        HashMap<String, String> hashMap = new HashMap<>();
        putParam(hashMap, "aid", aid);
        putParam(hashMap, "token", token);
        putParam(hashMap, "time", time);
        String sign = CommonUtils.md5(CommonUtils.buildQueryString(hashMap));

        // Uses putParam for the sent map too, so an empty aid or token is left out of the address
        // entirely.
        Map<String, String> map = buildBaseParams(time);
        putParam(map, "aid", aid);
        putParam(map, "token", token);
        putParam(map, "sign", sign);
        // wifi is "1" when CommonUtils reports a Wi-Fi connection on the App context and "0"
        // otherwise; it is sent but not signed.
        putParam(map, "wifi", CommonUtils.isWifiConnected(App.getInstance()) ? "1" : "0");

        // Appends the query string built from the full map to BASE_URL and the article view path.
        return BASE_URL + "/webapp/article/view?" + CommonUtils.buildQueryString(map);
    }

    /**
     * Every body and article address starts with these three entries: pver is fixed at "0.1", ver
     * comes from Constants.getChannelVersion, and time is the caller's value.
     */
    private Map<String, String> buildBaseParams(String time) {
        Map<String, String> map = new HashMap<>();
        map.put("pver", "0.1");
        map.put("ver", Constants.getChannelVersion());
        map.put("time", time);

        return map;
    }

    /**
     * Skips null or empty values, because it always passes emptyOk as false.
     */
    private void putParam(Map<String, String> params, String key, String value) {
        putParamOptional(params, key, value, false);
    }

    /**
     * A null value becomes "", and the value is stored only if it is non-empty or emptyOk is true;
     * so null with emptyOk true stores "" under the key, and with false stores nothing.
     */
    private void putParamOptional(
            Map<String, String> params, String key, String value, boolean emptyOk) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        if (!TextUtils.isEmpty(value) || emptyOk) {
            params.put(key, value);
        }
    }

    /**
     * Creates the Gson only once, on first call, and reuses it for every body after that.
     */
    private Gson getGson() {
        if (null == gson) {
            gson = new Gson();
        }
        return gson;
    }


}
