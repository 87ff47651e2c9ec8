/*
 * Shows a paged news list for one tag and supports pull to refresh, scroll to load more, opening
 * an item and retrying after an error. loadNews asks NewsListPresenter for a page, and the
 * presenter answers through the NewsView callbacks. The loadMore flag that loadNews sets decides
 * whether an answer replaces newsList or extends it. Helper listeners in the package read the
 * package-private fields so that a refresh and a load-more are never started together.
 */
package com.bellevia.jingyu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ganxin.library.LoadDataLayout;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.adapter.NewsListAdapter;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.News;
import com.bellevia.jingyu.entity.NewsTag;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.presenter.NewsListPresenter;
import com.bellevia.jingyu.mvp.view.NewsView;
import com.bellevia.jingyu.ui.BaseFragment;
import com.bellevia.jingyu.utils.CommonUtils;
import com.bellevia.jingyu.utils.UserStorage;
import com.bellevia.jingyu.widget.itemdecoration.NormalDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment implements NewsView {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private LoadDataLayout loadDataLayout;
    NewsListAdapter adapter;

    /**
     * Backing list handed to the adapter in setupList. It is only cleared and appended to here,
     * never replaced, so the adapter and NewsItemClickListener keep indexing the same list.
     */
    List<News> newsList = new ArrayList<>();
    /**
     * Mode of the request in flight. showNews, showLoadFailed and refresh read it to choose between
     * replacing and appending, and each loadNews call overwrites it.
     */
    private boolean loadMore;
    /**
     * Last page delivered, as reported through onPageLoaded. loadNews(true) asks for the page after
     * it without changing it.
     */
    int pageNumber = 1;
    /**
     * Read from the arguments in onCreate. It stays null when no arguments were set and is passed
     * as is to every loadTagNews call.
     */
    private NewsTag newsTag;

    @Override
    protected BasePresenter createPresenter() {
        return createNewsListPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsTag = bundle.getParcelable(NewsTag.TAG);
        }
    }

    protected NewsListPresenter createNewsListPresenter() {
        return new NewsListPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first because the later steps use the views it looks up, and
        // bindListeners needs the adapter that setupList creates. The first request comes last so
        // its callbacks find everything ready.
        initViews(view);
        setupList();
        bindListeners();
        loadNews(false);
    }

    void loadNews(boolean loadMore) {
        this.loadMore = loadMore;
        int pageNum;
        // Example: after pages 1 and 2 have arrived, pageNumber is 2, so load-more requests page
        // 3. A fresh load resets pageNumber to 1, shows the loading state and requests page 1.
        if (this.loadMore) {// 加载更多
            pageNum = pageNumber + 1;
        } else {
            pageNumber = 1;
            loadDataLayout.setStatus(LoadDataLayout.LOADING);
            pageNum = 1;
        }
        ((NewsListPresenter) presenter).loadTagNews(newsTag, pageNum);
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        loadDataLayout = view.findViewById(R.id.loadDataLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    private void setupList() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        adapter = new NewsListAdapter(getContext(), newsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false));
        recyclerView.addItemDecoration(new NormalDividerDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        setRefreshListener();
        setScrollListener();
        adapter.setOnItemClickListener(new NewsItemClickListener(this));
        loadDataLayout.setOnReloadListener(new NewsRetryListener(this));
    }

    void markNewsRead(News news, int position) {
        // Only the first open of an aid is recorded, so the history update runs once
        // per item.
        if (CommonUtils.isNotInHistory(news.getAid())) {
            // The history returned by UserStorage becomes the copy held by App, and only the
            // clicked row is redrawn.
            App.getInstance().setReadHistory(UserStorage.addReadHistory(getContext(), news.getAid()));
            adapter.refreshItem(position);
        }
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new NewsRefreshListener(this));
    }

    private void setScrollListener() {
        recyclerView.addOnScrollListener(new NewsScrollListener(this));
    }

    @Override
    public void showNews(List<News> newsList) {
        // A fresh load or refresh stops the spinner and replaces the list, while a load-more
        // answer is appended to the items shown.
        if (!loadMore) {
            refreshLayout.setRefreshing(false);
            this.newsList.clear();
        }
        this.newsList.addAll(newsList);
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        adapter.notifyDataSetChanged();
        adapter.setLoadMoreDone();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoadFailed() {
        // A failed load-more keeps the items on screen and only flags the adapter footer. A failed
        // fresh load shows the error page, whose reload button runs loadNews(false) through
        // NewsRetryListener.
        if (loadMore) {
            adapter.setLoadMoreFailed();
        } else {
            refreshLayout.setRefreshing(false);
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
            loadDataLayout.setReloadBtnVisible(true);
        }
    }

    @Override
    public void refresh() {
        // Same split as showLoadFailed, but a fresh load ends in the empty state with the reload
        // button hidden.
        if (loadMore) {
            adapter.setLoadMoreFailed();
        } else {
            loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            loadDataLayout.setReloadBtnVisible(false);
        }
    }

    @Override
    public void onPageLoaded(int page, int itemCount) {
        // The next load-more asks for page + 1.
        pageNumber = page;
    }

    @Override
    public void hideLoading() {

    }
}
