/*
 * Facade used by the indicator view. initAttributes fills the shared settings from XML,
 * measureViewSize sizes the view from them, updateValue stores the animation frame, and draw
 * renders all items with it. A frame must be passed through updateValue before draw for it to
 * show; with none set, draw takes the plain path for every item.
 */
package com.rd.pageindicatorview.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;

import com.rd.pageindicatorview.animation.data.Value;
import com.rd.pageindicatorview.draw.controller.AttributeController;
import com.rd.pageindicatorview.draw.controller.DrawController;
import com.rd.pageindicatorview.draw.controller.MeasureController;
import com.rd.pageindicatorview.draw.data.Indicator;

/**
 * Holds one shared indicator; the draw and attribute controllers receive it at construction, so
 * all of them read and write the same instance.
 */
public class DrawManager {

    // indicator settings shared by the helpers below
    private Indicator indicator = new Indicator();
    // draws the indicators
    private DrawController drawController = new DrawController(indicator);
    // measures the view
    private MeasureController measureController = new MeasureController();
    // reads the xml attributes
    private AttributeController attributeController = new AttributeController(indicator);

    @NonNull
    public Indicator indicator() {
        // The indicator is only recreated when null. The controllers keep the instance they were
        // given, so a replacement made here would not reach them.
        if (indicator == null) {
            indicator = new Indicator();
        }
        return indicator;
    }

    /**
     * Stored in the draw controller and reused by every later draw until it is replaced; null
     * switches back to the plain path.
     */
    public void updateValue(@Nullable Value animation) {
        drawController.updateValue(animation);
    }

    public void draw(@NonNull Canvas canvas) {
        drawController.draw(canvas);
    }

    /**
     * Measuring always runs against the shared indicator. The returned pair is width first, height
     * second.
     */
    public Pair<Integer, Integer> measureViewSize(int widthMeasureSpec, int heightMeasureSpec) {
        return measureController.measureViewSize(indicator, widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * AttributeController was given the shared indicator at construction, so the settings it takes
     * from XML are the ones measure and draw then read.
     */
    public void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        attributeController.init(context, attrs);
    }
}
