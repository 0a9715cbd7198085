package com.sylavio.mywtcgirls.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.sylavio.mywtcgirls.R;
import com.sylavio.mywtcgirls.data.AppConstent;
import com.sylavio.mywtcgirls.data.StyleCategoryItem;
import com.sylavio.mywtcgirls.data.StyleJsonData;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a character from stacked image layers. One list picks a part style and another picks its
 * colour; colour choices are applied to the layer views straight away.
 */
public class StyleMakerWebtoonAActivity extends AppCompatActivity implements RewardedVideoAdListener {
    private RecyclerView mColorSelectorListView;
    /**
     * Indexed in step with partOrderImageView and partOrderName, one entry per rendered layer,
     * holding that layer's colour index.
     */
    private int[] selectedColorIndex;
    private ImageView[] partOrderImageView;
    private String[] partOrderName;
    private int renderingViewIndex;

    private int mCurrentTabPosition = 0;
    private StyleJsonData.StyleParts[] styleParts = null;
    /**
     * Passed to getAssetsBitmap with every thumbnail and eye file name.
     */
    private String styleID = "webtoona";
    private int[] orderFromTab = null;
    private int selectedSkinColorIndex = 0;
    private int selectedHairColorIndex = 0;
    private int selectedEyeColorIndex = 0;
    private int selectedDressColorIndex = 0;
    private int selectedTopColorIndex = 0;
    private int selectedTop2ColorIndex = 0;
    private int selectedPantsColorIndex = 0;
    private int selectedSmallHairColorIndex = 0;
    private String selectedEyeFileName = null;
    private boolean isOnColorBridge = false;


    /**
     * One int[] per selectable item, indexed by pose. A value above zero shows the item without a
     * lock.
     */
    List<int[]> poseDataListBag = null;
    private int currentTopPose = 0;
    private int currentTopDressType = -1; //아무것도 선택 안 됨.

