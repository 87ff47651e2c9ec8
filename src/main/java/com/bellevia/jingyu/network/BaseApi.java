/*
 * Builds the OkHttp client for subclasses once per instance, with ten-second connect and read
 * timeouts, and exposes it through getHttpClient.
 */
package com.bellevia.jingyu.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApi {

    private final OkHttpClient httpClient;

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public BaseApi() {
        OkHttpClient.Builder b = new OkHttpClient().newBuilder();
        b.connectTimeout(10, TimeUnit.SECONDS);
        b.readTimeout(10, TimeUnit.SECONDS);

        httpClient = b.build();
    }

}
