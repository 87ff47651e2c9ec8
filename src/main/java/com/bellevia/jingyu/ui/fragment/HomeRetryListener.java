/*
 * Reload handler for HomeFragment's load-state layout: any reload press, whatever view or status
 * is passed, calls the fragment's loadData again.
 */
package com.bellevia.jingyu.ui.fragment;

import android.view.View;

import com.ganxin.library.LoadDataLayout;

class HomeRetryListener implements LoadDataLayout.OnReloadListener {
    final HomeFragment fragment;

    HomeRetryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v, int status) {
        fragment.loadData();
    }
}
