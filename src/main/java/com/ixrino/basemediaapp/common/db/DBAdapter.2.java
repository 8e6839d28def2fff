package com.ixrino.basemediaapp.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.download.DownloadRequest;
import com.ixrino.basemediaapp.common.download.QueueDBInterface;
import com.ixrino.basemediaapp.common.enums.AudioTypeColumn;
import com.ixrino.basemediaapp.common.enums.GiftAudioTypeColumn;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting;
import com.ixrino.basemediaapp.model.attributes.AttributesData;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;
import com.ixrino.basemediaapp.model.playlist.AppPlayList;
import com.ixrino.basemediaapp.model.recommendations.Recommendation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class DBAdapter extends DBTables implements QueueDBInterface {
    public static DBAdapter instance;
    public String audioCountQuery;
    public String deleteGiftAudioFavouritesQuery;
    public String deleteAttributesSql;
    public String deleteQueryCourses;
    public String courseGiftQuery;
    public String contentTypeQuery;
    public String courseQuery2;
    public String videosQuery;
    public String deleteFavouritesQuery;
    public String attributeQuery;
    public DatabaseHelper databaseHelper;
    public SQLiteDatabase database;
    public String deleteQueryGiftAudioSent;
    public String audiosQuery;
    public String bundleQuery;
    public String deleteQueryGiftCourseSteps;
    public String giftAudioQuery;
    public String giftQuantityQuery;
    public String giftAudioAllQuery;
    public String receivedGiftsSql;
    public String receivedGiftAudioQuery;
    public String pendingGiftsQuery;
    public String deleteGiftQuantitySql;
    public String deleteAudioUrlsSql;
    public String deleteReceivedGiftsSql;
    public String deleteQueryRecommendations;
    public Context context;

    public final GiftAudioData readGiftAudio(Cursor cursor) {
        GiftAudioData data = new GiftAudioData();
        String id = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.ID.getValue()));
        String availability = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.AVAILABILITY.getValue()));
        String description = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.DESCRIPTION.getValue()));
        String imageUrl = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.IMAGE_URL.getValue()));
        String productName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.PRODUCT_NAME.getValue()));
        String sku = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.SKU.getValue()));
        float productPrice = cursor.getFloat(cursor.getColumnIndex(AudioTypeColumn.PRODUCT_PRICE.getValue()));
        int purchased = cursor.getInt(cursor.getColumnIndex(AudioTypeColumn.PURCHASED.getValue()));
        int fileSaved = cursor.getInt(cursor.getColumnIndex(AudioTypeColumn.FILE_SAVED.getValue()));
        boolean isPurchased = isEnabledFlag(purchased);
        String imageBucket = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.IMAGE_BUCKET.getValue()));
        String imageFolder = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.IMAGE_FOLDER.getValue()));
        String imageName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.IMAGE_NAME.getValue()));
        String streamBucket = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.STREAM_BUCKET.getValue()));
        String streamFolder = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.STREAM_FOLDER.getValue()));
        String streamName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.STREAM_NAME.getValue()));
        String categoryName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.CATEGORY_NAME.getValue()));
        String categoryThumbnailUrl = cursor.getString(
                cursor.getColumnIndex(AudioTypeColumn.CATEGORY_THUMBNAIL_URL.getValue()));
        // The category type name is read by fixed position, so the query feeding this cursor must
        // keep that value as its 18th column (index 17).
        String categoryTypeName = cursor.getString(17);
        int isRedeemable = cursor.getInt(cursor.getColumnIndex(GiftAudioTypeColumn.IS_REDEEMABLE.getValue()));
        int creditsToRedeem = cursor.getInt(cursor.getColumnIndex(GiftAudioTypeColumn.CREDITS_TO_REDEEM.getValue()));
        String releaseDate = cursor.getString(cursor.getColumnIndex(GiftAudioTypeColumn.RELEASE_DATE.getValue()));
        List<MediaData> media = getMultipleUrl(id, "GiftAudio");
        UtilitySorting.sortMediaDataArrayList(media);
        data.initRecentlyPlayedInfo(getRecentlyPlayedInfo(sku, "audio"));
        // readGiftAudio returns null when init rejects the row, and callers must skip such rows,
        // as getPurchasableGiftAudios does.
        if (data.init(id, availability, description, imageUrl, productName, sku, productPrice, isPurchased, fileSaved,
                imageBucket, imageFolder, imageName, streamBucket, streamFolder, streamName, categoryName, media,
                categoryThumbnailUrl, categoryTypeName, isRedeemable, creditsToRedeem, releaseDate)) {
            return data;
        }
        return null;
    }

    public final boolean isDatabaseUnlocked() {
        // True only when no thread, the current one included, holds the database lock.
        return !database.isDbLockedByOtherThreads() && !database.isDbLockedByCurrentThread();
    }

    // Adds a purchased gift copy for every playlist item whose sku matches a known gift audio.
    public final void addPlaylistGiftItems(String playlistId, List<AppCommonData> result, List<AppCommonData> gifts,
                                           List<AppCommonData> playlistItems) {
        if (areListsNonEmpty(gifts, playlistItems)) {
            for (int itemIndex = 0; itemIndex < playlistItems.size(); itemIndex++) {
                for (int giftIndex = 0; giftIndex < gifts.size(); giftIndex++) {
                    if (isSameGiftSku(gifts, playlistItems, itemIndex, giftIndex)) {
                        // A copy is made for every matching gift, so one playlist item can add
                        // several entries when gift skus repeat.
                        GiftAudioData data = new GiftAudioData((GiftAudioData) gifts.get(giftIndex));
                        data.setGift(true);
                        data.setPurchased(true);
                        // The position comes from this playlist's stored order for the sku.
                        data.setPosition(playlistItemPosition(playlistId, data.getSku()));
                        markDownloadingIfQueued(data);
                        result.add(data);
                    }
                }
            }
        }
    }

    public final boolean hasRowsOrDefault(boolean defaultValue, Cursor cursor) {
        // This parses as (isAnyRow2 && hasRows2) || defaultValue, so a true default always wins.
        // hasRows2 is called only when the cursor is non-null and has rows.
        return isAnyRow2(cursor) && hasRows2(cursor) || defaultValue;
    }

    public final List<MediaData> getSortedAudioMedia(AudioData data, String contentId, String sku) {
        List<MediaData> media = getMultipleUrl(contentId, "Audios");
        UtilitySorting.sortMediaDataArrayList(media);
        data.initRecentlyPlayedInfo(getRecentlyPlayedInfo(sku, "audio"));
        return media;
    }

    public final String getContentIdByFileName(String type, String fileName) {
        Cursor cursor = rawQuery("select content_id FROM MultipleUrl where type = " + DatabaseUtils.sqlEscapeString(type)
                + " and media_file_name = " + DatabaseUtils.sqlEscapeString(fileName));
        String contentId;
        // Every matching row is visited and the last one's content_id is kept. With no match or a
        // null cursor the result is an empty string.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                contentId = cursor.getString(cursor.getColumnIndex("content_id"));
            } while (cursor.moveToNext());
        } else {
            contentId = "";
        }
        closeCursor(cursor);
        return contentId;
    }

    public final boolean isSameGiftSku(List<AppCommonData> gifts, List<AppCommonData> playlistItems, int itemIndex,
                                       int giftIndex) {
        // Both entries must be GiftAudioData before skus are compared. The playlist item's sku
        // must be non-null, since equals is called on it.
        return playlistItems.get(itemIndex) instanceof GiftAudioData && gifts.get(giftIndex) instanceof GiftAudioData
                && playlistItems.get(itemIndex).getSku().equals(gifts.get(giftIndex).getSku());
    }

    public final List<AttributesData> getAttributesByNids(ArrayList<Integer> nids) {
        if (nids != null && nids.size() != 0) {
            List<AttributesData> attributesList = new ArrayList<>();
            for (int i = 0; i < nids.size(); i++) {
                // Locale.US keeps %d as ASCII digits whatever the device locale. Example: nid 7
                // gives SELECT * FROM Attribute where nid=7.
                Cursor cursor = rawQuery(String.format(Locale.US, "%s%s%snid=%d", "SELECT * FROM ", "Attribute",
                        " where ", nids.get(i)));
                if (cursor != null && cursor.moveToFirst()) {
                    // The first row builds the AttributesData; addAttributes then appends every
                    // later row, so each nid yields one entry covering all its rows.
                    AttributesData attributes = readAttributesData(cursor);
                    attributesList.add(attributes);
                    addAttributes(attributes, cursor);
                    closeCursor(cursor);
                }
            }
            return attributesList;
        }
        // Null or empty input gives null, not an empty list.
        return null;
    }

    public final void addIfOwnedOrFree(List<AppCommonData> result, List<AppCommonData> items, int index) {
        // The downloading flag is set on the item in place, even when the item is not added below.
        if (!items.get(index).isSaved()
                && isInDownloadQueue(items.get(index).getSku(),
                        UtilitySharedPreference.getInstance(context).getLTDUserId())) {
            items.get(index).setDownloading(true);
        }
        // publishFree is held as text, so only "true" in any letter case counts as free.
        if (items.get(index).isPurchased() || Boolean.parseBoolean(items.get(index).isPublishFree())) {
            result.add(items.get(index));
        }
    }

    public final int readIdFromCursor(@NonNull Cursor cursor) {
        return cursor.getInt(0);
    }

    public final boolean isNonEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * @param contentType string variable holding contentType for attributes retrieval
     * @return List of Nid's against given contentType
     */
    public final ArrayList<Integer> getNidsByContentType(String contentType) {
        // Example: contentType "video" builds select DISTINCT nid FROM Attribute where
        // contentType='video'.
        String select = String.format(Locale.US, "%snid%s%s%s%s%s%s", "select DISTINCT ", " FROM ", "Attribute",
                " where ", "contentType", "=", DatabaseUtils.sqlEscapeString(contentType));
        // Stays null when there are no rows or the query throws, so callers get null rather than
        // an empty list.
        ArrayList<Integer> contentTypes = null;
        Cursor cursor = null;
        try {
            cursor = rawQuery(select);
            if (cursor != null && cursor.moveToFirst()) {
                contentTypes = new ArrayList<>();
                do {
                    contentTypes.add(readIdFromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(e);
        } finally {
            closeCursor(cursor);
        }
        return contentTypes;
    }

    public final boolean isAnyRow2(Cursor cursor) {
        return cursor != null && cursor.getCount() > 0;
    }

    public final List<AppCommonData> getPurchasableGiftAudios() {
        List<AppCommonData> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(giftAudioQuery);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    AppCommonData data = readGiftAudio(cursor);
                    if (data != null) {
                        // Only rows that readGiftAudio accepts are kept, each flagged purchasable.
                        data.setPurchasable(true);
                        list.add(data);
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return list;
    }

    public final boolean areListsNonEmpty(List<AppCommonData> gifts, List<AppCommonData> playlistItems) {
        return playlistItems != null && playlistItems.size() > 0 && gifts != null && gifts.size() > 0;
    }

    public void collectPurchasableGifts(List<? extends DBQueryInterface> items, List<AppCommonData> gifts,
                                        List<MediaData> media) {
        for (int i = 0; i < items.size(); i++) {
            // Every element must be an AppCommonData, or the cast throws. Each chosen gift's media
            // is appended in list order.
            AppCommonData data = (AppCommonData) items.get(i);
            if (data instanceof GiftAudioData && data.isPurchasable()) {
                gifts.add(data);
                for (MediaData mediaData : ((AppCommonData) items.get(i)).getMedia()) {
                    media.add(mediaData);
                }
            }
        }
    }

    // Each row holds a gift sku, its quantity and its favourite flag.
    public final List<AppCommonData> getOwnedGifts() {
        List<AppCommonData> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(giftQuantityQuery);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                // Gift audios are loaded once per call, not once per quantity row.
                List<AppCommonData> giftAudios = getGiftAudios();
                do {
                    // Column order is sku, quantity, favourite, as set by giftQuantityQuery. The
                    // sku must be non-null because equals is called on it.
                    String sku = cursor.getString(0);
                    int quantity = cursor.getInt(1);
                    int favourite = cursor.getInt(2);
                    for (int i = 0; i < giftAudios.size(); i++) {
                        // Each match is a new GiftAudioData, so the setters below do not change
                        // the entry held in giftAudios.
                        GiftAudioData data = new GiftAudioData((GiftAudioData) giftAudios.get(i));
                        if (sku.equals(data.getSku())) {
                            data.setPurchased(true);
                            data.setCanSendGift(true);
                            data.setFavourite(favourite);
                            data.setQuantity(quantity);
                            list.add(data);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return list;
    }

    public final List<AppCommonData> getReceivedGiftAudios() {
        return getReceivedGiftsByQuery(receivedGiftAudioQuery);
    }

    public final boolean ensureWritableDatabase() {
        // An open handle is reused. A closed or missing one is reopened through the helper, and
        // without a helper this returns false.
        if (database != null && database.isOpen()) {
            return true;
        }
        if (databaseHelper != null) {
            database = databaseHelper.getWritableDatabase();
            return true;
        }
        return false;
    }

    public final List<AppCommonData> getReceivedGifts() {
        return getReceivedGiftsByQuery(receivedGiftsSql);
    }

    public final void markCourseAsGift(CourseData data) {
        // Price 0 and publishFree "true" make the course pass the free check in addIfOwnedOrFree.
        data.setProductPrice(0.0F);
        data.setPublishFree(String.valueOf(true));
        data.setGift(true);
        data.setReceived(false);
    }

    public final List<AppCommonData> getReceivedGiftsByQuery(String query) {
        ArrayList<AppCommonData> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                List<AppCommonData> giftAudios = getGiftAudios();
                do {
                    addReceivedGifts(list, cursor, giftAudios);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return list;
    }

    public final void decrementPlaylistCount(String playlistId) {
        if (playlistId != null && !playlistId.isEmpty()) {
            // Null or empty ids are ignored. A non-numeric id throws NumberFormatException.
            int id = Integer.parseInt(playlistId);
            updatePlaylistCount(id, String.valueOf(getPlaylistItemCount(id) - 1));
        }
    }

    public final void addReceivedGifts(List<AppCommonData> list, Cursor cursor, List<AppCommonData> giftAudios) {
        // Expected column layout: 0 sku, 1–3 sender id and names, 4–6 receiver id and names, 7
        // date, 8 date-time, 9 category type name, 10 favourite flag.
        String sku = cursor.getString(0);
        String senderId = cursor.getString(1);
        String senderFirstName = cursor.getString(2);
        String senderLastName = cursor.getString(3);
        String receiverId = cursor.getString(4);
        String receiverFirstName = cursor.getString(5);
        String receiverLastName = cursor.getString(6);
        String receivedDateValue = cursor.getString(7);
        String receivedDateTime = "";
        // Null dates become empty strings so the gift never carries a null date.
        String receivedDate = receivedDateValue != null ? cursor.getString(7) : "";
        if (cursor.getString(8) != null) {
            receivedDateTime = cursor.getString(8);
        }
        String categoryTypeName = cursor.getString(9);
        int favourite = cursor.getInt(10);
        // A null gift list adds nothing. A sku matching several gift audios adds one copy per
        // match.
        if (giftAudios != null) {
            for (int i = 0; i < giftAudios.size(); i++) {
                GiftAudioData data = new GiftAudioData((GiftAudioData) giftAudios.get(i));
                if (sku.equals(data.getSku())) {
                    data.setReceived(true);
                    data.setFavourite(favourite);
                    data.setContentCategoryTypeName(categoryTypeName);
                    data.setSenderId(senderId);
                    data.setSenderFirstName(senderFirstName);
                    data.setSenderLastName(senderLastName);
                    data.setReceiverId(receiverId);
                    data.setReceiverFirstName(receiverFirstName);
                    data.setReceiverLastName(receiverLastName);
                    data.setReceivedDate(receivedDate);
                    data.setReceivedDateTime(receivedDateTime);
                    markDownloadingIfQueued(data);
                    markBundleSavedIfComplete(data);
                    data.setGift(true);
                    list.add(data);
                }
            }
        }
    }

    // Renumbers the positions of a playlist's items so they run from 0 without gaps.
    public final void reorderPlaylistItems(String playlistId) {
        Cursor cursor = null;
        try {
            // The id is passed as a quoted, cast literal rather than spliced in raw. "12" becomes
            // CAST('12' AS INTEGER); text with no leading digits, including "null", casts to 0 in
            // SQLite.
            String playlistIdValue = integerLiteral(playlistId);
            cursor = rawQuery("Select * From PlaylistItems where playlistId=" + playlistIdValue
                    + " order by position ASC");
            if (cursor != null && cursor.moveToFirst()) {
                int position = 0;
                do {
                    // Column 1 is fileName and column 2 is position in PlaylistItems' column
                    // order. Only rows whose stored position differs from their rank are
                    // rewritten. Example: positions 0, 2, 5 become 0, 1, 2.
                    if (position != cursor.getInt(2)) {
                        executeLTDSqlCommands("UPDATE PlaylistItems set position=" + position + " WHERE playlistId="
                                + playlistIdValue + " AND fileName =" + DatabaseUtils.sqlEscapeString(cursor.getString(1))
                                + " ");
                    }
                    position++;
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
    }

    public final List<AppCommonData> getPendingGifts() {
        return getReceivedGiftsByQuery(pendingGiftsQuery);
    }

    private static String integerLiteral(String value) {
        return "CAST(" + DatabaseUtils.sqlEscapeString(String.valueOf(value)) + " AS INTEGER)";
    }

    @NonNull
    public final synchronized Recommendation readRecommendation(@NonNull Cursor cursor) {
        return new Recommendation(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3),
                cursor.getInt(4), cursor.getString(5), cursor.getLong(6));
    }

    @NotNull
    public final synchronized List<Recommendation> readRecommendations(Cursor cursor) {
        ArrayList<Recommendation> list = new ArrayList<>();
        // The cursor must already sit on a row, because the first record is read before any move.
        // The cursor is closed here, so callers must not use it afterwards.
        do {
            list.add(readRecommendation(cursor));
        } while (cursor.moveToNext());
        closeCursor(cursor);
        return list;
    }

    @Nullable
    public final AppCommonData getDataForDownload(DownloadRequest request) {
        // Types are matched by enum ordinal. A type not listed here returns null.
        int ordinal = request.getType().ordinal();
        int videoOrdinal = ObjectType.VIDEO.ordinal();
        AppCommonData data = null;
        if (ordinal == videoOrdinal) {
            data = getVideoData("SELECT * FROM Videos WHERE videoId = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(request.getKey())));
        } else if (request.getType().ordinal() == ObjectType.AUDIO.ordinal()) {
            // isCep is also exposed as isFav, the column name the audio reader expects.
            data = getAudioData("SELECT a.*, a.isCep as isFav FROM Audios as a WHERE a.sku = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(request.getKey())));
        } else if (request.getType().ordinal() == ObjectType.GIFT_AUDIO.ordinal()) {
            data = getGiftAudioByQuery("SELECT * FROM GiftAudio WHERE sku = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(request.getKey())));
        } else if (request.getType().ordinal() == ObjectType.AUDIO_BUNDLE.ordinal()) {
            data = findMediaForDownload(request, null);
        } else if (request.getType().ordinal() == ObjectType.STEP.ordinal()) {
            // split takes a regular expression, and "  |  " means two spaces or two spaces, so a
            // key like "c1  |  s1" splits into "c1", "|" and "s1"; that is why the step sku sits
            // at index 2, not 1.
            String[] keyParts = request.getKey().split("  |  ");
            Cursor cursor = rawQuery("SELECT * FROM Steps WHERE courseSku = " + DatabaseUtils.sqlEscapeString(keyParts[0])
                    + " AND stepSku = " + DatabaseUtils.sqlEscapeString(keyParts[2]));
            if (cursor != null) {
                cursor.moveToFirst();
                data = getStepObject(cursor);
                data.createFileNames();
            }
        }
        return data;
    }

    public final List<AppCommonData> getSentGifts(String query) {
        ArrayList<AppCommonData> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                List<AppCommonData> giftAudios = getGiftAudios();
                do {
                    addSentGifts(list, cursor, giftAudios);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return list;
    }

    public boolean addPlayListItem(int i, String s) {
        boolean result = false;
        try {
            String countQuery = "Select count From Playlist where id=" + i;
            result = executeLTDSqlCommands(" INSERT INTO PlaylistItems  (playlistId,fileName,position) VALUES (" + i
                    + "," + DatabaseUtils.sqlEscapeString(String.valueOf(s)) + ",(" + countQuery + "))");
            // The returned value comes only from this count update; the insert's result is
            // overwritten.
            result = updatePlaylistCount(i, String.valueOf(getPlaylistItemCount(i) + 1));
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        }
        return result;
    }

    public final void addSentGifts(List<AppCommonData> list, Cursor cursor, List<AppCommonData> giftAudios) {
        // Sent-gift layout: 0 sku, 1–3 sender, 4–6 receiver, 7 sending date, 8 favourite flag.
        String sku = cursor.getString(0);
        String senderId = cursor.getString(1);
        String senderFirstName = cursor.getString(2);
        String senderLastName = cursor.getString(3);
        String receiverId = cursor.getString(4);
        String receiverFirstName = cursor.getString(5);
        String receiverLastName = cursor.getString(6);
        String sendingDate = cursor.getString(7);
        int favourite = cursor.getInt(8);
        if (giftAudios != null) {
            for (int i = 0; i < giftAudios.size(); i++) {
                AppCommonData data = new GiftAudioData((GiftAudioData) giftAudios.get(i));
                if (sku.equals(data.getSku())) {
                    data.setSent(true);
                    data.setFavourite(favourite);
                    data.setSenderId(senderId);
                    data.setSenderFirstName(senderFirstName);
                    data.setSenderLastName(senderLastName);
                    data.setSendingDate(sendingDate);
                    data.setReceiverId(receiverId);
                    data.setReceiverFirstName(receiverFirstName);
                    data.setReceiverLastName(receiverLastName);
                    list.add(data);
                }
            }
        }
    }

    // Adds the attributes of the rows after the cursor's current one.
    public final void addAttributes(AttributesData data, Cursor cursor) {
        // The caller must already have read the current row; this loop starts at the next row and
        // leaves the cursor past the end.
        while (cursor.moveToNext()) {
            data.addAttribute(attributeFromCursor(cursor));
        }
    }

    public final Map<String, AppCommanPhotoData> mapPhotosByServerId(Map<String, AppCommanPhotoData> map,
                                                                     List<AppCommanPhotoData> photos) {
        if (photos != null) {
            // A new map is built only when photos is non-null; otherwise the passed map comes back
            // unchanged. Every photo must be a PhotosGallery. On duplicate server ids the last
            // photo wins.
            map = new HashMap<>();
            for (AppCommanPhotoData photo : photos) {
                map.put(((PhotosGallery) photo).getServerId(), photo);
            }
        }
        return map;
    }

    public AppPlayList createPlayList(String s, String s1, int i, int i1) {
        AppPlayList playList = null;
        try {
            String title = DBUtility.getStringOfOnlySupportedChars(s1);
            String idValue = "," + i;
            // The count value also closes the VALUES list.
            String countValue = "," + i1 + ")";
            if (executeLTDSqlCommands(" INSERT INTO Playlist  (title,userId,id,count) VALUES ('"
                    + title + "'," + DatabaseUtils.sqlEscapeString(String.valueOf(s)) + idValue + countValue)) {
                // The playlist is read back only after a successful insert; otherwise null is
                // returned.
                playList = getPlayList(Integer.toString(i));
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        }
        return playList;
    }

    public final void addGiftIfAbsent(List<AppCommonData> gifts, List<MediaData> media, GiftAudioData data) {
        // A gift whose sku is already present is skipped together with its media, so media stays
        // in step with gifts.
        if (!isGiftPresent(data.getSku())) {
            gifts.add(data);
            for (MediaData mediaData : data.getMedia()) {
                media.add(mediaData);
            }
        }
    }
}
