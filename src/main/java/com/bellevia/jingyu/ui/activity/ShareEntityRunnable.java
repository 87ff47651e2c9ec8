/*
 * Carries a ShareEntity from WebJsCallback.onShare to the main handler and, when run, opens the
 * share bottom sheet through the callback's activity.
 */
package com.bellevia.jingyu.ui.activity;

import com.bellevia.jingyu.entity.ShareEntity;

class ShareEntityRunnable implements Runnable {

    final WebJsCallback handler;
    final ShareEntity entity;

    ShareEntityRunnable(WebJsCallback handler, ShareEntity entity) {
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public void run() {
        handler.activity.showShareDialog(entity);
    }
}
