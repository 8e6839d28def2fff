/*
 * Two image file extensions, each stored with its leading dot and returned by value().
 */
package com.ixrino.basemediaapp.common.utility.data;

public enum ImageType {
    JPG(".jpg"), PNG(".png");

    public final String extension;

    ImageType(String extension) {
        this.extension = extension;
    }

    public String value() {
        return extension;
    }
}
