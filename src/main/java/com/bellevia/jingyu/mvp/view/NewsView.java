package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.entity.News;
import com.bellevia.jingyu.mvp.BaseView;
import com.bellevia.jingyu.mvp.view.mixin.ProgressListener;
import com.bellevia.jingyu.mvp.view.mixin.Refreshable;

import java.util.List;

/**
 * 新闻视图
 */
public interface NewsView extends Refreshable, ProgressListener, BaseView {

    /**
     * 显示新闻列表
     *
     * @param newsList 新闻列表
     */
    void showNews(List<News> newsList);

    /**
     * 显示加载失败视图
     */
    void showLoadFailed();

}
