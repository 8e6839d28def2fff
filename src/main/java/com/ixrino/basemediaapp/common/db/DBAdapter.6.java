package com.ixrino.basemediaapp.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;

import com.ixrino.basemediaapp.analytics.ListUtility;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.CategoryData;
import com.ixrino.basemediaapp.common.download.DownloadRequest;
import com.ixrino.basemediaapp.common.download.QueueDBInterface;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.model.RecentlyPlayedContent;
import com.ixrino.basemediaapp.model.attributes.AttributesData;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.courses.gifts.CourseReceiver;
import com.ixrino.basemediaapp.model.recommendations.Recommendation;
import com.ixrino.basemediaapp.model.response.AcquiredGift;
import com.ixrino.basemediaapp.model.videos.VideoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import unnamed.SqlStatementIterator;

public final class DBAdapter extends DBTables implements QueueDBInterface {

    public String deleteGiftVideoFavouritesSql;
    public String deletePlaylistsSql;
    public String deletePlaylistItemsSql;
    public String deleteVideosSql;
    public String deleteAudiosSql;
    public String deleteGiftProspectAudioSql;
    public String deleteGiftAudioSql;
    public String deleteGiftQuantitySql;
    public String deleteQueryGiftAudioSent;
    public String deleteReceivedGiftsSql;
    public String deleteGiftAudioUrlsSql;
    public String deleteAudioUrlsSql;
    public String deleteCategorySql;
    public String deleteCoursesSql;
    public String deleteReceivedProspectGiftsSql;
    public String deleteAttributesSql;
    public String deleteRecommendationsSql;
    public DatabaseHelper databaseHelper;
    public String audioCountQuery;
    public String audiosQuery;
    public String giftAudioCountQuery;
    public String giftAudiosQuery;
    public String savedGiftAudiosQuery;
    public String coursesQuery;
    public String giftCoursesQuery;
    public String documentsQuery;
    public String videosCountQuery;
    public String videosQuery;
    public String savedVideosQuery;
    public String favouritesQuery;
    public String deleteFavouritesSql;
    public String deleteVideoFavouritesSql;
    public String deleteAudioFavouritesSql;
    public String deleteGiftAudioFavouritesSql;
    public Context context;

    /**
     * this method returns recently played info
     *
     * @return recently played model
     */
    public RecentlyPlayedContent getRecentlyPlayedInfo(String sku, String type) {
        String ltdUserId = UtilitySharedPreference.getInstance(getContext()).getLTDUserId();
        RecentlyPlayedContent model = new RecentlyPlayedContent();
        Cursor c = null;
        try {
            c = runQuery("SELECT * FROM RecentlyPlayed where sku = " + quote(sku) + " and contentType = " + quote(type) + " and userId = " + quote(ltdUserId));
            if (c != null && c.moveToFirst()) {
                String lastPlayed = c.getString(c.getColumnIndex("lastPlayed"));
                String duration = c.getString(c.getColumnIndex("playedDuration"));
                int isCompleted = c.getInt(c.getColumnIndex("isCompleted"));
                model.setLastPlayed(lastPlayed);
                model.setDuration(duration);
                // Any positive stored value counts as completed.
                model.setIsCompleted(isCompleted > 0);

            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(c);
        }
        // When no row matches, an empty model is returned rather than null.
        return model;

    }

    /**
     * @param recommendationType type of recommendation weekly or monthly
     * @return list of recommendation objects.
     */
    public final synchronized List<Recommendation> getRecommendations(String recommendationType) {
        // Returns null, not an empty list, when no recommendation of this type exists.
        String query = String.format("%s%s%s%s=%s", "SELECT * FROM ", "Recommendation", " where ", "contentType", quote(recommendationType));
        Cursor cursor = runQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            return parseRecommendations(cursor);
        }
        closeCursor(cursor);

        return null;
    }

