/*
 * Turns JSON server responses into the app's model objects (audio, video, gift, favorite,
 * document, photo, webcast, course, playlist, market and user data) and into Response objects that
 * carry a status and a message. Most list parsers follow the same path: read a boolean "status",
 * take the "data" object or array, map each entry with Gson, and keep it only if its setVariables
 * or init call returns true. Duplicates are then dropped through a key or SKU map that each call
 * builds for itself, files are checked through AppFolders, and the list is sorted by title
 * ignoring case. The top-level parse methods catch JSONException and log it through DebugHelper,
 * so callers get null, an empty list or a partly filled result rather than an exception. The class
 * keeps no state of its own, but partner and market parsing write to shared preferences, document
 * parsing reads favorites from the database, and some helpers add "sender" or "receiver" to the
 * caller's JSON objects.
 */
package com.ixrino.basemediaapp.common.utility.parser;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.CategoryData;
import com.ixrino.basemediaapp.common.data.Market;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.config.GiftConstants;
import com.ixrino.basemediaapp.config.GsonConfigDataUserInfoAndKeys;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.SsoResources;
import com.ixrino.basemediaapp.model.agreements.Agreement;
import com.ixrino.basemediaapp.model.attributes.AttributesCompleteResponse;
import com.ixrino.basemediaapp.model.attributes.AttributesData;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.courses.CourseProspectGiftData;
import com.ixrino.basemediaapp.model.courses.CoursesPageData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.documents.DocumentsData;
import com.ixrino.basemediaapp.model.documents.GsonDocument;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.gifts.prospects.GiftProspectAudioData;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotoCategory;
import com.ixrino.basemediaapp.model.photos.PhotoData;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;
import com.ixrino.basemediaapp.model.playlist.AppPlayList;
import com.ixrino.basemediaapp.model.playlist.PlaylistItem;
import com.ixrino.basemediaapp.model.videos.VideoData;
import com.ixrino.basemediaapp.model.webcast.EventData;
import com.ixrino.basemediaapp.model.webcast.EventUserData;
import com.ixrino.basemediaapp.model.webcast.WebcastData;
import com.ixrino.basemediaapp.smugmugwrapper.SmugmugAlbums;
import com.ixrino.basemediaapp.smugmugwrapper.SmugmugParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class is used without creating an instance.
 */
public class Parser {

    /**
     * Key inside the "data" object whose array length parseIsUserPresentInDownlineJson returns as
     * the response code.
     */
    public static final String FAILED_IDS = "failed_ids";

    /**
     * Comparator for sortAudioList that orders by title and ignores case, so "apple" sorts before
     * "Banana" because the result is negative. Both titles must be non-null, or
     * compareToIgnoreCase throws NullPointerException.
     */
    public static int compareByTitle(AppCommonData o1, AppCommonData o2) {
        return o1.getTitle().compareToIgnoreCase(o2.getTitle());
    }

    /**
     * Same ordering as compareByTitle, used by applyCategories when it sorts videos after their
     * categories are merged.
     */
    public static int compareByTitleForCategories(AppCommonData o1,AppCommonData o2) {
        return o1.getTitle().compareToIgnoreCase(o2.getTitle());
    }

    /**
     * Same case-insensitive title ordering, used by sortByTitleList for gift, sent-gift and
     * purchased lists.
     */
    public static int compareByTitleForList(AppCommonData o1,AppCommonData o2) {
        return o1.getTitle().compareToIgnoreCase(o2.getTitle());
    }

    /**
     * Marks a document as a favorite when its title is in the list of favorite names read from the
     * database. The match uses indexOf, so it is exact and case-sensitive. A null list or a
     * missing title leaves the flag unchanged, and this method only sets the flag to true, never
     * back to false.
     */
    public static void markFavoriteDocument(List<String> foundFavouriteDocuments, DocumentsData dpwData) {
        if (foundFavouriteDocuments != null && foundFavouriteDocuments.indexOf(dpwData.getTitle()) != -1) {
            dpwData.setFavorite(true);
        }
    }

    public static void addGiftAudioFromJson(final List<AppCommonData> arrayList, JSONObject jsonObject) throws JSONException {
        if (jsonObject != null && jsonObject.has("gifts")) {
            JSONArray jsonArray = jsonObject.getJSONArray("gifts");
            if (jsonArray != null) {
                Map<String, String> addedForSKU = new HashMap<>();
                int iterator = jsonArray.length();
                Gson gson = new GsonBuilder()
                        .create();
                for (int i = 0; i < iterator; i++) {
                    GiftAudioData gfad = gson.fromJson(jsonArray.getJSONObject(i).toString(), GiftAudioData.class);
                    addPurchasableGift(arrayList, addedForSKU, gfad);
                }
                sortByTitleList(arrayList);
            }
        }
    }

    public static void addGiftProspectAudios(final List<AppCommonData> arrayList, JSONArray jsonArray, Map<String, String> addedForSku, int iterator) throws JSONException {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        for (int i = 0; i < iterator; i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            Type collectionType = new TypeToken<GiftProspectAudioData>(){}.getType();
            GiftProspectAudioData addedAudio = gson.fromJson(json.toString(), collectionType);
            // isNewGiftAudio calls setVariables before checking the key, so setVariables also runs
            // on duplicates that end up skipped.
            if (addedAudio != null && isNewGiftAudio(addedForSku, addedAudio)) {
                arrayList.add(addedAudio);
                addedForSku.put(addedAudio.getKey(), "" + addedAudio.getKey());
            }
        }
    }

