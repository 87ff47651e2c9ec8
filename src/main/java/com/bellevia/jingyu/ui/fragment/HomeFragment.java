/*
 * Shows the home screen's news tags as scrollable tabs over a pager of news pages. onViewCreated
 * finds the views, binds HomeRetryListener to the loading layout, then calls loadData. loadData
 * sets the loading page and asks HomePresenter for the tags. The presenter answers through the
 * NewsTagView methods. showNewsTags builds the tabs and pager once and shows the content.
 * showLoadFailed and showNetworkError show an error page with its reload button.
 */
package com.bellevia.jingyu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ganxin.library.LoadDataLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.adapter.NewsTagPagerAdapter;
import com.bellevia.jingyu.entity.NewsTag;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.presenter.HomePresenter;
import com.bellevia.jingyu.mvp.view.NewsTagView;
import com.bellevia.jingyu.ui.BaseFragment;

import java.util.List;

public class HomeFragment extends BaseFragment implements NewsTagView {

    private LoadDataLayout loadDataLayout;

    private NewsTagPagerAdapter pagerAdapter;
    private QMUIViewPager viewPager;
    private List<NewsTag> tags;
    private QMUITabSegment tabSegment;

    /**
     * A subclass can override this to supply another presenter. loadData casts presenter to
     * HomePresenter, so any override must return one.
     */
    protected HomePresenter createHomePresenter() {
        return new HomePresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);

        initLoadLayout();

        loadData();
    }

    /**
     * The loading page is set before the request. Results come back through the NewsTagView
     * callbacks below.
     */
    final void loadData() {
        loadDataLayout.setStatus(LoadDataLayout.LOADING);

        ((HomePresenter) presenter).loadNewsTags();
    }

    private void findViews(View view) {
        loadDataLayout = view.findViewById(R.id.loadDataLayout);
        viewPager = view.findViewById(R.id.viewPager);
        tabSegment = view.findViewById(R.id.tabSegment);
    }

    private void initLoadLayout() {
        loadDataLayout.setOnReloadListener(new HomeRetryListener(this));
    }

    private void initTabs() {
        // Tabs and adapter are built only on the first successful load. A later showNewsTags
        // stores the new list but keeps the existing tabs and adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new NewsTagPagerAdapter(getChildFragmentManager(), tags);

            viewPager.setCurrentItem(0, false);

            for (NewsTag tag : tags) {
                tabSegment.addTab(new QMUITabSegment.Tab(tag.getTagName()));
            }

            // 16 dp in pixels for the current screen. It is used both as the gap between tabs and
            // as the strip's left and right padding.
            int space = QMUIDisplayHelper.dp2px(getContext(), 16);

            tabSegment.setHasIndicator(true);
            tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
            tabSegment.setItemSpaceInScrollMode(space);
            tabSegment.setPadding(space, 0, space, 0);

            viewPager.setAdapter(pagerAdapter);

            tabSegment.setDefaultNormalColor(ContextCompat.getColor(getContext(), R.color.tv_gray_normal));
            tabSegment.setDefaultSelectedColor(ContextCompat.getColor(getContext(), R.color.color_main));
            tabSegment.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void showLoadFailed() {
        loadDataLayout.setStatus(LoadDataLayout.ERROR);

        // Makes the reload button usable; it goes to the HomeRetryListener bound in
        // initLoadLayout.
        loadDataLayout.setReloadBtnVisible(true);
    }

    @Override
    public void showNewsTags(List<NewsTag> tags) {
        this.tags = tags;

        initTabs();

        // The content shows only after the tabs exist.
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
    }

    @Override
    public void showNetworkError() {
        // Works like showLoadFailed but shows the no-network page, so the two failures look
        // different.
        loadDataLayout.setStatus(LoadDataLayout.NO_NETWORK);

        loadDataLayout.setReloadBtnVisible(true);
    }

    /**
     * Left empty: loading shows through the LOADING status that loadData sets on loadDataLayout.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
