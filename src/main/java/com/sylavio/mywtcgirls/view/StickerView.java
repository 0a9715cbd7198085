/*
 * A sticker or speech bubble that the user can drag, scale, rotate, flip and delete through small
 * handle images laid over its picture. Each constructor first picks a base size in dp from the
 * type code in setStickerSize, then initViews builds the picture, the optional auto-resizing text
 * and the handles, sets layout params and a starting offset, and wires the listeners. Drag and
 * scale gestures keep their state in fields written on ACTION_DOWN and read on ACTION_MOVE, so
 * each gesture depends on its down event arriving first. Events go out through
 * SpeechBubbleViewListener, and getSpeechBubble copies the current geometry into a SpeechBubble.
 */
package com.sylavio.mywtcgirls.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavio.mywtcgirls.R;
import com.sylavio.mywtcgirls.util.CommonUtil;
import com.sylavio.mywtcgirls.util.DisplayUtil;
import com.sylavio.mywtcgirls.util.ImageUtil;

/**
 * Children stack in addView order, so the handles added after the picture are drawn above it and
 * get the first chance at touches inside their bounds.
 */
public class StickerView extends FrameLayout {
    /**
     * Handle size in dp, also reused by mScaleTouchListener as the angle tolerance in degrees when
     * deciding whether a move points toward or away from the center.
     */
    private static final int SIZE_BUTTON = 25;


    /**
     * dp value behind the shrink floor: the scale listener converts it to pixels and stops width
     * and height at half of that result.
     */
    private static final int SIZE_LAYOUT = 0;
    /**
     * Static, so shared by every StickerView; setStickerSize writes them and initViews reads them
     * right after in the same constructor, and a type code that matches no branch keeps whatever
     * the previous sticker left here.
     */
    private static int SIZE_LAYOUT_W = 0;
    private static int SIZE_LAYOUT_H = 0;

    /**
     * Type code fixed at construction; it selects the base size, where the handles sit, whether
     * the text views are attached, how flip behaves and what setBackgroundColor tints.
     */
    private int mType;
    private SpeechBubble mSpeechBubble;
    private ImageView mTextIView;
    private ImageView mRotateIView;
    private ImageView mScaleIView;
    private ImageView mDeleteIView;
    private ImageView mFlipIView;
    private ImageView mBubbleIView;
    private AutoResizeTextView mBubbleTView;
    private SpeechBubbleViewListener mSpeechBubbleViewListener;
    /**
     * Returned by the touch listeners and toggled together with handle visibility in
     * setEnableTouch.
     */
    private boolean mOnEnableTouch = true;
    /**
     * Height added per pixel of width while scaling; only type 12288 sets it, so every other type
     * grows and shrinks by equal steps in both directions.
     */
    private float xyRatio = 1;
    /**
     * A code cycled 9, 7, 3, 1 and back to 9 by both the rotate and flip clicks, and copied into
     * the SpeechBubble.
     */
    private int position;

    /**
     * Raw screen position of the previous drag event; each move applies only the change since this
     * point, then stores the new one.
     */
    private float mOrgDragX = 0, mOrgDragY = 0;
    /**
     * Previous raw pointer position during a scale gesture, and the sticker size at its down
     * event; -1 until the first down.
     */
    private float mOrgScaleX = -1, mOrgScaleY = -1;
    private double mOrgScaleWidth = -1;
    private double mOrgScaleHeight = -1;
    /**
     * Sticker center in raw screen coordinates, computed on scale down and compared with pointer
     * positions on each move.
     */
    private double mCenterX;
    private double mCenterY;
    private float mOrgRotateX = -1, mOrgRotateY = -1;
    private float mNewRotateX = -1, mNewRotateY = -1;
    /**
     * Counts setBackgroundColor calls for types other than 12289 and 12294, so the first such call
     * can be ignored.
     */
    private int initTextColorCount = 0;

