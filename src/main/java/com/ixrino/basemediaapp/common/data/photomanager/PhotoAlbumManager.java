/*
 * Loads the photos of one gallery at a time. The gallery held in photosGallery drives the server
 * request, the parsing, the database reads and the per-gallery expiry deadline kept in the
 * database. getFreshData chooses between cached rows and a network fetch, storeParsedData saves
 * the result and reloads it into albumList, and onDataRecived publishes a list under
 * ObjectType.PHOTO. The class is a process-wide singleton, so photosGallery must be set before any
 * call that uses it, either through setPhotosGallery or the gallery overload of getDataFromServer.
 */
package com.ixrino.basemediaapp.common.data.photomanager;

import android.content.Context;
import android.os.Handler;

import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class PhotoAlbumManager extends BasePhotoManager {

    public static PhotoAlbumManager instance = null;
    public PhotosGallery photosGallery;
    public List<AppCommanPhotoData> albumList;
    /**
     * Set only by getFavoriteDataList(Context). The no-argument getFavoriteDataList reads it, so
     * that overload has to have run first.
     */
    public Context context;

    public static PhotoAlbumManager getInstance() {
        if (null == instance) {
            instance = new PhotoAlbumManager();
        }
        return instance;
    }

    /**
     * An empty parse sets albumList to oldData. If the save fails, albumList falls back to oldData and
     * UNABLE_TO_STORE_IN_DB is recorded. On success the list is reread from the database so it
     * matches the stored rows.
     */
    public final void storeParsedData(Context context, List<AppCommanPhotoData> oldData, JSONObject rawdData) {
        List<AppCommanPhotoData> parsedData = parseData(rawdData);
        if (parsedData != null && parsedData.size() > 0) {
            if (!saveDataToDatabase(context, parsedData)) {
                albumList = oldData;
                getmErrorHandler().setCurrentError(Errors.UNABLE_TO_STORE_IN_DB);
                parsedData.clear();
            } else {
                this.albumList = getDataFromDatabase(context);
                updateListExpiry(context);
            }
        } else {
            albumList = oldData;
        }
    }

    @Override
    public void destroyData() {
        if (null != albumList) {
            albumList.clear();
        }
        albumList = null;
    }


    /*
     * Download Images for each Album.
     */

    public void fetchAllAlbumsImages(Context context) {
        // Every gallery in the database is visited in turn. Each fetch goes through the gallery
        // overload of getDataFromServer, so photosGallery is left pointing at the last gallery
        // after the loop.
        ArrayList<PhotosGallery> list = (ArrayList<PhotosGallery>) (List<?>) DBAdapter.getInstance(context).getAllGalleries();
        Iterator<PhotosGallery> itrator = list.iterator();
        JSONObject objImages;
        while (itrator.hasNext()) {
            PhotosGallery photoGallery = itrator.next();
            objImages = getDataFromServer(context, photoGallery);
            List<AppCommanPhotoData> parsedData = parseData(objImages);
            // A deadline is written for this gallery only when its rows were saved.
            if (saveDataToDatabase(context, parsedData) && parsedData != null && parsedData.size() > 0) {
                DBAdapter.getInstance(context).insertPhotoGalleryTimeout(photoGallery.getServerId(), System.currentTimeMillis() + getListTimeOut());
            }
        }
        // The flag is written after the loop whether or not any gallery was saved.
        UtilitySharedPreference.getInstance(context).savePerefferenceBoolean("IS_FIRST_TIME_ON_PHOTOS", true);
    }

    public List<AppCommanPhotoData> getAlbumListList() {
        return albumList;
    }

    @Override
    public List<AppCommanPhotoData> getAllDataList() {
        return albumList;
    }

    @Override
    public List<AppCommanPhotoData> getDataFromDatabase(Context context) {
        DBAdapter dbObject = DBAdapter.getInstance(context);
        return dbObject.getPhotosData(photosGallery, 0);
    }

    @Override
    public JSONObject getDataFromServer(Context context) {
        // The error handler is passed to the network layer. getFreshData keeps any error recorded
        // through it rather than replacing it with INVALID_RESPONSE.
        return SMNetworkUtility.getPhotoAlbumData(context, photosGallery, getmErrorHandler());
    }

    public JSONObject getDataFromServer(Context context, PhotosGallery photosGallery) {
        // Selecting the gallery here changes shared state that later parse, save, database and
        // expiry calls use.
        this.photosGallery = photosGallery;
        return getDataFromServer(context);
    }

    @Override
    public JSONObject getDataFromServer(Context context, Handler handler) {
        return getDataFromServer(context);
    }

    @Override
    public List<AppCommanPhotoData> getFavoriteDataList() {
        DBAdapter dbObject = DBAdapter.getInstance(context);
        return dbObject.getPhotosData(photosGallery, 5);
    }

    public List<AppCommanPhotoData> getFavoriteDataList(Context context) {
        this.context = context;
        return getFavoriteDataList();
    }

    /*
     * this will return the error if caused otherwise NO_ERROR
     */
    @Override
    public Errors getFreshData(Context context, boolean isSilent, Handler handler) {
        // Clearing the error first makes the returned value describe only this call.
        getmErrorHandler().setCurrentError(Errors.NO_ERROR);
        List<AppCommanPhotoData> oldData = getDataFromDatabase(context);
        // Cached rows are reused only when the call is not silent, the gallery's deadline has not
        // passed and the database holds rows; a silent call always goes to the server. Example: a
        // non-silent call with 20 stored rows and a future deadline returns NO_ERROR without any
        // network request.
        if (!isSilent && !isListTimeExpired(context) && oldData != null && oldData.size() > 0) {
            albumList = oldData;
            return getmErrorHandler().getCurrentError();
        }
        JSONObject objImages = getDataFromServer(context);
        // length() counts top-level keys, so an empty JSON object is handled like no response.
        if (objImages != null && objImages.length() > 0) {
            storeParsedData(context, oldData, objImages);
        } else {
            albumList = oldData;
            // An error already recorded during the fetch takes precedence over the generic
            // INVALID_RESPONSE.
            if (getmErrorHandler().getCurrentError() == Errors.NO_ERROR) {
                getmErrorHandler().setCurrentError(Errors.INVALID_RESPONSE);
            }
        }
        return getmErrorHandler().getCurrentError();
    }


    @Override
    public String getListExpiryTimePrefName() {
        // isListTimeExpired and updateListExpiry in this class keep the deadline in the database
        // per gallery, not under this preference name.
        return "SMUGMUG_CATEGORY_LIST_EXPIRY_TIME_PREF_NAME";
    }

    @Override
    public long getListTimeOut() {
        // The timeout is added to System.currentTimeMillis() to form each gallery's deadline, so
        // it is in milliseconds. Example: a value of 3600000 written at time T gives a deadline of
        // T plus 3600000, one hour later.
        return UtilityConstantReader.getInstance().getConstantLongValue("SMUGMUG_ALBUMS_LIST_SESSION_TIME_OUT");
    }

    public PhotosGallery getPhotosGallery() {
        return photosGallery;
    }

    @Override
    public String getTableName() {
        return "Photos";
    }

    @Override
    public boolean isDataAvilable() {
        return albumList != null && albumList.size() > 0;
    }

    @Override
    public boolean isListTimeExpired(Context context) {
        DBAdapter dbObject = DBAdapter.getInstance(context);
        // photosGallery must be set before this runs, because its server id selects the deadline.
        // The list counts as expired once the current time is strictly past that deadline.
        long time = dbObject.getPhotoGalleryTimeOut(photosGallery.getServerId());
        return System.currentTimeMillis() > time;
    }

    @Override
    public boolean needToRefreshList() {
        return albumList == null || albumList.size() <= 0;
    }

    @Override
    public void onDataRecived(List<AppCommanPhotoData> data) {
        // The list is stored before listeners are notified, so a listener that reads
        // getAllDataList during the notification sees the new value. A null coming from
        // onListErrorOccured clears the list.
        setAlbumList(data);
        CommonListeners.getInstance().notifyDataRecived(ObjectType.PHOTO);
    }

    @Override
    public List<AppCommanPhotoData> parseData(JSONObject data) {
        return Parser.parseImagesResponse(data, photosGallery);
    }

    @Override
    public boolean saveDataToDatabase(Context context, List<AppCommanPhotoData> albumList) {
        // The argument list is saved, not the albumList field of the same name.
        DBAdapter dbHelper = DBAdapter.getInstance(context);
        return dbHelper.insertDataIntoDB(albumList, true);
    }

    @Override
    @Deprecated
    public boolean updateStatusOf(String id, AppCommanPhotoData data) {
        return false;
    }

    public void setAlbumList(List<AppCommanPhotoData> albumList) {
        this.albumList = albumList;
    }

    public void setPhotosGallery(PhotosGallery photosGallery) {
        this.photosGallery = photosGallery;
    }

    @Override
    public void showRefreshData() {
        // Republishes the current albumList, which may be null, to PHOTO listeners without
        // touching the database or the network.
        onDataRecived(albumList);
    }

    @Override
    public boolean updateListExpiry(Context context) {
        // A deadline is written only when a gallery is selected and the list has rows. The method
        // returns true in every case, so a caller cannot tell from the result whether anything was
        // stored.
        if (null != photosGallery) {
            if (null != albumList && albumList.size() > 0) {
                DBAdapter dbObject = DBAdapter.getInstance(context);
                dbObject.insertPhotoGalleryTimeout(photosGallery.getServerId(), System.currentTimeMillis() + getListTimeOut());
            }
        }
        return true;
    }
}
