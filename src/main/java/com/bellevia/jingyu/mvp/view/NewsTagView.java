/*
 * Callbacks for the news tag bar: the loaded tags, hiding the loading state, and a load-failure
 * view.
 */
package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.entity.NewsTag;
import com.bellevia.jingyu.mvp.BaseView;

import java.util.List;

/**
 * 新闻标签视图
 */
public interface NewsTagView extends BaseView {

    /**
     * 显示所有新闻标签
     *
     * @param newsTags 新闻标签列表
     */
    void showNewsTags(List<NewsTag> newsTags);

    void hideLoading();

    void showLoadFailed();

}
