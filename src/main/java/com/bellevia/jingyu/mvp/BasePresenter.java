/*
 * Base for every presenter. The constructor builds the model through createModel. attachView binds
 * the view, and detachView clears it and releases the model. onStart and onStop are passed to the
 * model when one exists. Subclasses cast view and model to their concrete types.
 */
package com.bellevia.jingyu.mvp;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.utils.CommonUtils;

/**
 * Presenter基类
 */

public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    public V view;

    protected M model;

    public BasePresenter() {
        this.model = createModel();
        if (model != null) {
            // This replaces the CompositeDisposable that the model's own constructor already made.
            model.initDisposable();
        }
    }

    protected abstract M createModel();

    /**
     * 绑定View
     *
     * @param view
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * 解除绑定
     */
    public void detachView() {
        this.view = null;
        if (model != null) {
            model.release();
        }
    }

    public void onStart() {
        if (model != null) model.onStart();
    }

    public void onStop() {
        if (model != null) model.onStop();
    }


    protected boolean isNetworkAvailable() {
        return CommonUtils.isNetworkAvailable(App.getInstance());
    }

}
