/*
 * One photo inside a gallery. It is built either from an API image (SmugmugAlbums) plus its
 * image-size lookup, or from a stored Photos row. Every path, the row data and the delete query
 * depend on the owning PhotosGallery: its key names the image and thumbnail folders, and its
 * server id fills the photoAlbum column. One of the init methods that takes a gallery must
 * therefore run before any of these are used. Toggling the favourite flag writes or deletes a
 * Favourite row, reports the change to analytics, and flips the flag only when the SQL succeeds.
 */
package com.ixrino.basemediaapp.model.photos;

import android.content.Context;

import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.db.DBRowDataGenerator;
import com.ixrino.basemediaapp.common.db.DBUtility;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.data.ImageParams;
import com.ixrino.basemediaapp.common.utility.data.UrlParams;
import com.ixrino.basemediaapp.smugmugwrapper.SmugmugAlbums;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoData extends AppCommanPhotoData {
	/**
	 * Declares its own key apart from the parent's field; getKey and setKey are overridden to use
	 * this one.
	 */
	private String key="";
	private String largeURL="";
	private PhotosGallery photoAlbumData;
	private long position=-1;
	private boolean favorite;
	private final static String COL_NAMES = "id,key,fileName,tinyURL,largeURL,photoAlbum,position";
	
	// Doubles single quotes so a value can sit inside an SQL string literal.
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * The folder is the PHOTO constant plus the gallery key plus a slash, giving one subfolder per
	 * gallery; photoAlbumData must be non-null.
	 */
	private String getFileFolderName() {
		return  UtilityConstantReader.getInstance()
				.getConstantValue("PHOTO")+photoAlbumData.getKey()+"/";
	}
	private String getThumbnailFolderName() {
		return UtilityConstantReader.getInstance().getConstantValue(
				"THUMB_FOLDER")
				+ photoAlbumData.getKey() + "/";
	}
	private void initImageParams() {
        // Here the photo's title, which init sets from its file name, serves as the thumbnail file
        // name, whereas categories and galleries take it from the URL.
        UrlParams bucketParams = new UrlParams("", getThumbnailFolderPath(),
                getTitle());

        setImageParams(new ImageParams(null, getTitle(),
                getThumbnailFolderPath(), getThumbnailurl(),
                com.ixrino.basemediaapp.R.drawable.photo_icon));
        getImageParams().setBucketParam(bucketParams);
    }
	public PhotosGallery getAlbumOfPhoto() {
		return photoAlbumData;
	}
	public String getBasePath() {
		return AppFolders.getBasePath();
	}
	@Override
	public String getDeleteQuery() {
		// Deletes only the rows of the owning gallery, matched by its server id, not the whole
		// table.
		String serverId = photoAlbumData.getServerId();
		return "DELETE from " + getTableName() +" WHERE photoAlbum = '"+escapeSql(serverId)+"'";
	}
	public String getFilePath() {
		return getBasePath() + UtilityConstantReader.getInstance(

		).getConstantValue("PHOTO") + photoAlbumData.getKey();
	}

	public String getImageFolderPath() {
		return getBasePath() + getFileFolderName();
	}

	/**
	 * Example: the title "beach.jpg" gives "large_beach.jpg" inside the gallery's image folder.
	 */
	public String getImageName() {
		return "large_"
				+ getTitle();
	}

	public String getImagePath() {
		return getImageFolderPath() + getImageName();
	}
	/**
	 * The photo key goes into the fileName column, with this class's table name as the type and
	 * the current user id.
	 */
	public String getInsertFavouriteQuery(Context mContext) {
		return "INSERT OR REPLACE INTO Favourite (fileName,type,userId) values ('"
		+ escapeSql(key) + "','"+getTableName()+"','"+ escapeSql(UtilitySharedPreference.getInstance(mContext)
		.getLTDUserId()) + "')";
	}
	@Override
	public String getKey() {
		return key;
	}
	public String getLargeURL() {
		return largeURL;
	}
	/**
	 * Concatenating with an empty string turns a null gallery title into the text "null".
	 */
	public String getListExpiryTimePrefName() {
		return ""+photoAlbumData.getTitle();
	}
	public PhotosGallery getPhotoAlbumData() {
		return photoAlbumData;
	}
	public long getPosition() {
		return position;
	}
	public String getRemoveFavouriteQuery() {
		return "DELETE FROM Favourite WHERE fileName = '" + escapeSql(key) + "' AND type = '"+getTableName()+"'";
	}
	@Override
	public String getRowData() {
		String serverId = photoAlbumData.getServerId();
		DBRowDataGenerator rowDataGenerator = new DBRowDataGenerator();
		rowDataGenerator.add(getId());
		rowDataGenerator.add(key);
		rowDataGenerator.add(getTitle());
		rowDataGenerator.add(getThumbnailurl());
		rowDataGenerator.add(largeURL);
		rowDataGenerator.add(serverId);
		rowDataGenerator.add(position);
		return rowDataGenerator.getQueryRowData();
	}

	public String getThumbnailFolderPath() {
		return getBasePath() + getThumbnailFolderName();
	}

	@Override
	public String getTableName() {
		return "Photos";
	}

	/**
	 * The large URL is read from albumImages, keyed by the image's ImageSizes URI; a missing key
	 * throws JSONException before the gallery check. A null photoAlbumData returns false with the
	 * other fields already set and no image parameters built.
	 */
	public boolean init(int index, SmugmugAlbums image, PhotosGallery photoAlbumData, JSONObject albumImages) throws JSONException {
		setId(-1);
		key = image.getImageKey();
		// The file name passes through DBUtility before it is stored, and the row-based init
		// passes stored names back through getStringWithRevertedChars.
		setTitle(DBUtility.getStringOfOnlySupportedChars(image.getFileName()));

		setThumbnailurl(image.getThumbnail());
		String sizesResponse = albumImages.getJSONObject(image.getUris().getImageSizes().getUri()).
				getJSONObject("ImageSizes").getString("LargeImageUrl");
		largeURL = sizesResponse;
		position=index;
		if (photoAlbumData == null)
			return false;
		else
			this.photoAlbumData = photoAlbumData;
		initImageParams();

		return true;
	}

	/**
	 * Rebuilds a photo from a Photos row, with arguments in COL_NAMES order. It returns false,
	 * without building image parameters, when no gallery is given.
	 */
	public boolean init(long id, String key, String fileName,
			String tinyURL, String largeUrl, PhotosGallery photoAlbumData, long position) {
		setId(id);
		this.key=key;
		setTitle(DBUtility.getStringWithRevertedChars(fileName));
		setThumbnailurl(tinyURL);
		this.largeURL=largeUrl;
		this.position = position;
		
		if (photoAlbumData == null)
			return false;
		this.photoAlbumData = photoAlbumData;
		initImageParams();
		return true;
	}

	public boolean init(PhotosGallery photoAlbumData) {
		if (photoAlbumData == null)
			return false;
		this.photoAlbumData = photoAlbumData;
		initImageParams();
		return true;
	}

	public boolean isFavorite() {
		return favorite;
	}
	/**
	 * Only 1 marks a favourite; 0, a negative number or any other value clears it.
	 */
	public void setFavorite(int id) {
		if (id == 1) {
			this.favorite = true;
		} else {
			this.favorite = false;
		}
	}

	public void setKey(String key) {
		this.key = key;
	}
	public void setLargeURL(String largeURL) {
		this.largeURL = largeURL;
	}

	public void setPhotoAlbumData(PhotosGallery photoAlbumData) {
		this.photoAlbumData = photoAlbumData;
	}

	public void setPosition(long position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return "PhotoData [key=" + key + ", largeURL=" + largeURL
				+ ", photoAlbumData=" + photoAlbumData + ", position="
				+ position + ", favorite=" + favorite + "]";
	}
	/**
	 * Chooses insert or delete from the current flag, then flips favorite only if
	 * executeLTDSqlCommands reports success, so a failed write leaves the flag matching the table.
	 * Analytics records the event whether or not the write succeeded.
	 */
	public boolean updateFavouriteAndDB(Context context) {
		boolean result = false;
		if (!favorite) {
			result = DBAdapter.getInstance(context)
					.executeLTDSqlCommands(
							getInsertFavouriteQuery(context));
			AnalyticsTracker.getInstance().trackPhotoFavoriteEvent(context, photoAlbumData.getTitle(), key);
		} else {
			result = DBAdapter.getInstance(context).executeLTDSqlCommands(
					getRemoveFavouriteQuery());
			AnalyticsTracker.getInstance().trackPhotoUnfavoriteEvent(context, photoAlbumData.getTitle(), key);
		}
		if (result) {
			favorite = !favorite;
		}
		return result;
	}
	
	@Override
	public String getColumnNames() {
		return COL_NAMES;
	}

}
