package com.bellevia.jingyu.network;

import java.util.concurrent.TimeUnit;

import okhttp3.ae;

public class BaseApi {

    private final ae httpClient;

    public ae getHttpClient() {
        return httpClient;
    }

    public BaseApi() {
        ae.a b = new ae().x();
        b.b(10, TimeUnit.SECONDS);
        b.a(10, TimeUnit.SECONDS);

        httpClient = b.a();
    }

}
