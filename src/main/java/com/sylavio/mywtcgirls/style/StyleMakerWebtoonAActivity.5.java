package com.sylavio.mywtcgirls.style;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sylavio.mywtcgirls.R;
import com.sylavio.mywtcgirls.data.StyleJsonData;
import com.sylavio.mywtcgirls.db.Database;
import com.sylavio.mywtcgirls.db.data.StyleData;
import com.sylavio.mywtcgirls.dialog.PopupManager;
import com.sylavio.mywtcgirls.util.CommonUtil;
import com.sylavio.mywtcgirls.util.CustomIndicator;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Character maker driven by a style JSON in assets. It shows parts by tab, previews them in a
 * square layout, and saves a PNG, a 400×400 thumbnail, a database record and the chosen poses.
 */
public class StyleMakerWebtoonAActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private RecyclerView mStyleCategoryImageListView;

    private RecyclerView mColorSelectorListView;
    private RecyclerView mLeftEyeColorSelectorListView;
    private RecyclerView mRightEyeColorSelectorListView;
    private LinearLayout mOddEyeColorSelectorListLinearLayout;
    private FrameLayout mColorSelectorListFrameLayout;
    private RecyclerView mTopPoseSelectorListView;
    private RecyclerView mBottomPoseSelectorListView;

    private FrameLayout renderingLayout;

    private StyleCategoryImageListAdapter[] mStyleCategoryImageListAdapter = null;
    private ColorSelectorAdpater mSkinColorSelectorAdapter = null;
    private ColorSelectorAdpater mHairColorSelectorAdapter = null;
    private ColorSelectorAdpater mDressColorSelectorAdapter = null;
    private ColorSelectorAdpater mTopColorSelectorAdapter = null;
    private ColorSelectorAdpater mTop2ColorSelectorAdapter = null;
    private ColorSelectorAdpater mPantsColorSelectorAdapter = null;
    private ColorSelectorAdpater mEyeColorSelectorAdapter = null;

    private OddEyeColorSelectorAdpater mLeftEyeColorSelectorAdapter = null;
    private OddEyeColorSelectorAdpater mRightEyeColorSelectorAdapter = null;

    private TopPoseSelectorAdpater mTopPoseSelectorAdapter = null;
    private BottomPoseSelectorAdpater mBottomPoseSelectorAdapter = null;

    private StyleJsonData.StyleParts[] styleParts = null;
    /**
     * Initial value names the JSON asset to load. It is overwritten with the style_id read from
     * that file.
     */
    private String styleID = "webtoona";
    private String styleName = "마이 웹툰캐";

    private int[] orderFromTab = null;
    private int[] randomSelectedNum = null;
    private String[] partOrderName;

    private int[] selectedStyleIndex;
    private int[] selectedColorIndex;

    private int CATEGORY_IMAGE_MAX_COL = 6;

    /**
     * -1 means no odd-eye colour has been chosen for that side.
     */
    private int selectedLeftEyeColorIndex = -1;
    private int selectedRightEyeColorIndex = -1;

    private FrameLayout mProgressBarLayout;
    private boolean isUsingColorSelector = false;

    private boolean isRevise = false;
    private boolean isReviseAddCharacter = false;
    private StyleData reviseStyleData = null;


    private String[] selectedStyleID;

    private ImageView mOddEyeImageView;
    private ImageView mColorBridgeImageView;
    private TabLayout tabLayout;

    Paint paint = new Paint();


    /****************현재 포즈 제어**********************/
    private int currentTopPose =0;
    /**
     * currentTop/BottomPose are the poses being displayed. The *Selected* pair is what startSave
     * stores for the saved style.
     */
    private int currentBottomPose =0;
    private int currentTopSelectedPose =0;
    private int currentBottomSelectedPose =0;


    private class SaveStyleActivity implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // When loadRewardedVideoAd returns true, only the progress indicator starts here and
            // startSave is not called from this path. Otherwise the save happens at once.
            if(loadRewardedVideoAd()) {
                // Start progress
                CustomIndicator.showStart(StyleMakerWebtoonAActivity.this);
            }else {
                startSave();
            }

        }
    }

    private class ExitStyleActivity implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    private class ExitStyleCancelActivity implements View.OnClickListener {
        /**
         * Cancel takes no action in this listener.
         */
        @Override
        public void onClick(View view) {
        }
    }

    private class SaveStyleNoAdsActivity implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startSave();
        }
    }

    /**
     * Renders the preview, writes both PNGs to private storage, records the part/colour list and
     * poses under a new id, then finishes.
     */
    public void startSave(){
        try {

            // When revising, the original record is deleted so the new save replaces it. When
            // adding a character, the original is kept.
            if(isRevise && !isReviseAddCharacter && reviseStyleData != null){
                Database db = Database.getInstance(getApplicationContext());
                db.deleteStyle(reviseStyleData.getStyle_id());
            }

            // The id is "style_" plus ten digits from month to second. Two saves within the same
            // second get the same id.
            String id = "style_" + (new SimpleDateFormat("MMddHHmmss")).format(new Date());

            // Needs a measured, non-zero layout; createBitmap rejects a zero width or height.
            // initViews made the layout a square of the screen width, so the saved PNG has that
            // size.
            Bitmap bitmap = Bitmap.createBitmap(renderingLayout.getWidth(), renderingLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = renderingLayout.getBackground();
            // Without a background the bitmap would stay transparent, so it is filled with white
            // first.
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            // Draw on the canvas
            renderingLayout.draw(canvas);


            String filename_ 		= id + ".png";
            String filenameThumb_ 	= id + "_thumb.png";


            // The source is square, so scaling to 400×400 does not distort it.
            Bitmap scaledbitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, true);
            FileOutputStream fos = openFileOutput(filenameThumb_, Context.MODE_PRIVATE);
            scaledbitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            FileOutputStream fos2  = openFileOutput(filename_, Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos2);


            String imageIdList = "MYWC";

            // Builds "MYWC" followed by one "style-color:" entry per part, in styleParts order
            // rather than tab order. Eyes with both odd-eye colours set use "style-left-right:".
            // For example, parts (3,1) and eyes (2, left 0, right 4) give "MYWC3-1:2-0-4:".
            // partOrderName and selectedStyleIndex must be at least as long as selectedColorIndex.
            for (int i = 0; i < selectedColorIndex.length; i++) {
                if(partOrderName[i].equals("eyes")) {
                    // Both indexes must be chosen (≥ 0) for the odd-eye form. Otherwise the single
                    // eye colour index is written.
                    if(selectedLeftEyeColorIndex > -1 && selectedRightEyeColorIndex > -1) {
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


            // The ad counter is updated before the insert, so it changes even if the insert fails.
            CommonUtil.setChangeShowVideoAdsCount(getApplicationContext());



            // A failed insert only shows a popup. The pose values are still stored and the
            // activity still finishes.
            if(!Database.getInstance(getApplicationContext()).insertStyle(data)) {
                PopupManager.showOneButtonPopup(StyleMakerWebtoonAActivity.this, getString(R.string.dialog_title), getString(R.string.dialog_ok), "OK");
            }

            // Both pose files are keyed by the same style id, and the values are stored as
            // strings. Mode 0 is MODE_PRIVATE.
            SharedPreferences pref = getSharedPreferences("STORECHARACTERPOSE", 0);

            if(pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(id, String.valueOf(currentTopSelectedPose));
                editor.commit();
            }

            pref = getSharedPreferences("STORECHARACTERBOTTOMPOSE", 0);

            if(pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(id, String.valueOf(currentBottomSelectedPose));
                editor.commit();
            }

            Intent resultIntent = new Intent();
            setResult(4099, resultIntent);
            finish();

        } catch (IOException | NullPointerException e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }catch (Exception e){

        }
    }

    public void OnClickStyleSave(View view) {
        // A revision always asks whether to replace the original and never offers the ad path.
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

            // Chooses between the popup that offers a rewarded video and the plain save
            // confirmation.
            if (CommonUtil.isShowVideoAdsRequest(getApplicationContext())) {
                PopupManager.showTwoButtonPopup(this, getString(R.string.dialog_title), getString(R.string.dialog_style_show_adsvideo), getString(R.string.dialog_style_show_ads_button), getString(R.string.dialog_cancel), new SaveStyleActivity(), new ExitStyleCancelActivity());

            } else {
                PopupManager.showTwoButtonPopup(this, getString(R.string.dialog_title), getString(R.string.dialog_style_save_character), getString(R.string.dialog_ok), getString(R.string.dialog_cancel), new SaveStyleNoAdsActivity(), new ExitStyleCancelActivity());
            }
        }
    }

    private void initViews() {

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);


        mStyleCategoryImageListView = (RecyclerView) findViewById(R.id.activity_style_maker_thumb_recyclerview);
        // The category thumbnails are laid out in a grid of CATEGORY_IMAGE_MAX_COL (6) columns.
        mStyleCategoryImageListView.setLayoutManager(new GridLayoutManager(this, CATEGORY_IMAGE_MAX_COL));
        mStyleCategoryImageListView.setItemAnimator(new DefaultItemAnimator());

        mColorSelectorListView  = (RecyclerView)findViewById(R.id.activity_style_maker_color_selector_recycleview);
        mTopPoseSelectorListView  = (RecyclerView)findViewById(R.id.activity_style_maker_top_pose_selector_recycleview);
        mBottomPoseSelectorListView  = (RecyclerView)findViewById(R.id.activity_style_maker_bottom_pose_selector_recycleview);

        mOddEyeColorSelectorListLinearLayout = (LinearLayout)findViewById(R.id.activity_style_maker_odd_eye_color_selector_linearlayout);
        mLeftEyeColorSelectorListView = (RecyclerView) findViewById(R.id.activity_style_maker_left_eye_color_selector_recycleview);
        mRightEyeColorSelectorListView = (RecyclerView) findViewById(R.id.activity_style_maker_right_eye_color_selector_recycleview);

        mColorSelectorListFrameLayout = (FrameLayout) findViewById(R.id.activity_style_maker_color_selector_framelayout);

        mOddEyeImageView = (ImageView)findViewById(R.id.activity_style_maker_odd_eye_imageview);
        mColorBridgeImageView = (ImageView)findViewById(R.id.activity_style_maker_color_bridge_imageview);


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


        mSkinColorSelectorAdapter  = new ColorSelectorAdpater(this, 24576);
        mHairColorSelectorAdapter  = new ColorSelectorAdpater(this, 24577);
        mEyeColorSelectorAdapter  = new ColorSelectorAdpater(this, 24578);
        mDressColorSelectorAdapter  = new ColorSelectorAdpater(this, 24581);
        mTopColorSelectorAdapter  = new ColorSelectorAdpater(this, 24582);
        mTop2ColorSelectorAdapter  = new ColorSelectorAdpater(this, 24583);
        mPantsColorSelectorAdapter  = new ColorSelectorAdpater(this, 24584);

        mTopPoseSelectorAdapter   = new TopPoseSelectorAdpater(this);
        mTopPoseSelectorListView.setAdapter(mTopPoseSelectorAdapter);


        mBottomPoseSelectorAdapter   = new BottomPoseSelectorAdpater(this);
        mBottomPoseSelectorListView.setAdapter(mBottomPoseSelectorAdapter);

        mLeftEyeColorSelectorAdapter  = new OddEyeColorSelectorAdpater(this, 24579);

        mRightEyeColorSelectorAdapter  = new OddEyeColorSelectorAdpater(this, 24580);

        mLeftEyeColorSelectorListView.setAdapter(mLeftEyeColorSelectorAdapter);
        mRightEyeColorSelectorListView.setAdapter(mRightEyeColorSelectorAdapter);

        renderingLayout = (FrameLayout)findViewById(R.id.activity_style_maker_rendering_layout);

        final View positionView = (View)findViewById(R.id.activity_style_maker_tab_position_view);

        LinearLayout topButtonLayout =  (LinearLayout)findViewById(R.id.activity_style_maker_top_button_linearlayout);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        ViewGroup.LayoutParams layoutParam2 = positionView.getLayoutParams();
        layoutParam2.width = size.x;
        // The tab position view and the rendering layout are both squares with side equal to the
        // screen width.
        layoutParam2.height =layoutParam2.width;
        positionView.setLayoutParams(layoutParam2);

        ViewGroup.LayoutParams layoutParams = renderingLayout.getLayoutParams();

        layoutParams.width = size.x;
        layoutParams.height = layoutParams.width;

        renderingLayout.setLayoutParams(layoutParams);

        mProgressBarLayout = (FrameLayout) findViewById(R.id.activity_style_layout_progressbar);
        // 로딩 중 뒤쪽 뷰로 터치가 전달되지 않도록 소비
        mProgressBarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    private void initTab() {
        tabLayout = (TabLayout) findViewById(R.id.activity_style_maker_tablayout);

        // styleParts must be non-null here. requestStyleInfo calls this only after checking that
        // it has at least one entry.
        int count = styleParts.length;

        selectedStyleID = new String[count];
        randomSelectedNum = new int[count];
        orderFromTab = new int[count];


        //초기 주입 순서 설정
        for(int i = 0 ; i < orderFromTab.length ; i++) {
            orderFromTab[i] = i;
        }

        //order 설정된 값에 따라서 정렬
        for(int i = 0 ; i < orderFromTab.length - 1 ; i++) {
            // Selection sort of orderFromTab by each part's order value. Ties keep their earlier
            // position because the compare is strict. For example, orders [3,1,2] yield
            // orderFromTab [1,2,0].
            int value = styleParts[orderFromTab[i]].getOrder();
            int vaule_index = 0;
            for(int j = i + 1 ; j < orderFromTab.length ; j++) {
                if(value > styleParts[orderFromTab[j]].getOrder()) {
                    value = styleParts[orderFromTab[j]].getOrder();
                    vaule_index = j;
                }
            }

            // j always starts at i + 1 ≥ 1, so a found minimum always has index > 0. A value of 0
            // therefore means no smaller order was found and no swap is needed.
            if(vaule_index > 0) {
                int temp = orderFromTab[i];
                orderFromTab[i] = orderFromTab[vaule_index];
                orderFromTab[vaule_index] = temp;
            }
        }




        // 탭을 순서대로 처리
        for(int i = 0 ; i < orderFromTab.length ; i++) {
            final String type = styleParts[orderFromTab[i]].getType_name();
            String assetName = type + "_tab.png";

            Bitmap img = getAssetsBitmap(styleID, assetName);

            View myCustomView = getLayoutInflater().inflate(R.layout.view_tab_style_type, null, false);
            ImageView imageView = (ImageView)myCustomView.findViewById(R.id.view_tab_styletype_imageview);
            imageView.setImageBitmap(img);

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(myCustomView);
            tabLayout.addTab(tab);
        }

        //첫번째 탭의 파트에 맞는 컬러 선택기 설정
        if(styleParts[orderFromTab[0]].getIs_color_selector().equals("Y")) {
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
        tabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
    }

    public void onBackButtonClick(View v) {
        finish();
    }

    private void requestStyleInfo() {

        StyleJsonData styleJsonData = null;

        try {
            InputStream is = getApplication().getAssets().open("json/" + styleID + ".json");
            InputStreamReader reader = new InputStreamReader(is);
            Gson gson = new Gson();

            styleJsonData = gson.fromJson(reader, StyleJsonData.class);
        }catch (Exception e) {

        }

        // A missing or unparsable JSON file returns here without finishing. The views keep their
        // layout visibility.
        if(styleJsonData == null) return;

        StyleJsonData.Data data = styleJsonData.getData();

        if(data == null) {
            finish();
            return;
        } else {
            // styleID is replaced by the JSON value before initTab runs. Tab images are then
            // loaded from the asset folder named by this new id.
            styleID = data.getStyle_id();
            styleName = data.getStyle_name();
            styleParts = data.getList();

            if (styleParts == null || styleParts.length < 1) {
                finish();
                return;
            }else {
                initTab();
                setInitCharacter();

                if (mStyleCategoryImageListAdapter == null) {
                    mStyleCategoryImageListAdapter = new StyleCategoryImageListAdapter[styleParts.length];

                    for (int i = 0; i < styleParts.length; i++) {
                        // Adapters are indexed by position in styleParts, not by tab position,
                        // which is why the first adapter shown is orderFromTab[0].
                        // randomSelectedNum is allocated in initTab, so initTab must run before
                        // this loop.
                        mStyleCategoryImageListAdapter[i] = new StyleCategoryImageListAdapter(styleParts[i], i, randomSelectedNum[i]);
                    }

                    mStyleCategoryImageListView.setAdapter(mStyleCategoryImageListAdapter[orderFromTab[0]]);
                }

                mStyleCategoryImageListView.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                renderingLayout.setVisibility(View.VISIBLE);

            }
        }
    }


    /**
     * When shown, the category grid sits below the colour selector frame. Otherwise it sits
     * directly below the tab bar.
     */
    public void reLocationColorSelectorLayout(boolean isShow) {
        if(isShow) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // -1 is RelativeLayout.TRUE for rules that take no anchor view.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
            layoutParams.addRule(RelativeLayout.BELOW, mColorSelectorListFrameLayout.getId());

            mStyleCategoryImageListView.setLayoutParams(layoutParams);
        }else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
            layoutParams.addRule(RelativeLayout.BELOW, tabLayout.getId());

            mStyleCategoryImageListView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving always asks for confirmation first. Only ExitStyleActivity finishes the
        // activity.
        PopupManager.showTwoButtonPopup(this, getString(R.string.dialog_title), getString(R.string.dialog_style_quit_message), getString(R.string.dialog_ok), getString(R.string.dialog_cancel), new ExitStyleActivity(), new ExitStyleCancelActivity());
    }

    public int getSkinSelectedPoseIndex(){
        // Packs both poses into one 1-based index: top + bottom * 4 + 1. For example, top 2 and
        // bottom 1 give 2 + 4 + 1 = 7. Values stay distinct only while the top pose is in 0..3.
        return currentTopSelectedPose + (currentBottomSelectedPose * 4) + 1;
    }

    public int getSkinPoseIndex(){
        // Same packing as getSkinSelectedPoseIndex, but uses the pose being shown rather than the
        // selected one.
        return currentTopPose + (currentBottomPose * 4) + 1;
    }




}
