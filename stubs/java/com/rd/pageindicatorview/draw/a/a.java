// Stand-in for the page-indicator library's attribute reader (draw.a.a): sets the indicator's starting values.
package com.rd.pageindicatorview.draw.a;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class a {

    private final com.rd.pageindicatorview.draw.data.a config;

    public a(@NonNull com.rd.pageindicatorview.draw.data.a config) {
        this.config = config;
    }

    /**
     * The app's layouts give the indicator no attributes of its own, so only the starting values
     * are set: sizes in dp for the screen's density, and white dots, the selected one solid.
     */
    public void a(@NonNull Context context, @Nullable AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        config.setRadius((int) (3 * density + 0.5f));
        config.setPadding((int) (6 * density + 0.5f));
        config.setStroke((int) (density + 0.5f));
        config.setSelectedColor(Color.WHITE);
        config.setUnselectedColor(0x88FFFFFF);
    }
}