    /**
     * Same as the other constructor with y fixed at 0; setStickerSize has to run before initViews
     * because initViews converts the static sizes it writes.
     */
    public StickerView(Context context, int type, int x, int w, int h) {
        super(context);
        mType = type;
        setStickerSize(w, h);
        initViews(context, x, 0, w, h);
    }

    /**
     * y becomes the bottom margin of the layout params; the x argument is passed on but initViews
     * places the view with setX instead.
     */
    public StickerView(Context context, int type, int x, int y, int w, int h) {
        super(context);
        mType = type;
        setStickerSize(w,h);
        initViews(context, x, y, w, h);
    }

    /**
     * 이미지의 가로와 세로 값을 가상 에디트뷰의 가로 세로 값의 1:1로 정의 해보자
     * 이미지 가로 세로 값을 가지고 에디트뷰의 비율 계산
     */

    public void setStickerSize(int w, int h){
        // Only type 12288 uses w and h, keeping the 240 dp height and matching the width to the
        // image's aspect; other types use fixed dp sizes.
        if(mType == 12288){
            SIZE_LAYOUT_W = 240;
            SIZE_LAYOUT_H = 240;
            // Example: w = 480, h = 240 gives width 240 / 240 * 480 = 480 dp and xyRatio 240 / 480
            // = 0.5, so scaling adds one pixel of height per two of width.
            SIZE_LAYOUT_W = (int) (SIZE_LAYOUT_W / (float)h * w);
            xyRatio = (float)SIZE_LAYOUT_H / SIZE_LAYOUT_W;

        }else if(mType == 12289){
            SIZE_LAYOUT_W = 80;
            SIZE_LAYOUT_H = 80;
        }else if(mType == 12291){
            SIZE_LAYOUT_W = 150;
            SIZE_LAYOUT_H = 80;
        }else if(mType == 12290){
            SIZE_LAYOUT_W = 80;
            SIZE_LAYOUT_H = 80;
        }else if(mType == 12292){
            SIZE_LAYOUT_W = 120;
            SIZE_LAYOUT_H = 120;
        }else if(mType == 12293){
            SIZE_LAYOUT_W = 340;
            SIZE_LAYOUT_H = 340;
        }else if(mType == 12294){
            SIZE_LAYOUT_W = 60;
            SIZE_LAYOUT_H = 60;
        }
    }

