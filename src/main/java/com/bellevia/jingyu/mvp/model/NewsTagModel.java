/*
 * Fetches the top news tags using the signed-in user's token. The request runs on the io
 * scheduler, and the result is handed on the main thread to NewsTagObserver, which reports to the
 * ListListener.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.ListListener;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.GetNewsTopTagResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 新闻标签数据交互
 */
public class NewsTagModel extends BaseModel {

    /**
     * 获取新闻标签列表
     *
     * @param listener 完成后回调接口
     */
    public void getNewsTag(ListListener listener) {
        User user = App.getInstance().getLoginUser();
        // With nobody signed in, the request still goes out, using an empty token rather than
        // failing early.
        String token = user != null ? user.getToken() : "";
        // Registered with disposable so the subscription is held by the model.
        disposable.add(
                ApiClient.getInstance().getNewsTopTags(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(createObserver(listener))
        );
    }

    private DisposableSubscriber<GetNewsTopTagResponse> createObserver(final ListListener listener) {
        // Each call gets a fresh subscriber, because a DisposableSubscriber can be subscribed only
        // once.
        return new NewsTagObserver(this,listener);
    }

}
