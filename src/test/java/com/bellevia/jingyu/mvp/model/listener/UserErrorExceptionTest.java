/*
 * Checks the sign-out throttling for user errors. A receiver on the App's broadcast manager
 * records the message extra of each action_user_error broadcast. respond builds a failed response,
 * passes it through UserErrorException.checkException and CompletionListener.onFailure, and idles
 * the main looper so any broadcast is delivered. Time is simulated by moving App's private
 * lastErrorTime back through reflection, not by sleeping.
 */
package com.bellevia.jingyu.mvp.model.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.network.response.BaseResponse;
import com.google.gson.Gson;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Errno 200 and up signs the user out, at most once in ten seconds. */
public class UserErrorExceptionTest extends AppHarness {

    /**
     * This is an instance field, so each test method starts with an empty list.
     */
    private final List<String> sent = new ArrayList<>();

    @Test
    public void errnoFrom200BroadcastsAtMostOncePerTenSeconds() throws ReflectiveOperationException {
        App.getInstance().getBroadcastManager().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("action_user_error"));

        respond(199, 0);
        assertEquals("below 200 is no user error", 0, sent.size());
        respond(200, 0);
        respond(201, 8);
        respond(202, 8); // 16 s after the one sent, though 8 s after the last error
        respond(203, 9);
        // e201 comes 8 s after e200 was sent and e203 comes 9 s after e202 was sent, so both fall
        // inside the ten-second window.
        assertEquals(Arrays.asList("e200", "e202"), sent);
    }

    /** A failed response of this errno reaches a model listener the given seconds after the last error. */
    private static void respond(int errno, int seconds) throws ReflectiveOperationException {
        // App reads the real clock: moving the last error back is the same as waiting
        Field last = App.class.getDeclaredField("lastErrorTime");
        last.setAccessible(true);
        // The field's current value is reduced, so the shifts add up until the app writes the
        // field again.
        last.setLong(App.getInstance(), last.getLong(App.getInstance()) - seconds * 1000L);
        // Gson's fromJson parses leniently, which accepts the unquoted keys and single quotes. The
        // error text becomes "e" plus the errno, which is what the receiver records.
        BaseResponse response = new Gson().fromJson("{errno:" + errno + ",error:'e" + errno + "'}", BaseResponse.class);
        new CompletionListener().onFailure(UserErrorException.checkException(response));
        // Runs everything posted to the main looper, so a broadcast is counted before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
