/*
 * Robolectric tests that drive StyleMakerWebtoonAActivity as a user would, through the
 * MakerScreens helpers. Each test opens a maker, selects part tabs and taps the style, colour and
 * pose recyclers, then checks either the bitmap each part layer shows or the StyleData record that
 * a save writes, read back with newestSaved(). Saves and quits go through dialogs, answered with
 * answer(popup(...)). The ad-backed save runs on the rewarded-video stub, which loads and then
 * rewards without any network.
 */
package com.sylavio.mywtcgirls.style;

import static com.sylavio.mywtcgirls.style.MakerScreens.answer;
import static com.sylavio.mywtcgirls.style.MakerScreens.asset;
import static com.sylavio.mywtcgirls.style.MakerScreens.comeBack;
import static com.sylavio.mywtcgirls.style.MakerScreens.layer;
import static com.sylavio.mywtcgirls.style.MakerScreens.message;
import static com.sylavio.mywtcgirls.style.MakerScreens.newestSaved;
import static com.sylavio.mywtcgirls.style.MakerScreens.nextSecond;
import static com.sylavio.mywtcgirls.style.MakerScreens.openContentsMaker;
import static com.sylavio.mywtcgirls.style.MakerScreens.openMaker;
import static com.sylavio.mywtcgirls.style.MakerScreens.openNewMaker;
import static com.sylavio.mywtcgirls.style.MakerScreens.parts;
import static com.sylavio.mywtcgirls.style.MakerScreens.popup;
import static com.sylavio.mywtcgirls.style.MakerScreens.savedEntry;
import static com.sylavio.mywtcgirls.style.MakerScreens.savedThumbnails;
import static com.sylavio.mywtcgirls.style.MakerScreens.selectTab;
import static com.sylavio.mywtcgirls.style.MakerScreens.settle;
import static com.sylavio.mywtcgirls.style.MakerScreens.shown;
import static com.sylavio.mywtcgirls.style.MakerScreens.showsAsset;
import static com.sylavio.mywtcgirls.style.MakerScreens.tabOrder;
import static com.sylavio.mywtcgirls.style.MakerScreens.tap;
import static com.sylavio.mywtcgirls.style.MakerScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylavio.mywtcgirls.R;
import com.sylavio.mywtcgirls.data.AppConstent;
import com.sylavio.mywtcgirls.db.Database;
import com.sylavio.mywtcgirls.db.data.StyleData;
import com.sylavio.mywtcgirls.util.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * Every test uses a fixed 360 by 900 dp screen; the bag-lock check reads the view holder at
 * adapter position 2, which RecyclerView returns only for an item that is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class StyleMakerWebtoonAActivityTest {

    /**
     * These are the ids of the four recyclers that tap() targets: style thumbnails, colour
     * swatches, and the top and bottom pose lists.
     */
    private static final int THUMBS = R.id.activity_style_maker_thumb_recyclerview;
    private static final int COLORS = R.id.activity_style_maker_color_selector_recycleview;
    private static final int TOP_POSES = R.id.activity_style_maker_top_pose_selector_recycleview;
    private static final int BOTTOM_POSES = R.id.activity_style_maker_bottom_pose_selector_recycleview;

    @Before
    public void setUp() {
        MakerScreens.freshRun();
    }

    /**
     * Reads the multiply colour of the layer's LightingColorFilter, which the tests compare with
     * Color.parseColor of a palette entry; a null filter fails with NullPointerException, and any
     * other filter type fails with ClassCastException.
     */
    private static int tint(ImageView view) {
        return ((LightingColorFilter) view.getColorFilter()).getColorMultiply();
    }

    /**
     * Asserts that the dialog asks the plain save question rather than the ad or replace-or-keep
     * prompt, so it fits only a save that needs neither; confirming writes the record that
     * newestSaved() returns.
     */
    private static StyleData saveAtOnce(StyleMakerWebtoonAActivity maker) {
        AlertDialog dialog = popup(maker, R.string.style_save);
        assertEquals(maker.getString(R.string.dialog_style_save_character), message(dialog));
        answer(dialog, AlertDialog.BUTTON_POSITIVE);
        return newestSaved();
    }

    // --- style data and art

    @Test
    public void opensWithOneTabPerPartInTabOrder() {
        StyleMakerWebtoonAActivity maker = openNewMaker();

        TabLayout tabs = maker.findViewById(R.id.activity_style_maker_tablayout);
        // There is one tab per part, and tab i must show webtoona/<name>_tab.png for the i-th name
        // in tabOrder(), compared pixel for pixel by sameAs.
        assertEquals(parts().size(), tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ImageView icon = tabs.getTabAt(i).getCustomView().findViewById(R.id.view_tab_styletype_imageview);
            assertTrue(shown(icon).sameAs(asset("webtoona/" + tabOrder().get(i) + "_tab.png")));
        }
    }

    @Test
    public void theDefaultCharacterHasItsLayersAndTheFirstTabItsColours() {
        StyleMakerWebtoonAActivity maker = openNewMaker();

        // The default character wears top 35, pants 194, front hair 19 and back hair 33, all at
        // the first pose; dress and cap show nothing.
        assertTrue(showsAsset(layer(maker, "skin"), "skin_01_01.png"));
        assertTrue(showsAsset(layer(maker, "eyes"), "eyes_01_01_01.png"));
        assertTrue(showsAsset(layer(maker, "top"), "top_35_01.png"));
        assertTrue(showsAsset(layer(maker, "pants"), "pants_194_01.png"));
        assertTrue(showsAsset(layer(maker, "fronthair"), "fronthair_19_01.png"));
        assertTrue(showsAsset(layer(maker, "backhair"), "backhair_33_01.png"));
        assertNull(shown(layer(maker, "dress")));
        assertNull(shown(layer(maker, "cap")));

        RecyclerView colors = maker.findViewById(COLORS);
        assertEquals(View.VISIBLE, colors.getVisibility());
        assertEquals(AppConstent.color_value_skin.length, colors.getAdapter().getItemCount());
    }

    // --- the style grid

    @Test
    public void pickingStylesChangesTheLayersAndWhatASaveWrites() {
        StyleMakerWebtoonAActivity maker = openNewMaker();

        // A thumbnail's adapter position is the style number in the file name: position 2 on the
        // top tab gives top_02_01, where 01 is the first pose.
        selectTab(maker, "top");
        tap(maker, THUMBS, 2);
        assertTrue(showsAsset(layer(maker, "top"), "top_02_01.png"));
        selectTab(maker, "dress");
        tap(maker, THUMBS, 1);
        assertTrue(showsAsset(layer(maker, "dress"), "dress_01_01.png"));
        selectTab(maker, "eyes");
        tap(maker, THUMBS, 2);
        assertTrue(showsAsset(layer(maker, "eyes"), "eyes_02_01_01.png"));
        selectTab(maker, "pants");
        tap(maker, THUMBS, 1);
        // Position 0 clears the part, and a later bottom pose change does not bring the pants
        // back.
        tap(maker, THUMBS, 0);
        assertNull(shown(layer(maker, "pants")));
        tap(maker, BOTTOM_POSES, 1);
        assertNull(shown(layer(maker, "pants")));

        // Each saved entry reads style-colour, so the cleared pants save as 0-0, and the top stays
        // at 2-0 even though a dress was picked after it.
        StyleData saved = saveAtOnce(maker);
        assertEquals("2-0", savedEntry(saved, "top"));
        assertEquals("1-0", savedEntry(saved, "dress"));
        assertEquals("2-0", savedEntry(saved, "eyes"));
        assertEquals("0-0", savedEntry(saved, "pants"));
    }

    @Test
    public void aPoseChangeReloadsPickedPartsAndTheBagLocks() {
        StyleMakerWebtoonAActivity maker = openNewMaker();
        selectTab(maker, "top");
        tap(maker, THUMBS, 2);
        selectTab(maker, "pants");
        tap(maker, THUMBS, 1);
        selectTab(maker, "bag");
        RecyclerView bags = maker.findViewById(THUMBS);
        // Under the default poses, the bag at position 2 is not locked.
        View lock = bags.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerview_style_category_item_lock_imageview);
        assertEquals(View.INVISIBLE, lock.getVisibility());

        // Top pose 2 and bottom pose 1 reload the picked parts at the new poses: top_02_03 uses
        // top pose + 1, pants_01_02 uses bottom pose + 1, and skin_01_07 is bottom pose × 4 + top
        // pose + 1 = 4 + 2 + 1.
        tap(maker, TOP_POSES, 2);
        tap(maker, BOTTOM_POSES, 1);

        assertTrue(showsAsset(layer(maker, "top"), "top_02_03.png"));
        assertTrue(showsAsset(layer(maker, "pants"), "pants_01_02.png"));
        assertTrue(showsAsset(layer(maker, "skin"), "skin_01_07.png"));
        // The holder is looked up again because the pose change may rebind or replace the one read
        // above.
        lock = bags.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerview_style_category_item_lock_imageview);
        assertEquals(View.VISIBLE, lock.getVisibility());
    }

    // --- tabs, colours, odd eye, poses

    @Test
    public void aTabShowsItsPartsColoursAndStyles() {
        StyleMakerWebtoonAActivity maker = openNewMaker();
        RecyclerView colors = maker.findViewById(COLORS);
        RecyclerView thumbs = maker.findViewById(THUMBS);

        // Dress uses the dress_value palette and offers 3 styles; brows hide the colour list
        // (INVISIBLE, not GONE) yet still offer 3 styles; skin offers 2 styles with the skin
        // palette.
        selectTab(maker, "dress");
        assertEquals(View.VISIBLE, colors.getVisibility());
        assertEquals(AppConstent.dress_value.length, colors.getAdapter().getItemCount());
        assertEquals(3, thumbs.getAdapter().getItemCount());

        selectTab(maker, "brows");
        assertEquals(View.INVISIBLE, colors.getVisibility());
        assertEquals(3, thumbs.getAdapter().getItemCount());

        selectTab(maker, "skin");
        assertEquals(AppConstent.color_value_skin.length, colors.getAdapter().getItemCount());
        assertEquals(2, thumbs.getAdapter().getItemCount());
    }

    @Test
    public void aColourPickTintsItsPart() {
        StyleMakerWebtoonAActivity maker = openNewMaker();
        // Each part gets style 1 and swatch 2; skin is tinted from color_value_skin and every
        // other part here from dress_value, and the save records both as 1-2.
        for (String part : new String[]{"skin", "dress", "top", "top2", "pants"}) {
            selectTab(maker, part);
            tap(maker, THUMBS, 1);
            tap(maker, COLORS, 2);
            String[] palette = part.equals("skin") ? AppConstent.color_value_skin : AppConstent.dress_value;
            assertEquals(part, Color.parseColor(palette[2]), tint(layer(maker, part)));
        }
        StyleData saved = saveAtOnce(maker);
        assertEquals("1-2", savedEntry(saved, "skin"));
        assertEquals("1-2", savedEntry(saved, "top2"));
    }

    @Test
    public void hairColoursFollowTheColourBridge() {
        StyleMakerWebtoonAActivity maker = openNewMaker();
        selectTab(maker, "smallhair");
        tap(maker, THUMBS, 1);
        int[] hair = new int[AppConstent.color_value_hair.length];
        for (int i = 0; i < hair.length; i++) {
            hair[i] = Color.parseColor(AppConstent.color_value_hair[i]);
        }

        // With the bridge in its starting state, a swatch picked on small hair tints all three
        // hair layers.
        tap(maker, COLORS, 1);
        assertEquals(hair[1], tint(layer(maker, "smallhair")));
        assertEquals(hair[1], tint(layer(maker, "fronthair")));
        assertEquals(hair[1], tint(layer(maker, "backhair")));

        ImageView bridge = maker.findViewById(R.id.activity_style_maker_color_bridge_imageview);
        assertEquals(View.VISIBLE, bridge.getVisibility());
        // Clicking the bridge unlinks small hair: swatch 3 now tints it alone, and front hair
        // keeps swatch 1.
        bridge.performClick();
        tap(maker, COLORS, 3);
        assertEquals(hair[3], tint(layer(maker, "smallhair")));
        assertEquals(hair[1], tint(layer(maker, "fronthair")));

        // Front and back hair stay linked to each other, so swatch 4 on the front tab tints both
        // while small hair keeps 3; front hair saves as 19-4, its default style 19 with colour 4.
        selectTab(maker, "fronthair");
        tap(maker, COLORS, 4);
        assertEquals(hair[3], tint(layer(maker, "smallhair")));
        assertEquals(hair[4], tint(layer(maker, "backhair")));
        StyleData saved = saveAtOnce(maker);
        assertEquals("1-3", savedEntry(saved, "smallhair"));
        assertEquals("19-4", savedEntry(saved, "fronthair"));
    }

    @Test
    public void eyeColoursAndTheOddEyeSplitTheEyes() throws Exception {
        StyleMakerWebtoonAActivity maker = openNewMaker();
        selectTab(maker, "eyes");
        tap(maker, THUMBS, 2);
        // The last field of the eye file is the colour index + 1, so style 2 with swatch 3 shows
        // eyes_02_01_04.
        tap(maker, COLORS, 3);
        assertTrue(showsAsset(layer(maker, "eyes"), "eyes_02_01_04.png"));

        maker.findViewById(R.id.activity_style_maker_odd_eye_imageview).performClick();
        settle();
        assertEquals(View.VISIBLE, maker.findViewById(R.id.activity_style_maker_odd_eye_color_selector_linearlayout).getVisibility());
        tap(maker, THUMBS, 1);   // no side has a colour yet: nothing to split
        // With the odd eye on, the left half comes from the left colour's art and the right half
        // from the right colour's: pixel (40, 27) matches eyes_01_01_02 for left swatch 1 and (60,
        // 27) matches eyes_01_01_03 for right swatch 2; the entry saves as style-left-right,
        // 1-1-2.
        tap(maker, R.id.activity_style_maker_left_eye_color_selector_recycleview, 1);
        tap(maker, R.id.activity_style_maker_right_eye_color_selector_recycleview, 2);

        Bitmap eyes = shown(layer(maker, "eyes"));
        Bitmap left = asset("webtoona/eyes_01_01_02.png");
        Bitmap right = asset("webtoona/eyes_01_01_03.png");
        assertEquals(left.getPixel(40, 27), eyes.getPixel(40, 27));
        assertEquals(right.getPixel(60, 27), eyes.getPixel(60, 27));
        assertEquals("1-1-2", savedEntry(saveAtOnce(maker), "eyes"));

        nextSecond();
        maker = openNewMaker();
        selectTab(maker, "eyes");
        tap(maker, THUMBS, 1);
        // Turning the odd eye off again drops the split: after a left pick, swatch 3 from the main
        // list saves a two-field entry, 1-3.
        maker.findViewById(R.id.activity_style_maker_odd_eye_imageview).performClick();
        tap(maker, R.id.activity_style_maker_left_eye_color_selector_recycleview, 1);
        maker.findViewById(R.id.activity_style_maker_odd_eye_imageview).performClick();
        tap(maker, COLORS, 3);
        answer(popup(maker, R.string.style_save), AlertDialog.BUTTON_POSITIVE);
        assertEquals("1-3", savedEntry(newestSaved(), "eyes"));
    }

    @Test
    public void posesChangeByTapAndByDpad() {
        StyleMakerWebtoonAActivity maker = openNewMaker();

        // Top pose 1 with bottom pose 0 gives skin 0 × 4 + 1 + 1 = 02, and top_35_02.
        tap(maker, TOP_POSES, 1);
        assertTrue(showsAsset(layer(maker, "skin"), "skin_01_02.png"));
        assertTrue(showsAsset(layer(maker, "top"), "top_35_02.png"));

        RecyclerView bottomPoses = maker.findViewById(BOTTOM_POSES);
        bottomPoses.requestFocus();
        // Two down presses move the focused bottom list from pose 0 to 2: skin becomes 2 × 4 + 1 +
        // 1 = 10 and pants move to pose 03.
        bottomPoses.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        bottomPoses.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        settle();
        assertTrue(showsAsset(layer(maker, "skin"), "skin_01_10.png"));
        assertTrue(showsAsset(layer(maker, "pants"), "pants_194_03.png"));

        RecyclerView topPoses = maker.findViewById(TOP_POSES);
        topPoses.requestFocus();
        // An up press on the top list moves top pose 1 back to 0, so skin becomes 2 × 4 + 0 + 1 =
        // 09.
        topPoses.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        settle();
        assertTrue(showsAsset(layer(maker, "skin"), "skin_01_09.png"));
    }

    // --- random, reset

    @Test
    public void randomAlternatesOnePieceAndSeparatesAndResetBringsTheDefaultBack() {
        StyleMakerWebtoonAActivity maker = openNewMaker();

        // Random alternates between two looks: the first result wears separates with no dress, the
        // next a dress with no top or pants.
        answer(popup(maker, R.string.style_random), AlertDialog.BUTTON_POSITIVE);
        assertNull(shown(layer(maker, "dress")));
        assertNotNull(shown(layer(maker, "top")));
        assertNotNull(shown(layer(maker, "pants")));

        answer(popup(maker, R.string.style_random), AlertDialog.BUTTON_POSITIVE);
        assertNotNull(shown(layer(maker, "dress")));
        assertNull(shown(layer(maker, "top")));
        assertNull(shown(layer(maker, "pants")));

        // Reset restores the default outfit at pose 0, and the default top 35 then follows a pose
        // change to 02.
        answer(popup(maker, R.string.style_reset), AlertDialog.BUTTON_POSITIVE);
        assertNull(shown(layer(maker, "dress")));
        assertTrue(showsAsset(layer(maker, "top"), "top_35_01.png"));
        assertTrue(showsAsset(layer(maker, "pants"), "pants_194_01.png"));
        assertTrue(showsAsset(layer(maker, "skin"), "skin_01_01.png"));
        tap(maker, TOP_POSES, 1);
        assertTrue(showsAsset(layer(maker, "top"), "top_35_02.png"));
    }

    // --- save

    @Test
    public void theFirstSaveWritesThePicturesTheRecordAndThePoses() {
        StyleMakerWebtoonAActivity maker = openNewMaker();
        tap(maker, TOP_POSES, 3);

        StyleData saved = saveAtOnce(maker);

        // A first save returns result code 4099 and finishes the maker.
        assertEquals(4099, shadowOf(maker).getResultCode());
        assertTrue(maker.isFinishing());
        String id = saved.getStyle_id();
        // The image url field holds the style id itself; the full picture is <id>.png and a 400 by
        // 400 thumbnail is <id>_thumb.png, both in the files dir.
        assertEquals(id, saved.getStyle_image_url());
        assertTrue(new File(maker.getFilesDir(), id + ".png").exists());
        Bitmap thumb = BitmapFactory.decodeFile(new File(maker.getFilesDir(), id + "_thumb.png").getPath());
        assertEquals(400, thumb.getWidth());
        assertEquals(400, thumb.getHeight());
        // After its first 4 characters, the image id list holds one colon-separated entry per
        // part.
        assertEquals(parts().size(), saved.getStyle_image_id_list().substring(4).split(":").length);
        // The poses are stored apart from the image, keyed by style id: top pose 3 in
        // STORECHARACTERPOSE and bottom pose 0 in STORECHARACTERBOTTOMPOSE.
        assertEquals("3", maker.getSharedPreferences("STORECHARACTERPOSE", 0).getString(id, null));
        assertEquals("0", maker.getSharedPreferences("STORECHARACTERBOTTOMPOSE", 0).getString(id, null));
    }

    @Test
    public void theSecondSaveGoesThroughTheRewardedVideo() {
        StyleMakerWebtoonAActivity maker = openNewMaker();
        // This marks the next save as needing a rewarded video, so the dialog asks for the ad
        // instead of the plain save.
        CommonUtil.setChangeShowVideoAdsCount(maker);

        AlertDialog dialog = popup(maker, R.string.style_save);
        assertEquals(maker.getString(R.string.dialog_style_show_adsvideo), message(dialog));
        // The ad stub loads and then runs straight through to the reward, so the save completes
        // and the ad request flag is cleared.
        answer(dialog, AlertDialog.BUTTON_POSITIVE);

        assertNotNull(newestSaved());
        assertEquals(4099, shadowOf(maker).getResultCode());
        assertFalse(CommonUtil.isShowVideoAdsRequest(maker));
    }

    @Test
    public void anAdThatFailsToLoadSavesOnlyWithANetwork() {
        StyleMakerWebtoonAActivity maker = openNewMaker();
        ConnectivityManager connectivity = maker.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // With no active network, a failed ad load saves nothing and shows the load-failure
        // dialog; once the network is restored, the same failure saves at once and finishes.
        maker.onRewardedVideoAdFailedToLoad(3);
        settle();
        assertNull(newestSaved());
        assertEquals(maker.getString(R.string.dialog_style_load_ads_fail), message(ShadowAlertDialog.getLatestAlertDialog()));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        maker.onRewardedVideoAdFailedToLoad(3);
        assertNotNull(newestSaved());
        assertTrue(maker.isFinishing());
    }

    // --- revise

    @Test
    public void aSavedCharacterOpensAsSavedAndReplaceOrKeepDecidesTheOriginal() throws Exception {
        ContentsMakerActivity contents = openContentsMaker();
        StyleMakerWebtoonAActivity maker = openMaker(contents, withText(contents, R.string.new_character));
        selectTab(maker, "top");
        tap(maker, THUMBS, 2);
        tap(maker, COLORS, 3);
        selectTab(maker, "eyes");
        tap(maker, THUMBS, 1);
        maker.findViewById(R.id.activity_style_maker_odd_eye_imageview).performClick();
        tap(maker, R.id.activity_style_maker_left_eye_color_selector_recycleview, 2);
        tap(maker, TOP_POSES, 1);
        tap(maker, BOTTOM_POSES, 2);
        // The original id is kept so the end of the test can check whether a replace deleted that
        // record.
        String original = saveAtOnce(maker).getStyle_id();
        comeBack(contents, maker);

        // Reopening restores every choice: top style 2 at top pose 1 (top_02_02) tinted
        // dress_value[3], skin 2 × 4 + 1 + 1 = 10, pants at bottom pose 2 (03), left eye swatch 2
        // (eyes_01_01_03), and the unpicked right eye at swatch 0 (eyes_01_01_01).
        StyleMakerWebtoonAActivity revise = openMaker(contents, savedThumbnails(contents).get(0));
        assertTrue(showsAsset(layer(revise, "top"), "top_02_02.png"));
        assertEquals(Color.parseColor(AppConstent.dress_value[3]), tint(layer(revise, "top")));
        assertTrue(showsAsset(layer(revise, "skin"), "skin_01_10.png"));
        assertTrue(showsAsset(layer(revise, "pants"), "pants_194_03.png"));
        Bitmap eyes = shown(layer(revise, "eyes"));
        assertEquals(asset("webtoona/eyes_01_01_03.png").getPixel(40, 27), eyes.getPixel(40, 27));
        assertEquals(asset("webtoona/eyes_01_01_01.png").getPixel(60, 27), eyes.getPixel(60, 27));

        nextSecond();
        // Saving a reopened character asks whether to replace it; the negative answer keeps the
        // original, and once the follow-up dialog is confirmed both records are listed.
        AlertDialog ask = popup(revise, R.string.style_save);
        assertEquals(revise.getString(R.string.dialog_style_revise_select_desc), message(ask));
        answer(ask, AlertDialog.BUTTON_NEGATIVE);
        answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        comeBack(contents, revise);
        assertEquals(2, savedThumbnails(contents).size());

        nextSecond();
        // The positive answer replaces: the list stays at 2 and the original record is gone, which
        // holds only if index 1 is the first save.
        revise = openMaker(contents, savedThumbnails(contents).get(1));
        answer(popup(revise, R.string.style_save), AlertDialog.BUTTON_POSITIVE);
        answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        comeBack(contents, revise);
        assertEquals(2, savedThumbnails(contents).size());
        assertNull(Database.getInstance(contents).selectStyle(original));
    }

    // --- back

    @Test
    public void backAsksBeforeClosingAndTheBackButtonCloses() {
        StyleMakerWebtoonAActivity maker = openNewMaker();

        // Back asks before quitting: the negative answer keeps the maker open, and the positive
        // one finishes it.
        maker.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(maker.getString(R.string.dialog_style_quit_message), message(quit));
        answer(quit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(maker.isFinishing());
        maker.onBackPressed();
        answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(maker.isFinishing());

        StyleMakerWebtoonAActivity other = openNewMaker();
        withText(other, R.string.style_back).performClick();
        assertTrue(other.isFinishing());
    }
}
