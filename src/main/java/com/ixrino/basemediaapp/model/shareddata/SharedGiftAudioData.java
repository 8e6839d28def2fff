package com.ixrino.basemediaapp.model.shareddata;

import android.content.Context;
import android.os.Handler;

import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class SharedGiftAudioData extends AppSharedData {


    private static SharedGiftAudioData sharedGiftAudioData;

    /**
     * Create object of SharedGiftAudioData to only. Singleton manner.
     */
    public static SharedGiftAudioData getInstance() {
        if (sharedGiftAudioData == null) sharedGiftAudioData = new SharedGiftAudioData();

        return sharedGiftAudioData;
    }

    /**
     * Return all saved data of gift audio from Database
     *
     * @param context Context
     * @return Return all saved list of audio data gifts
     */
    @Override
    public List<AppCommonData> getDataFromDatabase(Context context) {
        return DBAdapter.getInstance(context).getGiftsData(0);
    }

    /**
     * Return all offer data of gift audios(Purchasable data) from Server
     *
     * @param context Context
     * @return All offer data list of gift audios.
     */
    @Override
    public JSONObject getDataFromServer(Context context) {
        return SMNetworkUtility.getGiftJson(context);
    }

    @Override
    public JSONObject getDataFromServer(Context context, Handler handler) {
        return getDataFromServer(context);
    }


    @Override
    public boolean saveDataToDatabase(Context context, List<AppCommonData> list) {
        return DBAdapter.getInstance(context).insertGiftAudioDataIntoDB(list, true);

    }


    /**
     * @return Return all received gift audio data list.
     */
    public List<AppCommonData> getReceivedDataList(Context context) {

        List<AppCommonData> allGiftList = getAllReceivedDataList(context);
        List<AppCommonData> tempGiftList = new ArrayList<>();

        for (AppCommonData appCommonData : allGiftList) {
            // Only GiftProsMP3 is excluded here, case-insensitively. GiftProsVideo prospects stay
            // in this list. A null category name throws.
            if (!appCommonData.getContentCategoryTypeName().equalsIgnoreCase("GiftProsMP3"))
                tempGiftList.add(appCommonData);
        }
        return tempGiftList;
    }

    /**
     * Get gift audios which can be send. basically these which has can send gift flag in server data.
     *
     * @return List of available gift audios for send
     */
    public List<AppCommonData> getAudioPurchasableDataList() {

        return getPurchasableGifts("GiftMP3");
    }

    /**
     * Get only video gifts which can be send.
     *
     * @return List of available video gifts for send
     */
    public List<AppCommonData> getVideoPurchasableDataList() {

        return getPurchasableGifts("GiftVideo");
    }

    /**
     * @return gifts which are purchasable, have a price and are not prospect gifts.
     */
    public List<AppCommonData> getPurchasableDataList() {
        List<AppCommonData> purchasableList = new ArrayList<>();

        if (getLtdCommonDataList() != null) {
            for (AppCommonData appCommonData : getLtdCommonDataList()) {
                String categoryTypeName = appCommonData.getContentCategoryTypeName();
                // Matches entries that are purchasable, not yet sendable, priced above zero, and
                // not prospect gifts. The setters below change these shared objects in place, so
                // every other view of the same item sees the reset flags.
                if (appCommonData.isPurchasable() && !appCommonData.isCanSendGift() && appCommonData.getProductPrice() > 0.0F
                        && !categoryTypeName.equalsIgnoreCase("GiftProsMP3")
                        && !categoryTypeName.equalsIgnoreCase("GiftProsVideo")) {
                    appCommonData.setFavourite(0);
                    appCommonData.setPurchasable(true);
                    appCommonData.setPurchased(false);
                    appCommonData.setSaved(false);
                    purchasableList.add(appCommonData);
                }
            }
        }

        return purchasableList;
    }

    /**
     * Get specific gift audio from all received gift audio list.
     *
     * @param giftSku cotent provider sku of gift audio.
     * @return gift audio object which has same sku id.
     */
    public AppCommonData getSpecificGiftAudio(Context context, String giftSku, String status) {
        //DiscoverySku Search
        if (giftSku != null && sharedGiftAudioData != null && getLtdCommonDataList() != null) {
            // Searches the sku-deduplicated received list, so the first received copy of a sku
            // wins. Unsaved bundles are marked saved, and recently played info is loaded for the
            // given status before returning.
            for (AppCommonData listObj : getAllReceivedDataList(context)) {
                if (listObj instanceof GiftAudioData) {
                    if (isSameGift(context, giftSku, listObj)) {
                        if (listObj.isBundle() && !listObj.checkBundleSavedStatus(listObj))
                            listObj.setSaved(true);
                        listObj.initRecentlyPlayedInfo(DBAdapter.getInstance(context).getRecentlyPlayedInfo(giftSku, status));
                        return listObj;
                    }
                }
            }
        }
        return null;
    }


    /**
     * @return Return all gifts received by the current user, one per sku.
     */
    public List<AppCommonData> getAllReceivedDataList(Context context) {

        // The copy-on-write list can be changed by callers while it is being iterated elsewhere.
        List<AppCommonData> androidPurchasableDataList = new CopyOnWriteArrayList<>();

        List<AppCommonData> tempList = getLtdCommonDataList();

        AppCommonData appCommonData;
        Map<String, String> mapGiftDataList = new HashMap<>();

        if (tempList != null) {

            for (AppCommonData commonAppData : tempList) {
                // Deduplicates by sku and keeps the first occurrence in list order. The map is
                // used only as a seen-set.
                if (isValidRecievedGift(context, commonAppData) && !(mapGiftDataList.containsKey(commonAppData.getSku()))) {
                    appCommonData = commonAppData;
                    // This marks the shared object itself, not a copy, as purchased. The same is
                    // true for the saved flag below.
                    appCommonData.setPurchased(true);
                    mapGiftDataList.put(commonAppData.getSku(), commonAppData.getSku());

                    if (commonAppData.isBundle() && !commonAppData.checkBundleSavedStatus(appCommonData))
                        appCommonData.setSaved(true);

                    androidPurchasableDataList.add(appCommonData);
                }
            }
        }

        return androidPurchasableDataList;
    }

    /**
     * sort list alphabetically
     *
     * @param context context
     * @return Return users to whom the current user sent gifts, sorted by last name.
     */
    public List<GsonUserLogin> getGiftGivenUserDataList(Context context) {

        GsonUserLogin userLogin;
        List<GsonUserLogin> allGiftDataList = new ArrayList<>();
        Map<String, String> mapGiftDataList = new HashMap<>();

        if (getLtdCommonDataList() != null) {
            for (AppCommonData commonAppData : getLtdCommonDataList()) {
                // Yields one entry per receiver, taken from gifts the current user sent to someone
                // other than themselves.
                if (commonAppData instanceof GiftAudioData && !(mapGiftDataList.containsKey(commonAppData.getReceiverId())) && commonAppData.isSent()
                        && commonAppData.getSenderId().equals(UtilitySharedPreference.getInstance(context).getLTDUserId())
                        && !(commonAppData.getReceiverId().equals(UtilitySharedPreference.getInstance(context).getLTDUserId()))) {
                    mapGiftDataList.put(commonAppData.getReceiverId(), commonAppData.getSku());

                    userLogin = new GsonUserLogin();
                    userLogin.setMemberId(commonAppData.getReceiverId());
                    userLogin.setFirstName(commonAppData.getReceiverFirstName());
                    userLogin.setLastName(commonAppData.getReceiverLastName());
                    allGiftDataList.add(userLogin);
                }
            }

            // Sorted only when the shared list exists, case-insensitively by last name. A null
            // last name throws here.
            Collections.sort(allGiftDataList, (o1, o2) -> o1.getLastName().compareToIgnoreCase(o2.getLastName()));
        }

        return allGiftDataList;
    }

    /**
     * @return Return all audio sent gift data list.
     */
    public List<AppCommonData> getSentAudioDataList(Context context, String receiverId) {

        return getSentDataList(context, receiverId, "GiftMP3");
    }

    /**
     * @return Return all video sent gift data list.
     */
    public List<AppCommonData> getSentVideoDataList(Context context, String receiverId) {
        return getSentDataList(context, receiverId, "GiftVideo");
    }

    /**
     * Return specific sent data
     *
     * @param context    Context
     * @param receiverId Receiver Id for sending gift
     * @param type       gift type
     * @return gifts of given type sent by the current user to the receiver.
     */
    public List<AppCommonData> getSentDataList(Context context, String receiverId, String type) {
        AppCommonData gift;
        List<AppCommonData> sentGiftList = new ArrayList<>();

        if (getLtdCommonDataList() != null) {
            for (AppCommonData appCommonData : getLtdCommonDataList()) {
                // The type match is case-sensitive here, unlike the category checks in the
                // received-gift filters.
                if (appCommonData instanceof GiftAudioData && type.equals(appCommonData.getContentCategoryTypeName()) && isValidSentGift(context, appCommonData, receiverId)) {
                    gift = appCommonData;
                    // This marks the shared object as sent.
                    gift.setSent(true);
                    sentGiftList.add(gift);
                }
            }
        }

        return sentGiftList;
    }

    /***
     * Check gift audio is for same user. One user can not view another user's gift audio.
     * @param context
     * @param discoverySku
     * @param appCommonData
     * @return
     */
    private boolean isSameGift(Context context, String discoverySku, AppCommonData appCommonData) {
        // Besides matching the sku, the gift must be received and addressed to the logged-in user.
        return (appCommonData.getSku().equals(discoverySku) && appCommonData.isReceived() && appCommonData.getReceiverId().equals(UtilitySharedPreference.getInstance(context).getLTDUserId()));
    }

    /**
     * Check gift is valid received gift for user..
     *
     * @param context
     * @param commogiftAudioDataListnAppData
     * @return
     */
    private boolean isValidRecievedGift(Context context, AppCommonData commogiftAudioDataListnAppData) {
        return (commogiftAudioDataListnAppData instanceof GiftAudioData &&
                commogiftAudioDataListnAppData.isReceived() &&
                commogiftAudioDataListnAppData.getReceiverId().equals(UtilitySharedPreference.getInstance(context).getLTDUserId()));
    }

    /**
     * Check gift has the given sku and is received.
     */
    private boolean isValidGift(String discoverySku, AppCommonData appCommonData) {
        return (appCommonData.getSku().equals(discoverySku) && appCommonData.isReceived());
    }

    /**
     * Check sent gift has the same sender and receiver
     *
     * @param context
     * @param senderId
     * @param appCommonData
     * @return
     */
    private boolean isValidSenderAndReceiver(Context context, String senderId, AppCommonData appCommonData) {
        // userId here is the sender. The receiver must be the logged-in user.
        return appCommonData.getReceiverId().equals(UtilitySharedPreference.getInstance(context).getLTDUserId())
                && appCommonData.getSenderId().equals(senderId);
    }

    /***
     * Check sent gift has the same sender and same receiver as intended to send gift.
     * @param context
     * @param appCommonData
     * @param receiverId
     * @return
     */
    private boolean isValidSentGift(Context context, AppCommonData appCommonData, String receiverId) {
        return appCommonData.isSent() && UtilitySharedPreference.getInstance(context).getLTDUserId().equals(appCommonData.getSenderId())
                && appCommonData.getReceiverId().equals(receiverId);
    }

    /**
     * @param context
     * @param sentDiscoverySku
     * @param userId
     * @return Position of the received gift.
     */
    public int getPositionReceivedGift(Context context, String sentDiscoverySku, String userId) {
        // The position is counted over getReceivedDataList, which drops GiftProsMP3 entries. So
        // the index is only valid for that same list.
        List<AppCommonData> giftAudioDataList = getReceivedDataList(context);
        int position = 0;
        for (AppCommonData appCommonData : giftAudioDataList) {
            if (appCommonData instanceof GiftAudioData) {
                if (isValidGift(sentDiscoverySku, appCommonData) && isValidSenderAndReceiver(context, userId, appCommonData))
                    return position;
            }

            position++;
        }

        // No match also yields 0, the same value as a match at the head of the list.
        return 0;
    }

    /**
     * Add gift to all data list if no item with the same key exists.
     *
     * @param appCommonData
     */
    @Override
    public void addContentToDataList(AppCommonData appCommonData) {
        boolean isExist = false;

        // If the shared list is null, the item is not stored.
        if (getLtdCommonDataList() != null) {

            for (int j = 0, size = getLtdCommonDataList().size(); j < size; ++j) {
                // Equality is by key, with a linear scan over the whole list. A duplicate key is
                // not added and triggers no notification.
                if ((getLtdCommonDataList().get(j)).getKey().equals((appCommonData.getKey()))) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                getLtdCommonDataList().add(appCommonData);
                CommonListeners.getInstance().notifyListDataChanged(ObjectType.GIFT_AUDIO);
            }
        }
    }

    @Override
    public void destroyData() {
        // This clears the data but keeps the singleton instance.
        if (sharedGiftAudioData != null) clearAppCommanData();
    }


    /**
     * @param discoverySku
     * @param appCommonData
     * @return update the gift audio object. basically updat is for status case download in process.
     */
    public boolean updateDownloadingStatusOf(String discoverySku, AppCommonData appCommonData) {

        if (discoverySku != null && appCommonData != null) {
            // Only the first received gift with this sku in the filtered received list is updated.
            // That list excludes GiftProsMP3. The method returns false whether or not an update
            // happened.
            for (AppCommonData appCommonDataTemp : getReceivedDataList(AppMediaApplication.getInstance())) {
                if (appCommonDataTemp instanceof GiftAudioData && appCommonDataTemp.getSku().equals(discoverySku) && appCommonDataTemp.isReceived()) {
                    if (appCommonDataTemp.getSku().equalsIgnoreCase(discoverySku)) {
                        appCommonDataTemp.setStatus(appCommonData.getStatus());
                        appCommonDataTemp.setDownloading(appCommonData.isDownloading());
                        appCommonDataTemp.setPartialDownloaded(appCommonData.isPartialDownloaded());
                        appCommonDataTemp.setSaved(appCommonData.isSaved());

                        return false;
                    }
                }

            }
        }
        return false;
    }

    /**
     * update favorite status of given sku.
     *
     * @param contentProviderSku
     * @param favoriteStatus
     * @return
     */
    public boolean updateFavoriteStatusOf(String contentProviderSku, boolean favoriteStatus) {
        if (contentProviderSku != null) {
            //By Content ID
            if (sharedGiftAudioData != null && getLtdCommonDataList() != null) {
                for (AppCommonData appCommonData : getLtdCommonDataList()) {
                    // Updates the first received item with this sku, compared case-insensitively,
                    // regardless of receiver. The result is false in every path.
                    if (appCommonData != null && appCommonData.getSku().equalsIgnoreCase(contentProviderSku) && appCommonData.isReceived()) {
                        appCommonData.setFavorite(favoriteStatus);
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Set all audio data.
     *
     * @param allDataList
     */
    @Override
    public void setAllDataList(List<AppCommonData> allDataList) {
        setAllDataList(allDataList, true);
    }

    /**
     * Pass false to replace the list without notifying list-changed listeners.
     */
    public void setAllDataList(List<AppCommonData> allDataList, boolean isListChanged) {
        super.setAllDataList(allDataList);
        if (isListChanged)
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.GIFT_AUDIO);
    }

    /**
     * update status of given object and sku, basically use to update downloading status, delete in gift player screen, and downloading screen.
     *
     * @param contentProviderSku
     * @param appCommonData
     * @return
     */
    @Override
    public boolean updateStatusOf(String contentProviderSku, AppCommonData appCommonData) {

        if (contentProviderSku != null && appCommonData != null) {
            //By Content ID
            if (getLtdCommonDataList() != null) {
                for (AppCommonData appCommonDataTemp : getLtdCommonDataList()) {
                    // Matches the first item with this sku, case-insensitively, whether received
                    // or sent. It copies status, downloading, partial-download, saved and
                    // favourite flags. The method returns false in every path.
                    if (appCommonDataTemp != null && appCommonDataTemp.getSku().equalsIgnoreCase(contentProviderSku)) {
                        appCommonDataTemp.setStatus(appCommonData.getStatus());
                        appCommonDataTemp.setDownloading(appCommonData.isDownloading());
                        appCommonDataTemp.setPartialDownloaded(appCommonData.isPartialDownloaded());
                        appCommonDataTemp.setSaved(appCommonData.isSaved());
                        appCommonDataTemp.setFavorite(appCommonData.isFavorite());
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Parse gift audio data from json object.
     *
     * @param json
     * @return all gift audio object from json.
     */
    @Override
    public List<AppCommonData> parseData(JSONObject json) {
        return Parser.parseAndGetGiftAudioData(json);
    }

    /**
     * Notify all list changed listeners.
     *
     * @param allList all gift audio object list.
     */
    @Override
    public void onDataRecived(List<AppCommonData> allList) {
        setAllDataList(allList);
        // Only an already running manager is refreshed. The null context is passed only after the
        // alive check.
        if (DownloadingQueueManager.isMangerAlive()) {
            DownloadingQueueManager.getInstance(null).updateMangerForData();
        }

        // Listeners receive list-changed, through setAllDataList, before data-received.
        CommonListeners.getInstance().notifyDataRecived(ObjectType.GIFT_AUDIO);
    }

    /**
     * Return gift audio object of gift audio from given sku.
     *
     * @param giftSku gift audio sku.
     * @return Gift audio object of from all gift audio list.
     */
    public AppCommonData getGiftDetailsAgainstSku(String giftSku) {
        if (getLtdCommonDataList() != null) {
            for (AppCommonData tempDataObj : getLtdCommonDataList()) {
                // Returns the first item with an exact, case-sensitive sku match, whatever its
                // direction or category.
                if (tempDataObj.getSku().equals(giftSku)) {
                    return tempDataObj;
                }
            }
        }

        return null;

    }

    /**
     * Return list of received gift audios.
     *
     * @param context Context
     * @return received gift audios.
     */
    public List<AppCommonData> getReceivedAudioGifts(Context context) {

        return getReceivedGifts(context, "GiftMP3", "audio");
    }

    /**
     * Return list of received gift videos.
     *
     * @param context Context
     * @return received gift videos.
     */
    public List<AppCommonData> getReceivedVideoGifts(Context context) {

        return getReceivedGifts(context, "GiftVideo", "video");
    }

    /**
     * Return list of received gifts of given category.
     *
     * @param context Context
     * @param title   gift  category
     * @param status  media type used to look up recently played info.
     * @return received gifts of given category.
     */
    public List<AppCommonData> getReceivedGifts(Context context, String title, String status) {

        List<AppCommonData> list = new ArrayList<>();
        AppCommonData appCommonData;
        Map<String, String> tempHashMap = new HashMap<>();

        if (getLtdCommonDataList() != null) {

            for (AppCommonData commogiftAudioDataListnAppData : getLtdCommonDataList()) {
                // Requires a valid received gift whose category exactly equals title. Only the
                // first entry per sku is kept.
                if (isValidRecievedGift(context, commogiftAudioDataListnAppData) && title.equals(commogiftAudioDataListnAppData.getContentCategoryTypeName())
                        && !(tempHashMap.containsKey(commogiftAudioDataListnAppData.getSku()))) {
                    appCommonData = commogiftAudioDataListnAppData;
                    appCommonData.setPurchased(true);
                    tempHashMap.put(commogiftAudioDataListnAppData.getSku(), commogiftAudioDataListnAppData.getSku());
                    // The recently played lookup uses ActivityMainView's context, not the context
                    // argument.
                    appCommonData.initRecentlyPlayedInfo(DBAdapter.getInstance(ActivityMainView.getActivityMainViewContext()).getRecentlyPlayedInfo(commogiftAudioDataListnAppData.getSku(), status));
                    list.add(appCommonData);
                }
            }
        }

        return list;
    }

    /**
     * Return gift audios received as a prospect.
     *
     * @param context
     * @return
     */
    public List<AppCommonData> getReceivedAudiosAsProspect(Context context) {

        return getSpecificGiftsReceivedAsProspect(context, "GiftProsMP3");
    }

    /**
     * Return gift videos received as a prospect.
     *
     * @param context
     * @return
     */
    public List<AppCommonData> getReceivedVideosAsProspect(Context context) {

        return getSpecificGiftsReceivedAsProspect(context, "GiftProsVideo");
    }

    /**
     * @param context        Context
     * @param receivedAsType Gift audio or Gift video as a prospect.
     * @return Return gift which is received as a prospect.
     */
    private List<AppCommonData> getSpecificGiftsReceivedAsProspect(Context context, String receivedAsType) {
        List<AppCommonData> prospectGiftListByType = new ArrayList<>();
        List<AppCommonData> allProspectGiftDataList = getProspectReceivedGiftsDataList(context);

        for (AppCommonData appCommonData : allProspectGiftDataList) {

            if (receivedAsType.equals(appCommonData.getContentCategoryTypeName())) {
                prospectGiftListByType.add(appCommonData);
            }
        }

        return prospectGiftListByType;
    }

    /**
     * All received gift list which are as a prospect.
     *
     * @param context Context
     * @return List of all gift which is received as a prospect.
     */
    public List<AppCommonData> getProspectReceivedGiftsDataList(Context context) {

        List<AppCommonData> allGiftList = getAllReceivedDataList(context);
        List<AppCommonData> tempGiftList = new ArrayList<>();

        for (AppCommonData appCommonData : allGiftList) {

            // Keeps both prospect categories, compared case-insensitively, from the
            // sku-deduplicated received list.
            if (appCommonData.getContentCategoryTypeName().equalsIgnoreCase("GiftProsMP3") ||
                    appCommonData.getContentCategoryTypeName().equalsIgnoreCase("GiftProsVideo")) {
                tempGiftList.add(appCommonData);
            }
        }

        return Parser.addAcquiredDateInData(tempGiftList);
    }

    /**
     * @return Return list of purchased audio gift.
     */
    public List<AppCommonData> getPurchasedAudioGiftsData() {

        return getPurchasedGiftsData("GiftMP3");
    }

    /**
     * @return Return list of purchased video gift.
     */
    public List<AppCommonData> getPurchasedVideoGiftsData() {

        return getPurchasedGiftsData("GiftVideo");
    }

    /**
     * @return Return list of videos or audios gift which are to be send.
     */
    public List<AppCommonData> getPurchasedGiftsData(String type) {
        List<AppCommonData> purchasedGiftList = new ArrayList<>();

        if (getLtdCommonDataList() != null) {
            for (AppCommonData appCommonData : getLtdCommonDataList()) {
                // Selection is by the can-send flag and an exact category match, not by a
                // purchased flag.
                if (appCommonData.isCanSendGift() && type.equals(appCommonData.getContentCategoryTypeName())) {
                    purchasedGiftList.add(appCommonData);
                }
            }
        }

        return purchasedGiftList;
    }

    /**
     * Return purchasable gift object of specific sku.
     *
     * @param discoverySku
     * @return gift object which you can send to others.
     */
    public AppCommonData getCanSendGift(String discoverySku) {
        if (getLtdCommonDataList() != null) {
            for (AppCommonData appCommonData : getLtdCommonDataList()) {
                // Returns the first sendable item with an exact sku match, or null.
                if (appCommonData.isCanSendGift() && appCommonData.getSku().equals(discoverySku)) {
                    return appCommonData;
                }
            }
        }

        return null;
    }

    @Override
    public String getListExpiryTimePrefName() {
        return "GIFT_AUDIOS_LIST_EXPIRY_TIME_PREF_NAME";
    }

    @Override
    public long getListTimeOut() {
        // 86400000 ms is 24 × 60 × 60 × 1000, so 24 hours before the cached gift list expires.
        return 86400000L;
    }

    @Override
    public String getTableName() {
        return "GiftAudio";
    }
}
