/*
 * Read-only holder for one popup task. With no setters or constructor arguments, every field keeps
 * its default (null or 0) unless it is filled by reflection.
 */
package com.bellevia.jingyu.entity;

public class DialogTask {

    /**
     * 弹窗任务标题
     */
    private String title;

    /**
     * 弹窗任务跳转链接
     */
    private String jumpUrl;

    /**
     * 展示次数
     */
    private int showNum;

    /**
     * 弹窗任务底图
     */
    private String picUrl;

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getShowNum() {
        return showNum;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
