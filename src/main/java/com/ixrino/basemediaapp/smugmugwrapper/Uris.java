/*
 * Holds the links a SmugMug node lists under "Uris", each as a SmugmugObject that Gson binds from
 * the key named in @SerializedName.
 */
package com.ixrino.basemediaapp.smugmugwrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Uris {
    @SerializedName("Folder")
    @Expose
    public SmugmugObject folder;
    @SerializedName("ChildNodes")
    @Expose
    public SmugmugObject childNodes;
    @SerializedName("Album")
    @Expose
    public SmugmugObject album;
    @SerializedName("AlbumImages")
    @Expose
    public SmugmugObject albumImages;
    @SerializedName("LargestImage")
    @Expose
    public SmugmugObject largestImage;
    @SerializedName("ImageSizes")
    @Expose
    public SmugmugObject imageSizes;

    public SmugmugObject getAlbumsImages () {
        return albumImages;
    }

    public SmugmugObject getFolder () {
        return folder;
    }

    public SmugmugObject getImageSizes () {
        return imageSizes;
    }

    public SmugmugObject getLargestImage () {
        return largestImage;
    }

    /**
     * Returns the ChildNodes entry, which SmugmugParser follows to fetch a folder's children;
     * setNode writes the same field.
     */
    public SmugmugObject getNode () {
        return childNodes;
    }

    /**
     * Returns the "Album" entry; setUserAlbums writes the same field.
     */
    public SmugmugObject getUserAlbums () {
        return album;
    }

    public void setFolder(SmugmugObject folder) {
        this.folder = folder;
    }

    public void setLargestImage (SmugmugObject largestImage) {
        this.largestImage = largestImage;
    }

    public void setNode (SmugmugObject node) {
        this.childNodes = node;
    }

    public void setUserAlbums (SmugmugObject userAlbums) {
        this.album = userAlbums;
    }

}
