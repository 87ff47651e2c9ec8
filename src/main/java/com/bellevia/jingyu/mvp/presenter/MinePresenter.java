/*
 * Fetches the user's info through UserInfoModel. UserInfoListener passes a UserInfoResponse or a
 * load failure to the UserInfoView.
 */
package com.bellevia.jingyu.mvp.presenter;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.model.UserInfoModel;
import com.bellevia.jingyu.mvp.view.UserInfoView;

public class MinePresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return createUserInfoModel();
    }

    protected UserInfoModel createUserInfoModel() {
        return new UserInfoModel();
    }

    public void loadUserInfo() {
        // When offline, the view gets showNetworkError and no request is made.
        if (isNetworkAvailable()) {
            ((UserInfoModel) model).getUserInfo(new UserInfoListener(this));
        } else {
            ((UserInfoView) view).showNetworkError();
        }
    }


}
