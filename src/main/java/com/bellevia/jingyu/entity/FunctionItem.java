/*
 * Read-only holder for one function entry. It has the same title, label, url, nativeType and star
 * fields as Task, but no category, button or expand state.
 */
package com.bellevia.jingyu.entity;

public class FunctionItem {

    /**
     * 功能项标题
     */
    private String title;

    /**
     * 功能项提示
     */
    private String label;

    /**
     * android 原生 action
     */
    private String nativeType;

    /**
     * 功能项跳转链接
     */
    private String url;

    private int star;

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public int getStar() {
        return star;
    }

    public String getUrl() {
        return url;
    }

    public String getNativeType() {
        return nativeType;
    }
}
