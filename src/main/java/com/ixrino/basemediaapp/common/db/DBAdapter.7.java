package com.ixrino.basemediaapp.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;

import com.ixrino.basemediaapp.analytics.ListUtility;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.CategoryData;
import com.ixrino.basemediaapp.common.download.QueueDBInterface;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.CourseProspectGiftData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.courses.gifts.PurchasableGiftCourse;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.playlist.AppPlayList;
import com.ixrino.basemediaapp.model.videos.VideoData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import unnamed.SqlStatementIterator;

public final class DBAdapter extends DBTables implements QueueDBInterface {

    public String audiosQuery;
    public String videosQuery;
    public String audioCountQuery;
    public String documentsQuery;
    public String courseGiftQuery;
    public String attributeQuery;
    public String giftsQuery;
    public String giftAudioAllQuery;
    public String giftQuantityQuery;
    public String courseGiftTable;
    public String deleteQueryGiftCourseSteps;
    public String deleteQueryCourses;
    public String deleteQueryRecommendations;
    public String deleteGiftAudioSql;
    public String deletePlaylistItemsSql;
    public String deleteGiftProspectAudioSql;
    public Context context;

    /**
     * Every value goes through String.valueOf before escaping, so it is always stored as a quoted
     * text literal. A null becomes the text 'null', not SQL NULL, and booleans become 'true' or
     * 'false'. Embedded quotes are doubled, so O'Neil becomes 'O''Neil'.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * When isListPurchasable is set, the gift audio table and the course gift rows are cleared
     * before anything is inserted. The list.size() check does not affect the outcome. Returns the
     * gift audio insert result. If nothing was collected, it returns the delete result, or false
     * when no delete ran.
     */
    public boolean insertGiftAudioDataIntoDB(List<? extends DBQueryInterface> list, boolean isListPurchasable) {
        boolean isDeleted = false;
        if (list.size() >= 0 && isListPurchasable) {
            deleteGiftAudioTable();
            DebugHelper.printData("Delete Gift data from Multiple Url Table");
            // If this fails, the method returns before inserting, and the gift audio table has
            // already been cleared.
            isDeleted = executeLTDSqlCommands(courseGiftQuery);
            if (!isDeleted)
                return false;
        }

        List<AppCommonData> purchasableList = new ArrayList<>();
        ArrayList<MediaData> pendingMediaDataList = new ArrayList<>();

        collectPurchasedGiftsAndMedia(list, purchasableList, pendingMediaDataList);

        if (!purchasableList.isEmpty()) {
            isDeleted = insertInGiftAudioTable(purchasableList);
            if (isDeleted) {
                // URL rows are written only after the gift audio rows succeed. Their result does
                // not change the return value.
                insertInMultipleUrlTable(pendingMediaDataList);
            } else {
                DebugHelper.printData("insertGiftAudioDataIntoDB", "FAILED_INSERT_IN_GIFT_AUDIO_TABLE_PURCHASABLE_ARRAY");
            }
        }
        return isDeleted;
    }

    /**
     * Replaces the stored unpurchased gift courses with the given ones.
     *
     * @param giftCourses gift courses to store
     */
    public void insertGiftCourses(List<PurchasableGiftCourse> giftCourses) {
        // A null list leaves the stored courses and the fetch time untouched. An empty list clears
        // the stored unpurchased gift courses and still records the fetch time.
        if (giftCourses != null) {
            // Save the time the gift courses were fetched
            UtilitySharedPreference.getInstance(context).saveGiftCoursesFetchedTime();
            // Remove the previously stored unpurchased gift courses
            deleteCourseGifts(CourseType.UNPURCHASED_GIFT);
            for (PurchasableGiftCourse giftCourseData : giftCourses) {
                insertCourseGift(giftCourseData, CourseType.UNPURCHASED_GIFT);
            }
        }
    }

