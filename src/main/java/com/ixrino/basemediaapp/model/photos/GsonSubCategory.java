package com.ixrino.basemediaapp.model.photos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The sub-category of a SmugMug album (GsonAlbum "SubCategory"), parsed by Gson.
 */
public class GsonSubCategory {
	@Expose
	@SerializedName("id")
	private long id;
	@Expose
	@SerializedName("Name")
	private String name = "";

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
