/*
 * Holds one task row's data as read by TaskListAdapter: the title, label, description and button
 * text, the button disabled flag, the icon star flag and the link. Only two fields can change.
 * category changes through its setter, and isExpand is set by TaskExpandListener as the row opens
 * and closes.
 */
package com.bellevia.jingyu.entity;

import android.text.TextUtils;

public class Task {

    private static final String NATIVE_TYPE_GO_NEWS_PAGE = "goNewsPage";

    /**
     * 任务跳转链接
     */

    private String url;

    private String category;

    /**
     * 任务title
     */
    private String title;

    /**
     * 延长文本
     */
    private String label;

    /**
     * 描述
     */
    private String description;

    /**
     * 按钮文案
     */
    private String btnLabel;

    /**
     * 按钮是否置灰
     * <p>
     * 0-可点击 1-置灰不可点击
     */
    private int btnDisable;

    /**
     * android 原生 action
     */
    private String nativeType;

    private int star;

    private boolean isExpand;

    /**
     * True only for the exact, case-sensitive value goNewsPage; a null or empty value gives false.
     * When it is true, openTask switches to the home tab instead of opening the url.
     */
    public boolean isGoNewsPage() {
        return !TextUtils.isEmpty(nativeType) && nativeType.equals(NATIVE_TYPE_GO_NEWS_PAGE);
    }

    public String getTitle() {
        return title;
    }

    public int getStar() {
        return star;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getBtnLabel() {
        return btnLabel;
    }

    public int getBtnDisable() {
        return btnDisable;
    }

    public String getUrl() {
        return url;
    }

    public String getNativeType() {
        return nativeType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
