package com.bellevia.jingyu.ui.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

class ConfirmSaveListener implements QMUIDialogAction.a {

    final WebViewActivity activity;
    final String imageUrl;

    ConfirmSaveListener(WebViewActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void a(com.qmuiteam.qmui.widget.dialog.e dialog, int index) {
        dialog.dismiss();
        activity.saveImage(imageUrl);
    }
}
