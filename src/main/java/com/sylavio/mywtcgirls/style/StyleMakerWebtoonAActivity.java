/*
 * Runs a character maker. onCreate reads the style and revise ids from the intent, loads the saved
 * poses and saved record when revising, parses the pose tables and binds the views. It then reads
 * json/<styleID>.json with Gson to build the part tabs, the stacked part layers and one style grid
 * per part. Taps in the style grids, colour lists, odd-eye lists and pose lists write shared
 * fields such as selectedStyleIndex, selectedColorIndex, the pose values and the current part
 * numbers, and redraw the matching ImageView layers from asset images named by type, style and
 * pose. Reset and random rebuild those fields and layers together. Saving draws the square
 * rendering layout into a bitmap, writes a full PNG and a 400×400 thumbnail to private files,
 * stores a StyleData record whose id list the revise path can parse back, keeps the two pose
 * values in SharedPreferences and finishes with result 4099, sometimes only after a rewarded video
 * ad.
 */
package com.sylavio.mywtcgirls.style;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sylavio.mywtcgirls.R;
import com.sylavio.mywtcgirls.data.AppConstent;
import com.sylavio.mywtcgirls.data.StyleCategoryItem;
import com.sylavio.mywtcgirls.data.StyleJsonData;
import com.sylavio.mywtcgirls.db.Database;
import com.sylavio.mywtcgirls.db.data.StyleData;
import com.sylavio.mywtcgirls.dialog.PopupManager;
import com.sylavio.mywtcgirls.util.AdsManager;
import com.sylavio.mywtcgirls.util.CommonUtil;
import com.sylavio.mywtcgirls.util.CustomIndicator;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Builds a layered character for the "webtoona" style. Each entry of styleParts gets one ImageView
 * in renderingLayout, and later views draw over earlier ones, so styleParts order is the layer
 * order.
 *
 * Implements the rewarded video ad listener. The per-part arrays below are indexed in parallel
 * with styleParts and partOrderImageView, so each must be at least as long as styleParts.
 *
 * Character maker driven by a style JSON in assets. It shows parts by tab, previews them in a
 * square layout, and saves a PNG, a 400×400 thumbnail, a database record and the chosen poses.
 *
 * Builds a character from stacked image layers. One list picks a part style and another picks its
 * colour; colour choices are applied to the layer views straight away.
 *
 * Style maker screen. The nested click listeners handle the save, modify, reset, random,
 * exit and cancel actions.
 */
public class StyleMakerWebtoonAActivity extends AppCompatActivity implements RewardedVideoAdListener {
	/**
	 * Holds the banner AdView that setAd creates, sizes, loads and adds as its child.
	 */
	private FrameLayout adContainerView;
	private AdView adView;
	/**
	 * Obtained in setAd with this activity as its listener. The save path asks it to load, and
	 * onRewarded then calls startSave, so a save can complete from an ad callback rather than from
	 * the button click itself.
	 */
	private RewardedVideoAd mRewardedVideoAd;
	private TabLayout tabLayout;
	private int renderingViewIndex;

	/**
	 * Position of the tab last chosen. orderFromTab turns it into a styleParts index, and the hair
	 * colour handler reads it to see whether the small-hair tab is the one showing.
	 */
	private int mCurrentTabPosition = 0;
	/**
	 * Odd-eye toggle button. The tab listener shows it for the eyes tab and hides it for every
	 * other tab, and its background tracks isOnOddEye, including when a revised record holds a
	 * three-field eye entry.
	 */
	private ImageView mOddEyeImageView = null;
	/**
	 * Colour-bridge toggle. The tab listener makes it visible only on the small-hair tab, and its
	 * background tracks isOnColorBridge.
	 */
	private ImageView mColorBridgeImageView = null;

	/**
	 * Six-column grid of style thumbnails. Its adapter is swapped for
	 * mStyleCategoryImageListAdapter[part] each time a tab is chosen, so one view serves every
	 * part.
	 */
	private RecyclerView	mStyleCategoryImageListView = null;
	/**
	 * Single horizontal colour list shared by all colour types. The tab listener swaps in the
	 * adapter that fits the selected part.
	 */
	private RecyclerView	mColorSelectorListView = null;

	/**
	 * The left and right odd-eye lists sit inside mOddEyeColorSelectorListLinearLayout, which is
	 * shown in place of mColorSelectorListView while odd eye is on.
	 */
	private RecyclerView	mLeftEyeColorSelectorListView = null;
	private RecyclerView	mRightEyeColorSelectorListView = null;
	private LinearLayout	mOddEyeColorSelectorListLinearLayout = null;

	/**
	 * Vertical pose lists. Taps and D-pad moves there set the top or bottom pose fields and then
	 * call refreshTopPose or refreshBottomPose.
	 */
	private RecyclerView	mTopPoseSelectorListView = null;
	private RecyclerView	mBottomPoseSelectorListView = null;
	//레이아웃
	private FrameLayout mColorSelectorListFrameLayout = null;

	/**
	 * Overlay whose touch listener returns true, so touches landing on it never reach the views
	 * behind it.
	 */
	private FrameLayout mProgressBarLayout = null;
	/**
	 * Square container, sized to the display width in initViews, holding one ImageView per part in
	 * styleParts order plus backBodyFrontImageView. startSave draws it to produce the saved image.
	 */
	private FrameLayout renderingLayout = null;
	/**
	 * Indexed by styleParts position, not by tab position. It is created once in requestStyleInfo,
	 * and each adapter keeps its own selected item, so a part's grid highlight survives tab
	 * switches.
	 */
	private StyleCategoryImageListAdapter [] mStyleCategoryImageListAdapter = null;
	/**
	 * All seven colour adapters are created in initViews, so the tab listener's null checks
	 * recreate one only if it is missing. The top and top2 adapters use the colour types 24582 and
	 * 24583, which ColorSelectorAdpater maps to the dress palette and to the top and top2 layers.
	 */
	private ColorSelectorAdpater mSkinColorSelectorAdapter = null;
	private ColorSelectorAdpater mHairColorSelectorAdapter = null;
	private ColorSelectorAdpater mDressColorSelectorAdapter = null;
	private ColorSelectorAdpater mTopColorSelectorAdapter = null;
	private ColorSelectorAdpater mTop2ColorSelectorAdapter = null;
	private ColorSelectorAdpater mPantsColorSelectorAdapter = null;
	private ColorSelectorAdpater mEyeColorSelectorAdapter = null;
	//엣첨눈동자 색상
	private OddEyeColorSelectorAdpater mLeftEyeColorSelectorAdapter = null;
	/**
	 * Right-eye list adapter. The left one is built with 24579, and any other value, here 24580,
	 * makes an adapter act on the right eye.
	 */
	private OddEyeColorSelectorAdpater mRightEyeColorSelectorAdapter = null;

	/**
	 * Pose adapters created in initViews. setInitCharacter and setRandomCharacter write their
	 * selectedItem directly and then notify them so the highlight moves.
	 */
	private TopPoseSelectorAdpater mTopPoseSelectorAdapter = null;
	private BottomPoseSelectorAdpater mBottomPoseSelectorAdapter = null;

	/**
	 * Loaded from the JSON list. Its positions are the part indexes used by selectedStyleIndex,
	 * selectedColorIndex, partOrderName, partOrderImageView and the saved id list.
	 */
	private StyleJsonData.StyleParts[] styleParts = null;
    /**
     * Filled in setInitCharacter with each part's type name. The refresh methods and colour
     * handlers find a layer by scanning this array for a name such as "skin" or "eyes".
     */
    private String[] partOrderName;     // 스타일 파트별 순서
    // 파트별 이미지 뷰
    private ImageView[] partOrderImageView; // 레이어 순서대로
    /**
     * Passed as the first argument to every getAssetsBitmap call, so every image this class loads
     * is looked up under this value.
     *
     * Initial value names the JSON asset to load. It is overwritten with the style_id read from
     * that file.
     *
     * Passed to getAssetsBitmap with every thumbnail and eye file name.
     */
	private String styleID = "webtoona";
	/**
	 * Replaced by the JSON style_name in requestStyleInfo and stored as the saved record's name.
	 */
	private String styleName = "마이 웹툰캐";
	/**
	 * Maps a tab position to a styleParts index. initTab fills it with the part indexes sorted by
	 * each part's order value.
	 */
	private int[] orderFromTab = null;
	/**
	 * Allocated in initTab and filled by setRandomCharacter with the 0-based random style of each
	 * part it draws. requestStyleInfo passes its entries to the grids as their first selection
	 * before any random run, while each entry is still 0.
	 */
	private int[] randomSelectedNum = null;
	/**
	 * Set in onCreate before requestStyleInfo runs; getAssetsBitmap opens every image through it.
	 */
	AssetManager assetManager = null;
	/**
	 * Column count given to the style grid's GridLayoutManager.
	 */
	private int CATEGORY_IMAGE_MAX_COL = 6;
    private int selectedSkinColorIndex = 0; // 셀렉션 된 스킨 색깔의 인덱스값
    private int selectedHairColorIndex = 0; // 셀렉션 된 헤어 색깔의 인덱스값
    private int selectedEyeColorIndex = 0; // 셀렉션 된 눈 색깔의 인덱스값
    private int selectedDressColorIndex = 0; // 셀렉션 된 원피스 색깔의 인덱스값
    private int selectedTopColorIndex = 0; // 셀렉션 된 상의 색깔의 인덱스값
    private int selectedTop2ColorIndex = 0; // 셀렉션 된 상의 색깔의 인덱스값
    private int selectedPantsColorIndex = 0; // 셀렉션 된 하의 색깔의 인덱스값
    private int selectedSmallHairColorIndex = 0; // 셀렉션 된 스몰 헤어 색깔의 인덱스값
    /**
     * Stays -1 until a three-field "style-left-right" entry is read while revising; the odd-eye
     * file name adds 1, so -1 would request colour "00".
     *
     * -1 means no odd-eye colour has been chosen for that side.
     */
    private int selectedLeftEyeColorIndex = -1; // 셀렉션 된 왼쪽 눈 색깔의 인덱스값
    /**
     * Right-side counterpart of the left index, with the same -1 start. When one side is picked in
     * the odd-eye lists while the other is still -1, the other side takes selectedEyeColorIndex.
     */
    private int selectedRightEyeColorIndex = -1; // 셀렉션 된 오른쪽 눈 색깔의 인덱스값
	private boolean isUsingOddEyeColor = false;
    /**
     * Per-part colour index that startSave writes into the id list. Colour taps update the entry
     * of each layer they tint, and revise loading fills it from the saved list.
     */
    private int[] selectedColorIndex; // 셀렉션 중에 색깔변경이 있을 경우
	/**
	 * Set true when the selected tab's part has is_color_selector "Y" and false otherwise; reset
	 * and random set it false.
	 */
	private boolean isUsingColorSelector = false;
    /**
     * Per-part style number. 0 means the layer is empty and 1 and up name the style field of the
     * file, except for skin, which holds the style number minus one.
     */
    private int[] selectedStyleIndex; // 셀렉션
    private String[] selectedStyleID; //셀렉션
	private String savedCharacterID = null;
	private boolean isOneCloth = false;
	/**
	 * Eye file prefix such as "eyes_03_01", without the colour field. Colour taps append "_CC.png"
	 * to it, and both colour handlers skip the eyes layer while it is null.
	 */
	private String selectedEyeFileName = null;
	/**
	 * These hold the "type_NN" prefix of the back and front hair styles last drawn. The revise
	 * path checks for front set and back unset, and then puts a default back-hair image on the
	 * empty back-hair layer.
	 */
	private String backHairName = null;
	private String frontHairName = null;
	/**
	 * True when a revise id arrived in the intent. The revise popup's buttons set it again: false
	 * makes startSave keep the original record, true lets it delete the original after the new
	 * record is inserted.
	 */
	private boolean isRevise = false;
	/**
	 * Read only in startSave. While false, a revise save deletes the original record after a
	 * successful insert.
	 */
	private boolean isReviseAddCharacter = false;
	/**
	 * Record loaded from Database in onCreate. setInitCharacter parses its image id list, and
	 * startSave deletes it by style id when the new save replaces it.
	 */
	private StyleData reviseStyleData = null;
	private String reviseID = null;
	/**
	 * When true, the eyes layer is drawn from two colour images split down the middle, and the
	 * odd-eye lists replace the single colour list.
	 */
	private boolean isOnOddEye = false;
	/**
	 * When true, small hair takes its own colour while its tab is shown. When false, a hair colour
	 * tap colours the front, small and back hair layers alike.
	 */
	private boolean isOnColorBridge = false;
	/**
	 * Set to false when the rewarded video fails to load.
	 */
	private boolean isVideoAdsLoadSuccess = true;
	/**
	 * Second layer of a back-body style, showing backbody_NN_02.png. It is added to
	 * renderingLayout just before the cap layer, so it sits over the parts before the cap and
	 * under the cap itself.
	 */
	private ImageView backBodyFrontImageView = null;

	/**
	 * Pose tables built by setPoseData. Row r belongs to the style numbered r + 1, and each column
	 * gives the pose number written into that style's file name. Top, top2, bag and glove rows
	 * have four columns, pants, socks and shoes rows three, and dress rows twelve, indexed by top
	 * + bottom × 4.
	 */
	List<int[]> poseDataListTop = null;
	List<int[]> poseDataListTop2 = null;
	List<int[]> poseDataListDress = null;
	List<int[]> poseDataListBag = null;
	List<int[]> poseDataListGlove = null;
	List<int[]> poseDataListPants = null;
	List<int[]> poseDataListShoes = null;
	List<int[]> poseDataListSocks = null;
	/**
	 * Shared paint for the odd-eye composites; initViews turns on anti-alias, bitmap filtering and
	 * dither for it.
	 */
	Paint paint = new Paint();
    /****************현재 포즈 제어**********************/
    /**
     * These live pose values are separate from the currentTopSelectedPose and
     * currentBottomSelectedPose pair, and the index getters combine one of each.
     */
    // Pose
	private int currentTopPose = 0;
	/**
	 * Bottom pose row chosen in the bottom pose list. The skin and dress indexes multiply it by 4
	 * and add the top pose.
	 */
	private int currentBottomPose = 0;
    /**
     * Set by the tab listener: 0 for top, 1 for top2, 2 for dress, 3 for bag and -1 otherwise. The
     * style grid shows lock icons only while it is 3.
     */
    private int currentTopDressType = -1; //아무것도 선택 안 됨.
	/**
	 * Top pose saved with the character and read back in onCreate. In setPartStyleImage the top,
	 * top2, bag and glove file names use it as their pose-table column.
	 */
	private int currentTopSelectedPose = 0;
	/**
	 * Set by the tab listener: 0 for pants, 1 for shoes, 2 for dress, 3 for socks and -1
	 * otherwise.
	 */
	private int currentBottomDressType = -1;
	/**
	 * Bottom pose saved with the character. In setPartStyleImage the pants, shoes and socks file
	 * names use it as their pose-table column.
	 */
	private int currentBottomSelectedPose = 0;
    /**
     * Skin style index plus one, so it starts at 1 while the other part numbers start at 0.
     *
     * Skin starts at 1 because skin is always drawn and has no "none" value. The other parts use 0
     * for none.
     */
	private int currentSelectedSkinNum = 1;
	/**
	 * 1-based style numbers of the posed parts, with 0 for none. The refresh methods skip a part
	 * at 0 and otherwise read pose-table row number − 1.
	 */
	private int currentSelectedTopNum = 0;
	private int currentSelectedTop2Num = 0;
	private int currentSelectedDressNum = 0;
	private int currentSelectedBagNum = 0;
	private int currentSelectedGloveNum = 0;
	private int currentSelectedPantsNum = 0;
	private int currentSelectedSocksNum = 0;
	private int currentSelectedShoesNum = 0;
	/**
	 * True only while the bag tab is selected. refreshTopPose then rebinds the grid, so the bag
	 * lock icons follow the new top pose.
	 */
	private boolean refreshTab = false;

