/*
 * Drives the task tab of MainActivity. openTasks switches to the tab and waits for the task list,
 * fragment finds a fragment by type in the support fragment manager, and tap climbs from a label
 * to its clickable row, clicks it and returns the next started activity. Signing in goes through
 * the sign button and the dialog that follows, which is read back through ShadowDialog; the
 * server's day is then advanced to check the next day's award. The last test calls the fragment's
 * showTasks and showNextBanner directly, measures the PageIndicatorView by hand and reduces Sign's
 * status list to one letter per day.
 */
package com.bellevia.jingyu.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.entity.Sign;
import com.bellevia.jingyu.network.ApiClient;
import com.bellevia.jingyu.ui.activity.LoginActivity;
import com.bellevia.jingyu.ui.activity.MainActivity;
import com.bellevia.jingyu.ui.activity.WebViewActivity;
import com.bellevia.jingyu.network.response.GetTaskListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rd.pageindicatorview.PageIndicatorView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task tab: sign-in strip and dialog, banner carousel, task list. */
public class TaskFragmentTest extends AppHarness {

    /**
     * Set by openTasks or by a test itself; fragment and tap read it.
     */
    private MainActivity main;
    /**
     * Set only by openTasks, so tests that skip openTasks must not use it.
     */
    private TaskFragment tasks;

