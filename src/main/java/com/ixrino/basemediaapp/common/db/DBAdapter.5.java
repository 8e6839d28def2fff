package com.ixrino.basemediaapp.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.ixrino.basemediaapp.analytics.ListUtility;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.download.QueueDBInterface;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.CourseProspectGiftData;
import com.ixrino.basemediaapp.model.courses.QuizData;
import com.ixrino.basemediaapp.model.courses.QuizOption;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.courses.gifts.PurchasedCourse;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotoData;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;
import com.ixrino.basemediaapp.model.playlist.AppPlayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Every string value placed into SQL goes through sqlLiteral. Each cursor opened here is released
 * through closeCursor. context must be set before the playlist, photo or exception-tracking paths
 * run.
 */
public final class DBAdapter extends DBTables implements QueueDBInterface {
    public String attributesQuery;
    public String deleteQueryCourses;
    public String courseQuery;
    public String deleteQueryGiftCourseSteps;
    public String deleteGiftAudioFavouritesQuery;
    public String audiosQuery;
    public String categoryTable;
    public String deleteReceivedGiftsSql;
    public Context context;

    /**
     * Merges regular and gift audios of one playlist into a single list ordered by item position.
     * An SQLiteException is logged and whatever was gathered so far is returned, never null.
     */
    public synchronized List<AppCommonData> getItemforPlayList(String id) {
        List<AppCommonData> playlist = new ArrayList<>();

        try {
            String idLiteral = sqlLiteral(id);
            // isFav counts favourites of the user who owns the playlist, found through the inner
            // Playlist lookup, not the signed-in user.
            String getAudiosPlaylist = "SELECT a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName" +
                    ",a.categoryName,a.categoryThumbURL,a.isCep,a.isRedeemable,a.credistToRedeem,a.releaseDate,a.acquiredDate,a.memberSkuId,a.prospectSkuId,(select count(f.fileName) from Favourite AS f" +
                    " where fileName =a.sku And f.userId=(select pl.userId From Playlist AS pl where id =" + idLiteral + ")) AS isFav FROM Audios As a,PlaylistItems As p " +
                    "Where a.sku=p.fileName AND p.playlistId=" + idLiteral + " ORDER BY p.position ASC";

            String getGiftPlaylist = "SELECT a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL," +
                    "a.type,a.isRedeemable,a.credistToRedeem,a.releaseDate,(select count(f.fileName) from Favourite AS f where fileName =a.sku And f.userId=(select pl.userId From Playlist AS pl where id =" + idLiteral + ")) " +
                    "AS isFav FROM GiftAudio As a,PlaylistItems As p Where a.sku=p.fileName AND p.playlistId=" + idLiteral + " ORDER BY p.position ASC";

            List<AppCommonData> audios = getAudiosData(getAudiosPlaylist);
            List<AppCommonData> sentGiftAudios = getSentGifts();
            List<AppCommonData> giftAudios = getGiftsData(getGiftPlaylist);

            assignPlaylistPositions(id, playlist, audios);
            addMatchingGifts(id, playlist, sentGiftAudios, giftAudios);

            // Each query is ordered on its own, so the combined list must be sorted again to
            // interleave audios and gifts by position.
            UtilitySorting.sortPlaylistItemsOnPosition(playlist);

            DBAdapter dbAdapter = DBAdapter.getInstance(context);
            // Integer.valueOf requires id to be decimal text. Otherwise NumberFormatException
            // escapes, because only SQLiteException is caught. Writing the merged size back keeps
            // the stored Playlist count in step with what was just listed.
            dbAdapter.updatePlaylistCount(Integer.valueOf(id), Integer.toString(playlist.size()));

            return playlist;
        } catch (SQLiteException e) {
            DebugHelper.printException(e);
        }
        return playlist;
    }

    public Long getLatestAcquiredDate(@NotNull String contentType) {
        // MAX over zero rows still returns one row holding NULL, so moveToFirst succeeds and that
        // NULL column is read. null is returned only when no cursor comes back.
        String query = String.format(Locale.ROOT, "SELECT MAX(acquired_date) FROM AcquiredGift WHERE content_type=%s", sqlLiteral(contentType));
        Cursor cursor = rawQuery(query);
        Long timestamp = null;
        if (cursor != null && cursor.moveToFirst()) {
            timestamp = cursor.getLong(0);
        }

        closeCursor(cursor);
        return timestamp;
    }

