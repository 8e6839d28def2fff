/*
 * Photo category record that mirrors one row of the PhotoCategory table. init fills the fields,
 * derives the thumbnail file name from the URL, and builds image parameters that point into the
 * photo thumbnail folder under the app base path. getRowData then emits the values in the same
 * order as the column list. getDeleteQuery clears the whole table, not a single row.
 */
package com.ixrino.basemediaapp.model.photos;

import com.ixrino.basemediaapp.common.db.DBRowDataGenerator;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;
import com.ixrino.basemediaapp.common.utility.data.ImageParams;
import com.ixrino.basemediaapp.common.utility.data.UrlParams;

import java.util.Date;

public class PhotoCategory extends AppCommanPhotoData {

	private int galleryCount;
	private int photoCount;
	private String parentCategory;
	private Date mDate;

	/**
	 * Columns of the category table, in the order of the row data.
	 */

	private final static String COL_NAME = "categoryId,name,galleryCount,"
			+ "photoCount,thumbnailUrl,parentCategoryId";

	public static final String NO_CATEGORY = "-1";

	/**
	 * Takes the text after the last slash, so "h/a/b.jpg" gives "b.jpg"; a URL with no slash is
	 * kept whole because lastIndexOf returns -1. A null or empty URL leaves the name unchanged,
	 * but the image parameters are still rebuilt.
	 */
	private void extractFileName() {
		if (getThumbnailurl() != null && getThumbnailurl().length()>0) {
			setThumbnailName(getThumbnailurl().substring(
					getThumbnailurl().lastIndexOf('/') + 1));
		}
		initImageParams();
	}
	/**
	 * Joins the THUMB_FOLDER and PHOTO constants, so every category uses the same thumbnail
	 * folder.
	 */
	private String getThumbnailFolderName() {
		return (UtilityConstantReader.getInstance().getConstantValue(
				"THUMB_FOLDER")
				+ UtilityConstantReader.getInstance().getConstantValue(
						"PHOTO"));
	}
	private void initImageParams() {
		// This must run after the thumbnail name is set, because both parameter objects take that
		// name as their file name.
		UrlParams bucketParams = new UrlParams("", getThumbnailFolderPath(),
				super.getThumbnailName());
		setImageParams(new ImageParams(null, super.getThumbnailName(),
				getThumbnailFolderPath(), getThumbnailurl(),
				com.ixrino.basemediaapp.R.drawable.photo_icon));
		getImageParams().setBucketParam(bucketParams);
	}
	public Date getDate() {
		return mDate;
	}
	@Override
	public String getDeleteQuery() {
		return "DELETE from " + getTableName();
	}

	@Override
	public String getTableName() {
		return "PhotoCategory";
	}
	
	public int getGalleryCount() {
		return galleryCount;
	}
	public String getListExpiryTimePrefName() {
		return "SMUGMUG_CATEGORY_LIST_EXPIRY_TIME_PREF_NAME";
	}

	@Override
	public String getRowData() {
		// Values are added in COL_NAME order: the title fills the name column and parentCategory
		// fills parentCategoryId.
		DBRowDataGenerator rowDataGenerator = new DBRowDataGenerator();
		rowDataGenerator.add(getCategoryId());
		rowDataGenerator.add(super.getTitle());
		rowDataGenerator.add(galleryCount);
		rowDataGenerator.add(photoCount);
		rowDataGenerator.add(getThumbnailurl());
		rowDataGenerator.add(parentCategory);
		return rowDataGenerator.getQueryRowData();
	}

	public String getThumbnailFolderPath() {
		return getBasePath() + getThumbnailFolderName();
	}

	public boolean init(long id, String category_id, int galleryCount,
			int photoCount, String parentCategory, String title,
			String thumbnail) {
		setId(id);
		super.setTitle(title);
		setCategoryId(category_id);
		this.galleryCount = galleryCount;
		this.photoCount = photoCount;
		this.parentCategory = parentCategory;
		setThumbnailurl(thumbnail);
		extractFileName();

		return true;
	}
	public void setDate(Date date) {
		this.mDate = date;
	}
	public void setGalleryCount(int galleryCount) {
		this.galleryCount = galleryCount;
	}

	public void setParentCategory(String parentCategory) {
		this.parentCategory = parentCategory;
	}

	public void setPhotoCount(int photoCount) {
		this.photoCount = photoCount;
	}

	@Override
	public String getColumnNames() {
		return COL_NAME;
	}

}