    /**
     * Lists the styles of one part. Adapter positions run one ahead of the data indexes when the
     * part offers a "none" choice.
     */
    private class StyleCategoryImageListAdapter
            extends RecyclerView.Adapter<StyleCategoryImageListAdapter.StyleCategoryImageListViewHolder> {
        private int selectedItem = 0;
        private int renderingViewIndex;
        private StyleJsonData.StyleParts styleDataList;
        List<StyleCategoryItem> styleCategoryItemList;

        StyleCategoryImageListAdapter(StyleJsonData.StyleParts styleDataList, int renderingViewIndex,int initSelectedItem) {
            this.styleDataList = styleDataList;
            this.renderingViewIndex = renderingViewIndex;
            this.selectedItem = initSelectedItem;

            styleCategoryItemList = new ArrayList<>();
            // With "Y", position 0 holds a null placeholder for the "none" choice, so every real
            // item sits one position after its data index: data index = position - 1. Code that
            // indexes parallel data by adapter position must subtract one, as the pose lookup in
            // onBindViewHolder does.
            if(styleDataList.getNone().equals("Y")) {
                StyleCategoryItem styleSelectorItem;
                styleSelectorItem = null;
                styleCategoryItemList.add(styleSelectorItem);
            }
            for (int index = 0; index < styleDataList.getCount(); index++) {
                StyleCategoryItem styleSelectorItem;

                // Names are the part type plus a two-digit, 1-based number. Index 2 of "top" gives
                // "top_03", and its thumbnail is read as "top_03_01_thumb.png".
                String type_name = styleDataList.getType_name() + "_" + String.format("%1$02d", (index + 1));

                styleSelectorItem = new StyleCategoryItem(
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

            recyclerView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Only ACTION_DOWN is handled, so a held key keeps moving the selection and
                    // ACTION_UP falls through unconsumed.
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
            // The highlight comes from selectedItem alone, so a recycled holder always reflects
            // the current selection.
            holder.itemView.setSelected(selectedItem == position);
            if(holder.itemView.isSelected()) {
                holder.selectedIView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIView.setVisibility(View.INVISIBLE);
            }
            // Lock icons only appear while currentTopDressType is 3. The placeholder row never
            // shows one.
            if(position > 0) {
                if (currentTopDressType == 3) {
                    // This relies on the "none" placeholder at position 0: position 3 reads pose
                    // entry 2. poseDataListBag must be non-null and hold an int[] for every real
                    // item whenever currentTopDressType is 3.
                    int [] poseData = poseDataListBag.get(position-1);
                    // An entry above zero shows the item as open for the current pose; zero or
                    // less shows the lock. currentTopPose must be a valid index into every pose
                    // array.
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
                // Position 0 is the placeholder here and its list entry is null, so it must not
                // reach the thumbnail branch.
                if (styleDataList.getNone().equals("Y") && position == 0) {
                    holder.thumbnailIView.setImageResource(R.drawable.btn_style_delete);
                } else {
                    StyleCategoryItem styleCategoryItem = styleCategoryItemList.get(position);
                    String imageFileName = styleCategoryItem.getImageFileName();
                    if (!TextUtils.isEmpty(styleCategoryItem.getImageThumbName())) {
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
            // A null list counts as empty.
            return styleCategoryItemList == null ? 0:styleCategoryItemList.size();
        }

        /**
         * Scrolls to the current selection without changing it. An out-of-range selection returns
         * false.
         */
        private boolean tryMoveSelection(RecyclerView.LayoutManager lm) {
            int tryItem = selectedItem;
            if(tryItem >= 0 && tryItem < getItemCount()) {
                lm.scrollToPosition(selectedItem);
                return true;
            }
            return false;
        }

        /**
         * Both the old and the new positions are notified so that both rows redraw their
         * highlight. At either end this returns false, so the key event is not consumed and normal
         * focus handling can move out of the list.
         */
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
                thumbnailIView = (ImageView)itemView.findViewById(R.id.recyclerview_style_category_item_thumbnail_imageview);
                selectedIView = (ImageView)itemView.findViewById(R.id.recyclerview_style_category_item_thumbnail_selected_imageview);
                lockIView = (ImageView)itemView.findViewById(R.id.recyclerview_style_category_item_lock_imageview);
            }
        }
    }

    /**
     * Colour swatches for one part type. colorType picks both the palette and which layers a click
     * recolours.
     */
    private class ColorSelectorAdpater
            extends RecyclerView.Adapter<ColorSelectorAdpater.ColorListViewHolder> {

        private int selectedItem = 0;
        private Context context;
        /**
         * Replaced by the constructor argument.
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

            // This switch must cover the same types as getItemCount. Otherwise a position could
            // index an array other than the one that sized the list.
            switch (colorType){
                case SKIN_ID:
                    holder.itemImageView.setBackgroundColor(Color.parseColor(AppConstent.color_value_skin[position]));
                    break;
                // DRESS_ID, 24582, 24583 and PANTS_ID share the dress palette. The click handler
                // applies 24582 to "top" layers and 24583 to "top2" layers.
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
            // An unlisted colour type gives 0, which leaves the list empty.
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

                itemImageView = (ImageView)itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_imageview);
                selectedImageView = (ImageView)itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_selected_imageview);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        // The old row is notified before selectedItem changes and the new row
                        // after, so both rows rebind with the right highlight.
                        notifyItemChanged(selectedItem);
                        // Captures the adapter's selection before this click changes it.
                        oldSelectedItem = outerAdapter().selectedItem;
                        //선택된 항목
                        selectedItem = mColorSelectorListView.getChildAdapterPosition(arg0);


                        notifyItemChanged(selectedItem);
                        Log.d("choi","type:"+colorType);

                        if(colorType==SKIN_ID){
                            selectedSkinColorIndex=selectedItem;
                            // Every layer with a matching name is recoloured. selectedColorIndex
                            // is kept at the same index as partOrderName and partOrderImageView,
                            // so all three arrays must be the same length.
                            for (int index = 0; index < partOrderName.length; index++) {
                                if (partOrderName[index].equals("skin")) {
                                    // LightingColorFilter multiplies each RGB channel by the
                                    // chosen colour and adds 0. White parts take the exact colour
                                    // and black outlines stay black. For example, a channel of
                                    // 0xFF times 0x80/0xFF gives 0x80.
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
                        }else if(colorType==24584) {
                            selectedPantsColorIndex=selectedItem;
                            for (int index = 0; index < partOrderName.length; index++) {
                                if (partOrderName[index].equals("pants")) {
                                    LightingColorFilter selectedColor = new LightingColorFilter(Color.parseColor(AppConstent.dress_value[selectedItem]), 0);
                                    partOrderImageView[index].setColorFilter(selectedColor);
                                    selectedColorIndex[index] = selectedItem;
                                }
                            }
                        }else if(colorType==HAIR_ID){
                            for (int index = 0; index < partOrderName.length; index++) {
                                // With the colour bridge on, small hair and the other hair are
                                // coloured separately. Which set changes depends on the tab shown
                                // now. With it off, every hair layer gets the same colour and the
                                // small hair index follows.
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
                                    // Eyes are not tinted. Each colour is its own image file, so
                                    // the colour swaps the bitmap. With no eye file chosen, this
                                    // does nothing and selectedEyeColorIndex is left as it was.
                                    if (partOrderName[index].equals("eyes")) {
                                        selectedEyeColorIndex = selectedItem;
                                        // The file name is the eye file plus a two-digit, 1-based
                                        // colour number. Colour index 4 on "eyes_02" gives
                                        // "eyes_02_05.png".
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

            /**
             * Gives access to the enclosing adapter instance from inside the holder.
             */
            final ColorSelectorAdpater outerAdapter() {
                return ColorSelectorAdpater.this;
            }
        }
    }

}
