// Stand-in for Google Mobile Ads' reward.
package com.google.android.gms.ads.reward;

/**
 * It has no methods, unlike the real getType and getAmount.
 */
public interface RewardItem {
}
