/*
 * Starts sharing and picture loading for a web page screen through one ShareModel. The activity
 * and the IWXAPI and Tencent SDK objects are passed through unchanged. ShareCompleteListener and
 * PictureLoadListener report the results to a PageStateView.
 */
package com.bellevia.jingyu.mvp.presenter;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.bellevia.jingyu.entity.ShareEntity;
import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.model.ShareModel;
import com.bellevia.jingyu.mvp.view.PageStateView;

/**
 * The Activity and the SDK objects are taken on each call and are not stored on the presenter.
 */
public class WebPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return createShareModel();
    }

    protected ShareModel createShareModel() {
        return new ShareModel();
    }

    public void share(Activity activity, IWXAPI wxapi, Tencent tencent,
                      int shareType, ShareEntity shareEntity,
                      IUiListener qqShareListener) {
        // When offline, only showNetworkError runs and shareEntity is not read.
        if (isNetworkAvailable()) {
            // Only a share way of 1 shows loading before the request, while ShareCompleteListener
            // hides loading on both outcomes for every way.
            boolean isDownload = shareEntity.getShareWay() == 1;
            if (isDownload) {
                ((PageStateView) view).showLoading();
            }
            ((ShareModel) model).share(activity, wxapi, tencent, shareType, shareEntity, qqShareListener,
                    new ShareCompleteListener(this));
        } else {
            ((PageStateView) view).showNetworkError();
        }
    }


    /**
     * When offline, only the network error is shown. Otherwise PictureLoadListener maps success to
     * onPictureSaved and failure to onPictureSaveFailed.
     */
    public void loadPicture(Activity activity, String url) {
        if (isNetworkAvailable()) {
            ((ShareModel) model).loadPicture(activity, url, new PictureLoadListener(this));
        } else {
            ((PageStateView) view).showNetworkError();
        }
    }




}
