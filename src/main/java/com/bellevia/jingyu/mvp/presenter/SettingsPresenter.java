/*
 * Handles logout and update checks for a settings screen through one VersionModel. Results go
 * through LogoutListener and UpdateListener to an UpdateView.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.model.VersionModel;
import com.bellevia.jingyu.mvp.view.UpdateView;

public class SettingsPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return createVersionModel();
    }

    protected VersionModel createVersionModel() {
        return new VersionModel();
    }

    public void logout() {
        // Both actions call showNetworkError when offline and make no request.
        if (isNetworkAvailable()) {
            ((VersionModel) model).logout(new LogoutListener(this));
        } else {
            ((UpdateView) view).showNetworkError();
        }
    }



    /**
     * Unlike MainPresenter.checkUpdate, an offline check here is reported to the view.
     */
    public void checkUpdate() {
        if (isNetworkAvailable()) {
            ((VersionModel) model).checkUpdate(new UpdateListener(this));
        } else {
            ((UpdateView) view).showNetworkError();
        }
    }


}
