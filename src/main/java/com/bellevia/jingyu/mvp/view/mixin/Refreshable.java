/*
 * Mixin for views that can be told to reload their content.
 */
package com.bellevia.jingyu.mvp.view.mixin;

/**
 * 刷新
 */
public interface Refreshable {

    void refresh();

}
