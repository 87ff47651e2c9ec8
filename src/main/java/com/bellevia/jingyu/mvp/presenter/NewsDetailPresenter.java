/*
 * Drives a news detail screen through one NewsModel: loadNewsList fetches news by id, checkRead
 * queries the read status, and startCountdown runs a timer whose end reaches the view. Each call
 * builds its own listener.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.model.NewsModel;
import com.bellevia.jingyu.mvp.view.NewsListView;

public class NewsDetailPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return createNewsModel();
    }

    protected NewsModel createNewsModel() {
        return new NewsModel();
    }

    public void loadNewsList(String id) {
        if (!isNetworkAvailable()) {
            ((NewsListView) view).showNetworkError();
        } else {
            ((NewsModel) model).loadNewsList(id, new NewsListListener(this));
        }
    }

    public void checkRead(String id) {
        if (isNetworkAvailable()) {
            ((NewsModel) model).checkRead(id, new ReadStatusListener(this));
        } else {
            ((NewsListView) view).showNetworkError();
        }
    }

    /**
     * Unlike the other calls, no network check runs before the countdown starts.
     */
    public void startCountdown(int time) {
        ((NewsModel) model).startCountdown(time, new CountdownListener(this));
    }


}