    /**
     * Returns false when there is nothing to insert, even though the deletion above already ran.
     */
    public boolean insertGiftProspectAudioDataIntoDB(List<? extends DBQueryInterface> list, boolean isListPurchasable) {
        boolean isDeleted = false;
        deleteGiftProspectAudios(list, isListPurchasable);

        List<AppCommonData> differenceList = new ArrayList<>();
        ArrayList<MediaData> pendingMediaDataList = new ArrayList<>();
        filterPurchasableGifts(list, differenceList, pendingMediaDataList);

        if (!differenceList.isEmpty()) {
            isDeleted = insertInGiftProspectAudioTable(differenceList);
            if (isDeleted) {
                // URL rows follow only a successful insert into the prospect table. Their own
                // result is ignored.
                insertInMultipleUrlTable(pendingMediaDataList);
            } else {
                DebugHelper.printData("insertGiftProspectAudioDataIntoDB", "FAILED_INSERT_IN_GIFT_AUDIO_TABLE_PURCHASABLE_ARRAY");
            }
        }
        return isDeleted;
    }

    /**
     * @param list -> Array list containing Category list as CategoryData
     * @return true if inserted / false
     */
    public boolean insertInCategoryTable(List<CategoryData> list) {
        boolean status = false;
        try {
            if (list != null && list.size() > 0) {
                // variables used for building query ( SQL query generator )
                SqlStatementIterator sqlStatementIterator = new SqlStatementIterator(list);
                // Only the result of the last statement is kept, so a failure of an earlier
                // statement does not show in the return value. A null or empty list returns false.
                while (sqlStatementIterator.hasNext()) {
                    status = executeLTDSqlCommands(sqlStatementIterator.next());
                }

                if (!status) {
                    DebugHelper.printData("insertInCategoryTable", "insertInCategoryTable");
                }
            }
        } catch (SQLiteException e) {
            DebugHelper.printException(e);
        }
        return status;
    }

    /**
     * @param purchasableList -> Array list containing GiftAudioData
     * @return true if inserted / false
     */
    public boolean insertInGiftAudioTable(List<AppCommonData> purchasableList) {
        return executeSqlBatch(purchasableList);
    }

    /**
     * @param purchasableProspectList -> Array list containing GiftAudioData
     * @return true if inserted / false
     */
    public boolean insertInGiftProspectAudioTable(List<AppCommonData> purchasableProspectList) {
        return executeSqlBatch(purchasableProspectList);
    }

    /**
     * @param list Array list containing MediaData
     * @return true if inserted / false
     */
    public boolean insertInMultipleUrlTable(List<MediaData> list) {
        boolean status = false;

        try {
            if (list != null && list.size() > 0) {
                // variables used for building query ( SQL query generator )
                SqlStatementIterator sqlStatementIterator = new SqlStatementIterator(list);
                // Only the result of the last statement is kept. A null or empty list returns
                // false.
                while (sqlStatementIterator.hasNext()) {
                    status = executeLTDSqlCommands(sqlStatementIterator.next());
                }

                if (!status) {
                    DebugHelper.printData("insertInMultipleUrlTable", "insertInMultipleUrlTable");
                }
            }
        } catch (SQLiteException e) {
            DebugHelper.printException(e);
        }
        return status;
    }

