/*
 * Shows saved characters as a column of thumbnails and starts StyleMakerWebtoonAActivity for a
 * result. A new character sends only the style id, while a tapped thumbnail also sends that
 * character's id as the revise id. Whatever result comes back for REQUEST_STYLE_MAKER, the list is
 * rebuilt from the database, so changes made in the maker appear on return.
 */
package com.sylavio.mywtcgirls.style;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sylavio.mywtcgirls.R;
import com.sylavio.mywtcgirls.db.Database;
import com.sylavio.mywtcgirls.db.data.StyleData;

import java.io.File;

/**
 * Maker screen. It lists the saved characters, newest first, and opens the character maker for a
 * new character or to revise a saved one.
 */
public class ContentsMakerActivity extends AppCompatActivity {

    private static final int REQUEST_STYLE_MAKER = 4097;

    private LinearLayout mSavedStyleLinearLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contents_maker);

        mSavedStyleLinearLayout = findViewById(R.id.activity_contents_maker_saved_linearlayout);
        showSavedStyles();
    }

    public void onNewCharacterClick(View view) {
        startStyleMaker(null);
    }

    private void startStyleMaker(String reviseID) {
        Intent intent = new Intent(this, StyleMakerWebtoonAActivity.class);
        // Every launch uses the style id "webtoona". Only a revise adds the revise extra, so a
        // missing extra marks a new character.
        intent.putExtra("INTENT_EXTRA_STYLE_ID", "webtoona");
        if (reviseID != null) {
            intent.putExtra("INTENT_EXTRA_STYLE_REVISE_ID", reviseID);
        }
        startActivityForResult(intent, REQUEST_STYLE_MAKER);
    }

    /**
     * One thumbnail per saved character, as the character maker saved it; a tap revises that one.
     */
    private void showSavedStyles() {
        // Cleared first because this runs again after each return from the maker, and without the
        // clear the thumbnails would be added twice.
        mSavedStyleLinearLayout.removeAllViews();

        for (final StyleData styleData : Database.getInstance(getApplicationContext()).selectStyleList()) {
            // The thumbnail is read from the app's internal files directory. If the file cannot be
            // decoded, decodeFile returns null and the view shows nothing, but it still responds
            // to taps.
            File thumbFile = new File(getFilesDir(), styleData.getStyle_image_url() + "_thumb.png");

            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(BitmapFactory.decodeFile(thumbFile.getPath()));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startStyleMaker(styleData.getStyle_id());
                }
            });
            mSavedStyleLinearLayout.addView(imageView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled maker also triggers a refresh.
        if (requestCode == REQUEST_STYLE_MAKER) {
            showSavedStyles();
        }
    }
}
