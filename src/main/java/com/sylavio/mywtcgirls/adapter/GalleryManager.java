/*
 * Queries the MediaStore for images on external storage and turns each file path into an
 * unselected PhotoV. getAllPhotoPathList returns every image from the most recently taken to the
 * oldest, behind a null-path placeholder at index 0 that GalleryAdapter draws as its delete
 * button. getDatePhotoPathList returns only images added on a given day, in the provider's order
 * and with no placeholder.
 */
package com.sylavio.mywtcgirls.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GalleryManager {

    private Context mContext;

    public GalleryManager(Context context) {

        mContext = context;
    }

    public List<PhotoV> getAllPhotoPathList() {

        List<PhotoV> photoList = new ArrayList<>();

        Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};

        // Sorted by DATE_TAKEN ascending; the loop below walks the cursor back from the last row,
        // so the list runs from the most recently taken image to the oldest.
        Cursor cursor = mContext.getContentResolver().query(allImagesuri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN);

        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        // 첫 항목은 삭제 버튼 자리
        PhotoV firstPhoto = new PhotoV(null, false);

        photoList.add(firstPhoto);
        // If the query finds no images, moveToLast fails and the list holds only the placeholder.
        if (cursor.moveToLast()) {
            do {
                PhotoV photoV = new PhotoV(cursor.getString(columnIndex), false);
                photoList.add(photoV);
            } while (cursor.moveToPrevious());
        }

        cursor.close();

        return photoList;

    }

    /**
     * month is zero-based, as Calendar uses it. Hour 24 rolls over to 00:00 of the next day, and
     * both ends are inclusive. Seconds are set to 0, and the milliseconds fall away when the
     * times are cut to seconds.
     */
    public List<PhotoV> getDatePhotoPathList(int year, int month, int day) {

        Calendar startDate = Calendar.getInstance();
        startDate.set(year, month, day, 0, 0, 0);

        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day, 24, 0, 0);

        // 밀리초 값의 앞 10자리를 초 단위로 사용
        String start = String.valueOf(startDate.getTimeInMillis()).substring(0, 10);
        String end = String.valueOf(endDate.getTimeInMillis()).substring(0, 10);

        List<PhotoV> photoList = new ArrayList<PhotoV>();

        Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        // The bounds are the digit strings built above, placed straight into the selection text
        // with no selection arguments.
        String selection = MediaStore.Images.Media.DATE_ADDED + " >= " + start + " AND " + MediaStore.Images.Media.DATE_ADDED + " <= " + end;

        Cursor cursor = mContext.getContentResolver().query(allImagesuri, projection, selection, null, null);

        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        while (cursor.moveToNext()) {
            PhotoV photoV = new PhotoV(cursor.getString(columnIndex), false);

            photoList.add(photoV);

        }

        cursor.close();

        return photoList;
    }

}
