/*
 * Marks the article as scrolled to its end and calls requestReadIfVisible once read monitoring has
 * started.
 */
package com.bellevia.jingyu.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.webkit.WebView;
import android.widget.LinearLayout;

class NewsScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    final NewsDetailActivity activity;

    NewsScrollChangeListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Assumes the scroll view's first child is a LinearLayout whose first child is the
        // WebView; any other layout makes these casts throw.
        LinearLayout ll = (LinearLayout) nestedScrollView.getChildAt(0);

        WebView webView = (WebView) ll.getChildAt(0);

        // Example: a 3000 px WebView in a 1000 px scroll view passes from scrollY 2000 on. The
        // check fires again on every scroll change past that point.
        if (activity.readMonitored && (scrollY >= (webView.getMeasuredHeight() - nestedScrollView.getMeasuredHeight()))) {
            activity.scrolledToEnd = true;

            activity.requestReadIfVisible();
        }
    }
}
