/*
 * Describes one image: its target size, rounding, local folder and file name, source URL or bucket
 * location, and fallback drawables. The constructor and setFileType keep fileName ending in the
 * extension of fileType, which defaults to JPG. getFullImagePath joins the folder and file name
 * once and caches the result, and getSignedUr refreshes url from the bucket parameters.
 */
package com.ixrino.basemediaapp.common.utility.data;

import com.ixrino.basemediaapp.R;

import java.io.Serializable;

public class ImageParams implements Serializable {

    /**
     * Because appendFileExtension runs here, a name such as "photo" already reads "photo.jpg"
     * before any setter is called.
     */
    public ImageParams(Size size, String fileName, String folderPath, String url, int resourceIdDefaultIcon) {
        this.size = size;
        this.fileName = fileName;
        this.folderPath = folderPath;
        this.url = url;
        this.defaultIcon = resourceIdDefaultIcon;
        this.fileType = ImageType.JPG;
        appendFileExtension(fileType);
        this.defaultBGIcon = R.drawable.transparent_bg_black;
    }

    /**
     * Appends the given type only to a non-empty name that lacks .jpg or .png, then
     * normalizeFileExtension forces the fileType extension, so fileType wins: with fileType JPG,
     * appendFileExtension(PNG) on "a" gives "a.png" and then "a.jpg".
     */
    public final void appendFileExtension(ImageType imageType) {
        if (fileName != null && fileName.length() > 0) {
            if (!this.fileName.endsWith(ImageType.JPG.value()) && !this.fileName.endsWith(ImageType.PNG.value())) {
                this.fileName += imageType.value();
            }
        }

        normalizeFileExtension();
    }

    public final void normalizeFileExtension() {
        if (fileName != null && !this.fileName.endsWith(this.fileType.value())) {
            if (this.fileName.endsWith(ImageType.JPG.value()) || this.fileName.endsWith(ImageType.PNG.value())) {
                // Both extensions are four characters long, so cutting four removes either one:
                // "a.png" becomes "a" and then "a.jpg".
                this.fileName = this.fileName.substring(0, this.fileName.length() - 4);
                this.fileName += this.fileType.value();
            } else {
                this.fileName += this.fileType.value();
            }
        }
    }

    public Size size;
    public boolean shouldRoundImages;
    public int cornerRoundAmount;
    public String fileName;
    public String folderPath;
    public String url;
    public int defaultIcon;
    public UrlParams bucketParam;
    public int defaultBGIcon;

    public ImageType fileType;

    public UrlParams getBucketParam() {
        return bucketParam;
    }

    public void setBucketParam(UrlParams bucketParam) {
        this.bucketParam = bucketParam;
    }

    public int getDefaultBGIcon() {
        return defaultBGIcon;
    }

    public void setDefaultBGIcon(int defaultBGIcon) {
        this.defaultBGIcon = defaultBGIcon;
    }

    public ImageType getFileType() {
        return fileType;
    }

    /**
     * Re-normalizes the current name, so switching to PNG turns "a.jpg" into "a.png"; setFileName
     * makes no such adjustment.
     */
    public void setFileType(ImageType fileType) {
        this.fileType = fileType;
        normalizeFileExtension();
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public boolean isShouldRoundImages() {
        return shouldRoundImages;
    }

    public void setShouldRoundImages(boolean shouldRoundImages) {
        this.shouldRoundImages = shouldRoundImages;
    }

    public int getCornerRoundAmount() {
        return cornerRoundAmount;
    }

    public void setCornerRoundAmoutn(int cornerRoundAmoutn) {
        this.cornerRoundAmount = cornerRoundAmoutn;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * @return the defaultIcon
     */
    public int getDefaultIcon() {
        return defaultIcon;
    }


    /**
     * @param defaultIcon the defaultIcon to set
     */
    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }


    @Override
    public String toString() {
        return "ImageParams [size=" + size + ", fileName=" + fileName + ", folderPath=" + folderPath + ", url=" + url
                + ", defaultIcon=" + defaultIcon + ", shouldRoundImages=" + shouldRoundImages + ", cornerRoundAmoutn="
                + cornerRoundAmount + ", fileType=" + fileType + "]";
    }

    public String fullImagePath;

    /**
     * The path is computed on the first call and kept, so later changes to folderPath or fileName
     * do not change what this returns.
     */
    public String getFullImagePath() {
        if (fullImagePath == null) {
            fullImagePath = folderPath + fileName;
        }
        return fullImagePath;
    }

    /**
     * Overwrites url with the bucket's signed URL, which is null when the bucket, folder or file
     * name is missing. Without bucketParam, url is left unchanged and null is returned.
     */
    public String getSignedUr() {
        if (this.bucketParam != null) {
            this.url = bucketParam.getSignedUrl();
            return this.url;
        }
        return null;
    }
}
