package com.ixrino.basemediaapp.model.shareddata;

import android.content.Context;
import android.os.Handler;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.documents.DocumentsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding the shared document list, split into regular documents and profile-success
 * documents. destroyData drops the instance, so the next getInstance call builds a fresh one with
 * no lists.
 */
public final class SharedDocumentData extends AppSharedData {
    private static SharedDocumentData data;


    private List<AppCommonData> profileSuccessList;
    private List<AppCommonData> documentList;

    private SharedDocumentData() {
    }

    /**
     * Create object of SharedDocumentData to only. Singleton manner.
     */
    public static SharedDocumentData getInstance() {
        if (data == null) data = new SharedDocumentData();
        return data;
    }

    /**
     * Destroy all data of SharedDocumentData. Clear all collection and objects
     */
    @Override
    public void destroyData() {
        if (data != null) {
            if (getLtdCommonDataList() != null) {
                getLtdCommonDataList().clear();
                setLtdCommonDataList(null);
            }
            // Only the shared list is cleared. documentList and profileSuccessList go away with
            // the dropped instance.
            data = null;
        }
    }

    /**
     * @param context Context
     * @return All saved data list of document from local database
     */
    @Override
    public List<AppCommonData> getDataFromDatabase(Context context) {
        return DBAdapter.getInstance(context).getDocumentsData(0);
    }

    /**
     * Return all offer data of document from Server
     *
     * @param context Context
     * @return All offer data list of documents
     */
    @Override
    public JSONObject getDataFromServer(Context context) {
        return SMNetworkUtility.sendGetRequestDPW(context);
    }

    /**
     * @return All document List
     */
    public List<AppCommonData> getDocumentList() {
        return documentList;
    }
    public List<AppCommonData> getProfileSuccessList() {
        return profileSuccessList;
    }

    /**
     * Not relate in profile success profile
     *
     * @return PurchasedDataList
     */
    @Deprecated
    @Override
    public List<AppCommonData> getPurchasedDataList() {
        // Returns an immutable empty list, so callers must not add to it.
        return Collections.emptyList();
    }

    /**
     * Not relate in profile success profile
     *
     * @return SavedDataList
     */
    @Deprecated
    @Override
    public List<AppCommonData> getSavedDataList() {
        return Collections.emptyList();
    }

    /**
     * Initialize the document list and the profile success list from all data list.
     */
    public void initializeDataLists() {
        // Both lists are rebuilt on every call and are never null afterwards. A null or empty
        // shared list yields two empty lists. Before the first call, both getters return null.
        documentList = new ArrayList<>();
        profileSuccessList =new ArrayList<>();

        if ((getLtdCommonDataList() != null) && (getLtdCommonDataList().size() > 0))
            for (AppCommonData appCommonData : getLtdCommonDataList()) {
                // Every entry must be a DocumentsData, or this cast throws ClassCastException.
                // Each entry goes into exactly one of the two lists.
                DocumentsData document = (DocumentsData) appCommonData;
                if (!document.getIsProfileSuccess()) documentList.add(appCommonData);
                if (document.getIsProfileSuccess()) profileSuccessList.add(appCommonData);
            }
    }

    /**
     * Not relate in profile success profile
     *
     * @return SearchResult
     */
    @Deprecated
    @Override
    public List<AppCommonData> getSearchResult(String searchTxt, int searchTab) {
        return Collections.emptyList();
    }

    /**
     * Set data received from server and notify data received listeners.
     *
     * @param list List data which received from server.
     */
    @Override
    public void onDataRecived(List<AppCommonData> list) {
        // This notifies listeners in order: list-changed first, through setAllDataList, then
        // data-received.
        setAllDataList(list);
        CommonListeners.getInstance().notifyDataRecived(ObjectType.DOCUMENT);
    }

    /**
     * Parse data json and extract list of data.
     *
     * @param json JSON which has data of all documents.
     * @return List of all documents from server.
     */
    @Override
    public List<AppCommonData> parseData(JSONObject json) {
        List<AppCommonData> allData;

        try {
            // A missing "data" key or a non-array value falls to the catch. A null json is not
            // caught.
            allData = Parser.parseDPWData(json.getJSONArray("data"));
        } catch (JSONException e) {
            // This is an immutable empty list, so callers must not add to the result.
            allData = Collections.emptyList();
            DebugHelper.printAndTrackException(e);
        }

        return allData;
    }

    /**
     * Set all Document list
     *
     * @param allDataList List of Data which set in all data list
     */
    @Override
    public void setAllDataList(List<AppCommonData> allDataList) {
        super.setAllDataList(allDataList);
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.DOCUMENT);
    }

    @Override
    public JSONObject getDataFromServer(Context context, Handler handler) {
        // The handler is ignored; this is the same request as the one-argument overload.
        return getDataFromServer(context);
    }

    @Override
    public String getListExpiryTimePrefName() {
        return "DOCUMENTS_LIST_EXPIRY_TIME_PREF_NAME";
    }

    @Override
    public long getListTimeOut() {
        // 172800000 ms is 2 × 24 × 60 × 60 × 1000, so 48 hours before the cached list expires.
        return 172800000L;
    }

    @Override
    public String getTableName() {
        return "Documents";
    }
}
