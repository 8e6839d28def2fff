/*
 * Keeps the photo category list in memory, backed by a database table and a server request, and
 * refreshes it when a refresh is forced, when the stored list is empty or when a saved expiry time
 * has passed. getFreshData drives the cycle: it reads the database and asks shouldFetchFreshData
 * whether to go to the server. If so, it runs getDataFromServer, parseData and saveDataToDatabase,
 * then either rereads the table or falls back to the stored rows. parseData leaves its results in
 * albumList and photoList, which saveDataToDatabase then reads, so those calls must run in that
 * order. Errors are collected in the inherited error handler and returned to the caller.
 */
package com.ixrino.basemediaapp.common.data.photomanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;

import java.util.List;

import org.json.JSONObject;

public final class PhotoCategoryManager extends BasePhotoManager {
    /**
     * Single shared instance, created by getInstance on its first call and reused after that.
     */
    public static PhotoCategoryManager instance;
    /**
     * The list callers see; getFreshData, storeOrRefreshCategories and setCategoryList replace it,
     * and destroyData nulls it.
     */
    public List<AppCommanPhotoData> categoryList;

    /**
     * Set by parseData from the first parsed list (albums) and the second (photos); both are null
     * after a response that cannot be parsed.
     */
    public List<AppCommanPhotoData> albumList;
    public List<AppCommanPhotoData> photoList;

    public static PhotoCategoryManager getInstance() {
        if (instance == null) {
            instance = new PhotoCategoryManager();
        }

        return instance;
    }

    /**
     * Starts the album image fetch only when the current user has at least one favorited photo and
     * the first-time flag is false; getFreshData calls this after every server attempt, whether it
     * succeeded or not.
     */
    public final void fetchAlbumsIfFavorited(Context context) {
        if (DBAdapter.getInstance(context).getFavoriteCount(ObjectType.PHOTO.value(),
                UtilitySharedPreference.getInstance(context).getLTDUserId()) > 0) {
            if (!UtilitySharedPreference.getInstance(context).getBoolean("IS_FIRST_TIME_ON_PHOTOS")) {
                PhotoAlbumManager.getInstance().fetchAllAlbumsImages(context);
            }
        }
    }

    public final void clearPhotoList() {
        // clear() empties the list object itself, so any other holder of the same reference also
        // sees it empty before the field is nulled.
        if (photoList != null) {
            photoList.clear();
            photoList = null;
        }
    }

    public final void clearAlbumList() {
        if (albumList != null) {
            albumList.clear();
            albumList = null;
        }
    }

    /**
     * If the store failed, falls back to the rows read before the fetch, records
     * UNABLE_TO_STORE_IN_DB and drops the parsed lists; if it succeeded, pushes the expiry forward
     * and rereads the table so the list matches what was written.
     */
    public final void storeOrRefreshCategories(Context context, List<AppCommanPhotoData> storedPhotoCategories, boolean storeStatus) {
        if (!storeStatus) {
            categoryList = storedPhotoCategories;
            getmErrorHandler().setCurrentError(Errors.UNABLE_TO_STORE_IN_DB);
            clearPhotoList();
            clearAlbumList();
        } else {
            updateListExpiry(context);
            categoryList = getDataFromDatabase(context);
        }
    }


    @Override
    public void destroyData() {
        if (categoryList != null) {
            categoryList.clear();
        }
        categoryList = null;

    }

    @Override
    @Deprecated
    public boolean updateStatusOf(String oid, AppCommanPhotoData object) {
        return false;
    }

    /**
     * Example: not forced, expiry still ahead and three stored rows gives false; a null or empty
     * stored list on its own gives true.
     */
    public final boolean shouldFetchFreshData(Context context, boolean isForceRefresh, List<AppCommanPhotoData> storedPhotoCategories) {
        return isForceRefresh || isListTimeExpired(context) || storedPhotoCategories == null || storedPhotoCategories.size() <= 0;
    }

    @Override
    public List<AppCommanPhotoData> getAllDataList() {
        return categoryList;
    }

    public List<AppCommanPhotoData> getCategoryList() {
        return categoryList;
    }

    @Override
    public List<AppCommanPhotoData> getDataFromDatabase(Context context) {
        return DBAdapter.getInstance(context).getAllCategories();
    }

    @Override
    public JSONObject getDataFromServer(Context context) {
        return SMNetworkUtility.sendGetRequestPhotos(context, getmErrorHandler());
    }