    public List<MediaData> getMultipleUrl(String id, String type) {
        String getMultipleUrl = "SELECT * FROM MultipleUrl where content_id = " + sqlLiteral(id) + " and type = " + sqlLiteral(type);

        List<MediaData> urls = new ArrayList<>();
        Cursor cursor = rawQuery(getMultipleUrl);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MediaData mediaData = new MediaData();
                mediaData.setId(cursor.getString(cursor.getColumnIndex("id")));
                mediaData.setContentId(cursor.getString(cursor.getColumnIndex("content_id")));
                mediaData.setType(cursor.getString(cursor.getColumnIndex("type")));
                mediaData.setMediaTitle(cursor.getString(cursor.getColumnIndex("media_title")));
                mediaData.setMediaBucketName(cursor.getString(cursor.getColumnIndex("media_bucket_name")));
                mediaData.setMediaFileName(cursor.getString(cursor.getColumnIndex("media_file_name")));
                mediaData.setMediaUrlPostfix(cursor.getString(cursor.getColumnIndex("media_url_postfix")));
                mediaData.setMediaUrlPrefix(cursor.getString(cursor.getColumnIndex("media_url_prefix")));
                mediaData.setPosition(cursor.getString(cursor.getColumnIndex("position")));
                mediaData.setFileSaved(cursor.getInt(cursor.getColumnIndex("is_file_saved")));
                urls.add(mediaData);
            } while (cursor.moveToNext());

        }


        closeCursor(cursor);
        return urls;
    }

    /**
     * Expects a cursor already positioned on a QuizOptions row. Columns 2 to 4 are read by
     * position from SELECT *.
     */
    public QuizOption getOptionObject(Cursor cursor) {
        QuizOption option = new QuizOption();
        option.setDescription(cursor.getString(2));
        option.setPosition(cursor.getInt(3));
        option.setIsCorrect(AppUtil.getBooleanFromInt(cursor.getInt(4)));
        return option;
    }

    /**
     * Returns -1 when the album has no row. A NULL expiryDate is read through getLong, not
     * reported as missing.
     */
    public long getPhotoGalleryTimeOut(String photoAlbumId) {
        String timeout_query = "SELECT expiryDate FROM PhotoGallery WHERE serverId = " + sqlLiteral(photoAlbumId);
        Cursor cursor = rawQuery(timeout_query);
        long timeout = -1;
        if (cursor != null && cursor.moveToFirst()) {
            timeout = cursor.getLong(0);
        }
        closeCursor(cursor);
        return timeout;
    }

    /**
     * Returns null both for an invalid gallery and for no matching rows, never an empty list.
     * isFrom 5 lists favourites across every gallery; any other value lists one gallery's photos.
     */
    public List<AppCommanPhotoData> getPhotosData(PhotosGallery photosGallery, int isFrom) {
        if (!isValidGallery(photosGallery, isFrom)) {
            return null;
        }
        String query = "";
        Map<String, AppCommanPhotoData> galleries = null;
        if (isFrom == 5) {
            // Only this query selects photoAlbum as column 7, which is used below to find each
            // photo's gallery. isFav is fixed at 1 because the join keeps favourites only.
            query = "SELECT a.id, a.key, a.fileName, a.tinyURL, a.largeURL , a.position  ,1 AS isFav, a.photoAlbum FROM 'Photos' AS a, Favourite AS b WHERE a.key = b.fileName AND "
                    + sqlLiteral(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " = b.userId ";
            // The lookup map is keyed by gallery serverId. A photo whose album is missing from it
            // gets a null gallery.
            List<AppCommanPhotoData> allGalleries = getAllPhotoGalleries("select DISTINCT serverId,key,title,description,thumbnailUrl,categoryId,expiryDate from PhotoGallery");
            galleries = mapPhotosByServerId(null, allGalleries);

        } else {
            if (photosGallery != null) {
                // The LEFT JOIN keeps photos with no favourite row, and those get isFav '0'.
                // Casting position to INTEGER sorts "10" after "9" instead of before "2".
                query = "select DISTINCT  a.id, a.key, a.fileName, a.tinyURL, a.largeURL , a.position  ,case when length(b.fileName) > 0 AND "
                        + sqlLiteral(UtilitySharedPreference.getInstance(context).getLTDUserId())
                        + " = b.userId then '1' else '0' end as isFav FROM Photos AS a  LEFT JOIN Favourite as b ON ((a.key = b.fileName) AND (b.userId = "
                        + sqlLiteral(UtilitySharedPreference.getInstance(context).getLTDUserId()) + ")) WHERE a.photoAlbum = "
                        + sqlLiteral(photosGallery.getServerId()) + " ORDER BY CAST(a.position as INTEGER) ASC";

            }
        }

        Cursor cursor = rawQuery(query);
        List<AppCommanPhotoData> list = null;
        if (cursor != null && cursor.moveToFirst()) {
            list = new ArrayList<>();
            do {
                PhotoData photoData = new PhotoData();
                PhotosGallery selectedGallery = null;
                if (isFrom == 5) {
                    if (galleries != null) {
                        selectedGallery = (PhotosGallery) galleries.get(cursor.getString(7));
                    } else {
                        selectedGallery = photosGallery;
                    }
                } else {
                    selectedGallery = photosGallery;
                }
                // Rows whose init returns false are dropped, so the list can be shorter than the
                // cursor.
                boolean isValid = photoData.init(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), selectedGallery, cursor.getLong(5));
                if (isValid) {
                    photoData.setFavorite(cursor.getInt(6));
                    list.add(photoData);
                }
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);
        return list;
    }

    public AppPlayList getPlayList(String id) {
        AppPlayList appPlayList = null;

        Cursor cursor = null;
        try {
            // itemCount is counted live from PlaylistItems, unlike the stored count column read by
            // getPlaylistCount.
            String item_count = "Select count(*) From PlaylistItems where playlistId=" + sqlLiteral(id);
            String query = "Select id,title,(" + item_count + ") AS itemCount From Playlist where id=" + sqlLiteral(id);
            cursor = rawQuery(query);
            if (cursor != null && cursor.moveToFirst()) {
                appPlayList = new AppPlayList();
                appPlayList.setPlaylistId(cursor.getInt(0));
                appPlayList.setTitle(DBUtility.getStringWithRevertedChars(cursor.getString(1)));
                appPlayList.setItemsCount(cursor.getInt(2));

            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }

        return appPlayList;
    }

    public int getPlaylistCount(int playlistId) {
        // Reads the stored count column, written by getItemforPlayList, and returns 0 when the
        // playlist row is missing.
        String query = String.format(Locale.ROOT, "SELECT `count` FROM Playlist WHERE id=%d", playlistId);
        Cursor cursor = rawQuery(query);
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        closeCursor(cursor);
        return count;
    }

    public int getPlaylistItemCount(int playlistId) {
        int playlistItems_count = 0;
        Cursor cursor = null;
        try {

            // Same stored column as getPlaylistCount, but read as text and parsed.
            String query = "Select count From Playlist where id=" + playlistId;
            cursor = rawQuery(query);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                playlistItems_count = Integer.parseInt(cursor.getString(0));
            }
        } catch (SQLiteException e) {
            DebugHelper.printException(e);
        } finally {
            closeCursor(cursor);
        }
        return playlistItems_count;
    }

    public List<AppPlayList> getPlaylists() {
        List<AppPlayList> playlists = new ArrayList<>();
        // `order` is backquoted because ORDER is an SQL keyword. Ties are broken by title.
        String query = "SELECT * FROM Playlist ORDER BY `order`, title";
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // The constructor takes columns 0, 1, 2 and 4 of SELECT * in table order, and
                // column 3 is skipped.
                AppPlayList appPlayList = new AppPlayList(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(4));
                playlists.add(appPlayList);
            } while (cursor.moveToNext());
        }


        closeCursor(cursor);
        return playlists;
    }

    /**
     * Returns null, not an empty list, when the course has no steps or the query fails.
     */
    public List<StepData> getProspectGiftCourseSteps(String mCourseSku) {
        String query = "SELECT * FROM StepsProspectGift where courseSku=" + sqlLiteral(mCourseSku);
        Cursor cursor = null;
        List<StepData> dataList = null;
        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.moveToFirst()) {
                StepData mstepData = null;
                dataList = new ArrayList<>();
                do {
                    mstepData = new StepData();
                    mstepData.setCourseSku(cursor.getString(0));
                    mstepData.setSku(cursor.getString(1));
                    mstepData.setCoursenid(cursor.getString(2));
                    mstepData.setKey(cursor.getString(3));
                    mstepData.setTitle(cursor.getString(4));
                    mstepData.setPosition(cursor.getInt(5));
                    mstepData.setVersion(cursor.getString(6));
                    mstepData.setContentItemTypeId(cursor.getString(7));
                    mstepData.setContentItemTypeName(cursor.getString(8));
                    mstepData.setDescription(cursor.getString(9));
                    mstepData.setImageBucket(cursor.getString(10));
                    mstepData.setImageName(cursor.getString(11));
                    mstepData.setImageFolder(cursor.getString(12));
                    dataList.add(mstepData);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return dataList;
    }

    public List<CourseData> getProspectGiftCourses() {
        String query = "SELECT * FROM CoursesProspectGift";
        Cursor cursor = null;
        List<CourseData> dataList = null;
        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.moveToFirst()) {
                CourseProspectGiftData mCourse = null;
                dataList = new ArrayList<>();
                do {
                    mCourse = new CourseProspectGiftData();
                    // Columns are read by position from SELECT *, and 6, 18 and 20 to 24 are
                    // skipped. Reordering the CoursesProspectGift table breaks this mapping.
                    mCourse.setSku(cursor.getString(0));
                    mCourse.setTitle(DBUtility.getStringWithRevertedChars(cursor.getString(1)));
                    mCourse.setPublishFree(cursor.getString(2));
                    mCourse.setPublishedDate(cursor.getString(3));
                    mCourse.setReleaseDate(cursor.getString(4));
                    mCourse.setKey(cursor.getString(5));
                    mCourse.setAcquiredBy(cursor.getString(7));
                    mCourse.setAcquiredDate(cursor.getString(8));
                    mCourse.setBasePrice(cursor.getString(9));
                    // Float.parseFloat throws on a NULL or non-numeric price. Only SQLiteException
                    // is caught, so that error leaves this method.
                    mCourse.setProductPrice(Float.parseFloat(cursor.getString(10)));
                    // Boolean.parseBoolean is true only for the text "true" in any case. "1",
                    // "yes" and NULL all read as false.
                    mCourse.setContentAvailable(Boolean.parseBoolean(cursor.getString(11)));
                    mCourse.setContentItemType(cursor.getString(12));
                    mCourse.setPurchased(Boolean.parseBoolean(cursor.getString(13)));
                    mCourse.setDescription(cursor.getString(14));
                    mCourse.setImageBucket(cursor.getString(15));
                    mCourse.setImageName(cursor.getString(16));
                    mCourse.setImageFolder(cursor.getString(17));
                    mCourse.setIsRedeemable(AppUtil.getIntFromBoolean(Boolean.parseBoolean(cursor.getString(19))));
                    mCourse.setSaved(AppUtil.getBooleanFromInt(cursor.getInt(25)));
                    mCourse.setQuantity(cursor.getInt(26));
                    mCourse.setCreditsToredeem(cursor.getInt(27));
                    dataList.add(mCourse);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return dataList;
    }

    @NotNull
    public List<CourseData> getPurchasableGiftCourses() {
        List<CourseData> purchasableGifts = new ArrayList<>();
        // Produces "SELECT * FROM CourseGift where giftType=N AND isHidden='false' AND
        // contentPrice!=0.0". isHidden is compared as text, and zero-price gifts are left out.
        String query = String.format("%s%s%sgiftType=%d AND isHidden='false' AND contentPrice!=0.0", "SELECT * FROM ", "CourseGift", " where ", CourseType.UNPURCHASED_GIFT.getValue());
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CourseData courseData = getCourseFromCursor(cursor);
                courseData.setPurchased(false);
                courseData.setGift(true);
                purchasableGifts.add(courseData);
            } while (cursor.moveToNext());
        }


        closeCursor(cursor);
        return purchasableGifts;
    }

    @NotNull
    public List<CourseData> getPurchasedCourseDetails(@NotNull List<String> purchasedSkus, @NotNull List<PurchasedCourse> purchasedCourses) {

        // An empty sku list yields IN(), so the result is an empty list.
        String skus = toSqlLiteralList(purchasedSkus);
        String query = String.format("%s%s%sgiftType=%d AND skuId IN(%s)", "SELECT * FROM ", "CourseGift", " where ", CourseType.UNPURCHASED_GIFT.getValue(), skus);
        List<CourseData> purchasedGift = new ArrayList<>();
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CourseData courseData = getCourseFromCursor(cursor);
                // take the quantity from the matching purchased course
                for (PurchasedCourse course : purchasedCourses) {
                    if (course.getSku().equals(courseData.getSku())) {
                        courseData.setQuantity(course.getQuantity());
                        break;
                    }
                }
                markAsGiftCourse(courseData);
                purchasedGift.add(courseData);
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);

        return purchasedGift;
    }

    public List<CourseData> getPurchasedCourses() {
        List<CourseData> purchasedGifts = new ArrayList<>();
        // Filters only on quantity, with no giftType condition, so any CourseGift row with stock
        // is included.
        String query = String.format("%s%s%squantity>=1", "SELECT * FROM ", "CourseGift", " where ");
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CourseData courseData = getCourseFromCursor(cursor);
                markAsGiftCourse(courseData);
                purchasedGifts.add(courseData);
            } while (cursor.moveToNext());
        }

        closeCursor(cursor);
        return purchasedGifts;
    }

    /**
     * Each question runs its own options query while the outer cursor stays open.
     */
    public QuizData getQuestionObject(Cursor cursor, String quizSku) {
        QuizData quizData = new QuizData();
        quizData.setId(cursor.getString(1));
        quizData.setQuestion(cursor.getString(3));
        quizData.setPosition(cursor.getInt(4));
        quizData.setOptions(getQuizQuestionOptions(quizSku, quizData.getId()));
        return quizData;
    }

    /**
     * Returns null, not an empty list, when the question has no options or the query fails.
     */
    public List<QuizOption> getQuizQuestionOptions(String quizSku, String quizQuestionID) {
        ArrayList<QuizOption> optionArrayList = null;
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM QuizOptions where quizSku=" + sqlLiteral(quizSku) + " AND questionId=" + sqlLiteral(quizQuestionID) + " ORDER BY position ASC";
            cursor = rawQuery(query);
            if (cursor != null && cursor.moveToFirst()) {
                optionArrayList = new ArrayList<>();
                do {
                    optionArrayList.add(getOptionObject(cursor));
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return optionArrayList;
    }

    public List<QuizData> getQuizQuestions(String quizSku) {
        ArrayList<QuizData> quizQuestions = null;
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM QuizQuestion where quizSku=" + sqlLiteral(quizSku) + " ORDER BY position ASC";
            cursor = rawQuery(query);
            if (cursor != null && cursor.moveToFirst()) {
                quizQuestions = new ArrayList<>();
                do {
                    quizQuestions.add(getQuestionObject(cursor, quizSku));
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }

        return quizQuestions;
    }

    @NonNull
    public List<CourseData> getReceivedCourses() {
        List<CourseData> receivedGifts = new ArrayList<>();
        // Builds "select DISTINCT * FROM CourseGift JOIN GiftSentReceived ON
        // CourseGift.skuId=GiftSentReceived.sku where giftType=N". SELECT * puts the CourseGift
        // columns first, so the fixed indexes below shift if that table gains or loses a column.
        String query = String.format("%s*%s%s JOIN %s ON %s.skuId=%s.sku%sgiftType=%d", "select DISTINCT ", " FROM ", "CourseGift", "GiftSentReceived", "CourseGift",
                "GiftSentReceived", " where ", CourseType.RECEIVED.getValue());
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CourseData courseData = getCourseFromCursor(cursor);
                // Columns 34, 35 and 42 are read by position from the joined row, not by name.
                courseData.setSenderData(new GsonUserLogin(true, "", "", "", cursor.getString(34), cursor.getString(35)));
                courseData.setReceivedDate(Long.valueOf(cursor.getLong(42)));
                courseData.setReceived(true);
                courseData.setPurchased(true);
                courseData.setGift(true);

                courseData.setSenderFirstName(courseData.getSenderFirstNameFromServer());
                courseData.setSenderLastName(courseData.getSenderLastNameFromServer());
                // the server date is in seconds
                courseData.setReceivedDate(AppUtil.getDateFromMilliseconds(courseData.getReceivedDateFromServer().longValue() * 1000L));
                receivedGifts.add(courseData);
            } while (cursor.moveToNext());
        }

        closeCursor(cursor);
        return receivedGifts;
    }

    /**
     * String.valueOf turns a null argument into the text "null", so a null compares as the
     * four-letter string and never as SQL NULL. The result is single-quoted with inner quotes
     * doubled, e.g. O'Neil becomes 'O''Neil'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Joins escaped literals with commas, e.g. [a, b'c] gives 'a','b''c'. An empty list gives an
     * empty string, and SQLite reads the resulting IN() as matching no rows.
     */
    private static String toSqlLiteralList(List<String> values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(sqlLiteral(value));
        }
        return builder.toString();
    }

}
