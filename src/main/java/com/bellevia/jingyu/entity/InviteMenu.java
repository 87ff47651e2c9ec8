/*
 * Read-only holder for the invite-friends entry. The first three fields describe the menu item and
 * its target page. The rest supply what a share needs: a QR code link, title, body text, icon and
 * the link the share points to.
 */
package com.bellevia.jingyu.entity;

public class InviteMenu {

    /**
     * 邀请好友标题
     */
    private String title;

    /**
     * 邀请好友简介
     */
    private String desc;

    /**
     * 邀请好友跳转链接
     */
    private String url;

    /**
     * 分享二维码链接
     */
    private String qrUrl;

    /**
     * 分享标题
     */
    private String shareTitle;

    /**
     * 分享内容
     */
    private String content;

    /**
     * 分享图标链接
     */
    private String iconUrl;

    /**
     * 分享跳转链接
     */
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
