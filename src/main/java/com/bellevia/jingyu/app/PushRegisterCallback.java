/*
 * Receives the outcome of the push registration that App.initPush starts: a device token on
 * success, or a code and message on failure.
 */
package com.bellevia.jingyu.app;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {

    final App app;

    PushRegisterCallback(App app) {
        this.app = app;
    }

    @Override
    public void onSuccess(String deviceToken) {

    }

    @Override
    public void onFailure(String code, String message) {

    }
}
