/*
 * Receives a countdown's remaining seconds, and a separate notice when the countdown ends.
 */
package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.mvp.BaseView;

/**
 * 倒计时视图
 */
public interface CountdownView extends BaseView {

    void showCountdown(int second);

    void onCountdownFinished();

}
