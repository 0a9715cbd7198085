package com.sylavio.mywtcgirls.style;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.sylavio.mywtcgirls.R;
import com.sylavio.mywtcgirls.data.AppConstent;
import com.sylavio.mywtcgirls.data.StyleJsonData;
import com.sylavio.mywtcgirls.db.data.StyleData;
import java.util.List;

/**
 * Builds a layered character for the "webtoona" style. Each entry of styleParts gets one ImageView
 * in renderingLayout, and later views draw over earlier ones, so styleParts order is the layer
 * order.
 */
public class StyleMakerWebtoonAActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Passed as the first argument to every getAssetsBitmap call, so every image this class loads
     * is looked up under this value.
     */
    private String styleID = "webtoona";

    private FrameLayout renderingLayout = null;
    private int selectedSkinColorIndex = 0;
    private int selectedHairColorIndex = 0;
    private int selectedEyeColorIndex = 0;
    private int selectedDressColorIndex = 0;
    private int selectedTopColorIndex = 0;
    private int selectedTop2ColorIndex = 0;
    private int selectedPantsColorIndex = 0;
    private int selectedSmallHairColorIndex = 0;
    /**
     * Stays -1 until a three-field "style-left-right" entry is read while revising; the odd-eye
     * file name adds 1, so -1 would request colour "00".
     */
    private int selectedLeftEyeColorIndex = -1;
    private int selectedRightEyeColorIndex = -1;
    private String selectedEyeFileName = null;
    private String backHairName = null;
    private String frontHairName = null;
    private ImageView[] partOrderImageView;

    private boolean isRevise = false;

    /**
     * Set only when a saved entry has three fields; it switches the eye layer to the split
     * left/right image.
     */
    private boolean isOnOddEye = false;


    /**
     * Holds backbody's second image ("_02"). It is added to the layout just before the "cap"
     * layer, so it draws above every earlier part and below the cap.
     */
    private ImageView backBodyFrontImageView = null;
    /**
     * One list per part. An entry at style number minus 1 maps a pose index to the image number
     * used in the file name.
     */
    List<int[]> poseDataListTop = null;
    List<int[]> poseDataListTop1 = null;
    List<int[]> poseDataListDress = null;
    List<int[]> poseDataListBag = null;
    List<int[]> poseDataListGlove = null;
    List<int[]> poseDataListPants = null;
    List<int[]> poseDataListShoes = null;
    List<int[]> poseDataListSocks = null;
    Paint paint = new Paint();

    /**
     * Index into poseData for top, top2, bag and glove; bottom pose does the same for pants, shoes
     * and socks.
     */
    private int currentTopSelectedPose = 0;
    private int currentBottomSelectedPose = 0;


    // Rebuilds the character views: the default look for a new style, or the saved parts when revising.
    public void setInitCharacter() {
        try {
            // Clearing first means calling this again replaces the layers instead of stacking a
            // second set on top.
            renderingLayout.removeAllViews();

            partOrderName = new String[styleParts.length];
            partOrderImageView = new ImageView[styleParts.length];

            for (int i = 0; i < partOrderImageView.length; i++) {
                partOrderImageView[i] = new ImageView(getApplicationContext());
            }

            // A fresh view every call, so the insertion before "cap" never sees a view that still
            // has a parent.
            backBodyFrontImageView = new ImageView(getApplicationContext());

            selectedStyleIndex = new int[styleParts.length];
            selectedColorIndex = new int[styleParts.length];
            for (int i = 0; i < styleParts.length; i++) {
                // selectedStyleID is not reallocated here, so it must already hold at least
                // styleParts.length entries.
                selectedStyleID[i] = null;
                selectedStyleIndex[i] = 0;
                selectedColorIndex[i] = 0;
            }

            // new
            if (!isRevise) {
                for (int i = 0; i < styleParts.length; i++) {
                    ImageView iv = partOrderImageView[i];
                    partOrderName[i] = styleParts[i].getType_name();

                    // Parts flagged "N" get image 01_01 by default. Only skin is tinted here, and
                    // skin keeps style index 0, which is 0-based.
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

                    // With no "cap" part, backBodyFrontImageView is never added.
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
                        // Default style numbers are 1-based and written into the name, e.g. style
                        // 194 gives "pants_194_01.png".
                        String styleFileName = styleParts[i].getType_name() + "_194_01.png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        selectedStyleIndex[i] = 194;
                        iv.setImageBitmap(styleBitmap);
                    } else if (styleParts[i].getType_name().equals("top")) {
                        String styleFileName = styleParts[i].getType_name() + "_35_01.png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        selectedStyleIndex[i] = 35;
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

                    // Every part is added, even one with no bitmap, so layer positions stay
                    // aligned with styleParts indexes.
                    renderingLayout.addView(iv);
                }
            } else {
                // revise..
                // set style
                if (reviseStyleData != null) {
                    String styleImageIDList = reviseStyleData.getStyle_image_id_list();
                    // Layout: four leading characters, then ":"-separated entries in styleParts
                    // order. Each entry is "style-color" or "style-left-right". Example tail
                    // "3-2:5-1-4": part 0 gets style 3, colour 2; part 1 gets style 5 as an odd
                    // eye with left 1 and right 4. More entries than parts throws
                    // IndexOutOfBoundsException, which ends the whole build. A non-numeric field
                    // throws NumberFormatException, which the catches below do not cover.
                    if (styleImageIDList != null && styleImageIDList.length() > 4) {
                        String firstFourIndexString = styleImageIDList.substring(0, 4);
                        String reviseStyleListString = styleImageIDList.substring(4, styleImageIDList.length());

                        String[] styleDevides = reviseStyleListString.split(":");
                        for (int i = 0; i < styleDevides.length; i++) {
                            String[] styleDetail = styleDevides[i].split("-");
                            for (int j = 0; j < styleDetail.length; j++) {
                                if (styleDetail.length > 2) {
                                    // odd eye: style, left color, right color
                                    selectedStyleIndex[i] = Integer.parseInt(styleDetail[0]);
                                    selectedLeftEyeColorIndex = Integer.parseInt(styleDetail[1]);
                                    selectedRightEyeColorIndex = Integer.parseInt(styleDetail[2]);
                                    isOnOddEye = true;

                                    // mOddEyeImageView must already exist; a null view ends the
                                    // build through the NullPointerException catch.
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
                    ImageView iv = partOrderImageView[i];
                    partOrderName[i] = styleParts[i].getType_name();
                    if (styleParts[i].getNone().equals("N") && styleParts[i].getType_name().equals("skin")) {
                        String styleFileName;
                        int selectedPose;

                        // Skin keeps a 0-based style index, so the name adds 1. Style 0 and pose 3
                        // give "skin_01_03.png".
                        selectedPose = getSkinSelectedPoseIndex();
                        styleFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", (selectedStyleIndex[i] + 1)) + "_" + String.format("%1$02d", selectedPose) + ".png";
                        Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                        iv.setImageBitmap(styleBitmap);
                        selectedSkinColorIndex = selectedColorIndex[i];

                        iv.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_skin[selectedSkinColorIndex]), 0));
                        currentSelectedSkinNum = selectedStyleIndex[i] + 1;
                    } else {
                        // In revise mode a style index of 0 means nothing was chosen. The view
                        // stays empty but is still added to keep the layer order.
                        if (selectedStyleIndex[i] > 0) {
                            String styleFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]);

                            if (styleParts[i].getType_name().equals("eyes")) {
                                selectedEyeColorIndex = selectedColorIndex[i];

                                selectedEyeFileName = styleFileName + "_" + String.format("%1$02d", 1);

                                boolean existColor = isExistColorEyes(selectedStyleIndex[i]);

                                // Eye styles without per-colour images always load colour file 01,
                                // whatever colour was saved.
                                if (existColor == false) {  //  for old eye image
                                    styleFileName = styleFileName + "_" + String.format("%1$02d", 1) + "_" + String.format("%1$02d", 1) + ".png";
                                    Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                                    iv.setImageBitmap(styleBitmap);
                                } else {
                                    // new eye image
                                    if (isOnOddEye == false) {  // on not odd eye, one color eye
                                        // Colour indexes are 0-based and file numbers 1-based:
                                        // style 5 with colour 2 gives "eyes_05_01_03.png".
                                        String bitmapRightName = styleFileName + "_" + String.format("%1$02d", 1) + "_" + String.format("%1$02d", (selectedEyeColorIndex + 1)) + ".png";

                                        selectedEyeFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]) + "_" + String.format("%1$02d", 1);
                                        Bitmap styleBitmap = getAssetsBitmap(styleID, bitmapRightName);
                                        iv.setImageBitmap(styleBitmap);
                                    } else { // odd eye: left half and right half from two colored images
                                        String bitmapRightName = styleFileName + "_" + String.format("%1$02d", 1) + "_" + String.format("%1$02d", (selectedRightEyeColorIndex + 1)) + ".png";
                                        String bitmapLeftName = styleFileName + "_" + String.format("%1$02d", 1) + "_" + String.format("%1$02d", (selectedLeftEyeColorIndex + 1)) + ".png";

                                        // The variable names are crossed. bitmapRight holds the
                                        // left-colour image and supplies the left half; bitmapLeft
                                        // holds the right-colour image and supplies the right
                                        // half.
                                        Bitmap bitmapRight = getAssetsBitmap(styleID, bitmapLeftName);
                                        Bitmap bitmapLeft = getAssetsBitmap(styleID, bitmapRightName);

                                        Bitmap leftHalf = Bitmap.createBitmap(bitmapRight, 0, 0, bitmapRight.getWidth() / 2, bitmapRight.getHeight());
                                        Bitmap rightHalf = Bitmap.createBitmap(bitmapLeft, bitmapLeft.getWidth() / 2, 0, bitmapLeft.getWidth() / 2, bitmapLeft.getHeight());

                                        // Safe to recycle once the halves are copied out, since a
                                        // sub-rectangle createBitmap returns a new bitmap.
                                        bitmapRight.recycle();
                                        bitmapLeft.recycle();

                                        // The canvas is square with side equal to the source
                                        // height. A 600x600 eye gives two 300-wide halves drawn at
                                        // x 0 and x 300, which fill it exactly.
                                        Bitmap canvasBitmap = Bitmap.createBitmap(leftHalf.getHeight(), leftHalf.getHeight(), Bitmap.Config.ARGB_8888);

                                        Canvas canvas = new Canvas(canvasBitmap);
                                        canvas.drawBitmap(leftHalf, new Rect(0, 0, leftHalf.getWidth(), leftHalf.getHeight()), new Rect(0, 0, 0 + leftHalf.getWidth(), leftHalf.getHeight()), paint);
                                        canvas.drawBitmap(rightHalf, new Rect(0, 0, rightHalf.getWidth(), rightHalf.getHeight()), new Rect(0 + leftHalf.getWidth(), 0, rightHalf.getWidth() + leftHalf.getWidth(), rightHalf.getHeight()), paint);

                                        // The halves are no longer needed once drawn into
                                        // canvasBitmap, which the view keeps.
                                        leftHalf.recycle();
                                        rightHalf.recycle();

                                        iv.setImageBitmap(canvasBitmap);
                                    }
                                }
                            } else if (styleParts[i].getType_name().equals("dress")) {
                                List<int[]> poseDataList = poseDataListDress;
                                // Style numbers are 1-based, hence minus 1. Style 4 at pose 2 with
                                // poseData[2] = 3 loads "dress_04_03.png".
                                int[] poseData = poseDataList.get(selectedStyleIndex[i] - 1);

                                int selectedPose = getDressPoseIndex();

                                styleFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]) + "_" + String.format("%1$02d", poseData[selectedPose]) + ".png";
                                Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                                iv.setImageBitmap(styleBitmap);

                                selectedDressColorIndex = selectedColorIndex[i];
                                // Clothing tints use the dress_value palette and hair uses
                                // color_value_hair; the colour index is applied to whichever
                                // palette is chosen here.
                                iv.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedDressColorIndex]), 0));
                                currentSelectedDressNum = selectedStyleIndex[i];
                            } else {
                                // These parts follow the top pose. Only top and top2 are tinted,
                                // so bag and glove keep their image colours.
                                if (styleParts[i].getType_name().equals("top") || styleParts[i].getType_name().equals("top2") || styleParts[i].getType_name().equals("bag") || styleParts[i].getType_name().equals("glove")) {
                                    List<int[]> poseDataList = null;
                                    if (styleParts[i].getType_name().equals("top")) {
                                        poseDataList = poseDataListTop;
                                    } else if (styleParts[i].getType_name().equals("top2")) {
                                        poseDataList = poseDataListTop1;
                                    } else if (styleParts[i].getType_name().equals("bag")) {
                                        poseDataList = poseDataListBag;
                                    } else if (styleParts[i].getType_name().equals("glove")) {
                                        poseDataList = poseDataListGlove;
                                    }

                                    int[] poseData = poseDataList.get(selectedStyleIndex[i] - 1);
                                    styleFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]) + "_" + String.format("%1$02d", poseData[currentTopSelectedPose]) + ".png";
                                    Bitmap styleBitmap = getAssetsBitmap(styleID, styleFileName);
                                    iv.setImageBitmap(styleBitmap);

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
                                    // Parts without pose data always use image 01 of their style.
                                    String partFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]) + "_01.png";

                                    Bitmap styleBitmap = getAssetsBitmap(styleID, partFileName);
                                    iv.setImageBitmap(styleBitmap);

                                    if (styleParts[i].getType_name().equals("backbody")) {
                                        styleFileName = styleParts[i].getType_name() + "_" + String.format("%1$02d", selectedStyleIndex[i]) + "_02.png";
                                        Bitmap styleBitmap2 = getAssetsBitmap(styleID, styleFileName);
                                        backBodyFrontImageView.setImageBitmap(styleBitmap2);
                                    } else if (styleParts[i].getType_name().equals("fronthair") || styleParts[i].getType_name().equals("smallhair") || styleParts[i].getType_name().equals("backhair")) {
                                        if (styleParts[i].getType_name().equals("fronthair")) {
                                            // styleFileName has no image suffix here, e.g.
                                            // "fronthair_19". Below it only serves as a non-null
                                            // marker that a front hair was chosen.
                                            frontHairName = styleFileName;
                                        } else if (styleParts[i].getType_name().equals("backhair")) {
                                            backHairName = styleFileName;
                                        }

                                        if (styleParts[i].getType_name().equals("smallhair")) {
                                            selectedSmallHairColorIndex = selectedColorIndex[i];
                                        } else {
                                            selectedHairColorIndex = selectedColorIndex[i];
                                        }

                                        // Small hair is tinted with its own saved colour, not the
                                        // main hair colour.
                                        if (styleBitmap != null) {
                                            iv.setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_hair[selectedColorIndex[i]]), 0));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Runs inside the loop, so it compares whatever colours have been read so far.
                    // It only ever turns the colour bridge on, never off.
                    if (selectedSmallHairColorIndex != selectedHairColorIndex) {
                        isOnColorBridge = true;
                        mColorBridgeImageView.setBackgroundResource(R.drawable.btn_style_color_bridge_on);
                    }

                    if (styleParts[i].getType_name().equals("cap")) {
                        renderingLayout.addView(backBodyFrontImageView);
                    }

                    renderingLayout.addView(iv);
                }
                // frontHairName and backHairName are fields not cleared here, so values from an
                // earlier call still count. A front hair with no back hair gets
                // "backhair_default.png", tinted with the main hair colour.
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

            // The pose adapters must already exist; they are refreshed so the highlighted pose
            // matches what was just rendered.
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
     * These fields are assigned elsewhere; this method only reads them, apart from the ones it
     * fills below.
     */
    private TopPoseSelectorAdpater mTopPoseSelectorAdapter = null;
    private BottomPoseSelectorAdpater mBottomPoseSelectorAdapter = null;

    private StyleJsonData.StyleParts[] styleParts = null;

    /**
     * Parallel to styleParts: index i of each array describes part i.
     */
    private String[] selectedStyleID;
    /**
     * Mostly 1-based style numbers with 0 meaning none, except skin, which is 0-based.
     */
    private int[] selectedStyleIndex;
    private int[] selectedColorIndex;
    /**
     * Holds each part's type name at its layer position, used to find the backhair slot.
     */
    private String[] partOrderName;

    private StyleData reviseStyleData = null;
    private ImageView mColorBridgeImageView;
    private boolean isOnColorBridge = false;
    private ImageView mOddEyeImageView;
    /**
     * Skin style index plus one, so it starts at 1 while the other part numbers start at 0.
     */
    private int currentSelectedSkinNum = 1;
    private int currentSelectedTopNum = 0;
    private int currentSelectedTop2Num = 0;
    private int currentSelectedDressNum = 0;
    private int currentSelectedBagNum = 0;
    private int currentSelectedGloveNum = 0;
    private int currentSelectedPantsNum = 0;
    private int currentSelectedSocksNum = 0;
    private int currentSelectedShoesNum = 0;
}
