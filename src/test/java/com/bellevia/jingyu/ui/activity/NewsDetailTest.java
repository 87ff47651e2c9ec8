/*
 * Drives the article screen against the test server. Each case opens an article, replays the page
 * load and the page script's readMonitor call by hand, and scrolls the outer scroll view. It then
 * checks whether a reward dialog, a user-info broadcast and a gold change follow. The first case
 * also checks the signed article URL, the WebView's link rules and the related news. The second
 * case puts RxJava's computation timers on a virtual clock, so the read countdown moves only when
 * the test advances it, and it counts read requests while the server is held.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.entity.JingYuJSObject;
import com.bellevia.jingyu.entity.News;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.widget.dialog.ReadSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed article page, related news below it, and the read reward with its conditions. */
public class NewsDetailTest extends AppHarness {

    /**
     * Actions seen by the local-broadcast receiver, in arrival order; each test instance gets a
     * fresh list, so the equality checks see only that test's broadcasts.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void listen() {
        // Both user actions go into one filter, so a test can tell a successful update from a user
        // error by the recorded names.
        IntentFilter filter = new IntentFilter("action_update_user_info");
        filter.addAction("action_user_error");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
    }

    private static List<News> articles() {
        // Blocks on the first emission of the news-list request and returns its entries; the tests
        // index up to 2, so the list needs at least three.
        return ApiClient.getInstance().getNewsList("", "1", "2").blockingFirst().getData().getList();
    }

    /** Opens the article; the page loads (3000 px high) and its script calls the readMonitor bridge. */
    private static NewsDetailActivity open(News news, int isOld) {
        NewsDetailActivity a = start(NewsDetailActivity.class, new Intent().putExtra(News.TAG, news));
        WebView web = a.findViewById(R.id.webView);
        web.getLayoutParams().height = 3000;
        // The finish callback is given the URL the activity actually loaded. Then readMonitor is
        // called on the registered bridge object as the page script would, with isOld 0 for a new
        // article and 1 for an old one in these tests.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        ((JingYuJSObject) shadowOf(web).getJavascriptInterface("jingyu")).readMonitor(isOld);
        // Opening returns only once the related-news block is visible, which is what lets the
        // tests read relatedNews right after.
        waitFor("related news", () -> a.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);
        return a;
    }

    private static void scroll(NewsDetailActivity a, int y) {
        NestedScrollView view = a.findViewById(R.id.scrollView);
        run(50);
        // NestedScrollView clamps scrollTo to its range, so 100000 lands at the bottom; the
        // assertion fails if the content gave nothing to scroll.
        view.scrollTo(0, y);
        assertTrue("scrolled", view.getScrollY() > 0);
        run(50);
    }

    private static boolean rewarded(NewsDetailActivity a) {
        // The reward dialog is looked up under the tag it is shown with; anything else there, or
        // nothing, counts as no reward.
        return a.getSupportFragmentManager().findFragmentByTag("") instanceof ReadSuccessDialog;
    }

    private static int gold(String token) {
        // Reads the balance from the server with the token, so it shows what was credited, not
        // what the screen displays.
        return ApiClient.getInstance().getUserInfo(token).blockingFirst().getData().getMyGold();
    }

    @Test
    public void articleWithRelatedNewsRewardsAReadToTheEnd() throws Exception {
        String token = login();
        News news = articles().get(0);
        NewsDetailActivity a = open(news, 0);
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(SERVER.getUrl() + "/webapp/article/view?") && url.contains("token=" + token));
        // Fetching the exact URL the WebView loaded shows that the server accepts its sign and
        // serves this article, matched by its title.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals("the server accepts the sign", 200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains(news.getTitle()));
        // no http parts in the page; a link to another site opens in the browser, away from the bridge
        WebView web = a.findViewById(R.id.webView);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SERVER.getUrl() + "/webapp/article/view?aid=2"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/"));
        assertEquals("https://other.example/", shadowOf(a).getNextStartedActivity().getDataString());

        // Scrolling to the bottom meets the read-to-the-end condition; the five related entries,
        // with the last title on screen, show the list was filled.
        scroll(a, 100000);
        assertEquals(5, a.relatedNews.size());
        assertNotNull(findText(a.getWindow().getDecorView(), a.relatedNews.get(4).getTitle()));
        waitFor("the reward dialog", () -> rewarded(a));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "恭喜获得 10 金币"));
        // One user-info update and no user-error broadcast; 210 is the balance once the 10 coins
        // named in the dialog are added, so the reward was credited once.
        assertEquals(Arrays.asList("action_update_user_info"), broadcasts);
        assertEquals(210, gold(token));
    }

    /** Moves the countdown on while the server stalls, and counts the read requests then on their way. */
    private static int readRequests(TestScheduler clock, long millis) {
        // Holding the server's monitor keeps it from answering, so any read request sent in this
        // window stays in the dispatcher's running calls and is counted.
        synchronized (SERVER) {
            clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
            run(0); // the tick reaches the main thread, then a request has time to start
            run(300);
            return ApiClient.getInstance().getHttpClient().dispatcher().runningCallsCount();
        }
    }

    @Test
    public void noRewardLoggedOutNotAtTheEndBefore3sOrForAnOldArticle() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            List<News> news = articles();
            NewsDetailActivity loggedOut = open(news.get(1), 0);
            scroll(loggedOut, 100000);
            assertEquals(0, readRequests(clock, 3000));

            String token = login();
            NewsDetailActivity partWay = open(news.get(1), 0), toTheEnd = open(news.get(2), 0);
            scroll(partWay, 500);
            scroll(toTheEnd, 100000);
            // Each countdown starts when its page opens, so 2999 ms sends nothing and the extra 1
            // ms reaches 3000. Only the page scrolled to the bottom sends; the one stopped at 500
            // does not.
            assertEquals(0, readRequests(clock, 2999));
            assertEquals("only the page read to the end", 1, readRequests(clock, 1));
            waitFor("the reward", () -> rewarded(toTheEnd));

            // The old article still sends one read request, but after its answer there is no
            // dialog on any screen, no second broadcast and gold stays at 210.
            NewsDetailActivity again = open(news.get(2), 1);
            scroll(again, 100000);
            assertEquals(1, readRequests(clock, 3000));
            waitFor("the answer", () -> ApiClient.getInstance().getHttpClient().dispatcher().runningCallsCount() == 0);
            run(300);
            assertFalse(rewarded(again) || rewarded(partWay) || rewarded(loggedOut));
            assertEquals(Arrays.asList("action_update_user_info"), broadcasts);
            assertEquals(210, gold(token));
        } finally {
            // Puts the default schedulers back so the virtual clock does not reach later tests.
            RxJavaPlugins.reset();
        }
    }
}
