// Stand-in for QMUI 1.x's display helper (QMUIDisplayHelper), under the short name its callers use.
package com.qmuiteam.qmui.b;

import android.content.Context;

public class c {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int a(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The screen's width in px.
     */
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
