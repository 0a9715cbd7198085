/*
 * Shows a grid of photo thumbnails in a RecyclerView. Row 0 is always drawn as a delete button,
 * and every other row loads its image path through Glide. Each row's selection overlay follows the
 * PhotoV selected flag, and clicks go to an OnItemClickListener with the row position, which
 * leaves selection changes to the caller. The constructor keeps the caller's list itself, so
 * getSelectedPhotoList reflects whatever flags the caller has set on it.
 */
package com.sylavio.mywtcgirls.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylavio.mywtcgirls.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.PhotoViewHolder> {

    private Activity mActivity;
    private List<PhotoV> mPhotoList;
    /**
     * Both are overwritten on each bind, so they hold the views of the most recently bound row,
     * not of any particular one.
     */
    public ImageView imgPhoto;
    public ImageView layoutSelect;
    private int itemLayout;
    private OnItemClickListener onItemClickListener;
    private Bitmap deleteBtn = null;

    public GalleryAdapter(Activity mActivity, List<PhotoV> photoList, int itemLayout) {
        this.mActivity = mActivity;
        this.mPhotoList = photoList;
        this.itemLayout = itemLayout;

        // Decoded once here and reused for row 0 on every bind.
        deleteBtn = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.contents_maker_deleete_btn);
    }

    public List<PhotoV> getmPhotoList() {
        return mPhotoList;
    }

    /**
     * Builds a new list in list order: flags [false, true, false, true] give items 1 and 3. Row 0
     * is included if its flag is set.
     */
    public List<PhotoV> getSelectedPhotoList() {
        List<PhotoV> selectedPhotoList = new ArrayList<PhotoV>();

        for(int i=0; i<mPhotoList.size(); i++) {
            PhotoV photo = mPhotoList.get(i);

            if(photo.isSelected()) {
                selectedPhotoList.add(photo);
            }
        }

        return selectedPhotoList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.make_contents_item_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder viewHolder, final int position) {

        imgPhoto = viewHolder.itemView.findViewById(R.id.imgPhoto);
        layoutSelect = viewHolder.itemView.findViewById(R.id.layoutSelect);

        PhotoV photo = mPhotoList.get(position);

        // 첫 번째 항목은 삭제 버튼
        if(position == 0) {
            imgPhoto.setImageBitmap(deleteBtn);
            layoutSelect.setVisibility(View.INVISIBLE);
        } else {
            Glide
                    .with(mActivity)
                    .load(photo.getImgPath())
                    .thumbnail(0.2F)
                    .into(imgPhoto);
        }

        // This check runs after the row-0 branch, so a selected row 0 still shows its overlay.
        if(photo.isSelected()) {
            layoutSelect.setVisibility(View.VISIBLE);
        } else {
            layoutSelect.setVisibility(View.INVISIBLE);
        }

        // position is the one captured at bind time; while no listener is set, clicks do nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(viewHolder, position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mPhotoList.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        //photo view holder
        public PhotoViewHolder(View v) {
            super(v);
        }
    }

}
