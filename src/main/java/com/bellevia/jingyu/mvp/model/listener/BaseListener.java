/*
 * Base for callback listeners: finishing is an empty hook, and only UserErrorException messages
 * are broadcast app-wide.
 */
package com.bellevia.jingyu.mvp.model.listener;

import com.bellevia.jingyu.app.App;

class BaseListener {

    protected void onFinish() {
    }

    protected void handleError(Throwable e) {
        if (e != null && e instanceof UserErrorException) {
            App.getInstance().broadcastError(e.getMessage());
        }
    }
}
