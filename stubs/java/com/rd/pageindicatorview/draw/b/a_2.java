// Stand-in for the page-indicator library's item drawer (draw.b.a_2): draws one dot at a time.
package com.rd.pageindicatorview.draw.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

/**
 * Animations are not stood in: an item handed over with an animation value is drawn as the
 * selected dot.
 */
public class a_2 {

    private final com.rd.pageindicatorview.draw.data.a config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // centre of the dot being drawn
    private int x;
    private int y;

    public a_2(@NonNull com.rd.pageindicatorview.draw.data.a config) {
        this.config = config;
    }

    // sets the dot to draw next: its position and its centre
    public void a(int position, int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void a(@NonNull Canvas canvas, boolean selected) {
        paint.setColor(selected ? config.getSelectedColor() : config.getUnselectedColor());
        canvas.drawCircle(x, y, config.a(), paint);
    }

    // COLOR
    public void a(@NonNull Canvas canvas, @NonNull com.rd.pageindicatorview.animation.b.a_2 value) {
        a(canvas, true);
    }

    // SCALE
    public void b(@NonNull Canvas canvas, @NonNull com.rd.pageindicatorview.animation.b.a_2 value) {
        a(canvas, true);
    }

    // WORM
    public void c(@NonNull Canvas canvas, @NonNull com.rd.pageindicatorview.animation.b.a_2 value) {
        a(canvas, true);
    }

    // SLIDE
    public void d(@NonNull Canvas canvas, @NonNull com.rd.pageindicatorview.animation.b.a_2 value) {
        a(canvas, true);
    }

    // FILL
    public void e(@NonNull Canvas canvas, @NonNull com.rd.pageindicatorview.animation.b.a_2 value) {
        a(canvas, true);
    }

    // THIN_WORM
    public void f(@NonNull Canvas canvas, @NonNull com.rd.pageindicatorview.animation.b.a_2 value) {
        a(canvas, true);
    }

    // DROP
    public void g(@NonNull Canvas canvas, @NonNull com.rd.pageindicatorview.animation.b.a_2 value) {
        a(canvas, true);
    }

    // SWAP
    public void h(@NonNull Canvas canvas, @NonNull com.rd.pageindicatorview.animation.b.a_2 value) {
        a(canvas, true);
    }
}