    /**
     * @param stepData -> step to insert
     * @param courseData -> course the step belongs to
     */
    public void insertIntoCourseProspectGiftStepsTable(StepData stepData, CourseData courseData) {
        String courseskuId = courseData.getSku();
        String stepsSkuId = stepData.getSku();
        String courseNid = courseData.getKey();
        String stepNid = stepData.getKey();
        String title = stepData.getTitle();
        int position = stepData.getPosition();
        String version = stepData.getVersion();
        String contentItemTypeId = stepData.getContentItemTypeId();
        String contentItemTypeName = stepData.getContentItemTypeName();

        String description = DBUtility.getStringOfOnlySupportedChars(stepData.getDescription());

        // The step must have at least one media info entry; only the first entry's image is
        // stored.
        String bucketName = stepData.getMediaInfoList().get(0).getImage().getImageBucketName();
        String fileName = stepData.getMediaInfoList().get(0).getImage().getImageFileName();
        String urlPostFix = stepData.getMediaInfoList().get(0).getImage().getImageUrlPostfix();
        String urlPreFix = stepData.getMediaInfoList().get(0).getImage().getImageUrlPrefix();

        // Position is written as an unquoted integer; every other value is quoted text.
        String insertQueryCoursesProspectGiftSteps = " INSERT INTO StepsProspectGift  " + "(courseSku" + ", stepSku" + ", courseNid"
                + ", stepNid" + ", title" + ", position" + ", version" + ", contentItemTypeId" + ", contentItemTypeName" + ", description"
                + ", imageBucketName" + ", imageFileName" + ", imageUrlPostfix" + ", imageUrlPrefix" + " ) VALUES " + "(" + sqlLiteral(courseskuId) + ","
                + sqlLiteral(stepsSkuId) + "," + sqlLiteral(courseNid) + "," + sqlLiteral(stepNid) + "," + sqlLiteral(title) + "," + position + ","
                + sqlLiteral(version) + "," + sqlLiteral(contentItemTypeId) + "," + sqlLiteral(contentItemTypeName) + "," + sqlLiteral(description)
                + "," + sqlLiteral(bucketName) + "," + sqlLiteral(fileName) + "," + sqlLiteral(urlPostFix) + "," + sqlLiteral(urlPreFix) + ")";
        try {
            executeLTDSqlCommands(insertQueryCoursesProspectGiftSteps);
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        }
    }

    public void insertIntoCoursesProspectGiftTable(CourseProspectGiftData courseProspectGiftData) {
        String sku = courseProspectGiftData.getSku();
        String title = courseProspectGiftData.getTitle();
        // Only a case-insensitive "true" gives true; null or any other text gives false.
        boolean publishFree = Boolean.parseBoolean(courseProspectGiftData.getPublishFree());
        String publishedDate = courseProspectGiftData.getPublishedDate();
        String releaseDate = courseProspectGiftData.getReleaseDate();
        String courseId = courseProspectGiftData.getKey();
        String acquiredBy = courseProspectGiftData.getAcquiredBy();
        String acquiredDate = courseProspectGiftData.getAcquiredDate();
        String basePrice = courseProspectGiftData.getBasePrice();
        String productPrice = String.valueOf(courseProspectGiftData.getProductPrice());
        boolean contentAvailable = courseProspectGiftData.getContentAvailable();
        String contentItemType = courseProspectGiftData.getContentItemType();
        boolean isPurchased = courseProspectGiftData.isPurchased();

        String description = DBUtility.getStringOfOnlySupportedChars(courseProspectGiftData.getDescription());

        String bucketName = courseProspectGiftData.getImage().getImageBucketName();
        String fileName = courseProspectGiftData.getImage().getImageFileName();
        String urlPostFix = courseProspectGiftData.getImage().getImageUrlPostfix();
        String urlPreFix = courseProspectGiftData.getImage().getImageUrlPrefix();

        boolean redeemableCredits = AppUtil.getBooleanFromInt(courseProspectGiftData.getIsRedeemable());
        int quantity = courseProspectGiftData.getQuantity();
        int credits = courseProspectGiftData.getCreditsToredeem();

        // The literals after the redeem flag fill started, completed, playedDuration,
        // lastPlayedTime and noOfSteps with the text '0', and isCourseGiftSaved with the number 0.
        // Quantity and credits are written as unquoted integers.
        String insertQueryCoursesProspectGift = " INSERT INTO CoursesProspectGift  " + "(skuId" + ", title" + ", publishFree" + ", publishDate"
                + ", releaseDate" + ", nid" + ", acquiredBy" + ", acquiredDate" + ", basePrice" + ", contentPrice" + ", contentAvailable"
                + ", contentType" + ", isPurchased" + ", description" + ", imageBucketName" + ", imageFileName" + ", imageUrlPostfix"
                + ", imageUrlPrefix" + ", isRedeemAbleByTokens" + ", started" + ", completed" + ", playedDuration" + ", lastPlayedTime"
                + ", noOfSteps" + ", isCourseGiftSaved" + ", quantity" + ", credits" + ") VALUES " + "(" + sqlLiteral(sku) + "," + sqlLiteral(title) + ","
                + sqlLiteral(publishFree) + "," + sqlLiteral(publishedDate) + "," + sqlLiteral(releaseDate) + "," + sqlLiteral(courseId) + ","
                + sqlLiteral(acquiredBy) + "," + sqlLiteral(acquiredDate) + "," + sqlLiteral(basePrice) + "," + sqlLiteral(productPrice) + ","
                + sqlLiteral(contentAvailable) + "," + sqlLiteral(contentItemType) + "," + sqlLiteral(isPurchased) + "," + sqlLiteral(description)
                + "," + sqlLiteral(bucketName) + "," + sqlLiteral(fileName) + "," + sqlLiteral(urlPostFix) + "," + sqlLiteral(urlPreFix) + ","
                + sqlLiteral(redeemableCredits) + ",'0','0','0','0','0',0," + quantity + "," + credits + ")";
        // Failures are only logged, and the caller gets no result.
        try {
            executeLTDSqlCommands(insertQueryCoursesProspectGift);
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        }
    }

