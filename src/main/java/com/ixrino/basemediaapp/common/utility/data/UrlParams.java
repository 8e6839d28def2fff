/*
 * Names an object by bucket, folder and file name, and builds its URL through
 * SMUtility.genrateImageURL once all three are set.
 */
package com.ixrino.basemediaapp.common.utility.data;

import com.ixrino.basemediaapp.common.utility.SMUtility;

import java.io.Serializable;

public class UrlParams implements Serializable {
    public String bucketName;
    public String folderName;
    public String fileName;

    public UrlParams(String bucketName, String folderName, String fileName) {
        this.bucketName = bucketName;
        this.folderName = folderName;
        this.fileName = fileName;
    }

    /**
     * Each has-check rejects both null and an empty string.
     */
    public final boolean hasBucketName() {
        return bucketName != null && !bucketName.equals("");
    }

    public final boolean hasFileName() {
        return fileName != null && !fileName.equals("");
    }

    public final boolean hasFolderName() {
        return folderName != null && !folderName.equals("");
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Returns null unless all three parts are present. The folder and file name are joined with no
     * separator, so "thumbs/" and "a.jpg" give "thumbs/a.jpg".
     */
    public String getSignedUrl() {
        if (hasBucketName() && hasFolderName() && hasFileName()) {
            String url = SMUtility.genrateImageURL(bucketName, folderName + fileName);
            return url;
        }
        return null;
    }
}
