/*
 * Callback pair; both methods are abstract, so every subclass must implement both.
 */
package com.bellevia.jingyu.widget.expand.layout;

/**
 * Told by ExpandableLinearLayout when toggle opens or closes it.
 */
public abstract class ExpandListener {

    public abstract void onExpand();

    public abstract void onCollapse();
}
