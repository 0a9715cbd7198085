/*
 * Carries a style's full-size image file name and its thumbnail file name for a style grid. The
 * constructor sets both once, and after that they are only read.
 */
package com.sylavio.mywtcgirls.data;

/**
 * One style in a part's style grid.
 */
public class StyleCategoryItem {

    private String imageFileName;
    private String imageThumbName;

    public StyleCategoryItem(String imageFileName, String imageThumbName, boolean isLock, boolean isSelected) {
        this.imageFileName = imageFileName;
        this.imageThumbName = imageThumbName;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public String getImageThumbName() {
        return imageThumbName;
    }
}
