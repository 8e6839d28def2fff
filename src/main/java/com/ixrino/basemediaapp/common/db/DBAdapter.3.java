package com.ixrino.basemediaapp.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.CategoryData;
import com.ixrino.basemediaapp.common.download.DownloadRequest;
import com.ixrino.basemediaapp.common.download.QueueDBInterface;
import com.ixrino.basemediaapp.common.enums.AudioTypeColumn;
import com.ixrino.basemediaapp.common.enums.VideoColumn;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.model.attributes.AttributesData;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotoCategory;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;
import com.ixrino.basemediaapp.model.playlist.AppPlayList;
import com.ixrino.basemediaapp.model.response.AcquiredGift;
import com.ixrino.basemediaapp.model.videos.VideoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * DBAdapter class provides database related methods to get, set, update, insert, delete data to/from local database.
 */
public final class DBAdapter extends DBTables implements QueueDBInterface {

    public static DBAdapter instance;

    public String deleteLocalFavoriteVideosQuery;
    public String deletePlaylistsSql;
    public String deletePlaylistItemsSql;
    public String deleteAudiosSql;
    public String deleteGiftProspectAudioSql;
    public String deleteGiftAudioSql;
    public String deleteGiftQuantitySql;
    public String deleteQueryGiftAudioSent;
    public String deleteReceivedGiftsSql;
    public String deleteGiftMultipleUrlsSql;
    public String deleteQueryCourses;
    public String deleteGiftProspectReceivedSql;
    public String deleteAttributesSql;
    public String deleteQueryRecommendations;

    public SQLiteDatabase database;

    public String audioCountQuery;
    public String audiosQuery;
    public String audiosQuery2;
    public String giftAudioQuery;
    public String contentTypeQuery;
    public String bundleQuery;
    public String courseQuery;
    public String attributesQuery;
    public String deleteFavouritesQuery;
    public String deleteVideoFavouritesQuery;
    public String deleteAudioFavouritesQuery;
    public String deleteGiftAudioFavouritesQuery;

    public Context context;

    public final VideoData getContentForTypeVideo(Cursor cursor) {
        VideoData videoData = new VideoData();
        String videoId = cursor.getString(cursor.getColumnIndex(VideoColumn.VIDEO_ID.getValue()));
        String description = cursor.getString(cursor.getColumnIndex(VideoColumn.DESCRIPTION.getValue()));
        String keywords = cursor.getString(cursor.getColumnIndex(VideoColumn.KEYWORDS.getValue()));
        String length = cursor.getString(cursor.getColumnIndex(VideoColumn.LENGTH.getValue()));
        String thumbnailUrl = cursor.getString(cursor.getColumnIndex(VideoColumn.THUMBNAIL_URL.getValue()));
        String title = cursor.getString(cursor.getColumnIndex(VideoColumn.TITLE.getValue()));
        String videoUrl = cursor.getString(cursor.getColumnIndex(VideoColumn.VIDEO_URL.getValue()));
        int fileSaved = cursor.getInt(cursor.getColumnIndex(VideoColumn.FILE_SAVED.getValue()));
        // read by position, not by column name
        int positionalFlag = cursor.getInt(20);
        String imageBucket = cursor.getString(cursor.getColumnIndex(VideoColumn.IMAGE_BUCKET.getValue()));
        String imageFolder = cursor.getString(cursor.getColumnIndex(VideoColumn.IMAGE_FOLDER.getValue()));
        String imageName = cursor.getString(cursor.getColumnIndex(VideoColumn.IMAGE_NAME.getValue()));
        String streamBucket = cursor.getString(cursor.getColumnIndex(VideoColumn.STREAM_BUCKET.getValue()));
        String streamFolder = cursor.getString(cursor.getColumnIndex(VideoColumn.STREAM_FOLDER.getValue()));
        String streamName = cursor.getString(cursor.getColumnIndex(VideoColumn.STREAM_NAME.getValue()));
        String sku = cursor.getString(cursor.getColumnIndex(VideoColumn.SKU.getValue()));
        float productPrice = cursor.getFloat(cursor.getColumnIndex(VideoColumn.PRODUCT_PRICE.getValue()));
        boolean purchased = intToBoolean(cursor.getInt(cursor.getColumnIndex(VideoColumn.PURCHASED.getValue())));
        int redeemable = cursor.getInt(cursor.getColumnIndex(VideoColumn.IS_REDEEMABLE.getValue()));
        int creditsToRedeem = cursor.getInt(cursor.getColumnIndex(VideoColumn.CREDITS_TO_REDEEM.getValue()));
        String releaseDate = cursor.getString(cursor.getColumnIndex(VideoColumn.RELEASE_DATE.getValue()));
        String acquiredDate = cursor.getString(cursor.getColumnIndex(VideoColumn.ACQUIRED_DATE.getValue()));
        String memberSkuId = getColumnString(cursor, AudioTypeColumn.MEMBER_SKU_ID.getValue());
        String prospectSkuId = getColumnString(cursor, AudioTypeColumn.PROSPECT_SKU_ID.getValue());
        List<CategoryData> categories = getContentCategories(videoId, "Videos");
        videoData.initRecentlyPlayedInfo(getRecentlyPlayedInfo(sku, "video"));
        // Returns null when init rejects the row, so callers must skip null entries rather than
        // add them.
        return videoData.init(categories, description, keywords, length, thumbnailUrl, title, videoUrl, videoId,
                fileSaved, imageBucket, imageFolder, imageName, streamBucket, streamFolder, streamName, sku,
                productPrice, purchased, positionalFlag, redeemable, creditsToRedeem, releaseDate, acquiredDate,
                memberSkuId, prospectSkuId) ? videoData : null;
    }

