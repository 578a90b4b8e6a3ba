/*
 * Drives MetaManager through a real AppActivity start and checks its effects on the manager's
 * fields and static counters, the latest toast, the bridge log and AppActivity's static flag.
 * Tests reset the counters they depend on because the manager is one shared instance.
 */
package org.cocos2dx.javascript.Meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.MyApplication;
import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MetaManagerTest {
    private final MetaManager manager = MetaManager.getInstance();

    private AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private String latestTip() {
        // Toasts are posted with runOnUiThread, so the main looper must run its pending tasks
        // before the latest toast exists.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void startJoinsApplicationActivityAndAds() {
        AppActivity activity = start();
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.application);
        assertSame(activity, manager.appActivity);
        manager.hideBanner();
        MetaManager.bannerSecond = 60;
        MetaManager.bannerCloseTimes = 0;
        manager.showBanner();
        assertTrue(manager.bannerIsOn);
    }

    @Test
    public void chaPingWaitsForItsCounter() {
        start();
        MetaManager.chaPingSecond = 30;
        manager.chaPing();
        // At 30 chaPing only reports its counter; at 60 it shows and resets the counter to 0.
        assertEquals("插屏进入  30", latestTip());
        MetaManager.chaPingSecond = 60;
        manager.chaPing();
        assertEquals("插屏展示成功", latestTip());
        assertEquals(0, MetaManager.chaPingSecond);
    }

    @Test
    public void showVideoRewardsThroughTheBridge() {
        start();
        manager.showVideo();
        // evalString logs the script under this tag, so the first entry is the reward() call.
        assertEquals("reward()", ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg);
    }

    @Test
    public void chaPingVideoWaitsForItsTime() throws InterruptedException {
        start();
        MetaManager.autoVideoAllowed = false;
        AppActivity.chaPingVideoIsShowing = false;
        manager.chaPingVideo();
        assertFalse(AppActivity.chaPingVideoIsShowing);

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // Set before setup, since setup runs onCreate, which hands this activity to MetaManager.
        controller.get().chaPingVideoTime = 0;
        controller.setup();
        Thread.sleep(500);
        manager.chaPingVideo();
        assertTrue(AppActivity.chaPingVideoIsShowing);
        // The showing flag should stay set past four seconds after the call and clear within six.
        Thread.sleep(4000);
        assertTrue(AppActivity.chaPingVideoIsShowing);
        Thread.sleep(2000);
        assertFalse(AppActivity.chaPingVideoIsShowing);
    }

    @Test
    public void bannerHidesWithCooldownAndStopsAfterSixCloses() {
        start();
        manager.hideBanner();
        MetaManager.bannerSecond = 60;
        manager.showBanner();
        assertTrue(manager.bannerIsOn);
        MetaManager.bannerCloseTimes = 0;
        // Each round: hide closes the banner, an immediate show fails, and after bannerSecond is
        // set to 60 a show succeeds for the first five closes but not after the sixth.
        for (int close = 1; close <= 6; close++) {
            manager.hideBanner();
            assertFalse(manager.bannerIsOn);
            manager.showBanner();
            assertFalse(manager.bannerIsOn);
            MetaManager.bannerSecond = 60;
            manager.showBanner();
            assertEquals(close < 6, manager.bannerIsOn);
        }
    }
}
