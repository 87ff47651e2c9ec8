/*
 * Glide target for shares that need a picture fetched from picUrl first. It holds every argument
 * of the share call and, once the bitmap arrives, forwards them together with the bitmap to
 * ShareModel.shareBitmap, which performs the share and reports the outcome. A failed load reports
 * onFailure with Glide's exception instead.
 */
package com.bellevia.jingyu.mvp.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.bellevia.jingyu.entity.ShareEntity;
import com.bellevia.jingyu.mvp.model.listener.CompletionListener;

class ShareImageTarget extends SimpleTarget<Bitmap> {
  final ShareModel owner;
  /**
   * The share channel is passed on unchanged; shareBitmap branches on it, sharing the bitmap for 1
   * and 2 and saving a file first for 3 and 4.
   */
  final int shareWay;
  final ShareEntity shareData;
  final Activity activity;
  final IWXAPI api;
  final Tencent agent;
  final IUiListener listener;
  final CompletionListener callback;

  ShareImageTarget(ShareModel owner, int shareWay, ShareEntity shareData, Activity activity,
      IWXAPI api, Tencent agent, IUiListener listener, CompletionListener callback) {
    this.owner = owner;
    this.shareWay = shareWay;
    this.shareData = shareData;
    this.activity = activity;
    this.api = api;
    this.agent = agent;
    this.listener = listener;
    this.callback = callback;
  }

  public void onResourceReady(final Bitmap resource, final GlideAnimation<? super Bitmap> glideAnimation) {
    owner.shareBitmap(resource, shareWay, shareData, activity, api, agent, listener, callback);
  }

  @Override
  public void onLoadFailed(final Exception e, final Drawable errorDrawable) {
    super.onLoadFailed(e, errorDrawable);
    callback.onFailure(e);
  }
}