    public boolean deleteAcquiredGiftTable() {
        return executeLTDSqlCommands(String.format("%s%s", "DELETE from ", "AcquiredGift"));
    }

    public boolean deleteAllLocalCourses() {
        return executeLTDSqlCommands(deleteQueryCourses);
    }

    public boolean deleteAllLocalPlayListItems() {
        return executeLTDSqlCommands(deletePlaylistItemsSql);
    }

    public boolean deleteAllLocalPlayLists() {
        return executeLTDSqlCommands(deletePlaylistsSql);
    }

    public boolean deleteAttributesTable() {
        boolean result = executeLTDSqlCommands(deleteAttributesSql);
        if (!result) {
            DebugHelper.printData("", "Failed: executeLTDSqlCommands(DELETE_QUERY_ATTRIBUTE)");
        }
        return result;
    }

    /**
     * Delete local course gift steps.
     * @param courseSku gift sku number.
     * @return true - if delete successful.
     */
    public boolean deleteCourseGiftSteps(String courseSku) {
        return executeLTDSqlCommands("DELETE from Steps WHERE courseSku="
                + DatabaseUtils.sqlEscapeString(String.valueOf(courseSku)));
    }

    /**
     * Delete local course steps.
     * @param courseSku course sku number.
     * @return true - if delete successful.
     */
    public boolean deleteCourseSteps(String courseSku) {
        // Same statement as deleteCourseGiftSteps.
        return executeLTDSqlCommands("DELETE from Steps WHERE courseSku="
                + DatabaseUtils.sqlEscapeString(String.valueOf(courseSku)));
    }

    @Override
    public boolean deleteDownloadQueue(String userId) {
        return executeLTDSqlCommands("DELETE FROM DownloadQueue where user_id  = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(userId)));
    }

    @Override
    public boolean deleteDownloadRequest(DownloadRequest request, String userId) {
        // Matches on both key and user, so other users' entries for the same key stay queued.
        return executeLTDSqlCommands("DELETE FROM DownloadQueue where key = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(request.getKey())) + " AND user_id  = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(userId)));
    }

    public boolean deleteFavorite(String sku, String type) {
        // String.valueOf turns null into "null", and sqlEscapeString quotes it, so a null sku
        // matches the text 'null'. Quotes are doubled, so O'Neil becomes 'O''Neil'.
        String sql = deleteFavouritesQuery + " where (fileName = " + DatabaseUtils.sqlEscapeString(String.valueOf(sku))
                + " ) and (type = " + DatabaseUtils.sqlEscapeString(String.valueOf(type)) + ")";
        return executeLTDSqlCommands(sql);
    }

    public boolean deleteGiftAudioTable() {
        boolean delete = executeLTDSqlCommands(deleteGiftAudioSql);
        if (!delete) {
            DebugHelper.printData("", "Failed: executeLTDSqlCommands(DELETE_QUERY_GIFT_AUDIO)");
        }
        return delete;
    }

    /**
     * Delete received Gift Audios From Table.
     */
    public boolean deleteGiftAudiosReceived() {
        boolean delete = executeLTDSqlCommands(deleteReceivedGiftsSql);
        if (!delete) {
            DebugHelper.printData("", "Failed: executeLTDSqlCommands(deleteQueryGiftAudioReceived)");
        }
        return delete;
    }

