/*
 * Checks CacheManager's size text as files are grown inside Glide's image_manager_disk_cache
 * folder under the app cache dir. Each step adds a file so the running total lands exactly on a
 * binary unit, and one file placed in a sub-folder shows that nested files are counted.
 */
package com.bellevia.jingyu.utils;

import android.content.Context;

import com.bellevia.jingyu.AppHarness;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;

/** The cache size text: none yet, then bytes, KB, MB and GB, files in sub-folders counted. */
public class CacheManagerTest extends AppHarness {

    private static void grow(File file, long length) throws Exception {
        // Creates folders such as sub before the file is opened, since RandomAccessFile does not
        // make them.
        file.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(length); // sparse: takes no disk space
        }
    }

    @Test
    public void formatsTheGlideCacheSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager cache = CacheManager.getInstance();
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        assertEquals("no cache folder yet", "0.0Byte", cache.getCacheSize(context));
        grow(new File(dir, "a.0"), 1000);
        // Below 1024 the size stays in bytes with one decimal.
        assertEquals("1000.0Byte", cache.getCacheSize(context));
        grow(new File(dir, "sub/b.0"), 1560);
        // Worked: 1000 + 1560 = 2560 bytes, which is 2.5 × 1024, shown with two decimals.
        assertEquals("2.50KB", cache.getCacheSize(context));
        grow(new File(dir, "c.0"), 1310720 - 2560);
        // 1310720 is 1.25 × 1024 × 1024, so this file tops the 2560 bytes already there up to
        // exactly that.
        assertEquals("1.25MB", cache.getCacheSize(context));
        grow(new File(dir, "d.0"), 1610612736L - 1310720);
        // 1610612736 is 1.5 × 1024³, reached the same way.
        assertEquals("1.50GB", cache.getCacheSize(context));
    }
}
