/*
 * Receiver that reloads MineFragment's user info through its MinePresenter when an
 * "action_update_user_info" intent arrives, such as the one TaskFragment sends after a successful
 * sign. Any other action is ignored.
 */
package com.bellevia.jingyu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellevia.jingyu.mvp.presenter.MinePresenter;

class UserInfoReceiver extends BroadcastReceiver {
    final MineFragment fragment;

    UserInfoReceiver(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "action_update_user_info":
                ((MinePresenter) fragment.presenter).loadUserInfo();
                break;
        }
    }
}
