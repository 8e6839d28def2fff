/*
 * Contract for a manager that loads one kind of list item. It fetches a JSONObject from the
 * server, parses it into a list, stores the list in the database and reads it back. It also tracks
 * an expiry deadline that decides when to refetch, and exposes the last error it recorded.
 * getFreshData runs a whole refresh and returns an Errors value, and a finished list is handed to
 * onDataRecived.
 */
package com.ixrino.basemediaapp.common.data;

import android.content.Context;
import android.os.Handler;

import com.ixrino.basemediaapp.common.enums.Errors;

import java.util.List;

import org.json.JSONObject;

public interface DataManager<T> {

    void destroyData();

    List<T> getAllDataList();

    List<T> getDataFromDatabase(Context context);

    JSONObject getDataFromServer(Context context) throws RuntimeException;

    JSONObject getDataFromServer(Context context, Handler handler) throws RuntimeException;

    Errors getError();

    List<T> getFavoriteDataList();

    Errors getFreshData(Context context, boolean isSilent, Handler handler);

    String getListExpiryTimePrefName();

    long getListTimeOut();

    List<T> getPurchasedDataList();

    List<T> getSavedDataList();

    List<T> getSearchResult(String searchString, int pageNum);

    String getTableName();

    boolean isDataAvilable();

    boolean isErrorFound();

    boolean isListTimeExpired(Context context);

    boolean needToRefreshList();

    void onDataRecived(List<T> data);

    void onListErrorOccured();

    List<T> parseData(JSONObject data);

    boolean saveDataToDatabase(Context context, List<T> data);

    void showRefreshData();

    boolean updateListExpiry(Context context);

    boolean updateStatusOf(String id, T data);

}
