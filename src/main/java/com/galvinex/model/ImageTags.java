/*
 * Holds one tag as a plain bean: its id, name, creation time, password flag and the images under
 * it. It adds a checked flag that the tag list uses for selection.
 */
package com.galvinex.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of tbl_tags with the images assigned to it. checked is the tag list's selection state
 * and is not stored.
 */
public class ImageTags {

    private int id;
    private String name;
    private String createdAt;
    /**
     * Kept as an int, the same as the stored column, not as a boolean.
     */
    private int isPasswordEnable;
    private boolean checked;
    /**
     * Starts as an empty list, so getImages never returns null unless setImages is given null.
     */
    private List<Images> images = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getIsPasswordEnable() {
        return isPasswordEnable;
    }

    public void setIsPasswordEnable(int isPasswordEnable) {
        this.isPasswordEnable = isPasswordEnable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }
}
