/*
 * Runs the maker screen as the app reaches it, from MainActivity, on a tall 360 by 900 dp screen,
 * with the Database singleton reset before each test. One test checks the intent sent for a new
 * character. The other saves two characters through the real character maker, hands each result
 * back, and checks the order of the thumbnail list and the revise ids that tapping the thumbnails
 * sends.
 */
package com.sylavio.mywtcgirls.style;

import static com.sylavio.mywtcgirls.style.MakerScreens.answer;
import static com.sylavio.mywtcgirls.style.MakerScreens.comeBack;
import static com.sylavio.mywtcgirls.style.MakerScreens.newestSaved;
import static com.sylavio.mywtcgirls.style.MakerScreens.nextSecond;
import static com.sylavio.mywtcgirls.style.MakerScreens.openContentsMaker;
import static com.sylavio.mywtcgirls.style.MakerScreens.openMaker;
import static com.sylavio.mywtcgirls.style.MakerScreens.popup;
import static com.sylavio.mywtcgirls.style.MakerScreens.savedThumbnails;
import static com.sylavio.mywtcgirls.style.MakerScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.sylavio.mywtcgirls.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class ContentsMakerActivityTest {

    @Before
    public void setUp() {
        MakerScreens.freshRun();
    }

    @Test
    public void newCharacterStartsTheMakerForANewCharacter() {
        ContentsMakerActivity contents = openContentsMaker();

        withText(contents, R.string.new_character).performClick();

        // The tap has queued exactly one launch for a result, and a new character carries no
        // revise id.
        Intent started = shadowOf(contents).getNextStartedActivityForResult().intent;
        assertEquals(StyleMakerWebtoonAActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("webtoona", started.getStringExtra("INTENT_EXTRA_STYLE_ID"));
        assertNull(started.getStringExtra("INTENT_EXTRA_STYLE_REVISE_ID"));
    }

    @Test
    public void savedCharactersAreListedNewestFirstAndATapRevisesOne() throws Exception {
        ContentsMakerActivity contents = openContentsMaker();
        StyleMakerWebtoonAActivity maker = openMaker(contents, withText(contents, R.string.new_character));
        // Confirming the save popup stores the character before the result is handed back.
        answer(popup(maker, R.string.style_save), AlertDialog.BUTTON_POSITIVE);
        // Handing back the result makes onActivityResult rebuild the thumbnail list from the
        // database.
        comeBack(contents, maker);
        String first = newestSaved().getStyle_id();
        assertEquals(1, savedThumbnails(contents).size());

        // Without this wait both saves could fall within the same second, which their naming
        // depends on.
        nextSecond();
        maker = openMaker(contents, withText(contents, R.string.new_character));
        answer(popup(maker, R.string.style_save), AlertDialog.BUTTON_POSITIVE);
        comeBack(contents, maker);
        String second = newestSaved().getStyle_id();

        List<View> thumbnails = savedThumbnails(contents);
        assertEquals(2, thumbnails.size());
        // Index 0 is the newest save, because the list is read highest rowid first.
        Bitmap shown = ((BitmapDrawable) ((ImageView) thumbnails.get(0)).getDrawable()).getBitmap();
        // The saved thumbnail decodes to 400 pixels wide.
        assertEquals(400, shown.getWidth());

        thumbnails.get(0).performClick();
        Intent revise = shadowOf(contents).getNextStartedActivityForResult().intent;
        assertEquals("webtoona", revise.getStringExtra("INTENT_EXTRA_STYLE_ID"));
        // The first thumbnail revises the second save and the second thumbnail revises the first,
        // so the newest-first order carries through to the tap targets.
        assertEquals(second, revise.getStringExtra("INTENT_EXTRA_STYLE_REVISE_ID"));
        thumbnails.get(1).performClick();
        assertEquals(first, shadowOf(contents).getNextStartedActivityForResult().intent.getStringExtra("INTENT_EXTRA_STYLE_REVISE_ID"));
    }
}
