package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.mvp.BaseView;

/**
 * Loading, empty and error states for a page that carries no data.
 */
public interface PageStateView extends BaseView {

    void hideLoading();
    void showLoading();
    void showEmpty();
    void showError();

}
