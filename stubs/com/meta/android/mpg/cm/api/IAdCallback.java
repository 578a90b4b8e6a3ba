// Stand-in for the ad SDK's callback: only the members that MetaManager calls.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdShowFailed(int code, String reason);

    interface IVideoIAdCallback extends IAdCallback {
        void onAdClickSkip();

        void onAdReward();

        void onAdClose(Boolean rewarded);
    }
}
