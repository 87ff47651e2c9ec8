package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.mvp.BaseView;

/**
 * Loading, empty and error states for a page that carries no data.
 */
public interface PageStateView extends BaseView {

    void onShareSuccess();
    void onShareFailed();
    void showEmpty();
    void showError();

}
