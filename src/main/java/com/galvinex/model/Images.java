/*
 * Holds one image as a bean: its id, owning tag id, file path, time and a selection flag. Being
 * Serializable lets GalleryViewActivity read a list of them back from the "IMAGES" intent extra.
 */
package com.galvinex.model;

import java.io.Serializable;

/**
 * One row of tbl_images. Serializable, since the image list travels as an intent extra.
 */
public class Images implements Serializable {

    private int id;
    private int tagId;
    /**
     * A file path. GalleryViewActivity wraps it in a File and turns it into a FileProvider Uri.
     */
    private String imagePath;
    private String realDateTime;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getRealDateTime() {
        return realDateTime;
    }

    public void setRealDateTime(String realDateTime) {
        this.realDateTime = realDateTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
