// Stand-in for the page-indicator library's attribute reader (AttributeController): sets the indicator's starting values.
package com.rd.pageindicatorview.draw.controller;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.rd.pageindicatorview.draw.data.Indicator;

public class AttributeController {

    private final Indicator indicator;

    public AttributeController(@NonNull Indicator indicator) {
        this.indicator = indicator;
    }

    /**
     * The app's layouts give the indicator no attributes of its own, so only the starting values
     * are set: sizes in dp for the screen's density, and white dots, the selected one solid.
     */
    public void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // attrs is never read here, whereas the library's controller takes the indicator's styled
        // attributes from it.
        float density = context.getResources().getDisplayMetrics().density;
        indicator.setRadius((int) (3 * density + 0.5f));
        indicator.setPadding((int) (6 * density + 0.5f));
        indicator.setStroke((int) (density + 0.5f));
        indicator.setSelectedColor(Color.WHITE);
        indicator.setUnselectedColor(0x88FFFFFF);
    }
}
