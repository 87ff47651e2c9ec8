/*
 * Confirm action of the main screen's update dialog. It dismisses the dialog and passes the
 * version response's download address to MainActivity.startDownload.
 */
package com.bellevia.jingyu.ui.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.bellevia.jingyu.network.response.CheckVersionResponse;

class UpdateDialogListener implements QMUIDialogAction.ActionListener {
    final MainActivity activity;
    final CheckVersionResponse.Data data;

    UpdateDialogListener(MainActivity activity, CheckVersionResponse.Data data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();

        activity.startDownload(data.getUrl());
    }
}
