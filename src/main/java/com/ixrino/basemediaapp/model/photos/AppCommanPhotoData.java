/*
 * Shared base for the photo records (category, gallery, photo). It holds the id, title, key,
 * category id, thumbnail URL and name, and the image parameters that subclasses fill in their init
 * methods and read back when building database rows. The class is abstract and implements
 * DBQueryInterface, so each subclass supplies the table name, column list, row data and delete
 * query.
 */
package com.ixrino.basemediaapp.model.photos;

import com.ixrino.basemediaapp.common.db.DBQueryInterface;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.data.ImageParams;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

abstract public class AppCommanPhotoData implements DBQueryInterface{ 
	/**
	 * -1 marks a record with no stored id; the API-based PhotoData.init resets it to this value.
	 */
	private long id=-1;
	private String title;
	private String key;
	@Expose @SerializedName("category_id")
	private String categoryId;
	@Expose @SerializedName("thumbnailURL")
	private String thumbnailurl;
	private String thumbnailName;
	private ImageParams imageParams;
	/**
	 * Every photo path is built on this shared app folder; PhotoData overrides it with the same
	 * body.
	 */
	public String getBasePath() {
		return AppFolders.getBasePath();
	}
	public String getCategoryId() {
		return categoryId;
	}
	public long getId() {
		return id;
	}
	public ImageParams getImageParams() {
		return imageParams;
	}
	public String getKey() {
		return key;
	}
	public String getThumbnailName() {
		return thumbnailName;
	}
	public String getThumbnailurl() {
		return thumbnailurl;
	}
	public String getTitle() {
		return title;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setImageParams(ImageParams imageParams) {
		this.imageParams = imageParams;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setThumbnailName(String thumbnailName) {
		this.thumbnailName = thumbnailName;
	}
	public void setThumbnailurl(String thumbnailurl) {
		this.thumbnailurl = thumbnailurl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toString() {
		return "LTDCommanPhotoData [id=" + id + ", title=" + title + ", key="
				+ key + ", categoryId=" + categoryId + ", thumbnailurl="
				+ thumbnailurl + ", thumbnailName=" + thumbnailName + "]";
	}
	
}
