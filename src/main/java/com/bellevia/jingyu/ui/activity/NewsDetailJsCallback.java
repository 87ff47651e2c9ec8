/*
 * Receives callbacks from the news detail page. Only onReadMonitor acts: it sets the activity's
 * readMonitored flag and asks NewsDetailPresenter to start a countdown of 3. onShare, logout and
 * goNewsPage do nothing.
 */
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
     * showTime is ignored. readMonitored must be true before NewsScrollChangeListener reacts to
     * scrolling.
     */
    @Override
    public void onReadMonitor(int showTime) {
        activity.readMonitored = true;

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
