/*
 * Keeps a save counter in the private SHOWVIDEOADS preferences. Each save increments the counter,
 * and whether it is odd or even decides whether a rewarded video is asked for.
 */
package com.sylavio.mywtcgirls.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonUtil {

    private static final String PREF_ADS = "SHOWVIDEOADS";
    private static final String KEY_SAVE_COUNT = "SAVECOUNT";

    /**
     * Counts one save.
     */
    public static void setChangeShowVideoAdsCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_ADS, Context.MODE_PRIVATE);
        // commit writes synchronously, so a check made straight after sees the new count. For
        // example, after one save the count is 1, 1 % 2 == 1, and the next save asks for a video.
        pref.edit().putInt(KEY_SAVE_COUNT, pref.getInt(KEY_SAVE_COUNT, 0) + 1).commit();
    }

    /**
     * True when the next save asks for a rewarded video: every second save, so the first asks for none.
     */
    public static boolean isShowVideoAdsRequest(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_ADS, Context.MODE_PRIVATE);
        return pref.getInt(KEY_SAVE_COUNT, 0) % 2 == 1;
    }
}
