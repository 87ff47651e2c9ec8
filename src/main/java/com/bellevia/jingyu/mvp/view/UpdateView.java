package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.mvp.BaseView;
import com.bellevia.jingyu.network.response.CheckVersionResponse;

public interface UpdateView extends BaseView {

    /**
     * Shows version info
     */
    void showVersion(CheckVersionResponse response);

    /**
     * Called when logout succeeds
     */
    void onLogoutSuccess();

    /**
     * Used instead of showVersion when no newer version is offered.
     */
    void showUpToDate();
}