    public boolean deleteGiftAudiosSent() {
        boolean delete = executeLTDSqlCommands(deleteQueryGiftAudioSent);
        if (!delete) {
            DebugHelper.printData("", "Failed: executeLTDSqlCommands(deleteQueryGiftAudioSent)");
        }
        return delete;
    }

    public void deleteGiftCourses() {
        executeLTDSqlCommands(String.format("%s%s", "DELETE from ", "CourseGift"));
    }

    public boolean deleteGiftProspectAudioTable() {
        boolean delete = executeLTDSqlCommands(deleteGiftProspectAudioSql);
        if (!delete) {
            DebugHelper.printData("", "Failed: executeLTDSqlCommands(deleteQueryGiftProspectAudio)");
        }
        return delete;
    }

    public boolean deleteGiftProspectReceived() {
        boolean delete = executeLTDSqlCommands(deleteGiftProspectReceivedSql);
        if (!delete) {
            DebugHelper.printData("", "Failed: executeLTDSqlCommands(deleteQueryGiftProspectReceived)");
        }
        return delete;
    }

    public boolean deleteGiftQuantityTable() {
        boolean result = executeLTDSqlCommands(deleteGiftQuantitySql);
        if (!result) {
            DebugHelper.printData("", "Failed: executeLTDSqlCommands(deleteQueryGiftQuantity)");
        }
        return result;
    }

    public void deleteGiftsFromMultipleUrlTable() {
        DebugHelper.printData("Delete Gift data from Multiple Url Table");
        executeLTDSqlCommands(deleteGiftMultipleUrlsSql);
    }

    public boolean deleteLocalCourseGifts() {
        return executeLTDSqlCommands("DELETE from CoursesProspectGift");
    }

    /**
     * Delete audio favorites.
     *
     * @return true - delete successful, false - delete not successful.
     */
    public boolean deleteLocalFavoritesNotPresentInLocalAudios() {
        return executeLTDSqlCommands(deleteAudioFavouritesQuery);
    }

    /**
     * Delete gift audio favorites.
     *
     * @return true - delete successful, false - delete not successful.
     */
    public boolean deleteLocalFavoritesNotPresentInLocalGiftAudios() {
        // This result is ignored; the return value reflects only the gift audio delete.
        executeLTDSqlCommands(deleteLocalFavoriteVideosQuery);
        return executeLTDSqlCommands(deleteGiftAudioFavouritesQuery);
    }

    /**
     * Delete local favorites videos not present in local videos.
     * @return true - if delete successful.
     */
    public boolean deleteLocalFavoritesNotPresentInLocalVideos() {
        return executeLTDSqlCommands(deleteVideoFavouritesQuery);
    }

    public boolean deleteLocalFavoritesVideos() {
        return executeLTDSqlCommands(deleteLocalFavoriteVideosQuery);
    }

    public boolean deletePlayList(String playlistId) {
        // playlistId goes into the SQL without quotes, so it must be the numeric id text.
        boolean executed = executeLTDSqlCommands("DELETE from Playlist WHERE id=" + playlistId);
        // Items are removed only after the playlist row delete ran; a failed item delete doesn't
        // change the result.
        if (executed) {
            deletePlayListAllItems(playlistId);
        }
        return executed;
    }

    public boolean deletePlayListAllItems(String playlistId) {
        return executeLTDSqlCommands("DELETE from PlaylistItems WHERE playlistId=" + playlistId);
    }

    public boolean deletePlayListItem(String playlistId, String fileName) {
        boolean executed = executeLTDSqlCommands("DELETE from PlaylistItems WHERE playlistId=" + playlistId
                + " AND fileName=" + DatabaseUtils.sqlEscapeString(String.valueOf(fileName)));
        // Reordering and the count decrement run even when the delete was skipped or failed; only
        // the delete result is returned.
        reorderPlaylistItems(playlistId);
        decrementPlaylistCount(playlistId);
        return executed;
    }

    /**
     * Delete playlist.
     * @param id local table playlist id.
     */
    public void deletePlaylist(int id) {
        // Locale.ROOT keeps the id in ASCII digits whatever the device locale is.
        executeLTDSqlCommands(String.format(Locale.ROOT, "DELETE FROM Playlist WHERE id=%d", Integer.valueOf(id)));
    }

