/*
 * Plain holder for one row of the style table, with a getter and setter per column. Database fills
 * it column by column when reading and reads it field by field when inserting. style_image_url is
 * a file-name stem, and the maker screen appends "_thumb.png" to it to find the thumbnail among
 * the app's files.
 */
package com.sylavio.mywtcgirls.db.data;

/**
 * A saved character: its id, name, image file name and the "MYWC" list of its parts.
 */
public class StyleData {

    private String style_id;
    private String style_name;
    private String style_image_url;
    private String style_image_id_list;

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public String getStyle_image_url() {
        return style_image_url;
    }

    public void setStyle_image_url(String style_image_url) {
        this.style_image_url = style_image_url;
    }

    public String getStyle_image_id_list() {
        return style_image_id_list;
    }

    public void setStyle_image_id_list(String style_image_id_list) {
        this.style_image_id_list = style_image_id_list;
    }
}
