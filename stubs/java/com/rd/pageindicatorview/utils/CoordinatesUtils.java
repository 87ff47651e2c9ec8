// Stand-in for the page-indicator library's coordinates helper (CoordinatesUtils): where each dot's centre stands.
package com.rd.pageindicatorview.utils;

import android.support.annotation.NonNull;

import com.rd.pageindicatorview.draw.data.Indicator;

/**
 * Dots run left to right from the left padding; each takes its diameter and its outline on both
 * sides, with the settings' padding between two dots.
 */
public class CoordinatesUtils {

    // x of the dot's centre
    public static int getXCoordinate(@NonNull Indicator indicator, int position) {
        int radius = indicator.getRadius();
        int stroke = indicator.getStroke();
        int step = radius * 2 + stroke * 2 + indicator.getPadding();
        return indicator.getPaddingLeft() + position * step + stroke + radius;
    }

    // y of the dot's centre, the same for every dot in the row
    public static int getYCoordinate(@NonNull Indicator indicator, int position) {
        return indicator.getPaddingTop() + (indicator.getRadius() * 2 + indicator.getStroke()) / 2;
    }
}
