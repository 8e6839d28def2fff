/*
 * Abstract base that keeps one in-memory list of AppCommonData and fills it from the database or
 * from the server. getFreshData picks the source. Server JSON is parsed by the subclass and stored
 * in the field. The expiry preference is then pushed forward, and a background thread writes the
 * list through DBAdapter and syncs favorites. Every step records failures in one shared
 * DataMangerErrors, whose current value callers read, so INVALID_RESPONSE is set only when no
 * earlier error is set. The filter, search, gift and recently-played methods all read that same
 * field, while the channel helpers edit lists that callers pass in.
 */
package com.ixrino.basemediaapp.model.shareddata;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.Channel;
import com.ixrino.basemediaapp.common.data.DataManager;
import com.ixrino.basemediaapp.common.data.DataMangerErrors;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.config.GiftConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public abstract class AppSharedData implements DataManager<AppCommonData> {

    /**
     * Reset at the start of each getFreshData call and set by network, S3, parsing and storage
     * failures, including from the background save thread started in saveServerDataToDatabase.
     */
    private final DataMangerErrors mErrorHandler = new DataMangerErrors();

    //Could be audio and video both like bundle, playlist etc.
    private List<AppCommonData> ltdCommonDataList;

    /**
     * Returns the error left after loading. Server data replaces the in-memory list through
     * saveServerDataToDatabase; otherwise the database list read here becomes the in-memory list.
     */
    @Override
    public Errors getFreshData(Context context, boolean freshData, Handler postHandler) {

        mErrorHandler.setCurrentError(Errors.NO_ERROR);

        List<AppCommonData> list = null;
        // With freshData true the database is not read and list stays null.
        if (!freshData) {
            list = getDataFromDatabase(context);
        }

        //check user in the cases of prospect and non_prospect user type
        if (!(AppMediaApplication.isUserStatusCheckRequired(context) && !AppUtil.isUserSubscriptionStatusFirstTimeLogin(context)) && (freshData || isValidData(list))) {

            // Reached when either no user-status check is required or the subscription status is
            // on its first-time login, and also fresh data was asked for or the database list is
            // null or empty.
            JSONObject jsonObject = getDataFromServerWrapper(context, postHandler);

            // A null result from a caught exception or from a missing network ends up here as
            // invalid, but the error already recorded is kept rather than overwritten with
            // INVALID_RESPONSE.
            if (isValidJson(jsonObject)) {
                List<AppCommonData> tmpList = parseData(jsonObject);

                saveServerDataToDatabase(context, tmpList);

            } else if (mErrorHandler.getCurrentError() == Errors.NO_ERROR) {
                mErrorHandler.setCurrentError(Errors.INVALID_RESPONSE);
            }

            // Runs whether or not the server data was valid; the base getProspectReceivedGifts
            // does nothing.
            if (GiftConstants.IS_PROSPECT_RECEIVED_GIFTS_ON)
                getProspectReceivedGifts(context);
        } else {
            // If freshData is true but the user-status condition blocks the server call, list is
            // still null here, so the in-memory list is cleared.
            ltdCommonDataList = list;
        }
        return mErrorHandler.getCurrentError();
    }

    /**
     * Turns AWS exceptions into recorded errors and a null result, which getFreshData then treats
     * as an invalid response.
     */
    private JSONObject getDataFromServerWrapper(Context context, Handler handler) {
        try {
            return getServerData(context, handler);
        } catch (AmazonServiceException ase) {
            handleAmazonServiceException(context, ase);
        } catch (AmazonClientException ace) {
            handleAmazonClientException(context, ace);
        }

        return null;
    }

    /**
     * Uses the handler overload only when a handler is given; without a network it records
     * NETWORK_NO_AVILABLE and never calls the subclass.
     */
    @Nullable
    private JSONObject getServerData(Context context, Handler handler) {
        //NETWORK CHECK
        if (SMNetworkUtility.isNetworkAvailable(context)) {
            if (handler != null) {
                return getDataFromServer(context, handler);
            } else {
                return getDataFromServer(context);
            }
        } else {
            mErrorHandler.setCurrentError(Errors.NETWORK_NO_AVILABLE);
            return null;
        }
    }

    /**
     * Maps S3 error codes case-insensitively to app errors. An unlisted code leaves the error at
     * NO_ERROR, so getFreshData later sets INVALID_RESPONSE.
     */
    private void handleAmazonServiceException(Context context, AmazonServiceException ase) {

        String errorCode = ase.getErrorCode();

        DebugHelper.printAndTrackException(context, ase);

        if ("RequestTimeout".equalsIgnoreCase(errorCode)) {
            mErrorHandler.setCurrentError(Errors.NETWORK_NO_AVILABLE);
            return;
        }

        if ("AccessDenied".equalsIgnoreCase(errorCode) || "AccountProblem".equalsIgnoreCase(errorCode) || "InvalidAccessKeyId".equalsIgnoreCase(errorCode)) {
            mErrorHandler.setCurrentError(Errors.UNABLE_TO_DOWNLOAD_FILE);
            return;
        }

        if ("RequestTimeTooSkewed".equalsIgnoreCase(errorCode)) {
            mErrorHandler.setCurrentError(Errors.S3_TIME_SKEW);
        }
    }

    /**
     * String.valueOf turns a null cause into "null", so the contains checks never throw. A
     * certificate-path failure that mentions both current and validation time is treated as clock
     * skew; anything else counts as a weak network.
     */
    private void handleAmazonClientException(Context context, AmazonClientException ace) {
        DebugHelper.printAndTrackException(context, ace);

        String causeErrorMessage = String.valueOf(ace.getCause());

        if (causeErrorMessage.contains("ExtCertPathValidatorException") && causeErrorMessage.contains("current time") && causeErrorMessage.contains("validation time")) {
            mErrorHandler.setCurrentError(Errors.S3_TIME_SKEW);
        } else {
            mErrorHandler.setCurrentError(Errors.NETWORK_WEAK);
        }
    }

    /**
     * Checks the data read from db.
     *
     * @param list
     * @return true when the list is null or empty
     */
    private boolean isValidData(List<AppCommonData> list) {
        // A true result here is what sends getFreshData to the server.
        return list == null || list.size() <= 0;
    }

    /**
     * validat date from db and server
     *
     * @param jsonObject
     * @return
     */
    private boolean isValidJson(JSONObject jsonObject) {
        // length() counts keys, so an empty object such as {} is rejected the same as null.
        return !(jsonObject == null || jsonObject.length() <= 0);
    }

    /**
     * Stores the parsed server data, refreshes the list expiry and saves it to db.
     *
     * @param context
     * @param list
     */
    public void saveServerDataToDatabase(Context context, List<AppCommonData> list) {
        // Only a null list fails this check, so an empty parsed list is accepted and replaces the
        // current data.
        if (isValidServerData(list)) {
            ltdCommonDataList = list;
            // The field already holds the new list, so the thumbnail folders removed are those of
            // the new items.
            removeThumbnailDirectory();//RemovingThumbnailDirectory

            /**the time is currently being updated without checking if new data saved in DB successful, this should be changed*/
            updateListExpiry(context);

            // The database write and favorite sync run off the calling thread, so getFreshData can
            // return before UNABLE_TO_STORE_IN_DB is recorded. The thread reads the field when it
            // runs, not when it is started.
            new Thread(() -> {//todo :handle handler and errors
                if (!saveDataToDatabase(context, ltdCommonDataList))
                    mErrorHandler.setCurrentError(Errors.UNABLE_TO_STORE_IN_DB);

                // Runs even when the database write failed.
                updateFavoriteData(AppSharedData.this, context);
            }).start();
        } else if (mErrorHandler.getCurrentError() == Errors.NO_ERROR) {
            // Reached only for a null list.
            mErrorHandler.setCurrentError(Errors.INVALID_RESPONSE);
        }
    }

    /**
     * Syncs favorites depending on the table of the given manager.
     */
    private void updateFavoriteData(DataManager<AppCommonData> manager, Context context) {
        // Audios inserts favorites from the in-memory list, GiftAudio and Videos sync the local
        // database favorites, and any other table name does nothing.
        if (manager.getTableName().equals("Audios")) {
            SMNetworkUtility.insertFavoriteAudiosLocally(context, ltdCommonDataList);
        } else if (manager.getTableName().equals("GiftAudio")) {
            SMNetworkUtility.synchronizeLocalDatabaseFavorites(context);
        } else if (manager.getTableName().equals("Videos")) {
            SMNetworkUtility.synchronizeLocalDatabaseFavorites(context);
        }
    }

    /**
     * @param list
     */
    private boolean isValidServerData(List<AppCommonData> list) {
        return !(list == null || list.size() < 0);
    }

    /**
     * @param context
     */
    @Override
    public boolean updateListExpiry(Context context) {
        // Stores the moment the list goes stale: at 1,000,000 ms with a getListTimeOut() of
        // 3,600,000 the saved value is 4,600,000, and isListTimeExpired turns true after that.
        // Always returns true.
        long currentTime = System.currentTimeMillis();

        //NOTE:- Time out value is current time, add time out in it

        UtilitySharedPreference.getInstance(context).savePerefference(getListExpiryTimePrefName(), currentTime + getListTimeOut());
        return true;
    }

    public boolean isFirstTime(Context context) {
        // A missing preference reads as -1, so a list never saved counts as first time; a stored 0
        // does too.
        return UtilitySharedPreference.getInstance(context).getSharedPreferences().getLong(getListExpiryTimePrefName(), -1) <= 0;
    }

    @Override
    public boolean isListTimeExpired(Context context) {

        // A missing preference reads as -1, which any current time exceeds, so an unsaved list
        // always counts as expired.
        long timeout = UtilitySharedPreference.getInstance(context).getSharedPreferences().getLong(getListExpiryTimePrefName(), -1);
        return System.currentTimeMillis() > timeout;
    }

    @Override
    public boolean needToRefreshList() {
        // Both checks read the same preference, one with the main activity context and one with
        // the application instance.
        return isFirstTime(ActivityMainView.getActivityMainViewContext()) || isListTimeExpired(AppMediaApplication.getInstance());
    }

    /**
     * Notify listener regarding listing error occurred.
     */
    @Override
    public void onListErrorOccured() {
        // A null list is what tells the listener that an error occurred.
        onDataRecived(null);
    }

    @Override
    public void showRefreshData() {
        onDataRecived(ltdCommonDataList);
    }

    @Override
    public boolean isDataAvilable() {
        return (this.ltdCommonDataList != null && this.ltdCommonDataList.size() > 0);
    }

    @Override
    public boolean isErrorFound() {
        return mErrorHandler.getCurrentError() != Errors.NO_ERROR;
    }

    @Override
    public List<AppCommonData> getAllDataList() {
        return ltdCommonDataList;
    }

    @Override
    public Errors getError() {
        return mErrorHandler.getCurrentError();
    }

    @Override
    public boolean saveDataToDatabase(Context context, List<AppCommonData> list) {
        DBAdapter dbAdapter = DBAdapter.getInstance(context);
        return dbAdapter.insertDataIntoDB(list, true);
    }

    @Override
    public List<AppCommonData> getFavoriteDataList() {
        // Filters the current in-memory list; returns an empty list, never null, when no data is
        // loaded.
        List<AppCommonData> favoriteList = new ArrayList<>();

        if (ltdCommonDataList != null) {
            for (AppCommonData data : ltdCommonDataList) {
                if (data.isFavorite())
                    favoriteList.add(data);
            }
        }
        return favoriteList;
    }

    @Override
    public List<AppCommonData> getSavedDataList() {
        List<AppCommonData> savedList = new ArrayList<>();

        if (ltdCommonDataList != null) {
            for (AppCommonData data : ltdCommonDataList) {
                // For a bundle whose checkBundleSavedStatus returns false, the item itself is
                // marked saved before filtering, so this call changes shared items. Only items
                // that are both saved and purchased are returned.
                if (data.isBundle() && !data.checkBundleSavedStatus(data))
                    data.setSaved(true);
                if  (data.isSaved() && data.isPurchased())
                    savedList.add(data);
            }
        }
        return savedList;
    }

    @Override
    public List<AppCommonData> getPurchasedDataList() {
        List<AppCommonData> purchasedList = new ArrayList<>();

        if (ltdCommonDataList != null) {
            for (AppCommonData data : ltdCommonDataList) {
                if (data.isPurchased())
                    purchasedList.add(data);
            }
        }
        return purchasedList;
    }

    /**
     * @param sku
     * @param newStatus
     */
    @Override
    public boolean updateStatusOf(String sku, AppCommonData newStatus) {

        // The base version changes nothing and returns false.
        return false;
    }

    @Override
    public List<AppCommonData> getSearchResult(String searchText, int requireSection) {

        List<AppCommonData> searchList = new ArrayList<>();

        List<AppCommonData> searchableList = null;
        // 0 searches all data, 1 purchased and 2 saved; any other value leaves searchableList null
        // and returns an empty list, as does case 0 with no data loaded.
        switch (requireSection) {
            case 0:
                searchableList = getAllDataList();
                break;

            case 1:
                searchableList = getPurchasedDataList();
                break;

            case 2:
                searchableList = getSavedDataList();
                break;
            default:
                break;

        }

        if (searchableList == null) {
            return searchList;
        }

        for (AppCommonData data : searchableList) {
            // The query, title and description are lowercased, so "Rain" matches a title
            // containing "rain" or "Rain".
            if (data.getTitle().toLowerCase().contains(searchText.toLowerCase()) || data.getDescription().toLowerCase().contains(searchText.toLowerCase()))
                searchList.add(data);
        }

        return searchList;
    }

    public void fetchData(Context context, boolean isPurchased) {
    }

    /**
     * @return a copy of the list, or null when it is empty
     */
    public List<AppCommonData> getLtdCommonDataList() {

        // Copying into a new CopyOnWriteArrayList means later adds or removes on the field list do
        // not show in the returned list; the items themselves are shared.
        List<AppCommonData> caList = new CopyOnWriteArrayList<>();

        if (ltdCommonDataList != null) {
            caList.addAll(ltdCommonDataList);
        }
        if (caList.size() <= 0) {
            caList = null;
        }

        return caList;
    }

    /**
     * Each getLtdCommonDataList call builds a new copy, so clear() empties only that copy; setting
     * the field to null is what drops the data.
     */
    public void clearAppCommanData() {
        if (getLtdCommonDataList() != null) {
            getLtdCommonDataList().clear();
            setLtdCommonDataList(null);
        }
    }

    public void setAllDataList(List<AppCommonData> commonDataList) {
        // Stores the given list itself, not a copy, so later changes by the caller show in this
        // manager.
        this.ltdCommonDataList = commonDataList;
    }

    /**
     * @param commonDataList
     */
    public void setLtdCommonDataList(List<AppCommonData> commonDataList) {
        this.ltdCommonDataList = commonDataList;
    }

    /**
     * Acts only for a bundle found to be downloading with a non-null child list and parent. A
     * child counts as saved when its local file exists, or else as downloading when its temp file
     * exists or the queue holds its sku. savedCount and downloadingCount are starting values,
     * passed as 0 by the caller.
     */
    private void updateSavedStaus(DownloadingQueueManager downloadQueueManager,
                                  List<AppCommonData> mediaList, AppCommonData parentContent, boolean isDownloading, int savedCount, int downloadingCount) {

        if ((isDownloading && (mediaList != null && parentContent != null))) {//check for bundle saved count ,downloading count and partially download(started downloading) ,for currently downloading bundle

            int length = mediaList.size();

            for (int i = 0; i < length; i++) {

                AppCommonData appCommanData = mediaList.get(i);

                String filePath = appCommanData.getLocalFilePath();
                String tempFileName = appCommanData.getFilePathTemp();

                if (AppFolders.isSaved(filePath)) {
                    savedCount++;
                } else if (AppFolders.isSaved(tempFileName)
                        || (downloadQueueManager != null && (downloadQueueManager.getItems(appCommanData.getSku()) != null))) {
                    downloadingCount++;
                }
            }

            updateSavedDownloadingStatus(parentContent, savedCount, downloadingCount, length);//updating the saved, download/partial download status: media and parent
        }
    }

    /**
     * With 3 children: 3 saved marks the parent saved; 1 saved plus 2 downloading marks it
     * downloading and partially downloaded; 1 saved plus 1 downloading clears all three flags.
     */
    private void updateSavedDownloadingStatus(AppCommonData parentContent, int savedCount, int downloadingCount, int length) {
        if (savedCount == length) {
            parentContent.setSaved(true);
            parentContent.setDownloading(false);
            parentContent.setPartialDownloaded(false);
        } else if ((savedCount + downloadingCount) == length) {
            parentContent.setSaved(false);
            parentContent.setDownloading(true);
            parentContent.setPartialDownloaded(true);
        } else {
            parentContent.setSaved(false);
            parentContent.setDownloading(false);
            parentContent.setPartialDownloaded(false);
        }
    }

    public int getIndexOf(AppCommonData data) {
        // The base version always returns 0.
        return 0;
    }

    /**
     * contentCategoryType must not be null, since equals is called on it. Iterates a copy, but the
     * items are shared, so the flag changes below alter the items in the main list as well.
     */
    public List<AppCommonData> getPurchasableGifts(String contentCategoryType) {

        List<AppCommonData> purchaseList = new ArrayList<>();

        if (getLtdCommonDataList() == null) {
            return purchaseList;
        }

        for (AppCommonData data : getLtdCommonDataList()) {
            if (isGiftPurchasable(data)
                    && contentCategoryType.equals(data.getContentCategoryTypeName())) {

                // Each matching gift is reset to purchasable, not purchased, not saved and not a
                // favourite before it is returned.
                data.setFavourite(0);
                data.setPurchasable(true);
                data.setPurchased(false);

                data.setSaved(false);

                purchaseList.add(data);
            }
        }

        return purchaseList;
    }

    private boolean isGiftPurchasable(AppCommonData data) {

        // Needs a price above 0 and the send-gift flag off, besides being purchasable.
        return data.isPurchasable() && !data.isCanSendGift() && data.getProductPrice() > 0;
    }

    /**
     * Empty hook; getFreshData calls it after a server attempt when IS_PROSPECT_RECEIVED_GIFTS_ON
     * is set.
     */
    public void getProspectReceivedGifts(Context context) {
    }

    /**
     * @param data
     */
    public void addContentToDataList(AppCommonData data) {
        // The field must be non-null; the item is added to the shared list itself, not a copy.
        this.ltdCommonDataList.add(data);
    }

    /**
     * Synchronized and working on a copy, so changes to the field during the loop do not affect
     * which folders are removed.
     */
    public synchronized void removeThumbnailDirectory() {
        String thumbnailFileName;

        List<AppCommonData> commonDataList = getLtdCommonDataList();

        if (commonDataList == null || commonDataList.isEmpty()) {
            return;
        }

        for (int i = 0; i < commonDataList.size(); i++) {

            thumbnailFileName = commonDataList.get(i).getThumbnailFolderPath();

            AppFolders.removeDirectory(thumbnailFileName);

        }
    }

    /**
     * Writes to the database first, then updates the first in-memory item whose sku matches
     * case-insensitively, storing the time as text (120 becomes "120"). Returns false in every
     * case.
     */
    public boolean updateContentDurationPlayed(String skuID, int expirationTime, boolean isContentCompleted) {
        if (skuID != null) {
            DBAdapter.getInstance(AppMediaApplication.getInstance().getApplicationContext()).updateContentDurationPlayed(AppMediaApplication.getInstance().getApplicationContext(), skuID, expirationTime, isContentCompleted);


            if (ltdCommonDataList != null) {
                for (AppCommonData appCommanData : ltdCommonDataList) {
                    if (appCommanData != null && appCommanData.getSku().equalsIgnoreCase(skuID)) {
                        appCommanData.setDurationPlayed(expirationTime + "");
                        appCommanData.setCompleted(isContentCompleted);
                        break;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Updates only the in-memory item with the time from AppUtil.getCurrentTime(); nothing is
     * written to the database here. Returns false in every case.
     */
    public boolean updateContentRecentlyPlayed(String skuID) {
        if (skuID != null && ltdCommonDataList != null) {
            for (AppCommonData appCommanData : ltdCommonDataList) {
                if (appCommanData != null && appCommanData.getSku().equalsIgnoreCase(skuID)) {
                    appCommanData.setLastPlayedDate(AppUtil.getCurrentTime());
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Loads the recently played info of each item and returns the ones that were played.
     */
    public List<AppCommonData> getRecentlyPlayedList(String contentType) {
        List<AppCommonData> recentlyPlayedList = new ArrayList<>();

        if (ltdCommonDataList != null) {
            for (AppCommonData data : ltdCommonDataList) {
                data.initRecentlyPlayedInfo(DBAdapter.getInstance(AppMediaApplication.getInstance().getApplicationContext()).getRecentlyPlayedInfo(data.getSku(), contentType));
                // Every item is first refreshed from the database for this contentType; it is kept
                // only when its last played date is present and parses to a non-zero long, and a
                // non-numeric value makes Long.valueOf throw.
                if (data.getLastPlayedDate() != null && Long.valueOf(data.getLastPlayedDate()) != 0L)
                    recentlyPlayedList.add(data);
            }
        }
        return recentlyPlayedList;
    }

    public AppCommonData getSpecificContentFromSku(String skuID) {
        // The base version always returns null.
        return null;
    }

    public void getRecentlyPlayedContents(boolean skipVolley) {
    }

    /**
     * @param channels
     */
    public void addRecentlyPlayedCategory(List<Channel> channels) {

        // Unlike the recommendations tab, this is inserted at index 0 without checking for an
        // existing one; the getRecentlyPlayedContents call that follows does nothing in the base
        // class.
        Channel channel = new Channel();
        channel.setName(AppMediaApplication.getInstance().getString(R.string.tab_recently_played));

        channels.add(0, channel); //add recently played as first tab.

        getRecentlyPlayedContents(true);
    }

    /**
     * Matches names case-insensitively and returns the existing index. Otherwise it appends a new
     * Channel built with size plus one, so with [News, Music], "music" returns 1 and "Sports" is
     * added as Channel("Sports", 3). A null list returns -1.
     */
    public int addUniqueChannelName(List<Channel> channels, String chanelName) {
        if (channels == null)
            return -1;

        int chanelIndex = -1;
        for (int i = 0; i < channels.size(); i++) {
            String channelName = channels.get(i).getName();
            if (channelName != null && chanelName.equalsIgnoreCase(channelName)) {
                chanelIndex = i;
                break;
            }
        }

        Channel channel = null;
        if (chanelIndex == -1) {
            channel = new Channel(chanelName, channels.size() + 1);
            channels.add(channel);
            chanelIndex = channels.indexOf(channel);
        }

        return chanelIndex;
    }

    /**
     * This will add a recommendations channel at index 0.
     *
     * @param channels
     */
    public void addRecommendationsCategory(List<Channel> channels, List<List<AppCommonData>> channelsData) {

        Channel channel = new Channel();
        channel.setName(AppMediaApplication.getInstance().getString(R.string.tab_recommendations));

        // contains compares against a fresh Channel that has only its name set, so the check
        // depends on how Channel defines equality; both lists get an entry at index 0 so they stay
        // aligned.
        if (channels != null && channelsData != null && !channels.contains(channel)) {
            channels.add(0, channel); //add recommendations at first index.
            channelsData.add(0, new ArrayList<>());
        }
    }

    /**
     * This will remove Recommendations channel.
     *
     * @param channels
     */
    public void removeRecommendationsCategory(List<Channel> channels, List<List<AppCommonData>> channelsData) {

        Channel channel = new Channel();
        channel.setName(AppMediaApplication.getInstance().getString(R.string.tab_recommendations));

        // Removes whatever sits at index 0 of both lists, the position addRecommendationsCategory
        // uses, rather than the position contains found.
        if (channels != null && channelsData != null && channels.contains(channel)) {
            channels.remove(0); //remove recommendations from first index.
            channelsData.remove(0);
        }
    }

    public void expireListAudio(Context context) {
        // Saves a time that lies the configured interval in the past, which isListTimeExpired
        // reads as expired for a manager using this preference name; the property must parse as a
        // long.
        UtilitySharedPreference.getInstance(context).savePerefference("AUDIOS_LIST_EXPIRY_TIME_PREF_NAME", System.currentTimeMillis() - Long.valueOf(BuildConfigurations.getInstance().getStringProperty("AUDIOS_LIST_REFRESH_INTERVAL")));
    }

    public void expireListVideo(Context context) {
        UtilitySharedPreference.getInstance(context).savePerefference("VIDEOS_LIST_EXPIRY_TIME_PREF_NAME", System.currentTimeMillis() - Long.valueOf(BuildConfigurations.getInstance().getStringProperty("VIDEOS_LIST_REFRESH_INTERVAL")));
    }

    public void expireListGiftAudio(Context context) {
        // Same as the audio case, but with a fixed offset of 86400000 ms instead of a configured
        // one.
        UtilitySharedPreference.getInstance(context).savePerefference("GIFT_AUDIOS_LIST_EXPIRY_TIME_PREF_NAME", System.currentTimeMillis() - 86400000L);
    }

    /**
     * Finds the first bundle with a child whose stream name equals filePath and refreshes that
     * bundle's flags. Every bundle must have non-null media data. If no child matches,
     * isDownloading stays false and nothing is updated. Returns false in every case.
     */
    public boolean updateDownloadingStatusOfBundle(String filePath, DownloadingQueueManager downloadQueueManager) {

        if (filePath != null && ltdCommonDataList != null) {

            List<AppCommonData> mediaList = null;
            AppCommonData parentContent = null;
            boolean isDownloading = false;

            for (AppCommonData data : ltdCommonDataList) {
                if (data != null && data.isBundle()) {
                    mediaList = data.getMediaData();

                    int length = mediaList.size();//check for the bundle item

                    for (int i = 0; i < length; i++) {

                        if (mediaList.get(i).getStreamName().equals(filePath)) {
                            parentContent = data;
                            isDownloading = true;
                            break;
                        }
                    }

                    if (isDownloading) {//check for the current downloading bundle and get the status
                        break;
                    } else {
                        parentContent = data;//store current bundle(for user favourite update)
                    }
                }
            }

            updateSavedStaus(downloadQueueManager, mediaList, parentContent, isDownloading, 0, 0);//updating the saved, download/partial download status of parents
        }

        return false;
    }

}
