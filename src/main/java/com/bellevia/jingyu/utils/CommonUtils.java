/*
 * Static helpers with no state of their own. It builds a sorted query string and signs it with MD5
 * between the native keys from Constants, and reads login state and read history from App. It
 * checks connectivity and the version name, and turns bitmaps into PNG bytes. It also picks files
 * for the downloaded APK, shared images and the album; the first two sit under the root chosen by
 * getCacheRootDir.
 */
package com.bellevia.jingyu.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.bellevia.jingyu.R;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

public class CommonUtils {

    /**
     * Keys are sorted so the same map always yields the same string for signing. Example: {b=2,
     * a=1} gives "a=1&b=2", and an empty map gives "". Values are joined as they are, without
     * encoding.
     */
    public static String buildQueryString(Map<String, String> params) {
        Object[] sortedKeys = params.keySet().toArray();
        Arrays.sort(sortedKeys);

        String str = "";

        int keyCount = sortedKeys.length;
        for (int i = 0; i < keyCount; i++) {
            String key = (String) sortedKeys[i];
            if (params.containsKey(key)) {
                str += key + "=" + params.get(key);
                // The separator goes after every pair except the last, so there is never a
                // trailing "&".
                if (i != keyCount - 1) {
                    str += "&";
                }
            }
        }

        return str;
    }

    // MD5 of the string wrapped between the native app key and secret key
    public static String signRequest(String str) {
        return md5(Constants.getAppKey() + str + Constants.getSecretKey());
    }

    /**
     * Compresses to lossless PNG. When recycle is true the bitmap cannot be drawn afterwards, and
     * only the returned bytes remain usable.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        if (recycle) {
            bitmap.recycle();
        }

        byte[] bytes = os.toByteArray();

        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    public static boolean isLoggedIn() {
        User user = App.getInstance().getLoginUser();
        // A user whose token is empty counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    public static String getToken() {
        User user = App.getInstance().getLoginUser();
        return user != null ? user.getToken() : "";
    }

    /**
     * The stored history starts with a comma (",a,b"), so appending one wraps every id in commas.
     * Then ",a," matches a but ",ab," does not.
     */
    public static boolean isNotInHistory(String item) {
        return !(App.getInstance().getReadHistory() + ",").contains("," + item + ",");
    }

    /**
     * Opens the page in the browser when its host is not the given one, and says whether it did,
     * so that a WebView with the app's bridge loads only pages of that host.
     */
    public static boolean openInBrowserIfForeign(Context context, String url, String host) {
        // A URL with no host parses to a null host, so it counts as foreign unless host is also
        // null.
        boolean foreign = !TextUtils.equals(host, Uri.parse(url).getHost());
        if (foreign) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return foreign;
    }

    public static void showToast(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // Having no active network counts as unavailable, as does a null context.
            if (info != null) {
                return info.isAvailable() && info.isConnected();
            }
        }

        return false;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Returns "" when the version name is missing or empty, or when the package lookup throws.
     */
    public static String getVersionName(Context context) {
        String appVersion = "";
        try {
            PackageManager pManager = context.getPackageManager();
            PackageInfo pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
            pInfo.applicationInfo.loadIcon(pManager);
            appVersion = pInfo.versionName;
            if (appVersion == null || appVersion.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appVersion;
    }

    public static String md5(String str) {
        MessageDigest digest = null;
        try {
            StringBuilder sb;
            digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte[] result = digest.digest();
            sb = new StringBuilder("");
            for (byte b : result) {
                // Java bytes are signed, so adding 256 maps -1 to 255 ("ff"). Values under 16 get
                // a leading zero, so 10 becomes "0a" and the hex string is always 32 characters.
                int number = b;
                if (number < 0) {
                    number += 256;
                }
                if (number < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(number));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when no MD5 provider exists, so callers can receive null.
        return null;
    }

    public static File getApkFile(Context context) {
        File root = getCacheRootDir(context);
        if (root != null) {
            // The file is named after the app_name string resource; DownloadService deletes it and
            // downloads the new APK here.
            return new File(root, context.getString(R.string.app_name) + ".apk");
        }

        return null;
    }

    public static File getShareImageDir(Context context) {
        File root = getCacheRootDir(context);
        if (root != null) {
            File dir = new File(root, "/share_image/");
            // mkdirs returns false when the folder already exists, so an existing directory is
            // accepted by the second check.
            if (dir.mkdirs() || (dir.exists() && dir.isDirectory())) {
                return dir;
            }
        }

        return null;
    }

    public static File getAlbumDir() {
        // Uses the app's external files "Album" folder when external storage is mounted, and
        // otherwise an "Album" folder in internal files.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? App.getInstance().getExternalFilesDir("Album")
                : new File(App.getInstance().getFilesDir(), "Album/");
    }

    // Falls back to internal cache only when removable external storage is not mounted
    private static File getCacheRootDir(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment
                .isExternalStorageRemovable() ? context.getExternalCacheDir() : context.getCacheDir();
    }

}
