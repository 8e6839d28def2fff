package com.ixrino.basemediaapp.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.download.DownloadRequest;
import com.ixrino.basemediaapp.common.download.DownloadingStatus;
import com.ixrino.basemediaapp.common.download.QueueDBInterface;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.model.attributes.Attribute;
import com.ixrino.basemediaapp.model.attributes.AttributesData;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Database access for the download queue, playlists, gifts, courses and audio lists. The helper
 * methods that touch the database are synchronized on this instance; the public methods that call
 * them are not, so a multi-step method can interleave with calls from other threads.
 */
public final class DBAdapter extends DBTables implements QueueDBInterface {

    public String documentsQuery;
    public String deleteReceivedGiftsSql;
    public String videosQuery;
    public String attributesQuery;
    public SQLiteDatabase database;
    public String audiosQuery;
    public String audiosQuery2;
    public String savedAudiosQuery;
    public String giftAudioListQuery;
    public String giftAudioAllQuery;
    public String giftQuantityQuery;
    public String giftProspectAudioQuery;
    public String giftAudioQuery;
    public String sentGiftsQuery;
    public String receivedGiftsQuery;
    public String receivedGiftAudioQuery;
    public String receivedGiftVideosQuery;
    public String contentTypeQuery;
    public String attributeQuery;
    public String deleteQueryCourses;
    public String deleteQueryVideos;
    public String deleteQueryGiftAudioSent;

    public Context context;

    /**
     * The status is stored as the enum ordinal, not as a name, so reordering or inserting
     * DownloadingStatus constants changes the meaning of rows already saved. A null request is
     * skipped and returns false.
     */
    @Override
    public boolean updateDownloadStatus(DownloadRequest request, String userId) {
        // Stays false for a null request or when the statement cannot run. It is true once execSQL
        // finishes, even if no row matched the key and user.
        boolean retVal = false;
        if (request != null) {
            try {
                String queryStr = "UPDATE DownloadQueue set status = " + request.getStatus().ordinal() + " WHERE key = ? AND user_id  = ?";
                retVal = executeBoundSql(queryStr, new Object[]{request.getKey(), userId});
            } catch (SQLiteException e) {
                DebugHelper.printAndTrackException(context,e);
            }
        }
        return retVal;
    }

    /**
     * Writes total size, downloaded size and status in one statement, so the three values for a
     * key always change together.
     */
    public boolean updateDownloadRequestData(DownloadRequest request, String userId) {
        boolean retVal = false;
        if (request != null) {
            try {
                String queryStr = "UPDATE DownloadQueue set total_size = " + request.getTotalSize() + ", downloaded_size = " + request.getDownloadedSize() + ", status = " + request.getStatus().ordinal() + " WHERE key = ? AND user_id  = ?";
                retVal = executeBoundSql(queryStr, new Object[]{request.getKey(), userId});
            } catch (SQLiteException e) {
                DebugHelper.printAndTrackException(context,e);
            }
        }
        return retVal;
    }

    @Override
    public boolean updateDownloadTotalSize(DownloadRequest request, String userId) {
        boolean retVal = false;
        if (request != null) {
            try {
                String queryStr = "UPDATE DownloadQueue set total_size = " + request.getTotalSize() + " WHERE key = ? AND user_id  = ?";
                retVal = executeBoundSql(queryStr, new Object[]{request.getKey(), userId});
            } catch (SQLiteException e) {
                DebugHelper.printAndTrackException(context,e);
            }
        }
        return retVal;
    }

    @Override
    public boolean updateDownloadedSize(DownloadRequest request, String userId) {
        boolean retVal = false;
        if (request != null) {
            try {
                String queryStr = "UPDATE DownloadQueue set downloaded_size = " + request.getDownloadedSize() + " WHERE key = ? AND user_id  = ?";
                retVal = executeBoundSql(queryStr, new Object[]{request.getKey(), userId});
            } catch (SQLiteException e) {
                DebugHelper.printAndTrackException(context,e);
            }
        }
        return retVal;
    }

    @Override
    public boolean updateErrorDiscription(DownloadRequest request, String userId) {
        boolean retVal = false;
        if (request != null) {
            try {
                String queryStr = "UPDATE DownloadQueue set error_description = ? WHERE key = ? AND user_id  = ?";
                retVal = executeBoundSql(queryStr, new Object[]{request.getErrorDiscription(), request.getKey(), userId});
            } catch (SQLiteException e) {
                DebugHelper.printAndTrackException(context,e);
            }
        }
        return retVal;
    }