    /**
     * @param ALlAudioIds ids of the audios to load
     * @return list of audios objects.
     */
    public synchronized List<AudioData> getRecommendedAudios(List<Integer> ALlAudioIds) {

        // strip the ordering from the audio query so the ids can be attached as an IN clause
        String audioQuery = audiosQuery.substring(0, audiosQuery.indexOf(" ORDER BY a.productName ASC"));

        // audiosQuery must contain " ORDER BY a.productName ASC", or indexOf returns -1 and
        // substring throws. It must also have no WHERE of its own before that point. For ids 3 and
        // 7 this appends " where a._id IN (3,7)", in the form produced by
        // generateCommaSeparatedString.
        Cursor cursor = runQuery(String.format("%s%sa._id IN (%s)", audioQuery, " where ", ListUtility.generateCommaSeparatedString(ALlAudioIds)));
        List<AudioData> audios = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                audios.add(getAudioObject(cursor));
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);
        return audios;
    }

    /**
     * gets specfic audio from db
     *
     * @return the audio with the given sku, or null if there is none
     */
    public AppCommonData getSpecficAudioFromDb(String sku) {
        // A row joins to Favourite only for the current user, so isFav is '1' only when that user
        // has favourited this sku. The method returns null when the sku is not found.
        String String_query = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL,a.isCep,a.isRedeemable,a.credistToRedeem,a.releaseDate,a.acquiredDate  ,case when length(b.fileName) > 0 AND " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " = b.userId then '1' else '0' end as isFav FROM Audios AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + ")) WHERE sku=" + quote(sku);
        Cursor cursor = runQuery(String_query);
        AppCommonData audio = null;
        if (cursor != null && cursor.moveToFirst()) {
            audio = getAudioObject(cursor);
        }
        if (audio != null) {
            // The download status is looked up only for items that are in the current user's
            // queue.
            audio.setDownloading(isInDownloadQueue(audio.getSku(), UtilitySharedPreference.getInstance(context).getLTDUserId()));
            if (audio.isDownloading()) {
                audio.setStatus(getDownloadStatus(audio.getSku(), UtilitySharedPreference.getInstance(context).getLTDUserId()).message());
            }

        }
        return audio;

    }


    /**
     * This function create a StepData Object from the provided cursor
     *
     * @param cursor data cursor to query all Steps from
     * @return StepData   StepData object
     */
    public StepData getStepObject(Cursor cursor) {
        StepData data = new StepData();
        // Columns are read by position, so this depends on the Steps column order of SELECT *.
        // Positions 13 and 17 are not read.
        data.setCourseSku(cursor.getString(0));
        data.setSku(cursor.getString(1));
        data.setCoursenid(cursor.getString(2));
        data.setKey(cursor.getString(3));
        data.setTitle(cursor.getString(4));
        data.setPosition(cursor.getInt(5));
        data.setVersion(cursor.getString(6));
        data.setContentItemTypeId(cursor.getString(7));
        data.setContentItemTypeName(cursor.getString(8));
        data.setDescription(cursor.getString(9));
        data.setImageBucket(cursor.getString(10));
        data.setImageName(cursor.getString(11));
        data.setImageFolder(cursor.getString(12));
        data.setStreamBucket(cursor.getString(14));
        data.setStreamName(cursor.getString(15));
        // A "/" is always appended, so a null folder becomes "null/".
        data.setStreamFolder(cursor.getString(16) + "/");
        data.setSaved(AppUtil.getBooleanFromInt(cursor.getInt(18)));
        data.setEnabled(AppUtil.getBooleanFromInt(cursor.getInt(19)));
        // Runs one extra query per step through the singleton. An "MP3" type (case-insensitive) is
        // looked up as "audio" and any other type as "video". getContentItemTypeName must not be
        // null here.
        data.initRecentlyPlayedInfo(DBAdapter.getInstance(ActivityMainView.getActivityMainViewContext()).getRecentlyPlayedInfo(data.getSku(), (data.getContentItemTypeName().equalsIgnoreCase("MP3") ? "audio" : "video")));
        data.setFileNameServer(data.getStreamName());
        data.createFileNames();
        if (data.getContentItemTypeName().equalsIgnoreCase("Quiz")) {
            data.setQuizData(getQuizQuestions(data.getSku()));
        }
        return data;
    }

    /**
     * This function returns a list of StepData objects
     * for the given course from the Steps table in the database
     *
     * @param courseSku : skuId of course to get steps for
     * @return List<StepData>  List of StepData objects
     */
    public List<StepData> getSteps(String courseSku) {
        Cursor cursor = null;
        List<StepData> data = null;
        String query;
        // Steps come back in ascending position. The result is null, not an empty list, when the
        // course has no steps or the query fails.
        query = "SELECT * FROM Steps where courseSku=" + quote(courseSku) + " ORDER BY position ASC";

        try {
            cursor = runQuery(query);

            if (cursor != null && cursor.moveToFirst()) {
                List<StepData> steps = new ArrayList<StepData>();
                StepData resentlyPlayedObjData;

                do {
                    resentlyPlayedObjData = getStepObject(cursor);
                    steps.add(resentlyPlayedObjData);
                } while (cursor.moveToNext());
                data = steps;
            }

        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return data;
    }

    /**
     * This function returns count of steps of given course
     *
     * @param couserSku : skuId of course to get steps count for
     * @return int : count of steps of given course
     */
    public int getStepsCount(String couserSku) {
        Cursor cursor = null;
        int count = 0;
        String query;
        query = "select COUNT(*) FROM Steps where courseSku=" + quote(couserSku) + " ORDER BY position ASC";

        try {
            cursor = runQuery(query);

            if (cursor != null && cursor.moveToFirst()) {
                // The count stays 0 when there are no steps or a SQLiteException occurs.
                count = cursor.getInt(0);

            }

        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return count;
    }


    public List<AttributesData> getVideoAttributes() {
        return getAttributes("video");
    }


    public VideoData getVideoData(String query) {

        Cursor cursor = null;
        VideoData data = null;

        try {
            cursor = runQuery(query);

            if (cursor != null && cursor.moveToFirst()) {
                VideoData lastVideo;
                do {
                    // Every row is turned into an object, but only the last row's video is
                    // returned. The result is null when there are no rows or an error occurs.
                    lastVideo = getVideoObject(cursor);
                } while (cursor.moveToNext());
                data = lastVideo;
            }

        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return data;
    }

    public List<AppCommonData> getVideoRecivedGifts() {
        List<AppCommonData> tempDataList = getGiftVideos();
        // Every received gift video is marked as both a gift and purchased.
        if (!tempDataList.isEmpty()) {
            //set values for gifts
            for (AppCommonData appCommonData : tempDataList) {
                appCommonData.setGift(true);
                appCommonData.setPurchased(true);
            }
        }
        return tempDataList;
    }


    public int getVideosCount(String videoId) {

        String query = videosCountQuery + " where videoId = " + quote(videoId);
        Cursor cursor = null;

        int count = 0;

        try {
            cursor = runQuery(query);

            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }

        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return count;
    }


    public List<AppCommonData> getVideosData(int whichQuery) {

        List<AppCommonData> data = null;

        try {

            String query = "";

            // 0 selects all videos, 2 saved videos and 5 the current user's favourites. Any other
            // value returns an immutable empty list. The result is null when no rows match or a
            // SQLiteException occurs.
            switch (whichQuery) {
                case 0:
                    query = videosQuery;
                    break;
                case 2:
                    query = savedVideosQuery;
                    break;

                case 5:
                    // The inner join keeps only videos favourited by the current user, so isFav is
                    // the constant 1.
                    query = "SELECT a.type,a.categoryName,a.categoryThumbURL,a.description,a.keywords,a.length,a.thumbnailURL,a.title,a.videoUrl,a.videoId,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.sku,a.productPrice,a.is_purchased ,1 AS isFav FROM 'Videos' AS a, Favourite AS b WHERE a.videoId = b.fileName AND " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " = b.userId ";
                    break;

                default:
                    return  Collections.emptyList();
            }

            data = getVideosObjects(query);

        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(e);
        }

        return data;
    }

    /**
     * Any query passed in must select an isFav column, because it is read by name on every row.
     * Rows for which getVideoObject returns null are skipped.
     */
    public List<AppCommonData> getVideosObjects(String query) {

        Cursor cursor = null;
        List<AppCommonData> data = null;

        try {
            cursor = runQuery(query);

            if (cursor != null && cursor.moveToFirst()) {
                List<AppCommonData> videos = new ArrayList<AppCommonData>();
                AppCommonData tempData;

                do {

                    tempData = getVideoObject(cursor);
                    int isFavourite = cursor.getInt(cursor.getColumnIndex("isFav"));
                    if (tempData != null) {
                        tempData.setFavourite(isFavourite);
                        videos.add(tempData);
                    }

                } while (cursor.moveToNext());
                data = videos;
            }

        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }

        // Gift videos are appended only when the main query returned rows. Otherwise the method
        // returns null and the gifts are not included.
        List<AppCommonData> tempGiftData = getVideoRecivedGifts();
        if (data != null) {
            data.addAll(tempGiftData);
        }
        return data;
    }


    public final boolean hasGiftedCourse(CourseData course) {
        // giftType is compared with the integer value of CourseType.GIVEN.
        String givenCoursesQuery = String.format("%s%s%sskuId=%s AND giftType=%d", "SELECT * FROM ", "CourseGift", " where ", quote(course.getSku()), CourseType.GIVEN.getValue());
        Cursor cursor = runQuery(givenCoursesQuery);
        boolean hasGifts = (cursor != null && cursor.moveToFirst());
        closeCursor(cursor);
        return hasGifts;
    }

    /**
     * Creates the helper and builds every query string once. Many of those strings embed the LTD
     * user id read at build time, so they keep that id until initQuries runs again.
     */
    public final void ensureDatabase() {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context);

            initQuries();
        }
    }

    public final void closeCursor(Cursor cursor) {
        // Accepts null and already-closed cursors, so it can be called from any finally block.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * String.valueOf turns a null value into the text "null", so a null argument is escaped and
     * quoted as 'null' rather than becoming SQL NULL. A null user id therefore matches rows whose
     * userId is the string 'null'.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }


    public final void initTableQueries() {
        initGiftAudioQueries();
        initVideoQueries();
        initRecommendationQueries();
        initCourseQueries();
        initAttributeQueries();
        initGiftSentReceivedQueries();
        initGiftProspectAudioQueries();
        initGiftVideoQueries();
        initPlaylistQueries();
    }

    /**
     * this method inits the quries
     */
    public void initQuries() {


        //Query to get count of audios in audio table
        audioCountQuery = "select COUNT(*) FROM Audios";

        initAudioQueries();

        giftAudioCountQuery = "select COUNT(*) FROM GiftAudio";

        initTableQueries();

        documentsQuery = "select a.name,a.description,a.isFileSaved,a.isProfileSuccess  ,case when length(b.fileName) > 0 AND "
                + quote(UtilitySharedPreference.getInstance(context).getLTDUserId())
                + " = b.userId then '1' else '0' end as isFav FROM Documents AS a  LEFT JOIN Favourite as b ON ((a.name = b.fileName) AND (b.userId = "
                + quote(UtilitySharedPreference.getInstance(context).getLTDUserId())
                + "))";

        videosCountQuery = "select COUNT(*) FROM Videos";

        videosQuery = "select DISTINCT  a.type,a.categoryName,a.categoryThumbURL,a.description,a.keywords,a.length,a.thumbnailURL,a.title,a.videoUrl,a.videoId,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.sku,a.productPrice,a.is_purchased,a.isCep,a.isRedeemable,a.credistToRedeem,a.releaseDate,a.acquiredDate,a.memberSkuId,a.prospectSkuId ,case when length(b.fileName) > 0 AND " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " = b.userId then '1' else '0' end as isFav FROM Videos AS a  LEFT JOIN Favourite as b ON ((a.videoId = b.fileName) AND (b.userId = " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + ")) ORDER BY a.title ASC";

        savedVideosQuery = "select DISTINCT  a.type,a.categoryName,a.categoryThumbURL,a.description,a.keywords,a.length,a.thumbnailURL,a.title,a.videoUrl,a.videoId,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.sku,a.productPrice,a.is_purchased,a.memberSkuId,a.prospectSkuId  ,case when length(b.fileName) > 0 AND " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " = b.userId then '1' else '0' end as isFav FROM Videos AS a  LEFT JOIN Favourite as b ON ((a.videoId = b.fileName) AND (b.userId = " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + ")) WHERE a.isFileSaved = '1' ORDER BY a.title ASC";

        favouritesQuery = "select fileName,type FROM Favourite WHERE userId = " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId());

        deleteFavouritesSql = "delete from Favourite";

        // Removes the Videos favourites that point at a video id no longer in Videos. Favourites
        // of other types are kept.
        deleteVideoFavouritesSql = "delete from Favourite where ( (fileName NOT IN (select videoId from Videos) ) and (type = \"Videos\") )";

        deleteAudioFavouritesSql = "delete from Favourite where ( (fileName NOT IN (select sku from Audios) ) and (type = \"Audios\") )";

        deleteGiftAudioFavouritesSql = "delete from Favourite where ( (fileName NOT IN (select sku from GiftAudio) ) and (type = \"GiftAudio\") )";

        // Removes GiftVideo favourites whose file name no longer appears in GiftAudio.sku.
        deleteGiftVideoFavouritesSql = "delete from Favourite where ( (fileName NOT IN (select sku from GiftAudio) ) and (type = \"GiftVideo\") )";

        String playlistQuery = "SELECT temp.id FROM Playlist AS temp WHERE userId = " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId());

        //DELETE queries below
        deletePlaylistsSql = "DELETE from Playlist WHERE userId = " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId());
        // The subquery selects the current user's Playlist ids. This must run before
        // deletePlaylistsSql, because once those Playlist rows are gone the subquery finds nothing
        // and no items are deleted.
        deletePlaylistItemsSql = "DELETE from PlaylistItems WHERE playlistId IN " + "(" + playlistQuery + ")";
        deleteGiftProspectAudioSql = "DELETE from GiftProspectAudio";
        deleteGiftAudioSql = "DELETE from GiftAudio";
        deleteGiftQuantitySql = "DELETE from GiftQuantity where type='GiftMP3'";
        deleteQueryGiftAudioSent = "DELETE from GiftSentReceived where type='GiftMP3' and senderId="
                + quote(UtilitySharedPreference.getInstance(context).getLTDUserId());
        deleteReceivedGiftsSql = "DELETE from GiftSentReceived where receiverId=" + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " and type!='GiftProsMP3'";
        deleteAudioUrlsSql = "DELETE from MultipleUrl where type=" + "\"Audios\"";
        deleteGiftAudioUrlsSql = "DELETE from MultipleUrl where type=" + "\"GiftAudio\"";
        // Incomplete on its own: callers append a quoted type after "type=".
        deleteCategorySql = "DELETE from Category where type=";
        deleteVideosSql = "DELETE from Videos";
        deleteAudiosSql = "DELETE from Audios";
        deleteCoursesSql = "DELETE from Courses";
        deleteReceivedProspectGiftsSql = "DELETE from GiftSentReceived where receiverId=" + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " and type='GiftProsMP3'";
        deleteAttributesSql = "DELETE from Attribute";
        deleteRecommendationsSql = "DELETE from Recommendation";
    }

    public void insertAcquiredGift(@NotNull AcquiredGift acquiredGift) {
        // Locale.ROOT keeps %d in ASCII digits whatever the device locale is. The values map
        // positionally to sku, acquired date and content type. An existing row with the same key
        // is replaced.
        String insertQuery = String.format(Locale.ROOT, "INSERT OR REPLACE INTO AcquiredGift VALUES(%s, %d, %s)",
                quote(acquiredGift.getSku()),
                acquiredGift.getAcquiredDate(),
                quote(acquiredGift.getContentType()));
        executeLTDSqlCommands(insertQuery);
    }

    public void insertAcquiredGifts(@NotNull List<AcquiredGift> acquiredGiftList) {
        for (AcquiredGift acquiredGift : acquiredGiftList) {
            insertAcquiredGift(acquiredGift);
        }
    }

    public synchronized boolean insertAudioDataIntoDB(List<? extends DBQueryInterface> rowsToInsert, boolean deleteAllPreviousRows) {
        List<AppCommonData> audiosData = new ArrayList<>();
        List<AppCommonData> favAudiosData = new ArrayList<>();
        List<CategoryData> categoryData = new ArrayList<>();
        List<MediaData> mediaData = new ArrayList<>();

        separateAudioData(rowsToInsert, audiosData, favAudiosData, categoryData, mediaData);

        boolean noError = false;
        // Each delete stops the method at the first failure, leaving later tables untouched. When
        // deleteAllPreviousRows is false, noError enters insertAllData as false.
        if (deleteAllPreviousRows) {
            noError = executeLTDSqlCommands(deleteAudiosSql);
            if (!noError) {
                return noError;
            }
            // deleteCategorySql ends in "type=", so a quoted type must be appended to it.
            noError = executeLTDSqlCommands(deleteCategorySql + "\"Audios\"");
            if (!noError) {
                return noError;
            }
            noError = executeLTDSqlCommands(deleteAudioUrlsSql);
            if (!noError) {
                return noError;
            }
        }
        noError = insertAllData(noError, audiosData, categoryData, mediaData);

        return insertFavouriteAudios(deleteAllPreviousRows, noError, favAudiosData);
    }


    public void insertCourses(@NotNull List<CourseData> courseDataList) {
        // Replaces the whole course list: local courses are removed before the new ones are
        // inserted.
        deleteAllLocalCourses();
        for (CourseData course : courseDataList) {
            insertIntoCoursesTable(course);
        }
    }

    public void insertCoursesGiven(@NotNull List<CourseReceiver> courseReceivers) {
        // All given-course gifts are cleared first. Then, for each receiver, that receiver's
        // GiftCourse sent/received rows are cleared before being rewritten.
        deleteCourseGifts(CourseType.GIVEN);
        for (CourseReceiver receiver : courseReceivers) {
            String deleteReceiverSentGiftsQuery = String.format("%s%s%sreceiverId=%s AND type='%s'", "DELETE from ", "GiftSentReceived", " where ", quote(receiver.getReceiverId()), "GiftCourse");
            executeLTDSqlCommands(deleteReceiverSentGiftsQuery);

            for (CourseData course : receiver.getCourseGifts()) {
                // The same course can be given to several receivers, so the CourseGift row is
                // inserted only once. A sent/received row is still written for every receiver and
                // course pair.
                if (!hasGiftedCourse(course)) {
                    insertCourseGift(course, CourseType.GIVEN);
                }
                insertGiftSentReceived(receiver, course);
            }
        }
    }

    /**
     * A null or empty list returns false and deletes nothing. The delete query is taken from the
     * first row, so every row must belong to the same table. The result reflects only the last
     * statement executed.
     */
    public boolean insertDataIntoDB(List<? extends DBQueryInterface> rowsToInsert, boolean deleteOldRows) {
        boolean noError = false;
        if (rowsToInsert != null && rowsToInsert.size() > 0) {
            if (deleteOldRows) {
                //first delete all rows from db
                String deleteQuery = rowsToInsert.get(0).getDeleteQuery();
                noError = executeLTDSqlCommands(deleteQuery);
                if (!noError) {
                    return noError;
                }
            }
            SqlStatementIterator sqlStatementIterator = new SqlStatementIterator(rowsToInsert);
            while (sqlStatementIterator.hasNext()) {
                String sqlStatement = sqlStatementIterator.next();
                noError = executeLTDSqlCommands(sqlStatement);
            }
        }

        return noError;
    }

    /**
     * stores the given content as recently played by the current user.
     *
     * @return true if the insert was issued, false otherwise
     */
    public boolean insertDataIntoRecentlyPlayed(Context context, String skuId, String type) {
        try {
            String currentUTCDateTime = AppUtil.getCurrentTime();
            String ltdUserId = UtilitySharedPreference.getInstance(context).getLTDUserId();

            // A null sku is rejected before any SQL is built. A null type or user id is still
            // stored as 'null'.
            if (skuId == null)
                return false;
            else {
                // INSERT OR REPLACE means playing the same content again overwrites the earlier
                // row instead of adding a duplicate.
                String insertQuery = " INSERT OR REPLACE INTO RecentlyPlayed(sku,lastPlayed,userId,contentType)" + "VALUES" + " (" + quote(skuId) + "," + quote(currentUTCDateTime) + "," + quote(ltdUserId) + "," + quote(type) + ")";
                // The execute result is not checked, so true means only that the statement was
                // issued.
                executeLTDSqlCommands(insertQuery);
                return true;
            }
        } catch (SQLiteException e) {
            DebugHelper.printException(e);
            return false;
        }
    }


    @Override
    public boolean insertDownloadRequest(DownloadRequest request, String userId) {
        boolean isInserted;
        try {
            // position is the current row count, which puts the new request after the existing
            // ones. With 3 rows it gets position 3. Type and status are stored as enum ordinals,
            // so reordering those enum constants changes the meaning of rows already stored.
            isInserted = executeLTDSqlCommands(" INSERT"
                    + " INTO DownloadQueue"
                    + " (key"
                    + ",type"
                    + ",status"
                    + ",position"
                    + ",total_size"
                    + ",downloaded_size"
                    + ",user_id"
                    + " , error_description"
                    + ") VALUES ("
                    + quote(request.getKey()) + ","
                    + request.getType().ordinal() + ","
                    + request.getStatus().ordinal() + ","
                    + "(Select count(*) From DownloadQueue),"
                    + request.getTotalSize() + ","
                    + request.getDownloadedSize() + ","
                    + quote(userId) + ","
                    + quote(request.getErrorDiscription()) + ")");
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
            isInserted = false;
        }

        return isInserted;
    }


}