    public boolean deleteQuizData(String quizSku) {
        String escapedSku = DatabaseUtils.sqlEscapeString(String.valueOf(quizSku));
        String deleteQuestions = "DELETE from QuizQuestion WHERE quizSku=" + escapedSku;
        String deleteOptions = "DELETE from QuizOptions WHERE quizSku=" + escapedSku;
        // The && short-circuits, so options are deleted only after the question delete has run.
        return executeLTDSqlCommands(deleteQuestions) && executeLTDSqlCommands(deleteOptions);
    }

    public boolean deleteRecommendationsTable() {
        boolean result = executeLTDSqlCommands(deleteQueryRecommendations);
        if (!result) {
            DebugHelper.printData("", "Failed: executeLTDSqlCommands(DELETE_QUERY_RECOMMENDATIONS)");
        }
        return result;
    }

    public final void collectMediaLists(List<? extends DBQueryInterface> contentsData,
                                        List<AppCommonData> appCommonData,
                                        List<AppCommonData> giftAppCommonData,
                                        List<CategoryData> categoryData, List<MediaData> multiUrlData) {
        // Every element must be an AppCommonData, or the cast in the else branch throws. Gift
        // items go only to giftAppCommonData; their categories and media are not collected.
        for (int i = 0; i < contentsData.size(); i++) {
            if ((contentsData.get(i) instanceof AppCommonData) && ((AppCommonData) contentsData.get(i)).isGift()) {
                giftAppCommonData.add((AppCommonData) contentsData.get(i));
            } else {
                appCommonData.add((AppCommonData) contentsData.get(i));
                for (CategoryData cat : ((AppCommonData) contentsData.get(i)).getCategories()) {
                    categoryData.add(cat);
                }
                for (MediaData data : ((AppCommonData) contentsData.get(i)).getMedia()) {
                    multiUrlData.add(data);
                }
            }
        }
    }

    // True when the first row's first column holds a positive value.
    public final boolean hasRows2(Cursor cursor) {
        // Moves the cursor to its first row. An empty cursor gives false without reading a column.
        return cursor.moveToFirst() && cursor.getInt(0) > 0;
    }

    /** Returns true if the command was executed, false if it was skipped or failed. */
    public synchronized boolean executeLTDSqlCommands(String sSqlCommands) {
        boolean executed = false;
        try {
            // The checks run in order and stop at the first false one; any false check skips the
            // statement and returns false.
            if (ensureWritableDatabase() && isDatabaseUnlocked() && isNonEmpty(sSqlCommands)) {
                // execSQL runs a single statement, so work that needs two statements calls this
                // method twice, as deleteQuizData does.
                database.execSQL(sSqlCommands);
                executed = true;
            }
        } catch (SQLiteException exception) {
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("Cause", sSqlCommands);
            DebugHelper.printAndTrackExceptionWithCustomData(exception, parameters);
        }
        return executed;
    }

    public final void insertMissingMultipleUrls(List<AppCommonData> data) {
        List<MediaData> mediaList = new ArrayList<>();
        Cursor multiUrlCursor = rawQuery("select content_id from MultipleUrl");
        if (data != null && multiUrlCursor != null) {
            multiUrlCursor.moveToFirst();
            for (AppCommonData dataItem : data) {
                boolean found = false;

                do {
                    // The do-while runs once even on an empty cursor, where moveToFirst fails, so
                    // the count check stops getString from reading a row that isn't there. Keys
                    // match ignoring case, so "AB12" equals "ab12".
                    if (multiUrlCursor.getCount() > 0 && dataItem.getKey() != null && dataItem.getKey().equalsIgnoreCase(multiUrlCursor.getString(0))) {
                        found = true;
                    }
                } while (multiUrlCursor.moveToNext());

                if (!found) {
                    for (MediaData mediaData : dataItem.getMedia()) {
                        mediaList.add(mediaData);
                    }
                }
                // Rewinds so the next item scans the whole cursor again; each item costs one full
                // pass.
                multiUrlCursor.moveToFirst();
            }
        }
        // Runs even when data or the cursor is null, and then gets an empty list.
        insertInMultipleUrlTable(mediaList);
    }

    public final void markBundleSavedIfComplete(GiftAudioData giftAudioData) {
        if (giftAudioData.isBundle()) {
            boolean bundlePresent = true;
            // Every item is checked, but one missing file is enough to stop the bundle being
            // marked.
            for (AppCommonData audioCommonData : giftAudioData.getMediaData()) {
                boolean pdf = audioCommonData.checkExistanceOnExternalStorage();
                if (!pdf) {
                    bundlePresent = false;
                }
            }
            // An empty media list leaves bundlePresent true, so an empty bundle is marked saved.
            // This method never sets saved to false.
            if (bundlePresent) {
                giftAudioData.setSaved(true);
            }
        }
    }

