/*
 * Callback GalleryAdapter invokes with the clicked row's holder and bound position.
 */
package com.sylavio.mywtcgirls.adapter;

public interface OnItemClickListener {

    void OnItemClick(GalleryAdapter.PhotoViewHolder photoViewHolder, int position);
}
