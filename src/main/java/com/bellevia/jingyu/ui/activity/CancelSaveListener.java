/*
 * Dialog action that only dismisses its dialog; confirmSaveImage uses it as the cancel action, so
 * declining the prompt saves nothing and requests no permission.
 */
package com.bellevia.jingyu.ui.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

class CancelSaveListener implements QMUIDialogAction.ActionListener {

    final WebViewActivity activity;

    CancelSaveListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
