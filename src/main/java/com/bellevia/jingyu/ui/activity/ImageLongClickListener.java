/*
 * On a long press in the WebView, checks what was hit and passes the URL to confirmSaveImage only
 * when the hit is an image.
 */
package com.bellevia.jingyu.ui.activity;

import android.view.View;
import android.webkit.WebView;

class ImageLongClickListener implements View.OnLongClickListener {

    final WebViewActivity activity;

    ImageLongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
        if (result != null) {
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                String url = result.getExtra();
                activity.confirmSaveImage(url);
            }
        }
        // Returning false leaves the long press unconsumed, so the view's default long-press
        // handling still runs.
        return false;
    }
}
