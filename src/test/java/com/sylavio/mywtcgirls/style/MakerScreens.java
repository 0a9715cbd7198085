/*
 * Test helpers shared by the maker tests. They drive the real screens by taking each started
 * intent from Robolectric's shadow, building the next activity from it, and letting the main
 * looper run briefly so posted work finishes. They also find views by visible text, read the parts
 * from assets/json/webtoona.json to map part names to layer and tab positions, compare shown
 * images with asset bitmaps, and read back what saves wrote through the Database singleton.
 */
package com.sylavio.mywtcgirls.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sylavio.mywtcgirls.MainActivity;
import com.sylavio.mywtcgirls.R;
import com.sylavio.mywtcgirls.data.StyleJsonData;
import com.sylavio.mywtcgirls.db.Database;
import com.sylavio.mywtcgirls.db.data.StyleData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Opens the screens as the app does (launch screen, maker screen, character maker) and works
 * their views for the tests.
 */
public final class MakerScreens {

    private MakerScreens() {
    }

    /** A new run starts with no database open from an earlier one. */
    static void freshRun() {
        // Database keeps its helper in a static field. Clearing it makes the next getInstance open
        // a helper for the current test's application rather than reuse one from an earlier test.
        ReflectionHelpers.setStaticField(Database.class, "instance", null);
    }

