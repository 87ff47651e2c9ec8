/*
 * Reports Tencent SDK share results as toasts: a completed share and an error each show a short
 * message, while a cancelled share shows nothing. WebViewActivity passes it to the presenter's
 * share call and to Tencent.onActivityResultData.
 */
package com.bellevia.jingyu.ui.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.bellevia.jingyu.utils.CommonUtils;

class ShareUiListener implements IUiListener {

    final WebViewActivity activity;

    ShareUiListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        CommonUtils.showToast(activity, "分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        CommonUtils.showToast(activity, "分享失败");
    }

    @Override
    public void onCancel() {

    }
}
