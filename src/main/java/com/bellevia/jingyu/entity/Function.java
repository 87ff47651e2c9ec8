/*
 * Wraps a list of function items; the list is null if it was never filled.
 */
package com.bellevia.jingyu.entity;

import java.util.List;

public class Function {

    /**
     * 功能项列表
     */
    private List<FunctionItem> items;

    public List<FunctionItem> getItems() {
        return items;
    }
}
