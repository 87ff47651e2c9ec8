/*
 * Works out the pixel size of a row or column of round indicators from the Indicator's count,
 * radius, stroke, gap, padding, orientation and animation type. It then fits that size to the
 * parent's measure specs. The final width and height are stored on the Indicator and also returned
 * as a pair, so code that reads the Indicator's size depends on this having run first. The class
 * keeps no state of its own between calls.
 */
package com.rd.pageindicatorview.draw.controller;

import android.support.annotation.NonNull;
import android.util.Pair;
import android.view.View;

import com.rd.pageindicatorview.animation.type.AnimationType;
import com.rd.pageindicatorview.draw.data.Indicator;
import com.rd.pageindicatorview.draw.data.Orientation;

public class MeasureController {

    /**
     * Takes the raw width and height spec ints a View receives in onMeasure and splits each into
     * its mode and size. The Indicator must not be null.
     */
    public Pair<Integer, Integer> measureViewSize(@NonNull Indicator indicator, int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int viewWidthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int viewHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int viewHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int count = indicator.getCount();
        int radius = indicator.getRadius();
        int stroke = indicator.getStroke();
        int padding = indicator.getPadding();
        int paddingLeft = indicator.getPaddingLeft();
        int paddingTop = indicator.getPaddingTop();
        int paddingRight = indicator.getPaddingRight();
        int paddingBottom = indicator.getPaddingBottom();

        // Example: radius 6, stroke 1, padding 8, count 3. That gives diameter 12 and
        // indicatorRadius 2, so the length is 12*3 + 2*3 + 2*8 = 58 and the height is 12 + 1 = 13.
        int diameter = radius * 2;
        int indicatorRadius = stroke * 2;
        int indicatorsLength = 0;
        int viewHeight = 0;
        Orientation orientation = indicator.getOrientation();

        // With count 0 both sizes stay 0, so the view is measured from padding alone.
        if (count != 0) {
            // There are count - 1 gaps of padding, one between each pair of items. With radius 6,
            // stroke 1, padding 8 and count 1: 12 + 2 + 0 = 14.
            indicatorsLength = (diameter * count) + (indicatorRadius * count) + ((count - 1) * padding);
            // The stroke is added once to the cross-axis size, not per item.
            viewHeight = diameter + stroke;

            // For any non-horizontal orientation the two sizes are swapped. Length then holds the
            // cross-axis size and viewHeight holds the run of items.
            if (orientation != Orientation.HORIZONTAL) {
                int temp = indicatorsLength;
                indicatorsLength = viewHeight;
                viewHeight = temp;
            }
        }

        // DROP doubles the cross-axis size. In vertical mode that is indicatorsLength, because of
        // the swap above.
        if (indicator.getAnimationType() == AnimationType.DROP) {
            if (orientation == Orientation.HORIZONTAL) {
                // With the example values, a horizontal height of 13 becomes 26 before padding.
                viewHeight *= 2;

            } else {
                indicatorsLength *= 2;
            }
        }

        int viewWidth;
        int paddingHor;
        int paddingVer;

        // In both branches the width gets left + right padding and the height gets top + bottom.
        // Only the variable names change.
        if (orientation == Orientation.HORIZONTAL) {
            paddingHor = paddingLeft + paddingRight;
            paddingVer = paddingTop + paddingBottom;
            // With 4 px padding on every side, the example width is 58 + 8 = 66 and the height is
            // 13 + 8 = 21.
            viewWidth = indicatorsLength + paddingHor;
            viewHeight = viewHeight + paddingVer;

        } else {
            paddingHor = paddingTop + paddingBottom;
            paddingVer = paddingLeft + paddingRight;
            viewWidth = indicatorsLength + paddingVer;
            viewHeight = viewHeight + paddingHor;
        }

        // EXACTLY replaces the computed size. AT_MOST caps it. UNSPECIFIED keeps it.
        if (viewWidthMode == View.MeasureSpec.EXACTLY) {
            viewWidth = viewWidthSize;

        } else if (viewWidthMode == View.MeasureSpec.AT_MOST) {
            // For the example width of 66: AT_MOST 50 gives 50, EXACTLY 100 gives 100, and
            // UNSPECIFIED keeps 66.
            viewWidth = Math.min(viewWidth, viewWidthSize);
        }

        if (viewHeightMode == View.MeasureSpec.EXACTLY) {
            viewHeight = viewHeightSize;

        } else if (viewHeightMode == View.MeasureSpec.AT_MOST) {
            viewHeight = Math.min(viewHeight, viewHeightSize);
        }

        // A negative result can only come from negative Indicator values. It is clamped so that
        // the view never reports a negative size.
        if (viewWidth < 0) {
            viewWidth = 0;
        }

        if (viewHeight < 0) {
            viewHeight = 0;
        }

        // The final size is written back to the indicator before it is returned.
        indicator.setWidth(viewWidth);
        indicator.setHeight(viewHeight);

        // The pair's first value is the width and its second is the height.
        return new Pair<>(viewWidth, viewHeight);
    }
}
