/*
 * Holds a title together with a drawable resource id, set in the constructor and changeable
 * through setters.
 */
package com.ixrino.basemediaapp.model.gifts;

public class GiftHomeData {
    private String title;
    /**
     * A plain int resource id that is stored without any check.
     */
    private int imageDrawableId;

    public GiftHomeData(String title, int imageDrawableId) {
        this.title = title;
        this.imageDrawableId = imageDrawableId;
    }

    public int getImageDrawableId() {
        return imageDrawableId;
    }

    public String getTitle() {
        return title;
    }

    public void setImageDrawableId(int imageDrawableId) {
        this.imageDrawableId = imageDrawableId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
