/*
 * Callbacks that every view supports: a loading indicator and a network error.
 */
package com.bellevia.jingyu.mvp;

/**
 * View基类
 */

public interface BaseView {
    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    void showNetworkError();
}
