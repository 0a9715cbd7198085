/*
 * Sets up the start screen. On creation it starts the Mobile Ads SDK, asks for storage permissions
 * on Android 6.0 and later, and then builds the title area and the make button from a theme color
 * and the device language, both written into shared static fields of AppConstent. makeCharacter
 * opens ContentsMakerActivity, and onActivityResult offers results to the IabHelper when one is
 * set. Permission answers for request code 1 close the screen if any is denied. Asset bitmaps can
 * be loaded only after initView has set the asset manager.
 */
package com.sylavio.mywtcgirls;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sylavio.mywtcgirls.data.AppConstent;
import com.sylavio.mywtcgirls.dialog.PopupManager;
import com.sylavio.mywtcgirls.style.ContentsMakerActivity;
import com.sylavio.mywtcgirls.util.IabHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    private ImageView mainActivityAnimation = null;
    private AssetManager assetManager = null;
    private FrameLayout mainTitleImageFrameLayout = null;
    private final int MAIN_INTRO_ANIMATION_NUM = 8;

    private boolean isPurchaseAds = false;

    private String		inAppItemID					= null;
    private boolean isTstore = true;
    private IabHelper mHelper;

    private int CHANGETIME = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The completion listener is empty, so nothing waits on initialization and the rest of
        // onCreate runs at once.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // checkSelfPermission and requestPermissions exist on Activity only from API 23, hence the
        // version gate; older versions grant these permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkVerify();
        }

        // initView must run after setContentView, because it looks up views inflated from
        // activity_main.
        initView();
    }

    /**
     * Reads the ISPAIDADS flag from the private PURCHASECHARACTER preferences, where a missing key
     * defaults to N. Only the exact string Y sets isPurchaseAds; this method only raises the flag,
     * never clears it, and an exception leaves it as it was.
     */
    public void setPaidAds() {
        try {
            SharedPreferences character = getSharedPreferences("PURCHASECHARACTER",
                    MODE_PRIVATE);

            if (character != null) {
                String isPaidAdsStr = character.getString("ISPAIDADS", "N");

                if (isPaidAdsStr.equals("Y")) {
                    isPurchaseAds = true;
                }
            }
        } catch (Exception e) { }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // With no IabHelper set, the method returns here without passing the result to the base
        // class.
        if (mHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in checkVerify. One denied entry is enough to finish the
        // activity, while an empty result array, as when the request is interrupted, leaves it
        // open.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        finish();
                        break;
                    }
                }
            }
        }
    }

    public void checkVerify() {
        // Check if we have storage and wallpaper permissions
        int permissionWrite = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int walpaperPermission = checkSelfPermission(Manifest.permission.SET_WALLPAPER);

        // A missing grant for any of the three permissions triggers the request, which asks for
        // the two storage permissions under request code 1.
        if (permissionWrite != PackageManager.PERMISSION_GRANTED
                || readPermission != PackageManager.PERMISSION_GRANTED
                || walpaperPermission != PackageManager.PERMISSION_GRANTED) {
            shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, 1);
        }
    }

    /**
     * Shows a two-button dialog built from string resources and hands PopupManager the two
     * listeners below along with the title, message and button texts.
     */
    public void removeAdsPopup(View view) {
        RemoveAdsOKActivity ok = new RemoveAdsOKActivity();
        RemoveAdsCancelActivity cancel = new RemoveAdsCancelActivity();

        PopupManager.showTwoButtonPopup(this
                , this.getString(R.string.dialog_title)
                , this.getString(R.string.paid_ads_message)
                , this.getString(R.string.paid_ads_ok)
                , this.getString(R.string.paid_ads_cancel)
                , ok
                , cancel);
    }

    private class RemoveAdsOKActivity implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }

    private class RemoveAdsCancelActivity implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }

    public void initView() {
        Calendar calendar = Calendar.getInstance();
        // Picks the theme by hour of day: at 14:59 the hour is 14, below CHANGETIME 15, so pink;
        // from 15:00 on it is blue. The assignment that follows overwrites this choice.
        if(calendar.get(Calendar.HOUR_OF_DAY) < CHANGETIME) { //CHANGETIME시 전이면 핑크, 이후면 블루 테마
            AppConstent.APP_MAIN_COLOR = AppConstent.APP_MAIN_COLOR_PINK;
        } else {
            AppConstent.APP_MAIN_COLOR = AppConstent.APP_MAIN_COLOR_BLUE;
        }

        // 항상 핑크 테마로 고정
        AppConstent.APP_MAIN_COLOR = AppConstent.APP_MAIN_COLOR_PINK;

        // Any language code other than ko, for example en or ja, takes this branch and gets the
        // English title and LOCALE_CODE_EN.
        if(!getResources().getConfiguration().locale.getLanguage().equals("ko")) { //한국어가 아니면 이미지를 영어로 변경하기
            Bitmap titleImage;
            if(AppConstent.APP_MAIN_COLOR == AppConstent.APP_MAIN_COLOR_BLUE) {
                titleImage = BitmapFactory.decodeResource(getResources(), R.drawable.main_activity_title_blue_en);
            } else {
                titleImage = BitmapFactory.decodeResource(getResources(), R.drawable.main_activity_title_pink_en);
            }

            ((ImageView)findViewById(R.id.activity_main_imageview_title)).setImageBitmap(titleImage);
            AppConstent.LOCALE_CODE = AppConstent.LOCALE_CODE_EN;
        } else {
            Bitmap titleImage;
            if(AppConstent.APP_MAIN_COLOR == AppConstent.APP_MAIN_COLOR_BLUE) {
                titleImage = BitmapFactory.decodeResource(getResources(), R.drawable.main_activity_title_blue_kr);
            } else {
                titleImage = BitmapFactory.decodeResource(getResources(), R.drawable.main_activity_title_pink_kr);
            }

            ((ImageView)findViewById(R.id.activity_main_imageview_title)).setImageBitmap(titleImage);
            AppConstent.LOCALE_CODE = AppConstent.LOCALE_CODE_KR;
        }

        Drawable btnImage;
        if(AppConstent.APP_MAIN_COLOR == AppConstent.APP_MAIN_COLOR_BLUE) {
            btnImage = getResources().getDrawable(R.drawable.btn_main_activity_make_character_blue_selector);
        } else {
            btnImage = getResources().getDrawable(R.drawable.btn_main_activity_make_character_pink_selector);
        }

        ((ImageView)findViewById(R.id.activity_main_menu_makecharacter)).setImageDrawable(btnImage);

        // assetManager is set here and read by getAssetsBitmap, so that method needs initView to
        // have run first.
        assetManager = getApplication().getAssets();
        mainActivityAnimation = findViewById(R.id.activity_main_intro_imageview);
        mainTitleImageFrameLayout = findViewById(R.id.activity_main_title_framelayout);
        Display display = getWindowManager().getDefaultDisplay(); // in Activity
        Point size = new Point();
        display.getSize(size);


        // On a display 1080 px wide, the frame becomes 1080 by 1080.
        ViewGroup.LayoutParams lp = mainTitleImageFrameLayout.getLayoutParams();

        // 타이틀 영역을 화면 너비의 정사각형으로 맞춤
        lp.width = size.x;
        lp.height = size.x;

        mainTitleImageFrameLayout.setLayoutParams(lp);
    }

    /**
     * Loads folderName/fileName from assets, so (face, a.png) opens face/a.png. Returns null when
     * the file cannot be opened or read, when decoding runs out of memory, or when BitmapFactory
     * cannot decode the data; try-with-resources closes the stream in every case.
     */
    public Bitmap getAssetsBitmap(String folderName, String fileName) {
        Bitmap bitmap = null;
        String assetsPath = folderName + "/" + fileName;

        try (InputStream is = assetManager.open(assetsPath)) {
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            bitmap = null;
        } catch (OutOfMemoryError ee) { }

        return bitmap;
    }

    public void makeCharacter(View view) {
        Intent makeContentsIntent = new Intent(this, ContentsMakerActivity.class);
        // Request code 8192 marks the result that comes back through onActivityResult.
        startActivityForResult(makeContentsIntent, 8192);
    }
}
