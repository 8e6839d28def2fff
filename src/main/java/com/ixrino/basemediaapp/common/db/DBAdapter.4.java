package com.ixrino.basemediaapp.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.AttachedSku;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.download.DownloadRequest;
import com.ixrino.basemediaapp.common.download.DownloadingStatus;
import com.ixrino.basemediaapp.common.download.QueueDBInterface;
import com.ixrino.basemediaapp.common.enums.AudioTypeColumn;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.enums.GiftAudioTypeColumn;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.gifts.CourseReceiver;
import com.ixrino.basemediaapp.model.documents.DocumentsData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.gifts.prospects.GiftProspectAudioData;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;
import com.ixrino.basemediaapp.model.videos.VideoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DBAdapter class is used to
 * define all the sql operations
 */
public final class DBAdapter extends DBTables implements QueueDBInterface {
    public static DBAdapter instance;
    public Context context;
    public String audiosQuery;
    public String courseQuery;
    public String audiosQuery2;
    public String documentsQuery;
    public String deleteQueryCourses;


    public String giftsQuery;
    public String giftCourseQuery;
    public String deleteGiftAudioQuery;

    public String giftAudioCountQuery;
    public String categoryTable;
    public String courseQuery2;
    public String deleteQueryGiftCourseSteps;

    /**
     * The branch order matters: video, then audio, then the document folder check, then gift
     * audio. Only the first match is used. The folder check calls getFileFolderName, so that must
     * not be null for objects that are neither video nor audio. With no match the result is an
     * empty list.
     */
    public synchronized List<AppCommonData> getCommonData(AppCommonData commonData, int downTab) {
        List<AppCommonData> audioList = new ArrayList<>();
        if (commonData instanceof VideoData) {
            audioList = getVideosData(downTab);
        } else if (commonData instanceof AudioData) {
            audioList = getAudiosData(downTab);
        } else if (commonData.getFileFolderName().equals(UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getSharedPreferences().getString("KEY_DOCUMENT_FILEPATH", ""))) {
            audioList = getDocumentsData(downTab);
        } else if (commonData instanceof GiftAudioData) {
            audioList = getGiftsData(downTab);
        }
        return audioList;
    }


    public Context getContext() {
        return context;
    }

