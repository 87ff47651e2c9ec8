/*
 * Runs the version check on the io scheduler and delivers the response on the main thread to an
 * UpdateObserver, which reports to the ObjectListener. The subscription is added to the inherited
 * disposable container.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.CheckVersionResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

public class UpdateModel extends BaseModel {

    public void checkUpdate(ObjectListener listener) {
        // No token is sent, so the check works without a signed-in user.
        disposable.add(
                ApiClient.getInstance().checkVersion()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(createUpdateObserver(listener))
        );
    }

    private DisposableSubscriber<CheckVersionResponse> createUpdateObserver(final ObjectListener listener) {
        return new UpdateObserver(this,listener);
    }

}
