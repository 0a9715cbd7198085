// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    /**
     * There is no ad network to set up here, so initialization completes at once.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // This completes synchronously here; the real SDK reports completion asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
