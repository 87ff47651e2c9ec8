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
     * Called instead of showVersion when the version check fails.
     */
    void showCheckUpdateFailed();
}
