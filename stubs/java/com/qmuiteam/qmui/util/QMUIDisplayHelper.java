// Stand-in for QMUI 1.x's display helper (QMUIDisplayHelper).
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The screen's width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
