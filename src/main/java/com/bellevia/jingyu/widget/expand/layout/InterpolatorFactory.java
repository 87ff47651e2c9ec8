/*
 * Maps an int type code to a new TimeInterpolator on every call. The view-animation interpolators
 * used here also implement TimeInterpolator, so they can be returned as one. For example,
 * createInterpolator(5) or createInterpolator(-1) gives a LinearInterpolator.
 */
package com.bellevia.jingyu.widget.expand.layout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * 0 accelerate-decelerate, 1 accelerate, 2 decelerate; any other type is linear.
 */
public class InterpolatorFactory {

    public static TimeInterpolator createInterpolator(int type) {
        switch (type) {
            case 0:
                return new AccelerateDecelerateInterpolator();
            case 1:
                return new AccelerateInterpolator();
            case 2:
                return new DecelerateInterpolator();
            default:
                return new LinearInterpolator();
        }
    }
}
