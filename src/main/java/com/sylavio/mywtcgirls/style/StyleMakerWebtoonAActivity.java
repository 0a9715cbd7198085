package com.sylavio.mywtcgirls.style;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.tabs.TabLayout;
import com.sylavio.mywtcgirls.data.AppConstent;
import com.sylavio.mywtcgirls.data.StyleJsonData;
import com.sylavio.mywtcgirls.db.data.StyleData;
import java.util.ArrayList;
import java.util.List;

public class StyleMakerWebtoonAActivity extends AppCompatActivity implements RewardedVideoAdListener {
	private FrameLayout adContainerView;
	private AdView adView;
	private RewardedVideoAd mRewardedVideoAd;
	private TabLayout tabLayout;
	private int renderingViewIndex;

	private int mCurrentTabPosition = 0;
	private ImageView mOddEyeImageView = null;
	private ImageView mColorBridgeImageView = null;

	private RecyclerView	mStyleCategoryImageListView = null;
	private RecyclerView	mColorSelectorListView = null;

	private RecyclerView	mLeftEyeColorSelectorListView = null;
	private RecyclerView	mRightEyeColorSelectorListView = null;
	private LinearLayout	mOddEyeColorSelectorListLinearLayout = null;

	private RecyclerView	mTopPoseSelectorListView = null;
	private RecyclerView	mBottomPoseSelectorListView = null;
	//레이아웃
	private FrameLayout mColorSelectorListFrameLayout = null;

	private FrameLayout mProgressBarLayout = null;
	private FrameLayout renderingLayout = null;
	private StyleCategoryImageListAdapter [] mStyleCategoryImageListAdapter = null;
	private ColorSelectorAdpater mSkinColorSelectorAdapter = null;
	private ColorSelectorAdpater mHairColorSelectorAdapter = null;
	private ColorSelectorAdpater mDressColorSelectorAdapter = null;
	private ColorSelectorAdpater mTopColorSelectorAdapter = null;
	private ColorSelectorAdpater mTop2ColorSelectorAdapter = null;
	private ColorSelectorAdpater mPantsColorSelectorAdapter = null;
	private ColorSelectorAdpater mEyeColorSelectorAdapter = null;
	//엣첨눈동자 색상
	private OddEyeColorSelectorAdpater mLeftEyeColorSelectorAdapter = null;
	private OddEyeColorSelectorAdpater mRightEyeColorSelectorAdapter = null;

	private TopPoseSelectorAdpater mTopPoseSelectorAdapter = null;
	private BottomPoseSelectorAdpater mBottomPoseSelectorAdapter = null;

	private StyleJsonData.StyleParts[] styleParts = null;
	private String[] partOrderName;
	private ImageView[] partOrderImageView;
	private String styleID = "webtoona";
	private String styleName = "마이 웹툰캐";
	private int[] orderFromTab = null;
	private int[] randomSelectedNum = null;
	AssetManager assetManager = null;
	private int CATEGORY_IMAGE_MAX_COL = 6;
	private int selectedSkinColorIndex = 0;
	private int selectedHairColorIndex = 0;
	private int selectedEyeColorIndex = 0;
	private int selectedDressColorIndex = 0;
	private int selectedTopColorIndex = 0;
	private int selectedTop2ColorIndex = 0;
	private int selectedPantsColorIndex = 0;
	private int selectedSmallHairColorIndex = 0;
	private int selectedLeftEyeColorIndex = -1;
	private int selectedRightEyeColorIndex = -1;
	private boolean isUsingOddEyeColor = false;
	private int[] selectedColorIndex;
	private boolean isUsingColorSelector = false;
	private int[] selectedStyleIndex;
	private String[] selectedStyleID;
	private String savedCharacterID = null;
	private boolean isOneCloth = false;
	private String selectedEyeFileName = null;
	private String backHairName = null;
	private String frontHairName = null;
	private boolean isRevise = false;
	private boolean isReviseAddCharacter = false;
	private StyleData reviseStyleData = null;
	private String reviseID = null;
	private boolean isOnOddEye = false;
	private boolean isOnColorBridge = false;
	private boolean isVideoAdsLoadSuccess = true;
	private ImageView backBodyFrontImageView = null;