    @Override
    public Errors getFreshData(Context context, boolean isForceRefresh, Handler callingHandler) {
        // Reset first so the checks below can tell whether the network or parse step has already
        // recorded an error.
        getmErrorHandler().setCurrentError(Errors.NO_ERROR);
        List<AppCommanPhotoData> storedPhotoCategories = getDataFromDatabase(context);
        if (shouldFetchFreshData(context, isForceRefresh, storedPhotoCategories)) {
            JSONObject responce = getDataFromServer(context);
            // A null or empty response leaves the rows read before the fetch in place.
            if (responce != null && responce.length() > 0) {
                List<AppCommanPhotoData> temCategoryList = parseData(responce);
                if (temCategoryList != null && temCategoryList.size() > 0) {
                    boolean store = saveDataToDatabase(context, temCategoryList);
                    storeOrRefreshCategories(context, storedPhotoCategories, store);
                } else {
                    categoryList = storedPhotoCategories;
                    // An error already set by the request or by parseData is kept;
                    // INVALID_RESPONSE is only the fallback when nothing more specific was
                    // recorded.
                    if (getmErrorHandler().getCurrentError() == Errors.NO_ERROR) {
                        getmErrorHandler().setCurrentError(Errors.INVALID_RESPONSE);
                    }
                }
            } else {
                categoryList = storedPhotoCategories;
                if (getmErrorHandler().getCurrentError() == Errors.NO_ERROR) {
                    getmErrorHandler().setCurrentError(Errors.INVALID_RESPONSE);
                }
            }
            fetchAlbumsIfFavorited(context);

        } else {
            categoryList = storedPhotoCategories;
        }

        return getmErrorHandler().getCurrentError();
    }

    @Override
    public boolean isDataAvilable() {
        return categoryList != null && categoryList.size() > 0;
    }

    @Override
    public boolean isListTimeExpired(Context context) {
        SharedPreferences mySharedPreference = UtilitySharedPreference.getInstance(context).getSharedPreferences();
        // A missing preference reads as -1, which any current time exceeds, so a list whose expiry
        // was never saved counts as expired.
        long timeofExpiry = mySharedPreference.getLong(getListExpiryTimePrefName(), -1);
        return System.currentTimeMillis() > timeofExpiry;
    }

    @Override
    public boolean needToRefreshList() {
        if (categoryList == null || categoryList.size() <= 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onDataRecived(List<AppCommanPhotoData> dataList) {
        // Swaps in the list before notifying, so listeners that read getCategoryList see the new
        // data.
        setCategoryList(dataList);
        CommonListeners.getInstance().notifyDataRecived(ObjectType.PHOTO_CATEGORY);
    }

    @Override
    public List<AppCommanPhotoData> parseData(JSONObject response) {
        List<List<AppCommanPhotoData>> listOfCategoryAndImagesList = Parser.parseAlbumsResponse(response);
        // Needs at least two lists: index 0 becomes albumList and is returned as the category
        // list, and index 1 becomes photoList.
        if (listOfCategoryAndImagesList != null && listOfCategoryAndImagesList.size() > 1) {
            albumList = listOfCategoryAndImagesList.get(0);
            photoList = listOfCategoryAndImagesList.get(1);
        } else {
            albumList = null;
            photoList = null;
            getmErrorHandler().setCurrentError(Errors.INVALID_RESPONSE);
        }
        return albumList;
    }

    @Override
    public boolean saveDataToDatabase(Context context, List<AppCommanPhotoData> dataList) {
        // dataList is not read; the method writes the lists parseData set. Photos are written
        // first, and only the album insert's result decides the return value.
        boolean store = false;
        DBAdapter dbAdapter = DBAdapter.getInstance(context);
        if (photoList != null && photoList.size() > 0) {
            dbAdapter.insertDataIntoDB(photoList, true);

        }
        if (albumList != null && albumList.size() > 0) {
            store = dbAdapter.insertDataIntoDB(albumList, true);
        }
        return store;
    }

    public void setCategoryList(List<AppCommanPhotoData> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public void showRefreshData() {
        onDataRecived(categoryList);
    }

    @Override
    public String getListExpiryTimePrefName() {
        return "SMUGMUG_CATEGORY_LIST_EXPIRY_TIME_PREF_NAME";
    }

    @Override
    public long getListTimeOut() {
        // 48 hours in milliseconds: 172800000 / 3600000 = 48.
        return 172800000L;
    }

    @Override
    public boolean updateListExpiry(Context context) {
        // Example: at a clock time of 1000 ms the saved expiry is 172801000, which
        // isListTimeExpired later compares against the clock.
        long timeStamp = System.currentTimeMillis();
        timeStamp = timeStamp + getListTimeOut();
        UtilitySharedPreference.getInstance(context).savePerefference(getListExpiryTimePrefName(), timeStamp);
        return true;
    }

    @Override
    public String getTableName() {
        return "PhotoCategory";
    }

    @Override
    public JSONObject getDataFromServer(Context context, Handler handler) {
        // The handler is not used; the request runs through the one-argument form.
        return getDataFromServer(context);
    }

}
