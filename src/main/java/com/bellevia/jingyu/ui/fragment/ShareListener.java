/*
 * Result callback for a share started from MineFragment. Completion and error each show a toast
 * using the fragment's context, and a cancel does nothing.
 */
package com.bellevia.jingyu.ui.fragment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.bellevia.jingyu.utils.CommonUtils;

class ShareListener implements IUiListener {
    final MineFragment fragment;

    ShareListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object o) {
        CommonUtils.showToast(fragment.getContext(), "分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        CommonUtils.showToast(fragment.getContext(), "分享失败");
    }

    @Override
    public void onCancel() {

    }
}
