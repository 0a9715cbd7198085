package com.sylavio.mywtcgirls.style;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.sylavio.mywtcgirls.data.AppConstent;
import com.sylavio.mywtcgirls.data.StyleJsonData;
import java.util.List;
import java.util.Random;

/**
 * Implements the rewarded video ad listener. The per-part arrays below are indexed in parallel
 * with styleParts and partOrderImageView, so each must be at least as long as styleParts.
 */
public class StyleMakerWebtoonAActivity extends AppCompatActivity implements RewardedVideoAdListener {
    private int[] selectedColorIndex; // 셀렉션 중에 색깔변경이 있을 경우
    private int[] selectedStyleIndex; // 셀렉션
    private String[] selectedStyleID; //셀렉션
    private ImageView[] partOrderImageView; // 레이어 순서대로

    private TopPoseSelectorAdpater mTopPoseSelectorAdapter = null;
    private BottomPoseSelectorAdpater mBottomPoseSelectorAdapter = null;
    private StyleJsonData.StyleParts[] styleParts = null;
    private String styleID = "webtoona";
    private int[] randomSelectedNum = null;

    private int selectedSkinColorIndex = 0; // 셀렉션 된 스킨 색깔의 인덱스값
    private int selectedHairColorIndex = 0; // 셀렉션 된 헤어 색깔의 인덱스값
    private int selectedEyeColorIndex = 0; // 셀렉션 된 눈 색깔의 인덱스값
    private int selectedDressColorIndex = 0; // 셀렉션 된 원피스 색깔의 인덱스값
    private int selectedTopColorIndex = 0; // 셀렉션 된 상의 색깔의 인덱스값
    private int selectedTop2ColorIndex = 0; // 셀렉션 된 상의 색깔의 인덱스값
    private int selectedPantsColorIndex = 0; // 셀렉션 된 하의 색깔의 인덱스값
    private int selectedSmallHairColorIndex = 0; // 셀렉션 된 스몰 헤어 색깔의 인덱스값
    private int selectedLeftEyeColorIndex = -1; // 셀렉션 된 왼쪽 눈 색깔의 인덱스값
    private int selectedRightEyeColorIndex = -1; // 셀렉션 된 오른쪽 눈 색깔의 인덱스값

    private boolean isUsingColorSelector = false;
    private boolean isOneCloth = false;

    private String selectedEyeFileName = null;

    private String backHairName = null;
    private String frontHairName = null;
    private ImageView backBodyFrontImageView = null;
    List<int[]> poseDataListDress = null;

    private int currentTopPose = 0;
    private int currentBottomPose = 0;

    private int currentTopDressType = -1;
    private int currentTopSelectedPose = 0;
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

