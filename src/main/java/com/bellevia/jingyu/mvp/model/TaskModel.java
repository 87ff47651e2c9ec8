package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.model.listener.ResultListener;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.GetTaskListResponse;
import com.bellevia.jingyu.network.response.SignResponse;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Task list, sign-in and a repeating tick timer. Every subscription goes through disposable.
 */
public class TaskModel extends BaseModel {

    /**
     * get task list
     */
    public void getTaskList(ObjectListener listener) {
        User user = App.getInstance().getLoginUser();
        // Signed out gives an empty token, and the request is still sent.
        String token = user != null ? user.getToken() : "";
        disposable.add(
                ApiClient.getInstance().getTaskList(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(createTaskObserver(listener))
        );
    }

    /**
     * do sign
     *
     * @param listener task listener
     */
    public void sign(ObjectListener listener) {
        // Expects a signed-in user, because getLoginUser() is dereferenced with no null check.
        disposable.add(
                ApiClient.getInstance().sign(App.getInstance().getLoginUser().getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(createSignObserver(listener))
        );
    }

    /**
     * start countdown
     *
     * @param total           tick interval in seconds
     * @param progressListener countdown listener
     */
    public void startCountdown(int total, ResultListener progressListener) {
        // Zero or negative values start nothing, and no listener callback fires.
        if (total > 0) {
            // Ticks carry their index (0, 1, 2, ...). take stops them after Integer.MAX_VALUE
            // ticks, then onComplete fires. There is no subscribeOn because interval runs on
            // RxJava's computation scheduler.
            disposable.add(
                    countdownTicks(total)
                            .take(Integer.MAX_VALUE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(createCountdownObserver(progressListener))
            );
        }
    }

    /**
     * Releases everything registered through disposable, including a running timer. clear()
     * keeps the model able to take the next timer, which dispose() would refuse.
     */
    public void dispose() {
        disposable.clear();
    }

    private DisposableSubscriber<GetTaskListResponse> createTaskObserver(final ObjectListener listener) {
        return new TaskListObserver(this,listener);
    }

    private DisposableSubscriber<SignResponse> createSignObserver(final ObjectListener listener) {
        return new SignObserver(this,listener);
    }

    /**
     * Initial delay equals the period: with total 5, ticks arrive at 5 s, 10 s, 15 s.
     */
    private Flowable<Long> countdownTicks(int total) {
        return Flowable.interval(total, total, TimeUnit.SECONDS);
    }

    private DisposableSubscriber<Long> createCountdownObserver(final ResultListener progressListener) {
        return new CountdownObserver(this,progressListener);
    }
}
