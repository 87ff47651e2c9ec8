/*
 * Shows a paged message list with pull-to-refresh, load-more on scroll and a reload action.
 * loadData asks the presenter for page 1 on a refresh, or for the page after pageIndex on
 * load-more, and records in loadMore which kind of request is in flight. The presenter answers
 * through showMessages, showLoadFailed, refresh (an empty result) and onPageLoaded, and each
 * callback reads loadMore to decide whether to replace or append and which status view to show.
 * The adapter is given the messages field, which showMessages clears or extends before notifying
 * it.
 */
package com.bellevia.jingyu.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ganxin.library.LoadDataLayout;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.adapter.MessageListAdapter;
import com.bellevia.jingyu.entity.Message;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.presenter.MessagePresenter;
import com.bellevia.jingyu.mvp.view.MessageView;
import com.bellevia.jingyu.ui.BaseActivity;
import com.bellevia.jingyu.widget.itemdecoration.NormalDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements MessageView {

    RecyclerView recyclerView;

    MessageListAdapter messageAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    private LoadDataLayout loadDataLayout;

    /**
     * Holds the mode of the latest request only; a new request overwrites it before an earlier one
     * answers.
     */
    private boolean loadMore;
    List<Message> messages = new ArrayList<>();

    /**
     * Holds the last page that loaded, counting from 1; only onPageLoaded advances it.
     */
    int pageIndex = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createMessagePresenter();
    }

    protected MessagePresenter createMessagePresenter() {
        return new MessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        loadDataLayout = findViewById(R.id.loadDataLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecycler();
        initLoadLayout();
        loadData(false);
    }

    void loadData(boolean loadMore) {
        this.loadMore = loadMore;
        int page = 1;
        if (this.loadMore) {
            // With pageIndex at 3 this requests page 4, and pageIndex stays at 3 until
            // onPageLoaded reports the result.
            page = pageIndex + 1;
        } else {
            // A refresh resets the page count and shows the full-screen loading state; load-more
            // leaves the status layout alone.
            pageIndex = 1;
            loadDataLayout.setStatus(LoadDataLayout.LOADING);
        }
        ((MessagePresenter) presenter).loadMessages(page);
    }

    private void initRecycler() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        titleBar.setTitle(getString(R.string.message));

        messageAdapter = new MessageListAdapter(this, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new NormalDividerDecoration(this));
        recyclerView.setAdapter(messageAdapter);
    }

    private void initLoadLayout() {
        initRefresh();
        initScrollListener();
        loadDataLayout.setOnReloadListener(new MessageRetryListener(this));
    }

    private void initRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new MessageLoadMoreListener(this));
    }

    @Override
    public void showMessages(List<Message> data) {
        // A refresh replaces the list and stops the swipe spinner, while load-more appends to the
        // list.
        if (!loadMore) {
            swipeRefreshLayout.setRefreshing(false);
            messages.clear();
        }
        messages.addAll(data);
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        messageAdapter.notifyDataSetChanged();
        // Ends the adapter's load-more state after both kinds of request.
        messageAdapter.setLoadMoreDone();
    }

    @Override
    public void showLoadFailed() {
        // A failed load-more only marks the adapter, whereas a failed refresh swaps the whole list
        // for the error view with a reload button.
        if (loadMore) {
            messageAdapter.setLoadMoreFailed();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
            loadDataLayout.setReloadBtnVisible(true);
        }
    }

    @Override
    public void refresh() {
        // Handles an empty result. On load-more it is treated like a failure on the adapter, and
        // on the first page the empty view is shown without a reload button.
        if (loadMore) {
            messageAdapter.setLoadMoreFailed();
        } else {
            loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            loadDataLayout.setReloadBtnVisible(false);
        }
    }

    @Override
    public void onPageLoaded(int page, int itemCount) {
        pageIndex = page;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
