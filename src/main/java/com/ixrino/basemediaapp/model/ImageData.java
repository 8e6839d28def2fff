/*
 * Serializable holder for the four JSON parts of an image reference: bucket name, file name, URL
 * prefix and URL postfix, each bound by a Gson @SerializedName key. It only stores and returns
 * these strings and builds no URL itself.
 */
package com.ixrino.basemediaapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageData implements Serializable{

	@Expose
	@SerializedName("image_bucket_name")
	private String imageBucketName;
	@Expose
	@SerializedName("image_file_name")
	private String imageFileName;
	/**
	 * Fields carry no defaults, so any key missing from the JSON leaves its getter returning null.
	 */
	@Expose
	@SerializedName("image_url_postfix")
	private String imageUrlPostfix;
	@Expose
	@SerializedName("image_url_prefix")
	private String imageUrlPrefix;

    /**
     * With no no-argument constructor, Gson creates deserialized instances without running this
     * constructor, so they hold only what the JSON supplies. The argument order puts postfix
     * before prefix, and swapping the two at a call site still compiles because both are String.
     */
    public ImageData(String imageBucketName,String imageFileName,String imageUrlPostfix,String imageUrlPrefix){
        this.imageBucketName = imageBucketName;
        this.imageFileName = imageFileName;
        this.imageUrlPostfix = imageUrlPostfix;
        this.imageUrlPrefix = imageUrlPrefix;
    }

	/**
	 * 
	 * @return The imageBucketName
	 */
	public String getImageBucketName() {
		return imageBucketName;
	}

	/**
	 * 
	 * @param imageBucketName
	 *            The image_bucket_name
	 */
	public void setImageBucketName(String imageBucketName) {
		this.imageBucketName = imageBucketName;
	}

	/**
	 * 
	 * @return The imageFileName
	 */
	public String getImageFileName() {
		return imageFileName;
	}

	/**
	 * 
	 * @param imageFileName
	 *            The image_file_name
	 */
	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}

	/**
	 * 
	 * @return The imageUrlPostfix
	 */
	public String getImageUrlPostfix() {
		return imageUrlPostfix;
	}

	/**
	 * 
	 * @param imageUrlPostfix
	 *            The image_url_postfix
	 */
	public void setImageUrlPostfix(String imageUrlPostfix) {
		this.imageUrlPostfix = imageUrlPostfix;
	}

	/**
	 * 
	 * @return The imageUrlPrefix
	 */
	public String getImageUrlPrefix() {
		return imageUrlPrefix;
	}

	/**
	 * 
	 * @param imageUrlPrefix
	 *            The image_url_prefix
	 */
	public void setImageUrlPrefix(String imageUrlPrefix) {
		this.imageUrlPrefix = imageUrlPrefix;
	}

}
