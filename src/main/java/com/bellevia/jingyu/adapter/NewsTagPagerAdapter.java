/*
 * Feeds a QMUI pager with one NewsListFragment per news tag, passing the NewsTag as a Parcelable
 * argument and using the tag name as the page title. Page changes between startUpdate and
 * finishUpdate are gathered in one FragmentTransaction: populate adds a new fragment or reattaches
 * one already in the FragmentManager under a position-based name, destroy detaches, and
 * finishUpdate commits at once. setPrimaryItem makes only the current page's fragment menu-visible
 * and user-visible.
 */
package com.bellevia.jingyu.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.bellevia.jingyu.entity.NewsTag;
import com.bellevia.jingyu.ui.fragment.NewsListFragment;

import java.util.List;

/**
 * 新闻标签适配器
 */
public class NewsTagPagerAdapter extends QMUIPagerAdapter {

    private FragmentManager fragmentManager;
    /**
     * Shared by populate and destroy during one update pass; null outside it, created lazily and
     * cleared after the commit.
     */
    private FragmentTransaction transaction;
    private Fragment primaryFragment = null;
    private List<NewsTag> tags;

    public NewsTagPagerAdapter(FragmentManager fragmentManager, List<NewsTag> tags) {
        this.tags = tags;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Page objects are fragments, so a view belongs to the page whose fragment's root view it
        // is.
        return view == ((Fragment) o).getView();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).getTagName();
    }

    @Override
    protected Object hydrate(ViewGroup container, int position) {
        NewsTag newsTag = tags.get(position);
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putParcelable(NewsTag.TAG, newsTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint("CommitTransaction")
    protected void populate(ViewGroup container, Object item, int position) {
        final String name = createFragmentTag(container.getId(), position);
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        // Destroyed pages are only detached, so their fragment is still registered under this name
        // and is reattached; the freshly hydrated item is then left unused.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = (Fragment) item;
            transaction.add(container.getId(), fragment, name);
        }

        // Newly shown pages start hidden from the menu and with a false visibility hint until
        // setPrimaryItem promotes one.
        if (fragment != primaryFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
    }

    @Override
    @SuppressLint("CommitTransaction")
    protected void destroy(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        transaction.detach((Fragment) object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The container id is needed both to add fragments and to build their names, so a pager
        // without one is rejected up front.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setMenuVisibility(false);
                primaryFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primaryFragment = fragment;
        }
    }

    /**
     * With container id 100 and position 2 this gives "QDFitSystemWindowViewPagerFragment:100:2",
     * keeping names unique per pager and page.
     */
    private String createFragmentTag(int viewId, long position) {
        return "QDFitSystemWindowViewPagerFragment:" + viewId + ":" + position;
    }
}