    static ContentsMakerActivity openContentsMaker() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_menu_makecharacter).performClick();
        // The click has queued the maker screen's intent, and that intent is used here to build
        // the screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ContentsMakerActivity.class, intent).setup().get();
    }

    /** Taps a control of the maker screen and opens the character maker it asks for. */
    static StyleMakerWebtoonAActivity openMaker(ContentsMakerActivity contents, View control) {
        control.performClick();
        Intent intent = shadowOf(contents).getNextStartedActivity();
        StyleMakerWebtoonAActivity maker = Robolectric.buildActivity(StyleMakerWebtoonAActivity.class, intent).setup().get();
        settle();
        return maker;
    }

    /** The maker screen gets the character maker's result, as Android hands it back. */
    static void comeBack(ContentsMakerActivity contents, StyleMakerWebtoonAActivity maker) {
        // receiveResult matches the request by the intent the maker was started with, so
        // ContentsMakerActivity's onActivityResult sees its own request code.
        shadowOf(contents).receiveResult(maker.getIntent(), shadowOf(maker).getResultCode(), shadowOf(maker).getResultIntent());
    }

    /** Saves are named by the second, so the next one waits for a new second. */
    static void nextSecond() throws InterruptedException {
        long second = System.currentTimeMillis() / 1000;
        // Polls every 20 ms until the wall-clock second changes, which takes at most about one
        // second.
        while (System.currentTimeMillis() / 1000 == second) {
            Thread.sleep(20);
        }
    }

    static StyleMakerWebtoonAActivity openNewMaker() {
        ContentsMakerActivity contents = openContentsMaker();
        return openMaker(contents, withText(contents, R.string.new_character));
    }

    static List<View> savedThumbnails(ContentsMakerActivity contents) {
        ViewGroup list = contents.findViewById(R.id.activity_contents_maker_saved_linearlayout);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            views.add(list.getChildAt(i));
        }
        return views;
    }

    /**
     * Advances the paused main looper's clock by 100 ms and runs every task due by then, covering
     * posted work and short delays.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static View withText(Activity activity, int textId) {
        // Searches from the decor view so any text in the window counts, and fails the test if
        // nothing matches.
        View view = withText(activity.getWindow().getDecorView(), activity.getString(textId));
        assertNotNull(view);
        return view;
    }

    private static View withText(View view, String text) {
        // Searches depth-first and returns the first match in child order. contentEquals compares
        // the view's CharSequence directly, so styled text needs no conversion.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps one of the activity's buttons, then answers the popup it shows with one of its buttons. */
    static AlertDialog popup(StyleMakerWebtoonAActivity maker, int buttonText) {
        withText(maker, buttonText).performClick();
        settle();
        // Returns the most recent AlertDialog, which is this tap's popup only if the tap opened
        // one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void answer(AlertDialog dialog, int which) {
        // which is AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE. The settle lets the dialog's
        // click handling, and any work it posts, run.
        dialog.getButton(which).performClick();
        settle();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    // --- the style: parts in layer order, tabs in "order" order

    static List<StyleJsonData.StyleParts> parts() {
        try {
            // Parses the JSON fresh on every call. The array order is the layer order from back to
            // front, which layerIndex and layer rely on.
            StyleJsonData data = new Gson().fromJson(new InputStreamReader(
                    RuntimeEnvironment.getApplication().getAssets().open("json/webtoona.json")), StyleJsonData.class);
            return Arrays.asList(data.getData().getList());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static int layerIndex(String part) {
        List<StyleJsonData.StyleParts> parts = parts();
        for (int i = 0; i < parts.size(); i++) {
            if (parts.get(i).getType_name().equals(part)) {
                return i;
            }
        }
        throw new AssertionError(part);
    }

    static List<String> tabOrder() {
        List<StyleJsonData.StyleParts> sorted = new ArrayList<>(parts());
        // Sorting by the order field gives the tab positions, and List.sort is stable, so parts
        // with equal orders keep their layer order.
        sorted.sort(Comparator.comparingInt(StyleJsonData.StyleParts::getOrder));
        List<String> names = new ArrayList<>();
        for (StyleJsonData.StyleParts part : sorted) {
            names.add(part.getType_name());
        }
        return names;
    }

    static void selectTab(StyleMakerWebtoonAActivity maker, String part) {
        TabLayout tabs = maker.findViewById(R.id.activity_style_maker_tablayout);
        // A part's index in tabOrder is its tab index. An unknown name gives -1, and getTabAt
        // returns null for it.
        tabs.getTabAt(tabOrder().indexOf(part)).select();
        settle();
    }

    /** The layer's view; the back body's front image sits just before the cap's layer. */
    static ImageView layer(StyleMakerWebtoonAActivity maker, String part) {
        FrameLayout rendering = maker.findViewById(R.id.activity_style_maker_rendering_layout);
        int index = layerIndex(part);
        // For example, with the cap at layer 5, layer 3 is child 3 but layer 6 is child 7, because
        // one extra image sits before the cap's.
        return (ImageView) rendering.getChildAt(index < layerIndex("cap") ? index : index + 1);
    }

    static Bitmap shown(ImageView view) {
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Bitmap asset(String path) {
        try {
            return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(path));
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }

    static boolean showsAsset(ImageView view, String file) {
        Bitmap shown = shown(view);
        // Paths are relative to the webtoona asset folder. sameAs compares size, config and
        // pixels, and false also covers an empty view.
        return shown != null && shown.sameAs(asset("webtoona/" + file));
    }

    static void tap(StyleMakerWebtoonAActivity maker, int recyclerId, int position) {
        RecyclerView list = maker.findViewById(recyclerId);
        // Scrolling first makes sure a view holder is bound at that position, since
        // findViewHolderForAdapterPosition returns null for an item that is not laid out.
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    // --- what a save wrote

    static StyleData newestSaved() {
        // The database returns rows highest rowid first, so index 0 is the latest insert. The
        // result is null when nothing is saved.
        List<StyleData> saved = Database.getInstance(RuntimeEnvironment.getApplication()).selectStyleList();
        return saved.isEmpty() ? null : saved.get(0);
    }

    /** The saved "style-colour" (or "style-left-right") entry of one part. */
    static String savedEntry(StyleData data, String part) {
        String list = data.getStyle_image_id_list();
        // The list starts with the four-character tag MYWC, followed by one entry per part joined
        // by colons in layer order, so the part's layer index picks its entry.
        assertEquals("MYWC", list.substring(0, 4));
        return list.substring(4).split(":")[layerIndex(part)];
    }
}
