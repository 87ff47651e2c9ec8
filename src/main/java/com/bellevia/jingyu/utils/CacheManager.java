/*
 * Clears Glide's image disk cache and reports its size as readable text. A clear requested on the
 * main thread is handed to a CacheClearTask on a new thread, and any other clear runs inline. The
 * size is the recursive sum of file lengths, scaled to the largest unit that stays below 1024.
 * Failures are printed and swallowed, so callers never see an exception.
 */
package com.bellevia.jingyu.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
    private static CacheManager instance;

    public static CacheManager getInstance() {
        // Checked again inside the class lock so that two first callers racing each other do not
        // both build an instance.
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }

        return instance;
    }

    public void clearGlideCache(Context context) {
        try {
            // Glide's clearDiskCache must not run on the main thread, so that case gets its own
            // thread. A background caller clears directly and waits until it finishes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new CacheClearTask(this, context)).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCacheSize(Context context) {
        String cacheSize = "";
        try {
            // Measures Glide's disk cache folder under the app cache dir, and returns "" if
            // anything throws.
            cacheSize = formatSize(calculateDirSize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cacheSize;
    }

    private long calculateDirSize(File dir) throws Exception {
        long total = 0;
        try {
            // A missing directory gives a null listing. The exception that follows is caught
            // below, so that directory adds 0 bytes.
            File[] files = dir.listFiles();
            int size = files.length;
            int i = 0;
            while (i < size) {
                File f = files[i];
                total = f.isDirectory() ? total + calculateDirSize(f) : total + f.length();
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return total;
    }

    /**
     * Example: 500 bytes gives "500.0Byte", and 1536 gives kb 1.5, under one MB, so "1.50KB".
     * Values round half up to two places.
     */
    private static String formatSize(double size) {
        double kb = size / 1024.0;
        if (kb < 1.0) {
            return String.valueOf(size) + "Byte";
        }

        double mb = kb / 1024.0;
        if (mb < 1.0) {
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gb = mb / 1024.0;
        if (gb < 1.0) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double tb = gb / 1024.0;
        if (tb < 1.0) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }

        BigDecimal bd = new BigDecimal(tb);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
