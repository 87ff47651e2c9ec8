/*
 * Loads news tags for a NewsTagView through NewsTagModel and shows loading first. NewsTagListener
 * then hides the loading and delivers either the tags or a failure.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.model.NewsTagModel;
import com.bellevia.jingyu.mvp.view.NewsTagView;

public class HomePresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return createNewsTagModel();
    }

    protected NewsTagModel createNewsTagModel() {
        return new NewsTagModel();
    }


    public void loadNewsTags() {
        // When offline, only showNetworkError is called, and neither the request nor the loading
        // indicator starts.
        if (isNetworkAvailable()) {
            ((NewsTagView) view).showLoading();
            ((NewsTagModel) model).getNewsTag(new NewsTagListener(this));
        } else {
            ((NewsTagView) view).showNetworkError();
        }
    }


}
