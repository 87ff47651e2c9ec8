package com.bellevia.jingyu.mvp.view.mixin;

/**
 * 进度
 */
public interface ProgressListener {

    /**
     * 一页加载完成
     *
     * @param page      已加载的页码
     * @param itemCount 条数
     */
    void onPageLoaded(int page, int itemCount);

}
