/*
 * Builds an AdRequest with the builder's defaults each time a rewarded video loads.
 */
package com.sylavio.mywtcgirls.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class AdsManager {

    /**
     * The request that rewarded videos load with.
     */
    public static AdRequest getSmartAds(Context context) {
        return new AdRequest.Builder().build();
    }
}
