/*
 * Loads one page of news for a tag through TagNewsModel. TagNewsListener forwards the list, the
 * paging info, any failure and the refresh to the NewsView.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.entity.NewsTag;
import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.model.TagNewsModel;
import com.bellevia.jingyu.mvp.view.NewsView;

/**
 * 新闻列表Presenter
 */

public class NewsListPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return createTagNewsModel();
    }

    protected TagNewsModel createTagNewsModel() {
        return new TagNewsModel();
    }

    public void loadTagNews(NewsTag newsTag, int pageNum) {
        // When offline, only showNetworkError runs; otherwise newsTag and pageNum are passed on
        // unchanged.
        if (isNetworkAvailable()) {
            ((TagNewsModel) model).loadTagNews(newsTag, pageNum, new TagNewsListener(this));
        } else {
            ((NewsView) view).showNetworkError();
        }
    }


}
