/*
 * Reload handler for MineFragment's load-state layout: any reload press asks the fragment's
 * presenter, cast to MinePresenter, to fetch the user info again.
 */
package com.bellevia.jingyu.ui.fragment;

import android.view.View;

import com.ganxin.library.LoadDataLayout;
import com.bellevia.jingyu.mvp.presenter.MinePresenter;

class MineRetryListener implements LoadDataLayout.OnReloadListener {
    final MineFragment fragment;

    MineRetryListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v, int status) {
        ((MinePresenter) fragment.presenter).loadUserInfo();
    }
}
