package com.bellevia.jingyu.ui.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

class CancelSaveListener implements QMUIDialogAction.a {

    final WebViewActivity activity;

    CancelSaveListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.qmuiteam.qmui.widget.dialog.e dialog, int index) {
        dialog.dismiss();
    }
}