	/**
	 * Turns each comma-separated string of the AppConstent pose arrays into an int row, in array
	 * order, so list index r belongs to style r + 1. Each string needs at least as many fields as
	 * the row length (4, 12 or 3), or parseInt or the array index throws; extra fields are
	 * ignored. For example "1,2,0,3" becomes {1, 2, 0, 3}. onCreate calls it before
	 * requestStyleInfo because the revise path and the grids read these lists.
	 */
	public void setPoseData() {
		int[] tempPoseData;
		poseDataListTop = new ArrayList<int[]>();
		for (int i = 0; i < AppConstent.pose_value_top.length; i++) {
			String[] tdata = AppConstent.pose_value_top[i].split(",");
			tempPoseData = new int[4];
			for (int j = 0; j < tempPoseData.length; j++) {
				tempPoseData[j] = Integer.parseInt(tdata[j]);
			}
			poseDataListTop.add(tempPoseData);
		}

		poseDataListTop2 = new ArrayList<int[]>();
		for (int i = 0; i < AppConstent.pose_value_top2.length; i++) {
			String[] tdata = AppConstent.pose_value_top2[i].split(",");
			tempPoseData = new int[4];
			for (int j = 0; j < tempPoseData.length; j++) {
				tempPoseData[j] = Integer.parseInt(tdata[j]);
			}
			poseDataListTop2.add(tempPoseData);
		}


		poseDataListDress = new ArrayList<int[]>();
		for (int i = 0; i < AppConstent.pose_value_dress.length; i++) {
			String[] tdata = AppConstent.pose_value_dress[i].split(",");
			// Twelve columns cover the index top + bottom × 4 for top poses 0–3 and bottom poses
			// 0–2; the largest is 3 + 2 × 4 = 11.
			tempPoseData = new int[12];
			for (int j = 0; j < tempPoseData.length; j++) {
				tempPoseData[j] = Integer.parseInt(tdata[j]);
			}
			poseDataListDress.add(tempPoseData);
		}

		poseDataListBag = new ArrayList<int[]>();
		for (int i = 0; i < AppConstent.pose_value_bag.length; i++) {
			String[] tdata = AppConstent.pose_value_bag[i].split(",");
			tempPoseData = new int[4];
			for (int j = 0; j < tempPoseData.length; j++) {
				tempPoseData[j] = Integer.parseInt(tdata[j]);
			}
			poseDataListBag.add(tempPoseData);
		}

		poseDataListGlove = new ArrayList<int[]>();
		for (int i = 0; i < AppConstent.pose_value_glove.length; i++) {
			String[] tdata = AppConstent.pose_value_glove[i].split(",");
			tempPoseData = new int[4];
			for (int j = 0; j < tempPoseData.length; j++) {
				tempPoseData[j] = Integer.parseInt(tdata[j]);
			}
			poseDataListGlove.add(tempPoseData);
		}

		poseDataListPants = new ArrayList<int[]>();
		for (int i = 0; i < AppConstent.pose_value_pants.length; i++) {
			String[] tdata = AppConstent.pose_value_pants[i].split(",");
			// Pants, socks and shoes rows have one column per bottom pose.
			tempPoseData = new int[3];
			for (int j = 0; j < tempPoseData.length; j++) {
				tempPoseData[j] = Integer.parseInt(tdata[j]);
			}
			poseDataListPants.add(tempPoseData);
		}

		poseDataListSocks = new ArrayList<int[]>();
		for (int i = 0; i < AppConstent.pose_value_socks.length; i++) {
			String[] tdata = AppConstent.pose_value_socks[i].split(",");
			tempPoseData = new int[3];
			for (int j = 0; j < tempPoseData.length; j++) {
				tempPoseData[j] = Integer.parseInt(tdata[j]);
			}
			poseDataListSocks.add(tempPoseData);
		}

		poseDataListShoes = new ArrayList<int[]>();
		for (int i = 0; i < AppConstent.pose_value_shoes.length; i++) {
			String[] tdata = AppConstent.pose_value_shoes[i].split(",");
			tempPoseData = new int[3];
			for (int j = 0; j < tempPoseData.length; j++) {
				tempPoseData[j] = Integer.parseInt(tdata[j]);
			}
			poseDataListShoes.add(tempPoseData);
		}
	}

	/**
	 * Reconfigures the screen for the chosen tab. It records the part's dress types, shows the
	 * colour or odd-eye lists that fit the part, moves the grid below them and swaps in the part's
	 * own style grid.
	 */
	private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {

		@Override
		public void onTabSelected(TabLayout.Tab tab) {

			mCurrentTabPosition = tab.getPosition();
			// Tab positions differ from part indexes once initTab has sorted the tabs by order, so
			// every lookup below goes through this index.
			int categoryPosition = orderFromTab[mCurrentTabPosition];

			String isColorSelector = styleParts[categoryPosition].getIs_color_selector();

			// refreshTab depends on this test alone, so leaving the bag tab turns it off.
			if(styleParts[categoryPosition].getType_name().equals("bag")){
				refreshTab = true;
			}else{
				refreshTab = false;
			}

			// There are two chains, one for the top type and one for the bottom type. Dress sets
			// both to 2 in each chain, so the second chain never undoes the first. Selecting "top"
			// gives top 0 and bottom -1; selecting "socks" gives top -1 and bottom 3.
			if(styleParts[categoryPosition].getType_name().equals("top")){
				currentTopDressType = 0;
			}else if(styleParts[categoryPosition].getType_name().equals("top2")){
				currentTopDressType = 1;
			}else if(styleParts[categoryPosition].getType_name().equals("dress")){
				currentTopDressType = 2;
				currentBottomDressType = 2;
			}else if(styleParts[categoryPosition].getType_name().equals("bag")){
				currentTopDressType = 3;
			}else{
				currentTopDressType = -1;
			}

			if(styleParts[categoryPosition].getType_name().equals("socks")){
				currentBottomDressType = 3;
			}else if(styleParts[categoryPosition].getType_name().equals("pants")){
				currentBottomDressType = 0;
			}else if(styleParts[categoryPosition].getType_name().equals("dress")){
				currentTopDressType = 2;
				currentBottomDressType = 2;
			}else if(styleParts[categoryPosition].getType_name().equals("shoes")){
				currentBottomDressType = 1;
			}else{
				currentBottomDressType = -1;
			}

			// A null is_color_selector is treated like any value other than "Y".
			if(isColorSelector != null && isColorSelector.equals("Y")){
				// Moves the grid below the colour list frame so the list has room above it.
				reLocationColorSelectorLayout(true);

				if(styleParts[categoryPosition].getType_name().equals("skin")){
					mColorSelectorListView.setVisibility(View.VISIBLE);
					mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
					if(mSkinColorSelectorAdapter == null){
						mSkinColorSelectorAdapter = new ColorSelectorAdpater(StyleMakerWebtoonAActivity.this, ColorSelectorAdpater.SKIN_ID);
					}
					mColorSelectorListView.setAdapter(mSkinColorSelectorAdapter);
					mOddEyeImageView.setVisibility(View.INVISIBLE);
					mColorBridgeImageView.setVisibility(View.INVISIBLE);
				}else if(styleParts[categoryPosition].getType_name().equals("dress")){
					mColorSelectorListView.setVisibility(View.VISIBLE);
					mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
					if(mDressColorSelectorAdapter == null){
						mDressColorSelectorAdapter = new ColorSelectorAdpater(StyleMakerWebtoonAActivity.this, ColorSelectorAdpater.DRESS_ID);
					}
					mColorSelectorListView.setAdapter(mDressColorSelectorAdapter);
					mOddEyeImageView.setVisibility(View.INVISIBLE);
					mColorBridgeImageView.setVisibility(View.INVISIBLE);
				}else if(styleParts[categoryPosition].getType_name().equals("top")){
					mColorSelectorListView.setVisibility(View.VISIBLE);
					mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
					if(mTopColorSelectorAdapter == null){
						mTopColorSelectorAdapter = new ColorSelectorAdpater(StyleMakerWebtoonAActivity.this, 24582);
					}
					mColorSelectorListView.setAdapter(mTopColorSelectorAdapter);
					mOddEyeImageView.setVisibility(View.INVISIBLE);
					mColorBridgeImageView.setVisibility(View.INVISIBLE);
				}else if(styleParts[categoryPosition].getType_name().equals("top2")){
					mColorSelectorListView.setVisibility(View.VISIBLE);
					mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
					if(mTop2ColorSelectorAdapter == null){
						mTop2ColorSelectorAdapter = new ColorSelectorAdpater(StyleMakerWebtoonAActivity.this, 24583);
					}
					mColorSelectorListView.setAdapter(mTop2ColorSelectorAdapter);
					mOddEyeImageView.setVisibility(View.INVISIBLE);
					mColorBridgeImageView.setVisibility(View.INVISIBLE);
				}else if(styleParts[categoryPosition].getType_name().equals("pants")){
					mColorSelectorListView.setVisibility(View.VISIBLE);
					mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
					if(mPantsColorSelectorAdapter == null){
						mPantsColorSelectorAdapter = new ColorSelectorAdpater(StyleMakerWebtoonAActivity.this, ColorSelectorAdpater.PANTS_ID);
					}
					mColorSelectorListView.setAdapter(mPantsColorSelectorAdapter);
					mOddEyeImageView.setVisibility(View.INVISIBLE);
					mColorBridgeImageView.setVisibility(View.INVISIBLE);
				}else if(styleParts[categoryPosition].getType_name().equals("fronthair") || styleParts[categoryPosition].getType_name().equals("smallhair") || styleParts[categoryPosition].getType_name().equals("backhair")){
					mColorSelectorListView.setVisibility(View.VISIBLE);
					mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
					if(mHairColorSelectorAdapter == null){
						mHairColorSelectorAdapter = new ColorSelectorAdpater(StyleMakerWebtoonAActivity.this, ColorSelectorAdpater.HAIR_ID);
					}
					mColorSelectorListView.setAdapter(mHairColorSelectorAdapter);
					mOddEyeImageView.setVisibility(View.INVISIBLE);

					//작은 머리 탭에서만 색상 연결 버튼을 보인다
					if(styleParts[categoryPosition].getType_name().equals("smallhair")){
						mColorBridgeImageView.setVisibility(View.VISIBLE);
					}else{
						mColorBridgeImageView.setVisibility(View.INVISIBLE);
					}
				}else if(styleParts[categoryPosition].getType_name().equals("eyes")){
					mOddEyeImageView.setVisibility(View.VISIBLE);
					if(isOnOddEye == false){
						mColorSelectorListView.setVisibility(View.VISIBLE);
						if(mEyeColorSelectorAdapter == null){
							mEyeColorSelectorAdapter = new ColorSelectorAdpater(StyleMakerWebtoonAActivity.this, ColorSelectorAdpater.EYE_ID);
						}
						mColorSelectorListView.setAdapter(mEyeColorSelectorAdapter);
						mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
					}else{
						mColorSelectorListView.setVisibility(View.INVISIBLE);
						if(mLeftEyeColorSelectorAdapter==null){
							mLeftEyeColorSelectorAdapter = new OddEyeColorSelectorAdpater(StyleMakerWebtoonAActivity.this, 24579);
							mLeftEyeColorSelectorListView.setAdapter(mLeftEyeColorSelectorAdapter);
						}
						if(mRightEyeColorSelectorAdapter==null){
							mRightEyeColorSelectorAdapter = new OddEyeColorSelectorAdpater(StyleMakerWebtoonAActivity.this, 24580);
							mRightEyeColorSelectorListView.setAdapter(mRightEyeColorSelectorAdapter);
						}
						mOddEyeColorSelectorListLinearLayout.setVisibility(View.VISIBLE);
					}
					mColorBridgeImageView.setVisibility(View.INVISIBLE);
				}
				isUsingColorSelector = true;
			}else{
				// Parts without a colour list put the grid directly under the tab bar and hide
				// every colour control.
				reLocationColorSelectorLayout(false);
				mColorSelectorListView.setVisibility(View.INVISIBLE);
				mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
				mOddEyeImageView.setVisibility(View.INVISIBLE);
				mColorBridgeImageView.setVisibility(View.INVISIBLE);
				isUsingColorSelector = false;
			}

			// A null entry leaves the previous part's grid in place.
			if(mStyleCategoryImageListAdapter[categoryPosition]!=null){
				mStyleCategoryImageListView.setAdapter(mStyleCategoryImageListAdapter[categoryPosition]);
			}

		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {

		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {

		}
	};

    /**
     * The order matters: setAd first, then the intent and revise data, the asset manager, the pose
     * tables and the views, and only then requestStyleInfo, which builds tabs and layers from all
     * of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_maker);

        //ads
        setAd();

        Intent intent = getIntent();

        if (intent != null) {
            // The extra replaces the default id; requestStyleInfo opens json/<styleID>.json with
            // it.
            styleID = intent.getStringExtra("INTENT_EXTRA_STYLE_ID");
            reviseID = intent.getStringExtra("INTENT_EXTRA_STYLE_REVISE_ID");

            // A revise id switches to revise mode. The two saved poses and the saved record are
            // read here, before any layer is drawn from them.
            if(reviseID != null) {
                isRevise = true;
                SharedPreferences topSharePreferences = getSharedPreferences("STORECHARACTERPOSE", Context.MODE_PRIVATE);
                SharedPreferences bottomSharePreferences = getSharedPreferences("STORECHARACTERBOTTOMPOSE", Context.MODE_PRIVATE);

                // Poses are stored as strings keyed by style id in two preference files, and a
                // missing key gives "0", the first pose. The live and selected values start out
                // equal.
                currentTopSelectedPose = Integer.parseInt(topSharePreferences.getString(reviseID,String.valueOf(0)));
                currentTopPose = currentTopSelectedPose;
                currentBottomSelectedPose = Integer.parseInt(bottomSharePreferences.getString(reviseID,String.valueOf(0)));
                currentBottomPose = currentBottomSelectedPose;

                reviseStyleData = Database.getInstance(this.getApplicationContext()).selectStyle(reviseID);
            }
        }

        // Must be set before requestStyleInfo, whose tab and layer setup loads images through
        // getAssetsBitmap.
        assetManager = getApplication().getAssets();

        setPoseData();

        // Creates the adapters and sizes the rendering layout. setInitCharacter later writes the
        // pose adapters' selected items and would otherwise meet null adapters.
        initViews();


        requestStyleInfo();
    }

    /**
     * Confirm button of the random popup; it rebuilds the character with setRandomCharacter.
     */
    private class RandomStyleActivity implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            setRandomCharacter(true);
        }
    }

