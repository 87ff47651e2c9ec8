// Stand-in for Umeng's UMConfigure: nothing is set up and nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
