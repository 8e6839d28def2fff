/*
 * Gives photo managers a default DataManager in which every list method returns an empty list. The
 * flag, save, expiry and status methods return false, getListTimeOut returns 0, and the server
 * calls, getFreshData and the name methods return null. A subclass therefore overrides only what
 * it needs. The one real state is errorHandler, which getError and isErrorFound read and
 * subclasses write through getmErrorHandler.
 */
package com.ixrino.basemediaapp.common.data.photomanager;

import android.content.Context;
import android.os.Handler;

import com.ixrino.basemediaapp.common.data.DataManager;
import com.ixrino.basemediaapp.common.data.DataMangerErrors;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class BasePhotoManager implements DataManager<AppCommanPhotoData> {
    /**
     * Shared error slot for this manager. Nothing here resets it, so a subclass has to set
     * NO_ERROR itself before starting a new load.
     */
    public final DataMangerErrors errorHandler = new DataMangerErrors();


    @Override
    public void destroyData() {

    }

    @Override
    public List<AppCommanPhotoData> getAllDataList() {
        // These empty lists are immutable, so callers must not add to what the defaults return.
        return Collections.emptyList();
    }

    @Override
    public List<AppCommanPhotoData> getDataFromDatabase(Context context) {
        return Collections.emptyList();
    }

    @Override
    public JSONObject getDataFromServer(Context context) throws RuntimeException {
        return null;
    }

    @Override
    public JSONObject getDataFromServer(Context context, Handler handler) throws RuntimeException {
        return null;
    }

    @Override
    public Errors getError() {
        return errorHandler.getCurrentError();
    }

    @Override
    public List<AppCommanPhotoData> getFavoriteDataList() {
        return Collections.emptyList();
    }

    @Override
    public Errors getFreshData(Context context, boolean isSilent, Handler handler) {
        return null;
    }

    public DataMangerErrors getmErrorHandler() {
        return errorHandler;
    }

    @Override
    public String getListExpiryTimePrefName() {
        return null;
    }

    @Override
    public long getListTimeOut() {
        return 0;
    }

    @Override
    public List<AppCommanPhotoData> getPurchasedDataList() {
        return Collections.emptyList();
    }

    @Override
    public List<AppCommanPhotoData> getSavedDataList() {
        return Collections.emptyList();
    }

    @Override
    public List<AppCommanPhotoData> getSearchResult(String searchString, int pageNum) {
        return Collections.emptyList();
    }

    @Override
    public String getTableName() {
        return null;
    }

    @Override
    public boolean isDataAvilable() {
        return false;
    }

    @Override
    public boolean isErrorFound() {
        // Any error other than NO_ERROR counts, so this stays true until something sets NO_ERROR
        // again.
        return errorHandler.getCurrentError() != Errors.NO_ERROR;
    }

    @Override
    public boolean isListTimeExpired(Context context) {
        return false;
    }

    @Override
    public boolean needToRefreshList() {
        return false;
    }

    @Override
    public void onDataRecived(List<AppCommanPhotoData> data) {

    }

    @Override
    public void onListErrorOccured() {
        // Reports an error by delivering a null list. A subclass that overrides onDataRecived
        // receives that null and has to handle it.
        onDataRecived(null);
    }

    @Override
    public List<AppCommanPhotoData> parseData(JSONObject data) {
        return Collections.emptyList();
    }

    @Override
    public boolean saveDataToDatabase(Context context, List<AppCommanPhotoData> data) {
        return false;
    }

    @Override
    public void showRefreshData() {

    }

    @Override
    public boolean updateListExpiry(Context context) {
        return false;
    }

    @Override
    public boolean updateStatusOf(String id, AppCommanPhotoData itemData) {
        return false;
    }
}
