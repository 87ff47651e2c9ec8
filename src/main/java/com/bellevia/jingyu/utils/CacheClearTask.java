package com.bellevia.jingyu.utils;

import android.content.Context;

import com.bumptech.glide.h;

class CacheClearTask implements Runnable {
    final CacheManager cacheManager;
    final Context context;

    CacheClearTask(CacheManager cacheManager, Context context) {
        this.cacheManager = cacheManager;
        this.context = context;
    }

    @Override
    public void run() {
        h.a(context).j();
    }
}