    /**
     * Adds received gifts only when the data object holds a "receiver" object and a "gifts" array.
     * If either is missing or has another type, the list is left unchanged. Each gift gets the
     * receiver object before it is mapped, and after the items are added, the whole list, earlier
     * entries included, goes through AppFolders file checks.
     */
    public static void addReceivedGifts(final boolean removeAudio,
                                 final List<AppCommonData> receivedList,
                                 final JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            JSONObject receiverObject = null;
            JSONArray receivedMp3Array = null;
            if (jsonObject.has("receiver")
                    && jsonObject.get("receiver") instanceof JSONObject) {
                receiverObject = jsonObject.getJSONObject("receiver");
            }
            if (receiverObject != null) {
                if (jsonObject.has("gifts")
                        && jsonObject.get("gifts") instanceof JSONArray) {
                    receivedMp3Array = jsonObject.getJSONArray("gifts");
                }
                if (receivedMp3Array != null) {
                    int iterator = receivedMp3Array.length();
                    addReceivedGiftItems(removeAudio, receivedList, receiverObject, receivedMp3Array, iterator);
                    AppFolders.removeInvalidFilesAndUpdateExistanceStatus(receivedList, true, false, false);
                }
            }
        }
    }

    /**
     * Keeps each gift whose quantity is above zero, whose setVariables succeeds and whose key has
     * not been seen in this array, and marks it purchased. A gift with quantity 0 is dropped, so a
     * SKU listed with 0 and then with 2 still adds the second entry. The full list is sorted by
     * title at the end.
     */
    public static void addPurchasedGifts(final List<AppCommonData> arrayList, JSONArray jsonArray) throws JSONException {
        if (jsonArray != null) {
            Map<String, String> addedForSku = new HashMap<>();

            int iterator = jsonArray.length();
            Gson gson = new GsonBuilder()
                    .create();

            for (int i = 0; i < iterator; i++) {
                JSONObject giftObject = jsonArray.getJSONObject(i);

                GiftAudioData addedAudio = gson.fromJson(giftObject.toString(), GiftAudioData.class);
                if (addedAudio != null && addedAudio.getQuantity() > 0 && isNewGiftAudio(addedForSku, addedAudio)) {
                    addedAudio.setPurchased(true);
                    arrayList.add(addedAudio);
                    addedForSku.put(addedAudio.getKey(), addedAudio.getKey());
                }
            }
            sortByTitleList(arrayList);
        }
    }

    /**
     * Runs the list through AppFolders file checks and then sorts it by title. A null or empty
     * list is skipped. The list must be mutable, because both steps work on it in place.
     */
    public static void sortAudioList(List<AppCommonData> audios) {
        if (audios != null && audios.size() > 0) {
            AppFolders.removeInvalidFilesAndUpdateExistanceStatus(audios, false, false, false);
            Collections.sort(audios, (o1, o2) -> compareByTitle(o1, o2));
        }
    }

    /**
     * Gives each item the merged category list stored under its key; an item whose key is not in
     * the map keeps its own categories. File checks run only when removeInvalidFiles is true, and
     * then the list is sorted by title. Neither argument may be null, since both are read before
     * any size check.
     */
    public static void applyCategories(final boolean removeInvalidFiles,
                                final List<AppCommonData> audios, final Map<String, List<CategoryData>> savedCategories) {
        for (AppCommonData audioData : audios) {
            if (savedCategories.containsKey(audioData.getKey())) {
                List<CategoryData> audioCategories = savedCategories.get(audioData.getKey());
                audioData.setCategories(audioCategories);
            }
        }

        if (audios.size() > 0) {
            if (removeInvalidFiles) {
                AppFolders.removeInvalidFilesAndUpdateExistanceStatus(audios, false, false, true);
            }
            Collections.sort(audios, (o1, o2) -> compareByTitleForCategories(o1, o2));
        }
    }

    /**
     * Sets the member id from "member_id", or to an empty string when the key is missing, so any
     * id already on the login object is overwritten either way.
     */
    public static void readMemberId(JSONObject userObject, GsonUserLogin userLogin) throws JSONException {
        String memberId = "";
        if (userObject.has("member_id")) {
            memberId = userObject.getString("member_id");
        }
        userLogin.setMemberId(memberId);
    }

    /**
     * Sets the first name from "first_name". A missing key gives an empty string rather than
     * leaving the earlier value.
     */
    public static void readFirstName(JSONObject userObject, GsonUserLogin userLogin) throws JSONException {
        String firstName = "";
        if (userObject.has("first_name")) {
            firstName = userObject.getString("first_name");
        }
        userLogin.setFirstName(firstName);
    }

    /**
     * Fills the member id from "user_id" instead of "member_id"; parseGetUserNameResponse uses it
     * for responses that name the field that way. The arguments come in the opposite order to the
     * other read helpers.
     */
    public static void readMemberIdFromUserId(GsonUserLogin userLogin, JSONObject userObject) throws JSONException {
        String memberId = "";
        if (userObject.has("user_id")) {
            memberId = userObject.getString("user_id");
        }
        userLogin.setMemberId(memberId);
    }

    /**
     * Sets the last name from "last_name", using an empty string when the key is absent.
     */
    public static void readLastName(JSONObject userObject, GsonUserLogin userLogin) throws JSONException {
        String lastName = "";
        if (userObject.has("last_name")) {
            lastName = userObject.getString("last_name");
        }
        userLogin.setLastName(lastName);
    }

    /**
     * Sorts the list in place by title, ignoring case. A null or empty list is left alone, so
     * callers can pass either without checking first.
     */
    public static void sortByTitleList(List<AppCommonData> favorites) {
        if (favorites != null && favorites.size() > 0) {
            Collections.sort(favorites, (o1, o2) -> compareByTitleForList(o1, o2));
        }
    }

    /**
     * Adds only the first non-null argument, checked in the order audio, video, gift, after
     * marking it purchased and favorite. When all three are null, as for a content type that
     * addFavoritesFromArray does not recognize, nothing is added.
     */
    public static void addFavoriteItem(List<AppCommonData> arrayList, AudioData audioData, VideoData videoData, GiftAudioData giftAudioData) {
        if (audioData != null) {
            audioData.setPurchased(true);
            audioData.setFavorite(true);
            arrayList.add(audioData);
        } else if (videoData != null) {
            videoData.setPurchased(true);
            videoData.setFavorite(true);
            arrayList.add(videoData);
        } else if (giftAudioData != null) {
            giftAudioData.setPurchased(true);
            giftAudioData.setFavorite(true);
            arrayList.add(giftAudioData);
        }
    }

    /**
     * When status is true and "data" is a non-empty array, builds a map from SKU to quantity and
     * stores it on the response. Entries without a SKU are skipped, a missing quantity counts as
     * 0, and a later entry with the same SKU replaces an earlier one. For example,
     * [{"sku":"A","quantity":2},{"quantity":5},{"sku":"A","quantity":3}] gives {A=3}. If status is
     * false or the array is empty, the response's map is not set here.
     */
    public static void readGiftQuantities(JSONObject jsonObject, Response response, boolean status) throws JSONException {
        if (status) {
            // getArrayOrNull returns null only when "data" is absent; a "data" value that is not
            // an array throws JSONException to the caller.
            JSONArray dataArray = getArrayOrNull(jsonObject, "data");

            if (dataArray != null && dataArray.length() > 0) {
                Map<String, Object> giftsHashMap = new HashMap<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject data = dataArray.getJSONObject(i);
                    String giftSKU = "";
                    int giftQuantity = 0;
                    if (data.has("sku")) {
                        giftSKU = data.getString("sku");
                    }
                    if (data.has("quantity")) {
                        giftQuantity = data.getInt("quantity");
                    }
                    if (!"".equals(giftSKU)) {
                        giftsHashMap.put(giftSKU, giftQuantity);
                    }
                }
                response.setHashMap(giftsHashMap);
            }
        }
    }

    /**
     * Stamps every item with the current time: the received date as "MM/dd/yyyy HH:mm:ss" and the
     * acquired date as the AppUtil seconds value in string form. It returns a new list that holds
     * the same objects, so the originals are changed too. A null input returns null. The time is
     * read inside the loop, so items in a long list can get slightly different stamps.
     */
    public static List<AppCommonData> addAcquiredDateInData(List<AppCommonData> arrayList) {
        List<AppCommonData> audios = null;
        if (arrayList != null) {
            audios = new ArrayList<>();
            for (AppCommonData ad : arrayList) {
                String formatedDate = AppUtil.getDateFromMilliSecondsWithFormat(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss");
                ad.setReceivedDate(formatedDate);
                ad.setAcquiredDate(String.valueOf(AppUtil.getDateInSeconds()));
                audios.add(ad);
            }
        }
        return audios;
    }

    /**
     * Puts the whole sender object into each gift under "sender", which changes the caller's array
     * in place, then maps the gift with Gson and passes it on to addSentGift.
     * getString("content_price") throws JSONException when the key is missing, which ends the loop
     * and leaves only the gifts added so far.
     */
    public static void checkContentPrizeAndAddSentGiftToArray(List<AppCommonData> audios, JSONObject jsonObject, JSONArray dataArray) throws JSONException {
        Gson gson = new GsonBuilder()
                .create();
        for (int i = 0; i < dataArray.length(); i++) {
            GiftAudioData gfad;
            JSONObject giftObject = dataArray.getJSONObject(i);
            giftObject.put("sender", jsonObject);
            // an empty or "null" price is replaced by 0 before parsing
            if (giftObject.getString("content_price").equals("") || "null".equals(giftObject.getString("content_price"))) {
                giftObject.put("content_price", 0);
                gfad = gson.fromJson(giftObject.toString(), GiftAudioData.class);
                addSentGift(audios, giftObject, gfad);
            } else {
                gfad = gson.fromJson(giftObject.toString(), GiftAudioData.class);
                addSentGift(audios, giftObject, gfad);
            }
        }
    }

    /**
     * Adds a gift only when it is non-null, its setVariables succeeds and its key is not yet in
     * the map, then marks it purchasable and records the key. The map value is just the key as a
     * string; only the map's keys are checked.
     */
    public static void addPurchasableGift(final List<AppCommonData> arrayList, Map<String, String> addedForSKU, GiftAudioData addedAudio) {
        if (addedAudio != null && isNewGiftAudio(addedForSKU, addedAudio)) {
            addedAudio.setPurchasable(true);
            arrayList.add(addedAudio);
            addedForSKU.put(addedAudio.getKey(), "" + addedAudio.getKey());
        }
    }

    /**
     * Builds one SsoResources entry for each resource of each partner from its display name, its
     * key and the partner name, and returns all of them in array order. A partner whose
     * "resources" value is not an array fails the cast with ClassCastException, and a missing key
     * throws JSONException.
     */
    public static List<SsoResources> extractPartnersAndResources(Context context, JSONArray jsonArray) throws JSONException {
        UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(context);
        List<SsoResources> partnerResources = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String partnerName = jsonArray.getJSONObject(i).getString("partner");
            JSONArray resources = (JSONArray) jsonArray.getJSONObject(i).get("resources");
            if (resources != null && resources.length() > 0) {
                for (int j = 0; j < resources.length(); j++) {
                    String key = resources.getJSONObject(j).getString("key");
                    String displayName = resources.getJSONObject(j).getString("name");
                    partnerResources.add(new SsoResources(displayName, key, partnerName));
                    // When this resource key appears, the partner is saved as available along with
                    // its name, so the last partner in the array that has this key wins.
                    if ("N21_PHYSICAL_CEP".equals(key)) {
                        utilitySharedPreference.savePerefferenceBoolean("partner_available", true);
                        utilitySharedPreference.savePerefference("partner", partnerName);
                    }
                }
            } else {
                // A partner with an empty resource list saves "partner_available" as false, even
                // if an earlier partner in the same array set it to true. For example, [P1 with
                // the key, P2 with no resources] ends with false.
                utilitySharedPreference.savePerefferenceBoolean("partner_available", false);
            }
        }
        return partnerResources;
    }

    /**
     * Adds a sent gift only when setVariables succeeds for the raw JSON, and marks it sent first.
     * contains uses the model's equals, and only when that finds a match does the loop compare
     * receiver id and SKU. A null receiver id on the new gift would throw there.
     */
    public static void addSentGift(List<AppCommonData> audios, JSONObject giftObject, GiftAudioData gfad) {
        if (gfad != null) {
            boolean alreadyExist = false;
            if (gfad.setVariables(giftObject, false)) {
                gfad.setSent(true);
                if (audios.contains(gfad)) {
                    // only add when no gift with the same receiver and sku is present
                    for (AppCommonData comparableGift : audios) {
                        if (gfad.getReceiverId().equals(comparableGift.getReceiverId())
                                && comparableGift.getSku().equals(gfad.getSku())) {
                            alreadyExist = true;
                            break;
                        }
                    }
                    if (!alreadyExist) {
                        audios.add(gfad);
                    }
                } else {
                    audios.add(gfad);
                }
            }
        }
    }

    /**
     * Returns a new list of the AudioData items, in their original order. Because the check is
     * instanceof, subclasses match too. A null input gives an empty list, not null.
     */
    public static List<AudioData> filterAudio(List<AppCommonData> arrayList) {
        List<AudioData> audios = new ArrayList<>();
        if (arrayList != null) {
            for (AppCommonData ad : arrayList) {
                if (ad instanceof AudioData) {
                    audios.add((AudioData) ad);
                }
            }
        }
        return audios;
    }

    /**
     * Keeps only the GiftAudioData items, in order, in a new list. A null input returns an empty
     * list.
     */
    public static List<GiftAudioData> filterGiftAudio(List<AppCommonData> arrayList) {
        List<GiftAudioData> audios = new ArrayList<>();
        if (arrayList != null) {
            for (AppCommonData ad : arrayList) {
                if (ad instanceof GiftAudioData) {
                    audios.add((GiftAudioData) ad);
                }
            }
        }
        return audios;
    }

    /**
     * Copies the VideoData items into a new list in their original order. Null input gives an
     * empty list.
     */
    public static List<VideoData> filterVideo(List<AppCommonData> arrayList) {
        List<VideoData> audios = new ArrayList<>();
        if (arrayList != null) {
            for (AppCommonData ad : arrayList) {
                if (ad instanceof VideoData) {
                    audios.add((VideoData) ad);
                }
            }
        }
        return audios;
    }

    /**
     * Passes a non-empty list to AppFolders for file checks, with a different flag set from
     * sortAudioList and applyCategories. A null or empty list is skipped.
     */
    public static void removeInvalidFiles(List<AppCommonData> audios) {
        if (audios != null && audios.size() > 0) {
            AppFolders.removeInvalidFilesAndUpdateExistanceStatus(audios, false, true, true);
        }
    }

    /**
     * Parses received gift audio from "receivedGiftAudio" with removeAudio set, and appends
     * received gift video only when video gifts are supported and the audio list exists. If
     * "receivedGiftAudio" is missing, the result is null. If only "receivedGiftVideos" is missing,
     * the audio list is returned, but the AppFolders step is skipped because the exception jumps
     * past it.
     */
    public static List<AppCommonData> getAllGiftReceivedListArray(JSONObject jsonObject) {

        List<AppCommonData> gifts = null;

        try {
            gifts = Parser.getGiftReceivedListArray(
                    jsonObject.getJSONObject("receivedGiftAudio"), true);
            if (gifts != null && GiftConstants.IS_SUPPORTS_VIDEO_GIFTS) {
                gifts.addAll(Parser.getGiftReceivedListArray(
                        jsonObject.getJSONObject("receivedGiftVideos"), true));
            }
            AppFolders.removeInvalidFilesAndUpdateExistanceStatus(gifts, false, false, true);
        } catch (JSONException e) {
            DebugHelper.printException(e);
        }

        return gifts;
    }

    /**
     * The starting empty list is replaced by whatever getGiftPurchasedListArray returns, so the
     * result can still be null when the audio status is false. A missing "purchasedGiftAudio" key
     * returns the empty list, and a missing "purchasedGiftVideos" key returns the audio list
     * alone.
     */
    public static List<AppCommonData> getAllPurchasedGiftListArray(JSONObject jsonObject) {
        List<AppCommonData> gifts = new ArrayList<>();
        try {
            gifts = Parser.getGiftPurchasedListArray(
                    jsonObject.getJSONObject("purchasedGiftAudio"));
            if (gifts != null && GiftConstants.IS_SUPPORTS_VIDEO_GIFTS) {
                gifts.addAll(Parser.getGiftPurchasedListArray(
                        jsonObject.getJSONObject("purchasedGiftVideos")));
            }
        } catch (JSONException e) {
            DebugHelper.printException(e);
        }
        return gifts;
    }

    /**
     * Returns null when "sentGiftAudio" is missing or its status is not true. With video gifts on,
     * sent videos are appended, and a missing "sentGiftVideos" key returns just the audio list.
     */
    public static List<AppCommonData> getAllSentGiftListArray(JSONObject jsonObject) {

        List<AppCommonData> gifts = null;

        try {
            gifts = Parser.getGiftSentListArray(jsonObject.getJSONObject("sentGiftAudio"));
            if (gifts != null && GiftConstants.IS_SUPPORTS_VIDEO_GIFTS) {
                gifts.addAll(Parser.getGiftSentListArray(
                        jsonObject.getJSONObject("sentGiftVideos")));
            }
        } catch (JSONException e) {
            DebugHelper.printException(e);
        }

        return gifts;
    }

    /**
     * Returns null for null input or a status that is not true. On success it creates the list
     * before reading "data", so a "data" value that is not an object throws, is logged, and leaves
     * an empty list. If "data" is absent, addGiftAudioFromJson receives null and adds nothing.
     */
    public static List<AppCommonData> getGiftAudioListArray(JSONObject jsonObject) {
        List<AppCommonData> audios = null;
        if (jsonObject != null) {
            try {
                if (isStatusOk(jsonObject)) {
                    audios = new ArrayList<>();
                    addGiftAudioFromJson(audios, getDataObjectOrThrow(jsonObject));
                }
            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
            }
        }
        return audios;
    }

    /**
     * Has the same null and empty-list rules as getGiftAudioListArray, but here a "data" value
     * that is not an object is treated as absent instead of throwing. The key map is new for each
     * call, so dedupe covers only this one response.
     */
    public static List<AppCommonData> getGiftProspectAudioListArray(JSONObject jsonObject) {
        List<AppCommonData> audios = null;
        if (jsonObject != null) {
            try {
                JSONObject dataObject;
                JSONArray audioArray;
                if (isStatusOk(jsonObject)) {
                    audios = new ArrayList<>();
                    dataObject = getDataObjectIfPresent(jsonObject);
                    if (dataObject != null && dataObject.has("gifts")) {
                        audioArray = dataObject.getJSONArray("gifts");
                        if (audioArray != null) {
                            Map<String, String> addedForSku = new HashMap<>();
                            int iterator = audioArray.length();
                            addGiftProspectAudios(audios, audioArray, addedForSku, iterator);
                            sortByTitleList(audios);
                        }
                    }
                }
            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
            }
        }
        return audios;
    }

    /**
     * Returns null unless status is true. Otherwise it returns a list that stays empty when "data"
     * is not an object or has no "gifts" key. A "gifts" value that is not an array throws and is
     * logged, leaving the list empty.
     */
    public static List<AppCommonData> getGiftPurchasedListArray(JSONObject jsonObject) {

        List<AppCommonData> purchasedList = null;
        if (jsonObject != null) {
            try {
                if (isStatusOk(jsonObject)) {
                    purchasedList = new ArrayList<>();
                    JSONObject dataObject = getDataObjectIfPresent(jsonObject);
                    if (dataObject != null && dataObject.has("gifts")) {
                        JSONArray purchasedMp3Array = dataObject.getJSONArray("gifts");
                        addPurchasedGifts(purchasedList, purchasedMp3Array);
                    }
                }
            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
            }
        }
        return purchasedList;
    }

    /**
     * Returns null for null input or a status that is not true, and otherwise a list that may be
     * empty. removeAudio is passed down, and when true each received gift is also marked purchased
     * and as a gift.
     */
    public static List<AppCommonData> getGiftReceivedListArray(final JSONObject jsonObject,
                                                               final boolean removeAudio) {
        List<AppCommonData> receivedList = null;
        if (jsonObject != null) {
            try {
                if (isStatusOk(jsonObject)) {
                    receivedList = new ArrayList<>();
                    JSONObject dataObject = getDataObject(jsonObject);
                    addReceivedGifts(removeAudio, receivedList, dataObject);
                }
            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
            }
        }
        return receivedList;
    }

    /**
     * Needs status true, a "data" object, a "sender" object and a "gifts" array. Missing pieces
     * leave an empty list, while a "sender" or "gifts" value of the wrong type throws inside the
     * helpers, is logged, and keeps whatever was added so far. The status check is written out
     * here and matches isStatusOk.
     */
    public static List<AppCommonData> getGiftSentListArray(JSONObject jsonObject) {
        List<AppCommonData> sentList = null;
        if (jsonObject != null) {
            try {
                boolean status = jsonObject.has("status")
                        && jsonObject.getBoolean("status");
                if (status) {
                    JSONArray dataArray;
                    sentList = new ArrayList<>();
                    JSONObject dataObject = getDataObject(jsonObject);
                    if (dataObject != null) {
                        JSONObject senderObject = getObjectOrNull(dataObject, "sender");
                        if (senderObject != null) {
                            dataArray = getArrayOrNull(dataObject, "gifts");
                            if (dataArray != null) {
                                checkContentPrizeAndAddSentGiftToArray(sentList, senderObject, dataArray);
                                sortByTitleList(sentList);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
            }
        }
        return sentList;
    }

    /**
     * Fills status, message and the "data" string from the response. A missing status counts as
     * false, and missing message or data become empty strings. On a JSON error the response is
     * marked failed and carries the exception message, but any fields set before the error stay as
     * they were.
     */
    public static Response getUserBarCodeJson(JSONObject jsonObject) {
        Response response = new Response();
        try {
            if (jsonObject != null) {
                boolean status = jsonObject.has("status")
                        && jsonObject.getBoolean("status");
                String message = "";
                if (jsonObject.has("message")) {
                    message = jsonObject.getString("message");
                }
                String barcode = "";
                if (jsonObject.has("data")) {
                    barcode = jsonObject.getString("data");
                }
                response.setStatus(status);
                response.setMessage(message);
                response.setData(barcode);
            } else {
                response.setStatus(false);
                response.setMessage("No response from server.");
            }

        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
            response.setStatus(false);
            response.setMessage(e.getMessage());
        }

        return response;
    }

    /**
     * Maps the whole response to AttributesCompleteResponse and sets the content type before
     * reading the list. JSON errors are not caught here: Gson exceptions reach the caller, and a
     * null jsonObject fails at toString.
     */
    @NotNull
    public static List<AttributesData> toAttributesList(final JSONObject jsonObject,
                                                 final String contentType) {
        AttributesCompleteResponse attributeBeans = new Gson().fromJson(jsonObject.toString(), AttributesCompleteResponse.class);
        attributeBeans.setContentType(contentType);
        return attributeBeans.getAttributesList();
    }

    /**
     * Returns null for null input, a missing status (getBoolean throws and the error is logged) or
     * a status that is not true. The "data" array is mapped to AudioData in one Gson call, and
     * each item is kept only if setVariables succeeds, which must leave at least one category or
     * get(0) throws. Items with the same key are merged: entries A(cat X), B(cat Y), A(cat Z) give
     * the list [A, B], and A's categories become [X, Z].
     */
    public static List<AppCommonData> parseAudioList(JSONObject jsonObject) {
        List<AppCommonData> audios = null;

        if (jsonObject != null) {
            try {
                JSONArray audioArray;
                Boolean streamingStatus = jsonObject.getBoolean("status");
                if (streamingStatus != null && streamingStatus) {
                    audios = new ArrayList<AppCommonData>();
                    audioArray  = jsonObject.getJSONArray("data");
                    if (audioArray != null) {
                        Gson gson = new Gson();
                        Type collectionType = new TypeToken<ArrayList<AudioData>>() {
                        }.getType();
                        List<AppCommonData> parsedAudios = gson.fromJson(audioArray.toString(), collectionType);
                        Map<String, List<CategoryData>> savedCategories = new HashMap<>();
                        for (AppCommonData ad : parsedAudios) {
                            boolean initialized = ((AudioData) ad).setVariables();
                            if (initialized) {
                                CategoryData cd = ad.getCategories().get(0);
                                if (!savedCategories.containsKey(ad.getKey())) {
                                    List<CategoryData> categories = new ArrayList<>();
                                    categories.add(cd);
                                    savedCategories.put(ad.getKey(), categories);
                                    audios.add(ad);
                                } else {
                                    savedCategories.get(ad.getKey()).add(cd);
                                }
                                // Every item with a key, the dropped duplicates included, points
                                // to the same shared list, so categories added later for that key
                                // show up on the first item too.
                                ad.setCategories(savedCategories.get(ad.getKey()));
                            } else {
                                DebugHelper.printData("audio data null in getAudioListArray.");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
            }
        }
        return audios;
    }

    /**
     * Returns "data" only when it is a JSONObject and null otherwise, including when it is an
     * array or a string. It uses the same check as getDataObjectIfPresent.
     */
    @Nullable
    public static JSONObject getDataObject(JSONObject jsonObject) throws JSONException {
        JSONObject dataObject = null;
        if (jsonObject.has("data") && jsonObject.get("data") instanceof JSONObject) {
            dataObject = jsonObject.getJSONObject("data");
        }
        return dataObject;
    }

    public static void addFavoritesFromArray(List<AppCommonData> arrayList, JSONArray jsonArray) throws JSONException {
        Map<String, String> addedForSKU = new HashMap<>();
        int iterator = jsonArray.length();
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        for (int i = 0; i < iterator; i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            String contentItemType = json.getString("content_item_type_name");
            AudioData audioData = null;
            AppCommonData giftAudioData = null;
            VideoData videoData = null;
            if ("MP3".equalsIgnoreCase(contentItemType)) {
                audioData = new AudioData();
                // A false result covers both a failed init and an SKU already seen, and both are
                // logged with the same message.
                boolean addedAudio = isNewFavoriteAudio(addedForSKU, json, audioData);
                if (!addedAudio) {
                    DebugHelper.printData("audio data null in parseFavoritesData.");
                    continue;
                }
                addedForSKU.put(audioData.getSku(), audioData.getSku() + "");
            } else if (isGiftContentType(contentItemType)) {
                giftAudioData = gson.fromJson(json.toString(), GiftAudioData.class);
                if (giftAudioData == null) {
                    DebugHelper.printData("gift audio data null in parseFavoritesData.");
                    continue;
                }
                if (!isNewGiftAudio(addedForSKU, (GiftAudioData) giftAudioData)) {
                    continue;
                }
                addedForSKU.put(((GiftAudioData) giftAudioData).getKey(), ((GiftAudioData) giftAudioData).getKey() + "");
            } else if ("Video".equalsIgnoreCase(contentItemType)) {
                videoData = gson.fromJson(json.toString(), VideoData.class);
                if (videoData == null) {
                    DebugHelper.printData("video data null in parseFavoritesData.");
                    continue;
                }
                if (!isNewVideo(addedForSKU, videoData)) {
                    continue;
                }
                addedForSKU.put(videoData.getKey(), videoData.getKey() + "");
            }

            // When the type matched none of the branches, all three arguments are still null and
            // addFavoriteItem adds nothing.
            Parser.addFavoriteItem(arrayList, audioData, videoData, (GiftAudioData) giftAudioData);
        }

        DebugHelper.printData(arrayList.size() + "");
        sortAudioList(arrayList);
    }

    /**
     * Reads the first iterator gifts from the array and puts the shared receiver object into each
     * one, which changes the caller's JSON, before mapping it with Gson. A gift is kept only when
     * setVariables accepts the raw JSON, and its acquired date comes from converting its received
     * date through AppUtil. removeAudio adds the purchased and gift flags on top of the received
     * flag.
     */
    public static void addReceivedGiftItems(final boolean removeAudio,
                                     final List<AppCommonData> receivedList,
                                     JSONObject receiverObject,
                                     JSONArray receivedMp3Array,
                                     int iterator) throws JSONException {
        Gson gson = new GsonBuilder()
                .create();

        for (int i = 0; i < iterator; i++) {
            JSONObject giftObject = receivedMp3Array.getJSONObject(i);
            giftObject.put("receiver", receiverObject);

            GiftAudioData giftAudioData = gson.fromJson(giftObject.toString(), GiftAudioData.class);
            boolean saved = null != giftAudioData && giftAudioData.setVariables(giftObject, true);

            if (saved) {
                String formattedReceivedDate = AppUtil.convertStringDateToStringTimestamp(giftAudioData.getReceivedDate());
                giftAudioData.setAcquiredDate(formattedReceivedDate);
                giftAudioData.setReceived(true);
                if (removeAudio) {
                    giftAudioData.setPurchased(true);
                    giftAudioData.setGift(true);
                }
                receivedList.add(giftAudioData);
            }
        }
    }

    /**
     * Returns null only when the key is absent. A value that is present but not an array makes
     * getJSONArray throw JSONException.
     */
    @Nullable
    public static JSONArray getArrayOrNull(JSONObject jsonObject, final String arrayKey) throws JSONException {
        JSONArray result = null;
        if (jsonObject.has(arrayKey)) {
            result = jsonObject.getJSONArray(arrayKey);
        }
        return result;
    }

    /**
     * Returns null instead of throwing when "data" is absent or is not an object, so callers can
     * treat both cases as "no data".
     */
    @Nullable
    public static JSONObject getDataObjectIfPresent(JSONObject jsonObject) throws JSONException {
        JSONObject dataObject = null;
        if (jsonObject.has("data") && jsonObject.get("data") instanceof JSONObject) {
            dataObject = jsonObject.getJSONObject("data");
        }
        return dataObject;
    }

    /**
     * Returns null only when "data" is absent. A "data" value that is not an object throws
     * JSONException, unlike getDataObjectIfPresent.
     */
    @Nullable
    public static JSONObject getDataObjectOrThrow(JSONObject jsonObject) throws JSONException {
        JSONObject dataObject = null;
        if (jsonObject.has("data")) {
            dataObject = jsonObject.getJSONObject("data");
        }
        return dataObject;
    }

    /**
     * Returns false when "status" is absent. A value present that org.json cannot read as a
     * boolean throws JSONException, which each caller catches.
     */
    @NonNull
    public static Boolean isStatusOk(JSONObject jsonObject) throws JSONException {
        return jsonObject.has("status")
                && jsonObject.getBoolean("status");
    }

    /**
     * Maps the "agreements" array with Gson. Null input or a missing or non-array "agreements" key
     * returns an empty list, and the error is logged.
     */
    static public List<Agreement> parseAgreementsList(JSONObject jsonObject) {
        List<Agreement> agreementList = new ArrayList<>();
        try {
            if (jsonObject != null) {
                String AGREEMENTS = "agreements";
                JSONArray jsonArray = jsonObject.getJSONArray(AGREEMENTS);
                Gson gson = new Gson();
                Type collectionType = new TypeToken<ArrayList<Agreement>>() {
                }.getType();
                agreementList = gson.fromJson(jsonArray.toString(), collectionType);
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return agreementList;
    }

    /**
     * Returns exactly two lists at fixed positions: index 0 holds categories and index 1 holds
     * galleries. Both are built from the nested lists SmugmugParser returns, which must therefore
     * have at least two entries.
     */
    public static List<List<AppCommanPhotoData>> parseAlbumsResponse(JSONObject jsonObject) {

        List<List<SmugmugAlbums>> albums = SmugmugParser.getAllCategoriesAndAlbums("-1",
                SmugmugParser.getSmugmugNodes(jsonObject));
        List<List<AppCommanPhotoData>> allGizmoPhoto = new ArrayList<>();

        allGizmoPhoto.add(toPhotoCategories(albums));
        allGizmoPhoto.add(toPhotoGalleries(albums));
        return allGizmoPhoto;
    }

    /**
     * Returns an empty list when gift parsing yields null. Otherwise it copies each gift into a
     * new list marked purchasable, then runs that list through AppFolders file checks. The result
     * is never null.
     */
    public static List<AppCommonData> parseAllGiftData(JSONObject jsonObject) {
        List<AppCommonData> giftList = new ArrayList<>();
        List<AppCommonData> gifts = Parser.getGiftAudioListArray(jsonObject);
        if (gifts == null) {
            return giftList;
        } else {
            for (AppCommonData giftAudio : gifts) {
                giftAudio.setPurchasable(true);
                giftList.add(giftAudio);
            }
            AppFolders.removeInvalidFilesAndUpdateExistanceStatus(giftList, true, false, false);
            return giftList;
        }
    }

    public static List<AppCommonData> parseAllGiftDataCrash(JSONObject jsonObject){
        List<AppCommonData> gifts = Parser.getGiftAudioListArray(jsonObject);

        if (gifts == null) {
            return Collections.emptyList();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Maps the top-level "data" array to webcasts. JSON and Gson errors give an immutable empty
     * list. jsonObject must not be null, since only those two exception types are caught.
     */
    public static List<WebcastData> parseAllWebcastResponse(JSONObject jsonObject) {
        List<WebcastData> webcastData = Collections.emptyList();
        try {
            TypeToken<List<WebcastData>> token = new TypeToken<List<WebcastData>>() {
            };
            webcastData = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), token.getType());
        } catch (JsonParseException | JSONException e) {
            DebugHelper.printAndTrackException(e);
        }

        return webcastData;
    }

    /**
     * Merges purchasable gift audio with purchasable gift video when video gifts are on. A missing
     * "purchasableGiftAudio" key, or a missing "purchasableGiftVideo" key while videos are on,
     * returns an immutable empty list, and in the second case the audio already parsed is dropped.
     */
    public static List<AppCommonData> parseAndGetGiftAudioData(JSONObject jsonObject) {
        try {
            List<AppCommonData> giftAudio = Parser.parseAllGiftData(
                    jsonObject.getJSONObject("purchasableGiftAudio"));
            if (GiftConstants.IS_SUPPORTS_VIDEO_GIFTS) {
                List<AppCommonData> giftVideo = Parser.parseAllGiftData(
                        jsonObject.getJSONObject("purchasableGiftVideo"));
                if (giftVideo != null) {
                    giftAudio.addAll(giftVideo);
                }
            }
            return giftAudio;
        } catch (JSONException e) {
            DebugHelper.printException(e);
            return Collections.emptyList();
        }
    }

    /**
     * Writes everything to shared preferences instead of returning it. With status true,
     * "partner_loaded" is saved as true before "data" is read, so a missing "data" key still
     * leaves it true and only the error is logged. A non-empty data array is stored as raw JSON
     * and passed to extractPartnersAndResources, whose returned list is not used here. An empty or
     * non-array "data" saves "partner_available" as false.
     */
    public static void parseAndSavePartners(Context context, JSONObject jsonObject) {
        try {

            Boolean partnerStatus = jsonObject.getBoolean("status");
            UtilitySharedPreference sharedPreference = UtilitySharedPreference.getInstance(context);
            if (partnerStatus != null && partnerStatus) {
                sharedPreference.savePerefferenceBoolean("partner_loaded", true);
                JSONArray jsonArray = null;
                if (jsonObject.get("data") instanceof JSONArray) {
                    jsonArray = (JSONArray) jsonObject.get("data");
                }

                if (jsonArray != null && jsonArray.length() > 0) {
                    sharedPreference.savePerefference("PARTNER_JSON_ARRAY", jsonArray.toString());
                    Parser.extractPartnersAndResources(context, jsonArray);
                } else {
                    sharedPreference.savePerefferenceBoolean("partner_available", false);
                }
            } else {
                sharedPreference.savePerefferenceBoolean("partner_loaded", false);
            }

        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
    }

    /**
     * Success is read from the nested "response" object's status, not from a top-level status. A
     * null object, a false status or a missing "response" all return an immutable empty list.
     */
    public static List<AttributesData> parseAttributesData(final JSONObject jsonObject,
                                                           final String contentType) {
        List<AttributesData> attributeBeans;
        try {
            if (jsonObject == null || !isResponseSuccessful(jsonObject)) {
                attributeBeans = Collections.emptyList();
            } else {
                attributeBeans = toAttributesList(jsonObject, contentType);
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
            attributeBeans = Collections.emptyList();
        }
        return attributeBeans;
    }

    /**
     * Maps data.steps with Gson. Null input returns an empty list, and a missing "data" or "steps"
     * key is logged and also returns an empty list.
     */
    public static List<StepData> parseCourseStepData(final JSONObject jsonObject) {
        List<StepData> userCourseResponses = new ArrayList<>();
        try {
            if (jsonObject != null) {
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("steps");
                Gson gson = new Gson();
                Type collectionType = new TypeToken<ArrayList<StepData>>() {
                }.getType();
                userCourseResponses = gson.fromJson(jsonArray.toString(), collectionType);
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return userCourseResponses;
    }

    /**
     * Returns the created playlist id on success. Other results are codes: -3 when status is
     * false, -2 for null input, and -1 when a JSON read fails, such as a missing status or
     * playlist_id, because the variable keeps its starting value.
     */
    public static int parseCreatePlaylistAudioResponse(JSONObject jsonObject) {
        int createdPlaylistId = -1;
        try {

            if (jsonObject != null) {
                Boolean streamingStatus = jsonObject.getBoolean("status");
                if (streamingStatus != null && streamingStatus) {
                    createdPlaylistId = jsonObject.getJSONObject("data").getInt("playlist_id");
                } else {
                    createdPlaylistId = -3;
                }
            } else {
                createdPlaylistId = -2;
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }

        return createdPlaylistId;
    }

    /**
     * Maps the array to GsonDocument and turns each one into DocumentsData, keeping only those
     * whose init succeeds and marking favorites by title. The favorite names are read from the
     * database through the application context before the emptiness check. A null array or no
     * documents returns null; otherwise the returned list has already been through
     * removeInvalidFiles and may be empty.
     */
    public static List<AppCommonData> parseDPWData(JSONArray jsonArray) {
        if (jsonArray != null) {
            List<AppCommonData> audios;
            Gson gson = new Gson();
            Type collectionType = new TypeToken<ArrayList<GsonDocument>>() {
            }.getType();
            List<GsonDocument> gsonDocuments = gson.fromJson(jsonArray.toString(), collectionType);
            List<String> foundFavouriteDocuments = DBAdapter.getInstance(AppMediaApplication.getInstance().getApplicationContext()).getFavoriteDocumentsNames();

            if (gsonDocuments != null && gsonDocuments.size() > 0) {
                audios = new ArrayList<>();

                for (int i = 0; i < gsonDocuments.size(); i++) {
                    DocumentsData dpwData = new DocumentsData();

                    boolean result = dpwData.init(gsonDocuments.get(i));
                    if (result) {
                        markFavoriteDocument(foundFavouriteDocuments, dpwData);
                        audios.add(dpwData);
                    }
                }
                removeInvalidFiles(audios);
                return audios;
            }
        }
        return null;
    }

    /**
     * Maps the "data" value to EventData. A missing key or malformed JSON is logged and returns
     * null, while a null jsonObject is not caught.
     */
    public static EventData parseEventData(JSONObject jsonObject, Context context) {
        Gson gson = new Gson();
        Type collectionType = new TypeToken<EventData>() {
        }.getType();
        EventData eventData = null;
        try {
            eventData = gson.fromJson(jsonObject.get("data").toString(), collectionType);
        } catch (JSONException | JsonSyntaxException e) {
            DebugHelper.printAndTrackException(e);
        }

        return eventData;
    }

    /**
     * Returns null for null input, a missing "data" key or a parse error. Otherwise the "data"
     * value, object or not, is handed to Gson as text.
     */
    public static EventUserData parseEventUserData(JSONObject jsonObject, Context context) {
        EventUserData eventFavorites = null;

        if (jsonObject != null) {
            Gson gson = new Gson();
            Type collectionType = new TypeToken<EventUserData>() {
            }.getType();

            try {
                if (jsonObject.has("data")) {
                    Object data = jsonObject.get("data");
                    if (data != null) {
                        eventFavorites = gson.fromJson(jsonObject.get("data").toString(), collectionType);
                    }
                }
            } catch (JSONException | JsonSyntaxException e) {
                DebugHelper.printAndTrackException(e);
            }
        }

        return eventFavorites;
    }

    /**
     * Returns an empty list rather than null for null input, a false status or a missing "status"
     * or "data". If addFavoritesFromArray throws partway, the items added so far are returned
     * unsorted.
     */
    public static List<AppCommonData> parseFavoritesData(JSONObject jsonObject) {
        List<AppCommonData> audios = new ArrayList<>();
        if (jsonObject != null) {
            try {
                Boolean loginStatus = jsonObject.getBoolean("status");
                if (loginStatus != null && loginStatus) {
                    audios = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray != null) {
                        addFavoritesFromArray(audios, jsonArray);
                    }
                }
            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
            }
        }
        return audios;
    }

    /**
     * Sets status and message before reading the data, so they survive a later parse error. Config
     * keys are stored only when status is true and "data" is an object. A null input returns a
     * Response that has none of these fields set.
     */
    public static Response parseGetPreLoginKeys(JSONObject jsonObject) {
        Response response = new Response();
        String message = "";

        if (jsonObject != null) {

            try {
                boolean status = jsonObject.has("status") && jsonObject.getBoolean("status");
                if (jsonObject.has("message")) {
                    message = jsonObject.getString("message");
                }
                response.setStatus(status);
                response.setMessage(message);

                if (status) {
                    JSONObject dataObject = getDataObjectOrThrow(jsonObject);
                    if (dataObject != null) {
                        Gson gson = new Gson();
                        GsonConfigDataUserInfoAndKeys data = gson.fromJson(dataObject.toString(), GsonConfigDataUserInfoAndKeys.class);
                        response.setConfigKeys(data);
                    }
                }

            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
            }

        }
        return response;
    }

    /**
     * Only a readable status is required; getBoolean returns a primitive, so the null check always
     * passes and a false status still maps "data". A missing "status" or "data" key returns null.
     */
    public static CoursesPageData parseGetUserCourses(final JSONObject jsonObject) {
        CoursesPageData coursesPageData = null;
        try {
            if (jsonObject != null) {
                JSONObject dataNode;
                Boolean status = jsonObject.getBoolean("status");
                if (status != null) {
                    dataNode = jsonObject.getJSONObject("data");
                    Gson gson = new Gson();
                    Type collectionType = new TypeToken<CoursesPageData>() {
                    }.getType();
                    coursesPageData = gson.fromJson(dataNode.toString(), collectionType);
                }
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return coursesPageData;
    }

    /**
     * Reads first name, last name and member id from each entry of data.members. Missing name or
     * id fields become empty strings, and a JSON error keeps the users parsed so far.
     */
    public static List<GsonUserLogin> parseGetUserGroupMembersPaged(final JSONObject jsonObject) {
        List<GsonUserLogin> usersDownline = new ArrayList<>();
        try {
            if (jsonObject != null && isStatusOk(jsonObject)) {
                JSONObject dataObject = getDataObjectOrThrow(jsonObject);
                if (dataObject != null) {
                    JSONArray downlineUsers = getArrayOrNull(dataObject, "members");
                    if (downlineUsers != null && downlineUsers.length() > 0) {
                        for (int i = 0; i < downlineUsers.length(); i++) {
                            JSONObject userObject = downlineUsers.getJSONObject(i);
                            GsonUserLogin userName = new GsonUserLogin();
                            Parser.readFirstName(userObject, userName);
                            Parser.readLastName(userObject, userName);
                            Parser.readMemberId(userObject, userName);
                            usersDownline.add(userName);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return usersDownline;
    }

    /**
     * Returns null unless status is true and "data" is an object. The member id comes from
     * "user_id", and the name fields default to empty strings.
     */
    public static GsonUserLogin parseGetUserNameResponse(JSONObject jsonObject) {
        JSONObject dataObject;
        GsonUserLogin gsonUserLogin = null;
        if (jsonObject != null) {
            try {
                if (isStatusOk(jsonObject)) {
                    dataObject = getDataObjectOrThrow(jsonObject);
                    if (dataObject != null) {
                        gsonUserLogin = new GsonUserLogin();
                        Parser.readFirstName(dataObject, gsonUserLogin);
                        Parser.readLastName(dataObject, gsonUserLogin);
                        Parser.readMemberIdFromUserId(gsonUserLogin, dataObject);
                    }
                }
            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
            }
        }
        return gsonUserLogin;
    }

    /**
     * As with parseGetUserCourses, status only has to be readable, and a false value still maps
     * the "data" array. A JSON error returns the empty list it started with.
     */
    public static List<AppPlayList> parseGetUserPlaylist(JSONObject jsonObject) {
        List<AppPlayList> appPlayLists = new ArrayList<>();
        try {
            if (jsonObject != null) {
                JSONArray dataNode;
                Boolean status = jsonObject.getBoolean("status");
                if (status != null) {
                    dataNode = jsonObject.getJSONArray("data");
                    Gson gson = new Gson();
                    Type collectionType = new TypeToken<ArrayList<AppPlayList>>() {
                    }.getType();
                    appPlayLists = gson.fromJson(dataNode.toString(), collectionType);
                }
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return appPlayLists;
    }

    /**
     * Returns an immutable empty list when parsing yields null. Otherwise it returns a new list
     * with every prospect gift marked purchasable.
     */
    public static List<AppCommonData> parseGiftProspectAudioData(JSONObject jsonObject){

        List<AppCommonData> gifts = Parser.getGiftProspectAudioListArray(jsonObject);

        if (gifts == null) {
            return Collections.emptyList();
        } else {
            List<AppCommonData> giftProspects = new ArrayList<>();
            for (AppCommonData giftProspect : gifts) {
                giftProspect.setPurchasable(true);
                giftProspects.add(giftProspect);
            }
            return giftProspects;
        }

    }

    /**
     * Needs a "Response" object holding an "AlbumImage" array and a top-level "Expansions" object.
     * Without "Response" the result is an empty list, and a JSON error in these reads returns
     * null. Each image is kept only if PhotoData.init, given its index, the gallery and the
     * expansions, succeeds.
     */
    public static List<AppCommanPhotoData> parseImagesResponse(JSONObject jsonObject,
                                                               PhotosGallery category) {
        List<AppCommanPhotoData> photodata = new ArrayList<>();
        if (jsonObject != null) {
            List<SmugmugAlbums> smugmugAlbums;
            try {
                if (jsonObject.has("Response")) {
                    Gson gson = new GsonBuilder()
                            .create();
                    Type collectionType = new TypeToken<ArrayList<SmugmugAlbums>>() {
                    }.getType();
                    JSONArray albumImageArray = jsonObject.getJSONObject("Response").getJSONArray("AlbumImage");
                    JSONObject expansionJsonObject = jsonObject.getJSONObject("Expansions");
                    smugmugAlbums = gson.fromJson(albumImageArray.toString(), collectionType);
                    if (smugmugAlbums != null && smugmugAlbums.size() > 0) {
                        for (int i = 0; i < smugmugAlbums.size(); i++) {
                            PhotoData photoData = new PhotoData();
                            boolean result = photoData.init(i, smugmugAlbums.get(i), category, expansionJsonObject);
                            if (result) {
                                photodata.add(photoData);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                DebugHelper.printException(e);
                photodata = null;
            }

        }
        return photodata;
    }

    /**
     * The response code is the number of entries under data.failed_ids, or 0 when there is none.
     * On a JSON error the message is whatever was assigned before the failure: the default text if
     * reading status failed, or the server message or "" if the data read failed.
     */
    public static Response parseIsUserPresentInDownlineJson(JSONObject jsonObject) {
        boolean status;
        String message = "No response from server.";
        JSONArray failedArray;
        int failedUserCount = 0;
        Response response = new Response();
        try {
            if (jsonObject != null) {

                status = jsonObject.has("status")
                        && jsonObject.getBoolean("status");
                if (jsonObject.has("message")) {
                    message = jsonObject.getString("message");
                } else {
                    message = "";
                }
                if (jsonObject.has("data") && jsonObject.getJSONObject("data").has(FAILED_IDS)) {
                    failedArray = jsonObject.getJSONObject("data").getJSONArray(FAILED_IDS);
                    failedUserCount = failedArray.length();
                }
                response.setStatus(status);
                response.setMessage(message);
                response.setCode(failedUserCount);

            } else {
                response.setStatus(false);
                response.setMessage("No response from server.");
            }

        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
            response.setStatus(false);
            response.setMessage(message);
        }

        return response;
    }

    /**
     * Same as the three-argument parseMP3Data with removeInvalidFiles set to true.
     */
    public static List<AppCommonData> parseMP3Data(JSONObject jsonObject, JSONObject giftJsonObject) {
        return parseMP3Data(jsonObject, giftJsonObject, true);
    }

    /**
     * Saves "ShowDropDown" to preferences before reading "markets", so the flag is stored even
     * when the market list then fails. Null input or any JSON error gives an immutable empty list.
     */
    public static List<Market> parseMarketData(Context context, JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                boolean showDropDown = jsonObject.getBoolean("ShowDropDown");
                UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(context);
                utilitySharedPreference.savePerefferenceBoolean("ShowDropDown", (showDropDown));

                JSONArray jsonArray = jsonObject.getJSONArray("markets");
                Gson gson = new Gson();
                Type collectionType = new TypeToken<ArrayList<Market>>() {
                }.getType();
                return gson.fromJson(jsonArray.toString(), collectionType);
            } catch (JSONException e) {
                DebugHelper.printException(e);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Maps the "data" array to playlist items without checking any status. Null input or a missing
     * array returns an empty list.
     */
    public static List<PlaylistItem> parsePlaylistItemData(final JSONObject jsonObject) {
        List<PlaylistItem> playlistItems = new ArrayList<>();
        try {
            if (jsonObject != null) {
                JSONArray playArray;
                playArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                Type collectionType = new TypeToken<ArrayList<PlaylistItem>>() {
                }.getType();
                playlistItems = gson.fromJson(playArray.toString(), collectionType);
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return playlistItems;
    }

    /**
     * Copies six fields from "data" as strings into a new object. The object is created before the
     * copying, so if a later field is missing, the partly filled object is returned. For example,
     * when "tax" is absent, cartId and the two fees and subtotal are set and the rest are not.
     * Null input or a status that is not true returns null.
     */
    public static JSONObject parseProductPurchaseResponse(JSONObject jsonObject, Context context) {
        JSONObject parsedObject = null;
        try {
            if (jsonObject != null) {
                Boolean loginStatus = jsonObject.getBoolean("status");
                if (loginStatus != null && loginStatus) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    parsedObject = new JSONObject();
                    parsedObject.put("cartId", dataObject.getString("cartId"));
                    parsedObject.put("processingFee", dataObject.getString("processingFee"));
                    parsedObject.put("shippingFee", dataObject.getString("shippingFee"));
                    parsedObject.put("subtotal", dataObject.getString("subtotal"));
                    parsedObject.put("tax", dataObject.getString("tax"));
                    parsedObject.put("total", dataObject.getString("total"));
                }
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return parsedObject;
    }

    /**
     * Needs both "status" and "message". When both are read, the response gets them and the raw
     * JSON. A missing key is logged, and the Response is returned without those fields.
     */
    public static Response parseRedeemAndConfirmResponse(JSONObject jsonObject, Context context) {
        Response response = new Response();
        try {
            if (jsonObject != null) {
                Boolean userStatus = jsonObject.getBoolean("status");
                if (userStatus != null) {
                    String status = jsonObject.getString("message");
                    if (status != null) {
                        response.setStatus(userStatus);
                        response.setMessage(status);
                        response.setResponseData(jsonObject);
                    }
                }
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return response;
    }

    /**
     * A missing status counts as false and a missing message as "". On a JSON error the response
     * is returned with whatever was set before the error.
     */
    public static Response parseSendGiftResponse(JSONObject jsonObject) {
        boolean status;
        String message = "";
        Response response = new Response();
        try {
            if (jsonObject != null) {

                status = jsonObject.has("status")
                        && jsonObject.getBoolean("status");
                if (jsonObject.has("message")) {
                    message = jsonObject.getString("message");
                }
                response.setStatus(status);
                response.setMessage(message);

            } else {
                response.setStatus(false);
                response.setMessage("No response from server.");
            }

        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }

        return response;
    }

    /**
     * Maps data.courses to prospect gift course data. Status only has to be readable, and its
     * value is not checked.
     */
    public static List<CourseProspectGiftData> parseUserGiftCourse(JSONObject jsonObject) {
        List<CourseProspectGiftData> userCourseResponses = new ArrayList<>();
        try {
            if (jsonObject != null) {
                JSONArray dataNode;
                Boolean streamingStatus = jsonObject.getBoolean("status");
                if (streamingStatus != null) {
                    dataNode = jsonObject.getJSONObject("data").getJSONArray("courses");
                    Gson gson = new Gson();
                    Type collectionType = new TypeToken<ArrayList<CourseProspectGiftData>>() {
                    }.getType();
                    userCourseResponses = gson.fromJson(dataNode.toString(), collectionType);
                }
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return userCourseResponses;
    }

    /**
     * Reads status and message, then the SKU quantities when status is true. On a JSON error the
     * response is marked failed with the message read so far. A null input returns a Response with
     * no fields set.
     */
    public static Response parseVerifyLocalGiftQuantityResponse(JSONObject jsonObject) {
        boolean status;
        String message = "No response from server.";
        Response response = new Response();
        if (jsonObject != null) {
            try {

                status = jsonObject.has("status")
                        && jsonObject.getBoolean("status");
                if (jsonObject.has("message")) {
                    message = jsonObject.getString("message");
                } else {
                    message = "";
                }
                response.setStatus(status);
                response.setMessage(message);
                readGiftQuantities(jsonObject, response, status);

            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
                response.setStatus(false);
                response.setMessage(message);
            }
        }
        return response;
    }

    @SuppressWarnings("Duplicates")
    public static List<AppCommonData> parseVideosData(JSONObject jsonObject, boolean removeInvalidFiles) {
        List<AppCommonData> audios = null;
        JSONArray videoArray = null;
        if (jsonObject != null) {
            try {
                if (isStatusOk(jsonObject)) {
                    audios = new ArrayList<>();
                    if (jsonObject.has("data")) {
                        videoArray = jsonObject.getJSONArray("data");
                    }
                    if (videoArray != null) {
                        Map<String, List<CategoryData>> videoCategories = new HashMap<>();
                        int iterator = videoArray.length();
                        Gson gson = new GsonBuilder()
                                .excludeFieldsWithoutExposeAnnotation()
                                .create();

                        for (int i = 0; i < iterator; i++) {
                            Parser.addVideoItem(audios, videoArray, videoCategories, gson, i);
                        }
                        applyCategories(removeInvalidFiles, audios, videoCategories);
                    }
                }
            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
            }
        }
        return audios;
    }

    /**
     * Maps the "data" value to WebcastData and records the folder name it was loaded from on the
     * result. Null input, a missing key or a parse error returns null.
     */
    public static WebcastData parseWebcastResponseFromS3(JSONObject jsonObject, String folderName) {
        Gson gson;
        Type collectionType;
        WebcastData webcastData = null;
        if (jsonObject != null) {
            try {
                if (jsonObject.has("data") && jsonObject.get("data") != null) {
                    gson = new Gson();
                    collectionType = new TypeToken<WebcastData>() {
                    }.getType();
                    webcastData = gson.fromJson(jsonObject.get("data").toString(), collectionType);
                    webcastData.setFolderName(folderName);
                }
            } catch (JsonParseException | JSONException e) {
                DebugHelper.printAndTrackException(e);
            }

        }
        return webcastData;
    }

    /**
     * Builds categories from the first inner list. Name, node id, parent key and thumbnail become
     * title, category id, parent category and thumbnail URL, and the album's gallery count is used
     * for both the gallery and the photo count.
     */
    @NonNull
    public static List<AppCommanPhotoData> toPhotoCategories(List<List<SmugmugAlbums>> albumsList) {
        List<AppCommanPhotoData> smugmugCategories = new ArrayList<>();
        List<SmugmugAlbums> smugmugCategoriesList = albumsList.get(0);

        for (SmugmugAlbums smugmugAlbum : smugmugCategoriesList) {
            PhotoCategory category = new PhotoCategory();
            category.setGalleryCount(smugmugAlbum.getGalleryCount());
            category.setPhotoCount(smugmugAlbum.getGalleryCount());
            category.setTitle(smugmugAlbum.getName());
            category.setCategoryId(smugmugAlbum.getNodeID());
            category.setParentCategory(smugmugAlbum.getParentKey());
            category.setThumbnailurl(smugmugAlbum.getThumbnail());
            smugmugCategories.add(category);
        }
        return smugmugCategories;
    }

    /**
     * Builds galleries from the second inner list. Each album's parent key becomes the gallery's
     * category id and its node id becomes the key.
     */
    @NonNull
    public static List<AppCommanPhotoData> toPhotoGalleries(List<List<SmugmugAlbums>> albumsList) {
        List<AppCommanPhotoData> smugmugAlbums = new ArrayList<>();
        List<SmugmugAlbums> smugmugAlbumsList = albumsList.get(1);

        for (SmugmugAlbums smugmugAlbum : smugmugAlbumsList) {
            PhotosGallery album = new PhotosGallery();
            album.setTitle(smugmugAlbum.getName());
            album.setCategoryId(smugmugAlbum.getParentKey());
            album.setDescription(smugmugAlbum.getDescription());
            album.setKey(smugmugAlbum.getNodeID());
            album.setLatestDate(smugmugAlbum.getDateModified());
            album.setThumbnailurl(smugmugAlbum.getThumbnail());
            // the server id is the last path segment of the user albums uri
            String serverId = smugmugAlbum.getUris().getUserAlbums().getUri().substring(smugmugAlbum.getUris().getUserAlbums().getUri().lastIndexOf('/') + 1);
            album.setServerId(serverId);
            smugmugAlbums.add(album);
        }
        return smugmugAlbums;
    }

    /**
     * Returns null only when the key is absent. A present value that is not an object throws
     * JSONException.
     */
    @Nullable
    public static JSONObject getObjectOrNull(JSONObject jsonObject,
                                      final String objectKey) throws JSONException {
        JSONObject result = null;
        if (jsonObject.has(objectKey)) {
            result = jsonObject.getJSONObject(objectKey);
        }
        return result;
    }

    /**
     * Reads status and message from a nested "response" object. If it is missing, or the input is
     * null, the result has status false and a "No response from server." message.
     */
    public static Response synchronizeLocalPlaylists(JSONObject jsonObject) {
        boolean status;
        String message = "";
        Response response = new Response();
        try {
            if (jsonObject != null) {
                JSONObject loginResponse = getObjectOrNull(jsonObject, "response");
                if (loginResponse != null) {
                    status = loginResponse.has("status")
                            && loginResponse.getBoolean("status");
                    if (loginResponse.has("message")) {
                        message = loginResponse.getString("message");
                    }
                    response.setStatus(status);
                    response.setMessage(message);
                } else {
                    response.setStatus(false);
                    response.setMessage("No response from server.");
                }

            } else {
                response.setStatus(false);
                response.setMessage("No response from server.");
            }

        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }

        return response;
    }

    /**
     * Reads the entry at index i, and keeps the video only if setVariables succeeds, which must
     * leave at least one category. The first video for each key is added to the list and gets a
     * new category list. Later ones only add their first category to that list. The list is not
     * set on the video here; applyCategories does that afterwards.
     */
    public static void addVideoItem(List<AppCommonData> audios, JSONArray videoArray, Map<String, List<CategoryData>> videoCategories, Gson gson, int i) throws JSONException {
        JSONObject jsonObject = videoArray.getJSONObject(i);
        VideoData videoData = gson.fromJson(jsonObject.toString(), VideoData.class);

        if (videoData != null) {
            boolean initialized = videoData.setVariables();
            if (initialized) {
                CategoryData cd = videoData.getCategories().get(0);
                if (!videoCategories.containsKey(videoData.getKey())) {
                    List<CategoryData> categories = new ArrayList<>();
                    categories.add(cd);
                    videoCategories.put(videoData.getKey(), categories);
                    audios.add(videoData);
                } else {
                    videoCategories.get(videoData.getKey()).add(cd);
                }
            }
        } else {
            DebugHelper.printData("video data null in parseVideoData.");
        }
    }

    /**
     * initFavoritesAndPlaylists fills audioData from the JSON before the SKU check, so its fields
     * are loaded even when the result is false.
     */
    public static boolean isNewFavoriteAudio(Map<String, String> addedForSKU, JSONObject json, AudioData audioData) {
        return audioData.initFavoritesAndPlaylists(json) && !addedForSKU.containsKey(audioData.getSku());
    }

    /**
     * Matches the four gift content type names, ignoring case. Any other value, null included,
     * returns false.
     */
    public static boolean isGiftContentType(final String contentType) {
        return "GiftMP3".equalsIgnoreCase(contentType)
                || "GiftVideo".equalsIgnoreCase(contentType)
                || "GiftProsMP3".equalsIgnoreCase(contentType)
                || "GiftProsVideo".equalsIgnoreCase(contentType);
    }

    /**
     * Throws JSONException when "response" or its status is missing, which parseAttributesData
     * turns into an empty list.
     */
    public static boolean isResponseSuccessful(final JSONObject jsonObject) throws JSONException {
        return jsonObject.getJSONObject("response").getBoolean("status");
    }

    /**
     * Short-circuit order matters: setVariables must succeed before the key can be read for the
     * duplicate check.
     */
    public static boolean isNewGiftAudio(Map<String, String> addedForSKU, GiftAudioData addedAudio) {
        return addedAudio.setVariables() && !addedForSKU.containsKey(addedAudio.getKey());
    }

    /**
     * Initializes the video first and then checks that its key has not been added yet.
     */
    public static boolean isNewVideo(Map<String, String> addedForSKU, VideoData videoData) {
        return videoData.setVariables() && !addedForSKU.containsKey(videoData.getKey());
    }

    /**
     * The same title ordering, used by parseMP3Data to sort the merged audio and received-gift
     * list.
     */
    public static int compareByTitleForMp3Sort(AppCommonData o1,AppCommonData o2) {
        return o1.getTitle().compareToIgnoreCase(o2.getTitle());
    }

    /**
     * Returns an immutable empty list when the audio list cannot be parsed. Files are checked
     * before the received gifts are merged, so gifts are checked only by the AppFolders call
     * inside addReceivedGifts. A null or failed gift response adds nothing, and the merged list is
     * sorted by title.
     */
    public static List<AppCommonData> parseMP3Data(JSONObject jsonObject, JSONObject giftJsonObject, boolean removeInvalidFiles) {

        List<AppCommonData> audios = parseAudioList(jsonObject);

        if (audios == null) {
            return Collections.emptyList();
        }

        if (removeInvalidFiles) {
            AppFolders.removeInvalidFilesAndUpdateExistanceStatus(audios, true, false, true);
        }
        List<AppCommonData> giftReceivedAudios = Parser.getGiftReceivedListArray(giftJsonObject, true);
        if (giftReceivedAudios != null) {
            audios.addAll(giftReceivedAudios);
        }

        if (audios.size() >= 0) {
            Collections.sort(audios, (o1, o2) -> compareByTitleForMp3Sort(o1, o2));
        }
        return audios;
    }

    /**
     * Parses the "all" videos with file checks, then appends received video gifts when video gifts
     * are supported. A missing "all" key leaves the result null, and then no gifts are appended. A
     * missing "receivedVideoGift" key is logged and the videos alone are returned. A value that is
     * not an object fails the cast with ClassCastException, which is not caught.
     */
    public static List<AppCommonData> parseVideosData(JSONObject jsonObject) {
        List<AppCommonData> audios = null;
        try {
            audios = Parser.parseVideosData((JSONObject) jsonObject.get("all"), true);
        } catch (JSONException e) {
            DebugHelper.printException(e);
        }
        if (GiftConstants.IS_SUPPORTS_VIDEO_GIFTS) {
            JSONObject cachedReceivedObject;
            try {
                cachedReceivedObject = (JSONObject) jsonObject.get("receivedVideoGift");
                List<AppCommonData> giftReceivedAudios = null;
                if (cachedReceivedObject != null) {
                    giftReceivedAudios = Parser.getGiftReceivedListArray(cachedReceivedObject, true);
                }
                if (audios != null && giftReceivedAudios != null) {
                    audios.addAll(giftReceivedAudios);
                }
            } catch (JSONException e) {
                DebugHelper.printException(e);
            }
        }
        return audios;
    }
}
