/*
 * Confirm action of the settings screen's update dialog. It dismisses the dialog, then passes the
 * download address from the version check to startDownloadService.
 */
package com.bellevia.jingyu.ui.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.bellevia.jingyu.network.response.CheckVersionResponse;

class SettingsUpdateDialogListener implements QMUIDialogAction.ActionListener {
    final SettingsActivity activity;
    final CheckVersionResponse.Data data;

    SettingsUpdateDialogListener(SettingsActivity activity, CheckVersionResponse.Data data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();

        activity.startDownloadService(data.getUrl());
    }
}
