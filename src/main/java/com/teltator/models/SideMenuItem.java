/*
 * Value holder for one side menu entry: a title, a description, an id, a local drawable resource
 * id and a remote icon URL, all set in the constructor and only read afterwards.
 */
package com.teltator.models;

public class SideMenuItem {
    private int imageResID;
    private String title,description,id, iconURL;

    /**
     * Argument order differs from the field order: the title comes first, then the resource id,
     * then description, id and icon URL.
     */
    public SideMenuItem(String title, int resID, String description, String id, String iconURL) {
        this.title = title;
        this.imageResID = resID;
        this.description = description;
        this.id = id;
        this.iconURL = iconURL;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getResID() {
        return imageResID;
    }

    public String getDescription() {
        return description;
    }
    public String getIconURL() {
        return iconURL;
    }

}
