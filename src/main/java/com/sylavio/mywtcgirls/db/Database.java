/*
 * Stores saved characters in one SQLite table keyed by style_id, through a single helper shared
 * across the process. getInstance creates the helper lazily, and onCreate builds the table the
 * first time the database opens. Inserts map each StyleData field to its column. Every read goes
 * through selectStyles, which turns cursor rows into StyleData objects, highest rowid first.
 */
package com.sylavio.mywtcgirls.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylavio.mywtcgirls.db.data.StyleData;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved characters, one row each, in the app's SQLite database.
 */
public class Database extends SQLiteOpenHelper {

    private static final String DB_NAME = "mywtcgirls.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_STYLE = "style";
    private static final String[] STYLE_COLUMNS = {"style_id", "style_name", "style_image_url", "style_image_id_list"};

    private static Database instance = null;

    /**
     * Synchronized so that two threads cannot both see null and build two helpers. Holding the
     * application context keeps the singleton from retaining an activity.
     */
    public static synchronized Database getInstance(Context context) {
        if (instance == null) {
            instance = new Database(context.getApplicationContext());
        }
        return instance;
    }

    private Database(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_STYLE + " (style_id TEXT PRIMARY KEY, style_name TEXT, "
                + "style_image_url TEXT, style_image_id_list TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns false when the row could not be stored, as when the id is taken.
     */
    public boolean insertStyle(StyleData data) {
        ContentValues values = new ContentValues();
        values.put("style_id", data.getStyle_id());
        values.put("style_name", data.getStyle_name());
        values.put("style_image_url", data.getStyle_image_url());
        values.put("style_image_id_list", data.getStyle_image_id_list());
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, for example when
        // style_id clashes with the primary key.
        return getWritableDatabase().insert(TABLE_STYLE, null, values) != -1;
    }

    /**
     * Returns null when no character has this id.
     */
    public StyleData selectStyle(String id) {
        // The id is passed as a bound argument, and style_id is the primary key, so at most one
        // row can match.
        List<StyleData> list = selectStyles("style_id = ?", new String[]{id});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Every saved character, the newest first.
     */
    public List<StyleData> selectStyleList() {
        return selectStyles(null, null);
    }

    public void deleteStyle(String id) {
        getWritableDatabase().delete(TABLE_STYLE, "style_id = ?", new String[]{id});
    }

    private List<StyleData> selectStyles(String selection, String[] selectionArgs) {
        List<StyleData> list = new ArrayList<>();
        // The column indexes 0 to 3 read below follow the order of STYLE_COLUMNS, so the two must
        // change together. Sorting by rowid descending puts the most recent insert first.
        Cursor cursor = getReadableDatabase().query(TABLE_STYLE, STYLE_COLUMNS, selection, selectionArgs,
                null, null, "rowid DESC");
        try {
            while (cursor.moveToNext()) {
                StyleData data = new StyleData();
                data.setStyle_id(cursor.getString(0));
                data.setStyle_name(cursor.getString(1));
                data.setStyle_image_url(cursor.getString(2));
                data.setStyle_image_id_list(cursor.getString(3));
                list.add(data);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
