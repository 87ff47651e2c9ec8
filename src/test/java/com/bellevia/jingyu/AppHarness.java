/*
 * Base class for the Robolectric tests. It starts one ApiServer during class initialization and
 * sets the jingyu.api.url property, so the stub is in place once any subclass is loaded, and it
 * stays up for the whole JVM. Tests advance the app with run and waitFor, which let real time pass
 * for background threads and move the paused main looper forward. Screens opened with launch or
 * start are recorded in a static list, and finishStarted tears them down after each test. login,
 * dropRequest and the network helpers act through the same ApiClient singleton and application
 * ConnectivityManager that the app uses.
 */
package com.bellevia.jingyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.network.response.SignInResponse;
import com.bellevia.jingyu.stub.ApiServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import okhttp3.Dispatcher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: one stand-in API server for the whole run, with the app's address setting
 * pointed at it, and ways to let the app's threads and main looper run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * Port 0 lets the operating system choose a free port. getUrl then gives the real address.
     */
    protected static final ApiServer SERVER = startServer();
    private static final AtomicInteger PHONES = new AtomicInteger();
    /**
     * This list is static and shared by every test instance. finishStarted empties it after each
     * test.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private static ApiServer startServer() {
        try {
            ApiServer server = new ApiServer(0);
            server.start();
            System.setProperty("jingyu.api.url", server.getUrl());
            return server;
        } catch (Exception e) {
            // Wrapping the checked exception makes a failed server start fail class
            // initialization, and with it every subclass.
            throw new IllegalStateException(e);
        }
    }

    /** A mobile number no other test uses. */
    protected static String newPhone() {
        // The microsecond clock plus a counter, taken mod 10^8, is padded to eight digits. For
        // example, 1234 gives 13900001234. The counter makes two calls within the same microsecond
        // differ.
        return String.format("139%08d", (System.nanoTime() / 1000 + PHONES.incrementAndGet()) % 100000000);
    }

    /** Lets the app's threads and the main looper run for the given real time. */
    protected static void run(long millis) {
        try {
            // The real sleep lets network and other worker threads make progress. idleFor then
            // moves the looper clock forward by the same amount, so delayed main-thread tasks come
            // due.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the app until the condition holds, for ten seconds at most. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // 200 tries of 50 ms each add up to the ten seconds. The condition is checked before any
        // waiting, so one that already holds returns at once.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            run(50);
        }
        fail("never happened: " + what);
    }

    /** Takes the device off the network; returns the network to give back with setNetwork. */
    protected static NetworkInfo goOffline() {
        // The current network is captured before it is replaced, so the caller can restore it.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        // Reports a WiFi network that is available but disconnected.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        return online;
    }

    protected static void setNetwork(NetworkInfo network) {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The server stalls while the trigger makes its request to this path, then the connection drops. */
    protected static void dropRequest(String path, Runnable trigger) {
        // This is the OkHttp dispatcher of the app's own client, so it sees the calls the trigger
        // starts.
        Dispatcher calls = ApiClient.getInstance().getHttpClient().dispatcher();
        // The trigger, the wait and the cancel all run while this thread holds SERVER's lock. The
        // lock is released only after the calls have been cancelled.
        synchronized (SERVER) {
            trigger.run();
            // Calls are matched on the encoded path alone, so any query string is ignored. waitFor
            // also pumps the looper, so asynchronous work started by the trigger can reach the
            // network.
            waitFor("the request to " + path, () -> calls.runningCalls().stream()
                    .anyMatch(call -> call.request().url().encodedPath().equals(path)));
            // cancelAll cancels every running and queued call of the client, not only the matched
            // one.
            calls.cancelAll();
        }
    }

    /** Signs a new mobile in through the API, as LoginObserver does, and returns its token. */
    protected static String login() {
        String phone = newPhone();
        // A code must be requested first, because codeFor returns the code the stub issued for
        // this phone.
        ApiClient.getInstance().requestCode(phone).blockingFirst();
        SignInResponse.Data data = ApiClient.getInstance().signIn(phone, SERVER.codeFor(phone)).blockingFirst().getData();
        User user = new User();
        user.setId(data.getUid());
        user.setToken(data.getToken());
        // Sets the signed-in user on the App from the uid and token that the sign-in returned.
        App.getInstance().setUser(user);
        return data.getToken();
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // The activity is still recorded through launch, so it is also ended after the test.
        return launch(activity, intent).get();
    }

    /** Starts the screen as the system would; it is ended after the test. */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> activity, Intent intent) {
        // setup drives the activity through creation to the resumed state.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        STARTED.add(controller);
        // A short run lets work posted during startup finish before the caller inspects the
        // screen.
        run(50);
        return controller;
    }

    /** Ends the started screens, so that their timers and requests stop with the test. */
    @After
    public void finishStarted() {
        for (ActivityController<?> controller : STARTED) {
            // The lifecycle is unwound in order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** The next activity the given one started, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        // A one-element array holds the result, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns. Storing it inside the condition
        // keeps the intent that made the wait succeed.
        waitFor("an activity started by " + activity, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first visible TextView below root with exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so its children are never searched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled text still matches. Matching is exact and
        // goes depth-first in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