    /**
     * @param courseData - course to insert
     * @return false if not inserted in SQLite
     */
    public boolean insertIntoCoursesTable(CourseData courseData) {
        boolean status;
        try {
            String sku = courseData.getSku();
            String title = DBUtility.getStringOfOnlySupportedChars(courseData.getTitle());
            String publishFree = courseData.getPublishFree();
            String publishedDate = courseData.getPublishedDate();
            String releaseDate = courseData.getReleaseDate();
            String nid = courseData.getKey();
            // There is no sender for a plain course, so this column is written as the text 'null'.
            String senderId = null;
            String senderFirstName = courseData.getAcquiredBy();
            String sendingDate = courseData.getAcquiredDate();
            String basePrice = courseData.getBasePrice();
            String contentPrice = String.valueOf(courseData.getProductPrice());
            boolean contentAvailable = courseData.getContentAvailable();
            String contentItemType = courseData.getContentItemType();
            String isPurchased = String.valueOf(courseData.isPurchased());
            String description = DBUtility.getStringOfOnlySupportedChars(courseData.getDescription());

            String imageBucketName = courseData.getImage().getImageBucketName();
            String imageFileName = courseData.getImage().getImageFileName();
            String imageUrlPostfix = courseData.getImage().getImageUrlPostfix();
            String imageUrlPrefix = courseData.getImage().getImageUrlPrefix();

            boolean isRedeemableByTokens = AppUtil.getBooleanFromInt(courseData.getIsRedeemable());
            int isCourseSaved = AppUtil.getIntFromBoolean(courseData.isSaved());
            // This insert has no column list, so the value order must match the Courses column
            // order exactly. Adding, removing or reordering a column in the table shifts every
            // later value. The five '0' literals fill the columns between the redeem flag and the
            // saved flag.
            String insertQueryCourses = " INSERT INTO Courses VALUES " + "(" + sqlLiteral(sku) + "," + sqlLiteral(title) + ","
                    + sqlLiteral(publishFree) + "," + sqlLiteral(publishedDate) + "," + sqlLiteral(releaseDate) + "," + sqlLiteral(nid) + ","
                    + sqlLiteral(senderId) + "," + sqlLiteral(senderFirstName) + "," + sqlLiteral(sendingDate) + "," + sqlLiteral(basePrice)
                    + "," + sqlLiteral(contentPrice) + "," + sqlLiteral(contentAvailable) + "," + sqlLiteral(contentItemType) + ","
                    + sqlLiteral(isPurchased) + "," + sqlLiteral(description) + "," + sqlLiteral(imageBucketName) + ","
                    + sqlLiteral(imageFileName) + "," + sqlLiteral(imageUrlPostfix) + "," + sqlLiteral(imageUrlPrefix) + ","
                    + sqlLiteral(isRedeemableByTokens) + ",'0','0','0','0'," + "'0'," + isCourseSaved + "," + courseData.getDisplayMode() + ","
                    + AppUtil.getIntFromBoolean(courseData.getIsSequenceOn()) + "," + courseData.getCreditsToredeem() + ","
                    + sqlLiteral(courseData.getAttachedSkus().getMemberSkuId()) + ","
                    + sqlLiteral(courseData.getAttachedSkus().getProspectSkuId())
                    + ")";
            status = executeLTDSqlCommands(insertQueryCourses);
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
            return false;
        }
        return status;
    }

