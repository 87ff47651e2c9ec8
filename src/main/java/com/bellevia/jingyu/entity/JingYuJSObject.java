/*
 * Bridge object whose annotated methods page JavaScript can call once it is added to a WebView.
 * Each call is passed on to the Callback set on it, and calls are dropped while no callback is
 * set.
 */
package com.bellevia.jingyu.entity;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

public class JingYuJSObject {

    private Callback mCallback;

    public interface Callback {
        void onReadMonitor(int showTime);

        void onShare(ShareEntity entity);

        void logout();

        void goNewsPage();
    }

    @JavascriptInterface
    public void readMonitor(int showTime) {
        if (mCallback != null) {
            mCallback.onReadMonitor(showTime);
        }
    }

    @JavascriptInterface
    public void share(String param) {
        if (mCallback != null && !TextUtils.isEmpty(param)) {
            Gson gson = new Gson();
            // share expects a JSON string and decodes it into a ShareEntity before handing it on.
            // A null or empty param is dropped, and malformed JSON makes Gson throw.
            ShareEntity entity = gson.fromJson(param, ShareEntity.class);
            mCallback.onShare(entity);
        }
    }

    @JavascriptInterface
    public void logout() {
        if (mCallback != null) {
            mCallback.logout();
        }
    }

    @JavascriptInterface
    public void goNewsPage() {
        if (mCallback != null) {
            mCallback.goNewsPage();
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
