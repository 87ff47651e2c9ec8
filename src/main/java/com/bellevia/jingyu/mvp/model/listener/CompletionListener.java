/*
 * Callback for calls with no result: completion finishes, and failure goes to handleError.
 */
package com.bellevia.jingyu.mvp.model.listener;

public class CompletionListener extends BaseListener {

    public void onComplete() {
        onFinish();
    }

    public void onFailure(Throwable e) {
        handleError(e);
    }
}