    /**
     * Builds every child view, attaches those this type uses, then places the sticker with a
     * starting offset.
     */
    private void initViews(final Context context, int x, int y, int w, int h) {

        mScaleIView = new ImageView(context);
        mDeleteIView = new ImageView(context);
        mRotateIView = new ImageView(context);
        mTextIView = new ImageView(context);
        mFlipIView = new ImageView(context);
        mBubbleIView = new ImageView(context);
        mBubbleIView.setScaleType(ImageView.ScaleType.FIT_XY);
        mBubbleTView = new AutoResizeTextView(context);
        mBubbleTView.setTextSize(DisplayUtil.convertDpToPixel(18f));
        mBubbleTView.setTypeface(Typeface.SANS_SERIF);
        mBubbleTView.setTextColor(Color.BLACK);
        mBubbleTView.setGravity(Gravity.CENTER);
        mBubbleTView.setPadding(DisplayUtil.convertDpToPixel(8), DisplayUtil.convertDpToPixel(8), DisplayUtil.convertDpToPixel(8), DisplayUtil.convertDpToPixel(8));

            mRotateIView.setImageResource(R.drawable.btn_bubble_rotate);
            mTextIView.setImageResource(R.drawable.btn_bubble_text);
            mScaleIView.setImageResource(R.drawable.btn_bubble_scale);
            mDeleteIView.setImageResource(R.drawable.btn_bubble_delete);
            mFlipIView.setImageResource(R.drawable.btn_bubble_flip);

            // width is the handle size in pixels, used for every handle's square layout params.
            int padding = DisplayUtil.convertDpToPixel(SIZE_BUTTON) / 2;
            int width = DisplayUtil.convertDpToPixel(SIZE_BUTTON);
            // The sticker's pixel size; these layout params are the object the scale listener
            // later changes in place.
            int layoutW = DisplayUtil.convertDpToPixel(SIZE_LAYOUT_W);
            int layoutH = DisplayUtil.convertDpToPixel(SIZE_LAYOUT_H);
            LayoutParams params = new LayoutParams(layoutW, layoutH);
            params.setMargins(0, 0, 0, y);

            // Centered horizontally at the top of a FrameLayout parent, with y pushing it up by a
            // bottom margin before the setX and setY offsets at the end.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            setLayoutParams(params);

            // Picture and text both fill the whole sticker, so the text box resizes with every
            // scale step.
            LayoutParams paramsBubbleIView = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            paramsBubbleIView.setMargins(0, 0, 0, 0);


            LayoutParams paramsBubbleTView = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            paramsBubbleTView.setMargins(0, 0, 0, 0);

            LayoutParams paramsFrame = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            paramsFrame.setMargins(0, 0, 0, 0);

            // Most types put the handles in the four corners; type 12288 lines them up at the top
            // and bottom centers, pushed sideways by a margin converted from 100 through
            // ImageUtil.
            LayoutParams paramsScalePivot = new LayoutParams(width, width);
            if(mType != 12288){
                paramsScalePivot.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }else{
                paramsScalePivot.gravity = Gravity.BOTTOM | Gravity.CENTER;
                paramsScalePivot.leftMargin = (int)ImageUtil.convertPixelsToDp(100,getContext());
            }

            LayoutParams paramsRotatePivot = new LayoutParams(width, width);
            if(mType != 12288){
                paramsRotatePivot.gravity = Gravity.TOP | Gravity.RIGHT;
            }else{
                paramsRotatePivot.gravity = Gravity.TOP | Gravity.CENTER;
                paramsRotatePivot.leftMargin = (int)ImageUtil.convertPixelsToDp(100,getContext());

            }

            LayoutParams paramsDeletePivot = new LayoutParams(width, width);
            if(mType == 12288){
                paramsDeletePivot.gravity = Gravity.TOP | Gravity.CENTER;
                paramsDeletePivot.rightMargin = (int)ImageUtil.convertPixelsToDp(100,getContext());
            }else{
                paramsDeletePivot.gravity = Gravity.TOP | Gravity.LEFT;
            }

            LayoutParams paramsFlipPivot = new LayoutParams(width, width);
            if(mType == 12288){
                paramsFlipPivot.gravity = Gravity.BOTTOM | Gravity.CENTER;
                paramsFlipPivot.rightMargin = (int)ImageUtil.convertPixelsToDp(100,getContext());
            }else{
                paramsFlipPivot.gravity = Gravity.BOTTOM | Gravity.LEFT;

            }


            // Added first so that every later child lies above it.
            addView(mBubbleIView, paramsBubbleIView);

            addView(mScaleIView, paramsScalePivot);
            addView(mDeleteIView, paramsDeletePivot);
            addView(mRotateIView, paramsRotatePivot);

            // Both branches attach the flip handle; only type 12289 also attaches the text view
            // and its edit handle, while the other types still create them and toggle their
            // visibility but never show them.
            if(mType != 12289){
                addView(mFlipIView, paramsFlipPivot);
                mFlipIView.setOnClickListener(mFlipClickListener);
            } else  {
                addView(mFlipIView, paramsFlipPivot);
                mFlipIView.setOnClickListener(mFlipClickListener);

                // text bubble and its edit button only for this type
                LayoutParams paramsTextPivot = new LayoutParams(width, width);
                paramsTextPivot.gravity = Gravity.BOTTOM | Gravity.CENTER;

                addView(mBubbleTView, paramsBubbleTView);
                addView(mTextIView, paramsTextPivot);
                mTextIView.setOnClickListener(mTextClickListener);
            }

            // Dragging is handled on the picture, not on the frame, so touches on handles never
            // start a drag.
            mRotateIView.setOnClickListener(mRotateClickListener);
            mBubbleIView.setOnTouchListener(mFrameTouchListener);

            mBubbleIView.setOnFocusChangeListener(mFrameFocusChangeListener);
            mScaleIView.setOnTouchListener(mScaleTouchListener);
            mDeleteIView.setOnClickListener(mDeleteClickListener);
            mFlipIView.setOnClickListener(mFlipClickListener);

            // Starting offsets in dp from the laid-out spot: type 12288 moves down 70, type 12289
            // moves right 90 and down 200, and every other type moves left 90 and down 200.
            if(mType == 12288){
                setY((int) CommonUtil.dpTopixel(context, 70));

            }else if(mType == 12289){
                setY((int) CommonUtil.dpTopixel(context, 200));
                setX((int) CommonUtil.dpTopixel(context, 90));

            }else{
                setY((int) CommonUtil.dpTopixel(context, 200));
                setX((int) CommonUtil.dpTopixel(context, -90));
            }
    }

