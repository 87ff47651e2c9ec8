// Stand-in for the page-indicator library's indicator settings (Indicator).
package com.rd.pageindicatorview.draw.data;

import com.rd.pageindicatorview.animation.type.AnimationType;

/**
 * All sizes are in px.
 */
public class Indicator {

    private int radius;
    private int padding;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int stroke;
    private int width;
    private int height;
    private int selectedColor;
    private int unselectedColor;
    private int count;
    private int selectedPosition;
    private int selectingPosition;
    private int lastSelectedPosition;
    private Orientation orientation = Orientation.HORIZONTAL;
    private AnimationType animationType = AnimationType.NONE;

    // radius of a dot
    public int getRadius() {
        return radius;
    }

    // space between two dots
    public int getPadding() {
        return padding;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    // width of a dot's outline
    public int getStroke() {
        return stroke;
    }

    // interactive animations are not stood in
    public boolean isInteractiveAnimation() {
        return false;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    // number of dots
    public int getCount() {
        return count;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    // measured height of the view
    public void setHeight(int height) {
        this.height = height;
    }

    // measured width of the view
    public void setWidth(int width) {
        this.width = width;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setStroke(int stroke) {
        this.stroke = stroke;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Without animations the selection moves at once, so the selecting and the last selected
     * positions are the selected one too.
     */
    public void setSelection(int position) {
        // One call sets all three positions here, where the library's Indicator has a separate
        // setter for each of the selected, selecting and last selected positions.
        selectedPosition = position;
        selectingPosition = position;
        lastSelectedPosition = position;
    }
}
