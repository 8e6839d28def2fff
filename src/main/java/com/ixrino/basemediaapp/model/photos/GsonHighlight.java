/*
 * Gson mapping of an album's highlight image, giving its key, type, last-updated text and
 * thumbnail URL under capitalized JSON names. Each exposed field stays an empty string when its
 * key is absent.
 */
package com.ixrino.basemediaapp.model.photos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GsonHighlight {
	@Expose
	@SerializedName("LastUpdated")
	private String lastUpdated="";
	@Expose
	@SerializedName("Key")
	private String key="";
	@Expose
	@SerializedName("Type")
	private String type="";
	@Expose
	@SerializedName("ThumbURL")
	private String thumburl="";
	private String id="";
	public String getId() {
		return id;
	}
	public String getKey() {
		return key;
	}
	public String getLastUpdated() {
		return lastUpdated;
	}
	public String getThumburl() {
		return thumburl;
	}
	public String getType() {
		return type;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	public void setThumburl(String thumburl) {
		this.thumburl = thumburl;
	}
	public void setType(String type) {
		this.type = type;
	}
}
