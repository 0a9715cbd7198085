// Stand-in for Google Mobile Ads' banner view: there is no ad network here, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * This is empty here; the real view fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
        // no ad network: nothing to load
    }

    public void destroy() {
        // nothing was loaded, so nothing to release
    }
}