    /**
     * @param stepData - step to insert
     * @param courseData - CourseData
     */
    public boolean insertIntoStepsTable(StepData stepData, CourseData courseData) {
        boolean status;
        String courseSkuId = courseData.getSku();
        String stepSkuId = stepData.getSku();
        String courseNid = courseData.getKey();
        String stepNid = stepData.getKey();
        String title = stepData.getTitle();
        int position = stepData.getPosition();
        String version = stepData.getVersion();
        String contentItemTypeId = stepData.getContentItemTypeId();
        String contentItemTypeName = stepData.getContentItemTypeName();
        String description = DBUtility.getStringOfOnlySupportedChars(stepData.getDescription());
        // The first media info entry supplies both the image and the media columns, so the list
        // must not be empty.
        String imageBucketName = stepData.getMediaInfoList().get(0).getImage().getImageBucketName();
        String imageFileName = stepData.getMediaInfoList().get(0).getImage().getImageFileName();
        String imageUrlPostfix = stepData.getMediaInfoList().get(0).getImage().getImageUrlPostfix();
        String imageUrlPrefix = stepData.getMediaInfoList().get(0).getImage().getImageUrlPrefix();
        String mediaBucketName = stepData.getMediaInfoList().get(0).getMedia().getMediaBucketName();
        String mediaFileName = stepData.getMediaInfoList().get(0).getMedia().getMediaFileName();
        String mediaUrlPostfix = stepData.getMediaInfoList().get(0).getMedia().getMediaUrlPostfix();
        String mediaUrlPrefix = stepData.getMediaInfoList().get(0).getMedia().getMediaUrlPrefix();
        int isStepSaved = AppUtil.getIntFromBoolean(stepData.isSaved());
        int isEnabled = AppUtil.getIntFromBoolean(stepData.isEnabled());

        String insertQuerySteps = " INSERT INTO Steps  " + "(courseSku" + ", stepSku" + ", courseNid" + ", stepNid" + ", title"
                + ", position" + ", version" + ", contentItemTypeId" + ", contentItemTypeName" + ", description" + ", imageBucketName"
                + ", imageFileName" + ", imageUrlPostfix" + ", imageUrlPrefix" + ", mediaBucketName" + ", mediaFileName" + ", mediaUrlPostfix"
                + ", mediaUrlPrefix" + ", isStepSaved" + ", isEnabled" + ") VALUES " + "(" + sqlLiteral(courseSkuId) + "," + sqlLiteral(stepSkuId) + ","
                + sqlLiteral(courseNid) + "," + sqlLiteral(stepNid) + "," + sqlLiteral(title) + "," + position + "," + sqlLiteral(version) + ","
                + sqlLiteral(contentItemTypeId) + "," + sqlLiteral(contentItemTypeName) + "," + sqlLiteral(description) + ","
                + sqlLiteral(imageBucketName) + "," + sqlLiteral(imageFileName) + "," + sqlLiteral(imageUrlPostfix) + ","
                + sqlLiteral(imageUrlPrefix) + "," + sqlLiteral(mediaBucketName) + "," + sqlLiteral(mediaFileName) + ","
                + sqlLiteral(mediaUrlPostfix) + "," + sqlLiteral(mediaUrlPrefix) + ","
                + isStepSaved + "," + isEnabled + ")";

        try {
            status = executeLTDSqlCommands(insertQuerySteps);
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
            status = false;
        }

        // Quiz rows are rebuilt only after the step row was inserted. The step's existing quiz
        // data is deleted first, so repeating the insert does not duplicate quizzes.
        if (status && stepData.getContentItemTypeName().equalsIgnoreCase("Quiz")) {
            DBAdapter.getInstance(getContext()).deleteQuizData(stepSkuId);
            insertQuizzes(stepData);
        }

        return status;
    }

