package com.bellevia.jingyu.mvp.model.listener;

public interface ResultListener {

    void onStart();

    void onProgress(int progress);

    void onError(Throwable e);
}
