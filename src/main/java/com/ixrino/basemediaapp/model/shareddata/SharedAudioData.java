/*
 * Holds the audio catalogue in memory as a singleton that is created on first use, and groups its
 * items into category channels, sub-category channels and filtered views of both for the UI. A
 * full list from the server, the database or a caller goes through setAllDataList. That method
 * rebuilds the channel structures in extractParentsAndChildren, drops repeated received gifts and
 * hands the list to the superclass store. The unfiltered structures and their filtered
 * counterparts are shared fields. filterContent either points the filtered fields at the
 * unfiltered ones or rebuilds them from attribute criteria, so the channel and audio getters
 * reflect the last criteria passed in. Status, favorite and purchase updates change items found by
 * SKU in the superclass list, and listeners are told through CommonListeners.
 */
package com.ixrino.basemediaapp.model.shareddata;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.ixrino.basemediaapp.base.AppMediaApplication;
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
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.attributes.Attribute;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.player.AppPlayerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SharedAudioData extends AppSharedData {


    /**
     * JSON key of the object holding the full audio catalogue inside the server response that
     * parseData reads.
     */
    public static final String ALL = "all";
    /**
     * JSON key of the object holding audios received as gifts; parseData needs both keys to be
     * present.
     */
    public static final String RECEIVED_GIFT_AUDIO = "receivedGiftAudio";
    /**
     * The single shared instance; getInstance creates it on first call, and destroyData sets it
     * back to null so the next call builds a fresh one.
     */
    private static SharedAudioData sharedAudioData;
    /**
     * Category channels in display order. Index n here matches index n of mAudiosByChannel, so any
     * insert, remove or move must be done on both lists together.
     */
    private List<Channel> mAudioChannels;
    /**
     * Audios of each channel, parallel by index to mAudioChannels.
     */
    private List<List<AppCommonData>> mAudiosByChannel;
    /**
     * Sub-channels last chosen through setSubAudioChannels; null until one of those setters runs.
     */
    private List<Channel> mSubAudioChannels;
    /**
     * Audios keyed by sub-category id; items whose category has no sub-category id are never
     * entered.
     */
    private HashMap<String, List<AppCommonData>> mAudiosBySubChannel;
    /**
     * Sub-channels keyed by category name. An entry is added for every audio of that category, so
     * the same sub-category can appear many times in one list.
     */
    private HashMap<String, List<Channel>> mSubAudioChannelsByChannels;


    /**
     * When no filter criteria are set, this field and the three below point at the same objects as
     * their unfiltered counterparts, so clearing or changing one also changes the other.
     */
    private List<Channel> mFilteredAudioChannels;
    private List<List<AppCommonData>> mFilteredAudiosByChannel;
    private HashMap<String, List<AppCommonData>> mFilteredAudiosBySubChannel;
    private HashMap<String, List<Channel>> mFilteredSubAudioChannelsByChannels;
    /**
     * Set when a channel named "My Audio" (any case) was found and moved to the end of the channel
     * list in the last rebuild.
     */
    private boolean myAudios;
    /**
     * Attribute criteria from the most recent caller; an empty list means no filtering.
     */
    private List<Attribute> filterCriteria = new ArrayList<>();

    private SharedAudioData() {
    }

    /**
     * Creates the instance on first call; the null check and the assignment have no locking.
     */
    public static SharedAudioData getInstance() {
        if (sharedAudioData == null) {
            sharedAudioData = new SharedAudioData();
        }
        return sharedAudioData;
    }

    /**
     * Lets callers check for the instance without creating it, as getInstance would.
     */
    public static boolean isManagerAlive() {
        return sharedAudioData != null;
    }

    /**
     * Clears the shared data through clearAppCommanData and drops the singleton, so a later
     * getInstance returns a new, empty instance.
     */
    @Override
    public void destroyData() {
        if (sharedAudioData != null) {
            clearAppCommanData();
            sharedAudioData = null;
        }
    }

    /**
     * Returns true only when the category has a sub-channel list and every entry in it has a
     * non-empty name. A missing list, or any entry with a null or empty name, gives false.
     */
    private boolean isSubCategoriesExist(String channel) {
        boolean isEmpty = false;
        List<Channel> channels = mSubAudioChannelsByChannels.get(channel);
        if (channels == null) {
            return isEmpty;
        }
        for (Channel channelOne : channels) {
            if (channelOne.getName() == null || channelOne.getName().isEmpty()) {
                return isEmpty;
            }
        }
        isEmpty = true;
        return isEmpty;
    }

    /**
     * Runs the same test against the filtered structures, for the channel at a filtered position.
     * Position 0 always yields false whatever sits there; any other position must be within
     * mFilteredAudioChannels or get throws.
     */
    public boolean isSubCategoriesExist(int position) {
        boolean isEmpty = false;
        if (position == 0) {
            return isEmpty;
        }
        String channel = mFilteredAudioChannels.get(position).getName();
        List<Channel> channels = mFilteredSubAudioChannelsByChannels.get(channel);
        if (channels == null) {
            return isEmpty;
        }
        for (Channel channelOne : channels) {
            if (channelOne.getName() == null || channelOne.getName().isEmpty()) {
                return isEmpty;
            }
        }
        isEmpty = true;
        return isEmpty;
    }

    /**
     * Builds the unfiltered channel structures from the full list, ignoring items that are not
     * AudioData. Each audio is first marked purchased if it already was or if its SKU is among the
     * purchased SKUs. It is then added once per category, so an audio in two categories lands in
     * two channel lists.
     */
    private void extractCategoriesAndContent(List<AppCommonData> allList) {
        List<String> purchasedSkus = AppUtil.getPurchasedSku();
        for (AppCommonData appCommonData : allList) {
            if (appCommonData instanceof AudioData) {
                appCommonData.setPurchased(appCommonData.isPurchased() || purchasedSkus.contains(appCommonData.getSku()));
                List<CategoryData> contentCategories = appCommonData.getCategories();
                if (contentCategories != null && contentCategories.size() > 0) {
                    for (CategoryData category : contentCategories) {
                        String name = category.getName();
                        // The returned index is where the channel name sits in mAudioChannels; -1
                        // makes this category be skipped entirely.
                        int position = addUniqueChannelName(mAudioChannels, name);
                        if (position == -1) continue;
                        // Only one list is appended, so this relies on a new channel's index
                        // equalling the current size, which keeps the two parallel lists aligned.
                        if (mAudiosByChannel.size() <= position)
                            mAudiosByChannel.add(new ArrayList<AppCommonData>());
                        mAudiosByChannel.get(position).add(appCommonData);
                        // Every audio adds its own sub-channel entry, including one with a null
                        // name when the category has no sub-category. Such a null-name entry later
                        // makes isSubCategoriesExist false for the whole category.
                        if (mSubAudioChannelsByChannels.containsKey(category.getName()))
                            mSubAudioChannelsByChannels.get(category.getName()).add(new Channel(category.getSubCategoryName(), category.getSubCategoryId()));
                        else {
                            List<Channel> subAudios = new ArrayList<>();
                            subAudios.add(new Channel(category.getSubCategoryName(), category.getSubCategoryId()));
                            mSubAudioChannelsByChannels.put(category.getName(), subAudios);
                        }
                        // Without a sub-category id there is no key for the sub-channel audio map,
                        // although the sub-channel entry above has already been added.
                        if (category.getSubCategoryId() == null) continue;
                        if (mAudiosBySubChannel.containsKey(category.getSubCategoryId()))
                            mAudiosBySubChannel.get(category.getSubCategoryId()).add(appCommonData);
                        else {
                            List<AppCommonData> audiosBySubChannel = new ArrayList<>();
                            audiosBySubChannel.add(appCommonData);
                            mAudiosBySubChannel.put(category.getSubCategoryId(), audiosBySubChannel);
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the first channel named "My Audio" (case ignored), together with its audio list at the
     * same index, to the end of both parallel lists and records that it exists. Example: channels
     * [Calm, My Audio, Sleep] become [Calm, Sleep, My Audio]. The loop breaks right after the
     * move, so indexes are not reused on the shifted lists.
     */
    private void extractMyAudiosAudios() {
        if (mAudiosByChannel != null && mAudiosByChannel.size() > 0) {
            for (int i = 0; i < mAudiosByChannel.size(); i++) {
                Channel channel = mAudioChannels.get(i);
                if (channel != null && "My Audio".equalsIgnoreCase(channel.getName())) {
                    myAudios = true;
                    List<AppCommonData> myAudios = mAudiosByChannel.remove(i);
                    Channel myAudioChannel = mAudioChannels.remove(i);
                    mAudioChannels.add(myAudioChannel);
                    mAudiosByChannel.add(myAudios);
                    break;
                }
            }
        }
    }

    public boolean isMyAudios() {
        return myAudios;
    }

    /**
     * Maps each channel name to its current index. Duplicate names would keep only the last index,
     * so channel names are assumed to be unique.
     */
    private Map<String, Integer> getChannelsPosition() {
        Map<String, Integer> channelPositions = new HashMap<>();
        int i = 0;
        for (Channel channel : mAudioChannels) {
            channelPositions.put(channel.getName(), i);
            i++;
        }
        return channelPositions;
    }

    /**
     * With no criteria the filtered fields alias the unfiltered ones and nothing is copied.
     * Otherwise fresh filtered containers are filled from the ids returned for the criteria. If
     * the unfiltered channel lists were never built, the filtered fields are left as they were.
     */
    private void filterContent() {
        if (filterCriteria.size() == 0) {
            mFilteredAudioChannels = mAudioChannels;
            mFilteredAudiosByChannel = mAudiosByChannel;
            mFilteredAudiosBySubChannel = mAudiosBySubChannel;
            mFilteredSubAudioChannelsByChannels = mSubAudioChannelsByChannels;
        } else if (mAudiosByChannel != null) {
            ArrayList<Integer> filteredIDs = SharedAudioAttributesData.INSTANCE.getFilteredNIds(filterCriteria);
            mFilteredAudioChannels = new ArrayList<>();
            mFilteredAudiosByChannel = new ArrayList<>();
            mFilteredSubAudioChannelsByChannels = new HashMap<>();
            mFilteredAudiosBySubChannel = new HashMap<>();
            filterContent(filteredIDs);
        }
    }

    /**
     * Walks the channels by index. For a channel with named sub-categories, each sub-channel keeps
     * only audios whose key is among the ids, and survives only if any remain. Such a channel is
     * kept if any sub-channel survives, with an empty placeholder list, since its audios are
     * reached through the sub-channel map. Other channels keep only matching audios and are
     * dropped when none match, except index 0, which is always kept.
     */
    private void filterContent(ArrayList<Integer> filteredIDs) {
        for (int i = 0; i < mAudiosByChannel.size(); i++) {

            Channel audioChannel = mAudioChannels.get(i);
            if (isSubCategoriesExist(audioChannel.getName())) {
                List<Channel> subChannels = mSubAudioChannelsByChannels.get(audioChannel.getName());
                List<Channel> filteredSubChannels = new ArrayList<>();
                List<List<AppCommonData>> filteredSubAudios = new ArrayList<>();
                // Repeated entries for one sub-category are all visited, so the same sub-channel
                // can be added more than once to filteredSubChannels.
                for (Channel subChannel : subChannels) {
                    List<AppCommonData> mAudiosBySubChannelList = mAudiosBySubChannel.get(subChannel.getChannelId());
                    if (mAudiosBySubChannelList == null) continue;
                    List<AppCommonData> subChannelAudios = new ArrayList<>();
                    for (AppCommonData audioBySubChannel : mAudiosBySubChannelList) {
                        if (isAudioContained(filteredIDs, audioBySubChannel))
                            subChannelAudios.add(audioBySubChannel);
                    }
                    if (!subChannelAudios.isEmpty()) {
                        filteredSubChannels.add(subChannel);
                        filteredSubAudios.add(subChannelAudios);
                    }
                }
                if (!filteredSubChannels.isEmpty()) {
                    for (int j = 0; j < filteredSubChannels.size(); j++) {
                        String channelId = filteredSubChannels.get(j).getChannelId();
                        // The first list stored for a sub-category id wins; later repeats of the
                        // same sub-channel do not replace it.
                        if (!mFilteredAudiosBySubChannel.containsKey(channelId))
                            mFilteredAudiosBySubChannel.put(channelId, filteredSubAudios.get(j));
                    }
                    // Appends rather than replaces if this category name was already filled in
                    // this pass.
                    if (mFilteredSubAudioChannelsByChannels.containsKey(audioChannel.getName()))
                        mFilteredSubAudioChannelsByChannels.get(audioChannel.getName()).addAll(filteredSubChannels);
                    else
                        mFilteredSubAudioChannelsByChannels.put(audioChannel.getName(), filteredSubChannels);
                    mFilteredAudioChannels.add(audioChannel);
                    // The empty placeholder keeps mFilteredAudiosByChannel index-aligned with
                    // mFilteredAudioChannels.
                    mFilteredAudiosByChannel.add(new ArrayList<AppCommonData>());
                }
            } else {
                List<AppCommonData> mAudioByChannel = mAudiosByChannel.get(i);
                List<AppCommonData> filteredAudioByChannel = new ArrayList<>();
                for (AppCommonData audioByChannel : mAudioByChannel) {
                    if (isAudioContained(filteredIDs, audioByChannel))
                        filteredAudioByChannel.add(audioByChannel);
                }
                // Example: if channel 0 has no matching audio it is still kept with an empty list,
                // while an empty channel at index 3 is dropped and the later channels shift down
                // by one.
                if (i == 0 || !filteredAudioByChannel.isEmpty()) {
                    mFilteredAudiosByChannel.add(filteredAudioByChannel);
                    mFilteredAudioChannels.add(audioChannel);
                }
            }
        }
    }

    /**
     * Matches an item's string key against each id's decimal text, so id 42 matches key "42" but
     * not "042". The search is linear in the number of ids, and an empty id list matches nothing.
     */
    private boolean isAudioContained(ArrayList<Integer> filteredIDs, AppCommonData appCommonData) {
        for (Integer id : filteredIDs) {
            if (appCommonData.getKey().equals(id.toString()))
                return true;
        }
        return false;
    }

    /**
     * Applies the recommendations setting to the unfiltered lists, stores the criteria and
     * refilters. It then returns a new list of the filtered channels, or null when there are none.
     */
    private List<Channel> getAllChannels(List<Attribute> filterCriteria) {
        handleRecommendationsCategory();
        this.filterCriteria = filterCriteria;
        filterContent();
        if (mFilteredAudioChannels != null && mFilteredAudioChannels.size() > 0) {
            List<Channel> allChannelList = new ArrayList<>();
            // With myAudios set, the last filtered channel is left out when it is "My Audio".
            int last = mFilteredAudioChannels.size() - 1;
            int count = myAudios && "My Audio".equalsIgnoreCase(mFilteredAudioChannels.get(last).getName()) ? last : mFilteredAudioChannels.size();
            for (int i = 0; i < count; i++) {
                allChannelList.add(mFilteredAudioChannels.get(i));
            }
            return allChannelList;
        }
        return null;
    }

    /**
     * Adds or removes the recommendations channel in the unfiltered parallel lists, depending on
     * the app config and the user preference. Callers run it before filterContent so that the
     * filtered view reflects the change.
     */
    private void handleRecommendationsCategory() {
        if (shouldShowRecommendations()) {
            addRecommendationsCategory(mAudioChannels, mAudiosByChannel);
        } else {
            removeRecommendationsCategory(mAudioChannels, mAudiosByChannel);
        }
    }

    /**
     * Returns the stored list itself, not a copy, and null for a category with no sub-channels in
     * the filtered view; the list may contain repeated entries.
     */
    public List<Channel> fetchSubChannel(String channel) {
        return mFilteredSubAudioChannelsByChannels.get(channel);
    }

    /**
     * Keeps the items of the given list that appear in any filtered channel list, in their
     * original order; a null input gives null. Items reachable only through sub-channels are not
     * found while criteria are set, because their channel then holds an empty placeholder.
     */
    private List<AppCommonData> getFilteredContent(List<AppCommonData> allList) {
        List<AppCommonData> filteredList = new ArrayList<>();
        if (allList == null) return null;
        for (AppCommonData appCommonData : allList)
            if (isFiltered(appCommonData))
                filteredList.add(appCommonData);
        return filteredList;
    }


    /**
     * Returns false before any channel list exists. Membership uses List.indexOf, so it depends on
     * AppCommonData's equals.
     */
    private boolean isFiltered(AppCommonData appCommonData) {
        if (mFilteredAudiosByChannel == null) return false;

        for (List<AppCommonData> list : this.mFilteredAudiosByChannel)
            if (isContentInList(appCommonData, list))
                return true;
        return false;

    }

    private boolean isContentInList(AppCommonData appCommonData, List<AppCommonData> list) {
        int index = list.indexOf(appCommonData);
        return index != -1;
    }


    /**
     * Preference key under which the superclass keeps this list's expiry time.
     */
    @Override
    public String getListExpiryTimePrefName() {
        return "AUDIOS_LIST_EXPIRY_TIME_PREF_NAME";
    }

    /**
     * Name of the database table for audios, used by the superclass.
     */
    @Override
    public String getTableName() {
        return "Audios";
    }


    /**
     * Finds the first item whose SKU matches ignoring case, and refreshes its purchased flag from
     * the purchased SKUs before returning it. For bundles, the saved flag is set to the negation
     * of checkBundleSavedStatus. Returns null for a null SKU, a missing list or no match.
     */
    @Override
    public AppCommonData getSpecificContentFromSku(String sku) {
        List<String> purchasedSkus = AppUtil.getPurchasedSku();
        if (sku == null || getLtdCommonDataList() == null) return null;
        for (AppCommonData appCommonData : getLtdCommonDataList()) {
            if (appCommonData != null && appCommonData.getSku().equalsIgnoreCase(sku)) {
                appCommonData.setPurchased(appCommonData.isPurchased() || purchasedSkus.contains(appCommonData.getSku()));
                if (appCommonData.isBundle()) {
                    appCommonData.setSaved(!appCommonData.checkBundleSavedStatus(appCommonData));
                }
                return appCommonData;
            }

        }
        return null;
    }


    /**
     * Rebuilds every channel structure from a full list in this order: reset, extract by category,
     * sort channels by name, reorder the audio lists to the new channel order, move "My Audio"
     * last, add the recently played channel, apply the recommendations setting and refilter. A
     * null or empty list still resets and runs the last three steps.
     */
    public void extractParentsAndChildren(List<AppCommonData> allList) {
        myAudios = false;
        if (allList == null || allList.size() <= 0) {
            refreshAllAudiosList();
        } else {
            refreshAllAudiosList();
            extractCategoriesAndContent(allList);
            // The old index of each channel is captured before sorting, so its audio list can
            // still be found after the channel list is reordered.
            Map<String, Integer> channelsPosition = getChannelsPosition();
            sortChannels(mAudioChannels);
            Map<String, Integer> newChannelsPosition = getChannelsPosition();
            List<List<AppCommonData>> newAudiosByChannel = new ArrayList<>();
            // Captured once before the loop, so it is zero and each pass appends a new list.
            // Channels are visited in sorted order, so the n-th pass appends index n and
            // newChannelPosition names that fresh list. Example: [Sleep, Calm] sorts to [Calm,
            // Sleep]; Calm moves from old index 1 to 0, Sleep from 0 to 1, and their lists follow.
            int temp = newAudiosByChannel.size();
            for (Channel channel : mAudioChannels) {
                int oldChannelPosition = channelsPosition.get(channel.getName());
                int newChannelPosition = newChannelsPosition.get(channel.getName());
                DebugHelper.printData(oldChannelPosition + " " + newChannelPosition + " " + temp);
                if (newChannelPosition >= temp) {
                    newAudiosByChannel.add(new ArrayList<>());
                }
                List<AppCommonData> channelList = newAudiosByChannel.get(newChannelPosition);
                channelList.addAll(mAudiosByChannel.get(oldChannelPosition));
            }
            mAudiosByChannel = newAudiosByChannel;
            // Runs after the reorder so "My Audio" ends up last, whatever its alphabetical place.
            extractMyAudiosAudios();
        }
        // The recently played channel is added after extraction and sorting, so it is not subject
        // to the name sort.
        addRecentlyPlayedCategory(mAudioChannels);
        handleRecommendationsCategory();
        filterContent();
    }

    /**
     * Keeps the first gift item for each SKU and removes later gift items with the same SKU from
     * the list in place. Non-gift items are never removed, even when their SKU matches a gift. The
     * index steps back after a removal because the next item has shifted into the current slot.
     */
    private void removeDuplicateReceivedGifts(List<AppCommonData> audios) {
        Map<String, String> sku = new HashMap<>();
        if (audios != null && audios.size() > 0) {
            for (int i = 0; i < audios.size(); i++) {
                if (audios.get(i).isGift()) {
                    if (sku.containsKey(audios.get(i).getSku())) {
                        audios.remove(i);
                        i--;
                    } else sku.put(audios.get(i).getSku(), audios.get(i).getSku());
                }
            }
        }
    }

    /**
     * Empties the four unfiltered containers and, where present, their filtered partners, creating
     * them on first use.
     */
    private void refreshAllAudiosList() {
        refreshAllChannel();
        refreshAllChannelAudios();
        refreshAllSubChannels();
        refreshAllSubChannelAudios();
    }

    /**
     * Only the unfiltered sub-channel audio map is reset here. The filtered one is replaced on the
     * next filterContent with criteria, or pointed back at this map without them.
     */
    private void refreshAllSubChannelAudios() {
        if (mAudiosBySubChannel == null)
            mAudiosBySubChannel = new HashMap<>();
        else
            mAudiosBySubChannel.clear();
    }

    private void refreshAllSubChannels() {
        if (mSubAudioChannelsByChannels == null) {
            mSubAudioChannelsByChannels = new HashMap<>();
            // On first creation the filtered map is a separate empty map, unlike the channel
            // lists, which start out shared.
            mFilteredSubAudioChannelsByChannels = new HashMap<>();
        } else {
            mSubAudioChannelsByChannels.clear();
            mFilteredSubAudioChannelsByChannels.clear();
        }
    }

    private void refreshAllChannel() {
        // First creation makes both fields the same list; later, if they still alias each other,
        // both clear calls empty that one list.
        if (mAudioChannels == null)
            mFilteredAudioChannels = mAudioChannels = new ArrayList<>();
        else {
            mAudioChannels.clear();
            mFilteredAudioChannels.clear();
        }
    }

    private void refreshAllChannelAudios() {
        if (mAudiosByChannel == null)
            mFilteredAudiosByChannel = mAudiosByChannel = new ArrayList<>();
        else {
            mAudiosByChannel.clear();
            mFilteredAudiosByChannel.clear();
        }
    }


    /**
     * Sorts in place by name, ignoring case; every channel must have a non-null name for the
     * comparator.
     */
    private void sortChannels(List<Channel> audioChannels) {
        if (audioChannels == null || audioChannels.size() <= 0)
            return;
        Collections.sort(audioChannels, (channel, t1) -> channel.getName().compareToIgnoreCase(t1.getName()));
    }


    /**
     * Appends the item only if no stored item has the same key, and notifies AUDIO listeners only
     * when something was added. Nothing happens when the superclass list is absent, and channel
     * structures are not rebuilt here.
     */
    @Override
    public void addContentToDataList(AppCommonData appCommonData) {
        if (getLtdCommonDataList() != null) {
            boolean isAlreadyContained = false;
            int mainListSize = getLtdCommonDataList().size();
            for (int j = 0; j < mainListSize; j++) {
                if (getLtdCommonDataList().get(j).getKey().equals(appCommonData.getKey())) {
                    isAlreadyContained = true;
                    break;
                }
            }
            if (!isAlreadyContained) {
                getLtdCommonDataList().add(appCommonData);
                CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO);
            }
        }
    }

    /**
     * Reads the refresh interval as a string build property and parses it; a missing or
     * non-numeric value makes Long.valueOf throw NumberFormatException.
     */
    @Override
    public long getListTimeOut() {
        return Long.valueOf(BuildConfigurations.getInstance().getStringProperty("AUDIOS_LIST_REFRESH_INTERVAL"));
    }

    /**
     * Delegates with notification on and then notifies again, so AUDIO listeners receive two
     * list-change notifications per call.
     */
    @Override
    public void setAllDataList(List<AppCommonData> allDataList) {
        setAllDataList(allDataList, true);
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO);
    }

    /**
     * Channel structures are built from the list before duplicate received gifts are removed from
     * it, and only then is the list handed to the superclass. Pass false to skip the notification.
     */
    public void setAllDataList(List<AppCommonData> allDataList, boolean isNotify) {
        extractParentsAndChildren(allDataList);
        removeDuplicateReceivedGifts(allDataList);
        super.setAllDataList(allDataList);
        if (isNotify)
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO);
    }

    /**
     * Acts only for a non-null SKU, and only when the player service reports playback completed
     * for the given recent flag. It then clears the stored currently playing entry, records the
     * played duration and refreshes three listener groups.
     */
    public void updateContentInfo(Context context, String sku, int totalTimePlayed, boolean isRecent) {
        if (sku != null) {
            if (AppPlayerService.getInstance().isPlaybackCompleted(isRecent)) {
                UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(context);
                utilitySharedPreference.resetCurrentlyPlaying();
                getInstance().updateContentDurationPlayed(sku, totalTimePlayed, isRecent);
                informListeners();
            }
        }
    }

    /**
     * Sets the favorite flag on the first item whose SKU matches ignoring case. The result is
     * false on every path, so callers cannot learn from it whether a match was found; no listeners
     * are notified.
     */
    public boolean updateFavoriteStatusOf(String sku, boolean isFavorite) {
        if (sku != null && sharedAudioData != null && getLtdCommonDataList() != null) {
            for (AppCommonData appCommonData : getLtdCommonDataList()) {
                if (appCommonData != null && appCommonData.getSku().equalsIgnoreCase(sku)) {
                    appCommonData.setFavorite(isFavorite);
                    break;
                }

            }
        }
        return false;
    }

    /**
     * Copies the status, downloading, partial-download, saved and favorite values from the given
     * item onto the first case-insensitive SKU match; returns false on every path.
     */
    @Override
    public boolean updateStatusOf(String sku, AppCommonData toCompareWith) {
        if (sku != null && toCompareWith != null && getLtdCommonDataList() != null) {
            for (AppCommonData appCommonData : getLtdCommonDataList()) {
                if (appCommonData != null && appCommonData.getSku().equalsIgnoreCase(sku)) {
                    appCommonData.setStatus(toCompareWith.getStatus());
                    appCommonData.setDownloading(toCompareWith.isDownloading());
                    appCommonData.setPartialDownloaded(toCompareWith.isPartialDownloaded());
                    appCommonData.setSaved(toCompareWith.isSaved());
                    appCommonData.setFavorite(toCompareWith.isFavorite());
                    break;
                }

            }
        }
        return false;
    }

    /**
     * Same as updateStatusOf, but leaves the favorite flag untouched; also returns false on every
     * path.
     */
    public boolean updateDownloadingStatusOf(String sku, AppCommonData toCompareWith) {
        if (sku != null && toCompareWith != null && getLtdCommonDataList() != null) {
            for (AppCommonData appCommonData : getLtdCommonDataList()) {
                if (appCommonData != null && appCommonData.getSku().equalsIgnoreCase(sku)) {
                    appCommonData.setStatus(toCompareWith.getStatus());
                    appCommonData.setDownloading(toCompareWith.isDownloading());
                    appCommonData.setPartialDownloaded(toCompareWith.isPartialDownloaded());
                    appCommonData.setSaved(toCompareWith.isSaved());
                    break;
                }

            }
        }
        return false;
    }

    /**
     * Both keys must be present; a missing one makes getJSONObject throw JSONException, which is
     * logged and turned into an empty, immutable list.
     */
    @Override
    public List<AppCommonData> parseData(JSONObject cloudDataJSONObject) {
        try {
            return Parser.parseMP3Data(cloudDataJSONObject.getJSONObject(ALL), cloudDataJSONObject.getJSONObject(RECEIVED_GIFT_AUDIO));
        } catch (JSONException ex) {
            DebugHelper.printException(ex);
        }
        return Collections.emptyList();
    }

    /**
     * Variant that passes the saved flag on to the parser; failures are handled the same way.
     */
    public List<AppCommonData> parseData(JSONObject cloudDataJSONObject, boolean isSaved) {
        try {
            return Parser.parseMP3Data(cloudDataJSONObject.getJSONObject(ALL), cloudDataJSONObject.getJSONObject(RECEIVED_GIFT_AUDIO), isSaved);
        } catch (JSONException ex) {
            DebugHelper.printException(ex);
        }
        return Collections.emptyList();
    }

    /**
     * Sends the audio list request without an update handler.
     */
    @Override
    public JSONObject getDataFromServer(Context context) {
        return SMNetworkUtility.sendPostRequestMP3s(context, null);
    }

    @Override
    public JSONObject getDataFromServer(Context context, Handler updateHandler) {
        return SMNetworkUtility.sendPostRequestMP3s(context, updateHandler);
    }

    /**
     * Stores freshly loaded data and rebuilds the channels, refreshes the downloading queue only
     * if that manager already exists, then signals that AUDIO data arrived.
     */
    @Override
    public void onDataRecived(List<AppCommonData> dataList) {
        setAllDataList(dataList);
        if (DownloadingQueueManager.isMangerAlive())
            DownloadingQueueManager.getInstance(null).updateMangerForData();
        CommonListeners.getInstance().notifyDataRecived(ObjectType.AUDIO);
    }

    /**
     * Loads audios from the database and, as a side effect, loads received gift audios and stores
     * them in the gift singleton without notification; only the audio list is returned.
     */
    @Override
    public List<AppCommonData> getDataFromDatabase(Context context) {
        List<AppCommonData> allAudios = DBAdapter.getInstance(context).getAudiosData(0);
        List<AppCommonData> receivedAudios = SharedGiftAudioData.getInstance().getDataFromDatabase(context);
        SharedGiftAudioData.getInstance().setAllDataList(receivedAudios, false);
        return allAudios;
    }

    /**
     * Starts an asynchronous fetch with this object as the data handler; results arrive later
     * rather than from this call.
     */
    @Override
    public void fetchData(Context context, boolean withProgress) {
        AsyncCommonDataFetcher asyncCommonDataFetcher = new AsyncCommonDataFetcher(context, this, true, null, withProgress, null);
        asyncCommonDataFetcher.executeOnExecutor();
    }

    @Override
    public boolean saveDataToDatabase(Context context, List<AppCommonData> dataList) {
        DBAdapter dbAdapter = DBAdapter.getInstance(context);
        return dbAdapter.insertAudioDataIntoDB(dataList, true);
    }

    /**
     * Fetches prospect received gifts asynchronously. When the fetch finishes, the prospect audios
     * are appended without a duplicate check to the current list, which is stored back. AUDIO
     * data-received listeners are notified even when there was no list.
     */
    @Override
    public void getProspectReceivedGifts(Context context) {
        AsyncCommonGiftFetcher asyncCommonGiftFetcher = new AsyncCommonGiftFetcher(context, "prospect/receivedGifts/", false, null, () -> {
            if (getLtdCommonDataList() != null) {
                List<AppCommonData> allAudios = getLtdCommonDataList();
                List<AppCommonData> prospectAudios = SharedGiftAudioData.getInstance().getReceivedAudiosAsProspect(context);
                allAudios.addAll(prospectAudios);
                setLtdCommonDataList(allAudios);
            }
            CommonListeners.getInstance().notifyDataRecived(ObjectType.AUDIO);
        });
        asyncCommonGiftFetcher.executeOnExecutor();
    }

    /**
     * A completed play affects the currently playing, audio and playlist views, so all three are
     * notified.
     */
    private void informListeners() {
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.CURRENTLY_PLAYING);
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO);
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.PLAYLIST);
    }


    /**
     * Indicator 0 selects all channels; any other value selects only channels with saved audios.
     */
    public List<Channel> getAllChannelOfIndicator(int selectedIndicator, @NonNull List<Attribute> selectedFilterAttributes) {
        return selectedIndicator == 0 ? getAllChannels(selectedFilterAttributes) : getAllSavedChannel(selectedFilterAttributes);
    }

    /**
     * Returns a copy of the filtered channels, including a trailing "My Audio" channel, or null
     * when there are none; it does not refilter.
     */
    public List<Channel> getCompleteChannels() {
        if (mFilteredAudioChannels != null && mFilteredAudioChannels.size() > 0) {
            return new ArrayList<>(mFilteredAudioChannels);
        }
        return null;
    }

    /**
     * Stores the criteria and refilters, then returns each filtered channel whose filtered list
     * holds at least one saved audio. Recommendations are not re-applied here, and channels
     * holding only an empty placeholder list are never returned.
     */
    public List<Channel> getAllSavedChannel(List<Attribute> selectedFilterAttributes) {
        this.filterCriteria = selectedFilterAttributes;
        filterContent();
        if (mFilteredAudioChannels != null && mFilteredAudioChannels.size() > 0) {
            List<Channel> savedChannelList = new ArrayList<>();
            int count = mFilteredAudioChannels.size();
            for (int i = 0; i < count; i++) {
                // Relies on mFilteredAudiosByChannel being at least as long as
                // mFilteredAudioChannels.
                List<AppCommonData> audios = mFilteredAudiosByChannel.get(i);
                if (audios != null && audios.size() > 0) {
                    for (int index = 0; index < audios.size(); index++) {
                        boolean isSaved = audios.get(index).isSaved();
                        if (isSaved) {
                            Channel channel = mFilteredAudioChannels.get(i);
                            savedChannelList.add(channel);
                            break;
                        }
                    }
                }
            }
            return savedChannelList;
        }
        return null;
    }

    /**
     * Looks up the filtered map by sub-category id; returns the stored list itself, or null.
     */
    public List<AppCommonData> getAudioListBySubCategories(String channelId) {
        return mFilteredAudiosBySubChannel.get(channelId);
    }

    /**
     * Indicator 2 means saved audios only; every other value returns the whole channel list.
     */
    public List<AppCommonData> getChannelAudios(int position, int selectedIndicator) {
        return getChannelAudios(position, selectedIndicator == 2);

    }

    /**
     * Out-of-range positions give an empty, immutable list. Unsaved requests return the stored
     * list itself; saved requests build a new list of saved items, or return null if the slot
     * holds null.
     */
    public List<AppCommonData> getChannelAudios(int position, boolean saved) {
        if (mFilteredAudiosByChannel != null && mFilteredAudiosByChannel.size() > position) {
            if (!saved)
                return mFilteredAudiosByChannel.get(position);
            else {
                List<AppCommonData> appCommonDataList = mFilteredAudiosByChannel.get(position);
                List<AppCommonData> savedAudiosList = null;
                if (appCommonDataList != null) {
                    savedAudiosList = new ArrayList<>();
                    for (AppCommonData audio : appCommonDataList)
                        if (audio.isSaved())
                            savedAudiosList.add(audio);
                }
                return savedAudiosList;
            }
        } else
            return Collections.emptyList();
    }

    /**
     * Works on the unfiltered lists, so the position must be an unfiltered channel index within
     * range. Returns 0 when no channel lists exist or the channel is empty, and -1 when the item
     * is not in that channel; 0 is also a valid index.
     */
    public int getIndexOfAudio(int position, AppCommonData appCommonData) {
        if (mAudiosByChannel != null && mAudiosByChannel.size() > 0) {
            List<AppCommonData> audios = mAudiosByChannel.get(position);
            if (audios != null && audios.size() > 0)
                return audios.indexOf(appCommonData);
        }
        return 0;

    }

    /**
     * Finds the index in the unfiltered channel list using equals: -1 when the channel is absent
     * and 0 when no channel list exists.
     */
    public int getIndexOfChannel(Channel channel) {
        if (mAudioChannels != null) {
            return mAudioChannels.indexOf(channel);
        }
        return 0;

    }

    /**
     * Collects the filtered sub-channels of the channel at a filtered position without repeats, as
     * judged by Channel's equals. It stores them only when any exist, so an empty result leaves
     * the previous selection in place. The filtered map must hold a list for that channel name.
     */
    public void setSubAudioChannels(int currentChannel) {
        List<Channel> checkedSubAudioChannels = new ArrayList<>();
        List<Channel> subAudioChannels = fetchSubChannel(mFilteredAudioChannels.get(currentChannel).getName());
        for (Channel channel : subAudioChannels) {
            if (!checkedSubAudioChannels.contains(channel))
                checkedSubAudioChannels.add(channel);
        }

        if (!checkedSubAudioChannels.isEmpty()) {
            setSubAudioChannels(checkedSubAudioChannels);
        }
    }

    /**
     * Sorts the stored list in place by case-sensitive name order, unlike the case-insensitive
     * channel sort, and returns it; the list must have been set first.
     */
    public List<Channel> getSubAudioChannels() {
        Collections.sort(mSubAudioChannels, (channel, t1) -> channel.getName().compareTo(t1.getName()));
        return mSubAudioChannels;

    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void setSubAudioChannels(List<Channel> checkedSubAudioChannels) {
        mSubAudioChannels = new ArrayList<>();
        mSubAudioChannels = checkedSubAudioChannels;
    }

    /**
     * With filtering supported, returns only the items present in the filtered channel lists from
     * the last filterContent; otherwise the whole list.
     */
    public List<AppCommonData> getFilteredContentList() {
        List<AppCommonData> allAudios = getAllDataList();
        return AppConfig.SUPPORTS_FILTER ? getFilteredContent(allAudios) : allAudios;
    }

    /**
     * Refilters with the given criteria first, so the membership check uses them.
     */
    public List<AppCommonData> getPurchasedDataList(List<Attribute> filterCriteria) {
        this.filterCriteria = filterCriteria;
        filterContent();
        List<AppCommonData> purchasedAudios = super.getPurchasedDataList();
        return AppConfig.SUPPORTS_FILTER ? getFilteredContent(purchasedAudios) : purchasedAudios;
    }

    /**
     * Same flow as getPurchasedDataList, starting from the saved items.
     */
    public List<AppCommonData> getSavedDataList(List<Attribute> filterCriteria) {
        this.filterCriteria = filterCriteria;
        filterContent();
        List<AppCommonData> savedAudios = super.getSavedDataList();
        return AppConfig.SUPPORTS_FILTER ? getFilteredContent(savedAudios) : savedAudios;
    }

    @Override
    public int getIndexOf(AppCommonData appCommonData) {
        return getAllDataList().indexOf(appCommonData);
    }

    /**
     * Inserting at the top shifts every audio list down by one, while mAudioChannels is left
     * unchanged here. Otherwise the list at the recently played slot is replaced.
     */
    @Override
    public void getRecentlyPlayedContents(boolean shouldAddOnTop) {
        List<AppCommonData> recentAudios = getRecentlyPlayedList("audio");
        if (mAudiosByChannel != null) {
            if (shouldAddOnTop)
                mAudiosByChannel.add(0, recentAudios);
            else
                mAudiosByChannel.set(getRecentlyPlayedIndex(), recentAudios);
        }
    }

    /**
     * Recently played sits after the recommendations channel when that channel is shown, and first
     * otherwise.
     */
    public int getRecentlyPlayedIndex() {
        return shouldShowRecommendations() ? 1 : 0;
    }

    /**
     * True only when the app supports recommendations and the user preference allows them.
     */
    private boolean shouldShowRecommendations() {
        return AppConfig.SUPPORTS_RECOMMENDATIONS && UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).shouldShowRecommendations();
    }

    /**
     * Returns the first bundle whose key equals the given key exactly. Non-bundle items with that
     * key are skipped, and null is returned when nothing matches.
     */
    public AppCommonData getSpecificAudioBundle(String key) {
        if (key == null || sharedAudioData == null || getLtdCommonDataList() == null) return null;

        for (AppCommonData appCommonData : getLtdCommonDataList()) {
            if (appCommonData != null && appCommonData.isBundle() && appCommonData.getKey().equals(key)) {
                return appCommonData;
            }

        }
        return null;
    }
}
