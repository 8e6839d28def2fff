package com.ixrino.basemediaapp.model.photos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The category of a SmugMug album (GsonAlbum "Category"), parsed by Gson.
 */
public class GsonCategory {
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
