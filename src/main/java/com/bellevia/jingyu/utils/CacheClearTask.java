/*
 * Runnable that clears Glide's disk cache for the given context. CacheManager starts it on a new
 * thread when a clear is requested from the main looper.
 */
package com.bellevia.jingyu.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

class CacheClearTask implements Runnable {
    final CacheManager cacheManager;
    final Context context;

    CacheClearTask(CacheManager cacheManager, Context context) {
        this.cacheManager = cacheManager;
        this.context = context;
    }

    @Override
    public void run() {
        Glide.get(context).clearDiskCache();
    }
}
