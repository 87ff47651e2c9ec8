// Stand-in for the page-indicator library's item drawer (Drawer): draws one dot at a time.
package com.rd.pageindicatorview.draw.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.rd.pageindicatorview.animation.data.Value;
import com.rd.pageindicatorview.draw.data.Indicator;

/**
 * Animations are not stood in: an item handed over with an animation value is drawn as the
 * selected dot.
 */
public class Drawer {

    private final Indicator indicator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // centre of the dot being drawn
    private int x;
    private int y;

    public Drawer(@NonNull Indicator indicator) {
        this.indicator = indicator;
    }

    // sets the dot to draw next: its position and its centre
    public void setup(int position, int x, int y) {
        // The position argument is ignored here, while the library's drawer keeps it for the draw
        // calls that follow.
        this.x = x;
        this.y = y;
    }

    public void drawBasic(@NonNull Canvas canvas, boolean selected) {
        paint.setColor(selected ? indicator.getSelectedColor() : indicator.getUnselectedColor());
        canvas.drawCircle(x, y, indicator.getRadius(), paint);
    }

    // COLOR
    public void drawColor(@NonNull Canvas canvas, @NonNull Value value) {
        drawBasic(canvas, true);
    }

    // SCALE
    public void drawScale(@NonNull Canvas canvas, @NonNull Value value) {
        drawBasic(canvas, true);
    }

    // WORM
    public void drawWorm(@NonNull Canvas canvas, @NonNull Value value) {
        drawBasic(canvas, true);
    }

    // SLIDE
    public void drawSlide(@NonNull Canvas canvas, @NonNull Value value) {
        drawBasic(canvas, true);
    }

    // FILL
    public void drawFill(@NonNull Canvas canvas, @NonNull Value value) {
        drawBasic(canvas, true);
    }

    // THIN_WORM
    public void drawThinWorm(@NonNull Canvas canvas, @NonNull Value value) {
        drawBasic(canvas, true);
    }

    // DROP
    public void drawDrop(@NonNull Canvas canvas, @NonNull Value value) {
        drawBasic(canvas, true);
    }

    // SWAP
    public void drawSwap(@NonNull Canvas canvas, @NonNull Value value) {
        drawBasic(canvas, true);
    }
}
