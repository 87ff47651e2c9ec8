/*
 * Checks for an app update through UpdateModel and hands the result to the view via
 * CheckUpdateListener.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.model.UpdateModel;

public class MainPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return createUpdateModel();
    }

    protected UpdateModel createUpdateModel() {
        return new UpdateModel();
    }

    public void checkUpdate() {
        // When offline, the check is skipped silently, and the view gets no network error.
        if (isNetworkAvailable()) {
            ((UpdateModel) model).checkUpdate(new CheckUpdateListener(this));
        }
    }

}
