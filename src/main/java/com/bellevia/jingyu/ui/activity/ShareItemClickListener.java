/*
 * Handles a tap in the share bottom sheet: it closes the sheet, then forwards the tapped item's
 * tag as the share type, together with the entity, to WebViewActivity.share.
 */
package com.bellevia.jingyu.ui.activity;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.bellevia.jingyu.entity.ShareEntity;

class ShareItemClickListener implements QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener {

    final WebViewActivity activity;
    final ShareEntity entity;

    ShareItemClickListener(WebViewActivity activity, ShareEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(QMUIBottomSheet dialog, View itemView) {
        dialog.dismiss();

        // The tag is the Integer that showShareDialog passed to addItem, from 1 to 4; e.g. the QQ
        // item carries 3.
        int tag = (Integer) itemView.getTag();
        activity.share(tag, entity);
    }
}
