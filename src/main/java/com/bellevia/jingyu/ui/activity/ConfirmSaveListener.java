/*
 * Confirm action of the save-image prompt: it carries the long-pressed image URL from
 * confirmSaveImage and, after closing the dialog, hands it to WebViewActivity.saveImage, which
 * asks for storage permission before anything is fetched.
 */
package com.bellevia.jingyu.ui.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

class ConfirmSaveListener implements QMUIDialogAction.ActionListener {

    final WebViewActivity activity;
    final String imageUrl;

    ConfirmSaveListener(WebViewActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        activity.saveImage(imageUrl);
    }
}
