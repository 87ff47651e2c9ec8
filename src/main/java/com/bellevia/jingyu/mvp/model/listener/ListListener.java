/*
 * Callback for list loads: delivered items finish the load, failures go to handleError, and page
 * and done hooks default to nothing.
 */
package com.bellevia.jingyu.mvp.model.listener;

import java.util.List;

public class ListListener extends BaseListener {

    public void onDataLoaded(List items) {
        onFinish();
    }

    public void onPageLoaded(int page, int itemCount) {
    }

    public void onFailure(Throwable e) {
        handleError(e);
    }

    public void onDone() {
    }
}