    /**
     * Each request's list index becomes its stored position, so the first request gets 0. An empty
     * list returns false. The loop stops at the first failed update, and positions already written
     * are kept.
     */
    @Override
    public boolean updateDownloadPositions(List<DownloadRequest> list, String userId) {
        boolean retVal = false;
        if (list != null) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    String queryStr = "UPDATE DownloadQueue set position=" + i + " WHERE key = ? AND user_id  = ?";
                    retVal = executeBoundSql(queryStr, new Object[]{list.get(i).getKey(), userId});
                    if (!retVal) {
                        break;
                    }
                }
            } catch (SQLiteException e) {
                DebugHelper.printAndTrackException(context,e);
            }
        }
        return retVal;
    }

    /**
     * True when at least one row for this user has a status other than PAUSED. It returns false on
     * error or when the cursor is null.
     */
    public boolean isItemAvilableForDownload(String userId) {
        boolean isAvailable = false;
        Cursor cursor = null;
        try {
            // The status filter is a quoted literal from DownloadingStatus.value(), while the
            // update methods write getStatus().ordinal(). Both must produce the same stored form
            // for this count to match.
            String queryStr = "SELECT count(*) FROM DownloadQueue WHERE status !='" + DownloadingStatus.PAUSED.value() + "' AND user_id  = ?";
            cursor = rawQueryWithArgs(queryStr, new String[]{String.valueOf(userId)});
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                    isAvailable = true;
                }
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context,e);
        } finally {
            closeCursor(cursor);
        }
        return isAvailable;
    }

    public boolean updateFileExistanceStatusInDB(AppCommonData data) {
        boolean retVal = false;
        try {
            retVal = executeLTDSqlCommands(data.getUpdateQueryIsFileSaved());
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context,e);
        }
        return retVal;
    }

    // update file purchase status
    public boolean updateFilePurchaseStatusInDB(AppCommonData data) {
        boolean retVal = false;
        try {
            retVal = executeLTDSqlCommands(data.getUpdateQueryIsFilePurchased());
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context,e);
        }
        return retVal;
    }

    public void setContext(Context _context) {
        context = _context;
    }

    /**
     * The user id is read from shared preferences on every call. Only the completion flag is put
     * into the SQL text; the duration, sku and user id are bound.
     */
    public boolean updateContentDurationPlayed(Context context, String sku, int durationPlayed, boolean isCompleted) {
        try {
            String userId = UtilitySharedPreference.getInstance(context).getLTDUserId();
            if (sku != null) {
                String updateQuery = "UPDATE RecentlyPlayed SET isCompleted = " + (isCompleted ? 1 : 0) + ",playedDuration = ? " +
                        "WHERE sku = ? and userId = ?";
                // The duration is bound as a string, and the RecentlyPlayed column type decides
                // how SQLite stores it.
                executeBoundSql(updateQuery, new Object[]{String.valueOf(durationPlayed), sku, userId});
                return true;
            } else return false;
        } catch (SQLiteException sqe) {
            DebugHelper.printException(sqe);
        }
        return false;
    }

    /**
     * Each DELETE runs on its own with no transaction. A failure partway through leaves the
     * earlier tables empty and the later ones untouched.
     */
    public void truncateTables() {
        executeLTDSqlCommands("DELETE from Audios");
        executeLTDSqlCommands("DELETE from Documents");
        executeLTDSqlCommands("DELETE from Videos");
        executeLTDSqlCommands("DELETE from DownloadQueue");
        executeLTDSqlCommands("DELETE from Courses");
    }

    /**
     * Returns -1 when no row matches or a query fails. If several rows match, the first row the
     * cursor returns is used.
     */
    public int playlistItemPosition(String playlist_id, String file_name) {
        int position = -1;
        Cursor pCursor = null;
        try {
            String s = "Select position From PlaylistItems where playlistId = ? And fileName = ?";
            pCursor = rawQueryWithArgs(s, new String[]{String.valueOf(playlist_id), String.valueOf(file_name)});
            if (pCursor != null && pCursor.moveToFirst()) {
                position = pCursor.getInt(0);
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context,e);
        } finally {
            closeCursor(pCursor);
        }

        return position;
    }

    public boolean isPlaylistItemAlreadyExists(String playlist_id, String file_name) {
        boolean isAlreadyExists = false;
        Cursor pCursor = null;
        try {
            String s = "Select count(*) From PlaylistItems where playlistId = ? And fileName = ?";
            int count = 0;
            pCursor = rawQueryWithArgs(s, new String[]{String.valueOf(playlist_id), String.valueOf(file_name)});
            if (pCursor != null && pCursor.moveToFirst()) {
                count = pCursor.getInt(0);
            }
            if (count == 1) {
                isAlreadyExists = true;
            }

        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context,e);
        } finally {
            closeCursor(pCursor);
        }

        return isAlreadyExists;
    }

    public void renamePlaylist(int playlist_id, String new_title) {
        String s = "UPDATE Playlist SET title = ? WHERE id = ?";
        executeBoundSql(s, new Object[]{new_title, playlist_id});
    }

    // Deleting gifts from courses
    public final void deleteCourseGifts(CourseType courseType) {
        // giftType is written with %d, so CourseType.getValue() must return an integer type. For a
        // value of 2 this gives "DELETE from CourseGift where giftType=2".
        String sql = String.format("%s%s%sgiftType=%d", "DELETE from ", "CourseGift", " where ", courseType.getValue());
        executeLTDSqlCommands(sql);
    }

    public final void deleteGiftSentReceived(String skuId) {
        String sql = String.format("%s%s%ssku=?", "DELETE from ", "GiftSentReceived", " where ");
        executeBoundSql(sql, new Object[]{skuId});
    }

    /**
     * Gift courses and normal courses sit in different tables with different flag columns. The
     * saved flag goes into the SQL text through DBUtility.singleQuotedString; only the sku is
     * bound.
     */
    public void setSavedForCourse(@NotNull CourseData courseData) {
        String table, field;
        if (courseData.isGift()) {
            table = "CourseGift";
            field = "isCourseGiftSaved";
        } else {
            table = "Courses";
            field = "isCourseSaved";
        }
        String sql = String.format("%s%s SET %s=%s%s skuId=?", "UPDATE ", table, field,
                DBUtility.singleQuotedString(courseData.isSaved()), " where ");
        executeBoundSql(sql, new Object[]{courseData.getSku()});
    }

    /**
     * The list contents are never read; only its size matters. An empty list or isSuccess false
     * does nothing. The original exception is only printed, and the one rethrown carries a fixed
     * message.
     */
    public void deleteGiftProspectAudios(List<? extends DBQueryInterface> pAudiosList, boolean isSuccess) {
        if (pAudiosList.size() > 0) {
            if (!isSuccess) return;

            try {
                deleteGiftProspectAudioTable();
            } catch (SQLiteException e) {
                DebugHelper.printException(e);
                throw new SQLiteException("Failure Deleting Gift Prospect Audio.");
            }
        }
    }

    /**
     * Returns the isUpdated argument unchanged when giftsList is null or empty. The delete runs
     * before the insert, so a failed insert can leave no received gifts stored.
     */
    public final boolean updateReceivedGifts(boolean deleteExisting, boolean isUpdated, List<AppCommonData> giftsList) {
        if (giftsList != null && giftsList.size() >= 0) {
            if (deleteExisting) {
                executeLTDSqlCommands(deleteReceivedGiftsSql);
            }
            if (giftsList.size() > 0) {
                isUpdated = insertSentReceivedGiftAudioTable(giftsList);
                if (isUpdated) {
                    DebugHelper.printData("InsertAudios", "Received Gifts Updated!");
                } else {
                    DebugHelper.printData("InsertAudio", "Received Gifts NOT Updated!");
                }
            }
        }
        return isUpdated;
    }

    // Collects the purchasable gift audios and their media
    public final void filterPurchasableGiftAudios(List<? extends DBQueryInterface> giftAudiosList, List<AppCommonData> purchasableList, List<MediaData> mediaList) {
        for (int i = 0; i < giftAudiosList.size(); i++) {
            try {
                AppCommonData giftAudio = (AppCommonData) giftAudiosList.get(i);
                if (giftAudio.isPurchasable()) {
                    purchasableList.add(giftAudio);
                    mediaList.addAll(((AppCommonData) giftAudiosList.get(i)).getMedia());
                }
            } catch (SQLiteException e) {
                DebugHelper.printException(e);
                throw new SQLiteException("Failure while filtering gift audios array");
            }
        }
    }

    public final List<AppCommonData> getGiftAudioList() {
        return getGiftAudiosFromQuery(giftAudioListQuery);
    }

    /**
     * Never returns null. The list is empty when there are no rows or on error. Rows that
     * cursorToGiftAudioData maps to null are skipped.
     */
    public final List<AppCommonData> getGiftAudiosFromQuery(String query) {
        List<AppCommonData> giftAudiosList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    GiftAudioData giftAudioData = cursorToGiftAudioData(cursor);
                    if (giftAudioData != null) {
                        giftAudiosList.add(giftAudioData);
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context,e);
        } finally {
            closeCursor(cursor);
        }
        return giftAudiosList;
    }

    // Returns null when the cursor is empty; an empty audio list also expires the shared audio list
    public final List<AppCommonData> getAudiosFromCursor(String query, Cursor cursor) {
        List<AppCommonData> audiosList;
        if (cursor != null && cursor.moveToFirst()) {
            audiosList = new ArrayList<>();
            do {
                AudioData audioData = cursorToAudioData(cursor);
                if (audioData != null) {
                    audiosList.add(audioData);
                }
            } while (cursor.moveToNext());
        } else {
            if (query.equals(audiosQuery)) {
                SharedAudioData.getInstance().expireListAudio(context);
            }
            audiosList = null;
        }
        return audiosList;
    }

    public final List<AppCommonData> getSentGifts() {
        return getGiftsSentReceived(sentGiftsQuery);
    }

    public final List<AttributesData> getAttributesData(String query) {
        return getAttributesDataByIds(getAttributeIds(query));
    }

    /**
     * Reads columns 1 and 2 by position, so the attribute query must put the two attribute strings
     * at those indexes. Column 0 is ignored.
     */
    @NonNull
    public final Attribute cursorToAttribute(@NonNull Cursor cursor) {
        return new Attribute(cursor.getString(1), cursor.getString(2));
    }

    ///////////////// Query Executing Methods /////////////////////////////
    public final synchronized Cursor rawQuery(String query) {
        Cursor cursor = null;
        try {
            if (ensureWritableDatabase()) {
                if (isNonEmpty(query)) {
                    cursor = database.rawQuery(query, null);
                }
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context,e);
        }
        return cursor;
    }

    /**
     * Unlike rawQuery there is no empty-query check. Values in selectionArgs are bound, not
     * spliced into the SQL.
     */
    private synchronized Cursor rawQueryWithArgs(String query, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            if (ensureWritableDatabase()) {
                cursor = database.rawQuery(query, selectionArgs);
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context,e);
        }
        return cursor;
    }

    /**
     * Returns true only when execSQL completes without throwing. It says nothing about how many
     * rows changed.
     */
    private synchronized boolean executeBoundSql(String sql, Object[] bindArgs) {
        boolean executed = false;
        try {
            if (ensureWritableDatabase()) {
                database.execSQL(sql, bindArgs);
                executed = true;
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context,e);
        }
        return executed;
    }

    /**
     * Deletes matching rows for every user, not just the current one. SQLite LIKE ignores ASCII
     * case, so ".MP3" keys are removed too.
     */
    public synchronized void removeBundlesFromDownloadQueue() {
        String sql = "DELETE from " + "DownloadQueue"
                + " where " + "key"
                + " LIKE '%.mp3'";
        executeLTDSqlCommands(sql);
    }

    /**
     * This query and the other init methods copy the current user id into the SQL string when they
     * are called. They must be called again after the user changes, and only after setContext,
     * since they read preferences through context.
     */
    public final void initGiftAudioQuery() {
        // isFav is '1' only when a Favourite row for this user has a non-empty fileName equal to
        // the sku. Without one, the LEFT JOIN still keeps the audio row and isFav is '0'.
        giftAudioQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder," +
                "a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() +
                "' = b.userId then '1' else '0' end as isFav FROM GiftAudio AS a " +
                " LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "'))" +
                " WHERE a.isFileSaved = '1'  ORDER BY a.productName ASC";
    }

    /**
     * Only the 'GiftVideo' and 'GiftProsVideo' types for the current receiver are selected. The
     * audio query uses the two MP3 types instead.
     */
    public final void initReceivedGiftVideosQuery() {
        receivedGiftVideosQuery = "select DISTINCT  a.sku,a.senderId,a.senderFirstName,a.senderLastName,a.receiverId," +
                "a.receiverFirstName,a.receiverLastName,a.receivingDate,a.receivingDateTime ," +
                " a.type " +
                " ,case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId " +
                "then '1' else '0' end as isFav FROM GiftSentReceived AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) " +
                "WHERE (a.type = 'GiftVideo' OR a.type='GiftProsVideo') and a.receiverId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' ORDER BY _id ASC";

    }

    public final void initReceivedGiftAudioQuery() {

        receivedGiftAudioQuery = "select DISTINCT  a.sku,a.senderId,a.senderFirstName,a.senderLastName,a.receiverId," +
                "a.receiverFirstName,a.receiverLastName,a.receivingDate,a.receivingDateTime , a.type " +
                " ,case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() +
                "' = b.userId then '1' else '0' end as isFav " +
                "FROM GiftSentReceived AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) " +
                "WHERE (a.type = 'GiftMP3' OR a.type='GiftProsMP3') and a.receiverId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' ORDER BY _id ASC";
    }

    public final void initReceivedGiftsQuery() {

        // This one has no type filter, so it returns everything received by the current user, both
        // audio and video.
        receivedGiftsQuery = "select DISTINCT  a.sku,a.senderId,a.senderFirstName,a.senderLastName,a.receiverId,a.receiverFirstName,a.receiverLastName,a.receivingDate," +
                "a.receivingDateTime,a.type  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId then '1' else '0' end as isFav " +
                "FROM GiftSentReceived AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) " +
                "WHERE a.receiverId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' ORDER BY _id ASC";
    }

    public final void initSentGiftsQuery() {

        // This selects sendingDate, where the received queries select receivingDate,
        // receivingDateTime and type, so sent rows carry fewer columns than received ones.
        sentGiftsQuery = "select DISTINCT  a.sku,a.senderId,a.senderFirstName,a.senderLastName,a.receiverId,a.receiverFirstName,a.receiverLastName,a.sendingDate  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId then '1' else '0' end as isFav " +
                "FROM GiftSentReceived AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) " +
                "WHERE  a.senderId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "'";
    }

    public final void initGiftProspectAudioQuery() {

        giftProspectAudioQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder," +
                "a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL,a.type,a.isRedeemable,a.credistToRedeem,a.releaseDate  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() +
                "' = b.userId then '1' else '0' end as isFav " +
                "FROM GiftProspectAudio AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) ORDER BY a.productName ASC";
    }

    public final void initGiftAudioListQuery() {

        giftAudioListQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder," +
                "a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL,a.type,a.isRedeemable,a.credistToRedeem,a.releaseDate  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() +
                "' = b.userId then '1' else '0' end as isFav " +
                "FROM GiftAudio AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) ORDER BY a.productName ASC";
    }

    /**
     * Only 'GiftMP3' quantities are listed. The isFav column is joined here the same way as in the
     * other queries.
     */
    public final void initGiftQuantityQuery() {

        giftQuantityQuery = "select DISTINCT  a.sku,a.quantity  ,case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() +
                "' = b.userId then '1' else '0' end as isFav " +
                "FROM GiftQuantity AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) " +
                "WHERE a.type = 'GiftMP3'";

    }

    public final void initGiftAudioAllQuery() {

        giftAudioAllQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL,a.type,a.isRedeemable,a.credistToRedeem,a.releaseDate " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId then '1' else '0' end as isFav FROM " +
                "GiftAudio AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) ORDER BY a.productName ASC";

    }

    public final void initAudiosQuery() {
        // getAudiosFromCursor compares its query argument against this string to decide whether to
        // expire the shared audio list. The comparison uses equals, so the query must be passed in
        // exactly as built here.
        audiosQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName," +
                "a.categoryName,a.categoryThumbURL,a.isCep,a.isRedeemable,a.credistToRedeem,a.releaseDate,a.acquiredDate,a.memberSkuId,a.prospectSkuId  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId " +
                "then '1' else '0' end as isFav FROM Audios AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "'))" +
                " ORDER BY a.productName ASC";
    }

    public final void initPurchasedAudiosQuery() {
        // Same join as audiosQuery but filtered to is_purchased = '1', and without the isCep,
        // redeem, release-date and acquired-date columns. Code that reads these rows must not
        // expect those columns.
        audiosQuery2 = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName," +
                "a.categoryName,a.categoryThumbURL,a.memberSkuId,a.prospectSkuId  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId " +
                "then '1' else '0' end as isFav FROM Audios AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "'))" +
                " WHERE a.is_purchased = '1'  ORDER BY a.productName ASC";
    }

    public final void initSavedAudiosQuery() {
        // Same column set as audiosQuery2, filtered on isFileSaved = '1' instead of the purchase
        // flag.
        savedAudiosQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL," +
                "a.memberSkuId,a.prospectSkuId  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId then '1' else '0' end as isFav " +
                "FROM Audios AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) WHERE a.isFileSaved = '1'  ORDER BY a.productName ASC";
    }

}
