/*
 * Mirrors the JSON of one style so that Gson can fill it by field name. The data object holds the
 * style's id, its name and its parts list, and each part carries its tab label, its
 * colour-selector and may-be-empty flags, its style count and its tab position. Field names must
 * match the JSON keys, because any field without a matching key stays null or zero.
 */
package com.sylavio.mywtcgirls.data;

/**
 * A style as read by Gson from assets/json/<style id>.json.
 */
public class StyleJsonData {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String style_id;
        private String style_name;
        /**
         * The parts, back layer first.
         */
        private StyleParts[] list;

        public String getStyle_id() {
            return style_id;
        }

        public String getStyle_name() {
            return style_name;
        }

        public StyleParts[] getList() {
            return list;
        }
    }

    public static class StyleParts {
        private String type_name;
        private String tab_name;
        private String is_color_selector;   // "Y" or "N"
        private String none;                // "Y": the part may be left empty
        private int count;                  // number of styles
        private int order;                  // tab order

        public String getType_name() {
            return type_name;
        }

        public String getTab_name() {
            return tab_name;
        }

        public String getIs_color_selector() {
            return is_color_selector;
        }

        public String getNone() {
            return none;
        }

        public int getCount() {
            return count;
        }

        public int getOrder() {
            return order;
        }
    }
}
