package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.mvp.BaseView;

/**
 * Loading, share and picture-saving results for a page that carries no data.
 */
public interface PageStateView extends BaseView {

    void onShareSuccess();
    void onShareFailed();
    void onPictureSaved();
    void onPictureSaveFailed();

}
