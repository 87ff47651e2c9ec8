/*
 * Deferred share for the case where storage permission is needed: WebViewActivity.share creates it
 * with the chosen type and entity. Once access is granted, it makes the same WebPresenter.share
 * call the activity makes directly, reading wxApi, tencent and shareListener from the activity at
 * that moment.
 */
package com.bellevia.jingyu.ui.activity;

import com.bellevia.jingyu.entity.ShareEntity;
import com.bellevia.jingyu.mvp.presenter.WebPresenter;
import com.bellevia.jingyu.utils.permission.PermissionHelper;

class SharePermissionTask extends PermissionHelper {

    final WebViewActivity activity;
    final int shareType;
    final ShareEntity entity;

    SharePermissionTask(WebViewActivity activity, int shareType, ShareEntity entity) {
        this.activity = activity;
        this.shareType = shareType;
        this.entity = entity;
    }

    @Override
    public void onGranted() {
        ((WebPresenter) activity.presenter).share(activity, activity.wxApi, activity.tencent, shareType, entity, activity.shareListener);
    }
}
