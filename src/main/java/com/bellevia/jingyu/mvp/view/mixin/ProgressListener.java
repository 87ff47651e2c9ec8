package com.bellevia.jingyu.mvp.view.mixin;

/**
 * 进度
 */
public interface ProgressListener {

    /**
     * 进度回调
     *
     * @param max      进度最大值
     * @param progress 进度
     */
    void onProgress(int max, int progress);

}
