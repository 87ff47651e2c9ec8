/*
 * Splash screen that waits for a presenter countdown before moving on. onCreate starts
 * SplashPresenter's countdown with 3, and the presenter reports back through the CountdownView
 * methods. Each tick is ignored; when the countdown ends, MainActivity opens and the splash
 * closes.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bellevia.jingyu.R;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.presenter.SplashPresenter;
import com.bellevia.jingyu.mvp.view.CountdownView;
import com.bellevia.jingyu.ui.BaseActivity;

public class SplashActivity extends BaseActivity implements CountdownView {

    @Override
    protected BasePresenter createPresenter() {
        return createSplashPresenter();
    }

    protected SplashPresenter createSplashPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SplashPresenter) presenter).startCountdown(3);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCountdown(int remains) {
    }

    @Override
    public void onCountdownFinished() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
