/*
 * Holds the app's switchable theme and locale choices and its fixed lookup tables: colour
 * palettes, pose names and, for each wearable part, which image every style shows in each pose.
 * Each pose table has one comma-separated row per style.
 */
package com.sylavio.mywtcgirls.data;

import java.util.Collections;

/**
 * App-wide settings and the style tables of the character maker.
 */
public class AppConstent {

    public static final int APP_MAIN_COLOR_PINK = 0;
    public static final int APP_MAIN_COLOR_BLUE = 1;
    /**
     * Starts as pink, and can be switched to APP_MAIN_COLOR_BLUE at run time because it is not
     * final.
     */
    public static int APP_MAIN_COLOR = APP_MAIN_COLOR_PINK;

    public static final String LOCALE_CODE_EN = "en";
    public static final String LOCALE_CODE_KR = "ko";
    public static String LOCALE_CODE = LOCALE_CODE_EN;

    // Palettes, "#RRGGBB"
    public static String[] color_value_skin = {"#FFE3CC", "#F2C29B", "#D49A6A", "#8D5A3B"};
    public static String[] color_value_hair = {"#3B2A20", "#8B5A2B", "#E8C65A", "#D9587A", "#6A5ACD"};
    public static String[] color_value_eyes = {"#3B7DD8", "#4CAF50", "#8B4513", "#9C27B0"};
    public static String[] dress_value = {"#FFFFFF", "#E53935", "#1E88E5", "#43A047", "#FDD835", "#424242"};

    // Pose names; each has its thumbnail assets/pose/<name>_thumb.png
    public static String[] pose_top = {"pose_top_01", "pose_top_02", "pose_top_03", "pose_top_04"};
    /**
     * Three bottom poses against the four top poses give the 4 × 3 = 12 pose slots in each dress
     * row.
     */
    public static String[] pose_bottem = {"pose_bottom_01", "pose_bottom_02", "pose_bottom_03"};

    // Pose tables: row i is style i + 1, each number the image of that style in one pose.
    // Top, top2, bag and glove: one per top pose (0 = the style can't be worn in that pose).
    // Dress: one per pose slot, top pose + bottom pose * 4. Pants, socks and shoes: one per bottom pose.
    public static String[] pose_value_top = Collections.nCopies(35, "1,2,3,4").toArray(new String[0]);
    public static String[] pose_value_top2 = {"1,2,3,4", "1,2,3,4"};
    /**
     * Row 1 is style 2. Its bag shows images 1 and 2 in the first two top poses and cannot be worn
     * in the last two.
     */
    public static String[] pose_value_bag = {"1,2,3,4", "1,2,0,0"};
    public static String[] pose_value_glove = {"1,2,3,4", "1,2,3,4"};
    /**
     * With pose indexes counted from 0, top pose 1 with bottom pose 2 is slot 1 + 2 * 4 = 9. That
     * is the tenth value, here 10, and the highest slot, 3 + 2 * 4 = 11, is the last of the
     * twelve.
     */
    public static String[] pose_value_dress = {"1,2,3,4,5,6,7,8,9,10,11,12", "1,2,3,4,5,6,7,8,9,10,11,12"};
    public static String[] pose_value_pants = Collections.nCopies(194, "1,2,3").toArray(new String[0]);
    public static String[] pose_value_socks = {"1,2,3", "1,2,3"};
    public static String[] pose_value_shoes = {"1,2,3", "1,2,3"};
}
