/*
 * Tracks an expanded flag and mirrors it in the view's visibility. setExpanded changes both
 * without a callback, while toggle flips them through setExpanded and then calls onExpand or
 * onCollapse. The constructors run setExpanded(false) after super, so a layout inflated from XML
 * ends up GONE whatever its visibility attribute says.
 */
package com.bellevia.jingyu.widget.expand.layout;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that is shown while expanded and gone while collapsed. It starts collapsed, and
 * the change is immediate.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private boolean expanded;
    private boolean inRecyclerView;
    private TimeInterpolator interpolator;
    private ExpandListener listener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExpanded(false);
    }

    /**
     * Sets the state without telling the listener.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // GONE rather than INVISIBLE, so a collapsed layout takes up no space in its parent.
        setVisibility(expanded ? VISIBLE : GONE);
    }

    /**
     * Opens a closed layout or closes an open one, and tells the listener.
     */
    public void toggle() {
        setExpanded(!expanded);
        // The listener is called after setExpanded, so expanded already holds the new state:
        // toggling a closed layout leads to onExpand.
        if (listener != null) {
            if (expanded) {
                listener.onExpand();
            } else {
                listener.onCollapse();
            }
        }
    }

    /**
     * Kept for the callers; the change is immediate, so nothing is animated with it.
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setInRecyclerView(boolean inRecyclerView) {
        this.inRecyclerView = inRecyclerView;
    }

    public void setListener(ExpandListener listener) {
        this.listener = listener;
    }
}
