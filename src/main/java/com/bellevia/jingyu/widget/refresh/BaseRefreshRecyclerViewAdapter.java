/*
 * Shared base for paged RecyclerView adapters. It counts the data rows plus a footer row, and it
 * provides the footer position test, an inflater helper, a once-per-row entry animation and the
 * load-more state changes. Each state setter updates a flag and calls notifyDataSetChanged, so the
 * footer appears or disappears on the next layout.
 */
package com.bellevia.jingyu.widget.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.List;

/**
 * Base of the paged lists: the items, then one footer row while a footer flag is set. Subclasses
 * pick the footer layout from the flags in getItemViewType.
 */
public abstract class BaseRefreshRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<T> dataList;

    /**
     * 正在加载更多
     */
    protected boolean loadingMore;

    /**
     * 没有更多数据
     */
    protected boolean noMoreData;

    /**
     * 显示上拉加载更多
     */
    protected boolean pullToLoadMoreEnabled;

    /**
     * Rows up to this position have already played the entry animation.
     */
    private int lastAnimatedPosition = -1;

    public BaseRefreshRecyclerViewAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // The footer row is counted only while one of the footer flags is set.
        if (loadingMore || noMoreData || pullToLoadMoreEnabled) {
            return getDataCount() + 1;
        }
        return getDataCount();
    }

    private int getDataCount() {
        // A null list counts as empty. With no data and a footer flag set, the only row is the
        // footer at position 0.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The footer is the row right after the last item.
     */
    public boolean isFooterPosition(int position) {
        // Meaningful only while getItemCount includes the footer. For example, with 10 items the
        // footer sits at position 10.
        return position == getDataCount();
    }

    protected View inflateView(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Plays the entry animation once per position, the first time that row is bound.
     */
    protected void animateItem(RecyclerView.ViewHolder holder, int position, int animId) {
        // The mark only grows, so scrolling back never replays an animation. For example, after
        // rows 0 to 7 have animated, binding row 3 again does nothing and row 8 animates.
        if (position > lastAnimatedPosition) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(context, animId));
            lastAnimatedPosition = position;
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * 显示加载更多
     */
    public void showLoadingMore() {
        loadingMore = true;
        notifyDataSetChanged();
    }

    /**
     * 加载更多失败，隐藏加载更多
     */
    public void setLoadMoreFailed() {
        loadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * 加载更多完成
     */
    public void setLoadMoreDone() {
        loadingMore = false;
        notifyDataSetChanged();
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