    public boolean insertPhotoGalleryTimeout(String photoId,long timeStampInEpoch){
        boolean status;

        // The timestamp is written as an unquoted number, and the photo is matched on serverId.
        String sql = "UPDATE PhotoGallery set expiryDate = " + timeStampInEpoch + " where serverId = " + sqlLiteral(photoId);
        try {
            status = executeLTDSqlCommands(sql);
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
            return false;
        }
        return status;
    }

    public void insertPlaylist(@NotNull AppPlayList playlist) {
        int count = 0;
        // The existing count is read first so that INSERT OR REPLACE keeps it; a playlist not yet
        // stored gets 0. Locale.ROOT keeps the %d output in ASCII digits, whatever the device
        // locale is.
        Cursor cursor = rawQuery(String.format(Locale.ROOT, "SELECT `count` FROM Playlist WHERE id=%d", playlist.getId()));
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        // The cursor is closed before the write below runs.
        closeCursor(cursor);
        executeLTDSqlCommands(String.format(Locale.ROOT, "INSERT OR REPLACE INTO Playlist(`id`, `count`, `title`, `order`, `userId`) " +
                "VALUES(%d, %d, %s, %d, %s)", playlist.getId(), count, sqlLiteral(playlist.getTitle()), playlist.getOrder(),
                sqlLiteral(TabController.getCurrentUserId())));
    }

    /**
     * This upserts every given playlist, then deletes any stored playlist whose id is not in the
     * list. An empty list therefore clears the Playlist table.
     */
    public void insertPlaylists(@NotNull List<AppPlayList> playlists) {
        List<Integer> idList = new ArrayList<>();
        for (AppPlayList playlist : playlists) {
            insertPlaylist(playlist);
            idList.add(playlist.getId());
        }

        if (!idList.isEmpty()) {
            // The ids are integers, so the IN list needs no quoting.
            executeLTDSqlCommands(String.format(Locale.ROOT, "DELETE FROM Playlist WHERE id NOT IN(%s)", 
                    ListUtility.generateCommaSeparatedString(idList)));
        } else {
            executeLTDSqlCommands("DELETE FROM Playlist");
        }
    }

    /* inserting purchased gift audios into GiftAudio table
     */
    public boolean insertPurchasedGiftAudioTable(List<AppCommonData> list) {
        boolean status = false;
        try {
            if (list != null && list.size() > 0) {
                ArrayList<AppCommonData> purchasedList = new ArrayList<>();
                ArrayList<MediaData> pendingMediaDataList = new ArrayList<>();
                // This call also fills purchasedList and pendingMediaDataList, which the insert
                // below depends on. It must therefore run first.
                String query = buildGiftQuantityQuery(list, purchasedList, pendingMediaDataList);
                status = executeLTDSqlCommands(query);

                // A failed quantity update returns before any gift audio or URL rows are written.
                if (!status) {
                    DebugHelper.printData("insertPurchasedGiftAudioTable", "Failed: executeLTDSqlCommands(purchasedQuery)");
                    return false;
                }

                status = insertGiftAudioAndUrls(status, purchasedList, pendingMediaDataList);
            }
        } catch (SQLiteException e) {
            // On SQLiteException the method returns whatever status it had reached before the
            // exception.
            DebugHelper.printException(e);
        }
        return status;
    }

