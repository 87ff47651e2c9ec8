// Stand-in for Umeng push's PushAgent: registration answers with a device token made on the device; nothing is sent.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        // Answers at once; Umeng answers after its servers reply.
        callback.onSuccess(deviceToken);
    }

    public void onAppStart() {
    }
}
