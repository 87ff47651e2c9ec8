/*
 * Scroll listener that fires onLoadMore whenever the last adapter row is visible, either during a
 * downward scroll or when scrolling settles. It can fire many times during one visit to the end:
 * once per scroll frame plus once on idle.
 */
package com.bellevia.jingyu.widget.refresh;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled down to its last row, and again when a scroll stops
 * there. The subclass decides whether a load may start.
 */
public abstract class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy > 0 means the user is scrolling down. Every such frame that ends at the last row
        // calls onLoadMore again.
        if (dy > 0 && isAtLastRow(recyclerView)) {
            onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtLastRow(recyclerView)) {
            onLoadMore();
        }
    }

    private boolean isAtLastRow(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are checked.
        // With any other manager onLoadMore never fires.
        if (layoutManager instanceof LinearLayoutManager) {
            int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // For an empty list, count - 1 is -1, which equals NO_POSITION. The NO_POSITION test
            // stops an empty list from counting as being at its last row.
            return lastPosition != RecyclerView.NO_POSITION && lastPosition == layoutManager.getItemCount() - 1;
        }
        return false;
    }

    public abstract void onLoadMore();
}
