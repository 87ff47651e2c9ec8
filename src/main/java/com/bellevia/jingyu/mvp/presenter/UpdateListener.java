/*
 * Reports SettingsPresenter.checkUpdate results to its UpdateView and passes the
 * CheckVersionResponse to showVersion.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.view.UpdateView;
import com.bellevia.jingyu.network.response.CheckVersionResponse;

class UpdateListener extends ObjectListener {
    private final SettingsPresenter presenter;

    UpdateListener(SettingsPresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * The result is cast to CheckVersionResponse, the same type CheckUpdateListener expects from
     * UpdateModel.
     */
    @Override
    public void onResult(Object result) {
        super.onResult(result);
        ((UpdateView) presenter.view).showVersion((CheckVersionResponse) result);
    }

    /**
     * A failed check is reported apart from the version, as showCheckUpdateFailed.
     */
    @Override
    public void onFailed(Throwable e) {
        // The throwable goes only to the inherited handler; the view is not given it.
        super.onFailed(e);
        ((UpdateView) presenter.view).showCheckUpdateFailed();
    }
}
