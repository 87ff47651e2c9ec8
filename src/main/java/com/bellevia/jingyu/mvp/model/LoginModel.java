/*
 * Drives phone login. sendCode asks the server for a verification code; on success
 * SendCodeObserver calls back into startCountdown to run a 60-second resend timer that reports to
 * the same listener. login signs in, and LoginObserver stores the resulting user on App. Both
 * network calls are subscribed on the io scheduler and delivered on the Android main thread. Every
 * subscription, the timer included, is added to the inherited disposable container, so clearing
 * that container stops requests and a running countdown together.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.CompletionListener;
import com.bellevia.jingyu.mvp.model.listener.ResultListener;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.GetCodeResponse;
import com.bellevia.jingyu.network.response.SignInResponse;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 手机号登录数据交互
 */
public class LoginModel extends BaseModel {

    /**
     * 登录
     *
     * @param phone    手机号
     * @param code     验证码
     * @param listener 登录事件监听
     */
    public void login(String phone, String code, CompletionListener listener) {
        disposable.add(ApiClient.getInstance().signIn(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createLoginObserver(listener))
        );
    }

    /**
     * 向指定手机号发送验证码
     *
     * @param phone 手机号
     * @param listener 事件监听
     */
    public void sendCode(String phone, ResultListener listener) {
        // The listener first hears about the request itself, through onError on failure, and after
        // a success it receives the countdown's onProgress values and then onFinish.
        disposable.add(ApiClient.getInstance().requestCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createSendCodeObserver(listener))
        );
    }

    private DisposableSubscriber<SignInResponse> createLoginObserver(final CompletionListener listener) {
        return new LoginObserver(this,listener);
    }

    private DisposableSubscriber<GetCodeResponse> createSendCodeObserver(final ResultListener listener) {
        return new SendCodeObserver(this, listener);
    }

    /**
     * A total of zero or less starts nothing. Values are total minus tick index, and take(60)
     * stops after 60 of them. With total 60, the listener sees 60, 59, ..., 1, then onFinish.
     */
    void startCountdown(int total, ResultListener listener) {
        if (total > 0) {
            // Registered with disposable, so clearing or disposing the container cuts off a
            // countdown that is still running.
            disposable.add(
                    countdownTicks()
                            .map(countdownFunction(total))
                            .take(60)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(createCountdownObserver(listener))
            );
        }
    }

    private DisposableSubscriber<Integer> createCountdownObserver(final ResultListener listener) {
        return new CountdownValueObserver(this, listener);
    }

    private Flowable<Long> countdownTicks() {
        // Emits 0, 1, 2, ... on RxJava's computation scheduler, the first at once and then one per
        // second; the map runs on that thread before observeOn moves delivery to the main thread.
        return Flowable.interval(0, 1, TimeUnit.SECONDS);
    }

    private Function<Long, Integer> countdownFunction(int total) {
        return new CountdownMapper(this,total);
    }
}
