/*
 * Lazily created singleton. Each post call builds a fresh Handler on the main Looper, so the
 * runnable is queued for the main thread even when it is posted from the main thread itself.
 */
package com.bellevia.jingyu.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a Runnable on the main thread, whichever thread posts it.
 */
public class MainHandler {
    private static MainHandler instance;

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }

        return instance;
    }

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
