/*
 * Photo gallery record that mirrors a PhotoGallery row keyed by a server id. The longer init
 * stores the optional description and date, then delegates to the shorter one. That one sets the
 * identity fields, takes the thumbnail file name from the URL and builds image parameters in the
 * shared photo thumbnail folder. PhotoData reads this object's key and server id to place its own
 * files and rows.
 */
package com.ixrino.basemediaapp.model.photos;

import com.ixrino.basemediaapp.common.db.DBRowDataGenerator;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;
import com.ixrino.basemediaapp.common.utility.data.ImageParams;
import com.ixrino.basemediaapp.common.utility.data.UrlParams;

public class PhotosGallery extends AppCommanPhotoData {
	private String description;
	private String key="";
	/**
	 * Stays -1 until init or setServerId runs; PhotoData writes this value into its photoAlbum
	 * column.
	 */
	private String serverId="-1";
	private String latestDate;
	private final static String COL_NAMES = "serverId,key,title,"
			+ "description,thumbnailUrl,categoryId,lastmodifydate";
	/**
	 * Substitutes an empty string so the description column never receives null.
	 */
	private String getDescriptionNotNull() {
		return (description != null ? description : "");
	}
	private String getThumbnailFolderName() {
		return (UtilityConstantReader.getInstance().getConstantValue(
				"THUMB_FOLDER")
				+ UtilityConstantReader.getInstance().getConstantValue(
						"PHOTO"));
	}
	private void initImageParams() {
			UrlParams bucketParams = new UrlParams("", getThumbnailFolderPath(),
					getThumbnailName());
			setImageParams(new ImageParams(null, getThumbnailName(),
					getThumbnailFolderPath(), getThumbnailurl(),
					com.ixrino.basemediaapp.R.drawable.photo_icon));
			getImageParams().setBucketParam(bucketParams);
	}
	@Override
	public String getDeleteQuery() {
		// Clears every gallery row; unlike PhotoData, there is no WHERE clause.
		return "DELETE from " + getTableName();
	}
	public String getDescription() {
		return description;
	}
	public String getKey() {
		return key;
	}

	@Override
	public String getRowData() {
		// Values follow COL_NAMES order; latestDate may be null if it was never set.
		DBRowDataGenerator rowDataGenerator = new DBRowDataGenerator();
		rowDataGenerator.add(serverId);
		rowDataGenerator.add(key);
		rowDataGenerator.add(getTitle());
		rowDataGenerator.add(getDescriptionNotNull());
		rowDataGenerator.add(getThumbnailurl());
		rowDataGenerator.add(getCategoryId());
		rowDataGenerator.add(latestDate);
		return rowDataGenerator.getQueryRowData();
	}

	public String getServerId() {
		return serverId;
	}
	public String getThumbnailFolderPath() {
		return getBasePath() + getThumbnailFolderName();
	}

	@Override
	public String getTableName() {
		return "PhotoGallery";
	}
	/**
	 * A null description or date leaves any earlier value in place rather than clearing it. The
	 * category id is always passed on as an empty string.
	 */
	public boolean init(String serverId, String key, String title, String description, long id,
			String thumbnail, String latestDate) {
		if (description != null)
			this.description = description;
		if (latestDate != null)
		 this.latestDate = latestDate;
		return init(serverId,key, title, id, "", thumbnail);
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setLatestDate(String latestDate) {
		this.latestDate = latestDate;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	@Override
	public String toString() {
		return "PhotosGallery [key=" + key + ", serverId=" + serverId
				+ ", description=" + description + ", latestDate=" + latestDate
				+ ", id=" + getId() + ", title=" + getTitle() + ", category_id="
				+ getCategoryId() + ", thumbnailURL=" + getThumbnailurl()
				+ ", thumbnailName=" + getThumbnailName() + "]";
	}
	public boolean init(String serverId, String albumKey, String albumName,  long id , String category_id, String thumbnail) {
		this.serverId = serverId;
		setKey(albumKey);
		setTitle(albumName);
		setId(id);
		setCategoryId(category_id);
		setThumbnailurl(thumbnail);
		// thumbnail must be non-null or substring throws. "a/b/c.png" gives "c.png", and a URL
		// without a slash is used whole.
		setThumbnailName(thumbnail.substring(thumbnail.lastIndexOf("/")+1));
		initImageParams();
		return true;
	}
	@Override
	public String getColumnNames() {
		return COL_NAMES;
	}
	public String getListExpiryTimePrefName() {
		return "SMUGMUG_ALBUMS_LIST_EXPIRY_PREF_NAME";
	}
}
