/*
 * Gson mapping of one image entry with its file name, key, large and tiny image URLs, id and
 * position. The strings default to empty and the two Long fields to -1 when the JSON lacks their
 * key.
 */
package com.ixrino.basemediaapp.model.photos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GsonPhotoData {
	@Expose
	@SerializedName("FileName")
	private String fileName="";
	@Expose
	@SerializedName("id")
	private Long id=-1L;
	@Expose
	@SerializedName("Key")
	private String key="";
	@Expose
	@SerializedName("LargeURL")
	private String largeurl="";
	@Expose
	@SerializedName("Position")
	private Long position=-1L;
	@Expose
	@SerializedName("TinyURL")
	private String tinyurl="";
	
	/**
	 * This explicit no-argument constructor lets Gson create the object through it, so the field
	 * defaults above are in place before JSON values overwrite them.
	 */
	public GsonPhotoData() {
	}
	public String getFileName() {
		return fileName;
	}
	public Long getId() {
		return id;
	}
	public String getKey() {
		return key;
	}
	
	public String getLargeurl() {
		return largeurl;
	}
	public Long getPosition() {
		return position;
	}
	public String getTinyurl() {
		return tinyurl;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setLargeurl(String largeurl) {
		this.largeurl = largeurl;
	}
	public void setPosition(Long position) {
		this.position = position;
	}
	public void setTinyurl(String tinyurl) {
		this.tinyurl = tinyurl;
	}
}
