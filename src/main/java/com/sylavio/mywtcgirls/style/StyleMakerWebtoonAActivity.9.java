package com.sylavio.mywtcgirls.style;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.sylavio.mywtcgirls.R;
import com.sylavio.mywtcgirls.dialog.PopupManager;
import com.sylavio.mywtcgirls.util.CommonUtil;
import com.sylavio.mywtcgirls.util.CustomIndicator;

/*
 * Style maker screen. The nested click listeners handle the save, modify, reset, random,
 * exit and cancel actions.
 */
public class StyleMakerWebtoonAActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * True only after a save is confirmed through the modify-OK popup, false after modify-cancel.
     * It is set before the save popup opens, so it already holds its value when either save button
     * runs.
     */
    private boolean isRevise = false;


    private class ExitStyleActivity implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Cancel button for the save popups. It does nothing itself, so the user stays on the screen
     * with the style unchanged.
     */
    private class ExitStyleCancelActivity implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }

    private class RandomStyleActivity implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            setRandomCharacter(true);
        }
    }

    private class ResetStyleActivity implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            resetCharacter();
        }
    }

    private class SaveStyleActivity implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Show a loading indicator while the rewarded video is loading; otherwise save right away
            if (loadRewardedVideoAd()) {
                CustomIndicator.showStart(StyleMakerWebtoonAActivity.this);
            } else {
                startSave();
            }

        }
    }

    /**
     * Saves straight away without touching the rewarded video. Used when video ads are not
     * requested.
     */
    private class SaveStyleNoAdsActivity implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startSave();
        }
    }

    private class ModifyCancelStyleActivity implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            isRevise = false;
            // When video ads are requested, the confirm button goes through SaveStyleActivity,
            // which may wait for the rewarded video before saving. Otherwise the save runs at
            // once.
            if (CommonUtil.isShowVideoAdsRequest(getApplicationContext())) {
                PopupManager.showTwoButtonPopup(StyleMakerWebtoonAActivity.this, getString(R.string.dialog_title), getString(R.string.dialog_style_show_adsvideo), getString(R.string.dialog_style_show_ads_button), getString(R.string.dialog_cancel), new SaveStyleActivity(), new ExitStyleCancelActivity());
            } else {
                PopupManager.showTwoButtonPopup(StyleMakerWebtoonAActivity.this, getString(R.string.dialog_title), getString(R.string.dialog_style_save_character), getString(R.string.dialog_ok), getString(R.string.dialog_cancel), new SaveStyleNoAdsActivity(), new ExitStyleCancelActivity());
            }
        }
    }

    private class ModifyOKStyleActivity implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            isRevise = true;
            if (CommonUtil.isShowVideoAdsRequest(getApplicationContext())) {
                PopupManager.showTwoButtonPopup(StyleMakerWebtoonAActivity.this, getString(R.string.dialog_title), getString(R.string.dialog_style_show_adsvideo), getString(R.string.dialog_style_show_ads_button), getString(R.string.dialog_cancel), new SaveStyleActivity(), new ExitStyleCancelActivity());
            } else {
                PopupManager.showTwoButtonPopup(StyleMakerWebtoonAActivity.this, getString(R.string.app_name), getString(R.string.dialog_style_save_character), getString(R.string.dialog_ok), getString(R.string.dialog_cancel), new SaveStyleNoAdsActivity(), new ExitStyleCancelActivity());
            }
        }
    }
}
