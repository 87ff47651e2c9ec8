/*
 * Receives the server's version-check response for display and has no failure callback.
 */
package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.mvp.BaseView;
import com.bellevia.jingyu.network.response.CheckVersionResponse;

/**
 * 版本检测视图
 */
public interface VersionView extends BaseView {
    void showVersion(CheckVersionResponse response);
}