    public int getType(){
        return mType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position){
        this.position = position;
    }

    /**
     * Lazily creates one SpeechBubble and refreshes it on every call, so callers always get the
     * same object; width and height read 0 until the view has been laid out.
     */
    public SpeechBubble getSpeechBubble() {
        if (mSpeechBubble == null) {
            mSpeechBubble = new SpeechBubble();
        }
        mSpeechBubble.setType(getType());
        mSpeechBubble.setPosition(getPosition());
        mSpeechBubble.setDegrees(getRotation());
        mSpeechBubble.setPositionX(getX());
        mSpeechBubble.setPositionY(getY());
        mSpeechBubble.setWidth(getWidth());
        mSpeechBubble.setHeight(getHeight());
        return mSpeechBubble;
    }

    public void setSpeechBubbleViewListener(SpeechBubbleViewListener lsnr) {
        mSpeechBubbleViewListener = lsnr;
    }

    public void setImageResource(int resId) {
        mBubbleIView.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bg){
        mBubbleIView.setImageBitmap(bg);
    };

    public boolean isEnable() {
        return mOnEnableTouch;
    }

    /**
     * GONE frees the handles' space and removes them from hit testing; the picture keeps its own
     * listener.
     */
    public void setEnableTouch(boolean enable) {
        mOnEnableTouch = enable;
        if (enable) {
            mTextIView.setVisibility(View.VISIBLE);
            mRotateIView.setVisibility(View.VISIBLE);
            mScaleIView.setVisibility(View.VISIBLE);
            mDeleteIView.setVisibility(View.VISIBLE);
            mFlipIView.setVisibility(View.VISIBLE);
        } else {
            mTextIView.setVisibility(View.GONE);
            mRotateIView.setVisibility(View.GONE);
            mScaleIView.setVisibility(View.GONE);
            mDeleteIView.setVisibility(View.GONE);
            mFlipIView.setVisibility(View.GONE);
        }
    }

    /**
     * The text view exists for every type, so this only returns null before initViews has run.
     */
    public String getText() {
        return mBubbleTView != null ? mBubbleTView.getText().toString() : null;
    }

    public TextView getBubbleTextView() {
        return mBubbleTView;
    }

    public void setText(String text) {
        if (mBubbleTView != null) {
            mBubbleTView.setText(text);
        }
    }


    public void setTextColor(int i) {
        mBubbleTView.setTextColor(i);
    }

    /**
     * Does not color the frame itself. For types 12289 and 12294 the color multiplies the
     * picture's channels, so white pixels take the given color and black ones stay black; other
     * types tint the text view's background from the second call onward.
     */
    @Override
    public void setBackgroundColor(int i) {
        if(mType == 12289 || mType == 12294){
            mBubbleIView.setColorFilter(new LightingColorFilter(i, 0));
        }else{
            // the first call is skipped
            if(initTextColorCount > 0){
                mBubbleTView.setBackgroundColor(i);
            }
            initTextColorCount++;
        }
    }

