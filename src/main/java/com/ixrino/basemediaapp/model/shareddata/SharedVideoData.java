/*
 * Holds one shared catalogue of videos and groups it into channels and sub-channels, so that
 * screens can list channels, their videos and their sub-channels. New data arrives through
 * onDataRecived or setAllDataList, which call extractParentsAndChildren to rebuild the unfiltered
 * structures: a channel list, a video list per channel at the same index, a map from channel name
 * to sub-channels, and a map from sub-category id to videos. Getters that take an attribute list
 * first run filterContent, which either points the filtered fields at the unfiltered ones or
 * builds reduced copies. Index-based getters then read those filtered fields, so their indexes
 * must come from the same filtering pass. Lookups by key or SKU, status updates and fetching work
 * on the flat data list that is inherited.
 */
package com.ixrino.basemediaapp.model.shareddata;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonGiftFetcher;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.CategoryData;
import com.ixrino.basemediaapp.common.data.Channel;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.attributes.Attribute;
import com.ixrino.basemediaapp.model.videos.VideoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class SharedVideoData extends AppSharedData {

    /**
     * Single shared instance handed out by getInstance; destroyData sets it back to null so the
     * next getInstance call builds a new, empty one.
     */
    private static SharedVideoData data = null;
    /**
     * Contains All Channels List
     */
    private List<Channel> mVideoChannels;
    /**
     * Contains All Videos by the respective Channel's Index
     */
    private List<List<AppCommonData>> mVideosByChannel;
    /**
     * Contains All Sub Channels of the Channels
     */
    private HashMap<String, List<Channel>> mSubVideoChannelsByChannels;

    /**
     * Contains All Videos of Sub Channels
     * Sub Channel is the HashMap<Sub Channel id, List of Sub Channel Videos>
     */
    private HashMap<String, List<AppCommonData>> mVideosBySubChannel;

    /**
     * Filtered Version of @mVideoChannels: All Channels List
     */
    private List<Channel> mFilteredVideoChannels;
    /**
     * Filtered Version of @mVideosByChannel: Contains All Videos by the respective Channel's Index
     */
    private List<List<AppCommonData>> mFilteredVideosByChannel;
    /**
     * Filtered Version of @mSubVideoChannelsByChannels
     */
    private HashMap<String, List<Channel>> mFilteredSubVideoChannelsByChannels;
    /**
     * Filtered Version of @mVideosBySubChannel : Contains All Videos of Sub Channels
     * Sub Channel is the HashMap<Sub Channel id, List of Sub Channel Videos>
     */
    private HashMap<String, List<AppCommonData>> mFilteredVideosBySubChannel;

    /**
     * Sub-channels of one selected channel, set by setSubVideoChannels or setSubVideosChannels and
     * sorted in place by getSubVideoChannels.
     */
    private List<Channel> mSubVideoChannels;

    /**
     * True when the last rebuild found a channel named "My Video" in any case;
     * extractParentsAndChildren resets it to false before each rebuild.
     */
    private boolean myVideos;


    private SharedVideoData() {
        super();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, until
     * destroyData clears the reference.
     */
    public static SharedVideoData getInstance() {
        if (data == null) {
            data = new SharedVideoData();
        }
        return data;
    }

    /**
     * Clears and drops only the inherited data list and the static reference. The channel and
     * sub-channel structures of this object are left as they are, so callers still holding the old
     * instance keep seeing them.
     */
    @Override
    public void destroyData() {
        if (data != null) {

            if (getLtdCommonDataList() != null) {

                getLtdCommonDataList().clear();
                setLtdCommonDataList(null);
            }

            data = null;

        }
    }

    /**
     * Searches the unfiltered per-channel lists in channel order and returns {channel index, index
     * within that channel's list} for the first list that contains the video by equals. A video
     * filed under several channels is reported only for its first channel. {-1, -1} means it was
     * not found or no lists have been built yet.
     */
    public int[] getIndexOfFavVideo(final AppCommonData videoCommonData) {
        int[] position = new int[]{-1, -1};

        if (mVideosByChannel != null && mVideosByChannel.size() > 0) {
            for (int i = 0; i < mVideosByChannel.size(); i++) {
                List<AppCommonData> videoList = mVideosByChannel.get(i);
                if (videoList != null && videoList.size() > 0) {
                    int index = videoList.indexOf(videoCommonData);
                    if (index != -1) {
                        position[0] = i;
                        position[1] = index;
                        break;
                    }
                }
            }
        }

        return position;
    }

    /**
     * An empty list makes each filtered field point at the same object as its unfiltered
     * counterpart, so no copy is made and later changes to one show in the other. A non-empty list
     * asks SharedVideoAttributesData for the matching numeric ids and refills fresh containers
     * through the id-based overload. When attributes are given but mFilteredVideosByChannel is
     * still null, the filtered fields stay as they are.
     */
    private void filterContent(final List<Attribute> attributeList) {

        if (attributeList.size() == 0) {
            mFilteredVideoChannels = mVideoChannels;
            mFilteredVideosByChannel = mVideosByChannel;
            mFilteredVideosBySubChannel = mVideosBySubChannel;
            mFilteredSubVideoChannelsByChannels = mSubVideoChannelsByChannels;
        } else if (mFilteredVideosByChannel != null) {

            ArrayList<Integer> listContainingVideoIds = SharedVideoAttributesData.INSTANCE.getFilteredNIds(attributeList);


            // The old filtered objects are replaced rather than cleared, because after an
            // unfiltered pass they are the very same objects as the source structures, and
            // clearing them would wipe the source data.
            mFilteredVideoChannels = new ArrayList<>();
            mFilteredVideosByChannel = new ArrayList<>();
            mFilteredSubVideoChannelsByChannels = new HashMap<>();
            mFilteredVideosBySubChannel = new HashMap<>();
            filterContent(listContainingVideoIds);
        }
    }

    /**
     * A channel counts as having sub-categories only when the unfiltered map has an entry for it
     * and every sub-channel in that entry has a non-null, non-empty name. A single unnamed entry
     * makes the whole channel be treated as flat.
     */
    private boolean isSubCategoriesExist(String categoryName) {
        List<Channel> mSubVideoChannels = mSubVideoChannelsByChannels.get(categoryName);

        if (mSubVideoChannels == null)
            return false;

        boolean isExist = true;

        for (Channel channel : mSubVideoChannels) {
            if (channel.getName() == null || channel.getName().isEmpty()) {
                isExist = false;
                break;
            }
        }

        return isExist;
    }

    /**
     * Walks the channels by index and relies on mVideoChannels and mVideosByChannel being parallel
     * lists. Channels with named sub-categories are filtered one sub-channel at a time; flat
     * channels are filtered on their own video list.
     */
    private void filterContent(ArrayList<Integer> listContainingVideoIds) {

        for (int i = 0; i < mVideosByChannel.size(); i++) {
            Channel videoChannel = mVideoChannels.get(i);
            if (isSubCategoriesExist(videoChannel.getName())) {
                List<Channel> subChannels = mSubVideoChannelsByChannels.get(videoChannel.getName());

                List<Channel> filteredSubChannels = new ArrayList<>();
                // Raw list holding one filtered video list per kept sub-channel, at the same index
                // as in filteredSubChannels.
                List filteredSubVideos = new ArrayList();
                for (Channel subChannel : subChannels) {
                    List<AppCommonData> videoList = mVideosBySubChannel.get(subChannel.getChannelId());
                    List<AppCommonData> resultedVideosList = new ArrayList<>();
                    for (AppCommonData video : videoList) {
                        if (isVideoContained(listContainingVideoIds, video)) {
                            resultedVideosList.add(video);
                        }
                    }

                    // A sub-channel is kept only if at least one of its videos matches the ids.
                    if(!resultedVideosList.isEmpty()){
                        filteredSubChannels.add(subChannel);
                        filteredSubVideos.add(resultedVideosList);
                    }
                }

                if (!filteredSubChannels.isEmpty()) {
                    for (int subChannelCount = 0; subChannelCount < filteredSubChannels.size(); subChannelCount++) {
                        String key = filteredSubChannels.get(subChannelCount).getChannelId();
                        // The first list stored for a sub-channel id wins, so a repeated entry for
                        // the same id does not replace the list already stored.
                        if (!mFilteredVideosBySubChannel.containsKey(key)) {
                            mFilteredVideosBySubChannel.put(key, (List) filteredSubVideos.get(subChannelCount));
                        }
                    }

                    // Appends to an existing entry for the same channel name instead of replacing
                    // it.
                    if (mFilteredSubVideoChannelsByChannels.containsKey(videoChannel.getName())) {
                        mFilteredSubVideoChannelsByChannels.get(videoChannel.getName()).addAll(filteredSubChannels);
                    } else {
                        mFilteredSubVideoChannelsByChannels.put(videoChannel.getName(), filteredSubChannels);
                    }

                    // Such a channel is kept with an empty placeholder list so the filtered
                    // channel and video lists stay the same length and aligned by index. Its
                    // matching videos are reached through mFilteredVideosBySubChannel instead.
                    mFilteredVideoChannels.add(videoChannel);
                    mFilteredVideosByChannel.add(new ArrayList<>());
                }

            } else {
                List<AppCommonData> videoList = mVideosByChannel.get(i);
                List<AppCommonData> resultedVideosList = new ArrayList<>();
                for (AppCommonData video : videoList) {
                    if (isVideoContained(listContainingVideoIds, video)) {
                        resultedVideosList.add(video);
                    }
                }


                // Index 0 is always kept, even when empty, so the first slot (the one
                // getRecentlyPlayedContents writes) stays in place. Other flat channels are
                // dropped when nothing matches. Example: a channel holding keys "5" and "9" with
                // ids [9] is kept with only the "9" video.
                if (i == 0 || !resultedVideosList.isEmpty()) {
                    mFilteredVideosByChannel.add(resultedVideosList);
                    mFilteredVideoChannels.add(videoChannel);
                }
            }
        }
    }

    /**
     * Matches by text: each id is turned into its decimal string and compared with the video key,
     * so id 42 matches key "42" but not "042". The ids are scanned linearly for each video.
     */
    private boolean isVideoContained(ArrayList<Integer> listContainingNId, AppCommonData video) {
        boolean result = false;
        for (Integer nid : listContainingNId) {
            if (video.getKey().equals(nid.toString())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Indicator 0 gives every channel left after filtering; any other value gives only channels
     * that hold a saved and purchased video. Both paths re-run the filter first.
     */
    public List<Channel> getAllChannelOfIndicator(int indicator, @NonNull final List<Attribute> attributeList) {
        if (indicator == 0)
            return getAllChannels(attributeList);
        else
            return getAllSavedChannel(attributeList);
    }

    /**
     * @param category  index of the channel
     * @param indicator 2 returns only the saved videos
     * @return the videos(List contain the video Objects) of the channel at the specified index.
     */
    public List<AppCommonData> getChannelVideos(int category, int indicator) {
        // Any value other than 2, including 0 and 1, returns the full filtered list.
        boolean saveCondition = false;
        if (indicator == 2) {
            saveCondition = true;
        } else {
            saveCondition = false;
        }
        return getChannelVideos(category, saveCondition);
    }

    /**
     * The position indexes the filtered channel list, so it must come from the latest
     * filterContent call. An out-of-range position or missing filtered data gives an immutable
     * empty list. Without isSaved the stored list itself is returned, so changes made by the
     * caller alter the shared data. With isSaved a new list of the saved entries is built. Under
     * an attribute filter, a channel with sub-categories yields its empty placeholder.
     */
    public List<AppCommonData> getChannelVideos(int positionInList, boolean isSaved) {
        List<AppCommonData> videoList = null;
        List<AppCommonData> subList = null;

        if (mFilteredVideosByChannel != null && mFilteredVideosByChannel.size() > positionInList) {
            if (!isSaved) {
                videoList = mFilteredVideosByChannel.get(positionInList);
            } else {
                subList = mFilteredVideosByChannel.get(positionInList);

                if (subList != null) {
                    videoList = new ArrayList<>();
                    int mSize = subList.size();
                    for (int i = 0; i < mSize; i++) {
                        AppCommonData videoData = subList.get(i);
                        if (videoData.isSaved())
                            videoList.add(videoData);
                    }
                }
            }
        } else {
            videoList = Collections.emptyList();
        }
        return videoList;
    }


    /**
     * Re-applies the attribute filter, then keeps each filtered channel whose list has at least
     * one video that is both saved and purchased; being only saved or only purchased does not
     * count. Returns null rather than an empty list when no filtered channels exist. Channels
     * stored with an empty placeholder list are never included.
     */
    public List<Channel> getAllSavedChannel(final List<Attribute> attributeList) {

        filterContent(attributeList);
        List<Channel> availableSavedVideoChannels = null;

        if (mFilteredVideoChannels != null && mFilteredVideoChannels.size() > 0) {
            availableSavedVideoChannels = new ArrayList<>();
            int mFilteredVideoChannelsSize = mFilteredVideoChannels.size();
            for (int i = 0; i < mFilteredVideoChannelsSize; i++) {
                List<AppCommonData> videoList = mFilteredVideosByChannel.get(i);

                if (videoList != null && videoList.size() > 0) {
                    boolean isChannelAdded = false;
                    int subListSize = videoList.size();
                    for (int j = 0; j < subListSize; j++) {
                        AppCommonData videoData = videoList.get(j);
                        if (videoData.isSaved() && videoData.isPurchased()) {
                            isChannelAdded = true;
                            break;
                        }
                    }
                    if (isChannelAdded)
                        availableSavedVideoChannels.add(mFilteredVideoChannels.get(i));
                }
            }
        }

        return availableSavedVideoChannels;
    }

    /***
     * @param attributeList
     * @return All Channels(Categories)
     */
    private List<Channel> getAllChannels(final List<Attribute> attributeList) {

        filterContent(attributeList);

        List<Channel> availableVideoChannels = null;

        if (mFilteredVideoChannels != null && mFilteredVideoChannels.size() > 0) {
            availableVideoChannels = new ArrayList<>();
            int mFilteredVideoChannelsSize = mFilteredVideoChannels.size();
            for (int i = 0; i < mFilteredVideoChannelsSize; i++) {
                availableVideoChannels.add(mFilteredVideoChannels.get(i));
            }
        }

        return availableVideoChannels;
    }

    /**
     * Copy of the channel list left by the last filtering, made without filtering again; null when
     * that list is empty or was never built.
     */
    public List<Channel> getCompleteChannels() {
        List<Channel> videoChannels = null;
        if (mFilteredVideoChannels != null && mFilteredVideoChannels.size() > 0) {
            videoChannels = new ArrayList<>(mFilteredVideoChannels);
        }
        return videoChannels;
    }

    /*
        @param contentKey
        @param favStatus
        @description Update favorite status of any video content.
     */
    public boolean updateFavoriteStatusOf(String contentKey, boolean favStatus) {
        // The content key is matched ignoring case, and only the first matching entry is updated.
        // The check on the static reference leaves a destroyed singleton untouched.
        if (contentKey != null && data != null && getLtdCommonDataList() != null) {

            for (AppCommonData appCommonData : getLtdCommonDataList()) {

                if (appCommonData != null && appCommonData.getKey().equalsIgnoreCase(contentKey)) {

                    appCommonData.setFavorite(favStatus);
                    break;
                }
            }
        }
        return false;
    }
    /**
     * Fetch SubChannel using Channel Name
     *
     * @param channelName
     * @return SubChannel against the Channel Name = channelName
     */
    private List<Channel> fetchSubChannel(String channelName) {
        // Reads the filtered map, so sub-channels removed by the last attribute filter are absent;
        // returns null for a channel with no entry.
        return mFilteredSubVideoChannelsByChannels.get(channelName);
    }

    public List<Channel> getSubVideoChannels() {
        // Sorts the stored list in place by name, case-sensitively, so each call also reorders the
        // list callers already hold; every name must be non-null.
        Collections.sort(mSubVideoChannels, new Comparator<Channel>() {
            @Override
            public int compare(Channel object1, Channel object2) {
                return object1.getName().compareTo(object2.getName());
            }
        });
        return mSubVideoChannels;
    }

    /**
     * The list passed in is stored directly, not copied.
     */
    public void setSubVideosChannels(List<Channel> subChannels) {
        mSubVideoChannels = new ArrayList<>();
        mSubVideoChannels = subChannels;
    }

    /**
     * The index is into the filtered channel list, and index 0 always reports no sub-categories.
     * Otherwise the rule matches the name-based check but reads the filtered sub-channel map, so a
     * channel whose sub-channels were all filtered out reports false.
     */
    public boolean isSubCategoriesExist(int categoryIndex) {
        if (categoryIndex == 0) {
            return false;
        } else {
            Channel channel = mFilteredVideoChannels.get(categoryIndex);
            List<Channel> subChannels = fetchSubChannel(channel.getName());
            boolean isExist = true;

            if (subChannels == null)
                return false;

            for (Channel subChannel : subChannels) {
                if (subChannel.getName() == null || subChannel.getName().isEmpty()) {
                    isExist = false;
                    break;
                }
            }
            return isExist;
        }
    }

    /**
     * Builds a list of the filtered sub-channels of the channel at the given filtered index,
     * dropping repeats as judged by Channel.equals through contains; extraction adds one entry per
     * video and category pair. The result is stored only when it is non-empty, so an empty result
     * keeps the previous selection.
     */
    public void setSubVideoChannels(int index) {

        List<Channel> subChannels = new ArrayList<>();
        Channel channel = mFilteredVideoChannels.get(index);
        List<Channel> subChannelList = fetchSubChannel(channel.getName());

        for (Channel subChannel : subChannelList) {
            if (!subChannels.contains(subChannel)) {
                subChannels.add(subChannel);
            }
        }

        if (!subChannels.isEmpty()) {
            setSubVideosChannels(subChannels);
        }
    }

    /**
     * Looks the id up in the filtered map; returns null for unknown ids or for ids with no
     * matching videos under the current filter.
     */
    public List<AppCommonData> getVideoListBySubCategories(String subChannelId) {
        List<AppCommonData> videoList = mFilteredVideosBySubChannel.get(subChannelId);
        return videoList;
    }

    /**
     * Position in getLtdCommonDataList, not in any channel list.
     */
    public AppCommonData getVideo(int index) {
        return getLtdCommonDataList().get(index);
    }


    @Override
    public boolean updateStatusOf(String contentKey, AppCommonData dataToUpdateWith) {
        // A null or empty key, a null update or a missing list returns false without changing
        // anything.
        if (contentKey != null && dataToUpdateWith != null && !contentKey.isEmpty() && getLtdCommonDataList() != null) {
            boolean foundNMatch = false;

            for (AppCommonData appCommonData : getLtdCommonDataList()) {
                // Videos are matched on key and other content types on SKU, both ignoring case.
                // Only the first match is updated, copying the status, downloading,
                // partial-download and saved values.
                String keyToCompareWith = appCommonData instanceof VideoData ? appCommonData.getKey() : appCommonData.getSku();
                if (contentKey.equalsIgnoreCase(keyToCompareWith)) {
                    appCommonData.setStatus(dataToUpdateWith.getStatus());
                    appCommonData.setDownloading(dataToUpdateWith.isDownloading());
                    appCommonData.setPartialDownloaded(dataToUpdateWith.isPartialDownloaded());
                    appCommonData.setSaved(dataToUpdateWith.isSaved());
                    foundNMatch = true;
                    break;
                }
            }
            return foundNMatch;
        }
        return false;
    }

    /**
     * Re-applies the attribute filter before reading the inherited purchased list. When
     * AppConfig.SUPPORTS_FILTER is set, only entries that are also present in a filtered channel
     * list are returned.
     */
    public List<AppCommonData> getPurchasedDataList(final List<Attribute> attributeList) {
        filterContent(attributeList);
        List<AppCommonData> listToReturn = super.getPurchasedDataList();
        if (AppConfig.SUPPORTS_FILTER) {
            listToReturn = getFilteredContent(listToReturn);
        }
        return listToReturn;
    }

    /**
     * Same sequence as the purchased list, applied to saved content.
     */
    public List<AppCommonData> getSavedDataList(final List<Attribute> attributeList) {
        filterContent(attributeList);
        List<AppCommonData> listToReturn = super.getSavedDataList();
        if (AppConfig.SUPPORTS_FILTER) {
            listToReturn = getFilteredContent(listToReturn);
        }
        return listToReturn;
    }

    /**
     * Uses whatever filter state the last filtering call left and does not filter again; returns
     * the full getAllDataList result when filtering is off.
     */
    public List<AppCommonData> getFilteredContentList() {
        final List<AppCommonData> allList = getAllDataList();
        if (AppConfig.SUPPORTS_FILTER) {
            final List<AppCommonData> listToReturn = getFilteredContent(allList);
            return listToReturn;
        } else
            return allList;
    }

    /**
     * Returns a new list in the original order; null input gives null, not an empty list.
     */
    private List<AppCommonData> getFilteredContent(List<AppCommonData> fullList) {
        ArrayList<AppCommonData> listToReturn = new ArrayList<>();
        if (fullList == null) return null;
        for (AppCommonData content : fullList) {
            if (isFiltered(content)) {
                listToReturn.add(content);
            }
        }
        return listToReturn;
    }

    /**
     * Checks membership by equals in the per-channel filtered lists only, and lets nothing through
     * when those lists are missing. Under an attribute filter a channel with sub-categories
     * contributes an empty placeholder, so its videos pass only if they also sit in some flat
     * channel's list.
     */
    private boolean isFiltered(AppCommonData content) {
        if (mFilteredVideosByChannel == null) return false;
        for (List<AppCommonData> subCategory : mFilteredVideosByChannel) {
            if (isContentInList(content, subCategory)) return true;
        }
        return false;
    }

    private boolean isContentInList(AppCommonData content, List<AppCommonData> list) {
        return list.indexOf(content) != -1;
    }

    @Override
    public int getIndexOf(AppCommonData data) {
        List<AppCommonData> list = getAllDataList();
        int index = list.indexOf(data);
        return index;
    }

    /**
     * Finds an entry by key, ignoring case. Before returning it, marks the entry purchased if its
     * own flag is set or its SKU is in AppUtil.getPurchasedSku(), and writes that back into the
     * stored object. The flag can therefore only go from false to true here.
     */
    public AppCommonData getSpecificVideo(String contentKey) {

        List<String> purchasedSkuList = AppUtil.getPurchasedSku();

        if (contentKey != null && data != null && getLtdCommonDataList() != null) {

            for (AppCommonData appCommonData : getLtdCommonDataList()) {
                if (appCommonData != null && appCommonData.getKey().equalsIgnoreCase(contentKey)) {

                    boolean isPurchased = appCommonData.isPurchased();
                    isPurchased = isPurchased || purchasedSkuList.contains(appCommonData.getSku());
                    appCommonData.setPurchased(isPurchased);
                    return appCommonData;
                }
            }

        }
        return null;
    }


    @Override
    public AppCommonData getSpecificContentFromSku(String SKU) {

        if (SKU != null && data != null && getLtdCommonDataList() != null) {

            for (AppCommonData appCommonData : getLtdCommonDataList()) {
                if (appCommonData != null && appCommonData.getSku().equalsIgnoreCase(SKU)) {
                    return appCommonData;
                }
            }

        }
        return null;
    }

    @Override
    public void fetchData(Context context, boolean isCommonDataOnly) {
        AsyncCommonDataFetcher mAsyncCommonDataFetcher = new AsyncCommonDataFetcher(context, this, true, null, isCommonDataOnly, null);
        mAsyncCommonDataFetcher.executeOnExecutor(new Void[0]);
    }

    @Override
    public boolean isDataAvilable() {
        if (data.getLtdCommonDataList() != null && data.getLtdCommonDataList().size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public List<AppCommonData> getDataFromDatabase(Context context) {
        return DBAdapter.getInstance(context).getVideosData(0);
    }

    @Override
    public void getProspectReceivedGifts(final Context context) {
        // Requests received gifts from "prospect/receivedGifts/" in the background. On completion,
        // the videos received as a prospect from SharedGiftAudioData are appended to the current
        // list with no duplicate check. Video listeners are notified even when there was no list
        // to extend.
        AsyncCommonGiftFetcher asyncCommonGiftsFetcher = new AsyncCommonGiftFetcher(context, "prospect/receivedGifts/", false, null, () -> {
            if (getLtdCommonDataList() != null) {
                List<AppCommonData> mDataList = getLtdCommonDataList();
                mDataList.addAll(SharedGiftAudioData.getInstance().getReceivedVideosAsProspect(context));
                setLtdCommonDataList(mDataList);
            }

            CommonListeners.getInstance().notifyDataRecived(ObjectType.VIDEO);

        });
        asyncCommonGiftsFetcher.executeOnExecutor(new Void[0]);
    }

    /**
     * @description: Response of each Request()
     */
    @Override
    public void onDataRecived(List<AppCommonData> appCommonDataList) {

        // setAllDataList rebuilds the channel structures and notifies list-change listeners. A
        // live download queue is then told about the new data before data-received listeners are
        // notified.
        this.setAllDataList(appCommonDataList);


        if (DownloadingQueueManager.isMangerAlive()) {
            DownloadingQueueManager.getInstance(null).updateMangerForData();
        }
        CommonListeners.getInstance().notifyDataRecived(ObjectType.VIDEO);

    }

    @Override
    public String getListExpiryTimePrefName() {
        return "VIDEOS_LIST_EXPIRY_TIME_PREF_NAME";
    }

    @Override
    public String getTableName() {
        return "Videos";
    }

    @Override
    public long getListTimeOut() {
        // The refresh interval is read as text from the build configuration and parsed as a long;
        // a missing or non-numeric value throws NumberFormatException.
        return Long.valueOf(BuildConfigurations.getInstance().getStringProperty("VIDEOS_LIST_REFRESH_INTERVAL"));
    }

    @Override
    public List<AppCommonData> parseData(JSONObject parentResponseJsonObj) {
        return Parser.parseVideosData(parentResponseJsonObj);
    }

    @Override
    public boolean saveDataToDatabase(Context context, List<AppCommonData> list) {
        return DBAdapter.getInstance(context).insertVideoDataIntoDB(list, true);
    }

    /**
     * Position in the unfiltered, sorted channel list by equals; -1 if absent. It returns 0 when
     * channels were never built, which looks the same as the first channel.
     */
    public int getIndexOfChannel(Channel channel) {
        if (mVideoChannels != null) {
            return mVideoChannels.indexOf(channel);
        } else
            return 0;
    }

    @Override
    public JSONObject getDataFromServer(Context context) {
        // Same request as the handler overload, sent with no handler.
        return SMNetworkUtility.sendPostRequestVideos(context, null);
    }

    @Override
    public JSONObject getDataFromServer(Context context, Handler handler) {
        return SMNetworkUtility.sendPostRequestVideos(context, handler);
    }

    @Override
    public void getRecentlyPlayedContents(boolean isIncludeHeader) {
        List<AppCommonData> mRecentContentEntries = getRecentlyPlayedList("video");
        if (mVideosByChannel != null) {
            if (isIncludeHeader)
                mVideosByChannel.add(0, mRecentContentEntries);
            else
                mVideosByChannel.set(0, mRecentContentEntries);
        }
    }

    @Override
    public void addContentToDataList(AppCommonData appCommonData) {

        if (this.getLtdCommonDataList() != null) {
            boolean isExist = false;

            for (int indexOfData = 0; indexOfData < getLtdCommonDataList().size(); indexOfData++) {

                if (getLtdCommonDataList().get(indexOfData).getKey().equals(appCommonData.getKey())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                this.getLtdCommonDataList().add(appCommonData);
                CommonListeners.getInstance().notifyListDataChanged(ObjectType.VIDEO);
            }
        }
    }

    @Override
    public void setAllDataList(List<AppCommonData> mDataList) {
        extractParentsAndChildren(mDataList);
        super.setAllDataList(mDataList);
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.VIDEO);
    }

    public boolean isMyVideos() {
        return myVideos;
    }

    public void setMyVideos(boolean myVideos) {
        this.myVideos = myVideos;
    }

    /**
     * Moves the first channel named "My Video" (in any case) and its video list to the end of both
     * parallel lists, keeping them aligned, and sets myVideos when it is found. It runs after
     * sorting, so this channel ends up last whatever its name.
     */
    private void extractMyVideosVideos() {
        if (mVideosByChannel != null && mVideoChannels.size() > 0) {
            for (int i = 0; i < mVideoChannels.size(); i++) {
                Channel channel = mVideoChannels.get(i);
                if (channel != null) {

                    if ("My Video".equalsIgnoreCase(channel.getName())) {
                        myVideos = true;
                        List<AppCommonData> videoChannels = mVideosByChannel.remove(i);
                        Channel foundChannel = mVideoChannels.remove(i);
                        mVideoChannels.add(foundChannel);
                        mVideosByChannel.add(videoChannels);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clears all unfiltered structures, groups the videos by channel and sub-channel, sorts the
     * channels by name ignoring case, then reorders the per-channel video lists to match. A null
     * or empty list only clears. In both cases addRecentlyPlayedCategory runs last on the channel
     * list.
     */
    public void extractParentsAndChildren(List<AppCommonData> videosList) {
        myVideos = false;
        if (videosList != null && videosList.size() > 0) {

            //===== IT IS AN INITIALIZATION METHOD ======/////
            refreshAllVideosList();

            //===== IT EXTRACT THE CHANNELS(CATEGORY) AND THEIR RELATED VIDEOS =======//
            extractCategoryAndContent(videosList);

            // Records channel positions before sorting, so each channel's old video list can still
            // be found after mVideoChannels is reordered.
            Map<String, Integer> mapToSave = getChannelsPosition();

            sortChannels(mVideoChannels);

            Map<String, Integer> afterSortMap = getChannelsPosition();

            List<List<AppCommonData>> sortedVideosList = new ArrayList<>();
            for (Channel channel : mVideoChannels) {
                int positionBefore = mapToSave.get(channel.getName()), positionAfter = afterSortMap.get(channel.getName());
                DebugHelper.printData(positionBefore + " " + positionAfter + " " + sortedVideosList.size());
                // Channels are visited in sorted order, so positionAfter always equals the current
                // size, and one list is appended per channel. Example: channels found as [Sports,
                // Animals] give before {Sports=0, Animals=1} and after {Animals=0, Sports=1}.
                // Animals copies old list 1 into new slot 0, then Sports copies old list 0 into
                // slot 1.
                if (positionAfter >= sortedVideosList.size()) {
                    sortedVideosList.add(new ArrayList<>());
                }
                sortedVideosList.get(positionAfter).addAll(mVideosByChannel.get(positionBefore));
            }

            mVideosByChannel = sortedVideosList;
            // The filtered per-channel list now aliases the new unfiltered one; the other filtered
            // fields keep whatever the last filtering set.
            mFilteredVideosByChannel = mVideosByChannel;

            extractMyVideosVideos();
        } else {
            refreshAllVideosList();
        }
        addRecentlyPlayedCategory(mVideoChannels);
    }

    private void sortChannels(List<Channel> mVideoChannels) {
        if (mVideoChannels != null && mVideoChannels.size() > 0) {
            // Orders channels by name ignoring case; every name must be non-null.
            Collections.sort(mVideoChannels, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
        }
    }

    /**
     * Maps each channel name to its current index; if two channels shared a name, the later index
     * would win.
     */
    private Map<String, Integer> getChannelsPosition() {

        Map<String, Integer> channelMap = new HashMap<>();
        int i = 0;
        for (Channel channel : mVideoChannels) {
            channelMap.put(channel.getName(), i++);
        }
        return channelMap;
    }

    /**
     * initializes all the lists for channels and their related videos
     */
    private void refreshAllVideosList() {
        // Each structure is cleared in place when it already exists, so any filtered field that
        // currently aliases it is emptied as well.
        refreshAllChannel();
        refreshAllChannelVideos();
        refreshAllSubChannels();
        refreshAllSubChannelVideos();
    }


    private void refreshAllChannel(){
        if (mVideoChannels == null) {
            mVideoChannels = new ArrayList<>();
        } else
            mVideoChannels.clear();
    }

    private void refreshAllSubChannelVideos() {
        if (mVideosBySubChannel == null) {
            mVideosBySubChannel = new HashMap<>();
        } else
            mVideosBySubChannel.clear();
    }

    private void refreshAllSubChannels() {
        if (mSubVideoChannelsByChannels == null) {
            mSubVideoChannelsByChannels = new HashMap<>();
        } else
            mSubVideoChannelsByChannels.clear();
    }

    private void refreshAllChannelVideos() {
        if (mVideosByChannel == null) {
            mVideosByChannel = new ArrayList<>();
            mFilteredVideosByChannel = mVideosByChannel;
        } else {
            mVideosByChannel.clear();
            // If the filtered list is a separate object left by an attribute filter, it is emptied
            // too; otherwise both calls clear the same list.
            mFilteredVideosByChannel.clear();
        }
    }

    /**
     * For each video, first settles the purchased flag, then files the video under every category
     * it lists: in the channel's video list, in that channel's sub-channel list, and in the
     * sub-category's video list.
     */
    private void extractCategoryAndContent(final List<AppCommonData> videosList) {

        int channelIndex = -1;
        List<String> purchasedSkuList = AppUtil.getPurchasedSku();
        List<AppCommonData> channelArrayList;
        for (AppCommonData mVideoEntry : videosList) {

            boolean isPurchased = mVideoEntry.isPurchased();
            // A video counts as purchased if it is already flagged or its SKU is in the
            // purchased-SKU list; the flag is never cleared here.
            isPurchased = isPurchased || purchasedSkuList.contains(mVideoEntry.getSku());
            mVideoEntry.setPurchased(isPurchased);

            List<CategoryData> subChannelList = mVideoEntry.getCategories();

            if (subChannelList != null && subChannelList.size() > 0) {
                for (CategoryData categoryData : subChannelList) {

                    String channelName = categoryData.getName();

                    // Index of the channel name in mVideoChannels as returned by
                    // addUniqueChannelName; -1 means the video is not filed in a channel list for
                    // this category.
                    channelIndex = addUniqueChannelName(mVideoChannels, channelName);
                    if (channelIndex != -1) {

                        // A new video list is appended only when the index is past the end. This
                        // relies on a newly seen channel getting the next index, so that both
                        // lists stay parallel.
                        if (mVideosByChannel.size() <= channelIndex) {
                            channelArrayList = new ArrayList<>();
                            mVideosByChannel.add(channelArrayList);
                        }
                        mVideosByChannel.get(channelIndex).add(mVideoEntry);
                    }

                    List<Channel> subChannels = null;

                    // A sub-channel entry is added for every video in the category, so the same
                    // sub-category appears once per video; setSubVideoChannels removes repeats
                    // later. Entries with a null or empty sub-category name are still added, which
                    // makes isSubCategoriesExist treat the channel as flat.
                    if (mSubVideoChannelsByChannels.containsKey(categoryData.getName())) {
                        subChannels = mSubVideoChannelsByChannels.get(categoryData.getName());
                        subChannels.add(new Channel(categoryData.getSubCategoryName(), categoryData.getSubCategoryId()));
                    } else {
                        subChannels = new ArrayList<>();
                        subChannels.add(new Channel(categoryData.getSubCategoryName(), categoryData.getSubCategoryId()));
                        mSubVideoChannelsByChannels.put(categoryData.getName(), subChannels);
                    }


                    // A video with no sub-category id still gets a sub-channel entry but is not
                    // placed in any sub-channel video list.
                    if (categoryData.getSubCategoryId() != null) {
                        if (mVideosBySubChannel.containsKey(categoryData.getSubCategoryId())) {
                            List<AppCommonData> list = mVideosBySubChannel.get(categoryData.getSubCategoryId());
                            list.add(mVideoEntry);
                        } else {
                            List<AppCommonData> list = new ArrayList<>();
                            list.add(mVideoEntry);
                            mVideosBySubChannel.put(categoryData.getSubCategoryId(), list);
                        }
                    }
                }
            }
        }
    }

}