    // Replaces the stored received courses and their sent/received entries
    public void insertReceivedCourses(List<CourseData> receivedCourseList) {
        // Remove the previously stored received courses
        deleteCourseGifts(CourseType.RECEIVED);
        for (CourseData receivedCourse : receivedCourseList) {
            // Remove any existing GiftSentReceived entry for this course
            deleteGiftSentReceived(receivedCourse.getSku());

            insertCourseGift(receivedCourse, CourseType.RECEIVED);

            String insertSendReceiveQuery = "INSERT INTO GiftSentReceived (sku,type,senderId,senderFirstName,senderLastName,receiverId,"
                    + "receiverFirstName,receiverLastName,sendingDate,sendingDateTime,receivingDate,receivingDateTime) ";

            String queryRowData = getCourseRowData(receivedCourse);
            // The row data must list its values in the same order as the twelve columns named
            // above.
            insertSendReceiveQuery = String.format("%s VALUES(%s)", insertSendReceiveQuery, queryRowData);
            // Insert into GiftSentReceived Table for each course
            executeLTDSqlCommands(insertSendReceiveQuery);
        }
    }

    /*
     * inserting sent and received gift audios into GiftSentReceived table
     */
    public boolean insertSentReceivedGiftAudioTable(List<AppCommonData> differenceList) {

        // Expects a non-empty list, and the first element decides the path: a list of CourseData
        // is rejected with false.
        if (differenceList.get(0) instanceof CourseData) {
            return false;
        }

        boolean status = false;
        boolean statusAudioList = false;
        ArrayList<AppCommonData> purchasedList;
        ArrayList<MediaData> pendingMediaDataList;

        try {
            if (differenceList.size() > 0) {
                String insertSendReceiveQuery;
                boolean isInsertAttempted = false;
                purchasedList = new ArrayList<>();
                pendingMediaDataList = new ArrayList<>();
                // variables used for building query ( SQL query generator )
                for (int i = 0; i < differenceList.size(); i++) {
                    // Every element past the first check is cast to GiftAudioData. Any other type
                    // throws ClassCastException.
                    GiftAudioData giftAudio = (GiftAudioData) differenceList.get(i);

                    // A gift is queued for the gift audio table even when its sent or received row
                    // already exists.
                    addGiftIfNotPresent(purchasedList, pendingMediaDataList, giftAudio);
                    if (!isGiftPresentInSentReceivedTable(giftAudio)) {
                        insertSendReceiveQuery = "INSERT INTO GiftSentReceived (sku,type,senderId,senderFirstName,senderLastName,receiverId,"
                                + "receiverFirstName,receiverLastName,sendingDate,sendingDateTime,receivingDate,receivingDateTime)";
                        DBRowDataGenerator queryRowData = getGiftAudioRowData(giftAudio);
                        insertSendReceiveQuery = String.format("%s VALUES (%s) ", insertSendReceiveQuery, queryRowData.getQueryRowData());
                        statusAudioList = executeLTDSqlCommands(insertSendReceiveQuery);// true->success;false->failed
                        isInsertAttempted = true;
                        if (!statusAudioList) {
                            // The first failed insert stops the loop, so later gifts get no
                            // GiftSentReceived row.
                            break;
                        }
                    }
                }

                // Nothing to insert counts as success; otherwise the last insert decides
                status = !isInsertAttempted || statusAudioList;
                if (!status) {
                    DebugHelper.printData("insertSentReceivedGiftAudioTable", "Failed: executeLTDSqlCommands(sendReceiveQuery)");
                    return false;
                }

                status = insertGiftAudioAndUrls(status, purchasedList, pendingMediaDataList);
            }
        } catch (SQLiteException e) {
            DebugHelper.printException(e);
            // Keep the last known result: the inserts' if they failed, otherwise success
            status = status || statusAudioList;
        }

        // This runs on every path that reaches it, including after a failed insert or a caught
        // SQLiteException.
        insertSentReceivedGiftAudioIfAny(differenceList);

        return status;
    }

