/*
 * Read-only holder for one banner. BannerClickListener opens its url in the web view, or the login
 * screen when the url is empty.
 */
package com.bellevia.jingyu.entity;

public class Banner {

    private int style;

    /**
     * banner 图片地址
     */
    private String picUrl;

    private String href;

    /**
     * banner 跳转链接
     */
    private String url;

    public int getStyle() {
        return style;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getHref() {
        return href;
    }

    public String getUrl() {
        return url;
    }
}
