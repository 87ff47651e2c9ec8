package com.bellevia.jingyu.ui.activity;

import android.view.View;

import com.bellevia.jingyu.entity.ShareEntity;

class ShareItemClickListener implements com.qmuiteam.qmui.widget.dialog.a.a_2.a_3 {

    final WebViewActivity activity;
    final ShareEntity entity;

    ShareItemClickListener(WebViewActivity activity, ShareEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void a(com.qmuiteam.qmui.widget.dialog.a dialog, View itemView) {
        dialog.dismiss();

        int tag = (Integer) itemView.getTag();
        activity.share(tag, entity);
    }
}
