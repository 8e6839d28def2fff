package com.ixrino.basemediaapp.common.utility.data;

import java.io.Serializable;

/**
 * Plain width and height holder with no validation, so zero or negative values are kept as given.
 */
public class Size implements Serializable {
    public static String getTag() {
        // Returns "Size.java".
        return Size.class.getSimpleName() + ".java";
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Leaves both width and height at 0.
     */
    public Size() {
    }

    public int width;
    public int height;

    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(int height) {
        this.height = height;
    }


    /**
     * @param width the width to set
     */
    public void setWidth(int width) {
        this.width = width;
    }


    @Override
    public String toString() {
        return "Size [width=" + width + ", height=" + height + "]";
    }

}
