/*
 * Gives access to the app key, secret key and WeChat app id, which are held in the SecretKeyLib
 * native library. That library is loaded once, when the class initializes.
 */
package com.bellevia.jingyu.utils;

import com.bellevia.jingyu.app.App;

public class Constants {

    public static native String getAppKey();

    public static native String getSecretKey();

    public static native String getWxAppId();

    public static String getChannelVersion() {
        // Prefixes the current version name with a fixed channel tag.
        return "a-yingyongbao-" + CommonUtils.getVersionName(App.getInstance().getApplicationContext());
    }

    static {
        System.loadLibrary("SecretKeyLib");
    }

}