    /**
     * The cancel choice has no action of its own.
     *
     * Cancel button for the save popups. It does nothing itself, so the user stays on the screen
     * with the style unchanged.
     */
    private class ExitStyleCancelActivity implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Confirm button of the reset popup; it returns the layers to the default look.
     */
    private class ResetStyleActivity implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            resetCharacter();
        }
    }


    /**
     * Starts loading the rewarded video, and the outcome arrives later in onRewardedVideoAdLoaded
     * or onRewardedVideoAdFailedToLoad. The result is false only when loadAd throws, and the save
     * click then saves at once instead of waiting.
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

    /**
     * Creates the banner, sizes and loads it and adds it to the container, then takes the rewarded
     * video instance and makes this activity its listener.
     */
    private void setAd() {

        adContainerView = findViewById(R.id.activity_style_maker_adview);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        loadBanner();
        adContainerView.addView(adView);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        if(mRewardedVideoAd != null)
            mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    /**
     * Builds a request that marks the given device string as a test device and loads it into the
     * banner at the adaptive size.
     */
    private void loadBanner() {
        String device = "YOUR_TEST_DEVICE_ID";
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(device).build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    /**
     * Converts the display width to density-independent pixels for an anchored adaptive banner;
     * 1080 px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Forwards the lifecycle to the rewarded video object; an exception is ignored so the
     * activity's own pause still runs.
     */
    @Override
    protected void onPause() {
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

    /**
     * Destroys the rewarded video and the banner before the activity goes away; an exception is
     * ignored and super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.destroy(this);
            }
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * Any returning activity result closes this screen, whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    /**
     * Asks for confirmation before replacing the current character with a random one.
     */
    public void OnClickStyleRandom(View v){
        PopupManager.showTwoButtonPopup(this,getString(R.string.dialog_title),getString(R.string.dialog_style_random_character), getString(R.string.dialog_ok)
                , getString(R.string.dialog_cancel), new RandomStyleActivity(),new ExitStyleCancelActivity());


    }

    /**
     * Asks for confirmation before resetting the character to the default look.
     */
    public  void OnClickStyleReset(View v){
        PopupManager.showTwoButtonPopup(this,getString(R.string.dialog_title),getString(R.string.dialog_style_reset_character), getString(R.string.dialog_ok)
                , getString(R.string.dialog_cancel), new ResetStyleActivity(),new ExitStyleCancelActivity());

    }







    /**
     * Opens the asset at "type/item", so ("webtoona", "skin_01_01.png") reads
     * "webtoona/skin_01_01.png". It returns null when the asset is missing, the decode fails or
     * memory runs out, and callers that pass the result to setImageBitmap then clear that layer.
     */
    public Bitmap getAssetsBitmap(String type, String item){

        String path = type + "/" + item;

        Bitmap bmp = null;
        try (InputStream is = assetManager.open(path)) {
            bmp = BitmapFactory.decodeStream(is);

        } catch (IOException e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }


        return bmp;
    }

    /**
     * Toggles odd-eye mode and swaps the single eye list for the two side lists. The eyes layer
     * itself is redrawn only by the next eye style or colour tap.
     */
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

        if(!isOnOddEye) {
            mColorSelectorListView.setVisibility(View.VISIBLE);
            mColorSelectorListView.setAdapter(mEyeColorSelectorAdapter);
            mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
        } else {
            mColorSelectorListView.setVisibility(View.INVISIBLE);
            mOddEyeColorSelectorListLinearLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only flips the flag and the button image; the hair colour handler reads the flag on the next
     * tap.
     */
    public void onColorBridgeClick(View v){
        if(isOnColorBridge)
            isOnColorBridge = false;
        else
            isOnColorBridge = true;

        if(isOnColorBridge) {
            v.setBackgroundResource(R.drawable.btn_style_color_bridge_on);
        } else {
            v.setBackgroundResource(R.drawable.btn_style_color_bridge_off);
        }

    }

    // Rebuilds the character views: the default look for a new style, or the saved parts when revising.
    public void setInitCharacter() {
        // Index, null and memory failures anywhere below end the rebuild silently, leaving the
        // layers added so far.
        try {
            // Clears the old layers so a second call does not stack a new set on top of them.
            renderingLayout.removeAllViews();

            // One fresh ImageView per part, in styleParts order, so layer i shows part i.
            partOrderName = new String[styleParts.length];
            partOrderImageView = new ImageView[styleParts.length];

            for (int i = 0; i < partOrderImageView.length; i++) {
                partOrderImageView[i] = new ImageView(getApplicationContext());
            }

            backBodyFrontImageView = new ImageView(getApplicationContext());

            // selectedStyleID is allocated in initTab, so initTab must run first; otherwise the
            // NullPointerException is caught and no layers are added.
            selectedStyleIndex = new int[styleParts.length];
            selectedColorIndex = new int[styleParts.length];
            for (int i = 0; i < styleParts.length; i++) {
                selectedStyleID[i] = null;
                selectedStyleIndex[i] = 0;
                selectedColorIndex[i] = 0;
            }

            // new
            if (!isRevise) {
                // New character: parts whose none flag is "N" start at style 01, pose 01, and a
                // few parts get fixed default styles. Skin and hair are tinted with the current
                // colour indexes, which are 0 on a new screen.
                for (int i = 0; i < styleParts.length; i++) {
                    ImageView iv = partOrderImageView[i];
                    partOrderName[i] = styleParts[i].getType_name();

                    // A none value of "N" means the part has no empty option, so it needs an image
                    // from the start.
                    if (styleParts[i].getNone().equals("N")) {
                        String styleFileName = styleParts[i].getType_name() + "_01_01.png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        selectedStyleIndex[i] = 0;
                        iv.setImageBitmap(styleBitmap);

                        if (styleParts[i].getType_name().equals("skin")) {
                            iv.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_skin[selectedSkinColorIndex]), 0));
                            selectedColorIndex[i] = selectedSkinColorIndex;
                        }
                    }

                    // The back-body front view goes in just before the cap layer, so it draws over
                    // the earlier parts and under the cap.
                    if (styleParts[i].getType_name().equals("cap")) {
                        renderingLayout.addView(backBodyFrontImageView);
                    } else if (styleParts[i].getType_name().equals("eyes")) {
                        String styleFileName = styleParts[i].getType_name() + "_01_01_01.png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        selectedStyleIndex[i] = 1;
                        iv.setImageBitmap(styleBitmap);
                    } else if (styleParts[i].getType_name().equals("brows")) {
                        String styleFileName = styleParts[i].getType_name() + "_01_01.png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        selectedStyleIndex[i] = 1;
                        iv.setImageBitmap(styleBitmap);
                    } else if (styleParts[i].getType_name().equals("nose")) {
                        String styleFileName = styleParts[i].getType_name() + "_01_01.png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        selectedStyleIndex[i] = 1;
                        iv.setImageBitmap(styleBitmap);
                    } else if (styleParts[i].getType_name().equals("mouth")) {
                        String styleFileName = styleParts[i].getType_name() + "_01_01.png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        selectedStyleIndex[i] = 1;
                        iv.setImageBitmap(styleBitmap);
                    } else if (styleParts[i].getType_name().equals("pants")) {
                        String styleFileName = styleParts[i].getType_name() + "_194_01.png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        selectedStyleIndex[i] = 194;
                        currentSelectedPantsNum = 194;
                        iv.setImageBitmap(styleBitmap);
                    } else if (styleParts[i].getType_name().equals("top")) {
                        String styleFileName = styleParts[i].getType_name() + "_35_01.png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        selectedStyleIndex[i] = 35;
                        currentSelectedTopNum = 35;
                        iv.setImageBitmap(styleBitmap);
                    } else if (styleParts[i].getType_name().equals("fronthair")) {
                        String styleFileName = styleParts[i].getType_name() + "_19_01.png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        selectedStyleIndex[i] = 19;
                        iv.setImageBitmap(styleBitmap);

                        if (styleParts[i].getType_name().equals("fronthair")) {
                            iv.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedHairColorIndex]), 0));
                            selectedColorIndex[i] = selectedHairColorIndex;
                        }
                    } else if (styleParts[i].getType_name().equals("backhair")) {
                        String styleFileName = styleParts[i].getType_name() + "_33_01.png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        selectedStyleIndex[i] = 33;
                        iv.setImageBitmap(styleBitmap);

                        if (styleParts[i].getType_name().equals("backhair")) {
                            iv.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedHairColorIndex]), 0));
                            selectedColorIndex[i] = selectedHairColorIndex;
                        }
                    }

                    // Adding the views in styleParts order makes later parts draw over earlier
                    // ones.
                    renderingLayout.addView(iv);
                }
            } else {
                // revise..
                // set style
                if (reviseStyleData != null) {
                    // The saved list is "MYWC" followed by one "style-colour:" entry per part in
                    // styleParts order, with "style-left-right" for odd eyes. For example
                    // "MYWC3-0:35-2:" gives part 0 style 3 colour 0 and part 1 style 35 colour 2.
                    String styleImageIDList = reviseStyleData.getStyle_image_id_list();
                    // More than four characters means at least one entry follows the prefix.
                    if (styleImageIDList != null && styleImageIDList.length() > 4) {
                        String firstFourIndexString = styleImageIDList.substring(0, 4);
                        String reviseStyleListString = styleImageIDList.substring(4, styleImageIDList.length());

                        // split drops the trailing empty string after the last ':', so there is
                        // one element per saved entry, and entry i is applied to part i.
                        String[] styleDevides = reviseStyleListString.split(":");
                        for (int i = 0; i < styleDevides.length; i++) {
                            String[] styleDetail = styleDevides[i].split("-");
                            for (int j = 0; j < styleDetail.length; j++) {
                                // Three fields mark the odd-eye form: style, left colour and right
                                // colour. The odd-eye button is switched on to match.
                                if (styleDetail.length > 2) {
                                    // odd eye: style, left color, right color
                                    selectedStyleIndex[i] = Integer.parseInt(styleDetail[0]);
                                    selectedLeftEyeColorIndex = Integer.parseInt(styleDetail[1]);
                                    selectedRightEyeColorIndex = Integer.parseInt(styleDetail[2]);
                                    isOnOddEye = true;

                                    mOddEyeImageView.setBackgroundResource(R.drawable.btn_style_odd_eye_on);
                                } else {
                                    selectedStyleIndex[i] = Integer.parseInt(styleDetail[0]);
                                    selectedColorIndex[i] = Integer.parseInt(styleDetail[1]);
                                }
                            }
                        }
                    }
                }

                // set image
                for (int i = 0; i < styleParts.length; i++) {
                    // setPartStyleImage draws each part from the indexes just parsed and the poses
                    // read in onCreate; it also fills frontHairName and backHairName, which the
                    // check below reads.
                    ImageView iv = partOrderImageView[i];
                    partOrderName[i] = styleParts[i].getType_name();
                    setPartStyleImage(i);

                    if (styleParts[i].getType_name().equals("cap")) {
                        renderingLayout.addView(backBodyFrontImageView);
                    }

                    renderingLayout.addView(iv);
                }

                // Compared once every saved colour is read. It only ever turns the colour bridge
                // on, never off.
                if (selectedSmallHairColorIndex != selectedHairColorIndex) {
                    isOnColorBridge = true;
                    mColorBridgeImageView.setBackgroundResource(R.drawable.btn_style_color_bridge_on);
                }
                // setPartStyleImage names front and back hair only for styles above 0, so this
                // case is a saved front hair with an empty back-hair layer. That layer gets
                // backhair_default.png in the hair colour while its style index stays 0, so the
                // saved list is unchanged.
                if (frontHairName != null && backHairName == null) {
                    for (int i = 0; i < partOrderName.length; i++) {
                        if (partOrderName[i].equals("backhair")) {
                            if (styleParts[i].getType_name().equals("backhair")) {
                                backHairName = null;

                                if (frontHairName != null) {
                                    String styleFileName = "backhair_default.png";
                                    Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                                    partOrderImageView[i].setImageBitmap(styleBitmap);
                                    partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedHairColorIndex]), 0));
                                }
                            }
                        }
                    }
                }
            }

            // Highlights the saved poses in both pose lists; for a new character both are 0.
            mTopPoseSelectorAdapter.selectedItem = currentTopSelectedPose;
            mTopPoseSelectorAdapter.notifyDataSetChanged();

            mBottomPoseSelectorAdapter.selectedItem = currentBottomSelectedPose;
            mBottomPoseSelectorAdapter.notifyDataSetChanged();
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
        } catch (NullPointerException nullPointerException) {
        } catch (OutOfMemoryError out) {
        }
    }

    /**
     * Puts style number styleNum of part i on its layer, from a tap in the part's style grid; 0
     * empties the layer.
     */
    private void setCategoryStyle(int i, int styleNum) {
        // Style 0 empties the layer and zeroes the part's current number, so the pose refresh
        // methods skip it; a back body also clears its front view.
        if (styleNum == 0) {
            partOrderImageView[i].setImageBitmap(null);
            selectedStyleIndex[i] = 0;
            switch (styleParts[i].getType_name()) {
                case "top": currentSelectedTopNum = 0; break;
                case "top2": currentSelectedTop2Num = 0; break;
                case "dress": currentSelectedDressNum = 0; break;
                case "bag": currentSelectedBagNum = 0; break;
                case "glove": currentSelectedGloveNum = 0; break;
                case "pants": currentSelectedPantsNum = 0; break;
                case "shoes": currentSelectedShoesNum = 0; break;
                case "socks": currentSelectedSocksNum = 0; break;
                case "backbody": backBodyFrontImageView.setImageBitmap(null); break;
            }
            return;
        }

        // Skin keeps a 0-based style index.
        selectedStyleIndex[i] = styleParts[i].getType_name().equals("skin") ? styleNum - 1 : styleNum;
        // For example, in a skin grid without a none slot, position 2 gives styleNum 3, index 2
        // and a file named skin_03_PP.png.
        try {
            setPartStyleImage(i);
        } catch (NullPointerException e) {
            // an odd eye with no colour chosen for a side yet has no image to split
        }
    }

    /**
     * Puts part i's style number (selectedStyleIndex[i]) and colour on its layer: a saved style when
     * revising, or the style picked in the part's grid.
     */
    private void setPartStyleImage(int i) {
        // Reads selectedStyleIndex[i] and selectedColorIndex[i], builds the asset name and sets
        // the image and tint. It also copies the colour into the part's own colour field and the
        // style into the part's current number, which the refresh methods read.
        ImageView iv = partOrderImageView[i];
        // Skin is 0-based: the file number is index + 1 and the pose is
        // getSkinSelectedPoseIndex(). Index 0 with top pose 2 and bottom pose 1 gives
        // skin_01_07.png, since 2 + 1 × 4 + 1 = 7.
        if (styleParts[i].getNone().equals("N") && styleParts[i].getType_name().equals("skin")) {
            int selectedPose = getSkinSelectedPoseIndex();
            String styleFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", (selectedStyleIndex[i] + 1)) + "_" + String.format("%1$02d", selectedPose) + ".png";
            Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
            iv.setImageBitmap(styleBitmap);
            selectedSkinColorIndex = selectedColorIndex[i];

            iv.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_skin[selectedSkinColorIndex]), 0));
            currentSelectedSkinNum = selectedStyleIndex[i] + 1;
        } else {
            // Index 0 leaves the layer as it is; when revising, that is the empty new view.
            if (selectedStyleIndex[i] > 0) {
                // Base name type_NN with a two-digit style, so eyes style 3 gives "eyes_03".
                String styleFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]);

                if (styleParts[i].getType_name().equals("eyes")) {
                    selectedEyeColorIndex = selectedColorIndex[i];

                    // Kept without a colour so that colour taps can append one later.
                    selectedEyeFileName = styleFileName + "_" + String.format("%1$02d", 1);

                    // isExistColorEyes returns false for styles 55 to 71, and those load the
                    // …_01_01.png image whatever colour index is stored.
                    boolean existColor = isExistColorEyes(selectedStyleIndex[i]);

                    if (existColor == false) {  //  for old eye image
                        styleFileName = styleFileName + "_" + String.format("%1$02d", 1) + "_" + String.format("%1$02d", 1) + ".png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        iv.setImageBitmap(styleBitmap);
                    } else {
                        // new eye image
                        if (isOnOddEye == false) {  // on not odd eye, one color eye
                            // The colour field is index + 1: colour 0 gives eyes_03_01_01.png and
                            // colour 4 gives eyes_03_01_05.png.
                            String bitmapRightName = styleFileName + "_" + String.format("%1$02d", 1) + "_" + String.format("%1$02d", (selectedEyeColorIndex + 1)) + ".png";

                            selectedEyeFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]) + "_" + String.format("%1$02d", 1);
                            Bitmap styleBitmap = getAssetsBitmap(styleID, bitmapRightName);
                            iv.setImageBitmap(styleBitmap);
                        } else { // odd eye: left half and right half from two colored images
                            // The left half of the left-colour image is joined to the right half
                            // of the right-colour image. For 600×600 sources the halves are 300
                            // pixels wide and land at x 0–300 and x 300–600.
                            String bitmapRightName = styleFileName + "_" + String.format("%1$02d", 1) + "_" + String.format("%1$02d", (selectedRightEyeColorIndex + 1)) + ".png";
                            String bitmapLeftName = styleFileName + "_" + String.format("%1$02d", 1) + "_" + String.format("%1$02d", (selectedLeftEyeColorIndex + 1)) + ".png";

                            Bitmap bitmapLeft = getAssetsBitmap(styleID, bitmapLeftName);
                            Bitmap bitmapRight = getAssetsBitmap(styleID, bitmapRightName);

                            Bitmap leftHalf = Bitmap.createBitmap(bitmapLeft, 0, 0, bitmapLeft.getWidth() / 2, bitmapLeft.getHeight());
                            Bitmap rightHalf = Bitmap.createBitmap(bitmapRight, bitmapRight.getWidth() / 2, 0, bitmapRight.getWidth() / 2, bitmapRight.getHeight());

                            bitmapLeft.recycle();
                            bitmapRight.recycle();

                            // The canvas is height × height; for square eye images that matches
                            // the source size, and the two halves fill it edge to edge.
                            Bitmap canvasBitmap = Bitmap.createBitmap(leftHalf.getHeight(), leftHalf.getHeight(), Bitmap.Config.ARGB_8888);

                            Canvas canvas = new Canvas(canvasBitmap);
                            canvas.drawBitmap(leftHalf, new Rect(0, 0, leftHalf.getWidth(), leftHalf.getHeight()), new Rect(0, 0, leftHalf.getWidth(), leftHalf.getHeight()), paint);
                            canvas.drawBitmap(rightHalf, new Rect(0, 0, rightHalf.getWidth(), rightHalf.getHeight()), new Rect(leftHalf.getWidth(), 0, rightHalf.getWidth() + leftHalf.getWidth(), rightHalf.getHeight()), paint);

                            leftHalf.recycle();
                            rightHalf.recycle();

                            iv.setImageBitmap(canvasBitmap);
                        }
                    }
                } else if (styleParts[i].getType_name().equals("dress")) {
                    // The dress row is style − 1 and the column is getDressPoseIndex(), top +
                    // bottom × 4 from the live poses. Style 4 with top 1 and bottom 2 reads row 3,
                    // column 9.
                    List<int[]> poseDataList = poseDataListDress;
                    int[] poseData = poseDataList.get(selectedStyleIndex[i] - 1);

                    int selectedPose = getDressPoseIndex();

                    styleFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]) + "_" + String.format("%1$02d", poseData[selectedPose]) + ".png";
                    Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                    iv.setImageBitmap(styleBitmap);

                    selectedDressColorIndex = selectedColorIndex[i];
                    iv.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedDressColorIndex]), 0));
                    currentSelectedDressNum = selectedStyleIndex[i];
                } else {
                    // Top-half parts use currentTopSelectedPose as their column. Top style 35 at
                    // pose 2 reads row 34, column 2, and the entry found there becomes the pose
                    // field of the top_35 file name.
                    if (styleParts[i].getType_name().equals("top") || styleParts[i].getType_name().equals("top2") || styleParts[i].getType_name().equals("bag") || styleParts[i].getType_name().equals("glove")) {
                        List<int[]> poseDataList = null;
                        if (styleParts[i].getType_name().equals("top")) {
                            poseDataList = poseDataListTop;
                        } else if (styleParts[i].getType_name().equals("top2")) {
                            poseDataList = poseDataListTop2;
                        } else if (styleParts[i].getType_name().equals("bag")) {
                            poseDataList = poseDataListBag;
                        } else if (styleParts[i].getType_name().equals("glove")) {
                            poseDataList = poseDataListGlove;
                        }

                        int[] poseData = poseDataList.get(selectedStyleIndex[i] - 1);
                        styleFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]) + "_" + String.format("%1$02d", poseData[currentTopSelectedPose]) + ".png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        iv.setImageBitmap(styleBitmap);

                        // Only top and top2 are tinted here; bag and glove get no colour filter.
                        if (styleParts[i].getType_name().equals("top")) {
                            selectedTopColorIndex = selectedColorIndex[i];
                            iv.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedTopColorIndex]), 0));
                        } else if (styleParts[i].getType_name().equals("top2")) {
                            selectedTop2ColorIndex = selectedColorIndex[i];
                            iv.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedTop2ColorIndex]), 0));
                        }

                        if (styleParts[i].getType_name().equals("top")) {
                            currentSelectedTopNum = selectedStyleIndex[i];
                        } else if (styleParts[i].getType_name().equals("top2")) {
                            currentSelectedTop2Num = selectedStyleIndex[i];
                        } else if (styleParts[i].getType_name().equals("bag")) {
                            currentSelectedBagNum = selectedStyleIndex[i];
                        } else if (styleParts[i].getType_name().equals("glove")) {
                            currentSelectedGloveNum = selectedStyleIndex[i];
                        }
                    } else if (styleParts[i].getType_name().equals("pants") || styleParts[i].getType_name().equals("shoes") || styleParts[i].getType_name().equals("socks")) {
                        List<int[]> poseDataList = null;
                        if (styleParts[i].getType_name().equals("pants")) {
                            poseDataList = poseDataListPants;
                        } else if (styleParts[i].getType_name().equals("shoes")) {
                            poseDataList = poseDataListShoes;
                        } else if (styleParts[i].getType_name().equals("socks")) {
                            poseDataList = poseDataListSocks;
                        }

                        int[] poseData = poseDataList.get(selectedStyleIndex[i] - 1);
                        styleFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]) + "_" + String.format("%1$02d", poseData[currentBottomSelectedPose]) + ".png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        iv.setImageBitmap(styleBitmap);

                        if (styleParts[i].getType_name().equals("pants")) {
                            selectedPantsColorIndex = selectedColorIndex[i];
                            iv.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedPantsColorIndex]), 0));
                        }

                        if (styleParts[i].getType_name().equals("pants")) {
                            currentSelectedPantsNum = selectedStyleIndex[i];
                        } else if (styleParts[i].getType_name().equals("shoes")) {
                            currentSelectedShoesNum = selectedStyleIndex[i];
                        } else if (styleParts[i].getType_name().equals("socks")) {
                            currentSelectedSocksNum = selectedStyleIndex[i];
                        }
                    } else {
                        // The remaining parts have a single pose, so their file is type_NN_01.png.
                        String partFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]) + "_01.png";

                        Bitmap styleBitmap = getAssetsBitmap(styleID, partFileName);
                        iv.setImageBitmap(styleBitmap);

                        // A back body has a second image, _02, shown in the front view placed
                        // under the cap.
                        if (styleParts[i].getType_name().equals("backbody")) {
                            styleFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]) + "_02.png";
                            Bitmap styleBitmap2 = getAssetsBitmap(styleID, styleFileName);
                            backBodyFrontImageView.setImageBitmap(styleBitmap2);
                        } else if (styleParts[i].getType_name().equals("fronthair") || styleParts[i].getType_name().equals("smallhair") || styleParts[i].getType_name().equals("backhair")) {
                            // styleFileName here is still the "type_NN" prefix without a pose, the
                            // value the revise check compares against null.
                            if (styleParts[i].getType_name().equals("fronthair")) {
                                frontHairName = styleFileName;
                            } else if (styleParts[i].getType_name().equals("backhair")) {
                                backHairName = styleFileName;
                            }

                            // Small hair keeps its own colour index, so the colour bridge can tell
                            // it apart from the other hair.
                            if (styleParts[i].getType_name().equals("smallhair")) {
                                selectedSmallHairColorIndex = selectedColorIndex[i];
                            } else {
                                selectedHairColorIndex = selectedColorIndex[i];
                            }

                            // The tint uses selectedColorIndex[i] directly, so each hair layer
                            // keeps its own saved colour.
                            if (styleBitmap != null) {
                                iv.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedColorIndex[i]]), 0));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns to the new-character look without rebuilding the views. The colour, pose and
     * part-number fields go back to their start values, then each layer is reloaded. The pose list
     * highlights and the odd-eye and colour-bridge toggles keep their state.
     */
    public void resetCharacter() {
        selectedSkinColorIndex = 0;
        selectedHairColorIndex = 0;
        selectedDressColorIndex = 0;
        selectedTopColorIndex = 0;
        selectedTop2ColorIndex = 0;
        selectedPantsColorIndex = 0;
        selectedSmallHairColorIndex = 0;
        selectedLeftEyeColorIndex = -1;
        selectedRightEyeColorIndex = -1;
        isUsingColorSelector = false;

        currentTopPose = 0;
        currentBottomPose = 0;
        currentTopDressType = -1;
        currentTopSelectedPose = 0;
        currentBottomDressType = -1;
        currentBottomSelectedPose = 0;

        currentSelectedSkinNum = 1;
        currentSelectedTopNum = 0;
        currentSelectedTop2Num = 0;
        currentSelectedDressNum = 0;
        currentSelectedBagNum = 0;
        currentSelectedGloveNum = 0;
        currentSelectedPantsNum = 0;
        currentSelectedShoesNum = 0;
        currentSelectedSocksNum = 0;

        backHairName = null;
        frontHairName = null;

        // Poses are zeroed above, so pose 01 in these names matches getSkinSelectedPoseIndex() = 0
        // + 0 × 4 + 1 = 1.
        for(int i=0; i<styleParts.length; i++) {
            ImageView imageView = partOrderImageView[i];
            // Parts without a none option reload style 01, and only skin also clears its stored
            // style and colour.
            if (styleParts[i].getNone().equals("N")) {
                String fileName = styleParts[i].getType_name() + "_" + "01" + "_" + "01" + ".png";
                imageView.setImageBitmap(getAssetsBitmap(this.styleID, fileName));

                if(styleParts[i].getType_name().equals("skin")) {
                    this.selectedStyleID[i] = null;
                    selectedStyleIndex[i] = 0;
                    selectedColorIndex[i] = 0;

                    imageView.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_skin[selectedSkinColorIndex]), 0));
                } else if(styleParts[i].getType_name().equals("fronthair") || styleParts[i].getType_name().equals("smallhair") || styleParts[i].getType_name().equals("backhair") ) {
                    imageView.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedHairColorIndex]), 0));
                }
            } else {
                // Parts with a none option are emptied and their indexes cleared. Then the face
                // parts, top, pants and hair get the same defaults setInitCharacter uses.
                imageView.setImageBitmap(null);

                this.selectedStyleID[i] = null;
                selectedStyleIndex[i] = 0;
                selectedColorIndex[i] = 0;

                if(styleParts[i].getType_name().equals("eyes")) {
                    String fileName = styleParts[i].getType_name() + "_" + "01" + "_" + "01" + "_" + "01" + ".png";
                    Bitmap bm = getAssetsBitmap(this.styleID, fileName);
                    selectedStyleIndex[i] = 1;
                    imageView.setImageBitmap(bm);
                } else if(styleParts[i].getType_name().equals("brows")) {
                    String fileName = styleParts[i].getType_name() + "_" + "01" + "_" + "01" + ".png";
                    Bitmap bm = getAssetsBitmap(this.styleID, fileName);
                    selectedStyleIndex[i] = 1;
                    imageView.setImageBitmap(bm);
                } else if(styleParts[i].getType_name().equals("nose")) {
                    String fileName = styleParts[i].getType_name() + "_" + "01" + "_" + "01" + ".png";
                    Bitmap bm = getAssetsBitmap(this.styleID, fileName);
                    selectedStyleIndex[i] = 1;
                    imageView.setImageBitmap(bm);
                } else if(styleParts[i].getType_name().equals("mouth")) {
                    String fileName = styleParts[i].getType_name() + "_" + "01" + "_" + "01" + ".png";
                    Bitmap bm = getAssetsBitmap(this.styleID, fileName);
                    selectedStyleIndex[i] = 1;
                    imageView.setImageBitmap(bm);
                } else if(styleParts[i].getType_name().equals("pants")) {
                    String fileName = styleParts[i].getType_name() + "_" + "194" + "_" + "01" + ".png";
                    Bitmap bm = getAssetsBitmap(this.styleID, fileName);
                    selectedStyleIndex[i] = 194;
                    currentSelectedPantsNum = 194;
                    imageView.setImageBitmap(bm);
                } else if(styleParts[i].getType_name().equals("top")) {
                    String fileName = styleParts[i].getType_name() + "_" + "35" + "_" + "01" + ".png";
                    Bitmap bm = getAssetsBitmap(this.styleID, fileName);
                    selectedStyleIndex[i] = 35;
                    currentSelectedTopNum = 35;
                    imageView.setImageBitmap(bm);
                } else if(styleParts[i].getType_name().equals("fronthair")) {
                    String fileName = styleParts[i].getType_name() + "_" + "19" + "_" + "01" + ".png";
                    Bitmap bm = getAssetsBitmap(this.styleID, fileName);
                    selectedStyleIndex[i] = 19;
                    imageView.setImageBitmap(bm);
                    if(styleParts[i].getType_name().equals("fronthair")) {
                        imageView.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedHairColorIndex]), 0));
                        selectedColorIndex[i] = selectedHairColorIndex;
                    }
                } else if(styleParts[i].getType_name().equals("backhair")) {
                    String fileName = styleParts[i].getType_name() + "_" + "33" + "_" + "01" + ".png";
                    Bitmap bm = getAssetsBitmap(this.styleID, fileName);
                    selectedStyleIndex[i] = 33;
                    imageView.setImageBitmap(bm);
                    if(styleParts[i].getType_name().equals("backhair")) {
                        imageView.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedHairColorIndex]), 0));
                        selectedColorIndex[i] = selectedHairColorIndex;
                    }
                }
            }
        }
    }

    /**
     * Clears the selection, then draws a random hair colour, top and bottom pose, and one random
     * style per part, except a fixed list of accessory tabs, which are emptied. Through
     * isOneCloth, consecutive calls alternate between a dress outfit and a top, top2 and pants
     * outfit.
     */
    public void setRandomCharacter(boolean mode) {
        selectedSkinColorIndex = 0;
        selectedHairColorIndex = 0;
        selectedSmallHairColorIndex = 0;
        selectedLeftEyeColorIndex = -1;
        selectedRightEyeColorIndex = -1;
        isUsingColorSelector = false;

        currentTopPose = 0;
        currentBottomPose = 0;
        currentTopDressType = -1;
        currentTopSelectedPose = 0;
        currentBottomDressType = -1;
        currentBottomSelectedPose = 0;

        currentSelectedSkinNum = 1;
        currentSelectedTopNum = 0;
        currentSelectedTop2Num = 0;
        currentSelectedDressNum = 0;
        currentSelectedBagNum = 0;
        currentSelectedGloveNum = 0;
        currentSelectedPantsNum = 0;
        currentSelectedShoesNum = 0;
        currentSelectedSocksNum = 0;

        backHairName = null;
        frontHairName = null;

        for(int i=0; i<selectedStyleID.length; i++) {
            selectedStyleID[i] = null;
        }

        for(int i=0; i<selectedColorIndex.length; i++) {
            selectedColorIndex[i] = 0;
        }

        for(int i=0; i<selectedStyleIndex.length; i++) {
            selectedStyleIndex[i] = 0;
        }

        // Seeded from the clock, so each call gives a new draw.
        Random rand = new Random(System.currentTimeMillis());

        // A negative draw is made positive before the modulus; with 10 hair colours, a draw of 23
        // gives colour 3.
        int randomNum = rand.nextInt();
        if(randomNum < 0) {
            randomNum = randomNum*(-1);
        }
        selectedHairColorIndex = randomNum % AppConstent.color_value_hair.length;

        randomNum = rand.nextInt();
        if(randomNum < 0) {
            randomNum = randomNum*(-1);
        }
        // Live and selected top pose get the same value, and the top pose list highlight moves to
        // it.
        this.currentTopPose = randomNum % AppConstent.pose_top.length;
        this.currentTopSelectedPose = randomNum % AppConstent.pose_top.length;
        mTopPoseSelectorAdapter.selectedItem = this.currentTopSelectedPose;
        mTopPoseSelectorAdapter.notifyDataSetChanged();

        randomNum = rand.nextInt();
        if(randomNum < 0) {
            randomNum = randomNum*(-1);
        }
        this.currentBottomPose = randomNum % AppConstent.pose_bottem.length;
        this.currentBottomSelectedPose = randomNum % AppConstent.pose_bottem.length;
        mBottomPoseSelectorAdapter.selectedItem = this.currentBottomSelectedPose;
        mBottomPoseSelectorAdapter.notifyDataSetChanged();

        // Back body is among the emptied parts, so its front view is cleared too.
        backBodyFrontImageView.setImageBitmap(null);
        // Running out of memory stops the loop below and leaves the parts drawn so far.
        try {
            for(int i=0; i<styleParts.length; i++) {
                // The exclusion list is matched against the tab name, while the file names below
                // use the type name.
                String typeName = styleParts[i].getTab_name();

                ImageView imageView = partOrderImageView[i];

                if( typeName.equals("mask") || typeName.equals("smallhair") || typeName.equals("backbody")
                        || typeName.equals("glass") || typeName.equals("hairdeco")
                        || typeName.equals("bag") || typeName.equals("scarf") || typeName.equals("cap")
                        || typeName.equals("earring") || typeName.equals("necklace") || typeName.equals("glove")) {

                    imageView.setImageBitmap(null);
                } else {
                    randomNum = rand.nextInt();
                    int maxCount = styleParts[i].getCount();

                    // A part with count 0 keeps whatever its layer shows. The modulus comes first,
                    // then the sign: a draw of -7 with count 5 gives -2, then 2, so the range is 0
                    // to count − 1.
                    if(maxCount > 0) {
                        randomNum = randomNum % maxCount;
                        if (randomNum < 0) {
                            randomNum = randomNum * (-1);
                        }

                        this.randomSelectedNum[i] = randomNum;

                        // 포즈 번호 없는 파일 이름 (헤어 이름 저장용)
                        String baseName = styleParts[i].getType_name() + "_" + String.format("%1$02d", (this.randomSelectedNum[i] + 1));
                        // Default file with pose 01, used as is by the hair and face parts.
                        String fileName = baseName + "_" + String.format("%1$02d", 1) + ".png";

                        // Eyes get a random colour as well. Styles for which isExistColorEyes is
                        // false use colour 0, and selectedEyeFileName is set so colour taps work
                        // afterwards.
                        if (styleParts[i].getType_name().equals("eyes")) {
                            randomNum = rand.nextInt();
                            if (randomNum < 0) {
                                randomNum = randomNum * (-1);
                            }
                            this.selectedEyeColorIndex = randomNum % AppConstent.color_value_eyes.length;

                            if (!isExistColorEyes(randomSelectedNum[i] + 1)) {
                                this.selectedEyeColorIndex = 0;
                            }

                            fileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", (this.randomSelectedNum[i] + 1));
                            fileName = fileName + "_" + String.format("%1$02d", 1) + "_" + String.format("%1$02d", (this.selectedEyeColorIndex + 1)) + ".png";
                            this.selectedColorIndex[i] = this.selectedEyeColorIndex;

                            // Prefix without a colour, so later colour taps can append a colour
                            // field.
                            this.selectedEyeFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", (this.randomSelectedNum[i] + 1));
                            this.selectedEyeFileName = this.selectedEyeFileName + "_" + String.format("%1$02d", 1);
                        } else if (styleParts[i].getType_name().equals("top") || styleParts[i].getType_name().equals("top2")) {
                            fileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", (this.randomSelectedNum[i] + 1));
                            fileName = fileName + "_" + String.format("%1$02d", (this.currentTopSelectedPose + 1)) + ".png";
                        } else if (styleParts[i].getType_name().equals("pants") || styleParts[i].getType_name().equals("shoes") || styleParts[i].getType_name().equals("socks")) {
                            fileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", (this.randomSelectedNum[i] + 1));
                            fileName = fileName + "_" + String.format("%1$02d", (this.currentBottomSelectedPose + 1)) + ".png";
                        } else if (styleParts[i].getType_name().equals("dress")) {
                            fileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", (this.randomSelectedNum[i] + 1));
                            fileName = fileName + "_" + String.format("%1$02d", (this.poseDataListDress.get(randomSelectedNum[i])[getDressPoseIndex()])) + ".png";
                        } else if (styleParts[i].getType_name().equals("skin")) {
                            fileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", (this.randomSelectedNum[i] + 1));
                            fileName = fileName + "_" + String.format("%1$02d", getSkinPoseIndex()) + ".png";
                        }

                        // Skin stores the 0-based draw, while other parts store draw + 1, so a
                        // draw of 4 becomes style 5.
                        if (styleParts[i].getType_name().equals("skin")) {
                            this.selectedStyleIndex[i] = randomSelectedNum[i];
                            this.currentSelectedSkinNum = randomSelectedNum[i] + 1;
                        } else {
                            this.selectedStyleIndex[i] = randomSelectedNum[i] + 1;

                            if (styleParts[i].getType_name().equals("top")) {
                                this.currentSelectedTopNum = this.randomSelectedNum[i] + 1;
                            } else if (styleParts[i].getType_name().equals("top2")) {
                                this.currentSelectedTop2Num = this.randomSelectedNum[i] + 1;
                            } else if (styleParts[i].getType_name().equals("pants")) {
                                this.currentSelectedPantsNum = this.randomSelectedNum[i] + 1;
                            } else if (styleParts[i].getType_name().equals("dress")) {
                                this.currentSelectedDressNum = this.randomSelectedNum[i] + 1;
                            } else if (styleParts[i].getType_name().equals("shoes")) {
                                this.currentSelectedShoesNum = this.randomSelectedNum[i] + 1;
                            } else if (styleParts[i].getType_name().equals("socks")) {
                                this.currentSelectedSocksNum = this.randomSelectedNum[i] + 1;
                            }
                        }

                        imageView.setImageBitmap(getAssetsBitmap(this.styleID, fileName));

                        if (this.isOneCloth) { // 한벌 옷 일 경우 top, top2, pants를 사라지게 함.
                            if (styleParts[i].getType_name().equals("top")) {
                                imageView.setImageBitmap(null);
                                this.selectedStyleIndex[i] = 0;
                                this.currentSelectedTopNum = 0;
                            }

                            if (styleParts[i].getType_name().equals("top2")) {
                                imageView.setImageBitmap(null);
                                this.selectedStyleIndex[i] = 0;
                                this.currentSelectedTop2Num = 0;
                            }

                            if (styleParts[i].getType_name().equals("pants")) {
                                imageView.setImageBitmap(null);
                                this.selectedStyleIndex[i] = 0;
                                this.currentSelectedPantsNum = 0;
                            }
                        } else {
                            // Otherwise the dress is emptied and the separate pieces stay.
                            if (styleParts[i].getType_name().equals("dress")) {
                                imageView.setImageBitmap(null);
                                this.selectedStyleIndex[i] = 0;
                                this.currentSelectedDressNum = 0;
                            }
                        }

                        //Color change
                        if (styleParts[i].getType_name().equals("skin")) {
                            // Skin gets its own random colour, while every hair layer takes the
                            // single hair colour drawn at the start.
                            randomNum = rand.nextInt();
                            if (randomNum < 0) {
                                randomNum = randomNum * (-1);
                            }
                            this.selectedSkinColorIndex = randomNum % AppConstent.color_value_skin.length;
                            this.selectedColorIndex[i] = this.selectedSkinColorIndex;

                            imageView.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_skin[selectedSkinColorIndex]), 0));
                        } else if (styleParts[i].getType_name().equals("fronthair") || styleParts[i].getType_name().equals("smallhair") || styleParts[i].getType_name().equals("backhair")) {
                            if (styleParts[i].getType_name().equals("fronthair")) {
                                frontHairName = baseName;
                            } else if (styleParts[i].getType_name().equals("backhair")) {
                                backHairName = baseName;
                            }

                            this.selectedColorIndex[i] = selectedHairColorIndex;
                            imageView.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedHairColorIndex]), 0));
                        }
                    }
                }
            }

            // Flips the outfit mode for the next call. It starts false, so the first random run
            // empties the dress.
            if(this.isOneCloth) {
                this.isOneCloth = false;
            } else {
                this.isOneCloth = true;
            }
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Keeps the middle 60% of the width at full height: a 1000-pixel-wide image gives width 600,
     * copied from x 200 to 800. The input bitmap is recycled, so callers use only the returned
     * one.
     */
    public Bitmap setResizeSaveBitmap(Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(false);
        paint.setDither(true);
        float cropRatio = 0.6f;
        int originalWidth = bitmap.getWidth();
        int newWidth = (int)(originalWidth * cropRatio);

        Bitmap croppedBitmap = Bitmap.createBitmap(newWidth, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);
        int startX = (originalWidth - newWidth)/2;
        Rect target = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        Rect source = new Rect(startX, 0, startX + newWidth, bitmap.getHeight());
        canvas.drawBitmap(bitmap, source, target, paint);
        bitmap.recycle();

        return croppedBitmap;
    }

    /**
     * Save button of the popup offered when a video ad is due.
     */
    private class SaveStyleActivity implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // When loadRewardedVideoAd returns true, only the progress indicator starts here and
            // startSave is not called from this path. Otherwise the save happens at once.
            // Show a loading indicator while the rewarded video is loading; otherwise save right away
            if(loadRewardedVideoAd()) {
                // Start progress
                CustomIndicator.showStart(StyleMakerWebtoonAActivity.this);
            }else {
                startSave();
            }

        }
    }

    /**
     * Confirm button of the quit popup; it closes the screen without saving.
     */
    private class ExitStyleActivity implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    /**
     * Save button of the popup used when no video ad is due; it saves at once.
     */
    private class SaveStyleNoAdsActivity implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startSave();
        }
    }

    /**
     * Renders the layers to a bitmap, writes the full image and the thumbnail, records the part
     * list in the database and the poses in preferences, then finishes with result 4099. It is
     * reached from the no-ad save button, from the rewarded callback, from the save click when
     * loading fails, and from the ad load failure when online.
     */
    public void startSave(){
        // Any failure below leaves the screen open with no result set, and files already written
        // stay on disk.
        try {

            // The id is "style_" plus month, day, hour, minute and second, two digits each, so
            // saves in the same second share one id. It names the files, the record and the pose
            // keys.
            String id = "style_" + (new SimpleDateFormat("MMddHHmmss")).format(new Date());

            // Needs a laid-out layout; a zero width or height makes createBitmap throw, and the
            // catch below swallows it.
            Bitmap bitmap = Bitmap.createBitmap(renderingLayout.getWidth(), renderingLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A background drawable is drawn first, or the canvas is filled white when there is
            // none; the layout and its child layers are then drawn over it in the order they were
            // added.
            Drawable bgDrawable = renderingLayout.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            // Draw on the canvas
            renderingLayout.draw(canvas);


            String filename_ 		= id + ".png";
            String filenameThumb_ 	= id + "_thumb.png";


            // The layout is square, so scaling to 400×400 keeps its proportions.
            Bitmap scaledbitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, true);
            // Both files go to the app's private file storage under the id-based names.
            FileOutputStream fos = openFileOutput(filenameThumb_, Context.MODE_PRIVATE);
            scaledbitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            FileOutputStream fos2  = openFileOutput(filename_, Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos2);
            fos2.close();


            // Builds "MYWC" and then "style-colour:" for each part, for example
            // "MYWC1-0:3-2-5:35-4:" for skin index 1 colour 0, odd eyes style 3 with left 2 and
            // right 5, and top 35 colour 4. setInitCharacter reads the same format back.
            String imageIdList = "MYWC";

            for (int i = 0; i < selectedColorIndex.length; i++) {
                if(partOrderName[i].equals("eyes")) {
                    // Odd eye must be on and both indexes chosen (≥ 0) for the odd-eye form.
                    // Otherwise the single eye colour index is written.
                    if(isOnOddEye && selectedLeftEyeColorIndex > -1 && selectedRightEyeColorIndex > -1) {
                        imageIdList += String.valueOf(selectedStyleIndex[i]) + "-" + String.valueOf(selectedLeftEyeColorIndex) + "-" + String.valueOf(selectedRightEyeColorIndex);
                    }else{
                        imageIdList += String.valueOf(selectedStyleIndex[i]) + "-" + String.valueOf(selectedColorIndex[i]);
                    }
                }else{
                    imageIdList += String.valueOf(selectedStyleIndex[i]) + "-" + String.valueOf(selectedColorIndex[i]);
                }

                imageIdList += ":";
            }

            StyleData data  = new StyleData();
            data.setStyle_id(id);
            data.setStyle_name(styleName);
            data.setStyle_image_url(id);
            data.setStyle_image_id_list(imageIdList);


            CommonUtil.setChangeShowVideoAdsCount(getApplicationContext());



            // A failed insert only shows a popup and keeps the original. The pose values are
            // still stored and the activity still finishes.
            if(!Database.getInstance(getApplicationContext()).insertStyle(data)) {
                PopupManager.showOneButtonPopup(StyleMakerWebtoonAActivity.this, getString(R.string.dialog_title), getString(R.string.dialog_ok), "OK");
            } else if(isRevise && !isReviseAddCharacter && reviseStyleData != null){
                // When revising, the original record is deleted once the new one is stored, so
                // the new save replaces it. When adding a character, the original is kept.
                Database db = Database.getInstance(getApplicationContext());
                db.deleteStyle(reviseStyleData.getStyle_id());
            }

            // Both pose files are keyed by the same style id, and the values are stored as
            // strings.
            SharedPreferences pref = getSharedPreferences("STORECHARACTERPOSE", Context.MODE_PRIVATE);

            if(pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(id, String.valueOf(currentTopSelectedPose));
                editor.commit();
            }

            pref = getSharedPreferences("STORECHARACTERBOTTOMPOSE", Context.MODE_PRIVATE);

            if(pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(id, String.valueOf(currentBottomSelectedPose));
                editor.commit();
            }

            // Returns result code 4099 to the caller before closing.
            Intent resultIntent = new Intent();
            setResult(4099, resultIntent);
            finish();

        } catch (IOException | NullPointerException e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }catch (Exception e){

        }
    }

    /**
     * When revising, it first asks whether to replace the original or save a new copy. A new
     * character goes straight to a save popup, with or without a video ad as
     * CommonUtil.isShowVideoAdsRequest answers.
     */
    public void OnClickStyleSave(View view) {
        if(isRevise){
            PopupManager.showTwoButtonPopup(
                    this,
                    getString(R.string.dialog_title),
                    getString(R.string.dialog_style_revise_select_desc),
                    getString(R.string.dialog_style_revise_ok),
                    getString(R.string.dialog_style_revise_cancel),
                    new ModifyOKStyleActivity(),
                    new ModifyCancelStyleActivity());

        }else {

            if (CommonUtil.isShowVideoAdsRequest(getApplicationContext())) {
                PopupManager.showTwoButtonPopup(this, getString(R.string.dialog_title), getString(R.string.dialog_style_show_adsvideo), getString(R.string.dialog_style_show_ads_button), getString(R.string.dialog_cancel), new SaveStyleActivity(), new ExitStyleCancelActivity());

            } else {
                PopupManager.showTwoButtonPopup(this, getString(R.string.dialog_title), getString(R.string.dialog_style_save_character), getString(R.string.dialog_ok), getString(R.string.dialog_cancel), new SaveStyleNoAdsActivity(), new ExitStyleCancelActivity());
            }
        }
    }

    /**
     * Binds the views, sets the list layouts and creates the adapters, then makes the tab position
     * view and the rendering layout squares as wide as the display.
     */
    private void initViews() {

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);


        mStyleCategoryImageListView = findViewById(R.id.activity_style_maker_thumb_recyclerview);
        mStyleCategoryImageListView.setLayoutManager(new GridLayoutManager(this, CATEGORY_IMAGE_MAX_COL));
        mStyleCategoryImageListView.setItemAnimator(new DefaultItemAnimator());

        mColorSelectorListView  = findViewById(R.id.activity_style_maker_color_selector_recycleview);
        mTopPoseSelectorListView  = findViewById(R.id.activity_style_maker_top_pose_selector_recycleview);
        mBottomPoseSelectorListView  = findViewById(R.id.activity_style_maker_bottom_pose_selector_recycleview);

        mOddEyeColorSelectorListLinearLayout = findViewById(R.id.activity_style_maker_odd_eye_color_selector_linearlayout);
        mLeftEyeColorSelectorListView = findViewById(R.id.activity_style_maker_left_eye_color_selector_recycleview);
        mRightEyeColorSelectorListView = findViewById(R.id.activity_style_maker_right_eye_color_selector_recycleview);

        mColorSelectorListFrameLayout = findViewById(R.id.activity_style_maker_color_selector_framelayout);

        mOddEyeImageView = findViewById(R.id.activity_style_maker_odd_eye_imageview);
        mColorBridgeImageView = findViewById(R.id.activity_style_maker_color_bridge_imageview);


        // Colour lists scroll sideways and pose lists scroll vertically, each with its own layout
        // manager.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mColorSelectorListView.setLayoutManager(layoutManager);
        mColorSelectorListView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManager2
                = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        mLeftEyeColorSelectorListView.setLayoutManager(layoutManager2);
        mLeftEyeColorSelectorListView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManager3
                = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRightEyeColorSelectorListView.setLayoutManager(layoutManager3);
        mRightEyeColorSelectorListView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManager4
                = new LinearLayoutManager(this);
        layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);

        mTopPoseSelectorListView.setLayoutManager(layoutManager4);
        mTopPoseSelectorListView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManager5
                = new LinearLayoutManager(this);
        layoutManager5.setOrientation(LinearLayoutManager.VERTICAL);

        mBottomPoseSelectorListView.setLayoutManager(layoutManager5);
        mBottomPoseSelectorListView.setItemAnimator(new DefaultItemAnimator());


        // Created before any tab is chosen, so initTab can attach the first tab's colour adapter.
        mSkinColorSelectorAdapter  = new ColorSelectorAdpater(this, ColorSelectorAdpater.SKIN_ID);
        mHairColorSelectorAdapter  = new ColorSelectorAdpater(this, ColorSelectorAdpater.HAIR_ID);
        mEyeColorSelectorAdapter  = new ColorSelectorAdpater(this, ColorSelectorAdpater.EYE_ID);
        mDressColorSelectorAdapter  = new ColorSelectorAdpater(this, ColorSelectorAdpater.DRESS_ID);
        mTopColorSelectorAdapter  = new ColorSelectorAdpater(this, 24582);
        mTop2ColorSelectorAdapter  = new ColorSelectorAdpater(this, 24583);
        mPantsColorSelectorAdapter  = new ColorSelectorAdpater(this, ColorSelectorAdpater.PANTS_ID);

        mTopPoseSelectorAdapter   = new TopPoseSelectorAdpater(this);
        mTopPoseSelectorListView.setAdapter(mTopPoseSelectorAdapter);


        mBottomPoseSelectorAdapter   = new BottomPoseSelectorAdpater(this);
        mBottomPoseSelectorListView.setAdapter(mBottomPoseSelectorAdapter);

        // 24579 makes an odd-eye adapter act on the left eye, and 24580 makes it act on the right.
        mLeftEyeColorSelectorAdapter  = new OddEyeColorSelectorAdpater(this, 24579);

        mRightEyeColorSelectorAdapter  = new OddEyeColorSelectorAdpater(this, 24580);

        mLeftEyeColorSelectorListView.setAdapter(mLeftEyeColorSelectorAdapter);
        mRightEyeColorSelectorListView.setAdapter(mRightEyeColorSelectorAdapter);

        renderingLayout = findViewById(R.id.activity_style_maker_rendering_layout);

        final View positionView = findViewById(R.id.activity_style_maker_tab_position_view);

        LinearLayout topButtonLayout = findViewById(R.id.activity_style_maker_top_button_linearlayout);

        // The display width in pixels sets both sides: a 1080-pixel-wide screen gives a 1080×1080
        // rendering layout, which startSave then uses as the saved image size.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        ViewGroup.LayoutParams layoutParam2 = positionView.getLayoutParams();
        layoutParam2.width = size.x;
        // Height copies width, which makes the view square.
        layoutParam2.height =layoutParam2.width;
        positionView.setLayoutParams(layoutParam2);

        ViewGroup.LayoutParams layoutParams = renderingLayout.getLayoutParams();

        layoutParams.width = size.x;
        layoutParams.height = layoutParams.width;

        renderingLayout.setLayoutParams(layoutParams);

        mProgressBarLayout = findViewById(R.id.activity_style_layout_progressbar);
        // 로딩 중 뒤쪽 뷰로 터치가 전달되지 않도록 소비
        mProgressBarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Creates the per-part arrays, sorts the tabs by each part's order value, adds one icon tab
     * per part and configures the first tab's colour list before attaching the tab listener.
     */
    private void initTab() {
        tabLayout = findViewById(R.id.activity_style_maker_tablayout);

        int count = styleParts.length;

        // These arrays are sized to styleParts here, so this must run before setInitCharacter and
        // before the grid adapters are built.
        selectedStyleID = new String[count];
        randomSelectedNum = new int[count];
        orderFromTab = new int[count];


        //초기 주입 순서 설정
        for(int i = 0 ; i < orderFromTab.length ; i++) {
            orderFromTab[i] = i;
        }

        //order 설정된 값에 따라서 정렬
        for(int i = 0 ; i < orderFromTab.length - 1 ; i++) {
            // Selection sort on getOrder(): each pass swaps the smallest remaining order into
            // place. j starts at i + 1, so a vaule_index above 0 means a smaller order was found.
            // Orders 3, 1 and 2 for parts 0, 1 and 2 end as orderFromTab {1, 2, 0}.
            int value = styleParts[orderFromTab[i]].getOrder();
            int vaule_index = 0;
            for(int j = i + 1 ; j < orderFromTab.length ; j++) {
                if(value > styleParts[orderFromTab[j]].getOrder()) {
                    value = styleParts[orderFromTab[j]].getOrder();
                    vaule_index = j;
                }
            }

            if(vaule_index > 0) {
                int temp = orderFromTab[i];
                orderFromTab[i] = orderFromTab[vaule_index];
                orderFromTab[vaule_index] = temp;
            }
        }




        // 탭을 순서대로 처리
        for(int i = 0 ; i < orderFromTab.length ; i++) {
            final String type = styleParts[orderFromTab[i]].getType_name();
            // The tab icon asset is "<type>_tab.png" in the style folder.
            String assetName = type + "_tab.png";

            Bitmap img = getAssetsBitmap(styleID, assetName);

            View myCustomView = getLayoutInflater().inflate(R.layout.view_tab_style_type, null, false);
            ImageView imageView = myCustomView.findViewById(R.id.view_tab_styletype_imageview);
            imageView.setImageBitmap(img);

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(myCustomView);
            tabLayout.addTab(tab);
        }

        //첫번째 탭의 파트에 맞는 컬러 선택기 설정
        if(styleParts[orderFromTab[0]].getIs_color_selector().equals("Y")) {
            // The listener is added only at the end, so selecting the first tab while adding it
            // does not reach onTabSelected; the first tab's colour list is set up here instead.
            if(styleParts[orderFromTab[0]].getType_name().equals("skin")) {
                mColorSelectorListView.setVisibility(View.VISIBLE);
                mColorSelectorListView.setAdapter(mSkinColorSelectorAdapter);
                isUsingColorSelector = true;
            }else  if(styleParts[orderFromTab[0]].getType_name().equals("dress")) {
                mColorSelectorListView.setVisibility(View.VISIBLE);
                mColorSelectorListView.setAdapter(mDressColorSelectorAdapter);
                isUsingColorSelector = true;
            }else  if(styleParts[orderFromTab[0]].getType_name().equals("top")) {
                mColorSelectorListView.setVisibility(View.VISIBLE);
                mColorSelectorListView.setAdapter(mTopColorSelectorAdapter);
                isUsingColorSelector = true;
            }else  if(styleParts[orderFromTab[0]].getType_name().equals("top2")) {
                mColorSelectorListView.setVisibility(View.VISIBLE);
                mColorSelectorListView.setAdapter(mTop2ColorSelectorAdapter);
                isUsingColorSelector = true;
            }else  if(styleParts[orderFromTab[0]].getType_name().equals("pants")) {
                mColorSelectorListView.setVisibility(View.VISIBLE);
                mColorSelectorListView.setAdapter(mPantsColorSelectorAdapter);
                isUsingColorSelector = true;
            }else if(styleParts[orderFromTab[0]].getType_name().equals("fronthair") || styleParts[orderFromTab[0]].getType_name().equals("smallhair") || styleParts[orderFromTab[0]].getType_name().equals("backhair")) {
                mColorSelectorListView.setVisibility(View.VISIBLE);
                mColorSelectorListView.setAdapter(mHairColorSelectorAdapter);
                isUsingColorSelector = true;
            }
        } else {
            mColorSelectorListView.setVisibility(View.INVISIBLE);
            isUsingColorSelector = false;
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#252228"));
        // Attached last, so building the tabs fires no selection callbacks.
        tabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
    }

    public void onBackButtonClick(View v) {
        finish();
    }

    /**
     * Reads json/<styleID>.json and, when it holds a part list, builds the tabs, layers and grids;
     * missing data or an empty list finishes the screen.
     */
    private void requestStyleInfo() {

        StyleJsonData styleJsonData = null;

        try (InputStream is = getApplication().getAssets().open("json/" + styleID + ".json");
             InputStreamReader reader = new InputStreamReader(is)) {
            Gson gson = new Gson();

            // Any read or parse error leaves styleJsonData null, and the method then returns
            // without building tabs or layers.
            styleJsonData = gson.fromJson(reader, StyleJsonData.class);
        }catch (Exception e) {

        }

        if(styleJsonData == null) return;

        StyleJsonData.Data data = styleJsonData.getData();

        if(data == null) {
            finish();
            return;
        } else {
            // The JSON's style_id replaces the intent value and names the asset folder for every
            // later image.
            styleID = data.getStyle_id();
            styleName = data.getStyle_name();
            styleParts = data.getList();

            if (styleParts == null || styleParts.length < 1) {
                finish();
                return;
            }else {
                // initTab must come before setInitCharacter, which writes into arrays that initTab
                // allocates.
                initTab();
                setInitCharacter();

                // One grid adapter per part index, each starting at the part's randomSelectedNum
                // entry, which is 0 at this point.
                if (mStyleCategoryImageListAdapter == null) {
                    mStyleCategoryImageListAdapter = new StyleCategoryImageListAdapter[styleParts.length];

                    for (int i = 0; i < styleParts.length; i++) {
                        mStyleCategoryImageListAdapter[i] = new StyleCategoryImageListAdapter(styleParts[i], i, randomSelectedNum[i]);
                    }

                    // Shows the grid of the part in the first tab, matching the colour list
                    // initTab set up.
                    mStyleCategoryImageListView.setAdapter(mStyleCategoryImageListAdapter[orderFromTab[0]]);
                }

                mStyleCategoryImageListView.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                renderingLayout.setVisibility(View.VISIBLE);

            }
        }
    }


    /**
     * Places the style grid below the colour list frame when a colour list is shown, or directly
     * below the tab bar otherwise, centred and filling its parent.
     */
    public void reLocationColorSelectorLayout(boolean isShow) {
        if(isShow) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.BELOW, mColorSelectorListFrameLayout.getId());

            mStyleCategoryImageListView.setLayoutParams(layoutParams);
        }else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.BELOW, tabLayout.getId());

            mStyleCategoryImageListView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Back asks for confirmation; OK finishes the screen and cancel keeps it.
     */
    @Override
    public void onBackPressed() {
        PopupManager.showTwoButtonPopup(this, getString(R.string.dialog_title), getString(R.string.dialog_style_quit_message), getString(R.string.dialog_ok), getString(R.string.dialog_cancel), new ExitStyleActivity(), new ExitStyleCancelActivity());
    }

    /**
     * 1-based skin pose from the selected poses, top + bottom × 4 + 1: top 3 and bottom 2 give 12,
     * and the first pose gives 1.
     */
    public int getSkinSelectedPoseIndex(){
        return currentTopSelectedPose + (currentBottomSelectedPose * 4) + 1;
    }

    /**
     * Same formula from the live pose values; setRandomCharacter uses it for the skin file.
     */
    public int getSkinPoseIndex(){
        return currentTopPose + (currentBottomPose * 4) + 1;
    }

    /**
     * Gives the same value as getSkinSelectedPoseIndex.
     */
    public int getSelectedSkinPoseIndex()
    {
        return currentTopSelectedPose + currentBottomSelectedPose * 4 + 1;
    }

    /**
     * Combines the selected top pose with the live bottom pose.
     */
    public int getSkinPoseBottomIndex()
    {
        return (currentTopSelectedPose + currentBottomPose * 4) + 1;
        // 제일 밑에 자세 포함해서 부분 부분 표시
        // 스킨 파일 번호는 01부터 시작하므로 +1
    }

    /**
     * Combines the live top pose with the selected bottom pose.
     */
    public int getSkinPoseTopIndex()
    {
        return currentTopPose + currentBottomSelectedPose * 4 + 1;
        // 제일 위에 자세 포함해서 부분 부분 표시
    }

    /**
     * 0-based dress pose-table column from the live poses, top + bottom × 4: top 1 and bottom 2
     * give 9.
     */
    public int getDressPoseIndex()
    {
        return currentTopPose + currentBottomPose * 4;
    }

    /**
     * Dress column from the live top pose and the selected bottom pose.
     */
    public int getDressPoseTopIndex()
    {
        return currentTopPose + currentBottomSelectedPose * 4;
        // 제일 위에 자세 포함해서 부분 부분 표시
    }

    /**
     * Dress column from the selected top pose and the live bottom pose.
     */
    public int getDressPoseBottomIndex() {
        return currentTopSelectedPose + currentBottomPose * 4;
        // 제일 아래 자세 포함해서 부분 부분 표시
    }




    // 아래 자세 바뀔시
    public void refreshBottomPose() {

        // 아래 상단 자세
        int iBottomSkinPoseIndex;

        Bitmap bmpTemp;

        String fileFullName = "";

        // Redraws the bottom-dependent layers after a bottom pose change: skin, pants, socks,
        // dress and shoes. Top-half parts keep their images. A NullPointerException, for instance
        // before the part list exists, ends it quietly.
        try {
            for (int i = 0; i < partOrderName.length; i++)  // 파트 순서대로 루프
            {
                if (partOrderName[i].equals("skin") == true) //  해당 인덱스가 피부일 경우
                {
                    iBottomSkinPoseIndex = (currentTopSelectedPose + currentBottomPose * 4) + 1;
                    // 제일 밑에 자세 포함해서 부분 부분 표시
                    // 스킨 파일 번호는 01부터 시작하므로 +1

                    fileFullName = "skin_" + String.format("%1$02d", currentSelectedSkinNum) + "_" + String.format("%1$02d", iBottomSkinPoseIndex) + ".png";
                    bmpTemp = getAssetsBitmap(styleID, fileFullName);

                    partOrderImageView[i].setImageBitmap(bmpTemp);
                    partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_skin[selectedSkinColorIndex]), 0));
                }
                else if (partOrderName[i].equals("pants") == true && currentSelectedPantsNum > 0) //  해당 인덱스가 하의일 경우
                {
                    // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                    int[] dressNum = poseDataListPants.get(currentSelectedPantsNum - 1);
                    // Pants style 194 at bottom pose 2 reads row 193, column 2, and that entry
                    // becomes the pose field of the pants_194 file; the pants tint is then
                    // reapplied.
                    fileFullName = "pants_" + String.format("%1$02d", currentSelectedPantsNum) + "_" + String.format("%1$02d", dressNum[currentBottomPose]) + ".png";

                    bmpTemp = getAssetsBitmap(styleID, fileFullName);

                    partOrderImageView[i].setImageBitmap(bmpTemp);
                    partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedPantsColorIndex]), 0));
                }

                else if (partOrderName[i].equals("socks") == true && currentSelectedSocksNum > 0) //  해당 인덱스가 양말일 경우
                {
                    // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                    int[] dressNum = poseDataListSocks.get(currentSelectedSocksNum - 1);
                    fileFullName = "socks_" + String.format("%1$02d", currentSelectedSocksNum) + "_" + String.format("%1$02d", dressNum[currentBottomPose]) + ".png";

                    bmpTemp = getAssetsBitmap(styleID, fileFullName);
                    partOrderImageView[i].setImageBitmap(bmpTemp);
                }
                else if (partOrderName[i].equals("dress") == true && currentSelectedDressNum > 0) //  해당 인덱스가 원피스일 경우
                {
                    // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                    int [] dressNum = poseDataListDress.get(currentSelectedDressNum - 1);
                    // [pose] 아래 해당 아래 자세일 상황을 가져옴
                    int dressPoseIndex = (currentTopSelectedPose + currentBottomPose * 4);
                    // The dress column combines the selected top with the new bottom pose: top 1
                    // and bottom 2 give column 9.
                    fileFullName = "dress_" + String.format("%1$02d", currentSelectedDressNum) + "_" + String.format("%1$02d", dressNum[dressPoseIndex]) + ".png";
                    bmpTemp = getAssetsBitmap(styleID, fileFullName);

                    partOrderImageView[i].setImageBitmap(bmpTemp);
                    partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedDressColorIndex]), 0));
                }
                else if (partOrderName[i].equals("shoes") == true && currentSelectedShoesNum > 0) //  해당 인덱스가 신발일 경우
                {
                    // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                    int[] dressNum = poseDataListShoes.get(currentSelectedShoesNum - 1);
                    fileFullName = "shoes_" + String.format("%1$02d", currentSelectedShoesNum) + "_" + String.format("%1$02d", dressNum[currentBottomPose]) + ".png";

                    bmpTemp = getAssetsBitmap(styleID, fileFullName);
                    partOrderImageView[i].setImageBitmap(bmpTemp);
                }
            }
        }
        catch (NullPointerException e) { }
        
        
    }

    // 위 자세 바뀔시
    public void refreshTopPose() {

        // Redraws the top-dependent layers after a top pose change: skin, top, top2, dress, bag
        // and glove.
        int iTopSkinPoseIndex;

        int iTopDressPoseIndex;

        Bitmap bmpTemp;

        String fileFullName = "";

        for (int i = 0; i < partOrderName.length; i++)  // 파트 순서대로 루프
        {
            if (partOrderName[i].equals("skin") == true) //  해당 인덱스가 피부일 경우
            {
                // Skin reuses the selected-top-plus-live-bottom formula; the top list sets live
                // and selected top together before calling here.
                iTopSkinPoseIndex = (currentTopSelectedPose + currentBottomPose * 4) + 1;
                // 제일 밑에 자세 포함해서 부분 부분 표시
                // 스킨 파일 번호는 01부터 시작하므로 +1

                fileFullName = "skin_" + String.format("%1$02d", currentSelectedSkinNum) + "_" + String.format("%1$02d", iTopSkinPoseIndex) + ".png";
                bmpTemp = getAssetsBitmap(styleID, fileFullName);
                partOrderImageView[i].setImageBitmap(bmpTemp);
                partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_skin[selectedSkinColorIndex]), 0));
            }
            else if (partOrderName[i].equals("top") == true && currentSelectedTopNum > 0) //  해당 인덱스가 상의일 경우
            {
                // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                int[] topNum = poseDataListTop.get(currentSelectedTopNum - 1);
                // Top-half parts take the live top pose as their column.
                fileFullName = "top_" + String.format("%1$02d", currentSelectedTopNum) + "_" + String.format("%1$02d", topNum[currentTopPose]) + ".png";
                bmpTemp = getAssetsBitmap(styleID, fileFullName);
                partOrderImageView[i].setImageBitmap(bmpTemp);
                partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedTopColorIndex]), 0));
            }
            else if (partOrderName[i].equals("top2") == true && currentSelectedTop2Num > 0) //  해당 인덱스가 상의일 경우
            {
                // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                int[] topNum = poseDataListTop2.get(currentSelectedTop2Num - 1);
                fileFullName = "top2_" + String.format("%1$02d", currentSelectedTop2Num) + "_" + String.format("%1$02d", topNum[currentTopPose]) + ".png";
                bmpTemp = getAssetsBitmap(styleID, fileFullName);
                partOrderImageView[i].setImageBitmap(bmpTemp);
                partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedTop2ColorIndex]), 0));
            }
            else if (partOrderName[i].equals("dress") == true && currentSelectedDressNum > 0) //  해당 인덱스가 원피스일 경우
            {
                // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                int[] dressNum = poseDataListDress.get(currentSelectedDressNum - 1);
                // [pose] 아래 해당 위에 자세일 상황을 가져옴
                iTopDressPoseIndex = (currentTopPose + currentBottomSelectedPose * 4);
                // The dress column is the new top pose plus the selected bottom × 4.
                fileFullName = "dress_" + String.format("%1$02d", currentSelectedDressNum) + "_" + String.format("%1$02d", dressNum[iTopDressPoseIndex]) + ".png";
                bmpTemp = getAssetsBitmap(styleID, fileFullName);
                partOrderImageView[i].setImageBitmap(bmpTemp);
                partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedDressColorIndex]), 0));
            }
            else if (partOrderName[i].equals("bag") == true && currentSelectedBagNum > 0) //  해당 인덱스가 가방일 경우
            {
                // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                int [] bagNum = poseDataListBag.get(currentSelectedBagNum - 1);
                // Bag and glove get no tint.
                fileFullName = "bag_" + String.format("%1$02d", currentSelectedBagNum) + "_" + String.format("%1$02d", bagNum[currentTopPose]) + ".png";
                bmpTemp = getAssetsBitmap(styleID, fileFullName);
                partOrderImageView[i].setImageBitmap(bmpTemp);
            }
            else if (partOrderName[i].equals("glove") == true && currentSelectedGloveNum > 0) //  해당 인덱스가 장갑일 경우
            {
                // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                int[] gloveNum = poseDataListGlove.get(currentSelectedGloveNum - 1);
                fileFullName = "glove_" + String.format("%1$02d", currentSelectedGloveNum) + "_" + String.format("%1$02d", gloveNum[currentTopPose]) + ".png";
                bmpTemp = getAssetsBitmap(styleID, fileFullName);
                partOrderImageView[i].setImageBitmap(bmpTemp);

            }
        }

        // The bag grid's lock icons follow the top pose.
        if (refreshTab) {
            mStyleCategoryImageListView.getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * True when the active network reports a connection; no active network gives false.
     */
    public boolean isConnectDevice()
    { // 네트워크가 연결되어 있는지 여부
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onRewardedVideoAdLoaded()
    { // 보상형 동영상 광고가 로드되면 표시
        // Hides the progress indicator that the save click started.
        CustomIndicator.showStop();
        try {
            if (mRewardedVideoAd != null)
            {
                mRewardedVideoAd.show();
            }
        }
        catch (Exception e) {}
    }

    @Override
    public void onRewardedVideoAdOpened()
    { // 광고가 열림
    }
    @Override
    public void onRewardedVideoStarted()
    { // 광고 동영상 재생 시작
    }

    @Override
    public void onRewardedVideoAdClosed()
    { // 광고가 닫힘
    }

    /**
     * The save happens here, after the reward. Closing the ad earlier leaves the character
     * unsaved, since onRewardedVideoAdClosed does nothing.
     */
    @Override
    public void onRewarded(RewardItem rewardItem)
    {
        // 사용자가 보상을 받을 자격이 있는 경우 호출
        startSave();
    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {
        // 광고로 인해 사용자가 앱을 벗어남
    }

    /**
     * The error code is not used, and the indicator is hidden before either outcome.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i)
    { // 에러
        isVideoAdsLoadSuccess = false;
        CustomIndicator.showStop();

        // 네트워크가 연결되어 있으면 광고 없이 저장, 아니면 실패 팝업
        if (isConnectDevice() == true)
        {
            startSave();
        }
        else
        {
            PopupManager.showOneButtonPopup(this, getString(R.string.dialog_title), getString(R.string.dialog_style_load_ads_fail), getString(R.string.dialog_ok));
        }
    }

    @Override
    public void onRewardedVideoCompleted()
    { // 영상 보기 끝
    }


    /**
     * Returns false only for 55 to 71 inclusive, so 54 and 72 give true while 55 and 71 give
     * false. Callers then load a single eye image with colour 01.
     */
    public boolean isExistColorEyes(int iIndex)
    {
        if (iIndex < 55 || iIndex > 71) {
            return true;
        }

        return false;
    }



    ///////////////////////////////////////////////////////////////////
    private class BottomPoseSelectorAdpater extends RecyclerView.Adapter<BottomPoseSelectorAdpater.BottomPoseListViewHolder>
    {
        private Context context;
        /**
         * Highlighted row. setInitCharacter and setRandomCharacter also set it from outside and
         * then notify the adapter.
         */
        private int selectedItem = 0;

        public BottomPoseSelectorAdpater(Context context)
        {
            this.context = context;
        }

        @Override
        public void onAttachedToRecyclerView(final RecyclerView recyclerView)
        {
            super.onAttachedToRecyclerView(recyclerView);

            // D-pad up and down move the pose by one row and return true only when the move stayed
            // in range, so a key at the edge passes on.
            recyclerView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean halt = false;
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                halt = tryMoveSelection(lm, 1);
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                                halt = tryMoveSelection(lm, -1);
                                break;
                        }
                    }
                    return halt;
                }
            });
        }

        @Override
        public BottomPoseSelectorAdpater.BottomPoseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_style_pose_item, null);

            return new BottomPoseListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BottomPoseSelectorAdpater.BottomPoseListViewHolder holder, int position) {

            holder.itemView.setSelected(selectedItem == position);
            // Thumbnails come from the shared "pose" asset folder, not the style folder.
            Bitmap bmTemp = getAssetsBitmap("pose", AppConstent.pose_bottem[position] + "_thumb.png");
            holder.itemImageView.setImageBitmap(bmTemp);

            if (selectedItem == position)           // The item that is selected will be highlighted
            {
                holder.selectedImageView.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.selectedImageView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // The row count is the length of the bottom pose name list, which also names each
            // thumbnail.
            return AppConstent.pose_bottem.length;
        }

        private boolean tryMoveSelection(RecyclerView.LayoutManager lm)
        {
            int tryItem = selectedItem;
            if (tryItem >= 0 && tryItem < getItemCount()) {
                lm.scrollToPosition(selectedItem);
                return true;
            }
            return false;
        }

        /**
         * Moving from row 0 by -1 gives -1 and is refused. Otherwise the old and new rows rebind,
         * both bottom pose values take the new row, and the layers are redrawn.
         */
        private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction)
        {
            int tryItem = selectedItem + direction;
            if (tryItem >= 0 && tryItem < getItemCount()) {
                notifyItemChanged(selectedItem);
                selectedItem = tryItem;
                notifyItemChanged(selectedItem);

                currentBottomPose = selectedItem;
                currentBottomSelectedPose = currentBottomPose;
                refreshBottomPose();
                lm.scrollToPosition(selectedItem);
                return true;
            }
            return false;
        }

        public class BottomPoseListViewHolder extends RecyclerView.ViewHolder {
            private ImageView itemImageView;
            private ImageView selectedImageView;
            private int topDressType;
            private int oldSelectedItem = -1;

            public BottomPoseListViewHolder(View itemView) {
                super(itemView);
                itemImageView = itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_imageview);
                selectedImageView = itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_selected_imageview);
                // Tap: rebinds the old and new rows, then maps rows 0–2 to the bottom pose;
                // another row moves the highlight but leaves the pose as it was.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemChanged(selectedItem);
                        oldSelectedItem = selectedItem;
                        // getChildAdapterPosition gives this row's position in the adapter.
                        selectedItem = mBottomPoseSelectorListView.getChildAdapterPosition(v);
                        notifyItemChanged(selectedItem);

                        // 선택한 항목에 맞춰 아래 자세 설정
                        if (selectedItem == 0)
                        {
                            currentBottomPose = 0;
                        }
                        else if (selectedItem == 1)
                        {
                            currentBottomPose = 1;
                        }
                        else if (selectedItem == 2)
                        {
                            currentBottomPose = 2;
                        }

                        // 선택된 아래 자세 저장
                        currentBottomSelectedPose = currentBottomPose;

                        refreshBottomPose();
                    }
                });
            }
        }
    }

    private class TopPoseSelectorAdpater extends
            RecyclerView.Adapter<TopPoseSelectorAdpater.TopPoseListViewHolder> {
        /**
         * Highlighted row, also set directly by setInitCharacter and setRandomCharacter.
         */
        private int selectedItem = 0;
        private Context context;

        public TopPoseSelectorAdpater(Context context) {
            this.context = context;
        }

        @Override
        public void onAttachedToRecyclerView(final RecyclerView recyclerView)
        {
            super.onAttachedToRecyclerView(recyclerView);

            // D-pad handling mirrors the bottom list: one row per key, consumed only when in
            // range.
            recyclerView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {

                        if( keyCode == KeyEvent.KEYCODE_DPAD_DOWN ) {
                            return tryMoveSelection(layoutManager, 1);
                        }

                        if( keyCode == KeyEvent.KEYCODE_DPAD_UP ) {
                            return tryMoveSelection(layoutManager, -1);
                        }
                    }
                    return false;
                }
            });
        }

        @Override
        public TopPoseListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_style_pose_item, null);
            return new TopPoseListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TopPoseListViewHolder topPoseListViewHolder, int i) {
            topPoseListViewHolder.itemView.setSelected(selectedItem == i);

            String filename = AppConstent.pose_top[i] + "_thumb.png";

            Bitmap thumbImage = getAssetsBitmap("pose", filename);

            topPoseListViewHolder.itemImageView.setImageBitmap(thumbImage);

            if(selectedItem == i) {
                topPoseListViewHolder.selectedImageView.setVisibility(View.VISIBLE);
            }
            else {
                topPoseListViewHolder.selectedImageView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return AppConstent.pose_top.length;
        }

        private boolean tryMoveSelection(RecyclerView.LayoutManager lm) {
            int tryFocusItem = selectedItem;

            if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {

                lm.scrollToPosition(selectedItem);

                return true;
            }

            return false;
        }

        /**
         * Shifts by direction within range; live and selected top pose both follow, and
         * refreshTopPose redraws the layers.
         */
        private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {

            int tryFocusItem = selectedItem + direction;

            if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {

                notifyItemChanged(selectedItem);
                selectedItem += direction;
                notifyItemChanged(selectedItem);

                currentTopPose = selectedItem;
                currentTopSelectedPose = currentTopPose;
                refreshTopPose();

                lm.scrollToPosition(selectedItem);

                return true;
            }

            return false;
        }

        public class TopPoseListViewHolder extends RecyclerView.ViewHolder {
            private ImageView itemImageView;
            private ImageView selectedImageView;
            private int oldSelectedItem = -1;

            private int topDressType;

            public TopPoseListViewHolder(View itemView) {
                super(itemView);

                itemImageView = itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_imageview);
                selectedImageView = itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_selected_imageview);

                // Rows 0–3 set the top pose; other rows move the highlight only.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notifyItemChanged(selectedItem);
                        oldSelectedItem = selectedItem;
                        selectedItem = mTopPoseSelectorListView.getChildAdapterPosition(view);
                        notifyItemChanged(selectedItem);

                        if (selectedItem == 0) {
                            currentTopPose = 0;
                        }
                        else if (selectedItem == 1) {
                            currentTopPose = 1;
                        }
                        else if (selectedItem == 2) {
                            currentTopPose = 2;
                        }
                        else if (selectedItem == 3) {
                            currentTopPose = 3;
                        }

                        currentTopSelectedPose = currentTopPose;
                        refreshTopPose();
                    }
                });
            }
        }

    }

    private class OddEyeColorSelectorAdpater extends
            RecyclerView.Adapter<OddEyeColorSelectorAdpater.OddEyeColorListViewHolder> {
        /**
         * Highlighted colour of this side's list.
         */
        private int selectedItem = 0;
        /**
         * 24579 makes the adapter act on the left eye, and any other value on the right.
         */
        private int colorType = 24579;
        private Context context;

        public OddEyeColorSelectorAdpater(Context context, int colorType) {
            this.context = context;
            this.colorType = colorType;
        }

        @Override
        public void onAttachedToRecyclerView(final RecyclerView recyclerView)
        {
            super.onAttachedToRecyclerView(recyclerView);

            recyclerView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {

                        if( keyCode == KeyEvent.KEYCODE_DPAD_DOWN ) {
                            return tryMoveSelection(layoutManager, 1);
                        }

                        if( keyCode == KeyEvent.KEYCODE_DPAD_UP ) {
                            return tryMoveSelection(layoutManager, -1);
                        }
                    }
                    return false;
                }
            });
        }

        @Override
        public OddEyeColorListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_style_color_item, null);
            return new OddEyeColorListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OddEyeColorListViewHolder holder, int i) {
            holder.itemView.setSelected(selectedItem == i);

            // Swatches come from the eye palette, the same one the single eye colour list uses.
            holder.itemImageView.setBackgroundColor(Color.parseColor(AppConstent.color_value_eyes[i]));

            if(selectedItem == i) {
                holder.selectedImageView.setVisibility(View.VISIBLE);
            }
            else {
                holder.selectedImageView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return AppConstent.color_value_eyes.length;
        }

        private boolean tryMoveSelection(RecyclerView.LayoutManager lm) {
            int tryFocusItem = selectedItem;

            if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {

                lm.scrollToPosition(selectedItem);

                return true;
            }

            return false;
        }

        /**
         * D-pad moves the highlight only; the eye layer changes only on a tap.
         */
        private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {

            int tryFocusItem = selectedItem + direction;

            if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {

                notifyItemChanged(selectedItem);
                selectedItem += direction;
                notifyItemChanged(selectedItem);

                lm.scrollToPosition(selectedItem);

                return true;
            }

            return false;
        }

        public class OddEyeColorListViewHolder extends RecyclerView.ViewHolder {
            private ImageView itemImageView;
            private ImageView selectedImageView;
            private int oldSelectedItem = -1;

            public OddEyeColorListViewHolder(View itemView) {
                super(itemView);

                itemImageView = itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_imageview);
                selectedImageView = itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_selected_imageview);

                // Tap: the chosen side takes the row, the other side falls back to
                // selectedEyeColorIndex if still -1, and the eyes layer is rebuilt from two
                // halves. With single colour 2 and a tap on left row 5, the left image is
                // eyes_NN_01_06.png and the right is eyes_NN_01_03.png.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A missing colour image makes getWidth throw, and the catches below drop
                        // the tap and keep the old layer.
                        try {
                            notifyItemChanged(selectedItem);
                            oldSelectedItem = selectedItem;

                            // 24579 selects the left eye list, anything else the right one
                            if (colorType == 24579) {
                                selectedItem = mLeftEyeColorSelectorListView.getChildAdapterPosition(view);
                            }
                            else {
                                selectedItem = mRightEyeColorSelectorListView.getChildAdapterPosition(view);
                            }

                            notifyItemChanged(selectedItem);

                            for (int i = 0; i < partOrderName.length; i++) {
                                // Skipped while selectedEyeFileName is null, that is, before
                                // setPartStyleImage or random has drawn an eye style.
                                if( (selectedEyeFileName != null) &&
                                        partOrderName[i].equals("eyes") ) {

                                    Bitmap selectedBitmapLeft = null;
                                    Bitmap selectedBitmapRight = null;

                                    if (colorType == 24579) {
                                        selectedLeftEyeColorIndex = selectedItem;

                                        String filename = selectedEyeFileName + "_"
                                                + String.format("%1$02d", selectedLeftEyeColorIndex + 1) + ".png";

                                        selectedBitmapLeft = getAssetsBitmap(styleID, filename);

                                        // The fallback lets the untouched side keep the colour
                                        // shown before the odd-eye lists were used.
                                        if (selectedRightEyeColorIndex == -1) {
                                            selectedRightEyeColorIndex = selectedEyeColorIndex;
                                        }

                                        String otherfilename = selectedEyeFileName + "_"
                                                + String.format("%1$02d", selectedRightEyeColorIndex + 1) + ".png";

                                        selectedBitmapRight = getAssetsBitmap(styleID, otherfilename);
                                    } else {
                                        selectedRightEyeColorIndex = selectedItem;

                                        String filename = selectedEyeFileName + "_"
                                                + String.format("%1$02d", selectedRightEyeColorIndex + 1) + ".png";

                                        selectedBitmapRight = getAssetsBitmap(styleID, filename);

                                        if (selectedLeftEyeColorIndex == -1) {
                                            selectedLeftEyeColorIndex = selectedEyeColorIndex;
                                        }

                                        String otherfilename = selectedEyeFileName + "_"
                                                + String.format("%1$02d", selectedLeftEyeColorIndex + 1) + ".png";

                                        selectedBitmapLeft = getAssetsBitmap(styleID, otherfilename);
                                    }

                                    // left half of one image, right half of the other
                                    Bitmap bitmapLeft = Bitmap.createBitmap(selectedBitmapLeft,
                                            0,
                                            0,
                                            selectedBitmapLeft.getWidth() / 2,
                                            selectedBitmapLeft.getHeight());

                                    Bitmap bitmapRight = Bitmap.createBitmap(selectedBitmapRight,
                                            selectedBitmapRight.getWidth() / 2,
                                            0,
                                            selectedBitmapRight.getWidth() / 2,
                                            selectedBitmapRight.getHeight());

                                    selectedBitmapLeft.recycle();
                                    selectedBitmapRight.recycle();

                                    // The composite is height × height, with the left half at x 0
                                    // and the right half starting at the left half's width.
                                    Bitmap bmOverlay = Bitmap.createBitmap(bitmapLeft.getHeight(),
                                            bitmapLeft.getHeight(),
                                            Bitmap.Config.ARGB_8888);

                                    Canvas canvas = new Canvas(bmOverlay);

                                    canvas.drawBitmap(bitmapLeft,
                                            new Rect(0, 0, bitmapLeft.getWidth(), bitmapLeft.getHeight()),
                                            new Rect(0, 0, bitmapLeft.getWidth(), bitmapLeft.getHeight()),
                                            paint);

                                    canvas.drawBitmap(bitmapRight,
                                            new Rect(0, 0, bitmapRight.getWidth(), bitmapRight.getHeight()),
                                            new Rect(bitmapLeft.getWidth(), 0, bitmapRight.getWidth() + bitmapLeft.getWidth(), bitmapRight.getHeight()),
                                            paint);

                                    partOrderImageView[i].setImageBitmap(bmOverlay);

                                    bitmapLeft.recycle();
                                    bitmapRight.recycle();
                                }
                            }
                        }
                        catch(OutOfMemoryError e) {
                        }
                        catch(Exception e) {
                        }
                    }
                });
            }
        }

    }

    private class StyleCategoryImageListAdapter
            extends RecyclerView.Adapter<StyleCategoryImageListAdapter.StyleCategoryImageListViewHolder> {
        /**
         * Highlighted grid position; it starts at the value given to the constructor.
         */
        private int selectedItem = 0;
        /**
         * styleParts index of the layer this grid drives.
         */
        private int renderingViewIndex;
        /**
         * Part description from the JSON, supplying the none flag, the count and the type name.
         */
        private StyleJsonData.StyleParts styleDataList;
        /**
         * Grid items: a leading null for the none slot when none is "Y", then one item per style
         * named type_NN.
         */
        List<StyleCategoryItem> styleCategoryItemList;

        /**
         * Builds the item list for one part; with none "Y" and count 3 for "cap" the items are
         * null, cap_01, cap_02 and cap_03.
         */
        StyleCategoryImageListAdapter(StyleJsonData.StyleParts styleDataList, int renderingViewIndex,int initSelectedItem) {
            this.styleDataList = styleDataList;
            this.renderingViewIndex = renderingViewIndex;
            this.selectedItem = initSelectedItem;

            styleCategoryItemList = new ArrayList<>();
            if(styleDataList.getNone().equals("Y")) {
                styleCategoryItemList.add(null);
            }
            // Item index + 1 is the style number in the name, so index 0 gives type_01.
            for (int index = 0; index < styleDataList.getCount(); index++) {
                String type_name = styleDataList.getType_name() + "_" + String.format("%1$02d", (index + 1));

                StyleCategoryItem styleSelectorItem = new StyleCategoryItem(
                        type_name,
                        type_name + "_01",
                        false,
                        index == initSelectedItem);
                styleCategoryItemList.add(styleSelectorItem);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            // D-pad moves the highlight without applying a style.
            recyclerView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if(event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            result = tryMoveSelection(layoutManager, 1);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            result = tryMoveSelection(layoutManager, -1);
                        }
                    }
                    return result;
                }
            });


        }

        @NonNull
        @Override
        public StyleCategoryImageListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_style_category_item, null);
            return new StyleCategoryImageListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StyleCategoryImageListViewHolder holder, int position) {
            holder.itemView.setSelected(selectedItem == position);
            if(holder.itemView.isSelected()) {
                holder.selectedIView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIView.setVisibility(View.INVISIBLE);
            }
            // Lock icons appear only on the bag grid. Position p reads pose row p − 1, which
            // matches the style number when the bag grid has a none slot at 0, and an entry of 0
            // or less for the live top pose shows the lock.
            if(position > 0) {
                if (currentTopDressType == 3) {
                    int [] poseData = poseDataListBag.get(position-1);
                    if(poseData[currentTopPose] > 0) {
                        holder.lockIView.setVisibility(View.INVISIBLE);
                    } else {
                        holder.lockIView.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.lockIView.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.lockIView.setVisibility(View.INVISIBLE);
            }

            if(styleCategoryItemList != null && styleCategoryItemList.size() > position) {
                // The none slot shows the delete icon instead of a thumbnail.
                if (styleDataList.getNone().equals("Y") && position == 0) {
                    holder.thumbnailIView.setImageResource(R.drawable.btn_style_delete);
                } else {
                    StyleCategoryItem styleCategoryItem = styleCategoryItemList.get(position);
                    String imageFileName = styleCategoryItem.getImageFileName();
                    if (!TextUtils.isEmpty(styleCategoryItem.getImageThumbName())) {
                        // The thumbnail file is "<type>_NN_01_thumb.png" in the style folder; a
                        // missing file leaves the view's image unchanged.
                        Bitmap bitmap = getAssetsBitmap(styleID, imageFileName + "_01_thumb.png");
                        if (bitmap != null) {
                            holder.thumbnailIView.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        }


        @Override
        public int getItemCount() {
            return styleCategoryItemList == null ? 0:styleCategoryItemList.size();
        }

        private boolean tryMoveSelection(RecyclerView.LayoutManager lm) {
            int tryItem = selectedItem;
            if(tryItem >= 0 && tryItem < getItemCount()) {
                lm.scrollToPosition(selectedItem);
                return true;
            }
            return false;
        }

        private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
            int tryItem = selectedItem + direction;
            if(tryItem >= 0 && tryItem < getItemCount()) {
                notifyItemChanged(selectedItem);
                selectedItem = tryItem;
                notifyItemChanged(selectedItem);
                lm.scrollToPosition(selectedItem);
                return true;
            }
            return false;
        }

        public class StyleCategoryImageListViewHolder extends RecyclerView.ViewHolder {
            private ImageView thumbnailIView;
            private ImageView selectedIView;
            private ImageView lockIView;

            public StyleCategoryImageListViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbnailIView = itemView.findViewById(R.id.recyclerview_style_category_item_thumbnail_imageview);
                selectedIView = itemView.findViewById(R.id.recyclerview_style_category_item_thumbnail_selected_imageview);
                lockIView = itemView.findViewById(R.id.recyclerview_style_category_item_lock_imageview);

                // Tap: rebinds the old and new positions, then applies the style through
                // setCategoryStyle. With a none slot, position 0 gives style 0 and position 3
                // gives style 3; without one, position 0 gives style 1.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notifyItemChanged(selectedItem);
                        selectedItem = getAdapterPosition();
                        notifyItemChanged(selectedItem);

                        // Position 0 is the "none" slot when the part has one.
                        setCategoryStyle(renderingViewIndex, styleDataList.getNone().equals("Y") ? selectedItem : selectedItem + 1);
                    }
                });
            }
        }
    }

    private class ColorSelectorAdpater
            extends RecyclerView.Adapter<ColorSelectorAdpater.ColorListViewHolder> {

        /**
         * Highlighted swatch, shared by the tabs that use the same adapter, such as the three hair
         * tabs.
         */
        private int selectedItem = 0;
        private Context context;
        /**
         * Chooses the palette and the target layers. Skin, hair and eye types have their own
         * palettes, while DRESS_ID, 24582, 24583 and PANTS_ID share the dress palette. A value not
         * listed in getItemCount gives an empty list.
         */
        private int colorType=SKIN_ID;

        public static final int SKIN_ID=24576;
        public static final int HAIR_ID=24577;
        public static final int EYE_ID=24578;
        public static final int DRESS_ID=24581;
        public static final int PANTS_ID=24584;

        public ColorSelectorAdpater(Context context, int colorType) {
            this.context = context;
            this.colorType = colorType;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // D-pad moves the highlight without recolouring any layer.
            recyclerView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if(event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            result = tryMoveSelection(layoutManager, 1);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            result = tryMoveSelection(layoutManager, -1);
                        }
                    }
                    return result;
                }
            });

        }


        @Override
        public StyleMakerWebtoonAActivity.ColorSelectorAdpater.ColorListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_style_color_item, null);
            return new StyleMakerWebtoonAActivity.ColorSelectorAdpater.ColorListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StyleMakerWebtoonAActivity.ColorSelectorAdpater.ColorListViewHolder holder, int position) {
            holder.itemView.setSelected(selectedItem == position);

            // The swatch colour comes from the same palette that getItemCount counts for this
            // type.
            switch (colorType){
                case SKIN_ID:
                    holder.itemImageView.setBackgroundColor(Color.parseColor(AppConstent.color_value_skin[position]));
                    break;
                case DRESS_ID:
                case 24582:
                case 24583:
                case PANTS_ID:
                    holder.itemImageView.setBackgroundColor(Color.parseColor(AppConstent.dress_value[position]));
                    break;
                case HAIR_ID:
                    holder.itemImageView.setBackgroundColor(Color.parseColor(AppConstent.color_value_hair[position]));
                    break;
                case EYE_ID:
                    holder.itemImageView.setBackgroundColor(Color.parseColor(AppConstent.color_value_eyes[position]));
                    break;
            }



            if(selectedItem == position) {
                holder.selectedImageView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedImageView.setVisibility(View.INVISIBLE);
            }

        }


        @Override
        public int getItemCount() {
            int result=0;
            switch (colorType){
                case SKIN_ID:
                    result=AppConstent.color_value_skin.length;
                    break;
                case DRESS_ID:
                case 24582:
                case 24583:
                case PANTS_ID:
                    result=AppConstent.dress_value.length;
                    break;
                case HAIR_ID:
                    result=AppConstent.color_value_hair.length;
                    break;
                case EYE_ID:
                    result=AppConstent.color_value_eyes.length;
                    break;
            }
            return result;
        }

        private boolean tryMoveSelection(RecyclerView.LayoutManager lm) {
            int tryItem = selectedItem;
            if(tryItem >= 0 && tryItem < getItemCount()) {
                lm.scrollToPosition(selectedItem);
                return true;
            }
            return false;
        }

        private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
            int tryItem = selectedItem + direction;
            if(tryItem >= 0 && tryItem < getItemCount()) {
                notifyItemChanged(selectedItem);
                selectedItem = tryItem;
                notifyItemChanged(selectedItem);
                lm.scrollToPosition(selectedItem);
                return true;
            }
            return false;
        }

        public class ColorListViewHolder extends RecyclerView.ViewHolder {
            private ImageView itemImageView;
            private ImageView selectedImageView;
            private int oldSelectedItem = -1;

            public ColorListViewHolder(View itemView) {
                super(itemView);

                itemImageView = itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_imageview);
                selectedImageView = itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_selected_imageview);

                // Tap: stores the colour in the type's own index, tints each layer named for that
                // part and records the index in selectedColorIndex for saving.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        notifyItemChanged(selectedItem);
                        oldSelectedItem = selectedItem;
                        //선택된 항목
                        selectedItem = mColorSelectorListView.getChildAdapterPosition(view);


                        notifyItemChanged(selectedItem);
                        Log.d("choi","type:"+colorType);

                        if(colorType==SKIN_ID){
                            selectedSkinColorIndex=selectedItem;
                            for (int index = 0; index < partOrderName.length; index++) {
                                if (partOrderName[index].equals("skin")) {
                                    LightingColorFilter selectedColor = new LightingColorFilter(Color.parseColor(AppConstent.color_value_skin[selectedItem]), 0);
                                    partOrderImageView[index].setColorFilter(selectedColor);
                                    selectedColorIndex[index] = selectedItem;
                                }
                            }
                        }else if(colorType==DRESS_ID){

                            selectedDressColorIndex=selectedItem;
                            for (int index = 0; index < partOrderName.length; index++) {
                                if (partOrderName[index].equals("dress")) {
                                    LightingColorFilter selectedColor = new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedItem]), 0);
                                    partOrderImageView[index].setColorFilter(selectedColor);
                                    selectedColorIndex[index] = selectedItem;
                                }
                            }
                        }else if(colorType==24582) {
                            selectedTopColorIndex=selectedItem;
                            for (int index = 0; index < partOrderName.length; index++) {
                                if (partOrderName[index].equals("top")) {
                                    LightingColorFilter selectedColor = new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedItem]), 0);
                                    partOrderImageView[index].setColorFilter(selectedColor);
                                    selectedColorIndex[index] = selectedItem;
                                }
                            }
                        }else if(colorType==24583) {
                            selectedTop2ColorIndex=selectedItem;
                            for (int index = 0; index < partOrderName.length; index++) {
                                if (partOrderName[index].equals("top2")) {
                                    LightingColorFilter selectedColor = new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedItem]), 0);
                                    partOrderImageView[index].setColorFilter(selectedColor);
                                    selectedColorIndex[index] = selectedItem;
                                }
                            }
                        }else if(colorType==PANTS_ID) {
                            selectedPantsColorIndex=selectedItem;
                            for (int index = 0; index < partOrderName.length; index++) {
                                if (partOrderName[index].equals("pants")) {
                                    LightingColorFilter selectedColor = new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedItem]), 0);
                                    partOrderImageView[index].setColorFilter(selectedColor);
                                    selectedColorIndex[index] = selectedItem;
                                }
                            }
                        }else if(colorType==HAIR_ID){
                            // Hair: with the bridge on and the small-hair tab shown, only small
                            // hair changes and keeps its own index; from another hair tab, front
                            // and back hair change. With the bridge off, all three hair layers
                            // take the colour and small hair's index follows the main one.
                            for (int index = 0; index < partOrderName.length; index++) {
                                if (isOnColorBridge) {
                                    // small hair is colored on its own while its tab is shown
                                    if (styleParts[orderFromTab[mCurrentTabPosition]]
                                            .getType_name().equals("smallhair")) {
                                        if (partOrderName[index].equals("smallhair")) {
                                            selectedSmallHairColorIndex = selectedItem;
                                            selectedColorIndex[index] = selectedSmallHairColorIndex;
                                            LightingColorFilter selectedColor = new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedSmallHairColorIndex]), 0);
                                            partOrderImageView[index].setColorFilter(selectedColor);
                                        }
                                    } else {
                                        if (partOrderName[index].equals("fronthair")) {
                                            LightingColorFilter selectedColor = new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedItem]), 0);
                                            partOrderImageView[index].setColorFilter(selectedColor);
                                            selectedHairColorIndex = selectedItem;
                                            selectedColorIndex[index] = selectedItem;
                                        }

                                        if (partOrderName[index].equals("backhair")) {
                                            LightingColorFilter selectedColor = new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedItem]), 0);
                                            partOrderImageView[index].setColorFilter(selectedColor);
                                            selectedHairColorIndex = selectedItem;
                                            selectedColorIndex[index] = selectedItem;
                                        }
                                    }
                                } else {
                                    if (partOrderName[index].equals("fronthair")) {
                                        LightingColorFilter selectedColor = new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedItem]), 0);
                                        partOrderImageView[index].setColorFilter(selectedColor);
                                        selectedHairColorIndex = selectedItem;
                                        selectedSmallHairColorIndex = selectedHairColorIndex;
                                        selectedColorIndex[index] = selectedItem;
                                    }

                                    if (partOrderName[index].equals("smallhair")) {
                                        LightingColorFilter selectedColor = new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedItem]), 0);
                                        partOrderImageView[index].setColorFilter(selectedColor);
                                        selectedHairColorIndex = selectedItem;
                                        selectedColorIndex[index] = selectedItem;
                                        selectedSmallHairColorIndex = selectedHairColorIndex;
                                    }

                                    if (partOrderName[index].equals("backhair")) {
                                        LightingColorFilter selectedColor = new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedItem]), 0);
                                        partOrderImageView[index].setColorFilter(selectedColor);
                                        selectedHairColorIndex = selectedItem;
                                        selectedColorIndex[index] = selectedItem;
                                        selectedSmallHairColorIndex = selectedHairColorIndex;
                                    }
                                }
                            }
                        }else if(colorType==EYE_ID){
                            //눈은 색 변경 시 처리
                            for (int index = 0; index < partOrderName.length; index++) {
                                //눈이 선택되어 있어야 한다.
                                if (selectedEyeFileName != null) {
                                    // Eyes swap the image instead of tinting it: "eyes_03_01" with
                                    // row 4 loads eyes_03_01_05.png.
                                    if (partOrderName[index].equals("eyes")) {
                                        selectedEyeColorIndex = selectedItem;
                                        String selectEyeFileName = selectedEyeFileName + "_" + String.format("%1$02d", (selectedEyeColorIndex + 1)) + ".png";
                                        Bitmap bitmap = getAssetsBitmap(styleID, selectEyeFileName);
                                        partOrderImageView[index].setImageBitmap(bitmap);
                                        selectedColorIndex[index] = selectedItem;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Second button of the revise popup. It clears isRevise, so startSave keeps the original
     * record and stores the character as a new one, then offers the normal save popup.
     */
    private class ModifyCancelStyleActivity implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            isRevise = false;
            if (CommonUtil.isShowVideoAdsRequest(getApplicationContext())) {
                PopupManager.showTwoButtonPopup(StyleMakerWebtoonAActivity.this, getString(R.string.dialog_title), getString(R.string.dialog_style_show_adsvideo), getString(R.string.dialog_style_show_ads_button), getString(R.string.dialog_cancel), new SaveStyleActivity(), new ExitStyleCancelActivity());
            } else {
                PopupManager.showTwoButtonPopup(StyleMakerWebtoonAActivity.this, getString(R.string.dialog_title), getString(R.string.dialog_style_save_character), getString(R.string.dialog_ok), getString(R.string.dialog_cancel), new SaveStyleNoAdsActivity(), new ExitStyleCancelActivity());
            }
        }
    }

    /**
     * First button of the revise popup. It keeps isRevise set, so startSave deletes the original
     * record after the new one is inserted.
     */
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
