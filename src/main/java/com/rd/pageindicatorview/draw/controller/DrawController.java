/*
 * Draws every indicator item for one frame. draw walks positions 0 to count - 1 and computes each
 * item's centre with CoordinatesUtils. drawIndicator decides whether the item is marked and
 * whether it takes the animated path. The Value set by updateValue is kept until replaced, so each
 * later draw reuses that frame. The Drawer is built on the same Indicator and is set up for each
 * item before it draws.
 */
package com.rd.pageindicatorview.draw.controller;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rd.pageindicatorview.animation.data.Value;
import com.rd.pageindicatorview.animation.type.AnimationType;
import com.rd.pageindicatorview.draw.data.Indicator;
import com.rd.pageindicatorview.draw.drawer.Drawer;
import com.rd.pageindicatorview.utils.CoordinatesUtils;

public class DrawController {

    private Value value;
    private Indicator indicator;
    private Drawer drawer;

    public DrawController(@NonNull Indicator indicator) {
        this.indicator = indicator;
        drawer = new Drawer(indicator);
    }

    /**
     * Null is allowed. It makes every item take the plain draw path.
     */
    public void updateValue(@Nullable Value animation) {
        this.value = animation;
    }

    public void draw(@NonNull Canvas canvas) {
        // Draws every item from 0 to count - 1. The coordinates for each one come from the
        // settings and its position.
        int count = indicator.getCount();
        for (int i = 0; i < count; i++) {
            drawIndicator(canvas, i, CoordinatesUtils.getXCoordinate(indicator, i),
                    CoordinatesUtils.getYCoordinate(indicator, i));
        }
    }

    private void drawIndicator(@NonNull Canvas canvas, int position, int x, int y) {
        boolean interactiveAnimation = indicator.isInteractiveAnimation();
        int selectedPosition = indicator.getSelectedPosition();
        int selectingPosition = indicator.getSelectingPosition();
        // Example: interactive with selected 2 and selecting 3 marks items 2 and 3.
        // Non-interactive with selected 2 and last selected 1 marks items 1 and 2. Every other
        // item is drawn unmarked.
        int lastSelectedPosition = indicator.getLastSelectedPosition();

        // With an interactive animation, the selected and selecting positions are marked.
        // Otherwise, the selected and last selected positions are marked. The non-short-circuit |
        // gives the same result here because both sides are plain booleans.
        boolean selectedItem = (interactiveAnimation && (position == selectedPosition || position == selectingPosition))
                | (!interactiveAnimation && (position == selectedPosition || position == lastSelectedPosition));

        // Runs before either draw path, so the drawer works at this item's position and centre.
        drawer.setup(position, x, y);

        // The animation path is taken only when an animation is set and the item is marked. Every
        // other item is drawn with its marked flag.
        if (value != null && selectedItem) {
            drawWithAnimation(canvas);

        } else {
            drawer.drawBasic(canvas, selectedItem);
        }
    }

    private void drawWithAnimation(@NonNull Canvas canvas) {
        AnimationType animationType = indicator.getAnimationType();

        // NONE falls back to the plain draw as a marked item. Any type without a case draws
        // nothing for this item.
        switch (animationType) {
            case NONE:
                drawer.drawBasic(canvas, true);
                break;

            case COLOR:
                drawer.drawColor(canvas, value);
                break;

            case SCALE:
                drawer.drawScale(canvas, value);
                break;

            case WORM:
                drawer.drawWorm(canvas, value);
                break;

            case SLIDE:
                drawer.drawSlide(canvas, value);
                break;

            case FILL:
                drawer.drawFill(canvas, value);
                break;

            case THIN_WORM:
                drawer.drawThinWorm(canvas, value);
                break;

            case DROP:
                drawer.drawDrop(canvas, value);
                break;

            case SWAP:
                drawer.drawSwap(canvas, value);
                break;

            default:
                break;
        }
    }
}
