package com.bellevia.jingyu.ui.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

class CancelDialogListener implements QMUIDialogAction.a {

    final SettingsActivity activity;

    CancelDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.qmuiteam.qmui.widget.dialog.e dialog, int index) {
        dialog.dismiss();
    }
}
