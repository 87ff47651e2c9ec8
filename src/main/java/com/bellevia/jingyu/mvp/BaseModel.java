/*
 * Gives each model a CompositeDisposable, created by the constructor and disposed by release, plus
 * empty onStart and onStop hooks that subclasses may override.
 */
package com.bellevia.jingyu.mvp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Model基类
 */

public class BaseModel {

    protected CompositeDisposable disposable;

    public BaseModel() {
        initDisposable();
    }

    /**
     * 初始化Disposable
     */
    public void initDisposable() {
        this.disposable = new CompositeDisposable();
    }

    /**
     * 资源销毁
     */
    public void release() {
        disposable.dispose();
        // After release, the field stays null until initDisposable runs again.
        disposable = null;
    }

    public void onStart() {

    }

    public void onStop() {

    }
}
