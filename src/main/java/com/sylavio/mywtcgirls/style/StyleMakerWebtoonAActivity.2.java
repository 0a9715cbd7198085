package com.sylavio.mywtcgirls.style;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.sylavio.mywtcgirls.R;
import com.sylavio.mywtcgirls.db.Database;
import com.sylavio.mywtcgirls.db.data.StyleData;
import com.sylavio.mywtcgirls.dialog.PopupManager;
import com.sylavio.mywtcgirls.util.AdsManager;
import java.io.IOException;

public class StyleMakerWebtoonAActivity extends AppCompatActivity implements RewardedVideoAdListener{

    private RecyclerView mColorSelectorListView;
    private ColorSelectorAdpater mEyeColorSelectorAdapter = null;
    private RewardedVideoAd mRewardedVideoAd;

    private String styleID = "webtoona";
    private boolean isRevise = false;
    private StyleData reviseStyleData = null;
    private String reviseID = null;

    private boolean isOnOddEye = false;
    private boolean isOnColorBridge = false;

    /**
     * Each pose pair starts at 0 and only takes the stored value when revising an existing style.
     */
    private int currentTopPose = 0;
    private int currentBottomPose = 0;
    private int currentTopSelectedPose = 0;
    private int currentBottomSelectedPose = 0;

    private LinearLayout mOddEyeColorSelectorListLinearLayout;

    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_maker);

        //ads
        setAd();

        Intent intent = getIntent();

        if (intent != null) {
            // A missing extra yields null here and replaces the initial "webtoona" value.
            styleID = intent.getStringExtra("INTENT_EXTRA_STYLE_ID");
            reviseID = intent.getStringExtra("INTENT_EXTRA_STYLE_REVISE_ID");

            if(reviseID != null) {
                isRevise = true;
                SharedPreferences topSharePreferences = getSharedPreferences("STORECHARACTERPOSE", Context.MODE_PRIVATE);
                SharedPreferences bottomSharePreferences = getSharedPreferences("STORECHARACTERBOTTOMPOSE", Context.MODE_PRIVATE);

                // Poses are stored as strings keyed by the revise ID, and a missing key reads as
                // "0". A stored value that is not an integer makes parseInt throw here, inside
                // onCreate.
                currentTopSelectedPose = Integer.parseInt(topSharePreferences.getString(reviseID,String.valueOf(0)));
                currentTopPose = currentTopSelectedPose;
                currentBottomSelectedPose = Integer.parseInt(bottomSharePreferences.getString(reviseID,String.valueOf(0)));
                currentBottomPose = currentBottomSelectedPose;

                reviseStyleData = Database.getInstance(this.getApplicationContext()).selectStyle(reviseID);
            }
        }

        // getAssetsBitmap opens files through this field, so it must be assigned before any call
        // that may load a bitmap.
        assetManager = getApplication().getAssets();

        setPoseData();

        initViews();


        requestStyleInfo();
    }

    private class RandomStyleActivity implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            setRandomCharacter(true);
        }
    }

    /**
     * The cancel choice has no action of its own.
     */
    private class ExitStyleCancelActivity implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    private class ResetStyleActivity implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            resetCharacter();
        }
    }


    /**
     * The method returns false only when loadAd throws. It still returns true when no rewarded
     * instance exists and nothing was requested.
     */
    private boolean loadRewardedVideoAd() {
        boolean val = true;
        try {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.loadAd(getString(R.string.reward_ad_unit_id),
                        AdsManager.getSmartAds(getApplicationContext()));
            }
        } catch (Exception e) {
            val = false;
        }
        return val;
    }

    private void setAd() {

        adContainerView = findViewById(R.id.activity_style_maker_adview);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        loadBanner();
        adContainerView.addView(adView);

        // This activity receives the rewarded-video callbacks through the RewardedVideoAdListener
        // methods.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        if(mRewardedVideoAd != null)
            mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    private void loadBanner() {
        String device = "YOUR_TEST_DEVICE_ID";
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(device).build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive banner width is in dp, not pixels. For example, 1080 px at density 2.625
        // gives 411 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onPause() {
        // Exceptions from the ad SDK are ignored so super.onPause is always reached, which the
        // framework requires.
        try {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.pause(this);
            }
        } catch (Exception e) {

        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        try {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.resume(this);
            }
        } catch (Exception e) {

        }
        super.onResume();

    }

    @Override
    public void onDestroy() {
        try {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.destroy(this);
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result closes this screen, whatever the request or result code.
        finish();
    }

    public void OnClickStyleRandom(View v){
        PopupManager.showTwoButtonPopup(this,getString(R.string.dialog_title),getString(R.string.dialog_style_random_character), getString(R.string.dialog_ok)
                , getString(R.string.dialog_cancel), new RandomStyleActivity(),new ExitStyleCancelActivity());


    }

    public  void OnClickStyleReset(View v){
        PopupManager.showTwoButtonPopup(this,getString(R.string.dialog_title),getString(R.string.dialog_style_reset_character), getString(R.string.dialog_ok)
                , getString(R.string.dialog_cancel), new ResetStyleActivity(),new ExitStyleCancelActivity());

    }


    AssetManager assetManager = null;





    /**
     * The path is type and item joined by a slash, so "hair" and "a.png" open "hair/a.png". The
     * method returns null when the asset cannot be opened or decoded, and callers must allow for
     * that.
     */
    public Bitmap getAssetsBitmap(String type, String item){

        String path = type + "/" + item;

        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeStream(assetManager.open(path));

        } catch (IOException e) {
        } catch (OutOfMemoryError e) {
            // An out-of-memory error is swallowed after asking for garbage collection, so the
            // caller gets null rather than a crash.
            System.gc();
        }


        return bmp;
    }

    public void onOddEyeClick(View v){

        if(isOnOddEye)
            isOnOddEye = false;
        else
            isOnOddEye = true;

        if(isOnOddEye) {
            v.setBackgroundResource(R.drawable.btn_style_odd_eye_on);
        } else {
            v.setBackgroundResource(R.drawable.btn_style_odd_eye_off);
        }

        // Turning odd eye off shows the single list again and rebinds the eye adapter. Turning it
        // on hides that list and shows the separate odd-eye selectors.
        if(!isOnOddEye) {
            mColorSelectorListView.setVisibility(View.VISIBLE);
            mColorSelectorListView.setAdapter(mEyeColorSelectorAdapter);
            mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
        } else {
            mColorSelectorListView.setVisibility(View.INVISIBLE);
            mOddEyeColorSelectorListLinearLayout.setVisibility(View.VISIBLE);
        }

    }

    public void onColorBridgeClick(View v){
        if(isOnColorBridge)
            isOnColorBridge = false;
        else
            isOnColorBridge = true;

        // Only the button background follows this flag here.
        if(isOnColorBridge) {
            v.setBackgroundResource(R.drawable.btn_style_color_bridge_on);
        } else {
            v.setBackgroundResource(R.drawable.btn_style_color_bridge_off);
        }

    }

}
