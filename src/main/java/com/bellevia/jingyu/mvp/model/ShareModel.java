/*
 * Shares content through ShareHelper using the WeChat (IWXAPI) and QQ (Tencent) SDK objects, and
 * saves pictures to the album. share() branches on the entity's own mode. Mode 0 shares at once
 * and reports completion. Mode 1 loads picUrl with Glide into a ShareImageTarget, which calls back
 * into shareBitmap once the bitmap is ready. loadPicture loads a URL into a SaveImageTarget, which
 * relies on saveBitmap and notifyGallery. Results reach the caller through the CompletionListener,
 * while the IUiListener is handed to ShareHelper with the share.
 */
package com.bellevia.jingyu.mvp.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.ShareEntity;
import com.bellevia.jingyu.mvp.BaseModel;
import com.bellevia.jingyu.mvp.model.listener.CompletionListener;
import com.bellevia.jingyu.utils.CommonUtils;
import com.bellevia.jingyu.utils.ShareHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享数据交互
 */
public class ShareModel extends BaseModel {

    /**
     * 分享
     *
     * @param activity  Activity
     * @param api       微信接口
     * @param agent     QQ 接口
     * @param shareWay  分享方式
     * @param shareData 分享内容
     * @param listener  QQ 分享回调接口
     * @param callback  完成后回调接口
     */
    public void share(Activity activity, IWXAPI api, Tencent agent, int shareWay,
                      ShareEntity shareData, IUiListener listener, CompletionListener callback) {
        // 0：直接分享；1：先从 picUrl 加载图片再分享
        switch (shareData.getShareWay()) {
            // Completion is reported as soon as ShareHelper.share returns.
            case 0:
                // The shareWay argument is the target channel passed through; it is separate from
                // the entity's mode that the switch reads.
                ShareHelper.share(activity, api, agent, shareWay, shareData, listener);
                callback.onComplete();
                break;
            // For this mode the result is reported later, by shareWithPicUrl on an empty URL or
            // once the picture has loaded.
            case 1:
                shareWithPicUrl(activity, api, agent, shareWay, shareData, listener, callback);
                // Any other mode matches no case, so neither callback is invoked.
                break;
        }
    }

    /**
     * 从指定的url下载图片并回调
     *
     * @param activity Activity
     * @param url      下载图片地址
     * @param callback 完成后回调接口
     */
    public void loadPicture(Activity activity, String url, CompletionListener callback) {
        // Uses the application context, so the load follows the application's lifecycle rather
        // than the activity's; the bitmap goes to a SaveImageTarget.
        Glide.with(activity.getApplicationContext())
                .load(url)
                .asBitmap()
                .into(new SaveImageTarget(this,activity, callback));
    }

    static void notifyGallery(Activity activity, File file) {
        // From KitKat on, a per-file scan intent registers the new image; earlier releases get a
        // media-mounted broadcast for the whole external storage directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            activity.sendBroadcast(intent);
        } else {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    private void shareWithPicUrl(Activity activity, IWXAPI api, Tencent agent, int shareWay,
                                 ShareEntity shareData,
                                 IUiListener listener, CompletionListener callback) {
        String picUrl = shareData.getPicUrl();
        // An empty or null picUrl fails at once with a null cause, and no load is started.
        if (TextUtils.isEmpty(picUrl)) {
            callback.onFailure(null);
        } else {
            Glide.with(activity.getApplicationContext())
                    .load(picUrl)
                    .asBitmap()
                    .into(new ShareImageTarget(this, shareWay, shareData, activity, api, agent, listener, callback));
        }
    }

    /**
     * Shares an already loaded bitmap on the given channel and then reports one result to
     * callback: onComplete when success is still true, otherwise onFailure with null.
     */
    final void shareBitmap(Bitmap bitmap, int shareWay, ShareEntity shareData,
                           Activity activity, IWXAPI api, Tencent agent, IUiListener listener,
                           CompletionListener callback) {
        // Starts true, so a channel other than 1 to 4 shares nothing yet still reports completion.
        boolean success = true;
        // 1、2：直接分享位图；3、4：先保存为本地图片再分享
        switch (shareWay) {
            case 1:
            case 2:
                shareData.setBitmap(bitmap);
                ShareHelper.share(activity, api, agent, shareWay, shareData, listener);
                break;
            case 3:
            case 4: {
                File dir = CommonUtils.getShareImageDir(App.getInstance());
                if (dir == null) success = false;

                // Named by the current time in milliseconds plus ".png". Nothing is shared when the
                // folder is missing or the file could not be written.
                File image = dir == null ? null : saveBitmap(bitmap, 100, new File(dir, System.currentTimeMillis() + ".png"));
                if (image == null) {
                    success = false;
                    break;
                }
                // The saved file's absolute path is placed in the entity for ShareHelper to read.
                shareData.setLocalImgPath(image.getAbsolutePath());
                ShareHelper.share(activity, api, agent, shareWay, shareData, listener);
                break;
            }
        }
        if (success) {
            callback.onComplete();
        } else {
            callback.onFailure(null);
        }

    }

    /**
     * Writes the bitmap as PNG and returns the file, or null if bitmap is null or writing throws.
     * PNG is lossless, so quality (100 here) does not change the output.
     */
    File saveBitmap(Bitmap bitmap, int quality, File file) {
        // A null bitmap returns null without creating any file.
        if (bitmap == null) {
            file = null;
        } else {
            FileOutputStream output = null;
            try {
                // Opening the stream creates or truncates the target file.
                output = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, output);
                output.flush();
            } catch (Exception e) {
                file = null;
            } finally {
                // close() runs even after an error, and its own IOException is swallowed so it
                // cannot replace the returned value.
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }
}
