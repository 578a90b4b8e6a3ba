/*
 * Wraps MetaAdApi to show banner, interstitial, rewarded-video and automatic-video ads, and gates
 * them with cooldowns. init starts a repeating timer that adds 5 seconds to bannerSecond and
 * chaPingSecond, initializes the SDK, and starts the first wait for the automatic video. Each show
 * method checks these static counters and flags, and the close callbacks reset them. Timer threads
 * and SDK callbacks share this state, and some writes to it are taken under the MetaManager class
 * lock.
 */
package org.cocos2dx.javascript.Meta;

import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.MyApplication;
import org.cocos2dx.javascript.AppActivity;

public class MetaManager {
    public AppActivity appActivity;
    private static MetaManager metaManager;
    private static final String TAG = "chaPingShiPin";
    /**
     * Creates the single shared instance on the first call, then returns that instance on every
     * later call.
     */
    public static MetaManager getInstance(){
        if(metaManager == null){
            metaManager = new MetaManager();
        }
        return metaManager;
    }
    public static int videoNum = 0;
    /**
     * Starts at 60, so a banner can show before the timer has run.
     */
    public static volatile int bannerSecond = 60;
    /**
     * Counts user-closed banners; once it passes 5 (the sixth close), showBanner stops showing
     * banners.
     */
    public static int bannerCloseTimes = 0;
    /**
     * Starts at 0, so the first interstitial waits until bannerTime has added 5 twelve times (60
     * seconds).
     */
    public static volatile int chaPingSecond = 0;
    /**
     * Only the autoTime timer sets this true, and only chaPingVideo clears it.
     */
    public static boolean autoVideoAllowed = false;
    public boolean bannerIsOn = false;
    public void init(AppActivity appActivity){
        this.appActivity = appActivity;

        bannerTime();
        MetaAdApi.get().init(MyApplication.application, "YOUR_META_APP_ID", new InitCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(int i, String s) {
            }
        });
        // The first automatic video becomes allowed chaPingVideoTime minutes after init.
        autoTime();
    }
    public void chaPing(){
        AppActivity.showTips("插屏进入  "+chaPingSecond);
        // For example, at 55 the method returns; at 60 it shows. Only onAdClose resets the
        // counter, so after a failed show it stays at 60 or more and the next call tries again.
        if(chaPingSecond < 60) return;
        MetaAdApi.get().showInterstitialAd(999000003, new IAdCallback() {
            @Override
            public void onAdShow() {
                AppActivity.showTips("插屏展示成功");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
                // Uses the same lock as the increments in bannerTime, so this reset does not
                // interleave with the timer's read-modify-write.
                synchronized (MetaManager.class) {
                    chaPingSecond = 0;
                }
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                AppActivity.showTips("插屏失败 "+i +"  "+s);
            }
        });

    }
    public void showVideo() {
        MetaAdApi.get().showVideoAd(999000000, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdShowFailed(int i, String s) {
                Log.d("MetaAdApi", "onAdShowFailed： "+ s + "errCode" + i);
            }

            @Override
            public void onAdClickSkip() {

            }

            @Override
            public void onAdReward() {
                // A reward is granted only from onAdReward, not on close or skip.
                AppActivity.reward();
            }

            @Override
            public void onAdClose(Boolean aBoolean) {

            }
        });
    }
    public void chaPingVideo() {
        if(!autoVideoAllowed) return;
        // Clears the flag and restarts the wait before the ad shows, so repeated calls return
        // early. The next window opens chaPingVideoTime minutes later, whatever the ad's outcome.
        autoVideoAllowed = false;
        autoTime();
        // Every callback except onAdShow schedules clearing this flag. One ad can fire several
        // callbacks, and each one adds another timer.
        AppActivity.chaPingVideoIsShowing = true;
        MetaAdApi.get().showVideoAd(999000001, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {
                resumeChaPing();
            }

            @Override
            public void onAdClose() {
                resumeChaPing();
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                AppActivity.showTips("onAdShowFailed： "+ s + i);

                resumeChaPing();
            }

            @Override
            public void onAdClickSkip() {
                resumeChaPing();
            }

            @Override
            public void onAdReward() {
                resumeChaPing();
            }

            @Override
            public void onAdClose(Boolean aBoolean) {
                resumeChaPing();
            }
        });
    }
    // Clears the "showing" flag five seconds after the interstitial video ends
    public void resumeChaPing(){
        // Each call creates its own Timer thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppActivity.chaPingVideoIsShowing = false;
            }
        }, 5000);
    }
    public void hideBanner(){
        // Hides only after onAdShow has reported the banner as shown.
        if(!bannerIsOn) return;
        MetaAdApi.get().hideBannerAd();
    }
    public void showBanner(){
        if(bannerSecond < 60 || bannerIsOn || bannerCloseTimes > 5) return;
        MetaAdApi.get().showBannerAd(999000002, new IAdCallback() {
            @Override
            public void onAdShow() {
                // A failed show leaves this false, so the next showBanner can try again.
                bannerIsOn = true;
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                synchronized (MetaManager.class) {
                    // Restarts the 60-second banner cooldown.
                    bannerSecond = 0;
                }
                bannerCloseTimes += 1;
                bannerIsOn = false;
            }

            @Override
            public void onAdShowFailed(int i, String s) {

            }
        });
    }
    // Re-enables the interstitial video after chaPingVideoTime minutes
    public void autoTime(){
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
               autoVideoAllowed = true;
            }
        }, AppActivity.instance.chaPingVideoTime*60*1000);
    }
    // Advances the banner and interstitial cooldown counters every 5 seconds
    public void bannerTime(){
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (MetaManager.class) {
                    bannerSecond += 5;
                    chaPingSecond += 5;
                }
            }
        }, 1 ,5000);
    }
}
