/*
 * Runnable that calls WebViewActivity.hideLoading; onShareFailed posts it with a delay to dismiss
 * the failure tip.
 */
package com.bellevia.jingyu.ui.activity;

class HideLoadingTask implements Runnable {

    final WebViewActivity activity;

    HideLoadingTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
