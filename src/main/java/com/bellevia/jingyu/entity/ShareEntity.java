/*
 * Gathers what one share needs: the text, a web link and its thumbnail, an image link, the share
 * mode and the channels that are offered. shareWay picks between the web fields (iconUrl, url) and
 * the image field (picUrl). bitmap and localImgPath are transient, so serialization skips them.
 */
package com.bellevia.jingyu.entity;

import android.graphics.Bitmap;

/**
 * What to share. The page's share bridge fills it from JSON; MineFragment builds one for the
 * invite. The bitmap and the local image path are set by the share code and never come from JSON.
 */
public class ShareEntity {

    private String title;

    private String content;

    /**
     * 网页分享的缩略图地址
     */
    private String iconUrl;

    /**
     * 网页地址
     */
    private String url;

    /**
     * 图片分享的图片地址
     */
    private String picUrl;

    /**
     * 0-网页 1-图片
     */
    private int shareWay;

    /**
     * 页面允许的分享渠道
     */
    private Status status;

    /**
     * Decoded image attached at share time. Being transient, it is left out when the object is
     * serialized.
     */
    private transient Bitmap bitmap;

    /**
     * Path of an image file on the device. It is transient like bitmap, so it is never part of
     * serialized data.
     */
    private transient String localImgPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * picUrl, shareWay and status have getters only. An instance built by hand through the setters
     * keeps them at null, 0 and null, and 0 selects a web share.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public int getShareWay() {
        return shareWay;
    }

    /**
     * Nothing in this class assigns status, so it is null on an instance built with the setters.
     * Check it before reading the channel flags.
     */
    public Status getStatus() {
        return status;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getLocalImgPath() {
        return localImgPath;
    }

    public void setLocalImgPath(String localImgPath) {
        this.localImgPath = localImgPath;
    }

    /**
     * Each channel is shown in the share sheet when its value is 1.
     */
    public static class Status {

        /**
         * 微信好友
         */
        private int wx;

        /**
         * 朋友圈
         */
        private int wzone;

        private int qq;

        /**
         * QQ 空间
         */
        private int qzone;

        public int getWx() {
            return wx;
        }

        public int getWzone() {
            return wzone;
        }

        public int getQq() {
            return qq;
        }

        public int getQzone() {
            return qzone;
        }
    }
}
