/*
 * Serializable Gson model that pairs an ImageData under key image with a MediaData under key media
 * and adds a position. The media field is named mediaData but is reached through getMedia and
 * setMedia.
 */
package com.ixrino.basemediaapp.model;

import com.ixrino.basemediaapp.model.audios.MediaData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaInfo implements Serializable{

	@SerializedName("image")
	private ImageData image;
	@SerializedName("media")
	private MediaData mediaData;
    /**
     * Boxed Integer, so it is null when the JSON has no position, and unboxing it into an int then
     * throws NullPointerException.
     */
    @SerializedName("position")
    private Integer position;

	/**
	 * 
	 * @return The image
	 */
	public ImageData getImage() {
		return image;
	}

	/**
	 * 
	 * @param image
	 *            The image
	 */
	public void setImage(ImageData image) {
		this.image = image;
	}

	/**
	 * 
	 * @return The media
	 */
	public MediaData getMedia() {
		return mediaData;
	}

	/**
	 * 
	 * @param media
	 *            The media
	 */
	public void setMedia(MediaData media) {
		this.mediaData = media;
	}

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
