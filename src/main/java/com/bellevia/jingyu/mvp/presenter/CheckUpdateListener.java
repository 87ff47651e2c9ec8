/*
 * Passes an update-check result from the model to MainPresenter's view as a CheckVersionResponse.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.view.VersionView;
import com.bellevia.jingyu.network.response.CheckVersionResponse;

class CheckUpdateListener extends ObjectListener {
    private final MainPresenter presenter;

    CheckUpdateListener(MainPresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * Both casts assume the view implements VersionView and the result is a CheckVersionResponse.
     */
    @Override
    public void onResult(Object result) {
        super.onResult(result);
        ((VersionView) presenter.view).showVersion((CheckVersionResponse) result);
    }
}
