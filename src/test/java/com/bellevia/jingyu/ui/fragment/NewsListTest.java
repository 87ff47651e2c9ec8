/*
 * Tests one NewsListFragment by reading its package-visible fields directly: newsList, adapter,
 * pageNumber, recyclerView and refreshLayout. firstChannel waits until the channel visible inside
 * HomeFragment holds its first 20 items. scrollToBottom triggers load-more, pull calls the refresh
 * listener, and assertPages waits for loading to end before it checks counts and article ids.
 * Holding SERVER's monitor stalls the server, which lets the tests see the loading footer or
 * cancel a request still in flight.
 */
package com.bellevia.jingyu.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.entity.News;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.ui.activity.MainActivity;
import com.bellevia.jingyu.ui.activity.NewsDetailActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** One channel's list: first page, load more page by page, pull to refresh, read items grey, tap opens. */
public class NewsListTest extends AppHarness {

    /** The Home pager's first channel (推荐, tagId 1) once its first page is shown. */
    private static NewsListFragment firstChannel() {
        MainActivity main = start(MainActivity.class, new Intent());
        // A one-slot array, because the lambda may only capture effectively final locals but must
        // hand the fragment out.
        NewsListFragment[] page = new NewsListFragment[1];
        waitFor("the first channel's first page", () -> {
            for (Fragment home : main.getSupportFragmentManager().getFragments()) {
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    // Only a child of HomeFragment reporting a visible hint counts, which is the
                    // channel the pager currently shows.
                    if (home instanceof HomeFragment && f.getUserVisibleHint()) {
                        page[0] = (NewsListFragment) f;
                    }
                }
            }
            // 20 items is one full page, so the wait lasts until the first page has landed, not
            // merely until the fragment exists.
            return page[0] != null && page[0].newsList.size() == 20;
        });
        return page[0];
    }

    /** Scrolls up a little, then down to the last row, as a user would. */
    private static void scrollToBottom(NewsListFragment page) {
        page.recyclerView.scrollBy(0, -100);
        // 100000 is far past any content height, so the list stops at its last row.
        page.recyclerView.scrollBy(0, 100000);
        run(50);
    }

    /** The list holds pages 1..pages of the channel in order, and the view counts the last page. */
    private static void assertPages(NewsListFragment page, int pages) {
        // Waits on the adapter's loading flag, so callers may call this right after releasing
        // SERVER while the response is still on its way.
        waitFor(pages + " pages", () -> !page.adapter.isLoadingMore());
        assertEquals(pages * 20, page.adapter.getItemCount());
        assertEquals(pages, page.pageNumber);
        for (int i = 0; i < page.newsList.size(); i++) {
            // Worked: the server numbers articles from 1001 in order, so three pages must read
            // 1001 to 1060 with no gap or repeat; this catches a page loaded twice or skipped.
            assertEquals(String.valueOf(1001 + i), page.newsList.get(i).getAid());
        }
    }

    /** A pull on the list calls the refresh layout's listener when the spinner is in place. */
    private static void pull(NewsListFragment page) {
        try {
            // mListener is SwipeRefreshLayout's private field holding its OnRefreshListener; if
            // the field is missing, the lookup throws and the test stops with
            // IllegalStateException.
            Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
            pull.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) pull.get(page.refreshLayout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int titleColor(NewsListFragment page, int position) {
        // The row must be laid out, since findViewHolderForAdapterPosition returns null for a row
        // that is off screen.
        View row = page.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_title)).getCurrentTextColor();
    }

    @Test
    public void pagesLoadInTurnThenRefreshAndATapGreysAndOpensTheArticle() {
        NewsListFragment page = firstChannel();
        for (int p = 2; p <= 4; p++) {
            // Holding the lock keeps the response back, so the footer check cannot race the page
            // arriving; assertPages runs only after the lock is released.
            synchronized (SERVER) { // the footer shows while the page is on its way
                scrollToBottom(page);
                assertNotNull(findText(page.recyclerView, "正在加载…"));
            }
            assertPages(page, Math.min(p, 3)); // page 4 is empty: the footer goes and nothing is added
        }

        pull(page);
        assertTrue(page.refreshLayout.isRefreshing());
        waitFor("the first page again", () -> !page.refreshLayout.isRefreshing());
        // A refresh replaces the three loaded pages with page 1 and resets pageNumber to 1 rather
        // than appending.
        assertPages(page, 1);

        // Position 2 holds aid 1003 under the 1001-based numbering, which the extra checked below
        // confirms.
        page.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = nextStarted(page.getActivity());
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1003", ((News) open.getParcelableExtra(News.TAG)).getAid());
        run(50);
        // The tapped row's title turns grey while its unread neighbour keeps the normal colour;
        // run lets the adapter rebind first.
        assertEquals(0xFF7A7A7A, titleColor(page, 2));
        assertEquals(0xFF333333, titleColor(page, 1));
    }

    @Test
    public void failedLoadMoreAsksTheSamePageAgainAndAFailedRefreshStopsTheSpinner() {
        NewsListFragment page = firstChannel();
        // The app's shared OkHttp dispatcher is watched so the test knows exactly when the page 2
        // call is running.
        Dispatcher calls = ApiClient.getInstance().getHttpClient().dispatcher();
        // Starting from zero calls in flight makes the single running call seen below the page 2
        // request.
        waitFor("no request in flight", () -> calls.runningCallsCount() == 0);
        synchronized (SERVER) { // the server stalls and the connection drops
            scrollToBottom(page);
            waitFor("the page 2 request", () -> calls.runningCallsCount() == 1);
            // Cancelling makes the call fail on the client side, and the list must handle that
            // like a dropped connection.
            calls.cancelAll();
            waitFor("the failure", () -> !page.adapter.isLoadingMore());
        }
        assertFalse(page.refreshLayout.isRefreshing());
        // The failed load left pageNumber at 1 and added nothing, so the next scroll asks for page
        // 2 again and succeeds.
        assertPages(page, 1);
        scrollToBottom(page);
        assertPages(page, 2);

        // Only the refresh request sent inside the lambda fails, so the list shows its failure
        // page and the spinner must stop.
        dropRequest("/api/v1/articles", () -> pull(page));
        waitFor("the failed page", () -> findText(page.getView(), "加载失败") != null);
        assertFalse(page.refreshLayout.isRefreshing());
    }
}
