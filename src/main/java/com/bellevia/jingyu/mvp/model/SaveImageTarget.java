/*
 * Glide target that receives a downloaded bitmap and writes it as a PNG into the album folder. It
 * then registers the file with the media store, asks the gallery to rescan and reports completion.
 * An exception at any step, or a failed load, reports onFailure instead.
 */
package com.bellevia.jingyu.mvp.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bellevia.jingyu.mvp.model.listener.CompletionListener;
import com.bellevia.jingyu.utils.CommonUtils;

import java.io.File;

class SaveImageTarget extends SimpleTarget<Bitmap> {
  final ShareModel owner;
  final Activity activity;
  final CompletionListener callback;

  SaveImageTarget(ShareModel owner, Activity activity, CompletionListener callback) {
    this.owner = owner;
    this.activity = activity;
    this.callback = callback;
  }

  public void onResourceReady(final Bitmap bmp, final GlideAnimation<? super Bitmap> glideAnimation) {
    try {
      File dir = CommonUtils.getAlbumDir();
      // The internal fallback folder is not made by anyone else.
      dir.mkdirs();
      // Named by the current time in milliseconds with a .png suffix.
      File image = new File(dir, System.currentTimeMillis() + ".png");
      owner.saveBitmap(bmp, 100, image);
      MediaStore.Images.Media.insertImage(activity.getContentResolver(),image.getAbsolutePath(), image.getName(), "图片: " + image.getName());
      ShareModel.notifyGallery(activity, image);
      callback.onComplete();
    } catch (Exception e) {
      // The caught exception is not passed on, so the listener receives onFailure with a null
      // cause.
      callback.onFailure(null);
    }
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    // Calls super first, then reports the failure with Glide's exception.
    super.onLoadFailed(e, errorDrawable);
    callback.onFailure(e);
  }
}
