/*
 * Pairs a category name with its list of tasks; both are read through getters only.
 */
package com.bellevia.jingyu.entity;

import java.util.List;

public class CategoryTask {

    /**
     * 分类名称
     */
    private String category;

    /**
     * 分类任务列表
     */
    private List<Task> list;

    public String getCategory() {
        return category;
    }

    public List<Task> getList() {
        return list;
    }
}
