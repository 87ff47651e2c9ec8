/*
 * Contract for receiving finish, integer progress and error callbacks from a task.
 */
package com.bellevia.jingyu.mvp.model.listener;

public interface ResultListener {

    void onFinish();

    void onProgress(int progress);

    void onError(Throwable e);
}
