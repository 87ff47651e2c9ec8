/*
 * Tests MessageActivity's paging, refresh and retry against the stub server. A first load with an
 * expired token fails. After a real login and 45 article reads, 46 messages arrive in pages of 20
 * as the list is scrolled to its end, and a fourth page is never loaded. A pull-down refresh
 * resets to page one with a new message on top. A refresh whose request is dropped shows the
 * failed page and stops the spinner.
 */
package com.bellevia.jingyu.ui.activity;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.User;
import com.bellevia.jingyu.network.ApiClient;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The message list pages through the server's messages, refreshes and retries. */
public class MessageTest extends AppHarness {

    private static void read(String token, int from, int to) {
        // The range is inclusive, so 1001 to 1045 reads 45 articles.
        for (int aid = from; aid <= to; aid++) {
            ApiClient.getInstance().checkRead(token, String.valueOf(aid)).blockingFirst();
        }
    }

    private static void scrollToEnd(MessageActivity activity) {
        // Scrolling far past the end brings the last item into view, which makes the list load the
        // next page.
        activity.recyclerView.scrollBy(0, 100000);
        run(50);
    }

    /**
     * A finger pulling the list down from its top. Robolectric draws no frames, so the spinner's
     * animation end (which tells the refresh listener) is called here as the last frame would.
     */
    private static void pullDown(SwipeRefreshLayout view) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 50, moves from 80 to 650 in 20 steps of 30, and is lifted at
        // 650, a 600 px pull. Event times follow the y values.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 80; y <= 650; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 650, 0));
        // The pull must leave the layout refreshing before the listener is called.
        assertTrue(view.isRefreshing());
        try {
            // The private field is read by reflection, and calling its onAnimationEnd stands in
            // for the last animation frame.
            Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
            end.setAccessible(true);
            ((Animation.AnimationListener) end.get(view)).onAnimationEnd(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void pagesThroughRefreshesAndRetries() {
        User expired = new User();
        expired.setToken("expired");
        // A user with the token "expired" makes the first load fail.
        App.getInstance().setUser(expired);
        MessageActivity activity = start(MessageActivity.class, null);
        View screen = activity.getWindow().getDecorView();
        waitFor("the failed page", () -> findText(screen, "加载失败") != null);

        // signed up (1 message) and read 45 articles: 46 messages, pages of 20
        String token = login();
        read(token, 1001, 1045);
        // The retry now runs with the user that login() set.
        findText(screen, "点击重试").performClick();
        waitFor("page 1", () -> activity.messages.size() == 20);
        assertNotNull(findText(screen, "阅读奖励"));
        assertEquals(1, activity.pageIndex);

        scrollToEnd(activity);
        waitFor("page 2", () -> activity.messages.size() == 40);
        assertEquals(2, activity.pageIndex);
        scrollToEnd(activity);
        waitFor("page 3", () -> activity.messages.size() == 46);
        assertEquals(3, activity.pageIndex);
        // The oldest message, the one created at sign-up, comes last at index 45.
        assertEquals("注册成功", activity.messages.get(45).getTitle());
        scrollToEnd(activity);
        // Half a second with no growth shows that no fourth page was requested.
        run(500);
        assertEquals("no page 4", 46, activity.messages.size());
        assertEquals(3, activity.pageIndex);

        String newest = activity.messages.get(0).getContent();
        // One more read adds a single message on top, so the old newest moves to index 1.
        read(token, 2001, 2001);
        // The list must be at its top for a pull-down to start a refresh.
        activity.recyclerView.scrollToPosition(0);
        run(100);
        pullDown(activity.swipeRefreshLayout);
        waitFor("a refreshed first page", () -> activity.messages.size() == 20
                && newest.equals(activity.messages.get(1).getContent()));
        assertEquals(1, activity.pageIndex);
        assertFalse(activity.swipeRefreshLayout.isRefreshing());

        // a refresh that fails shows the error page and stops the spinner
        dropRequest("/api/v1/message", () -> pullDown(activity.swipeRefreshLayout));
        waitFor("the failed page", () -> findText(screen, "加载失败") != null);
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }
}