	List<int[]> poseDataListTop = null;
	List<int[]> poseDataListTop1 = null;
	List<int[]> poseDataListDress = null;
	List<int[]> poseDataListBag = null;
	List<int[]> poseDataListGlove = null;
	List<int[]> poseDataListPants = null;
	List<int[]> poseDataListShoes = null;
	List<int[]> poseDataListSocks = null;
	Paint paint = new Paint();
	private int currentTopPose = 0;
	private int currentBottomPose = 0;
	/**
	 * Set by onTabSelected: 0 top, 1 top2, 2 dress, 3 bag, and -1 when the selected tab is none of
	 * these.
	 */
	private int currentTopDressType = -1;
	private int currentTopSelectedPose = 0;
	/**
	 * Set by onTabSelected: 0 pants, 1 shoes, 2 dress, 3 socks, and -1 when the selected tab is
	 * none of these.
	 */
	private int currentBottomDressType = -1;
	private int currentBottomSelectedPose = 0;
	private int currentSelectedSkinNum = 1;
	private int currentSelectedTopNum = 0;
	private int currentSelectedTop2Num = 0;
	private int currentSelectedDressNum = 0;
	private int currentSelectedBagNum = 0;
	private int currentSelectedGloveNum = 0;
	private int currentSelectedPantsNum = 0;
	private int currentSelectedSocksNum = 0;
	private int currentSelectedShoesNum = 0;
	private boolean refreshTab = false;

