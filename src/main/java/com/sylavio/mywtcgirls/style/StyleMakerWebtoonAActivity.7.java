package com.sylavio.mywtcgirls.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.sylavio.mywtcgirls.R;
import com.sylavio.mywtcgirls.data.AppConstent;

public class StyleMakerWebtoonAActivity extends AppCompatActivity
                                        implements RewardedVideoAdListener {

    private String styleID = "webtoona";

    private RecyclerView mTopPoseSelectorListView;

    private ImageView[] partOrderImageView;

    private String[] partOrderName;

    private RecyclerView mLeftEyeColorSelectorListView;
    private RecyclerView mRightEyeColorSelectorListView;

    /**
     * -1 means that eye has no color of its own yet. selectedEyeColorIndex is used in its place
     * the first time the other eye is picked.
     */
    private int selectedEyeColorIndex=0;
    private int selectedLeftEyeColorIndex=-1;
    private int selectedRightEyeColorIndex=-1;

    private String selectedEyeFileName=null;

    Paint paint = new Paint();

    // Pose
    private int currentTopPose = 0;
    private int currentTopSelectedPose = 0;

    /**
     * Keeps its own selectedItem for the pose list. A click also copies the pose into the activity
     * fields and redraws.
     */
    private class TopPoseSelectorAdpater extends
            RecyclerView.Adapter<TopPoseSelectorAdpater.TopPoseListViewHolder> {
        private int selectedItem = 0;
        private Context context;

        public TopPoseSelectorAdpater(Context context) {
            this.context = context;
        }

        @Override
        public void onAttachedToRecyclerView(final RecyclerView recyclerView)
        {
            super.onAttachedToRecyclerView(recyclerView);

            recyclerView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    // Only key-down events move the selection. Key-up and other keys return false
                    // and pass on.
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

            // Thumbnails are loaded from the "pose" folder by pose_top name plus "_thumb.png". The
            // row count follows pose_top.length, so every entry needs a thumbnail.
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

        /**
         * Scrolls to the current selection without changing it. Returns false only when
         * selectedItem is out of range.
         */
        private boolean tryMoveSelection(RecyclerView.LayoutManager lm) {
            int tryFocusItem = selectedItem;

            if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {

                lm.scrollToPosition(selectedItem);

                return true;
            }

            return false;
        }

        private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {

            int tryFocusItem = selectedItem + direction;

            // At the first or last item the key is not consumed, so the DPAD event can move focus
            // out of the list.
            if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {

                // Notify the old position before moving and the new one after, so both rows rebind
                // and the selection marker moves from one to the other.
                notifyItemChanged(selectedItem);
                selectedItem += direction;
                notifyItemChanged(selectedItem);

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

                itemImageView = (ImageView) itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_imageview);
                selectedImageView = (ImageView) itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_selected_imageview);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notifyItemChanged(selectedItem);
                        oldSelectedItem = selectedItem;
                        // The new position comes from the pose RecyclerView, not the holder, so it
                        // matches the clicked view.
                        selectedItem = mTopPoseSelectorListView.getChildAdapterPosition(view);
                        notifyItemChanged(selectedItem);

                        // Only positions 0 to 3 change currentTopPose. Any other position keeps
                        // the previous pose, but it is still copied and refreshTopPose still runs.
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

    /**
     * One adapter class serves both eye lists. colorType decides which list supplies the clicked
     * position and which eye index the click sets.
     */
    private class OddEyeColorSelectorAdpater extends
            RecyclerView.Adapter<OddEyeColorSelectorAdpater.OddEyeColorListViewHolder> {
        private int selectedItem = 0;
        /**
         * Always replaced by the constructor argument.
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
        public void onBindViewHolder(OddEyeColorListViewHolder topPoseListViewHolder, int i) {
            topPoseListViewHolder.itemView.setSelected(selectedItem == i);

            // Each entry must be a string Color.parseColor accepts, such as "#RRGGBB". Otherwise
            // binding the row throws IllegalArgumentException.
            topPoseListViewHolder.itemImageView.setBackgroundColor(Color.parseColor(AppConstent.color_value_eyes[i]));

            if(selectedItem == i) {
                topPoseListViewHolder.selectedImageView.setVisibility(View.VISIBLE);
            }
            else {
                topPoseListViewHolder.selectedImageView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // The same position is used as the eye image number, so this count also bounds the
            // numbered eye files.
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

                itemImageView = (ImageView) itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_imageview);
                selectedImageView = (ImageView) itemView.findViewById(R.id.recyclerview_style_color_item_thumbnail_selected_imageview);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any failure, including running out of memory, ends the click with no
                        // message. The list highlight and the stored eye indices may already have
                        // changed while the eyes layer keeps its previous image.
                        try {
                            notifyItemChanged(selectedItem);
                            oldSelectedItem = selectedItem;

                            // 24579 selects the left eye list, anything else the right one
                            if (colorType == 24579) {
                                // The clicked view belongs to the list chosen by colorType, so its
                                // position is looked up there.
                                selectedItem = mLeftEyeColorSelectorListView.getChildAdapterPosition(view);
                            }
                            else {
                                selectedItem = mRightEyeColorSelectorListView.getChildAdapterPosition(view);
                            }

                            notifyItemChanged(selectedItem);

                            // Only the layer named "eyes" is redrawn. Until selectedEyeFileName is
                            // set, a click only moves the highlight and stores nothing.
                            for (int i = 0; i < partOrderName.length; i++) {
                                if( (selectedEyeFileName != null) &&
                                        partOrderName[i].equals("eyes") ) {

                                    Bitmap selectedBitmapLeft = null;
                                    Bitmap selectedBitmapRight = null;

                                    if (colorType == 24579) {
                                        selectedLeftEyeColorIndex = selectedItem;

                                        // The file number is the 1-based list position, padded to
                                        // two digits. Position 0 gives
                                        // "<selectedEyeFileName>_01.png" and position 11 gives
                                        // "_12.png". Every color in the list needs a matching
                                        // numbered image.
                                        String filename = selectedEyeFileName + "_"
                                                + String.format("%1$02d", selectedLeftEyeColorIndex + 1) + ".png";

                                        selectedBitmapLeft = getAssetsBitmap(styleID, filename);

                                        // The first time one eye is picked, the other eye takes
                                        // selectedEyeColorIndex, so both eyes start from the same
                                        // color. After that, neither index goes back to -1, and
                                        // each side keeps its own choice.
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

                                    Bitmap bitmapLeft;
                                    Bitmap bitmapRight;

                                    // left half of one image, right half of the other
                                    bitmapLeft = Bitmap.createBitmap(selectedBitmapLeft,
                                            0,
                                            0,
                                            selectedBitmapLeft.getWidth() / 2,
                                            selectedBitmapLeft.getHeight());

                                    bitmapRight = Bitmap.createBitmap(selectedBitmapRight,
                                            selectedBitmapRight.getWidth() / 2,
                                            0,
                                            selectedBitmapRight.getWidth() / 2,
                                            selectedBitmapRight.getHeight());

                                    // The halves are new bitmaps from createBitmap, so the
                                    // full-size sources can be recycled once both crops exist.
                                    // Keep this after both crops.
                                    selectedBitmapLeft.recycle();
                                    selectedBitmapRight.recycle();

                                    // The overlay is square, height by height, with the left half
                                    // at x 0 and the right half beside it. For a 400x400 eye image
                                    // each half is 200 wide, so the two halves fill 400x400
                                    // exactly.
                                    Bitmap bmOverlay = Bitmap.createBitmap(bitmapLeft.getHeight(),
                                            bitmapLeft.getHeight(),
                                            Bitmap.Config.ARGB_8888);

                                    Canvas canvas = new Canvas(bmOverlay);

                                    int item_left = 0;
                                    int item_top = 0;

                                    canvas.drawBitmap(bitmapLeft,
                                            new Rect(0, 0, bitmapLeft.getWidth(), bitmapLeft.getHeight()),
                                            new Rect(0 + item_left, 0 + item_top, bitmapLeft.getWidth() + item_left, bitmapLeft.getHeight() + item_top),
                                            paint);

                                    canvas.drawBitmap(bitmapRight,
                                            new Rect(0, 0, bitmapRight.getWidth(), bitmapRight.getHeight()),
                                            new Rect(bitmapLeft.getWidth() + item_left, item_top, bitmapRight.getWidth() + bitmapLeft.getWidth() + item_left, bitmapRight.getHeight() + item_top),
                                            paint);

                                    partOrderImageView[i].setImageBitmap(bmOverlay);

                                    // The halves are only needed until they are drawn onto
                                    // bmOverlay. Recycle them after drawing, never before
                                    // setImageBitmap.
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
}
