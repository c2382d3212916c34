/*
 * Holds a title, a subtitle and up to two Items, primary and secondary, where each Item is a label
 * with a list of text lines.
 */
package com.didi.navi.outer.info;

import java.util.List;

public class RouteHolder {
    private String title;
    private String subtitle;
    /**
     * Primary and secondary stay null until they are set, so readers should check them before use.
     */
    private Item primary;
    private Item secondary;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Item getPrimary() {
        return primary;
    }

    public void setPrimary(Item primary) {
        this.primary = primary;
    }

    public Item getSecondary() {
        return secondary;
    }

    public void setSecondary(Item secondary) {
        this.secondary = secondary;
    }

    public static class Item {
        public String label;
        /**
         * lines is null until assigned, because no default list is created.
         */
        public List<String> lines;
    }
}
