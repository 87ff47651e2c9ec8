/*
 * Drives MainActivity's home screen through AppHarness. Each test starts the activity, then polls
 * the decor view with waitFor until the expected text appears, because the channel list arrives
 * from the test server after start. The first test checks the pager and switching tabs. The second
 * starts offline, restores the network and fails one request, so both the offline page and the
 * error page are seen to retry.
 */
package com.bellevia.jingyu.ui.fragment;

import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Home shows the channels as tabs over a pager; its no-network and error pages retry. */
public class HomeTest extends AppHarness {

    @Test
    public void channelsShowAsTabsOverThePager() {
        View screen = start(MainActivity.class, new Intent()).getWindow().getDecorView();
        waitFor("the channel tabs", () -> findText(screen, "旅游") != null);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Five channels from the server give five pager pages; the tabs checked below are only a
        // sample of them.
        assertEquals(5, pager.getAdapter().getCount());
        for (String tab : new String[]{"推荐", "科技", "美食"}) {
            assertNotNull(tab, findText(screen, tab));
        }
        findText(screen, "健康").performClick();
        run(50);
        // 健康 is the third tab, so tapping it must move the pager to index 2.
        assertEquals(2, pager.getCurrentItem());
        waitFor("the 健康 channel's news", () -> findText(screen, "午睡习惯迎来新变化") != null);
    }

    @Test
    public void noNetworkAndErrorPagesRetry() {
        NetworkInfo online = goOffline();
        View screen = start(MainActivity.class, new Intent()).getWindow().getDecorView();
        assertNotNull(findText(screen, "网络未连接，请检查网络"));
        // While offline no channel tab is built, so the first tab's label must be absent.
        assertNull(findText(screen, "推荐"));

        setNetwork(online);
        // The retry runs inside dropRequest so the top-channel request it sends fails. The loading
        // text is checked inside the lambda, before that failure comes back.
        dropRequest("/api/v1/top", () -> {
            findText(screen, "点击重试").performClick();
            assertNotNull(findText(screen, "加载中..."));
        });
        waitFor("the error page", () -> findText(screen, "加载失败") != null);
        findText(screen, "点击重试").performClick();
        waitFor("the channel tabs", () -> findText(screen, "推荐") != null);
        assertNull(findText(screen, "加载失败"));
    }
}
