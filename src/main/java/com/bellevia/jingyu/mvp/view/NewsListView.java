/*
 * Callbacks for a refreshable news list page: the loaded news, the end of a reading countdown, and
 * the read-check status or its failure.
 */
package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.entity.News;
import com.bellevia.jingyu.mvp.BaseView;
import com.bellevia.jingyu.mvp.view.mixin.Refreshable;
import com.bellevia.jingyu.network.response.CheckReadResponse;

import java.util.List;

/**
 * 新闻列表视图
 */
public interface NewsListView extends Refreshable, BaseView {

    void showNews(List<News> newsList);

    void onReadCountdownFinished();

    void showReadStatus(CheckReadResponse.Data res);

    void showCheckReadFailed();

}