    /**
     * Wraps the value in single quotes and doubles any embedded quote, so O'Neil becomes
     * 'O''Neil'. A null is first turned into the four-letter text null, so it matches that text,
     * never SQL NULL.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Every matching row is read, and the last one wins. Returns null when no course has this sku
     * or the query fails.
     */
    public CourseData getCourseFromSku(String giftSku) {
        Cursor cursor = null;
        CourseData courseData = null;
        String query = "SELECT * FROM Courses where skuId=" + quote(giftSku);
        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    courseData = getCourseObject(cursor);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException exception) {
            DebugHelper.printAndTrackException(context, exception);
        } finally {
            closeCursor(cursor);
        }
        return courseData;
    }

    /**
     * One receiver is built per distinct id and name triple among GiftCourse rows, each starting
     * with an empty course list.
     */
    public List<CourseReceiver> getCourseGiftsGiven() {
        List<CourseReceiver> receiverList = new ArrayList<CourseReceiver>();
        Cursor cursor = rawQuery(String.format("%sreceiverId, receiverFirstName, receiverLastName%s%s%stype='%s'",
                "select DISTINCT ", " FROM ", "GiftSentReceived", " where ", "GiftCourse"));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                receiverList.add(new CourseReceiver(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), new ArrayList<>()
                ));
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);
        return receiverList;
    }

    /**
     * Columns are read by fixed position in the Courses table, so adding or reordering table
     * columns shifts every field below. Positions 6, 18 and 20 to 24 are not read here.
     */
    public CourseData getCourseObject(Cursor cursor) {
        CourseData course = new CourseData();
        course.setSku(cursor.getString(0)); // sku
        course.setTitle(DBUtility.getStringWithRevertedChars(cursor.getString(1))); //title
        course.setPublishFree(cursor.getString(2));//publishFree
        course.setPublishedDate(cursor.getString(3)); //publishDate
        course.setReleaseDate(cursor.getString(4)); //releaseDate
        course.setKey(cursor.getString(5)); //key
        course.setAcquiredBy(cursor.getString(7)); //acquiredBy
        course.setAcquiredDate(cursor.getString(8)); //acquiredDate
        course.setBasePrice(cursor.getString(9)); //basePrice
        // Float.parseFloat throws on a null or non-numeric price, and nothing in this method
        // catches it.
        course.setProductPrice(Float.parseFloat(cursor.getString(10))); //productPrice
        // Boolean.parseBoolean yields true only for the text true in any letter case; any other
        // value or null reads as false.
        course.setContentAvailable(Boolean.parseBoolean(cursor.getString(11))); //isContentAvailable
        course.setContentItemType(cursor.getString(12)); //contentItemType
        course.setPurchased(Boolean.parseBoolean(cursor.getString(13))); //isPurchased
        course.setDescription(cursor.getString(14)); // description
        course.setImageBucket(cursor.getString(15)); //imageBucket
        course.setImageName(cursor.getString(16)); //imageName
        course.setImageFolder(cursor.getString(17)); //imageFolder
        course.setIsRedeemable(AppUtil.getIntFromBoolean(Boolean.parseBoolean(cursor.getString(19))));
        course.setSaved(Boolean.parseBoolean(cursor.getString(25)));
        course.setDisplayMode(cursor.getInt(26));
        course.setIsSequenceOn(AppUtil.getBooleanFromInt(cursor.getInt(27)));
        course.setCreditsToredeem(cursor.getInt(28));
        String parentSku = cursor.getString(29);
        String uniqueId = cursor.getString(30);
        // A missing parent sku or unique id becomes an empty string, so AttachedSku never gets a
        // null from here.
        course.setAttachedSkus(new AttachedSku(parentSku != null ? parentSku : "",
                uniqueId != null ? uniqueId : ""));
        return course;
    }

    /**
     * Type 0 returns all courses, 1 purchased or free ones, and 2 saved ones, each sorted by
     * title. Returns null, not an empty list, when there are no rows or the query fails.
     */
    public List<CourseData> getCourses(int type) {
        List<CourseData> courseRows = null;
        String query = null;
        Cursor cursor = null;
        if (type == 0) {
            query = "SELECT * FROM Courses ORDER BY title ASC";
        } else if (type == 1) {
            query = "SELECT * FROM Courses where isPurchased= 'true' OR publishFree= 'true' ORDER BY title ASC";
        } else if (type == 2) {
            query = "SELECT * FROM Courses where isCourseSaved='true' ORDER BY title ASC";
        }
        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.moveToFirst()) {
                List<CourseData> courses = new ArrayList<>();

                do {
                    CourseData course = getCourseObject(cursor);
                    courses.add(course);

                } while (cursor.moveToNext());
                courseRows = courses;
            }
        } catch (SQLiteException exception) {
            DebugHelper.printAndTrackException(context, exception);
        } finally {
            closeCursor(cursor);
        }
        return courseRows;

    }

    /**
     * Type 5 lists the current user's favourite documents with isFav fixed at 1. Any other type
     * runs documentsQuery, which must return the same five columns in the same order. Returns null
     * when there are no rows.
     */
    public List<AppCommonData> getDocumentsData(int type) {
        Cursor cursor = null;
        String query;
        if (type == 5) {
            query = "SELECT a.name,a.description,a.isFileSaved, a.isProfileSuccess  ,1 AS isFav FROM 'Documents' AS a, Favourite AS b WHERE a.name = b.fileName AND "
                    + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " = b.userId ";
        } else {
            query = documentsQuery;
        }
        cursor = rawQuery(query);
        List<AppCommonData> documentList = null;
        if (cursor != null && cursor.moveToFirst()) {
            documentList = new ArrayList<>();

            do {
                DocumentsData document = new DocumentsData();
                String title = cursor.getString(0);
                String desc = cursor.getString(1);
                int isFileSaved = cursor.getInt(2);
                int isProfileSave = cursor.getInt(3);
                // Rows that init rejects are skipped rather than added half-filled.
                if (document.init(title, desc, isFileSaved, isProfileSave)) {
                    document.setFavourite(cursor.getInt(4));
                    documentList.add(document);
                }
            } while (cursor.moveToNext());
        }

        if (documentList != null && documentList.size() >= 0) {
            Collections.sort(documentList, (lhs, rhs) -> compareByDescription(lhs, rhs));
        }

        closeCursor(cursor);
        return documentList;
    }

    /**
     * Requests come back in queue position order. A request is dropped when init rejects it or
     * when no stored object matches it. Returns null when the user has no rows.
     */
    @Override
    public List<DownloadRequest> getDownloadRequests(String user_id) {
        List<DownloadRequest> downloadRequests = null;
        String query = "SELECT * FROM DownloadQueue where user_id = " + quote(user_id) + " ORDER BY position ASC";
        Cursor cursor = rawQuery(query);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                downloadRequests = new ArrayList<>();
                do {
                    DownloadRequest request = new DownloadRequest();
                    String key = cursor.getString(0);
                    int position = cursor.getInt(1);
                    int status = cursor.getInt(2);
                    int initProgress = cursor.getInt(3);
                    int requestType = cursor.getInt(4);
                    int num_of_attempts = cursor.getInt(5);
                    // Column 6 is not read into the request.
                    String type = cursor.getString(7);
                    if (request.init(key, position, status, initProgress, requestType, num_of_attempts, type)) {
                        AppCommonData object = getDataForDownloadRequest(request);
                        if (object != null) {
                            request.setRequestedObject(object);
                            downloadRequests.add(request);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException exception) {
            DebugHelper.printAndTrackException(exception);

        } finally {
            closeCursor(cursor);
        }
        return downloadRequests;
    }

    /**
     * Returns WAITING when there is no queue row for this key and user, or when the query fails.
     */
    @Override
    public DownloadingStatus getDownloadStatus(String key, String userId) {
        DownloadingStatus status = DownloadingStatus.WAITING;
        Cursor cursor = rawQuery("SELECT * FROM DownloadQueue where key = " + quote(key) + " AND user_id  = " + quote(userId));
        try {
            if (cursor != null && cursor.moveToFirst()) {
                status = DownloadingStatus.get(cursor.getInt(2));
            }
        } catch (SQLiteException exception) {
            DebugHelper.printAndTrackException(exception);
        } finally {
            closeCursor(cursor);
        }
        return status;
    }

    /**
     * The type is an index into queryArr: 0 Videos, 1 Audios, 2 Photos, 3 Documents. Any other
     * value throws ArrayIndexOutOfBoundsException before the query runs.
     */
    public int getFavoriteCount(int type, String userId) {
        int count = 0;
        String query = "";
        Cursor cursor = null;
        String[] queryArr = new String[4];
        queryArr[0] = "Select count(*) from Favourite where userId = " + quote(userId) + " AND type = 'Videos'";
        queryArr[1] = "Select count(*) from Favourite where userId = " + quote(userId) + " AND type = 'Audios'";
        queryArr[2] = "Select count(*) from Favourite where userId = " + quote(userId) + " AND type = 'Photos'";
        queryArr[3] = "Select count(*) from Favourite where userId = " + quote(userId) + " AND type = 'Documents'";
        query = queryArr[type];
        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }

            // Gift favourites are added only when type equals ObjectType.AUDIO or VIDEO. For
            // example, 3 Audios rows plus 2 GiftMP3 plus 1 GiftProsMP3 give 6.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                count = cursor.getInt(0);
                if (type == ObjectType.AUDIO.value()) {
                    count = count + getFavoriteCountGiftAudioData(userId);
                } else if (type == ObjectType.VIDEO.value()) {
                    count = count + getFavoriteCountGiftVideos(userId);
                } else
                    return count;
            }
        } catch (SQLiteException exception) {
            DebugHelper.printAndTrackException(context, exception);
        } finally {
            closeCursor(cursor);
        }
        return count;
    }

    /**
     * The gift type is matched exactly against the Favourite type column. Returns 0 when there are
     * no rows or the query fails.
     */
    public int getFavoriteCountGift(String userId, String giftType) {
        int count = 0;
        String query = "";
        Cursor cursor = null;
        query = "Select count(*) from Favourite where userId = " + quote(userId) + " AND type = " + quote(giftType);

        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (SQLiteException exception) {
            DebugHelper.printAndTrackException(context, exception);
        } finally {
            closeCursor(cursor);
        }
        return count;
    }

    public int getFavoriteCountGiftAudioData(String userId) {
        int count = 0;
        // Both gift audio kinds count towards the audio favourite total.
        count = getFavoriteCountGift(userId, "GiftMP3") + getFavoriteCountGift(userId, "GiftProsMP3");
        return count;
    }

    public int getFavoriteCountGiftVideos(String userId) {
        int count = 0;
        count = getFavoriteCountGift(userId, "GiftVideo");
        return count;
    }

    /**
     * Favourites of every user are included, not only the current one. Column 0 is taken as the
     * file name. Returns null when there are none.
     */
    public List<String> getFavoriteDocumentsNames() {
        String query = "select * from favourite where type='Documents'";
        Cursor cursor = rawQuery(query);
        List<String> docNames = null;
        if (cursor != null && cursor.moveToFirst()) {
            docNames = new ArrayList<>();
            do {
                String file_name = cursor.getString(0);
                docNames.add(file_name);
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);

        return docNames;
    }

    /**
     * Only the first type seen for each file name is kept, so later duplicates are ignored.
     * courseQuery2 must return the fileName and type columns.
     */
    public Map<String, String> getFavorites() {
        Map<String, String> fetchData = new HashMap<String, String>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(courseQuery2);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int column_index = cursor.getColumnIndex("fileName");
                    int column_index1 = cursor.getColumnIndex("type");
                    if (!fetchData.containsKey(cursor.getString(column_index))) {
                        fetchData.put(cursor.getString(column_index), cursor.getString(column_index1));
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException exception) {
            DebugHelper.printAndTrackException(context, exception);
        } finally {
            closeCursor(cursor);
        }
        return fetchData;
    }

    /**
     * Only the first row is used. Returns null when the key is unknown or the query fails.
     */
    public PhotosGallery getGalleryOfId(String galleryId) {

        String query = "select DISTINCT serverId,key,title,description,thumbnailUrl,categoryId,expiryDate from PhotoGallery where Key = "
                + quote(galleryId);

        PhotosGallery gallery = null;
        Cursor cursor = null;
        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.moveToFirst()) {
                PhotosGallery photosGallery = new PhotosGallery();
                String serverId, key, title, description, expire_date, thumb_nail;
                int category_id;

                serverId = cursor.getString(0);
                key = cursor.getString(1);
                title = cursor.getString(2);
                description = cursor.getString(3);
                thumb_nail = cursor.getString(4);
                category_id = cursor.getInt(5);
                expire_date = cursor.getString(6);

                photosGallery.init(serverId, key, title, description, category_id, thumb_nail, expire_date);
                gallery = photosGallery;
            }
        } catch (SQLiteException exception) {
            DebugHelper.printAndTrackException(context, exception);
        } finally {
            closeCursor(cursor);
        }

        return gallery;
    }

    public int getGiftAudioCount(String skuObject) {
        int count = 0;
        Cursor cursor = null;
        try {
            // The sku filter is appended straight after giftAudioCountQuery, so that query must
            // end where a WHERE clause can follow and must not have one of its own.
            cursor = rawQuery(giftAudioCountQuery + " where sku = " + quote(skuObject));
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
     * The second argument is matched against the type column. Returns 0 when no row exists or the
     * query fails.
     */
    public int getGiftAudioQuantity(String giftSku, String receiverSku) {
        int quantity = 0;
        Cursor cursor = null;
        try {
            cursor = rawQuery("select quantity " +
                    "FROM GiftQuantity " +
                    "where sku = " + quote(giftSku) + " " +
                    "and type = " + quote(receiverSku));
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                quantity = cursor.getInt(0);
            }
        } catch (SQLiteException except) {
            DebugHelper.printException(except);
        } finally {
            closeCursor(cursor);
        }
        return quantity;

    }

    /**
     * On a fresh cursor moveToNext lands on the first row, so only the first match is used. Hidden
     * and zero-priced gifts are excluded. The result is always flagged as an unpurchased gift.
     */
    public CourseData getGiftCourseAgainstSku(String courseSku) {
        CourseData data = null;
        Cursor cursor = rawQuery(String.format("%s%s%s%s%s AND giftType=%d AND isHidden='false' AND contentPrice!=0.0",
                "SELECT * FROM ", "CourseGift", " where ", "skuId=", quote(courseSku),
                Integer.valueOf(CourseType.UNPURCHASED_GIFT.getValue())));
        if (cursor != null && cursor.moveToNext()) {
            data = getCourseFromCursor(cursor);

            data.setPurchased(false);
            data.setGift(true);
        }
        closeCursor(cursor);
        return data;
    }

    /**
     * Every row that init accepts is marked purchasable. Each row also runs one extra query for
     * its media URLs. Returns an empty list, never null.
     */
    public List<AppCommonData> getGiftProspectData() {

        List<AppCommonData> gifts = new ArrayList<>();
        Cursor audioCursor = null;
        try {
            audioCursor = rawQuery(giftCourseQuery);
            if (audioCursor != null && audioCursor.getCount() > 0 && audioCursor.moveToFirst()) {
                do {
                    GiftProspectAudioData data = new GiftProspectAudioData();
                    String id = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.ID.getValue()));
                    String availability = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.AVAILABILITY.getValue()));
                    String description = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.DESCRIPTION.getValue()));
                    String imageUrl = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.IMAGE_URL.getValue()));
                    String name = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.PRODUCT_NAME.getValue()));
                    String sku = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.SKU.getValue()));
                    float productPrice = audioCursor.getFloat(audioCursor.getColumnIndex(AudioTypeColumn.PRODUCT_PRICE.getValue()));
                    int isPurchased = audioCursor.getInt(audioCursor.getColumnIndex(AudioTypeColumn.PURCHASED.getValue()));
                    int isFileSaved = audioCursor.getInt(audioCursor.getColumnIndex(AudioTypeColumn.FILE_SAVED.getValue()));
                    int isFavourite = audioCursor.getInt(audioCursor.getColumnIndex("isFav"));
                    boolean purchased = Boolean.valueOf(isEnabledFlag(isPurchased));
                    String imageBucket = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.IMAGE_BUCKET.getValue()));
                    String imageFolder = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.IMAGE_FOLDER.getValue()));
                    String imageName = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.IMAGE_NAME.getValue()));
                    String streamBucket = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.STREAM_BUCKET.getValue()));
                    String streamFolder = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.STREAM_FOLDER.getValue()));
                    String streamName = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.STREAM_NAME.getValue()));
                    String categoryNames = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.CATEGORY_NAME.getValue()));
                    String categoryThumbnailUrl = audioCursor.getString(audioCursor.getColumnIndex(AudioTypeColumn.CATEGORY_THUMBNAIL_URL.getValue()));
                    // This is the only column read by position, so giftCourseQuery must keep the
                    // creation date at position 17. The others are looked up by name.
                    String creationDate = audioCursor.getString(17);
                    int isRedeemableAudio = audioCursor.getInt(audioCursor.getColumnIndex(GiftAudioTypeColumn.IS_REDEEMABLE.getValue()));
                    int creditsToRedeem = audioCursor.getInt(audioCursor.getColumnIndex(GiftAudioTypeColumn.CREDITS_TO_REDEEM.getValue()));
                    String releaseDate = audioCursor.getString(audioCursor.getColumnIndex(GiftAudioTypeColumn.RELEASE_DATE.getValue()));

                    List<MediaData> mediaDataList = getMultipleUrl(id, "GiftProspectAudio");
                    if (data.init(id, availability, description, imageUrl, name, sku, productPrice,
                            purchased, isFileSaved, imageBucket, imageFolder, imageName,
                            streamBucket, streamFolder, streamName, categoryNames, mediaDataList, categoryThumbnailUrl, creationDate, isRedeemableAudio, creditsToRedeem, releaseDate)) {
                        data.setPurchasable(true);
                        data.setFavourite(isFavourite);
                        gifts.add(data);
                    }
                } while (audioCursor.moveToNext());
            }
        } catch (SQLiteException exception) {
            DebugHelper.printAndTrackException(context, exception);
        } finally {
            closeCursor(audioCursor);
        }
        return gifts;
    }

    /**
     * Returns null when no GiftAudio row has this sku.
     */
    public String getGiftType(String sku) {
        String giftType = null;
        Cursor cursor = rawQuery(String.format("%stype%s%s%s%s=%s",
                " SELECT ", " FROM ", "GiftAudio", " where ", "sku", quote(sku)));
        if (cursor != null && cursor.moveToNext()) {
            giftType = cursor.getString(0);
        }
        closeCursor(cursor);
        return giftType;
    }

    /**
     * Types 0 and 1 use dedicated loaders, 2 runs giftsQuery, and 5 lists the current user's
     * favourites by product name. Any other type returns Collections.emptyList(), which callers
     * cannot add to.
     */
    public List<AppCommonData> getGiftsData(int type) {
        String query;
        if (type == 0) {
            return getAllGiftData();
        } else if (type == 1) {
            return getPurchasedGiftsData();
        } else if (type == 2) {
            query = giftsQuery;
        } else if (type == 5) {
            query = "SELECT a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved, 1 AS isFav FROM 'GiftAudio' AS a, Favourite AS b WHERE a.sku = b.fileName AND "
                    + quote(UtilitySharedPreference.getInstance(context).getLTDUserId())
                    + " = b.userId ORDER BY a.productName ASC";

            return getGiftsData(query);
        } else {
            DebugHelper.printData("Invalid", "query is invalid");
            return Collections.emptyList();
        }
        return getGiftsData(query);
    }

}
