/*
 * Callback for one result: the result finishes, and failure goes to handleError.
 */
package com.bellevia.jingyu.mvp.model.listener;

public class ObjectListener extends BaseListener {

    public void onResult(Object result) {
        onFinish();
    }

    public void onFailed(Throwable e) {
        handleError(e);
    }
}
