/*
 * Callback for the storage permission request made by WebViewActivity.saveImage; once access is
 * granted it asks WebPresenter.loadPicture to fetch the remembered image URL. This class adds no
 * handling for a refusal.
 */
package com.bellevia.jingyu.ui.activity;

import com.bellevia.jingyu.mvp.presenter.WebPresenter;
import com.bellevia.jingyu.utils.permission.PermissionHelper;

class SaveImagePermissionTask extends PermissionHelper {

    final WebViewActivity activity;
    final String imageUrl;

    SaveImagePermissionTask(WebViewActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onGranted() {
        ((WebPresenter) activity.presenter).loadPicture(activity, imageUrl);
    }
}