    /**
     * Drags the whole sticker with the finger, after letting touches on transparent pixels pass
     * through to views below.
     */
    private View.OnTouchListener mFrameTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
                try{
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            // Raw screen coordinates are used because the view moves under the
                            // finger, which would skew coordinates relative to the view. Example:
                            // down at (100, 200) and a move to (110, 195) shift the sticker by
                            // +10, -5.
                            float x = event.getRawX() - mOrgDragX;
                            float y = event.getRawY() - mOrgDragY;
                            setX(getX() + x);
                            setY(getY() + y);
                            mOrgDragX = event.getRawX();
                            mOrgDragY = event.getRawY();

                            // The translation is already applied by setX and setY; these calls
                            // only ask for a redraw and a layout pass.
                            postInvalidate();
                            requestLayout();
                            break;

                        case MotionEvent.ACTION_DOWN:

                            // Stretches the bitmap to the view's current size, matching the FIT_XY
                            // scale type, so the touch point maps to the pixel under the finger;
                            // the drawable has to be a BitmapDrawable.
                            Bitmap original = ((BitmapDrawable)mBubbleIView.getDrawable()).getBitmap();
                            // it is copied of original one.
                            // but size is changed,
                            // which fits to layout.
                            Bitmap temp = Bitmap.createScaledBitmap(original, getWidth(),
                                    getHeight(), true);

                                int touchX = (int)event.getX();
                                int touchY = (int)event.getY();
                                // Touches outside the scaled bitmap skip the alpha test and count
                                // as hits.
                                if(touchX >= 0 && touchX < temp.getWidth() && touchY >= 0 && touchY < temp.getHeight()){

                                    int pixel = temp.getPixel((int)event.getX(), (int)event.getY());
                                    int alpha = Color.alpha(pixel);

                                    // touches on transparent pixels pass through
                                    if(alpha == 0){
                                        return false;
                                    }
                                }

                            // Raises the sticker above its siblings and reports the selection
                            // before recording the drag origin.
                            bringToFront();
                            mSpeechBubbleViewListener.onClickItem(StickerView.this);

                            mOrgDragX = event.getRawX();
                            mOrgDragY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                        default:
                            break;
                    }
                } catch (OutOfMemoryError e) {
                    System.gc();
                }

            // Returning false on ACTION_DOWN means the picture, which is not set clickable here,
            // gets no more events of that gesture, so a disabled sticker still comes to the front
            // and reports onClickItem but does not move.
            return mOnEnableTouch;
        }
    };

    private View.OnFocusChangeListener mFrameFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    };

    /**
     * Resizes the sticker when the scale handle is dragged roughly along the line through the
     * sticker's center: away from the center grows it, toward the center shrinks it.
     */
    private View.OnTouchListener mScaleTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final ViewGroup.LayoutParams par = getLayoutParams();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mOrgScaleX = event.getRawX();
                    mOrgScaleY = event.getRawY();
                    mOrgScaleWidth = par.width;
                    mOrgScaleHeight = par.height;

                    mOrgRotateX = event.getRawX();
                    mOrgRotateY = event.getRawY();

                    // Adds the parent's own position to reach screen coordinates; this matches raw
                    // event coordinates only when the parent's position, plus the status bar, is
                    // its actual screen offset.
                    mCenterX = getX() + ((View)getParent()).getX() + getWidth()/2f;


                    int statusBarHeight = 0;
                    // Reads the platform status bar height resource by name, leaving 0 if it is
                    // not found.
                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                    }

                    // center in raw screen coordinates, including the status bar
                    mCenterY = (double) (getY() + ((View)getParent()).getY()) + statusBarHeight + getHeight()/2f;

                    break;
                case MotionEvent.ACTION_MOVE:

                    mNewRotateX = event.getRawX();
                    mNewRotateY = event.getRawY();

                    // Angle is the direction of this move step, Angle2 the direction from the
                    // center to the previous pointer; their difference in degrees tells whether
                    // the step is roughly radial.
                    double Angle = Math.atan2(event.getRawY() - mOrgScaleY, event.getRawX() - mOrgScaleX);
                    double Angle2 = Math.atan2(mOrgScaleY - mCenterY, mOrgScaleX - mCenterX);
                    double fiAngle = Math.abs(Angle - Angle2);

                    fiAngle = fiAngle * 180 / Math.PI;

                    // Distances from the center to the previous and the current pointer; b greater
                    // than a means the finger moved outward.
                    double a = getLength(mCenterX, mCenterY, mOrgScaleX, mOrgScaleY);
                    double b = getLength(mCenterX, mCenterY, event.getRawX(), event.getRawY());

                    int minWidth = DisplayUtil.convertDpToPixel(SIZE_LAYOUT);
                    if (b > a && ((fiAngle < SIZE_BUTTON) || Math.abs(fiAngle - 180.0D) < SIZE_BUTTON)) {   // 확대 진행
                        // The larger of the two axis movements, rounded. Example: dx 6.4, dy -3
                        // gives step 6, so width grows by 6 and, with xyRatio 0.5, height by 3.
                        double step = Math.max(Math.abs(event.getRawX() - mOrgScaleX), Math.abs(event.getRawY() - mOrgScaleY));
                        step = Math.round(step);
                        // Edits the live layout params; requestLayout at the end of the move makes
                        // the new size take effect.
                        getLayoutParams().width += (int) step;
                        getLayoutParams().height += (int) (step * xyRatio);

                        onScaling(true);
                    } else if (b < a  && ((fiAngle < SIZE_BUTTON) || Math.abs(fiAngle - 180.0D) < SIZE_BUTTON)) {    // 축소 진행
                        // The limit is checked before subtracting, and a large step stops at it.
                        if (getLayoutParams().width > (minWidth / 2)
                                && getLayoutParams().height > (minWidth / 2)) {
                            double step = Math.max(Math.abs(event.getRawX() - mOrgScaleX), Math.abs(event.getRawY() - mOrgScaleY));
                            step = Math.round(step);
                            // Example: width 100 and step 8 give 92; the max keeps a large step
                            // from going below the floor.
                            getLayoutParams().width = Math.max(getLayoutParams().width - (int) step, minWidth / 2);
                            getLayoutParams().height = Math.max(getLayoutParams().height - (int) (step * xyRatio), minWidth / 2);

                            onScaling(false);
                        }
                    }
                    // Updated on every move, even when the size did not change, so the next step
                    // is measured from the latest pointer.
                    mOrgScaleX = event.getRawX();
                    mOrgScaleY = event.getRawY();
                    postInvalidate();
                    requestLayout();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return mOnEnableTouch;
        }
    };

    /**
     * Straight-line distance between two points.
     */
    private double getLength(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(y2 - y1, 2) + Math.pow(x2 - x1, 2));
    }

    /**
     * Toggles the sticker between 0 and 90 degrees about its pivot; any other rotation is left as
     * it is.
     */
    private View.OnClickListener mRotateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(getRotation() == 0f){
                setRotation(90f);
            }else if(getRotation() == 90f){
                setRotation(0f);
            }

            // Cycles the position code 9 to 7 to 3 to 1 and back to 9; any other value stays
            // unchanged.
            switch (getPosition()){
                case 9:
                    setPosition(7);
                    break;
                case 7:
                    setPosition(3);
                    break;
                case 3:
                    setPosition(1);
                    break;
                case 1:
                    setPosition(9);
                    break;
            }

            mBubbleIView.invalidate();
            mBubbleIView.requestLayout();
            mBubbleTView.invalidate();
            mBubbleTView.requestLayout();

        }
    };
    /**
     * Empty hooks for subclasses; onScaling gets true after a grow step and false after a shrink
     * step, once the layout params have changed but before layout runs.
     */
    protected void onRotating(){
    }

    protected void onScaling(boolean enlarging){
    }

    /**
     * Only the picture turns, so the text stays readable. Type 12289 goes through four states:
     * mirrored horizontally, mirrored vertically, both, then back to none. Every other type
     * toggles a horizontal mirror.
     */
    private View.OnClickListener mFlipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mType == 12289){
                if(mBubbleIView.getRotationY()  == 0){
                    if(mBubbleIView.getRotationX() == 0){
                        mBubbleIView.setRotationY(-180f);
                    }else if( mBubbleIView.getRotationX() == -180f){
                        mBubbleIView.setRotationY(-180f);
                    }
                }else if(mBubbleIView.getRotationY()  == -180f){
                    if(mBubbleIView.getRotationX() == 0){
                        mBubbleIView.setRotationX(-180f);
                        mBubbleIView.setRotationY(0f);
                    }else if( mBubbleIView.getRotationX() == -180f){
                        mBubbleIView.setRotationX(0f);
                        mBubbleIView.setRotationY(0f);
                    }
                }
            }else{
                if(mBubbleIView.getRotationY() == 0){
                    mBubbleIView.setRotationY(-180f);
                }else if(mBubbleIView.getRotationY() == -180f){
                    mBubbleIView.setRotationY(0f);
                }
            }

            // Same position cycle as the rotate click.
            switch (getPosition()){
                case 9:
                    setPosition(7);
                    break;
                case 7:
                    setPosition(3);
                    break;
                case 3:
                    setPosition(1);
                    break;
                case 1:
                    setPosition(9);
                    break;
            }

            mBubbleIView.invalidate();
            mBubbleTView.invalidate();
            mBubbleIView.requestLayout();
            mBubbleTView.requestLayout();
        }
    };

    /**
     * The edit handle only forwards to the listener, which handles any text editing.
     */
    private View.OnClickListener mTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mSpeechBubbleViewListener != null){
                mSpeechBubbleViewListener.onClickText(StickerView.this);
            }
        }
    };


    /**
     * The listener is told before the view is detached, so it still sees the sticker in its
     * parent; nothing happens when the sticker has no parent.
     */
    private View.OnClickListener mDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getParent() != null) {
                if(mSpeechBubbleViewListener != null){
                    mSpeechBubbleViewListener.onDeleteItem();
                }
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        }
    };

    private View.OnClickListener mBubbleViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * onClickText comes from the text handle, onClickItem from each ACTION_DOWN on an opaque part
     * of the picture, and onDeleteItem just before removal.
     */
    public interface SpeechBubbleViewListener {

        void onClickText(StickerView sv);
        void onClickItem(StickerView sv);
        void onDeleteItem();
    }

    /**
     * A view that strokes a rectangle with a 3-pixel paint in a color parsed from a hex string.
     */
    private class BorderView extends View {
        private Context context;

        public BorderView(Context context) {
            super(context);
            this.context = context;
        }
        public BorderView(final Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public BorderView(final Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
            Rect outerRect = new Rect();

            int border = 0;
            CommonUtil.dpTopixel(context, 100);
            // With border 0 the rectangle equals the view's bounds in its parent's coordinates.
            outerRect.left = getLeft() + border;
            outerRect.top = getTop();
            outerRect.right = getRight() + border;
            outerRect.bottom = getBottom();

            Paint mBorderPaint = new Paint();
            mBorderPaint.setStyle(Paint.Style.STROKE);

            mBorderPaint.setColor(Color.parseColor("#FFC0CB"));

            mBorderPaint.setStrokeWidth(3);

            canvas.drawRect(outerRect, mBorderPaint);
        }
    }
}