	/**
	 * Rebuilds every pose list from the comma-separated strings in AppConstent. Entry i of each
	 * list matches entry i of its source array. Only the first N fields are read: 4 for top, top2,
	 * bag and glove, 12 for dress, and 3 for pants, socks and shoes. Extra fields are ignored. A
	 * string with fewer fields throws ArrayIndexOutOfBoundsException, and a non-integer field
	 * throws NumberFormatException.
	 */
	public void setPoseData() {
		int[] tempPoseData;
		poseDataListTop = new ArrayList<int[]>();
		for (int i = 0; i < AppConstent.pose_value_top.length; i++) {
			String[] tdata = AppConstent.pose_value_top[i].split(",");
			// Allocate a new array for every entry. Reusing one array would make every list
			// element alias the last parsed row.
			tempPoseData = new int[4];
			for (int j = 0; j < tempPoseData.length; j++) {
				tempPoseData[j] = Integer.parseInt(tdata[j]);
			}
			poseDataListTop.add(tempPoseData);
		}

		poseDataListTop1 = new ArrayList<int[]>();
		for (int i = 0; i < AppConstent.pose_value_top2.length; i++) {
			String[] tdata = AppConstent.pose_value_top2[i].split(",");
			tempPoseData = new int[4];
			for (int j = 0; j < tempPoseData.length; j++) {
				tempPoseData[j] = Integer.parseInt(tdata[j]);
			}
			poseDataListTop1.add(tempPoseData);
		}


		poseDataListDress = new ArrayList<int[]>();
		for (int i = 0; i < AppConstent.pose_value_dress.length; i++) {
			String[] tdata = AppConstent.pose_value_dress[i].split(",");
			// Dress rows carry 12 values, not 4, so their strings need at least 12 fields.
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
			// Pants, socks and shoes rows read only 3 values.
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
	 * Switches the editing panel to the part behind the selected tab. Reselecting the current tab
	 * does not run this again, because onTabReselected is empty.
	 */
	private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {

		@Override
		public void onTabSelected(TabLayout.Tab tab) {

			mCurrentTabPosition = tab.getPosition();
			// Tab positions are mapped to styleParts indices through orderFromTab. That array must
			// have an entry for every tab position, or this throws.
			int categoryPosition = orderFromTab[mCurrentTabPosition];

			String isColorSelector = styleParts[categoryPosition].getIs_color_selector();

			// Only the bag tab sets refreshTab.
			if(styleParts[categoryPosition].getType_name().equals("bag")){
				refreshTab = true;
			}else{
				refreshTab = false;
			}

			// Exactly one of the two dress types ends up non-negative, except for dress, which
			// sets both to 2. The second chain below always assigns currentBottomDressType, so its
			// value is the one that stays.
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

			// A null flag counts as "no color selector". Only the exact string "Y" turns the
			// selector on.
			if(isColorSelector != null && isColorSelector.equals("Y")){
				// Each color part's adapter is created once and then cached. Returning to a tab
				// reattaches the same instance, so its state carries over between tab switches.
				reLocationColorSelectorLayout(true);

				if(styleParts[categoryPosition].getType_name().equals("skin")){
					mColorSelectorListView.setVisibility(View.VISIBLE);
					mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
					if(mSkinColorSelectorAdapter == null){
						mSkinColorSelectorAdapter = new ColorSelectorAdpater(StyleMakerWebtoonAActivity.this, 24576);
					}
					mColorSelectorListView.setAdapter(mSkinColorSelectorAdapter);
					mOddEyeImageView.setVisibility(View.INVISIBLE);
					mColorBridgeImageView.setVisibility(View.INVISIBLE);
				}else if(styleParts[categoryPosition].getType_name().equals("dress")){
					mColorSelectorListView.setVisibility(View.VISIBLE);
					mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
					if(mDressColorSelectorAdapter == null){
						mDressColorSelectorAdapter = new ColorSelectorAdpater(StyleMakerWebtoonAActivity.this, 24581);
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
						mPantsColorSelectorAdapter = new ColorSelectorAdpater(StyleMakerWebtoonAActivity.this, 24584);
					}
					mColorSelectorListView.setAdapter(mPantsColorSelectorAdapter);
					mOddEyeImageView.setVisibility(View.INVISIBLE);
					mColorBridgeImageView.setVisibility(View.INVISIBLE);
				}else if(styleParts[categoryPosition].getType_name().equals("fronthair") || styleParts[categoryPosition].getType_name().equals("smallhair") || styleParts[categoryPosition].getType_name().equals("backhair")){
					mColorSelectorListView.setVisibility(View.VISIBLE);
					mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
					if(mHairColorSelectorAdapter == null){
						mHairColorSelectorAdapter = new ColorSelectorAdpater(StyleMakerWebtoonAActivity.this, 24577);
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
					// The odd-eye toggle image is shown only on the eyes tab. isOnOddEye decides
					// whether the single eye list or the left/right pair is shown.
					mOddEyeImageView.setVisibility(View.VISIBLE);
					if(isOnOddEye == false){
						mColorSelectorListView.setVisibility(View.VISIBLE);
						if(mEyeColorSelectorAdapter == null){
							mEyeColorSelectorAdapter = new ColorSelectorAdpater(StyleMakerWebtoonAActivity.this, 24578);
						}
						mColorSelectorListView.setAdapter(mEyeColorSelectorAdapter);
						mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
					}else{
						mColorSelectorListView.setVisibility(View.INVISIBLE);
						// The left and right lists get their adapters only when those adapters are
						// first created. After that, the views keep them, so no setAdapter call is
						// needed on later visits.
						if(mLeftEyeColorSelectorAdapter==null){
							mLeftEyeColorSelectorAdapter = new OddEyeColorSelectorAdpater(StyleMakerWebtoonAActivity.this, 24579);
							mLeftEyeColorSelectorListView.setAdapter(mLeftEyeColorSelectorAdapter);
						}
						if(mRightEyeColorSelectorAdapter==null){
							mRightEyeColorSelectorAdapter = new OddEyeColorSelectorAdpater(StyleMakerWebtoonAActivity.this, 24579);
							mRightEyeColorSelectorListView.setAdapter(mRightEyeColorSelectorAdapter);
						}
						mOddEyeColorSelectorListLinearLayout.setVisibility(View.VISIBLE);
					}
					mColorBridgeImageView.setVisibility(View.INVISIBLE);
				}
				// A part flagged "Y" whose type matches no branch above still sets this flag and
				// relocates the layout. The list visibilities stay as the previous tab left them.
				isUsingColorSelector = true;
			}else{
				// Parts without a color selector hide every selector list and both toggle images.
				reLocationColorSelectorLayout(false);
				mColorSelectorListView.setVisibility(View.INVISIBLE);
				mOddEyeColorSelectorListLinearLayout.setVisibility(View.INVISIBLE);
				mOddEyeImageView.setVisibility(View.INVISIBLE);
				mColorBridgeImageView.setVisibility(View.INVISIBLE);
				isUsingColorSelector = false;
			}

			// If the part has no category adapter, the image list keeps showing the previous tab's
			// adapter.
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
}
