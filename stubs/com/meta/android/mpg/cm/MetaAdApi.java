// Stand-in for the ad SDK: no ad service is reached. Once initialised, every ad "shows" at once
// and its callbacks come on the caller's thread.
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi instance = new MetaAdApi();
    private boolean ready;
    private IAdCallback banner;

    public static MetaAdApi get() {
        return instance;
    }

    public void init(Application application, String appId, InitCallback callback) {
        ready = application != null && appId != null && !appId.isEmpty();
        if (ready) callback.onInitSuccess();
        else callback.onInitFailed(1, "no application or app id");
    }

    private boolean failed(IAdCallback callback) {
        if (!ready) callback.onAdShowFailed(2, "not initialised");
        return !ready;
    }

    // The player closes the interstitial at once.
    public void showInterstitialAd(int posId, IAdCallback callback) {
        if (failed(callback)) return;
        callback.onAdShow();
        callback.onAdClose();
    }

    // The video plays to its end.
    public void showVideoAd(int posId, IAdCallback.IVideoIAdCallback callback) {
        if (failed(callback)) return;
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose(true);
    }

    // One banner slot: while a banner is up, another fails to show.
    public void showBannerAd(int posId, IAdCallback callback) {
        if (failed(callback)) return;
        if (banner != null) {
            callback.onAdShowFailed(3, "a banner is up");
            return;
        }
        banner = callback;
        callback.onAdShow();
    }

    // Closes the banner that is up.
    public void hideBannerAd() {
        IAdCallback old = banner;
        banner = null;
        if (old != null) old.onAdClose();
    }
}
