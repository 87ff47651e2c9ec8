/*
 * Dialog action that only dismisses its dialog; SettingsActivity attaches it as the cancel action
 * of the new-version prompt, so cancelling starts no download.
 */
package com.bellevia.jingyu.ui.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

class CancelDialogListener implements QMUIDialogAction.ActionListener {

    final SettingsActivity activity;

    CancelDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
