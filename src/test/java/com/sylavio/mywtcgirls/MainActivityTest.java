/*
 * Robolectric tests of MainActivity. Each test launches the activity through its full lifecycle
 * and checks one behaviour: the square title area, the locale- and colour-specific artwork, the
 * outcome of the storage permission request, the launch of the maker screen, or the remove-ads
 * popup. Artwork is checked by pixels: the expected drawable is decoded and compared with the
 * shown bitmap using sameAs.
 */
package com.sylavio.mywtcgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.sylavio.mywtcgirls.style.MakerScreens.withText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.sylavio.mywtcgirls.data.AppConstent;
import com.sylavio.mywtcgirls.style.ContentsMakerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The two permissions, in the order in which the results arrays below answer them.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * getCurrent unwraps a state-list drawable to the image showing now. The cast fails with
     * ClassCastException if that image is not a BitmapDrawable.
     */
    private static boolean shows(ImageView view, int drawableId) {
        Bitmap shown = ((BitmapDrawable) view.getDrawable().getCurrent()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeResource(view.getResources(), drawableId));
    }

    @Test
    public void launchSizesTheTitleAndShowsEnglishPinkArt() {
        MainActivity activity = launch();

        View title = activity.findViewById(R.id.activity_main_title_framelayout);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The title frame is laid out as a square whose sides both equal the screen width in
        // pixels.
        assertEquals(screenWidth, title.getLayoutParams().width);
        assertEquals(screenWidth, title.getLayoutParams().height);
        assertTrue(shows((ImageView) activity.findViewById(R.id.activity_main_imageview_title), R.drawable.main_activity_title_pink_en));
        assertEquals(AppConstent.LOCALE_CODE_EN, AppConstent.LOCALE_CODE);
        assertTrue(shows((ImageView) activity.findViewById(R.id.activity_main_menu_makecharacter), R.drawable.btn_main_activity_make_character_pink_normal));
    }

    @Test
    @Config(qualifiers = "ko")
    public void koreanLocaleShowsKoreanArt() {
        MainActivity activity = launch();

        assertTrue(shows((ImageView) activity.findViewById(R.id.activity_main_imageview_title), R.drawable.main_activity_title_pink_kr));
        // Under the ko qualifier the launch switches both the title art and the shared LOCALE_CODE
        // to Korean.
        assertEquals(AppConstent.LOCALE_CODE_KR, AppConstent.LOCALE_CODE);
    }

    @Test
    public void deniedStoragePermissionClosesTheScreenAndGrantedKeepsIt() {
        MainActivity activity = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity asks for storage during launch, using request code 1.
        assertEquals(1, request.requestCode);

        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // One denied permission out of the two is enough to finish the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void makeCharacterOpensTheMakerScreenForAResult() {
        MainActivity activity = launch();

        activity.findViewById(R.id.activity_main_menu_makecharacter).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ContentsMakerActivity.class.getName(), started.intent.getComponent().getClassName());
        // The maker screen is started for a result, and the test expects request code 8192.
        assertEquals(8192, started.requestCode);
    }

    @Test
    public void removeAdsShowsTheTwoButtonPopup() {
        MainActivity activity = launch();

        // withText finds the control by its visible string, so the test follows the label's
        // resource rather than a view id.
        withText(activity, R.string.remove_ads).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.paid_ads_message), shadowOf(dialog).getMessage().toString());
        // The positive button carries the ok text and the negative button the cancel text.
        assertEquals(activity.getString(R.string.paid_ads_ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.paid_ads_cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }
}
