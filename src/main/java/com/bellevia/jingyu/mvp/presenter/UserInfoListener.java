/*
 * Reports MinePresenter.loadUserInfo results: a UserInfoResponse goes to showUserInfo, and a
 * failure goes to showLoadFailed without the throwable.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.view.UserInfoView;
import com.bellevia.jingyu.network.response.UserInfoResponse;

class UserInfoListener extends ObjectListener {
    private final MinePresenter presenter;

    UserInfoListener(MinePresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * The result is cast whole to UserInfoResponse, unlike the listeners that expect a nested Data
     * type.
     */
    @Override
    public void onResult(Object result) {
        super.onResult(result);
        ((UserInfoView) presenter.view).showUserInfo((UserInfoResponse) result);
    }

    @Override
    public void onFailed(Throwable e) {
        super.onFailed(e);
        ((UserInfoView) presenter.view).showLoadFailed();
    }
}
