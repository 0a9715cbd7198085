// Stand-in for Google Mobile Ads' rewarded video: there is no ad network here, so a load reports a
// loaded video on the main thread, and showing it runs straight through to the reward.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // This always reports success here; the real ad can fail to load.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (listener == null) {
            return;
        }
        // The callbacks fire at once here, with no video played.
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
        // nothing plays here
    }

    public void resume(Context context) {
        // nothing plays here
    }

    public void destroy(Context context) {
        listener = null;
    }
}