    public final void markDownloadingIfQueued(GiftAudioData giftAudioData) {
        // Saved items are never flagged, and the queue lookup uses the current user's id.
        if (!giftAudioData.isSaved() && isInDownloadQueue(giftAudioData.getSku(),
                UtilitySharedPreference.getInstance(context).getLTDUserId())) {
            giftAudioData.setDownloading(true);
        }
    }

    public final void initVideoQueries() {
        setAllAudiosQuery();//To get all audios
        setPurchasedAudiosQuery();//To get all purchased items
        setSavedAudiosQuery();//To get all saved items
    }

    public List<AcquiredGift> getAcquiredGifts(@NotNull String contentType) {
        List<AcquiredGift> arrayList = new ArrayList<>();
        Cursor cursor = rawQuery(String.format(Locale.ROOT, "SELECT * FROM AcquiredGift WHERE content_type=%s",
                DatabaseUtils.sqlEscapeString(String.valueOf(contentType))));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // SELECT * is read by position, so the first three table columns must keep
                    // their order.
                    AcquiredGift acquiredGift = new AcquiredGift(cursor.getString(0), cursor.getLong(1), cursor.getString(2));
                    arrayList.add(acquiredGift);
                } while (cursor.moveToNext());
            }
        }
        closeCursor(cursor);
        // Returns an empty list, never null, when nothing matches.
        return arrayList;
    }

    public List<AppCommanPhotoData> getAllCategories() {
        // The parent id "-1" selects the top-level categories, the only level sorted by name.
        return getAllSubCategories("-1");
    }

    public List<AppCommanPhotoData> getAllGalleries() {
        String sQuery = "select DISTINCT serverId,key,title,description,thumbnailUrl,categoryId,expiryDate from PhotoGallery";
        return getAllPhotoGalleries(sQuery);
    }

    public List<AppCommonData> getAllGiftData() {
        List<AppCommonData> result = new ArrayList<>();
        try {
            // All four lists are fetched before any are added, so if a query throws
            // SQLiteException the result stays empty rather than partly filled.
            List<AppCommonData> purchasedItems = getPurchasedItems();
            List<AppCommonData> receivedGifts  = getReceivedGifts();
            List<AppCommonData> sentGifts2     = getSentGifts2();
            List<AppCommonData> sentGifts      = getSentGifts();

            // Kept in this order: purchased, received, sentGifts2, then sentGifts.
            if (!purchasedItems.isEmpty()) {
                result.addAll(purchasedItems);
            }

            if (receivedGifts.size() > 0) {
                result.addAll(receivedGifts);
            }

            if (!sentGifts2.isEmpty()) {
                result.addAll(sentGifts2);
            }

            if (!sentGifts.isEmpty()) {
                result.addAll(sentGifts);
            }

        } catch (SQLiteException exception) {
            DebugHelper.printException(exception);
        }
        return result;
    }

    public List<AppCommanPhotoData> getAllPhotoGalleries(String sQuery) {
        Cursor cursor = null;
        List<AppCommanPhotoData> result = null;
        try {
            cursor = rawQuery(sQuery);
            // Returns null, not an empty list, when there are no rows or the query fails. Rows
            // that init rejects are dropped.
            if (cursor != null && cursor.moveToFirst()) {
                List<AppCommanPhotoData> galleries = new ArrayList<>();
                do {
                    PhotosGallery objPhotoGallery = new PhotosGallery();
                    // Positions follow the select order serverId, key, title, description,
                    // thumbnailUrl, categoryId, expiryDate; queries passed in must select them in
                    // that order.
                    String serverId = cursor.getString(0);
                    String key = cursor.getString(1);
                    String title = cursor.getString(2);
                    String description = cursor.getString(3);
                    String thumbnailUrl = cursor.getString(4);
                    int categoryId = cursor.getInt(5);
                    String expireTime = cursor.getString(6);
                    if (objPhotoGallery.init(serverId, key, title, description, categoryId, thumbnailUrl, expireTime)) {
                        galleries.add(objPhotoGallery);
                    }
                } while (cursor.moveToNext());
                result = galleries;
            }
        } catch (SQLiteException exception) {
            DebugHelper.printException(exception);
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    public List<AppCommanPhotoData> getAllPhotosGalleries(String categoryId) {
        String sQuery = "select DISTINCT serverId,key,title,description,thumbnailUrl,categoryId,expiryDate from PhotoGallery where categoryId = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(categoryId)) + " ORDER BY title DESC";
        return getAllPhotoGalleries(sQuery);
    }

    public List<AppPlayList> getAllPlayLists(String userId) {
        Cursor cursor = null;
        List<AppPlayList> result = null;
        try {
            String sqlQuery = "Select temp.id,temp.title,temp.count FROM Playlist AS temp where userId="
                    + DatabaseUtils.sqlEscapeString(String.valueOf(userId));
            cursor = rawQuery(sqlQuery);
            // Returns null when the user has no playlists or the query fails.
            if (cursor != null && cursor.moveToFirst()) {
                result = new ArrayList<>();
                do {
                    AppPlayList appPlayList = new AppPlayList();
                    appPlayList.setPlaylistId(cursor.getInt(0));
                    appPlayList.setTitle(DBUtility.getStringWithRevertedChars(cursor.getString(1)));
                    String count = cursor.getString(2);
                    // A null or non-numeric count throws NumberFormatException, which the
                    // SQLiteException handler does not catch.
                    appPlayList.setItemsCount(Integer.parseInt(count));
                    result.add(appPlayList);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException exception) {
            DebugHelper.printAndTrackException(context, exception);
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    public List<AppCommanPhotoData> getAllSubCategories(String categoryId) {

        String sQuery = "select DISTINCT categoryId,name,galleryCount,photoCount,thumbnailUrl,parentCategoryId" +
                " from " +
                "PhotoCategory" +
                " where parentCategoryId = " +
                DatabaseUtils.sqlEscapeString(String.valueOf(categoryId));

        // for main categories sort the list
        if ("-1".equals(categoryId)) {
            sQuery += " ORDER BY name ASC";
        }
        Cursor cursor = null;
        List<AppCommanPhotoData> result = null;
        try {
            cursor = rawQuery(sQuery);
            // Returns null when nothing matches or the query fails; categories that init rejects
            // are left out.
            if (cursor != null && cursor.moveToFirst()) {
                List<AppCommanPhotoData> categories = new ArrayList<>();
                do {
                    PhotoCategory objPhotoCategory = new PhotoCategory();
                    String categoryId1 = cursor.getString(0);
                    String name = cursor.getString(1);
                    int galleryCount = cursor.getInt(2);
                    int photosCount = cursor.getInt(3);
                    String thumbnailUrl = cursor.getString(4);
                    String parentCatId = cursor.getString(5);
                    if (objPhotoCategory.init(0L, "" + categoryId1, galleryCount, photosCount, parentCatId, name, thumbnailUrl)) {
                        categories.add(objPhotoCategory);
                    }
                } while (cursor.moveToNext());
                result = categories;
            }
        } catch (SQLiteException exception) {
            DebugHelper.printAndTrackException(context, exception);
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    public List<AttributesData> getAudioAttributes() {
        return getAttributes("audio");
    }

    public int getAudiosCount(String sku) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = rawQuery(audioCountQuery + " where sku = " + DatabaseUtils.sqlEscapeString(String.valueOf(sku)));
            // Stays 0 when there is no row or the query fails.
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (SQLiteException exception) {
            DebugHelper.printAndTrackException(context, exception);
        } finally {
            closeCursor(cursor);
        }
        return count;
    }

    /**
     * Only types 0, 1, 2 and 5 are handled. Any other type gets an immutable empty list, so
     * callers must not add to it.
     */
    public List<AppCommonData> getAudiosData(int type) {
        String sQuery;
        if (type == 0) {
            sQuery = audiosQuery;
        } else if (type == 1) {
            sQuery = audiosQuery2;
        } else if (type == 2) {
            sQuery = giftAudioQuery;
        } else if (type == 5) {
            // Joins Audios with the current user's Favourite rows on sku = fileName. Every row
            // gets isFav = 1, sorted by product name.
            sQuery = "SELECT a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL, 1 AS isFav FROM 'Audios' AS a, Favourite AS b WHERE a.sku = b.fileName AND "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(UtilitySharedPreference.getInstance(context).getLTDUserId()))
                    + " = b.userId ORDER BY a.productName ASC";
        } else {
            return Collections.emptyList();
        }
        return getAudiosData(sQuery);
    }
}