    /**
     * Videos and gift audios are split apart; elements of any other type are ignored.
     */
    public boolean insertVideoDataIntoDB(List<? extends DBQueryInterface> list, boolean isListPurchasable) {
        List<AppCommonData> purchasedList = new ArrayList<>();
        List<AppCommonData> purchasedGiftList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof VideoData) {
                purchasedList.add((AppCommonData) list.get(i));
            } else if (list.get(i) instanceof GiftAudioData) {
                purchasedGiftList.add((AppCommonData) list.get(i));
            }
        }

        boolean isDeleted = false;
        // The Videos table and the Videos category rows are cleared only for a purchasable list. A
        // failure at either step returns false before anything is inserted.
        if (isListPurchasable) {
            DebugHelper.printData("Delete data from Videos Table");
            isDeleted = executeLTDSqlCommands(videosQuery);
            if (!isDeleted)
                return false;
            DebugHelper.printData("Delete videos data from Category Table");
            // attributeQuery is completed by appending the category name in double quotes.
            isDeleted = executeLTDSqlCommands(attributeQuery + "\"Videos\"");
            if (!isDeleted)
                return false;
        }

        // isDeleted is false when no clearing ran, and true once both deletes succeeded.
        boolean status = insertCategoriesOfAppData(isDeleted, purchasedList);
        // Gift audios only get any missing URL rows added. Their result does not affect the return
        // value.
        insertMissingMultipleUrls(purchasedGiftList);
        return status;
    }

    public boolean isFileAudioStep(String streamName) {
        Cursor cursor = null;
        try {
            // Only the text after the last underscore is matched: "a_b_123" looks up "123". A name
            // without an underscore is used whole.
            String[] parts = streamName.split("_");
            String lastElement = parts[parts.length - 1];
            cursor = rawQuery(String.format("%s%s%sstreamName=%s", "SELECT * FROM ", "Audios",
                    " where ", sqlLiteral(lastElement)));
            return cursor != null && cursor.moveToFirst();
        } finally {
            closeCursor(cursor);
        }
    }

    public boolean isGiftPresent(String sku) {
        boolean status = false;
        Cursor cursor = null;
        try {
            String query = "select count(*) FROM GiftAudio where sku = " + sqlLiteral(sku);
            cursor = rawQuery(query);
            status = hasRowsOrFlag(false, cursor);
        } catch (SQLiteException e) {
            DebugHelper.printException(e);
        } finally {
            closeCursor(cursor);
        }
        return status;
    }

    public boolean isGiftPresentInSentReceivedTable(AppCommonData appCommonData) {
        boolean status = false;
        Cursor cursor = null;

        try {
            // A row counts as a duplicate only if the sku and all six sender and receiver fields
            // match. A null field is compared as the text 'null', so it only matches rows that
            // were stored through sqlLiteral the same way.
            String query = "select count(*) " + "FROM GiftSentReceived where sku = " + sqlLiteral(appCommonData.getSku()) + " and senderId = "
                    + sqlLiteral(appCommonData.getSenderId()) + " and senderFirstName = " +
                    sqlLiteral(appCommonData.getSenderFirstName()) + " and senderLastName = " + sqlLiteral(appCommonData.getSenderLastName()) + " and " +
                    "receiverId = " + sqlLiteral(appCommonData.getReceiverId()) + " and receiverFirstName = " + sqlLiteral(appCommonData.getReceiverFirstName()) +
                    " and receiverLastName" + " = " + sqlLiteral(appCommonData.getReceiverLastName());

            cursor = rawQuery(query);
            status = hasRowsOrFlag(false, cursor);
        } catch (SQLiteException e) {
            DebugHelper.printException(e);
        } finally {
            closeCursor(cursor);
        }
        return status;
    }

    @Override
    public boolean isInDownloadQueue(String key, String nodeKey) {
        boolean isExists = false;
        Cursor cursor = null;
        try {
            // Matches on key alone, and any matching row counts as queued.
            cursor = rawQuery("Select * From DownloadQueue WHERE key = " + sqlLiteral(key));
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                isExists = true;
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return isExists;
    }

}
