package com.sylavio.mywtcgirls.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.sylavio.mywtcgirls.R;
import com.sylavio.mywtcgirls.data.AppConstent;
import com.sylavio.mywtcgirls.dialog.PopupManager;
import com.sylavio.mywtcgirls.util.CustomIndicator;
import java.util.List;

public class StyleMakerWebtoonAActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private RewardedVideoAd mRewardedVideoAd;

    private RecyclerView mTopPoseSelectorListView;

    private int selectedSkinColorIndex = 0;
    private int selectedDressColorIndex = 0;
    private int selectedTopColorIndex = 0;
    private int selectedTop2ColorIndex = 0;
    private int selectedPantsColorIndex = 0;

    private boolean isVideoAdsLoadSuccess = true;

    private String styleID = "webtoona";
    private String[] partOrderName;     // 스타일 파트별 순서
    private ImageView[] partOrderImageView;     // 파트별 이미지 뷰

    private int currentTopSelectedPose = 0;
    private int currentBottomSelectedPose = 0;

    /**
     * Skin starts at 1 because skin is always drawn and has no "none" value. The other parts use 0
     * for none.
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

    public int getSelectedSkinPoseIndex()
    {
        // Poses form a grid of four top poses per bottom pose, so the index is top + bottom * 4,
        // plus 1 because skin files start at 01. For example, top 2 and bottom 1 gives 2 + 4 + 1 =
        // 7.
        return currentTopSelectedPose + currentBottomSelectedPose * 4 + 1;
    }

    public int getSkinPoseBottomIndex()
    {
        // This mixes the stored top selection with the live bottom pose, so only the lower half
        // follows a new bottom pose.
        return (currentTopSelectedPose + currentBottomPose * 4) + 1;
        // 제일 밑에 자세 포함해서 부분 부분 표시
        // 스킨 파일 번호는 01부터 시작하므로 +1
    }

    public int getSkinPoseTopIndex()
    {
        // This mixes the live top pose with the stored bottom selection, so only the upper half
        // follows a new top pose.
        return currentTopPose + currentBottomSelectedPose * 4 + 1;
        // 제일 위에 자세 포함해서 부분 부분 표시
    }

    public int getDressPoseIndex()
    {
        // This has no +1, so the result is a zero-based slot into a part's pose array. For
        // example, top 2 and bottom 1 gives slot 6.
        return currentTopPose + currentBottomPose * 4;
    }

    public int getDressPoseTopIndex()
    {
        return currentTopPose + currentBottomSelectedPose * 4;
        // 제일 위에 자세 포함해서 부분 부분 표시
    }

    public int getDressPoseBottomIndex() {
        return currentTopSelectedPose + currentBottomPose * 4;
        // 제일 아래 자세 포함해서 부분 부분 표시
    }


    List<int[]> poseDataListTop = null;
    List<int[]> poseDataListTop1 = null;
    List<int[]> poseDataListDress = null;
    List<int[]> poseDataListBag = null;
    List<int[]> poseDataListGlove = null;
    List<int[]> poseDataListPants = null;
    List<int[]> poseDataListShoes = null;
    List<int[]> poseDataListSocks = null;

    /**
     * These live pose values are separate from the currentTopSelectedPose and
     * currentBottomSelectedPose pair, and the index getters combine one of each.
     */
    private int currentTopPose = 0;
    private int currentBottomPose = 0;

    // 아래 자세 바뀔시
    public void refreshBottomPose() {

        // 아래 상단 자세
        int iBottomSkinPoseIndex;

        Bitmap bmpTemp;

        String fileFullName = "";

        // Any NullPointerException ends the whole loop silently, so parts after the failing one
        // keep their earlier bitmap. refreshTopPose has no such catch.
        try {
            // Parts are drawn in partOrderName order. A part whose number is 0 is skipped and its
            // view keeps whatever bitmap it already had. Only skin has no 0 check.
            for (int i = 0; i < partOrderName.length; i++)  // 파트 순서대로 루프
            {
                if (partOrderName[i].equals("skin") == true) //  해당 인덱스가 피부일 경우
                {
                    // With skin 1, top 3 and bottom 2, this gives index 12 and the file
                    // "skin_01_12.png".
                    iBottomSkinPoseIndex = (currentTopSelectedPose + currentBottomPose * 4) + 1;
                    // 제일 밑에 자세 포함해서 부분 부분 표시
                    // 스킨 파일 번호는 01부터 시작하므로 +1

                    fileFullName = "skin_" + String.format("%1$02d", currentSelectedSkinNum) + "_" + String.format("%1$02d", iBottomSkinPoseIndex) + ".png";
                    bmpTemp = null;
                    bmpTemp = getAssetsBitmap(styleID, fileFullName);

                    partOrderImageView[i].setImageBitmap(bmpTemp);
                    // LightingColorFilter multiplies each channel by the tint and adds 0, so the
                    // asset's light areas take the palette colour. Color.parseColor throws if the
                    // palette string is not a valid colour.
                    partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_skin[selectedSkinColorIndex]), 0));
                }
                else if (partOrderName[i].equals("pants") == true && currentSelectedPantsNum > 0) //  해당 인덱스가 하의일 경우
                {
                    // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                    int[] dressNum = poseDataListPants.get(currentSelectedPantsNum - 1);
                    // The part's pose array maps the bottom pose (0-based) to a file pose number.
                    // For example, pants 3 with 5 in that slot gives "pants_03_05.png". %1$02d
                    // pads to two digits but does not truncate, so 123 stays "123".
                    fileFullName = "pants_" + String.format("%1$02d", currentSelectedPantsNum) + "_" + String.format("%1$02d", dressNum[currentBottomPose]) + ".png";

                    bmpTemp = null;

                    bmpTemp = getAssetsBitmap(styleID, fileFullName);

                    partOrderImageView[i].setImageBitmap(bmpTemp);
                    partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedPantsColorIndex]), 0));
                }

                else if (partOrderName[i].equals("socks") == true && currentSelectedSocksNum > 0) //  해당 인덱스가 양말일 경우
                {
                    // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                    int[] dressNum = poseDataListSocks.get(currentSelectedSocksNum - 1);
                    fileFullName = "socks_" + String.format("%1$02d", currentSelectedSocksNum) + "_" + String.format("%1$02d", dressNum[currentBottomPose]) + ".png";

                    bmpTemp = null;

                    bmpTemp = getAssetsBitmap(styleID, fileFullName);
                    // Socks and shoes get no colour filter here.
                    partOrderImageView[i].setImageBitmap(bmpTemp);
                }
                else if (partOrderName[i].equals("dress") == true && currentSelectedDressNum > 0) //  해당 인덱스가 원피스일 경우
                {
                    // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                    int [] dressNum = poseDataListDress.get(currentSelectedDressNum - 1);
                    // [pose] 아래 해당 아래 자세일 상황을 가져옴
                    int dressPoseIndex = (currentTopSelectedPose + currentBottomPose * 4);
                    // A dress spans both halves, so its array is indexed by the full zero-based
                    // grid slot (top + bottom * 4), not by the bottom pose alone.
                    fileFullName = "dress_" + String.format("%1$02d", currentSelectedDressNum) + "_" + String.format("%1$02d", dressNum[dressPoseIndex]) + ".png";
                    bmpTemp = null;

                    bmpTemp = getAssetsBitmap(styleID, fileFullName);

                    partOrderImageView[i].setImageBitmap(bmpTemp);
                    partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedDressColorIndex]), 0));
                }
                else if (partOrderName[i].equals("shoes") == true && currentSelectedShoesNum > 0) //  해당 인덱스가 신발일 경우
                {
                    // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                    int[] dressNum = poseDataListShoes.get(currentSelectedShoesNum - 1);
                    fileFullName = "shoes_" + String.format("%1$02d", currentSelectedShoesNum) + "_" + String.format("%1$02d", dressNum[currentBottomPose]) + ".png";

                    bmpTemp = null;

                    bmpTemp = getAssetsBitmap(styleID, fileFullName);
                    partOrderImageView[i].setImageBitmap(bmpTemp);
                }
            }
        }
        catch (NullPointerException e) { }
        
        
    }

    // 위 자세 바뀔시
    public void refreshTopPose() {

        int iTopSkinPoseIndex;

        int iTopDressPoseIndex;

        Bitmap bmpTemp;

        String fileFullName = "";

        // Unlike refreshBottomPose, a null list or view here throws out of the method.
        for (int i = 0; i < partOrderName.length; i++)  // 파트 순서대로 루프
        {
            if (partOrderName[i].equals("skin") == true) //  해당 인덱스가 피부일 경우
            {
                iTopSkinPoseIndex = (currentTopSelectedPose + currentBottomPose * 4) + 1;
                // 제일 밑에 자세 포함해서 부분 부분 표시
                // 스킨 파일 번호는 01부터 시작하므로 +1

                fileFullName = "skin_" + String.format("%1$02d", currentSelectedSkinNum) + "_" + String.format("%1$02d", iTopSkinPoseIndex) + ".png";                bmpTemp = null;

                bmpTemp = getAssetsBitmap(styleID, fileFullName);
                partOrderImageView[i].setImageBitmap(bmpTemp);
                partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.color_value_skin[selectedSkinColorIndex]), 0));
            }
            else if (partOrderName[i].equals("top") == true && currentSelectedTopNum > 0) //  해당 인덱스가 상의일 경우
            {
                // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                int[] topNum = poseDataListTop.get(currentSelectedTopNum - 1);
                // Top, top2, bag and glove arrays are indexed by the live top pose alone.
                fileFullName = "top_" + String.format("%1$02d", currentSelectedTopNum) + "_" + String.format("%1$02d", topNum[currentTopPose]) + ".png";                bmpTemp = null;

                bmpTemp = getAssetsBitmap(styleID, fileFullName);
                partOrderImageView[i].setImageBitmap(bmpTemp);
                partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedTopColorIndex]), 0));
            }
            else if (partOrderName[i].equals("top2") == true && currentSelectedTop2Num > 0) //  해당 인덱스가 상의일 경우
            {
                // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                int[] topNum = poseDataListTop1.get(currentSelectedTop2Num - 1);
                fileFullName = "top2_" + String.format("%1$02d", currentSelectedTop2Num) + "_" + String.format("%1$02d", topNum[currentTopPose]) + ".png";                bmpTemp = null;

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
                fileFullName = "dress_" + String.format("%1$02d", currentSelectedDressNum) + "_" + String.format("%1$02d", dressNum[iTopDressPoseIndex]) + ".png";                bmpTemp = null;

                bmpTemp = getAssetsBitmap(styleID, fileFullName);
                partOrderImageView[i].setImageBitmap(bmpTemp);
                partOrderImageView[i].setColorFilter(new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedDressColorIndex]), 0));
            }
            else if (partOrderName[i].equals("bag") == true && currentSelectedBagNum > 0) //  해당 인덱스가 가방일 경우
            {
                // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                int [] bagNum = poseDataListBag.get(currentSelectedBagNum - 1);
                // Bags and gloves are drawn without a tint.
                fileFullName = "bag_" + String.format("%1$02d", currentSelectedBagNum) + "_" + String.format("%1$02d", bagNum[currentTopPose]) + ".png";                bmpTemp = null;

                bmpTemp = getAssetsBitmap(styleID, fileFullName);
                partOrderImageView[i].setImageBitmap(bmpTemp);
            }
            else if (partOrderName[i].equals("glove") == true && currentSelectedGloveNum > 0) //  해당 인덱스가 장갑일 경우
            {
                // 선택한 파츠 번호때문에 리스트 카운트 1씩 빼야 함
                int[] gloveNum = poseDataListGlove.get(currentSelectedGloveNum - 1);
                fileFullName = "glove_" + String.format("%1$02d", currentSelectedGloveNum) + "_" + String.format("%1$02d", gloveNum[currentTopPose]) + ".png";                bmpTemp = null;

                bmpTemp = getAssetsBitmap(styleID, fileFullName);
                partOrderImageView[i].setImageBitmap(bmpTemp);

            }
        }
    }


    public boolean isConnectDevice()
    { // 네트워크가 연결되어 있는지 여부
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // comes first.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onRewardedVideoAdLoaded()
    { // 보상형 동영상 광고가 로드되면 표시
        // The indicator is stopped before showing the ad, so it is cleared even if show throws.
        // Any exception from show is swallowed.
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
     * startSave runs only from this reward callback or from the load-failure path below.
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

    @Override
    public void onRewardedVideoAdFailedToLoad(int i)
    { // 에러
        // Nothing in this class sets the flag back to true.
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


    public boolean isExistColorEyes(int iIndex)
    {
        // This returns false only for 55 through 71 inclusive. For example, 54 and 72 return true.
        if (iIndex < 55 || iIndex > 71) {
            return true;
        }

        return false;
    }



    ///////////////////////////////////////////////////////////////////
    private class BottomPoseSelectorAdpater extends RecyclerView.Adapter<BottomPoseSelectorAdpater.BottomPoseListViewHolder>
    {
        private Context context;
        private int selectedItem = 0;

        public BottomPoseSelectorAdpater(Context context)
        {
            this.context = context;
        }

        @Override
        public void onAttachedToRecyclerView(final RecyclerView recyclerView)
        {
            super.onAttachedToRecyclerView(recyclerView);

            // The listener handles only key-down events for up and down on the D-pad.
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
                    // It returns true only when the selection actually moved. At either end it
                    // returns false, so the key event passes on.
                    return halt;
                }
            });
        }

        @Override
        public BottomPoseSelectorAdpater.BottomPoseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_style_pose_item, null);

            BottomPoseListViewHolder vh = new BottomPoseListViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(BottomPoseSelectorAdpater.BottomPoseListViewHolder holder, int position) {

            // The selected state and the overlay visibility both come from selectedItem, so a
            // rebind is needed after it changes.
            holder.itemView.setSelected(selectedItem == position);
            // The thumbnail name is the pose_bottem entry plus "_thumb.png", loaded with "pose" in
            // place of the style id.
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
            return AppConstent.pose_bottem.length;
        }

        /**
         * This only scrolls to the current selection and never changes it. It returns false if the
         * selection is out of range.
         */
        private boolean tryMoveSelection(RecyclerView.LayoutManager lm)
        {
            int tryItem;
            tryItem = selectedItem;
            if (tryItem >= 0 && tryItem < getItemCount()) {
                lm.scrollToPosition(selectedItem);
                return true;
            }
            return false;
        }

        private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction)
        {
            int tryItem;
            tryItem = selectedItem + direction;
            if (tryItem >= 0 && tryItem < getItemCount()) {
                // Both the old and the new rows are notified so the highlight moves off one and
                // onto the other.
                notifyItemChanged(selectedItem);
                selectedItem = tryItem;
                notifyItemChanged(selectedItem);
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
                itemImageView = (ImageView) itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_imageview);
                selectedImageView = (ImageView) itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_selected_imageview);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The old row is notified before selectedItem changes so it redraws
                        // without the highlight.
                        notifyItemChanged(selectedItem);
                        oldSelectedItem = selectedItem;
                        selectedItem = mTopPoseSelectorListView.getChildAdapterPosition(v);
                        notifyItemChanged(selectedItem);

                        // 선택한 항목에 맞춰 아래 자세 설정
                        if (selectedItem == 0)
                        {
                            // Only positions 0 to 2 set the bottom pose. Any other position keeps
                            // the previous pose but still moves the highlight.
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

                        // The stored selection is updated before refreshing, so later top
                        // refreshes use this bottom pose.
                        refreshBottomPose();
                    }
                });
            }
        }
    }

}
