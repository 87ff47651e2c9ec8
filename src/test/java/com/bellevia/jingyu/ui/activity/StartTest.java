/*
 * Checks start-up: the launch intent leads through the timed splash to the main screen with three
 * tabs, home shown first. Recreation must not add a second set of tabs, and the countdown model
 * reports each second down to its end.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.mvp.model.CountdownModel;
import com.bellevia.jingyu.mvp.model.listener.ResultListener;
import com.bellevia.jingyu.ui.BaseFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash counts down into the main screen; Mine asks a logged-out user to log in. */
public class StartTest extends AppHarness {

    @Test
    public void splashCountsDownIntoMainWithItsTabs() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bellevia.jingyu");
        long begin = System.currentTimeMillis();
        SplashActivity splash = start(SplashActivity.class, launch);
        Intent next = nextStarted(splash);
        // At least 1500 ms of real time must pass before the splash starts the main screen.
        assertTrue("the splash counts down first", System.currentTimeMillis() - begin >= 1500);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = start(MainActivity.class, next);
        View screen = main.getWindow().getDecorView();
        assertNotNull(findText(screen, "首页"));
        assertNotNull(findText(screen, "任务"));
        assertNotNull(findText(screen, "我的"));
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.taskFragment.isHidden() && main.mineFragment.isHidden());

        // With no user logged in, the Mine tab opens login instead.
        main.findViewById(R.id.tab_mine).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void recreatedMainShowsOneSetOfTabs() {
        ActivityController<MainActivity> controller = launch(MainActivity.class, new Intent());
        controller.recreate();
        MainActivity main = controller.get();
        // Exactly three BaseFragment tabs after recreation, so restored tabs are reused rather
        // than added beside new ones, and home stays shown.
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof BaseFragment).count());
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.taskFragment.isHidden() && main.mineFragment.isHidden());
    }

    @Test
    public void countdownCountsDownFromTheGivenSeconds() {
        List<Integer> shown = new ArrayList<>();
        // Runs on real time; progress values are recorded and 0 stands for the end, so counting
        // from 3 yields 3, 2, 1, 0; errors are ignored.
        new CountdownModel().startCountdown(3, new ResultListener() {
            @Override
            public void onFinish() {
                shown.add(0);
            }

            @Override
            public void onProgress(int progress) {
                shown.add(progress);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        waitFor("the countdown's end", () -> shown.contains(0));
        assertEquals(Arrays.asList(3, 2, 1, 0), shown);
    }
}
