/*
 * Routes a ShareEntity to WeChat, WeChat timeline, QQ or Qzone, first by its share way and then by
 * the target code. WeChat messages are built and sent at once through IWXAPI. QQ and Qzone
 * requests are packed into a Bundle and wrapped in one of the Tencent Runnable tasks, which is
 * posted to MainHandler instead of being called directly. Results come back through the
 * IUiListener passed in, which is used only for QQ and Qzone.
 */
package com.bellevia.jingyu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.bellevia.jingyu.entity.ShareEntity;

import java.util.ArrayList;

public class ShareHelper {

    // shareWay: 0 = web page, 1 = image; method: 1 = WeChat, 2 = WeChat timeline, 3 = QQ, 4 = Qzone
    public static void share(Activity activity, IWXAPI api, Tencent tencent, int method, ShareEntity shareEntity, IUiListener listener) {
        // Any share way other than 0 or 1 matches no case, so nothing is sent.
        switch (shareEntity.getShareWay()) {
            case 0:
                shareWebPage(activity, api, tencent, method, shareEntity, listener);
                break;
            case 1:
                shareImage(activity, api, tencent, method, shareEntity, listener);
                break;
        }
    }

    private static void shareWebPage(Activity activity, IWXAPI api, Tencent tencent, int method,
            ShareEntity shareEntity, IUiListener listener) {
        // An unknown method code falls through every case and nothing happens; the same holds in
        // shareImage.
        switch (method) {
            case 1:
                sendWebPageToWeChat(activity, api, shareEntity, "webPage", SendMessageToWX.Req.WXSceneSession);
                break;
            case 2:
                sendWebPageToWeChat(activity, api, shareEntity, "webPage", SendMessageToWX.Req.WXSceneTimeline);
                break;
            case 3:
                shareWebPageToQQ(activity, tencent, shareEntity, listener);
                break;
            case 4:
                shareWebPageToQzone(activity, tencent, shareEntity, listener);
                break;
        }
    }

    private static void shareImage(Activity activity, IWXAPI api, Tencent tencent, int method,
            ShareEntity shareEntity, IUiListener listener) {
        switch (method) {
            case 1:
                sendImageToWeChat(api, shareEntity, "image", SendMessageToWX.Req.WXSceneSession);
                break;
            case 2:
                sendImageToWeChat(api, shareEntity, "image", SendMessageToWX.Req.WXSceneTimeline);
                break;
            case 3:
                shareLocalImageToQQ(activity, tencent, shareEntity, listener);
                break;
            case 4:
                shareLocalImageToQzone(activity, tencent, shareEntity, listener);
                break;
        }
    }

    /**
     * The transaction string is fixed per kind ("webPage" or "image") and not unique per request.
     */
    private static void sendWebPageToWeChat(Activity activity, IWXAPI api, ShareEntity shareEntity, String transaction, int type) {
        if (api != null && shareEntity != null) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = shareEntity.getUrl();

            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = shareEntity.getTitle();
            msg.description = shareEntity.getContent();
            // Runs before sendReq so the thumbnail bytes are already in the message. If loading
            // fails, the page is shared without a thumbnail.
            loadThumbnail(activity.getApplicationContext(), msg, shareEntity.getIconUrl());

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.transaction = transaction;
            req.scene = type;

            api.sendReq(req);
        }
    }

    private static void sendImageToWeChat(IWXAPI api, ShareEntity shareEntity, String transaction, int type) {
        Bitmap bitmap = shareEntity.getBitmap();
        // Needs the in-memory bitmap. A share that has only a local path is dropped here, while
        // the QQ paths use that path instead.
        if (api != null && bitmap != null) {
            WXImageObject imgObj = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // The full bitmap goes in as the image, and a separate 150×150 copy becomes the
            // thumbnail. That copy is compressed to PNG and recycled, since only its bytes are
            // kept.
            Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            msg.thumbData = CommonUtils.bitmapToBytes(thumbBitmap, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.transaction = transaction;
            req.scene = type;

            api.sendReq(req);
        }
    }

    private static void shareWebPageToQQ(final Activity activity, final Tencent tencent,
            ShareEntity shareEntity, IUiListener listener) {
        final Bundle params = new Bundle();

        // A default-type QQ share opens the target URL and shows the icon URL as a remote image.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareEntity.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareEntity.getContent());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareEntity.getUrl());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareEntity.getIconUrl());

        MainHandler.getInstance().post(new QQShareTask(tencent, activity, params, listener));
    }

    private static void shareWebPageToQzone(final Activity activity, final Tencent tencent,
            ShareEntity shareEntity, IUiListener listener) {
        final Bundle params = new Bundle();

        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getTitle());
        params.putString("summary", shareEntity.getContent());
        params.putString("targetUrl", shareEntity.getUrl());

        // Qzone takes a list of images; here it holds only the icon URL.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(shareEntity.getIconUrl());
        params.putStringArrayList("imageUrl", imageUrls);

        MainHandler.getInstance().post(new QzoneShareTask(tencent, activity, params, listener));
    }

    private static void shareLocalImageToQQ(final Activity activity, final Tencent tencent,
            ShareEntity shareEntity, IUiListener listener) {
        // Skipped when there is no Tencent instance or no local image path, so no task is posted.
        if (tencent != null && !TextUtils.isEmpty(shareEntity.getLocalImgPath())) {
            Bundle params = new Bundle();

            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareEntity.getLocalImgPath());

            MainHandler.getInstance().post(new QQImageShareTask(tencent, activity, params, listener));
        }
    }

    private static void shareLocalImageToQzone(final Activity activity, final Tencent tencent,
            ShareEntity shareEntity, IUiListener listener) {
        if (tencent != null && !TextUtils.isEmpty(shareEntity.getLocalImgPath())) {
            Bundle params = new Bundle();

            params.putInt("req_type", 3);
            // Summary is an empty string, and the same local path is set both as imageLocalUrl and
            // as the one entry of imageUrl.
            params.putString("summary", "");
            params.putString("imageLocalUrl", shareEntity.getLocalImgPath());
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(shareEntity.getLocalImgPath());
            params.putStringArrayList("imageUrl", imageUrls);

            MainHandler.getInstance().post(new QzonePublishTask(tencent, activity, params, listener));
        }
    }

    private static void loadThumbnail(Context context, WXMediaMessage msg, String src) {
        try {
            // get() waits for Glide to decode a 150×150 center-cropped bitmap. It is then scaled
            // again to 150×150 and turned into PNG bytes, with the scaled copy recycled. Any
            // exception is swallowed and thumbData keeps its previous value.
            Bitmap thumb = Glide.with(context).load(src).asBitmap().centerCrop().into(150, 150).get();
            Bitmap thumbBitmap = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            msg.thumbData = CommonUtils.bitmapToBytes(thumbBitmap, true);
        } catch (Exception e) {

        }
    }

}
