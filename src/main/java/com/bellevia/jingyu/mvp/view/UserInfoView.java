/*
 * Callbacks for the user info page: the info response, hiding the loading state, or the failure
 * view.
 */
package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.mvp.BaseView;
import com.bellevia.jingyu.network.response.UserInfoResponse;

public interface UserInfoView extends BaseView {
    void showUserInfo(UserInfoResponse info);

    void hideLoading();

    void showLoadFailed();
}