    /**
     * Restores the default look, walking every part in layer order. selectedEyeColorIndex and the
     * eye file name keep their current values here.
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

        for(int i=0; i<styleParts.length; i++) {
            ImageView imageView = partOrderImageView[i];
            // Parts whose none flag is "N" always get their _01_01 asset. Apart from skin, their
            // stored style id, index and color are left as they were.
            if (styleParts[i].getNone().equals("N")) {
                String fileName = styleParts[i].getType_name() + "_" + "01" + "_" + "01" + ".png";
                imageView.setImageBitmap(getAssetsBitmap(this.styleID, fileName));

                if(styleParts[i].getType_name().equals("skin")) {
                    this.selectedStyleID[i] = null;
                    selectedStyleIndex[i] = 1;
                    selectedColorIndex[i] = 0;

                    // A LightingColorFilter with add 0 multiplies each channel of the grey asset
                    // by the skin color.
                    imageView.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_skin[selectedSkinColorIndex]), 0));
                } else if(styleParts[i].getType_name().equals("fronthair") || styleParts[i].getType_name().equals("smallhair") || styleParts[i].getType_name().equals("backhair") ) {
                    imageView.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedHairColorIndex]), 0));
                }
            } else {
                // Every other part is cleared first. Only the types listed below get a fixed
                // default asset back; the rest stay empty with index 0.
                imageView.setImageBitmap(null);

                this.selectedStyleID[i] = null;
                selectedStyleIndex[i] = 0;
                selectedColorIndex[i] = 0;

                if(styleParts[i].getType_name().equals("eyes")) {
                    // Eyes carry a third number for the eye color, so the default file is
                    // eyes_01_01_01.png rather than the two-number form.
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
                    // The default pants, top, front hair and back hair use fixed variant numbers.
                    // The stored style index must match the number in the file name.
                    String fileName = styleParts[i].getType_name() + "_" + "194" + "_" + "01" + ".png";
                    Bitmap bm = getAssetsBitmap(this.styleID, fileName);
                    selectedStyleIndex[i] = 194;
                    imageView.setImageBitmap(bm);
                } else if(styleParts[i].getType_name().equals("top")) {
                    String fileName = styleParts[i].getType_name() + "_" + "35" + "_" + "01" + ".png";
                    Bitmap bm = getAssetsBitmap(this.styleID, fileName);
                    selectedStyleIndex[i] = 35;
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
     * Draws a random outfit. Every counter is zeroed first so that parts skipped below do not keep
     * stale selections.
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

        // The generator is seeded from the clock, so two calls in the same millisecond give the
        // same character.
        Random rand = new Random(System.currentTimeMillis());

        int randomNum = rand.nextInt();
        if(randomNum < 0) {
            randomNum = randomNum*(-1);
        }
        selectedHairColorIndex = randomNum % AppConstent.color_value_hair.length;

        randomNum = rand.nextInt();
        if(randomNum < 0) {
            randomNum = randomNum*(-1);
        }
        // The top pose must be drawn before the part loop, because top and top2 file names read
        // currentTopSelectedPose. The adapter is updated so the selector shows the same pose.
        this.currentTopPose = randomNum % AppConstent.pose_top.length;
        this.currentTopSelectedPose = randomNum % AppConstent.pose_top.length;
        mTopPoseSelectorAdapter.selectedItem = this.currentTopSelectedPose;
        mTopPoseSelectorAdapter.notifyDataSetChanged();

        randomNum = rand.nextInt();
        if(randomNum < 0) {
            randomNum = randomNum*(-1);
        }
        // The bottom pose drives the pants, shoes and socks file names in the same way.
        this.currentBottomPose = randomNum % AppConstent.pose_bottem.length;
        this.currentBottomSelectedPose = randomNum % AppConstent.pose_bottem.length;
        mBottomPoseSelectorAdapter.selectedItem = this.currentBottomSelectedPose;
        mBottomPoseSelectorAdapter.notifyDataSetChanged();

        // The back body layer is among the parts left empty below, so its front image is cleared
        // too.
        backBodyFrontImageView.setImageBitmap(null);
        try {
            for(int i=0; i<styleParts.length; i++) {
                // The exclusion list is matched against the tab name, while every later branch
                // matches the type name.
                String typeName = styleParts[i].getTab_name();

                ImageView imageView = partOrderImageView[i];

                // Accessories and small hair are never randomised; they are always left blank.
                if( typeName.equals("mask") || typeName.equals("smallhair") || typeName.equals("backbody")
                        || typeName.equals("glass") || typeName.equals("hairdeco")
                        || typeName.equals("bag") || typeName.equals("scarf") || typeName.equals("cap")
                        || typeName.equals("earring") || typeName.equals("necklace") || typeName.equals("glove")) {

                    imageView.setImageBitmap(null);
                } else {
                    randomNum = rand.nextInt();
                    int maxCount = styleParts[i].getCount();

                    // A part with count 0 or less is skipped entirely, so its view keeps whatever
                    // image it had.
                    if(maxCount > 0) {
                        // The remainder is taken before the sign flip, giving a value from 0 to
                        // count-1. For example, a draw of -7 with count 5 gives -2, then 2.
                        randomNum = randomNum % maxCount;
                        if (randomNum < 0) {
                            randomNum = randomNum * (-1);
                        }

                        this.randomSelectedNum[i] = randomNum;

                        // 포즈 번호 없는 파일 이름 (헤어 이름 저장용)
                        String baseName = styleParts[i].getType_name() + "_" + String.format("%1$02d", (this.randomSelectedNum[i] + 1));
                        String fileName = baseName + "_" + String.format("%1$02d", 1) + ".png";

                        if (styleParts[i].getType_name().equals("eyes")) {
                            randomNum = rand.nextInt();
                            if (randomNum < 0) {
                                randomNum = randomNum * (-1);
                            }
                            this.selectedEyeColorIndex = randomNum % AppConstent.color_value_eyes.length;

                            // Eye styles without color variants are forced to color 0, so the file
                            // name always ends in _01 for them.
                            if (!isExistColorEyes(randomSelectedNum[i])) {
                                this.selectedEyeColorIndex = 0;
                            }

                            fileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", (this.randomSelectedNum[i] + 1));
                            fileName = fileName + "_" + String.format("%1$02d", 1) + "_" + String.format("%1$02d", (this.selectedEyeColorIndex + 1)) + ".png";
                            this.selectedColorIndex[i] = this.selectedEyeColorIndex;

                            // The eye file name is stored without its color suffix.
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
                            // The dress pose number comes from that dress's row in
                            // poseDataListDress and is used as stored, without adding 1.
                            fileName = fileName + "_" + String.format("%1$02d", (this.poseDataListDress.get(randomSelectedNum[i])[getDressPoseIndex()])) + ".png";
                        } else if (styleParts[i].getType_name().equals("skin")) {
                            fileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", (this.randomSelectedNum[i] + 1));
                            // The skin pose comes from getSkinPoseIndex() and is used as is, not
                            // plus one.
                            fileName = fileName + "_" + String.format("%1$02d", getSkinPoseIndex()) + ".png";
                        }

                        if (styleParts[i].getType_name().equals("skin")) {
                            // For skin the stored style index is the zero-based draw, and
                            // currentSelectedSkinNum holds the one-based number. Every other part
                            // stores draw + 1.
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

                        // In one-piece mode the top, top2 and pants images are loaded and then
                        // hidden, and their selections are zeroed. Otherwise the dress is hidden.
                        // Either way only one kind of outfit stays visible.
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
                            if (styleParts[i].getType_name().equals("dress")) {
                                imageView.setImageBitmap(null);
                                this.selectedStyleIndex[i] = 0;
                                this.currentSelectedDressNum = 0;
                            }
                        }

                        //Color change
                        if (styleParts[i].getType_name().equals("skin")) {
                            // The skin color is drawn only when the skin part itself is reached. A
                            // skin part with count 0 leaves selectedSkinColorIndex at 0.
                            randomNum = rand.nextInt();
                            if (randomNum < 0) {
                                randomNum = randomNum * (-1);
                            }
                            this.selectedSkinColorIndex = randomNum % AppConstent.color_value_skin.length;
                            this.selectedColorIndex[i] = this.selectedSkinColorIndex;

                            imageView.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_skin[selectedSkinColorIndex]), 0));
                        } else if (styleParts[i].getType_name().equals("fronthair") || styleParts[i].getType_name().equals("smallhair") || styleParts[i].getType_name().equals("backhair")) {
                            if (styleParts[i].getType_name().equals("fronthair")) {
                                // Front and back hair names are recorded without the pose number,
                                // from baseName.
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

            // The outfit kind flips after every successful draw, so consecutive calls alternate
            // between a one-piece dress and separates.
            if(this.isOneCloth) {
                this.isOneCloth = false;
            } else {
                this.isOneCloth = true;
            }
        } catch (java.lang.OutOfMemoryError e) {

        }
    }

    /**
     * Keeps the central 60% of the width at full height and recycles the input, so the caller must
     * not use the passed bitmap afterwards. For example, a 1000 px wide image becomes 600 px wide,
     * taken from x 200 to 800.
     */
    public Bitmap setResizeSaveBitmap(Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The source and target rectangles are the same size, so the pixels are copied without
        // scaling and filtering is not needed.
        paint.setFilterBitmap(false);
        paint.setDither(true);
        float fff = 0.6f;
        int originalWidth = bitmap.getWidth();
        int newWidth = (int)(originalWidth * fff);

        Bitmap croppedBitmap = Bitmap.createBitmap(newWidth, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);
        // Equal margins are cut on both sides. Integer division puts any odd pixel on the right.
        int startX = (originalWidth - newWidth)/2;
        Rect target = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        Rect source = new Rect(startX, 0, startX + newWidth, bitmap.getHeight());
        canvas.drawBitmap(bitmap, source, target, paint);
        bitmap.recycle();

        return croppedBitmap;
    }

}
