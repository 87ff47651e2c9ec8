package com.bellevia.jingyu.ui.activity;

import com.bellevia.jingyu.entity.JingYuJSObject;
import com.bellevia.jingyu.entity.ShareEntity;
import com.bellevia.jingyu.mvp.presenter.NewsDetailPresenter;

class NewsDetailJsCallback implements JingYuJSObject.Callback {
    final NewsDetailActivity activity;

    NewsDetailJsCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * isOld is ignored. hasLayout must be true before NewsScrollChangeListener reacts to
     * scrolling.
     */
    @Override
    public void onReadMonitor(int isOld) {
        activity.hasLayout = true;

        ((NewsDetailPresenter) activity.presenter).startCountdown(3);
    }

    @Override
    public void onShare(ShareEntity shareEntity) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void goNewsPage() {

    }
}