    private View openTasks() {
        main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_task).performClick();
        // Taken right after the tab tap, so the TaskFragment must already be in the fragment
        // manager by then.
        tasks = (TaskFragment) fragment(TaskFragment.class);
        waitFor("the task list", () -> findText(tasks.getView(), "阅读文章") != null);
        return tasks.getView();
    }

    private Fragment fragment(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // Null when no fragment of that type has been added yet.
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the text, or the row around it that takes the tap. */
    private Intent tap(View root, String text) {
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            // A label with no listener hands the click to the nearest ancestor that has one.
            view = (View) view.getParent();
        }
        view.performClick();
        run(50);
        return shadowOf(main).getNextStartedActivity();
    }

    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog must be both showing and contain the text, because the shadow also lists
            // dialogs shown earlier that may since have been dismissed.
            if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void signsTodayThenOpensTasks() {
        login();
        View v = openTasks();
        TextView sign = v.findViewById(R.id.btn_sign);
        assertEquals("签到", sign.getText().toString());
        // Each day's status and award texts are joined; worked: day 1, not yet signed, gives 可领取
        // plus +10.
        assertEquals("可领取+10", text(v, R.id.tv_first_day_status) + text(v, R.id.btn_first_day_award));
        assertEquals("7天+100", text(v, R.id.tv_seven_day_status) + text(v, R.id.btn_seven_day_award));

        // categories, expandable details, the open buttons
        assertTrue(findText(v, "< 日常任务 >") != null && findText(v, "< 新手任务 >") != null);
        String detail = "每篇文章首次阅读满3秒并浏览到底部即可获得金币。";
        // Details start collapsed; the first tap on the task expands them and the second collapses
        // them again.
        assertNull(findText(v, detail));
        tap(v, "阅读文章");
        assertTrue(findText(v, detail) != null);
        tap(v, "阅读文章");
        assertNull(findText(v, detail));
        // The invite task is expanded first so that its 去邀请 button is on screen.
        tap(v, "邀请好友");
        Intent page = tap(v, "去邀请");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("邀请好友", page.getStringExtra("title"));
        assertEquals(SERVER.getUrl() + "/webapp/page/invite", page.getStringExtra("url"));
        tap(v, "绑定微信");
        // The bind task's button starts no activity.
        assertNull(tap(v, "敬请期待"));

        sign.performClick();
        waitFor("the sign dialog", () -> dialogWith("恭喜获得 10 金币") != null);
        AlertDialog dialog = (AlertDialog) dialogWith("恭喜获得 10 金币");
        // After signing, the button shows tomorrow's award of 20 coins, and day 1 shows as taken.
        waitFor("the signed strip", () -> "明日签到可领20金币".equals(sign.getText().toString()));
        assertEquals("已领\n+10", text(v, R.id.btn_first_day_award));
        assertEquals("2天+20", text(v, R.id.tv_second_day_status) + text(v, R.id.btn_second_day_award));
        sign.performClick();
        // A second tap after signing must send nothing; had it reached the server, a refusal toast
        // would show within this wait.
        run(300);
        assertNull("signed today: no second request", ShadowToast.getTextOfLatestToast());
        View mine = fragment(MineFragment.class).getView();
        // Signing refreshes the profile too; worked: 200 coins plus the 10 just won gives 210.
        waitFor("the profile refreshed", () -> "210".equals(text(mine, R.id.tv_coin)));
        ViewPager pager = v.findViewById(R.id.viewPager);
        pager.setCurrentItem(0);
        // The carousel moves from item 0 to 1 on its own while the dialog is still open.
        waitFor("the carousel advancing", () -> pager.getCurrentItem() == 1);

        // The dialog's positive button switches to the home tab and leaves the task fragment
        // hidden.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(50);
        assertTrue(tasks.isHidden() && fragment(HomeFragment.class).isVisible());
        main.findViewById(R.id.tab_task).performClick();
        run(50);
        tap(v, "阅读文章");
        tap(v, "去阅读");
        // 去阅读 switches to home in the same way as the dialog button.
        assertTrue(tasks.isHidden() && fragment(HomeFragment.class).isVisible());
    }

    @Test
    public void signRefusedTwiceThenNextDay() {
        String token = login();
        View v = openTasks();
        // signed meanwhile elsewhere: the server refuses the tap, the app tells so
        ApiClient.getInstance().sign(token).blockingFirst();
        v.findViewById(R.id.btn_sign).performClick();
        waitFor("the refusal", () -> "签到失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the button must stay enabled so the user can try again.
        assertTrue("open for a retry", v.findViewById(R.id.btn_sign).isEnabled());

        // Moves the server's date forward a day; the tab is reopened so the strip is loaded fresh.
        SERVER.advanceDays(1);
        v = openTasks();
        assertEquals("已领\n+10", text(v, R.id.btn_first_day_award));
        // Worked: day 1 stays claimed at +10, and day 2 is now claimable for +20.
        assertEquals("可领取+20", text(v, R.id.tv_second_day_status) + text(v, R.id.btn_second_day_award));
        v.findViewById(R.id.btn_sign).performClick();
        waitFor("the sign dialog", () -> dialogWith("恭喜获得 20 金币") != null);
    }

    @Test
    public void loggedOutTapsLeadToLogin() {
        // No login here, so each action that needs a user should open LoginActivity instead.
        View v = openTasks();
        assertEquals("可领取", text(v, R.id.tv_first_day_status));
        v.findViewById(R.id.btn_sign).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(v, "邀请好友");
        assertEquals(LoginActivity.class.getName(), tap(v, "去邀请").getComponent().getClassName());
        // The banner needs no login and opens a server page in WebViewActivity.
        v.findViewById(R.id.img_pic).performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), banner.getComponent().getClassName());
        assertTrue(banner.getStringExtra("url").startsWith(SERVER.getUrl() + "/webapp/page/"));
    }

    @Test
    public void offlineAndFailedTaskListsRetry() {
        // goOffline returns the online network info so that setNetwork can restore it later.
        NetworkInfo online = goOffline();
        main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_task).performClick();
        run(50);
        View v = fragment(TaskFragment.class).getView();
        assertNotNull(findText(v, "网络未连接，请检查网络"));

        setNetwork(online);
        // The single task-list request sent by this retry is dropped, so the error page appears;
        // the second retry then loads normally.
        dropRequest("/api/v2/tasks", () -> findText(v, "点击重试").performClick());
        waitFor("the error page", () -> findText(v, "加载失败") != null);
        findText(v, "点击重试").performClick();
        waitFor("the task list", () -> findText(v, "阅读文章") != null);
    }

    @Test
    public void bannerWrapsIndicatorMeasuresSignStatusBuilds() {
        String token = login();
        View v = openTasks();
        // a task with no category before one with a category
        Gson gson = new Gson();
        JsonObject data = gson.toJsonTree(ApiClient.getInstance().getTaskList(token).blockingFirst().getData()).getAsJsonObject();
        // Removing category from the first task puts an uncategorised task ahead of a categorised
        // one, yet the 新手任务 header must still show.
        data.getAsJsonArray("menuList").get(0).getAsJsonObject().remove("category");
        tasks.showTasks(gson.fromJson(data, GetTaskListResponse.Data.class));
        run(100);
        assertNotNull(findText(v, "< 新手任务 >"));

        ViewPager pager = v.findViewById(R.id.viewPager);
        pager.setCurrentItem(0);
        // Worked: from item 0 the next banner is 1, and from item 2, the last of the three, it
        // wraps to 0.
        tasks.showNextBanner(0);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        tasks.showNextBanner(0);
        assertEquals(0, pager.getCurrentItem());

        // three dots of radius 3, stroke 1, 6 apart at mdpi: 3 * (6 + 2) + 2 * 6 wide, 6 + 1 high
        PageIndicatorView dots = v.findViewById(R.id.pageIndicatorView);
        assertEquals(36, dots.getMeasuredWidth());
        assertEquals(7, dots.getMeasuredHeight());
        dots.setPadding(4, 2, 5, 3);
        // Worked with padding: width 36 + 4 + 5 = 45, height 7 + 2 + 3 = 12.
        dots.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals(45, dots.getMeasuredWidth());
        assertEquals(12, dots.getMeasuredHeight());
        // AT_MOST caps the 45 px the view wants at 20, and EXACTLY forces 30 whatever it wants.
        dots.measure(makeMeasureSpec(20, AT_MOST), makeMeasureSpec(30, EXACTLY));
        assertEquals(20, dots.getMeasuredWidth());
        assertEquals(30, dots.getMeasuredHeight());
        dots.setViewPager(new ViewPager(main));
        // An empty pager leaves no dots, so only the padding remains: 4 + 5 = 9 wide and 2 + 3 = 5
        // high.
        dots.measure(makeMeasureSpec(100, AT_MOST), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals(9, dots.getMeasuredWidth());
        assertEquals(5, dots.getMeasuredHeight());

        // Worked over seven days: each signed day is A, the next day is W if today is unsigned,
        // and the rest are C. So count 3 unsigned gives AAAWCCC, while count 3 signed today gives
        // AAACCCC with no W.
        assertEquals("WCCCCCC", statuses(0, 0));
        assertEquals("AAAWCCC", statuses(3, 0));
        assertEquals("AAACCCC", statuses(3, 1));
        assertEquals("AAAAAAW", statuses(6, 0));
        assertEquals("AAAAAAA", statuses(7, 1));
    }

    private static String statuses(int count, int todaySign) {
        // Gson reads the unquoted keys here because its fromJson parses leniently.
        Sign sign = new Gson().fromJson("{count:" + count + ",todaySign:" + todaySign + "}", Sign.class);
        StringBuilder s = new StringBuilder();
        for (Sign.SignStatus status : sign.getSignStatus()) {
            // Only the first letter of each constant's name is kept, one letter per day.
            s.append(status.name().charAt(0));
        }
        return s.toString();
    }
}
