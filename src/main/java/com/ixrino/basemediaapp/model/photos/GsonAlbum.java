/*
 * Gson mapping of an album object whose JSON keys are capitalized names such as "Key" and "Title",
 * with nested category, highlight and subcategory objects. Each exposed field starts with a
 * non-null default, so a key absent from the JSON leaves an empty string, an empty nested object
 * or -1 rather than null.
 */
package com.ixrino.basemediaapp.model.photos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GsonAlbum {
	@Expose
	@SerializedName("LastUpdated")
	private String lastUpdated="";
	@Expose
	@SerializedName("Key")
	private String key="";
	@Expose
	@SerializedName("Category")
	private GsonCategory category = new GsonCategory();
	@Expose
	@SerializedName("Highlight")
	private GsonHighlight highlight= new GsonHighlight();
	@Expose
	@SerializedName("Title")
	private String title="";
	@Expose
	@SerializedName("SubCategory")
	private GsonSubCategory subCategory= new GsonSubCategory();
	@Expose
	@SerializedName("Description")
	private String description="";
	/**
	 * -1 remains when the JSON has no ImageCount, which keeps it apart from an album that reports
	 * zero images.
	 */
	@Expose
	@SerializedName("ImageCount")
	private int imageCount= -1;
	private int id=-1;
	/**
	 * The JSON key is "Public", but the field cannot take that name because public is a reserved
	 * word in Java.
	 */
	@Expose
	@SerializedName("Public")
	private boolean albumPublic=false;
	public GsonCategory getCategory() {
		return category;
	}
	public String getDescription() {
		return description;
	}
	public GsonHighlight getHighlight() {
		return highlight;
	}
	public int getId() {
		return id;
	}
	public int getImageCount() {
		return imageCount;
	}
	public String getKey() {
		return key;
	}
	public String getLastUpdated() {
		return lastUpdated;
	}

	public GsonSubCategory getSubCategory() {
		return subCategory;
	}
	public String getTitle() {
		return title;
	}

	public boolean isPublic() {
		return albumPublic;
	}
	public void setCategory(GsonCategory category) {
		this.category = category;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setHighlight(GsonHighlight highlight) {
		this.highlight = highlight;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	/**
	 * The accessors follow the JSON name: both isPublic and setPublic work on albumPublic.
	 */
	public void setPublic(boolean albumPublic2) {
		this.albumPublic = albumPublic2;
	}
	public void setSubCategory(GsonSubCategory subCategory) {
		this.subCategory = subCategory;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
