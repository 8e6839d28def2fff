package com.ixrino.basemediaapp.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrino.basemediaapp.analytics.ListUtility;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.AttachedSku;
import com.ixrino.basemediaapp.common.data.CategoryData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.download.DownloadRequest;
import com.ixrino.basemediaapp.common.download.DownloadingStatus;
import com.ixrino.basemediaapp.common.download.QueueDBInterface;
import com.ixrino.basemediaapp.common.enums.AudioTypeColumn;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.enums.GiftAudioTypeColumn;
import com.ixrino.basemediaapp.common.enums.VideoColumn;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.ImageData;
import com.ixrino.basemediaapp.model.RecentlyPlayedContent;
import com.ixrino.basemediaapp.model.attributes.Attribute;
import com.ixrino.basemediaapp.model.attributes.AttributesData;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.CourseProspectGiftData;
import com.ixrino.basemediaapp.model.courses.QuizData;
import com.ixrino.basemediaapp.model.courses.QuizOption;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.courses.gifts.CourseReceiver;
import com.ixrino.basemediaapp.model.courses.gifts.PurchasableGiftCourse;
import com.ixrino.basemediaapp.model.courses.gifts.PurchasedCourse;
import com.ixrino.basemediaapp.model.documents.DocumentsData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.gifts.prospects.GiftProspectAudioData;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotoCategory;
import com.ixrino.basemediaapp.model.photos.PhotoData;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;
import com.ixrino.basemediaapp.model.playlist.AppPlayList;
import com.ixrino.basemediaapp.model.recommendations.Recommendation;
import com.ixrino.basemediaapp.model.response.AcquiredGift;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.model.videos.VideoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.SqlStatementIterator;

/**
 * DBAdapter class provides database related methods to get, set, update, insert, delete data to/from local database.
 *
 * DBAdapter class is used to
 * define all the sql operations
 *
 * Every string value placed into SQL goes through sqlLiteral. Each cursor opened here is released
 * through closeCursor. context must be set before the playlist, photo or exception-tracking paths
 * run.
 *
 * Database access for the download queue, playlists, gifts, courses and audio lists. The helper
 * methods that touch the database are synchronized on this instance; the public methods that call
 * them are not, so a multi-step method can interleave with calls from other threads.
 *
 * Database Adapter
 */
public final class DBAdapter extends DBTables implements QueueDBInterface {
    /**
     * Schema changes that each add one column. The DEFAULT clause gives every row already in the
     * table that value, for example 0 for batchId. SQLite rejects ADD COLUMN for a column that
     * already exists, so running one of these twice fails.
     */
    public static final String ADD_BATCH_ID_RECOMMENDATIONS_TABLE = "ALTER TABLE Recommendation ADD COLUMN \"batchId\" INTEGER DEFAULT 0";
    public static final String ADD_CREDITS_TO_REDEEM_COLUMN_IN_COURSES_TABLE = "ALTER TABLE Courses ADD COLUMN \"creditsToRedeem\" INTEGER DEFAULT (0)";
    public static final String ADD_DISPLAY_MODE_COLUMN_IN_COURSES_TABLE = "ALTER TABLE Courses ADD COLUMN \"displayMode\" INTEGER DEFAULT (0)";
    public static final String ADD_IS_ENABLED_COLUMN_IN_STEPS_TABLE = "ALTER TABLE Steps ADD COLUMN \"isEnabled\" BOOL DEFAULT (0) ";
    public static final String ADD_IS_PROFILE_SUCCESS_COLUMN_IN_DOCUMENTS_TABLE = "ALTER TABLE Documents ADD COLUMN \"isProfileSuccess\" BOOL DEFAULT (0) ";
    public static final String ADD_IS_SEQUENCE_ON_COLUMN_IN_COURSES_TABLE = "ALTER TABLE Courses ADD COLUMN \"isSequenceOn\" BOOL DEFAULT (0)";
    public static final String ADD_PLAYLIST_ITEMS_COUNT_REFRESH_COLUMN_TO_PLAYLIST_TABLE = "ALTER TABLE Playlist ADD COLUMN count TEXT NOT NULL DEFAULT '0'";
    public static final String ADD_RELEASE_DATE_COLUMN_TO_PROSPECT_TABLE = "ALTER TABLE GiftProspectAudio ADD COLUMN releaseDate TEXT ";
    /**
     * SQL fragments kept as constants. Their leading and trailing spaces and quote characters are
     * part of the value, so any text joined on either side depends on them staying exactly as they
     * are.
     */
    public static final String ALTER_TABLE = "ALTER TABLE ";
    public static final String AND = "\" and ";
    public static final String AND1 = " AND '";
    public static final String AND_A_RECEIVER_ID = "' and a.receiverId = '";
    public static final String AND_A_SENDER_ID = "' and a.senderId = '";
    public static final String AND_FILE_NAME = " AND fileName ='";
    public static final String AND_FILE_NAME1 = " And fileName='";
    public static final String AND_TYPE = ") ) and (type = \"";
    public static final String AND_TYPE1 = "\" and type = \"";
    public static final String AND_TYPE2 = "' and type='";
    public static final String AND_TYPE3 = " AND type = '";
    public static final String AND_USER_ID = "' AND user_id  = '";
    public static final String AS_A = " AS a ";
    public static final String AS_A1 = " As a,";
    public static final String AS_A_FAVOURITE_AS_B_WHERE_A_SKU_B_FILE_NAME = "' AS a, Favourite AS b WHERE a.sku = b.fileName";
    public static final String AS_F_WHERE_FILE_NAME_A_SKU_AND_F_USER_ID = " AS f where fileName =a.sku And f.userId=";
    public static final String AS_IS_FAV = ")) AS isFav ";
    public static final String AS_IS_FAV1 = ")) AS isFav ";
    public static final String AS_IS_FAV_FROM = " ,1 AS isFav FROM '";
    public static final String AS_IS_FAV_FROM1 = " 1 AS isFav FROM '";
    public static final String AS_ITEM_COUNT_FROM = ") AS itemCount From ";
    public static final String AS_PL_WHERE_ID = " AS pl where id =";
    public static final String AS_P_WHERE_A_SKU_P_FILE_NAME_AND_P_PLAYLIST_ID = " As p Where a.sku=p.fileName AND p.playlistId=";
    public static final String A_SKU_A_SENDER_ID_A_SENDER_FIRST_NAME_A_SENDER_LAST_NAME_A_RECEIVER_ID_A_RECEIVER_FIRST_NAME_A_RECEIVER_LAST_NAME_A_SENDING_DATE = " a.sku,a.senderId,a.senderFirstName,a.senderLastName,a.receiverId,a.receiverFirstName,a.receiverLastName,a.sendingDate ";
    public static final String BACKSLASH = " = \"";
    public static final String BACK_SLASH = "\"";
    public static final String B_USER_ID = "' = b.userId ";
    public static final String B_USER_ID_ORDER_BY_A_A_PRODUCT_NAME_ASC = "' = b.userId ORDER BY a.a.productName ASC";
    public static final String B_USER_ID_THEN_1_ELSE_0_END_AS_IS_FAV_FROM = "' = b.userId then '1' else '0' end as isFav FROM ";
    public static final String CASE_WHEN_LENGTH_B_FILE_NAME_0_AND = " ,case when length(b.fileName) > 0 AND '";
    /**
     * Copies photo and album rows into the temp tables with SELECT *, which works only while each
     * temp table has the same column count as its source.
     */
    public static final String COPY_ALBUMS_DATA = " INSERT INTO AlbumTemp Select * From PhotoGallery";
    public static final String COPY_PHOTOS_DATA = " INSERT INTO PhotosTemp Select * From Photos";
    public static final String COURSE_SKU = "courseSku=";
    public static final String DELETE_DOCUMENTS_TABLE = "DELETE FROM Documents";
    public static final String DELETE_FROM = "delete from ";
    public static final String DELETE_FROM1 = "DELETE from ";
    public static final String DELETE_PLAYLIST_TABLE = "DELETE FROM Playlist";
    public static final String DOUBLE_BRACE = "'))";
    public static final String END_BRACE = "\") )";
    public static final String FORWARDSLASH = "\"";
    public static final String FROM = " FROM ";
    public static final String FROM1 = "FROM ";
    public static final String INSERT_INTO = " INSERT INTO ";
    public static final String INSERT_IN_CATEGORY_TABLE = "insertInCategoryTable";
    public static final String INSERT_IN_MULTIPLE_URL_TABLE = "insertInMultipleUrlTable";
    public static final String INSERT_OR_REPLACEINTO = " INSERT OR REPLACE INTO ";
    public static final String IS_FAV = "isFav";
    public static final String LEFT_JOIN_FAVOURITE_AS_B_ON_A_SKU_B_FILE_NAME_AND_B_USER_ID = " LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '";
    public static final String ORDER_BY_A_PRODUCT_NAME_ASC = " ORDER BY a.productName ASC";
    public static final String ORDER_BY_A_TITLE_ASC = " ORDER BY a.title ASC";
    public static final String ORDER_BY_A_TITLE_ASC_1 = " ORDER BY title ASC";
    public static final String ORDER_BY_ID_ASC = "' ORDER BY _id ASC";
    public static final String ORDER_BY_P_POSITION_ASC = " ORDER BY p.position ASC";
    public static final String PLAYLIST_ID_FILE_NAME_POSITION_VALUES = "  (playlistId,fileName,position) VALUES (";
    /**
     * Shared adapter created by getInstance and cleared by destroyData; it is a plain public
     * static field, so other code can also read or replace it directly.
     */
    public static DBAdapter instance;
    public static final String RENAME_TO = " Rename to ";
    public static final String SELECT = " SELECT ";
    public static final String SELECT_COUNT_FROM = "select COUNT(*) FROM ";
    public static final String SELECT_COUNT_FROM1 = "select count(*) FROM ";
    public static final String SELECT_COUNT_FROM2 = "SELECT count(*) FROM ";
    public static final String SELECT_COUNT_FROM3 = "Select count(*) From ";
    public static final String SELECT_COUNT_FROM_FAVOURITE_WHERE_USER_ID = "Select count(*) from Favourite where userId = ";
    public static final String SELECT_COUNT_F_FILE_NAME_FROM = "(select count(f.fileName) from ";
    public static final String SELECT_DISTINCT = "select DISTINCT ";
    public static final String SELECT_FROM = "SELECT * FROM ";
    public static final String SELECT_FROM1 = "SELECT * FROM ";
    public static final String SELECT_FROM2 = "Select * From ";
    public static final String SELECT_PL_USER_ID_FROM = "(select pl.userId From ";
    public static final String SET_POSITION = " set position=";
    public static final String SET_QUANTITY = " SET quantity=";
    public static final String SET_TOTAL_SIZE = " set total_size = ";
    public static final String SKU_ID = "skuId=";
    public static final String UPDATE = "UPDATE ";
    public static final String VALUES = "VALUES (";
    public static final String WHERE = " where ";
    public static final String WHERE_A_IS_FILE_SAVED_1 = "')) WHERE a.isFileSaved = '1' ";
    public static final String WHERE_A_IS_FILE_SAVED_11 = "')) WHERE a.isFileSaved = '1'";
    public static final String WHERE_A_IS_PURCHASED_1 = "')) WHERE a.is_purchased = '1' ";
    public static final String WHERE_A_TYPE = "')) WHERE a.type = '";
    public static final String WHERE_COURSE_SKU = " WHERE courseSku=";
    public static final String WHERE_FILE_NAME_NOT_IN_SELECT_SKU_FROM = " where ( (fileName NOT IN (select sku from ";
    public static final String WHERE_KEY = " WHERE key ='";
    public static final String WHERE_PLAYLIST_ID = " WHERE playlistId=";
    public static final String WHERE_PLAYLIST_ID1 = " where playlistId=";
    public static final String WHERE_SKU = " where sku = \"";
    public static final String WHERE_SKU1 = " WHERE sku='";
    public static final String WHERE_SKU_ID = " where skuid = \"";
    public static final String WHERE_TYPE = " where type='";
    public static final String WHERE_TYPE1 = " where type=\"";
    public static final String WHERE_TYPE2 = " where type=";
    public static final String WHERE_USER_ID = " WHERE userId = '";
    /**
     * Prepared SQL strings filled in by initQuries and its helpers when the adapter is set up.
     * They stay null until then, and those that embed the user id keep the id that was read at
     * build time.
     */
    public String deleteQueryVideos;
    public String deleteAudioUrlsSql;
    public String deletePlaylistItemsSql;
    public String deleteRecommendationsSql;
    public String deleteAttributesSql;
    public String deleteQueryGiftCourseSteps;
    public String deleteCoursesSql;
    public String deleteFavouritesSql;
    public String deleteAudioFavouritesSql;
    public String deleteGiftAudioFavouritesSql;
    public String attributeQuery;
    public String attributesQuery;
    public String bundleQuery;
    public String courseQuery;
    public String favouritesQuery;
    public String playlistQuery;
    public String typeQuery;
    /**
     * Stays null when the constructor received a null context, and in that case
     * ensureWritableDatabase returns false for the whole life of the instance.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Connection used by the query and exec helpers; ensureWritableDatabase opens it again
     * whenever it is null or closed.
     */
    public SQLiteDatabase database;
    public String contentTypeQuery;
    public String updateQuantityQuery;
    public String migrateAudioTable;
    public String migrateGiftAudioTable;
    public String migrateVideosTable;
    public String videosQuery;
    public String currentUserId;
    public String audiosQuery;
    public String giftAudiosQuery;
    public String documentsQuery;
    public String categoryQuery;
    public String stepsQuery;
    public String quizQuestionsQuery;
    public String quizOptionsQuery;
    public String giftQuantityQuery;
    public String recommendationsQuery;
    public String multipleUrlQuery;
    public String photosQuery;
    public String albumsQuery;
    public String sentReceivedGiftsQuery;
    public String giftProspectQuery;
    public String downloadQueueQuery;
    /**
     * Used for shared preferences, exception tracking and the helper. setContext can replace it
     * later, but queries that were already built keep the user id read through the earlier
     * context.
     */
    public Context context;
    public String audioCountQuery;
    public String courseGiftQuery;
    public String deleteQueryGiftAudioSent;
    public String giftAudioQuery;
    public String giftAudioAllQuery;
    public String receivedGiftsSql;
    public String receivedGiftAudioQuery;
    public String pendingGiftsQuery;
    public String deleteGiftQuantitySql;
    public String deleteReceivedGiftsSql;
    public String deleteGiftVideoFavouritesSql;
    public String deletePlaylistsSql;
    public String deleteAudiosSql;
    public String deleteGiftProspectAudioSql;
    public String deleteGiftAudioSql;
    public String deleteGiftAudioUrlsSql;
    public String deleteReceivedProspectGiftsSql;
    public String purchasedAudiosQuery;
    public String deleteVideoFavouritesSql;
    public String giftProspectAudioQuery;
    public String deleteGiftAudioQuery;
    public String giftAudioCountQuery;
    public String categoryTable;
    public String deleteVideosSql;
    public String deleteCategorySql;
    public String savedGiftAudiosQuery;
    public String coursesQuery;
    public String giftCoursesQuery;
    public String videosCountQuery;
    public String savedVideosQuery;
    public String courseGiftTable;
    public String savedAudiosQuery;
    public String giftAudioListQuery;
    public String sentGiftsQuery;
    public String receivedGiftsQuery;
    public String receivedGiftVideosQuery;
    public String updateDateSql;
    public String numberOfAudiosSql;
    public String giftAudios;
    public String numberOfImageGalleriesSql;
    public String deletePhotosSql;
    public String giftPhotos;
    public String giftPhotosGalleries;

    /**
     * With a null context the constructor returns at once, leaving context, databaseHelper and
     * every prepared query null; later reads then get null cursors and writes return false.
     */
    public DBAdapter(Context applicationContext)
    {
        if (applicationContext == null)
        {
            return;
        }
        if (this.context == null)
        {
            this.context = applicationContext;
        }
        // Creates the helper and builds the prepared queries. The user id is read while building
        // them, so they describe whoever was signed in when this instance was made.
        ensureDatabase();
    }

    /**
     * Case-insensitive title order used to sort the merged audio list in getAudiosData; a null
     * title on the left side throws NullPointerException.
     */
    public static int compareByTitle(AppCommonData left, AppCommonData right) {
        return left.getTitle().compareToIgnoreCase(right.getTitle());
    }

    /**
     * Case-insensitive description order used by getDocumentsData to sort documents; a null
     * description on the left side throws NullPointerException.
     */
    public static int compareByDescription(AppCommonData left, AppCommonData right) {
        return left.getDescription().compareToIgnoreCase(right.getDescription());

    }

    /**
     * Destroys the DB adapter instance.
     */
    public static void destroyData()
    {
        // Only drops the static reference and does not close the connection. The next getInstance
        // builds a new adapter, which rebuilds every prepared query for the user id stored at that
        // moment.
        instance = null;
    }

    /**
     * Creates the shared adapter lazily. The context matters only on the first call; later calls
     * return the existing instance whatever context they pass, and a null context on the first
     * call yields an adapter with no database.
     */
    public static DBAdapter getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DBAdapter(context);
        }
        return instance;
    }

    /**
     * Retrieves a list of category data objects based on the provided content ID.
     *
     * @param contentId The content ID to filter the categories by.
     * @param type The type of categories to filter by.
     * @return A list of category data objects matching the provided content ID, or an empty list if none found.
     */
    public final List<CategoryData> getCategoriesByContentAndType(String contentId, String type) {
        // Binds both filters as arguments and calls database.rawQuery directly rather than the
        // rawQuery helper, so it depends on database having been opened by an earlier helper call.
        // When nothing matches or the query fails it returns an empty list, never null.
        List<CategoryData> categoryList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM Category where content_id = ? and type = ?";
            cursor = database.rawQuery(query, new String[] { contentId, type });
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CategoryData category = new CategoryData();
                    category.setId(cursor.getString(cursor.getColumnIndex("id")));
                    category.setContentId(cursor.getString(cursor.getColumnIndex("content_id")));
                    category.setType(cursor.getString(cursor.getColumnIndex("type")));
                    category.setName(cursor.getString(cursor.getColumnIndex("name")));
                    category.setThumbnailUrl(cursor.getString(cursor.getColumnIndex("thumbnail_url")));
                    category.setSubCategoryId(cursor.getString(cursor.getColumnIndex("sub_category_id")));
                    category.setSubCategoryName(cursor.getString(cursor.getColumnIndex("sub_category_name")));
                    categoryList.add(category);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return categoryList;
    }

    /**
     * Inserts the quizzes of a step into the local storage.
     * @param stepData  Step data having quiz details.
     */
    public final void insertQuizzes(StepData stepData)
    {

        // A step with a null or empty quiz list inserts nothing.
        if (stepData.getQuizData() != null && !stepData.getQuizData().isEmpty())
        {
            for (QuizData quiz : stepData.getQuizData())
            {
                insertQuizQuestion(quiz, stepData);
            }
        }
    }

    @NotNull
    public final CourseData getCourseFromCursor(@NonNull Cursor cursor) {
        // Reads a CourseGift row by position, in the order insertCourseGift writes it: 0 sku, 1
        // title, 8 price, 13 to 16 the image bucket, file name, URL postfix and prefix, 17 the
        // redeem flag, 23 saved, 24 quantity, 25 credits, 28 display mode and 29 the sequence
        // flag. Positions 18 to 22 hold the five '0' placeholders and are skipped.
        CourseData course       = new CourseData();

        course.setSku                   (cursor.getString(0));
        course.setTitle                 (DBUtility.getStringWithRevertedChars(cursor.getString(1)));
        course.setPublishFree           (cursor.getString(2));
        course.setPublishedDate         (cursor.getString(3));
        course.setReleaseDate           (cursor.getString(4));
        course.setKey                   (cursor.getString(5));
        course.setAcquiredDate          (cursor.getString(6));
        course.setBasePrice             (cursor.getString(7));
        course.setProductPrice          (cursor.getFloat(8));
        // Flags stored as the text 'true' or 'false' go through Boolean.parseBoolean, which
        // ignores case and turns any other text, including '1' or null, into false.
        course.setContentAvailable      (Boolean.parseBoolean(cursor.getString(9)));
        course.setContentItemType       (cursor.getString(10));
        course.setPurchased             (Boolean.parseBoolean(cursor.getString(11)));
        course.setDescription           (cursor.getString(12));
        course.setImageBucket           (cursor.getString(13));
        course.setImageName             (cursor.getString(14));
        course.setImageFolder           (cursor.getString(15));
        // The ImageData takes the four image columns in bucket, file name, postfix, prefix order,
        // while the three setters above take bucket, name and folder from positions 13, 14 and 15.
        course.setImage(
                new ImageData(cursor.getString(13), cursor.getString(14), cursor.getString(15),
                        cursor.getString(16)));
        course.setIsRedeemable          (AppUtil.getIntFromBoolean(
                Boolean.parseBoolean(cursor.getString(17))));
        course.setSaved                 (Boolean.parseBoolean(cursor.getString(23)));
        course.setQuantity              (cursor.getInt(24));
        course.setCreditsToredeem       (cursor.getInt(25));
        course.setDisplayMode           (cursor.getInt(28));
        course.setIsSequenceOn          (Boolean.parseBoolean(cursor.getString(29)));


        return course;
    }

    /**
     * Inserts a quiz question into the local storage.
     * @param quiz      Quiz details.
     * @param stepData  Step having the quiz.
     */
    public final void insertQuizQuestion(QuizData quiz, StepData stepData)
    {
        // Writes one QuizQuestion row with bound values: the step sku goes in quizSKu, the step
        // title in title and the question text in description. It calls database.execSQL directly,
        // so unlike executeLTDSqlCommands it neither checks the lock state nor reopens the
        // database.
        String stepSKu =   stepData.getSku();
        String quizQuestionId =   quiz.getId();
        String stepTitle  =  DBUtility.getStringOfOnlySupportedChars(stepData.getTitle());
        String quizQuestionTitle = DBUtility.getStringOfOnlySupportedChars(quiz.getQuestion());
        int quizQuestionPosition =  quiz.getPosition();
        long rightAnswerIndex =  quiz.getCorrectAnswerNumber();

        boolean isInsertSuccessful = false;
        String        query   = INSERT_INTO + "QuizQuestion" +
                "  (quizSKu, questionId, title, description, position, rightAnswerIndex) VALUES " +
                "(?, ?, ?, ?, ?, ?)";

        try {
            // Binding the six values lets titles and question text hold quotes without building
            // the SQL by hand; a null from a getter is bound as SQL NULL here, not as the text
            // 'null'.
            database.execSQL(query, new Object[] { stepSKu, quizQuestionId, stepTitle,
                    quizQuestionTitle, quizQuestionPosition, rightAnswerIndex });
            isInsertSuccessful = true;

        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        }

        // Options are written only after the question row went in, so a failed question leaves no
        // options behind; the options of a failed question are not retried.
        if(isInsertSuccessful)
            insertQuizOptions(quiz, stepData);

    }

    @NotNull
    public final String getCourseRowData(CourseData course) {
        // Produces the twelve values insertReceivedCourses writes into GiftSentReceived, in its
        // column order: sku, type, a null sender id, the sender's first and last names, null
        // receiver id and names, null sending date and time, a null receiving date, and the
        // server's received date as a long in the receivingDateTime slot.
        DBRowDataGenerator dbRowData = new DBRowDataGenerator();

        dbRowData.add(course.getSku());
        dbRowData.add(course.getContentItemType());
        dbRowData.add(null);
        dbRowData.add(course.getSenderFirstNameFromServer());
        dbRowData.add(course.getSenderLastNameFromServer());
        dbRowData.add(null);
        dbRowData.add(null);
        dbRowData.add(null);
        dbRowData.add(null);
        dbRowData.add(null);
        dbRowData.add(null);
        // longValue throws NullPointerException when the course carries no received date.
        dbRowData.add(course.getReceivedDateFromServer().longValue());

        return dbRowData.getQueryRowData();
    }

    public final void insertQuizOptions(QuizData quiz, StepData stepData)
    {
        // Each option is stored under the step sku and the question id, the same keys
        // getQuizQuestionOptions queries with; a null or empty option list inserts nothing.
        if (quiz.getOptions() != null && !quiz.getOptions().isEmpty())
        {
            for (QuizOption option : quiz.getOptions())
            {
                insertQuizOption(option, stepData.getSku(), quiz.getId());
            }
        }
    }

    @NotNull
    public final String getCourseReceiverRowData(CourseReceiver receiver, CourseData course) {
        // Produces the twelve GiftSentReceived values insertGiftSentReceived writes for a course:
        // sku and type, null sender fields, the receiver's id and names, a null sending date, the
        // serialized sending date in the sendingDateTime slot and null receiving fields.
        // getCourseGiftsGiven later reads that slot back as the sending date.
        DBRowDataGenerator dbRowData = new DBRowDataGenerator();

        dbRowData.add(course.getSku());
        dbRowData.add(course.getContentItemType());
        dbRowData.add(null);
        dbRowData.add(null);
        dbRowData.add(null);
        dbRowData.add(receiver.getReceiverId());
        dbRowData.add(receiver.getReceiverFirstName());
        dbRowData.add(receiver.getReceiverLastName());
        dbRowData.add(null);
        dbRowData.add(course.getSerializedSendingDate().longValue());
        dbRowData.add(null);
        dbRowData.add(null);

        return dbRowData.getQueryRowData();
    }

    public boolean insertGiftAudioAndUrls(boolean success, List<AppCommonData> result,
            List<MediaData> urlList)
    {
        // With a null or empty gift list nothing is written and the incoming flag is returned as
        // it is. Otherwise the result is that of the GiftAudio insert alone; whether the media
        // URLs went in does not change it.
        boolean inserted = success;
        if (result != null && result.size() > 0)
        {
            inserted = insertInGiftAudioTable(result);
            insertInMultipleUrlTable(urlList);
        }
        return inserted;
    }

    /**
     * Returns null instead of calling getString with index -1 when the query did not select the
     * column. parseAudioData and getContentForTypeVideo rely on this, because several of their
     * queries leave out the optional columns.
     */
    public final String getStringByColumn(Cursor cursor, String column)
    {
        String data = null;

        int idColumnIndex = cursor.getColumnIndex(column);
        if (idColumnIndex != -1)
        {
            data = cursor.getString(idColumnIndex);
        }
        return data;
    }

    /**
     * Like getStringByColumn: 0 for a column the query does not select (the purchased and saved
     * audio queries leave out the redeem columns).
     */
    public final int getIntByColumn(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index != -1 ? cursor.getInt(index) : 0;
    }

    public final boolean insertCategoriesOfAppData(boolean success, List<AppCommonData> dataList)
    {
        // Runs each item's own insert statement, then inserts the categories of all items. The
        // returned flag is the result of the last item statement only, so a later success hides an
        // earlier failure; a null or empty list returns the incoming flag.
        boolean result = success;
        if (dataList != null && dataList.size() > 0)
        {
            SqlStatementIterator iterator = new SqlStatementIterator(dataList);
            while (iterator.hasNext())
            {
                result = executeLTDSqlCommands(iterator.next());
            }

            List<CategoryData> categoryDataList = new ArrayList<>();
            // getCategories must not return null for any item, or this inner loop throws
            // NullPointerException.
            for (AppCommonData acm : dataList)

            {
                for (CategoryData categoryData : acm.getCategories())
                {

                    categoryDataList.add(categoryData);
                }

            }
            // The category insert result is not folded into the returned flag.
            insertInCategoryTable(categoryDataList);
        }
        return result;

    }

    public final String buildGiftQuantityQuery(List<AppCommonData> result, List<AppCommonData> giftsQuantity,
            List<MediaData> urlList)
    {
        // Builds one multi-row insert of the form INSERT INTO GiftQuantity (sku,type,quantity)
        // SELECT row UNION SELECT row, so all quantities go in with a single statement. UNION
        // drops identical rows, so two entries with the same sku and quantity are stored once.
        StringBuilder stringBuilder = new StringBuilder("INSERT INTO GiftQuantity (sku,type,quantity) " + SELECT);
        for (int counter = 0; counter < result.size(); counter++)
        {
            // Every element must be a GiftAudioData; any other type throws ClassCastException.
            GiftAudioData data = (GiftAudioData) result.get(counter);
            // Side effect used by insertPurchasedGiftAudioTable: gifts not yet present in
            // GiftAudio are collected together with their media so they can be inserted after the
            // quantities.
            addGiftIfAbsent(giftsQuantity, urlList, data);
            DBRowDataGenerator dbRowData = new DBRowDataGenerator();
            dbRowData.add(data.getSku());
            dbRowData.add("GiftMP3");
            dbRowData.add(data.getQuantity());
            // The first row follows the leading SELECT and each later row is joined with UNION
            // SELECT, so two gifts give SELECT row1 UNION SELECT row2.
            if (counter != 0)
            {
                stringBuilder.append(" UNION SELECT ");
            }
            stringBuilder.append(dbRowData.getQueryRowData());
        }

        String query = stringBuilder.toString();
        return query;
    }

    /**
     * Skips a null or empty list; insertSentReceivedGiftAudioTable would throw on an empty one
     * because it reads the first element.
     */
    public final void insertSentReceivedGiftAudioIfAny(List<AppCommonData> result)
    {
        if (result != null && result.size() > 0)
        {
            insertSentReceivedGiftAudioTable(result);
        }
    }

    @NonNull
    public final DBRowDataGenerator getGiftAudioRowData(GiftAudioData audioData)
    {
        // Twelve values in the column order of the GiftSentReceived insert in
        // insertSentReceivedGiftAudioTable; null dates and date-times are replaced by empty
        // strings before being added.
        final DBRowDataGenerator dbRowData = new DBRowDataGenerator();
        dbRowData.add(audioData.getSku());
        dbRowData.add(audioData.getContentCategoryTypeName());
        dbRowData.add(audioData.getSenderId());
        dbRowData.add(audioData.getSenderFirstName());
        dbRowData.add(audioData.getSenderLastName());
        dbRowData.add(audioData.getReceiverId());
        dbRowData.add(audioData.getReceiverFirstName());
        dbRowData.add(audioData.getReceiverLastName());
        dbRowData.add(audioData.getSendingDate() != null ? audioData.getSendingDate() : "");
        dbRowData.add(audioData.getSendingDateTime() != null ? audioData.getSendingDateTime() : "");
        dbRowData.add(audioData.getReceivedDate() != null ? audioData.getReceivedDate() : "");
        dbRowData.add(audioData.getReceivedDateTime() != null ? audioData.getReceivedDateTime() : "");
        return dbRowData;
    }

    /**
     * Runs the query and returns the gift audio read from its last row, or null if there is none.
     */
    public final GiftAudioData getGiftAudioByQuery(String giftAudioAllQuery)
    {
        GiftAudioData data = null;
        Cursor cursor = null;

        try
        {
            cursor = rawQuery(giftAudioAllQuery);

            if (cursor != null && cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    // Each row overwrites data, so a last row that readGiftAudio rejects gives
                    // null even when earlier rows parsed; a null cursor, no rows or a query error
                    // also give null.
                    do
                    {
                        data = readGiftAudio(cursor);

                    }
                    while (cursor.moveToNext());
                }
            }
        }
        catch (SQLiteException exception)
        {
            DebugHelper.printAndTrackException(context, exception);
        }
        finally
        {
            closeCursor(cursor);
        }

        return data;
    }

    /**
     * Builds a GiftAudioData from one row, looking columns up by name except the category type
     * name, read from position 17, which is a.type in giftAudioListQuery, giftAudioAllQuery and
     * the playlist gift query. Each row also runs two more queries: its media URLs stored under
     * the GiftAudio type, then sorted, and its recently played state for the current user. Returns
     * null when init rejects the values.
     */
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
        // Only the integer 1 counts as purchased; 0, any other number or a NULL read as 0 is
        // false.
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
        String categoryTypeName = cursor.getString(17);
        // getColumnIndex gives -1 when the query lacks a column and getInt(-1) does not return a
        // value, so any query passed here must select the redeem, credits and release date columns
        // by these names.
        int isRedeemable = cursor.getInt(cursor.getColumnIndex(GiftAudioTypeColumn.IS_REDEEMABLE.getValue()));
        int creditsToRedeem = cursor.getInt(cursor.getColumnIndex(GiftAudioTypeColumn.CREDITS_TO_REDEEM.getValue()));
        String releaseDate = cursor.getString(cursor.getColumnIndex(GiftAudioTypeColumn.RELEASE_DATE.getValue()));
        List<MediaData> media = getMultipleUrl(id, "GiftAudio");
        UtilitySorting.sortMediaDataArrayList(media);
        data.initRecentlyPlayedInfo(getRecentlyPlayedInfo(sku, "audio"));
        if (data.init(id, availability, description, imageUrl, productName, sku, productPrice, isPurchased, fileSaved,
                imageBucket, imageFolder, imageName, streamBucket, streamFolder, streamName, categoryName, media,
                categoryThumbnailUrl, categoryTypeName, isRedeemable, creditsToRedeem, releaseDate)) {
            return data;
        }
        return null;
    }

    /**
     * executeLTDSqlCommands runs a statement only when this is true, so a write made while the
     * current thread holds the database lock, for example inside a transaction, is skipped and
     * reported as false rather than executed.
     */
    public final boolean isDatabaseUnlocked() {
        return !database.isDbLockedByOtherThreads() && !database.isDbLockedByCurrentThread();
    }

    // Adds a purchased gift copy for every playlist item whose sku matches a known gift audio.
    public final void addPlaylistGiftItems(String playlistId, List<AppCommonData> result, List<AppCommonData> gifts,
                                           List<AppCommonData> playlistItems) {
        // Compares every playlist item with every gift, so a sku listed twice among the gifts
        // produces two copies in the result.
        if (areListsNonEmpty(gifts, playlistItems)) {
            for (int itemIndex = 0; itemIndex < playlistItems.size(); itemIndex++) {
                for (int giftIndex = 0; giftIndex < gifts.size(); giftIndex++) {
                    if (isSameGiftSku(gifts, playlistItems, itemIndex, giftIndex)) {
                        // Works on a copy so the flags and position set below do not alter the
                        // object held in the gifts list.
                        GiftAudioData data = new GiftAudioData((GiftAudioData) gifts.get(giftIndex));
                        data.setGift(true);
                        data.setPurchased(true);
                        // The position comes from PlaylistItems; -1 means the sku is not stored
                        // for this playlist.
                        data.setPosition(playlistItemPosition(playlistId, data.getSku()));
                        markDownloadingIfQueued(data);
                        result.add(data);
                    }
                }
            }
        }
    }

    public final boolean hasRowsOrDefault(boolean defaultValue, Cursor cursor) {
        // This parses as (hasRows && isFirstValuePositive) || defaultValue, so a true default always wins.
        // isFirstValuePositive is called only when the cursor is non-null and has rows.
        return hasRows(cursor) && isFirstValuePositive(cursor) || defaultValue;
    }

    /**
     * Besides returning the audio's media URLs in sorted order, this fills in the recently played
     * state on the passed audio, a side effect parseAudioData depends on.
     */
    public final List<MediaData> getSortedAudioMedia(AudioData data, String contentId, String sku) {
        List<MediaData> media = getMultipleUrl(contentId, "Audios");
        UtilitySorting.sortMediaDataArrayList(media);
        data.initRecentlyPlayedInfo(getRecentlyPlayedInfo(sku, "audio"));
        return media;
    }

    /**
     * Finds the content id of a media file through MultipleUrl. If several rows match, the last
     * one read wins; no match or a null cursor gives an empty string, which findMediaForDownload
     * treats as not found.
     */
    public final String getContentIdByFileName(String type, String fileName) {
        Cursor cursor = rawQuery("select content_id FROM MultipleUrl where type = " + DatabaseUtils.sqlEscapeString(type)
                + " and media_file_name = " + DatabaseUtils.sqlEscapeString(fileName));
        String contentId;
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

    /**
     * True only when both entries are GiftAudioData and share a sku; a null sku on the playlist
     * item throws NullPointerException.
     */
    public final boolean isSameGiftSku(List<AppCommonData> gifts, List<AppCommonData> playlistItems, int itemIndex,
                                       int giftIndex) {
        return playlistItems.get(itemIndex) instanceof GiftAudioData && gifts.get(giftIndex) instanceof GiftAudioData
                && playlistItems.get(itemIndex).getSku().equals(gifts.get(giftIndex).getSku());
    }

    /**
     * For each nid one query loads all its Attribute rows: the first row creates the
     * AttributesData with that nid and addAttributes appends the rest. A null or empty input list
     * returns null rather than an empty list.
     */
    public final List<AttributesData> getAttributesByNids(ArrayList<Integer> nids) {
        if (nids != null && nids.size() != 0) {
            List<AttributesData> attributesList = new ArrayList<>();
            for (int i = 0; i < nids.size(); i++) {
                // Locale.US keeps %d in ASCII digits; for nid 7 the statement is SELECT * FROM
                // Attribute where nid=7.
                Cursor cursor = rawQuery(String.format(Locale.US, "%s%s%snid=%d", "SELECT * FROM ", "Attribute",
                        " where ", nids.get(i)));
                if (cursor != null && cursor.moveToFirst()) {
                    AttributesData attributes = readAttributesData(cursor);
                    attributesList.add(attributes);
                    addAttributes(attributes, cursor);
                    closeCursor(cursor);
                }
            }
            return attributesList;
        }
        return null;
    }

    /**
     * Marks an unsaved item that waits in the download queue as downloading, then keeps it only
     * when it is purchased or its publishFree text parses as true.
     */
    public final void addIfOwnedOrFree(List<AppCommonData> result, List<AppCommonData> items, int index) {
        if (!items.get(index).isSaved()
                && isInDownloadQueue(items.get(index).getSku(),
                        UtilitySharedPreference.getInstance(context).getLTDUserId())) {
            items.get(index).setDownloading(true);
        }
        if (items.get(index).isPurchased() || Boolean.parseBoolean(items.get(index).isPublishFree())) {
            result.add(items.get(index));
        }
    }

    /**
     * Reads the first column as an int; the Attribute queries put nid there.
     */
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
        // For the input audio this builds select DISTINCT nid FROM Attribute where
        // contentType='audio'. Returns null, not an empty list, when no row matches or the query
        // fails, and getAttributesByNids passes that null through.
        String select = String.format(Locale.US, "%snid%s%s%s%s%s%s", "select DISTINCT ", " FROM ", "Attribute",
                " where ", "contentType", "=", DatabaseUtils.sqlEscapeString(contentType));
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

    public final boolean hasRows(Cursor cursor) {
        return cursor != null && cursor.getCount() > 0;
    }

    /**
     * Reads the whole gift catalogue and flags each entry as purchasable; rows readGiftAudio
     * rejects are skipped, and an empty table or an error gives an empty list.
     */
    public final List<AppCommonData> getPurchasableGiftAudios() {
        List<AppCommonData> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(giftAudioListQuery);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    AppCommonData data = readGiftAudio(cursor);
                    if (data != null) {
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

    /**
     * Every item is cast to AppCommonData, so another DBQueryInterface type throws
     * ClassCastException. Only gift audios flagged purchasable are collected, and their media
     * entries are appended for a later MultipleUrl insert.
     */
    public void collectPurchasableGifts(List<? extends DBQueryInterface> items, List<AppCommonData> gifts,
                                        List<MediaData> media) {
        for (int i = 0; i < items.size(); i++) {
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
        // Loads the gift catalogue once and, for each GiftMP3 quantity row, adds a copy of every
        // catalogue gift with that sku, marked purchased and sendable, carrying the row's quantity
        // and favourite flag. Quantity rows whose sku has no GiftAudio entry add nothing.
        List<AppCommonData> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(giftQuantityQuery);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                List<AppCommonData> giftAudios = getGiftAudioList();
                do {
                    // Positions follow giftQuantityQuery: sku, quantity, then the computed isFav
                    // as '1' or '0'.
                    String sku = cursor.getString(0);
                    int quantity = cursor.getInt(1);
                    int favourite = cursor.getInt(2);
                    for (int i = 0; i < giftAudios.size(); i++) {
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

    /**
     * Reuses the open connection, otherwise opens a writable one through the helper. Returns false
     * only when there is no helper, which happens after a null context reached the constructor;
     * getWritableDatabase can throw SQLiteException, which the calling helpers catch.
     */
    public final boolean ensureWritableDatabase() {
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

    /**
     * Owned gift courses are shown at price 0 with publishFree set to the text true, flagged as a
     * gift that was not received.
     */
    public final void markCourseAsGift(CourseData data) {
        data.setProductPrice(0.0F);
        data.setPublishFree(String.valueOf(true));
        data.setGift(true);
        data.setReceived(false);
    }

    /**
     * The query must return the eleven-column layout addReceivedGifts reads by position. The gift
     * catalogue is loaded only when there is at least one row, and each row adds copies of the
     * matching catalogue entries.
     */
    public final List<AppCommonData> getReceivedGiftsByQuery(String query) {
        ArrayList<AppCommonData> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                List<AppCommonData> giftAudios = getGiftAudioList();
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

    /**
     * Reads the stored count and writes it back one lower; the value is not clamped, so 0 becomes
     * -1. A non-numeric id throws NumberFormatException, which is not caught here.
     */
    public final void decrementPlaylistCount(String playlistId) {
        if (playlistId != null && !playlistId.isEmpty()) {
            int id = Integer.parseInt(playlistId);
            updatePlaylistCount(id, String.valueOf(getPlaylistItemCount(id) - 1));
        }
    }

    /**
     * Columns by position: 0 sku, 1 to 3 sender id and names, 4 to 6 receiver id and names, 7
     * receiving date, 8 receiving date-time, 9 type, 10 isFav. Null dates become empty strings.
     * Each catalogue gift with the same sku is copied, filled with these details, flagged as a
     * received gift and checked against the download queue and, for bundles, external storage.
     */
    public final void addReceivedGifts(List<AppCommonData> list, Cursor cursor, List<AppCommonData> giftAudios) {
        String sku = cursor.getString(0);
        String senderId = cursor.getString(1);
        String senderFirstName = cursor.getString(2);
        String senderLastName = cursor.getString(3);
        String receiverId = cursor.getString(4);
        String receiverFirstName = cursor.getString(5);
        String receiverLastName = cursor.getString(6);
        String receivedDateValue = cursor.getString(7);
        String receivedDateTime = "";
        String receivedDate = receivedDateValue != null ? cursor.getString(7) : "";
        if (cursor.getString(8) != null) {
            receivedDateTime = cursor.getString(8);
        }
        String categoryTypeName = cursor.getString(9);
        int favourite = cursor.getInt(10);
        if (giftAudios != null) {
            for (int i = 0; i < giftAudios.size(); i++) {
                GiftAudioData data = new GiftAudioData((GiftAudioData) giftAudios.get(i));
                // A null sku in the row throws NullPointerException here.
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
        // For stored positions 0, 2 and 5 the second row is updated to 1 and the third to 2; a row
        // already at its index is not touched.
        Cursor cursor = null;
        try {
            // The id is quoted and cast, so '12' compares as the integer 12, while text that is
            // not a number casts to 0 instead of being spliced into the SQL.
            String playlistIdValue = integerLiteral(playlistId);
            cursor = rawQuery("Select * From PlaylistItems where playlistId=" + playlistIdValue
                    + " order by position ASC");
            if (cursor != null && cursor.moveToFirst()) {
                int position = 0;
                do {
                    // In the SELECT * row, column 2 holds the position and column 1 the file name.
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

    /**
     * Turns 12 into CAST('12' AS INTEGER); a null id becomes CAST('null' AS INTEGER), which SQLite
     * evaluates to 0.
     */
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
        do {
            list.add(readRecommendation(cursor));
        } while (cursor.moveToNext());
        closeCursor(cursor);
        return list;
    }

    /**
     * Loads the content a queued download refers to, choosing the table by request type: videos by
     * videoId, audios and gift audios by sku, bundle parts through findMediaForDownload and course
     * steps by course and step sku. Any other type gives null.
     */
    @Nullable
    public final AppCommonData getDataForDownload(DownloadRequest request) {
        int ordinal = request.getType().ordinal();
        int videoOrdinal = ObjectType.VIDEO.ordinal();
        AppCommonData data = null;
        if (ordinal == videoOrdinal) {
            data = getVideoData("SELECT * FROM Videos WHERE videoId = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(request.getKey())));
        } else if (request.getType().ordinal() == ObjectType.AUDIO.ordinal()) {
            // a.isCep is aliased as isFav because parseAudioData reads a column named isFav.
            data = getAudioData("SELECT a.*, a.isCep as isFav FROM Audios as a WHERE a.sku = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(request.getKey())));
        } else if (request.getType().ordinal() == ObjectType.GIFT_AUDIO.ordinal()) {
            data = getGiftAudioByQuery("SELECT * FROM GiftAudio WHERE sku = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(request.getKey())));
        } else if (request.getType().ordinal() == ObjectType.AUDIO_BUNDLE.ordinal()) {
            data = findMediaForDownload(request, null);
        } else if (request.getType().ordinal() == ObjectType.STEP.ordinal()) {
            // The pattern is a regex with two alternatives that are both two spaces, so a key like
            // C1  |  S1 splits into C1, | and S1; parts 0 and 2 are the course and step skus.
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

    /**
     * Same flow as getReceivedGiftsByQuery, but with the nine-column sent layout addSentGifts
     * reads.
     */
    public final List<AppCommonData> getSentGifts(String query) {
        ArrayList<AppCommonData> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                List<AppCommonData> giftAudios = getGiftAudioList();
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

    /**
     * Inserts the item at a position equal to the playlist's stored count, read by a subquery in
     * the same statement, then stores count plus one. With a stored count of 3 the item gets
     * position 3 and the count becomes 4. The returned flag reflects only the count update.
     */
    public boolean addPlayListItem(int i, String s) {
        boolean result = false;
        try {
            String countQuery = "Select count From Playlist where id=" + i;
            result = executeLTDSqlCommands(" INSERT INTO PlaylistItems  (playlistId,fileName,position) VALUES (" + i
                    + "," + DatabaseUtils.sqlEscapeString(String.valueOf(s)) + ",(" + countQuery + "))");
            result = updatePlaylistCount(i, String.valueOf(getPlaylistItemCount(i) + 1));
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        }
        return result;
    }

    /**
     * Columns by position as in sentGiftsQuery: 0 sku, 1 to 3 sender, 4 to 6 receiver, 7 sending
     * date, 8 isFav. Each matching catalogue gift is copied and flagged as sent.
     */
    public final void addSentGifts(List<AppCommonData> list, Cursor cursor, List<AppCommonData> giftAudios) {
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
        while (cursor.moveToNext()) {
            data.addAttribute(cursorToAttribute(cursor));
        }
    }

    /**
     * Returns a fresh map keyed by gallery server id when photos is non-null, ignoring the passed
     * map; when photos is null the passed map comes back unchanged. Each entry is cast to
     * PhotosGallery, and a repeated server id keeps the last gallery.
     */
    public final Map<String, AppCommanPhotoData> mapPhotosByServerId(Map<String, AppCommanPhotoData> map,
                                                                     List<AppCommanPhotoData> photos) {
        if (photos != null) {
            map = new HashMap<>();
            for (AppCommanPhotoData photo : photos) {
                map.put(((PhotosGallery) photo).getServerId(), photo);
            }
        }
        return map;
    }

    /**
     * Inserts the playlist with the caller's id and count, then reads it back through getPlayList,
     * so the returned item count is counted live from PlaylistItems. Returns null when the insert
     * did not run.
     */
    public AppPlayList createPlayList(String userId, String playlistTitle, int playlistId, int count) {
        AppPlayList playList = null;
        try {
            String title = DBUtility.getStringOfOnlySupportedChars(playlistTitle);
            String idValue = "," + playlistId;
            String countValue = "," + count + ")";
            if (executeLTDSqlCommands(" INSERT INTO Playlist  (title,userId,id,count) VALUES ('"
                    + title + "'," + DatabaseUtils.sqlEscapeString(String.valueOf(userId)) + idValue + countValue)) {
                playList = getPlayList(Integer.toString(playlistId));
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        }
        return playList;
    }

    /**
     * Runs one count query per gift; gifts already in GiftAudio are skipped, so only new rows and
     * their media are queued for insert.
     */
    public final void addGiftIfAbsent(List<AppCommonData> gifts, List<MediaData> media, GiftAudioData data) {
        if (!isGiftPresent(data.getSku())) {
            gifts.add(data);
            for (MediaData mediaData : data.getMedia()) {
                media.add(mediaData);
            }
        }
    }

    /**
     * Builds a VideoData from one row, mostly by column name; the optional redeem, date and linked
     * sku columns go through the null-tolerant helpers because the saved and favourite video
     * queries leave them out. Each row also runs a category query and a recently played query.
     * Returns null when init rejects the values.
     */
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
        // The positional value read just above is a.isCep in videosQuery, a.memberSkuId in
        // savedVideosQuery and isFav in the favourites query, so what is passed on depends on the
        // query that built the cursor.
        String imageBucket = cursor.getString(cursor.getColumnIndex(VideoColumn.IMAGE_BUCKET.getValue()));
        String imageFolder = cursor.getString(cursor.getColumnIndex(VideoColumn.IMAGE_FOLDER.getValue()));
        String imageName = cursor.getString(cursor.getColumnIndex(VideoColumn.IMAGE_NAME.getValue()));
        String streamBucket = cursor.getString(cursor.getColumnIndex(VideoColumn.STREAM_BUCKET.getValue()));
        String streamFolder = cursor.getString(cursor.getColumnIndex(VideoColumn.STREAM_FOLDER.getValue()));
        String streamName = cursor.getString(cursor.getColumnIndex(VideoColumn.STREAM_NAME.getValue()));
        String sku = cursor.getString(cursor.getColumnIndex(VideoColumn.SKU.getValue()));
        float productPrice = cursor.getFloat(cursor.getColumnIndex(VideoColumn.PRODUCT_PRICE.getValue()));
        boolean purchased = isEnabledFlag(cursor.getInt(cursor.getColumnIndex(VideoColumn.PURCHASED.getValue())));
        int redeemable = getIntByColumn(cursor, VideoColumn.IS_REDEEMABLE.getValue());
        int creditsToRedeem = getIntByColumn(cursor, VideoColumn.CREDITS_TO_REDEEM.getValue());
        String releaseDate = getStringByColumn(cursor, VideoColumn.RELEASE_DATE.getValue());
        String acquiredDate = getStringByColumn(cursor, VideoColumn.ACQUIRED_DATE.getValue());
        String memberSkuId = getStringByColumn(cursor, AudioTypeColumn.MEMBER_SKU_ID.getValue());
        String prospectSkuId = getStringByColumn(cursor, AudioTypeColumn.PROSPECT_SKU_ID.getValue());
        // Categories are looked up with the video id as content id under the Videos type, the type
        // insertVideoDataIntoDB clears before refilling.
        List<CategoryData> categories = getCategoriesByContentAndType(videoId, "Videos");
        videoData.initRecentlyPlayedInfo(getRecentlyPlayedInfo(sku, "video"));
        return videoData.init(categories, description, keywords, length, thumbnailUrl, title, videoUrl, videoId,
                fileSaved, imageBucket, imageFolder, imageName, streamBucket, streamFolder, streamName, sku,
                productPrice, purchased, positionalFlag, redeemable, creditsToRedeem, releaseDate, acquiredDate,
                memberSkuId, prospectSkuId) ? videoData : null;
    }

    /**
     * String.format only joins the two pieces into DELETE from AcquiredGift, which clears every
     * row.
     */
    public boolean deleteAcquiredGiftTable() {
        return executeLTDSqlCommands(String.format("%s%s", "DELETE from ", "AcquiredGift"));
    }

    /**
     * Clears Courses; insertCourses calls this before writing the fresh list.
     */
    public boolean deleteAllLocalCourses() {
        return executeLTDSqlCommands(deleteCoursesSql);
    }

    /**
     * Removes the items of the playlists the user owned when the prepared queries were built.
     */
    public boolean deleteAllLocalPlayListItems() {
        return executeLTDSqlCommands(deletePlaylistItemsSql);
    }

    /**
     * Removes the playlists of the user captured when the prepared queries were built.
     */
    public boolean deleteAllLocalPlayLists() {
        return executeLTDSqlCommands(deletePlaylistsSql);
    }

    /**
     * A failure is logged and still returned to the caller.
     */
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
        // Removes every Steps row of the course; deleteCourseSteps runs the same statement.
        return executeLTDSqlCommands("DELETE from Steps WHERE courseSku="
                + DatabaseUtils.sqlEscapeString(String.valueOf(courseSku)));
    }

    /**
     * Delete local course steps.
     * @param courseSku course sku number.
     * @return true - if delete successful.
     */
    public boolean deleteCourseSteps(String courseSku) {
        return executeLTDSqlCommands("DELETE from Steps WHERE courseSku="
                + DatabaseUtils.sqlEscapeString(String.valueOf(courseSku)));
    }

    @Override
    public boolean deleteDownloadQueue(String userId) {
        // Clears the whole queue of one user; other users' requests stay.
        return executeLTDSqlCommands("DELETE FROM DownloadQueue where user_id  = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(userId)));
    }

    @Override
    public boolean deleteDownloadRequest(DownloadRequest request, String userId) {
        // Removes one request, matched on both key and user id.
        return executeLTDSqlCommands("DELETE FROM DownloadQueue where key = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(request.getKey())) + " AND user_id  = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(userId)));
    }

    public boolean deleteFavorite(String sku, String type) {
        // Removes the favourite for every user, because the statement filters only on file name
        // and type.
        String sql = deleteFavouritesSql + " where (fileName = " + DatabaseUtils.sqlEscapeString(String.valueOf(sku))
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
        // Clears the current user's received gifts except prospect ones of type GiftProsMP3, which
        // deleteGiftProspectReceived removes.
        boolean delete = executeLTDSqlCommands(deleteReceivedGiftsSql);
        if (!delete) {
            DebugHelper.printData("", "Failed: executeLTDSqlCommands(deleteQueryGiftAudioReceived)");
        }
        return delete;
    }

    /**
     * Clears the GiftMP3 rows the current user sent.
     */
    public boolean deleteGiftAudiosSent() {
        boolean delete = executeLTDSqlCommands(deleteQueryGiftAudioSent);
        if (!delete) {
            DebugHelper.printData("", "Failed: executeLTDSqlCommands(deleteQueryGiftAudioSent)");
        }
        return delete;
    }

    /**
     * Clears every CourseGift row of all gift types; the result is discarded.
     */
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
        boolean delete = executeLTDSqlCommands(deleteReceivedProspectGiftsSql);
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

    /**
     * Removes the GiftAudio media URLs; insertGiftAudioDataIntoDB runs the same statement before
     * re-inserting them.
     */
    public void deleteGiftsFromMultipleUrlTable() {
        DebugHelper.printData("Delete Gift data from Multiple Url Table");
        executeLTDSqlCommands(deleteGiftAudioUrlsSql);
    }

    /**
     * Clears the prospect gift course table.
     */
    public boolean deleteLocalCourseGifts() {
        return executeLTDSqlCommands("DELETE from CoursesProspectGift");
    }

    /**
     * Delete audio favorites.
     *
     * @return true - delete successful, false - delete not successful.
     */
    public boolean deleteLocalFavoritesNotPresentInLocalAudios() {
        // Removes Audios favourites, for every user, whose sku is no longer in Audios.
        return executeLTDSqlCommands(deleteAudioFavouritesSql);
    }

    /**
     * Delete gift audio favorites.
     *
     * @return true - delete successful, false - delete not successful.
     */
    public boolean deleteLocalFavoritesNotPresentInLocalGiftAudios() {
        // The GiftVideo cleanup runs first and its result is discarded, so only the gift audio
        // cleanup decides the return value. Both compare favourite file names with the skus held
        // in GiftAudio.
        executeLTDSqlCommands(deleteGiftVideoFavouritesSql);
        return executeLTDSqlCommands(deleteGiftAudioFavouritesSql);
    }

    /**
     * Delete local favorites videos not present in local videos.
     * @return true - if delete successful.
     */
    public boolean deleteLocalFavoritesNotPresentInLocalVideos() {
        // Removes Videos favourites whose id is no longer in Videos.
        return executeLTDSqlCommands(deleteVideoFavouritesSql);
    }

    /**
     * Removes GiftVideo favourites whose sku is not in GiftAudio.
     */
    public boolean deleteLocalFavoritesVideos() {
        return executeLTDSqlCommands(deleteGiftVideoFavouritesSql);
    }

    /**
     * Items are removed only after the playlist row delete ran. The id is concatenated unquoted,
     * so it must be numeric text, and the returned flag covers only the playlist row.
     */
    public boolean deletePlayList(String playlistId) {
        boolean executed = executeLTDSqlCommands("DELETE from Playlist WHERE id=" + playlistId);
        if (executed) {
            deletePlayListAllItems(playlistId);
        }
        return executed;
    }

    public boolean deletePlayListAllItems(String playlistId) {
        return executeLTDSqlCommands("DELETE from PlaylistItems WHERE playlistId=" + playlistId);
    }

    /**
     * After the delete, positions are renumbered from 0 and the stored count lowered by one, both
     * whether or not a row was removed; the return value is the delete's own.
     */
    public boolean deletePlayListItem(String playlistId, String fileName) {
        boolean executed = executeLTDSqlCommands("DELETE from PlaylistItems WHERE playlistId=" + playlistId
                + " AND fileName=" + DatabaseUtils.sqlEscapeString(String.valueOf(fileName)));
        reorderPlaylistItems(playlistId);
        decrementPlaylistCount(playlistId);
        return executed;
    }

    /**
     * Delete playlist.
     * @param id local table playlist id.
     */
    public void deletePlaylist(int id) {
        // Removes only the Playlist row and leaves its PlaylistItems, unlike deletePlayList.
        executeLTDSqlCommands(String.format(Locale.ROOT, "DELETE FROM Playlist WHERE id=%d", Integer.valueOf(id)));
    }

    public boolean deleteQuizData(String quizSku) {
        String escapedSku = DatabaseUtils.sqlEscapeString(String.valueOf(quizSku));
        String deleteQuestions = "DELETE from QuizQuestion WHERE quizSku=" + escapedSku;
        String deleteOptions = "DELETE from QuizOptions WHERE quizSku=" + escapedSku;
        // && short-circuits, so the options stay when deleting the questions did not run.
        return executeLTDSqlCommands(deleteQuestions) && executeLTDSqlCommands(deleteOptions);
    }

    public boolean deleteRecommendationsTable() {
        boolean result = executeLTDSqlCommands(deleteRecommendationsSql);
        if (!result) {
            DebugHelper.printData("", "Failed: executeLTDSqlCommands(DELETE_QUERY_RECOMMENDATIONS)");
        }
        return result;
    }

    /**
     * Splits incoming rows: gift entries go to the gift list as they are, and every other item
     * goes to the main list with its categories and media gathered for their own tables. An item
     * that is not AppCommonData throws ClassCastException in the else branch.
     */
    public final void collectMediaLists(List<? extends DBQueryInterface> contentsData,
                                        List<AppCommonData> appCommonData,
                                        List<AppCommonData> giftAppCommonData,
                                        List<CategoryData> categoryData, List<MediaData> multiUrlData) {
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
    public final boolean isFirstValuePositive(Cursor cursor) {
        return cursor.moveToFirst() && cursor.getInt(0) > 0;
    }

    /** Returns true if the command was executed, false if it was skipped or failed. */
    public synchronized boolean executeLTDSqlCommands(String sSqlCommands) {
        boolean executed = false;
        try {
            // Checks in order that a connection can be opened, that no lock is held and that the
            // statement is non-empty; if any check fails the statement is skipped and false is
            // returned without an exception.
            if (ensureWritableDatabase() && isDatabaseUnlocked() && isNonEmpty(sSqlCommands)) {
                database.execSQL(sSqlCommands);
                executed = true;
            }
        } catch (SQLiteException exception) {
            // The failing statement travels with the tracked exception under the key Cause.
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("Cause", sSqlCommands);
            DebugHelper.printAndTrackExceptionWithCustomData(exception, parameters);
        }
        return executed;
    }

    /**
     * Gathers the media of items whose key matches no content_id in MultipleUrl, comparing
     * case-insensitively, and inserts them in one pass. Each item rescans the whole cursor, so the
     * cost grows with items times stored rows; a null list or cursor inserts nothing.
     */
    public final void insertMissingMultipleUrls(List<AppCommonData> data) {
        List<MediaData> mediaList = new ArrayList<>();
        Cursor multiUrlCursor = rawQuery("select content_id from MultipleUrl");
        if (data != null && multiUrlCursor != null) {
            multiUrlCursor.moveToFirst();
            for (AppCommonData dataItem : data) {
                boolean found = false;

                do {
                    // The count check lets the do-while run once on an empty cursor without
                    // reading a row.
                    if (multiUrlCursor.getCount() > 0 && dataItem.getKey() != null && dataItem.getKey().equalsIgnoreCase(multiUrlCursor.getString(0))) {
                        found = true;
                    }
                } while (multiUrlCursor.moveToNext());

                if (!found) {
                    for (MediaData mediaData : dataItem.getMedia()) {
                        mediaList.add(mediaData);
                    }
                }
                // Rewinds so the next item scans from the first stored id again.
                multiUrlCursor.moveToFirst();
            }
        }
        insertInMultipleUrlTable(mediaList);
    }

    /**
     * A bundle is marked saved only when each of its items exists on external storage; a missing
     * one leaves the flag as it was, and a bundle with no items is marked saved.
     */
    public final void markBundleSavedIfComplete(GiftAudioData giftAudioData) {
        if (giftAudioData.isBundle()) {
            boolean bundlePresent = true;
            for (AppCommonData audioCommonData : giftAudioData.getMediaData()) {
                boolean pdf = audioCommonData.checkExistanceOnExternalStorage();
                if (!pdf) {
                    bundlePresent = false;
                }
            }
            if (bundlePresent) {
                giftAudioData.setSaved(true);
            }
        }
    }

    /**
     * Only unsaved gifts are checked. isInDownloadQueue matches on the sku alone, so the user id
     * passed does not narrow the lookup.
     */
    public final void markDownloadingIfQueued(GiftAudioData giftAudioData) {
        if (!giftAudioData.isSaved() && isInDownloadQueue(giftAudioData.getSku(),
                UtilitySharedPreference.getInstance(context).getLTDUserId())) {
            giftAudioData.setDownloading(true);
        }
    }

    /**
     * Builds the three audio list queries; each embeds the user id read at this moment.
     */
    public final void initAudioQueries() {
        initAudiosQuery();//To get all audios
        initPurchasedAudiosQuery();//To get all purchased items
        initSavedAudiosQuery();//To get all saved items
    }

    /**
     * Reads rows by position as sku, acquired date and content type, the order insertAcquiredGift
     * writes; returns an empty list when nothing matches.
     */
    public List<AcquiredGift> getAcquiredGifts(@NotNull String contentType) {
        List<AcquiredGift> arrayList = new ArrayList<>();
        Cursor cursor = rawQuery(String.format(Locale.ROOT, "SELECT * FROM AcquiredGift WHERE content_type=%s",
                DatabaseUtils.sqlEscapeString(String.valueOf(contentType))));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AcquiredGift acquiredGift = new AcquiredGift(cursor.getString(0), cursor.getLong(1), cursor.getString(2));
                    arrayList.add(acquiredGift);
                } while (cursor.moveToNext());
            }
        }
        closeCursor(cursor);
        return arrayList;
    }

    /**
     * Top-level categories are those whose parent id is -1; getAllSubCategories sorts only that
     * level by name.
     */
    public List<AppCommanPhotoData> getAllCategories() {
        return getAllSubCategories("-1");
    }

    /**
     * Lists every gallery across categories; DISTINCT applies to all selected columns together.
     */
    public List<AppCommanPhotoData> getAllGalleries() {
        String sQuery = "select DISTINCT serverId,key,title,description,thumbnailUrl,categoryId,expiryDate from PhotoGallery";
        return getAllPhotoGalleries(sQuery);
    }

    /**
     * Gathers gifts in four groups and concatenates them. The owned list has the whole purchasable
     * catalogue appended, so a gift that is both owned and in the catalogue appears twice, once
     * with each set of flags.
     */
    public List<AppCommonData> getAllGiftData() {
        List<AppCommonData> result = new ArrayList<>();
        try {
            List<AppCommonData> purchasedItems = getOwnedGifts();
            purchasedItems.addAll(getPurchasableGiftAudios());
            List<AppCommonData> receivedGifts  = getReceivedGifts();
            List<AppCommonData> pendingGifts   = getPendingGifts();
            List<AppCommonData> sentGifts      = getSentGifts();

            // Kept in this order: purchased, received, pendingGifts, then sentGifts.
            if (!purchasedItems.isEmpty()) {
                result.addAll(purchasedItems);
            }

            if (receivedGifts.size() > 0) {
                result.addAll(receivedGifts);
            }

            if (!pendingGifts.isEmpty()) {
                result.addAll(pendingGifts);
            }

            if (!sentGifts.isEmpty()) {
                result.addAll(sentGifts);
            }

        } catch (SQLiteException exception) {
            DebugHelper.printException(exception);
        }
        return result;
    }

    /**
     * Reads galleries from any query that selects serverId, key, title, description, thumbnailUrl,
     * categoryId and expiryDate in that order. Rows init rejects are skipped; no rows or an error
     * return null, not an empty list.
     */
    public List<AppCommanPhotoData> getAllPhotoGalleries(String sQuery) {
        Cursor cursor = null;
        List<AppCommanPhotoData> result = null;
        try {
            cursor = rawQuery(sQuery);
            if (cursor != null && cursor.moveToFirst()) {
                List<AppCommanPhotoData> galleries = new ArrayList<>();
                do {
                    PhotosGallery objPhotoGallery = new PhotosGallery();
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
        // Galleries of one category, ordered by title in descending order.
        String sQuery = "select DISTINCT serverId,key,title,description,thumbnailUrl,categoryId,expiryDate from PhotoGallery where categoryId = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(categoryId)) + " ORDER BY title DESC";
        return getAllPhotoGalleries(sQuery);
    }

    /**
     * Lists one user's playlists with the stored count column rather than a live count. The count
     * is text parsed with Integer.parseInt, so a non-numeric value throws NumberFormatException,
     * which is not caught; null when the user has none.
     */
    public List<AppPlayList> getAllPlayLists(String userId) {
        Cursor cursor = null;
        List<AppPlayList> result = null;
        try {
            String sqlQuery = "Select temp.id,temp.title,temp.count FROM Playlist AS temp where userId="
                    + DatabaseUtils.sqlEscapeString(String.valueOf(userId));
            cursor = rawQuery(sqlQuery);
            if (cursor != null && cursor.moveToFirst()) {
                result = new ArrayList<>();
                do {
                    AppPlayList appPlayList = new AppPlayList();
                    appPlayList.setPlaylistId(cursor.getInt(0));
                    appPlayList.setTitle(DBUtility.getStringWithRevertedChars(cursor.getString(1)));
                    String count = cursor.getString(2);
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
                    // The category id is passed as text and the local id as 0.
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

    /**
     * Attribute groups whose contentType is audio.
     */
    public List<AttributesData> getAudioAttributes() {
        return getAttributesData("audio");
    }

    /**
     * Counts Audios rows with the sku, so 0 means absent and more than 1 means duplicates.
     */
    public int getAudiosCount(String sku) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = rawQuery(audioCountQuery + " where sku = " + DatabaseUtils.sqlEscapeString(String.valueOf(sku)));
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
     * Maps a tab index to a query: 0 all audios, 1 purchased, 2 saved on the device, 5 the current
     * user's favourites by product name. Any other value returns the immutable
     * Collections.emptyList().
     */
    public List<AppCommonData> getAudiosData(int type) {
        String sQuery;
        if (type == 0) {
            sQuery = audiosQuery;
        } else if (type == 1) {
            sQuery = purchasedAudiosQuery;
        } else if (type == 2) {
            sQuery = savedAudiosQuery;
        } else if (type == 5) {
            sQuery = "SELECT a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL, 1 AS isFav FROM 'Audios' AS a, Favourite AS b WHERE a.sku = b.fileName AND "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(UtilitySharedPreference.getInstance(context).getLTDUserId()))
                    + " = b.userId ORDER BY a.productName ASC";
        } else {
            return Collections.emptyList();
        }
        return getAudiosData(sQuery);
    }

    /**
     * Picks the loader by the runtime class of the sample item, checked in order: video, audio,
     * then a document whose folder name equals the stored document path, then gift audio. When
     * none matches an empty list is returned; the loaders themselves can return null.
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
     * String.valueOf turns a null value into the text "null", so a null argument is escaped and
     * quoted as 'null' rather than becoming SQL NULL. A null user id therefore matches rows whose
     * userId is the string 'null'.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Reads Courses rows by skuId; if several match the last one read wins, and no match gives
     * null.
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
     * Lists each distinct receiver of a course gift, each with an empty course list for the caller
     * to fill, for example from getCourseGiftsGiven(receiverId).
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
     * Reads a Courses row by position in the VALUES order insertIntoCoursesTable writes: 7 and 8
     * are the acquired-by and acquired-date values, 10 the price text, 15 to 17 the image bucket,
     * file name and URL postfix, 19 the redeem flag, 25 the saved value, 26 display mode, 27 the
     * sequence flag, 28 credits, and 29 and 30 the member and prospect skus.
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
        // Float.parseFloat throws NumberFormatException for non-numeric text and
        // NullPointerException for a NULL price, neither caught here.
        course.setProductPrice(Float.parseFloat(cursor.getString(10))); //productPrice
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
        // Null linked skus become empty strings, so AttachedSku never gets a null from this path.
        course.setAttachedSkus(new AttachedSku(parentSku != null ? parentSku : "",
                uniqueId != null ? uniqueId : ""));
        return course;
    }

    /**
     * 0 lists all courses, 1 those purchased or published free, 2 those saved, each ordered by
     * title. Any other type leaves the query null, rawQuery returns no cursor and the method
     * returns null.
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
     * 5 lists the user's favourite documents; any other value uses documentsQuery, which marks
     * favourites per row. Both select name, description, saved flag, profile flag and isFav in
     * that order. The list is sorted by description and is null when there are no rows.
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
     * Returns the user's queued requests in position order, each carrying its content from
     * getDataForDownload; requests whose content no longer exists are left out. Column 6 is not
     * read, and the result is null when the queue is empty.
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
                    String type = cursor.getString(7);
                    if (request.init(key, position, status, initProgress, requestType, num_of_attempts, type)) {
                        AppCommonData object = getDataForDownload(request);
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
     * Defaults to WAITING when the request is not queued; otherwise maps the status stored at
     * position 2.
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
     * The type index picks the favourite type: 0 Videos, 1 Audios, 2 Photos, 3 Documents; any
     * other value throws ArrayIndexOutOfBoundsException before the query runs. For audio and video
     * the gift favourites of the same kind are added on.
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

            // Reads the count again and, when type equals the audio or video ObjectType value,
            // adds gift favourites; for other types it returns early, and the finally block still
            // closes the cursor.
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
        // Gift audio favourites are stored under two types, member gifts and prospect gifts, and
        // both are summed.
        count = getFavoriteCountGift(userId, "GiftMP3") + getFavoriteCountGift(userId, "GiftProsMP3");
        return count;
    }

    public int getFavoriteCountGiftVideos(String userId) {
        int count = 0;
        count = getFavoriteCountGift(userId, "GiftVideo");
        return count;
    }

    /**
     * Reads column 0 of every Favourite row of type Documents, for all users; null when there are
     * none.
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
     * favouritesQuery must return the fileName and type columns.
     */
    public Map<String, String> getFavorites() {
        Map<String, String> fetchData = new HashMap<String, String>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(favouritesQuery);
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
     * Matches the gallery on the key column (SQLite column names ignore case), not on serverId.
     * The init result is ignored, so a row that init rejects is still returned.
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

    /**
     * Counts GiftAudio rows with the sku; 0 when absent or on error.
     */
    public int getGiftAudioCount(String skuObject) {
        int count = 0;
        Cursor cursor = null;
        try {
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
     * The second argument is matched against the type column, and callers pass GiftMP3. Returns 0
     * when there is no row, which the quantity update methods treat as needing an insert or a
     * delete.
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
     * Only the first row is used: moveToNext on a fresh cursor moves to row 0. Finds the
     * unpurchased, visible, priced gift course with this sku, or null.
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
     * Reads every prospect gift audio and flags each as purchasable with its favourite state and
     * its media from MultipleUrl under the GiftProspectAudio type. Rows init rejects are skipped;
     * an empty table gives an empty list.
     */
    public List<AppCommonData> getGiftProspectData() {

        List<AppCommonData> gifts = new ArrayList<>();
        Cursor audioCursor = null;
        try {
            audioCursor = rawQuery(giftProspectAudioQuery);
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
                    // This is the only column read by position, so giftProspectAudioQuery must keep the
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
     * Builds SELECT type FROM GiftAudio where sku='x' and returns the first type found, or null.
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
     * Types 0 and 1 use dedicated loaders, 2 runs giftAudioQuery, and 5 lists the current user's
     * favourites by product name. Any other type returns Collections.emptyList(), which callers
     * cannot add to.
     */
    public List<AppCommonData> getGiftsData(int type) {
        String query;
        if (type == 0) {
            return getAllGiftData();
        } else if (type == 1) {
            return getOwnedGifts();
        } else if (type == 2) {
            query = giftAudioQuery;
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

    /**
     * Synchronized so the two playlist queries, the merge and the count update run as one step for
     * callers on this instance. Returns owned or free audios with their stored positions, plus
     * gift audios that are in the playlist and among the user's sent gifts, sorted by position.
     */
    public synchronized List<AppCommonData> getItemforPlayList(String id) {
        List<AppCommonData> playlist = new ArrayList<>();

        try {
            String idLiteral = sqlLiteral(id);
            // The favourite count is taken for the playlist's owner, found through its Playlist
            // row, not for the signed-in user.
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
            // Gift items come from the sent gifts whose sku is also in the playlist; gift audios
            // in the playlist that are not among them are left out.
            addPlaylistGiftItems(id, playlist, sentGiftAudios, giftAudios);

            UtilitySorting.sortPlaylistItemsOnPosition(playlist);

            DBAdapter dbAdapter = DBAdapter.getInstance(context);
            // Stores the merged item count as the playlist's count. Integer.valueOf throws
            // NumberFormatException for a non-numeric id, which the SQLiteException handler does
            // not catch.
            dbAdapter.updatePlaylistCount(Integer.valueOf(id), Integer.toString(playlist.size()));

            return playlist;
        } catch (SQLiteException e) {
            DebugHelper.printException(e);
        }
        return playlist;
    }

    /**
     * MAX always returns one row, and getLong on its NULL reads 0, so with no matching gifts the
     * result is 0 rather than null; null appears only when no cursor came back.
     */
    public Long getLatestAcquiredDate(@NotNull String contentType) {
        String query = String.format(Locale.ROOT, "SELECT MAX(acquired_date) FROM AcquiredGift WHERE content_type=%s", sqlLiteral(contentType));
        Cursor cursor = rawQuery(query);
        Long timestamp = null;
        if (cursor != null && cursor.moveToFirst()) {
            timestamp = cursor.getLong(0);
        }

        closeCursor(cursor);
        return timestamp;
    }

    /**
     * Reads all media URLs of one content id and type by column name; an empty list when there are
     * none.
     */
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
     * Reads option text, position and the correct flag from columns 2, 3 and 4; 1 counts as
     * correct.
     */
    public QuizOption getOptionObject(Cursor cursor) {
        QuizOption option = new QuizOption();
        option.setDescription(cursor.getString(2));
        option.setPosition(cursor.getInt(3));
        option.setIsCorrect(AppUtil.getBooleanFromInt(cursor.getInt(4)));
        return option;
    }

    /**
     * Returns the stored expiry of the album, or -1 when the album is unknown.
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
     * Type 5 lists the user's favourite photos from all galleries and attaches each to its gallery
     * by looking up the photo's album id in a map of every gallery. Other types list the photos of
     * the given gallery. A null gallery with any type other than 5 returns null.
     */
    public List<AppCommanPhotoData> getPhotosData(PhotosGallery photosGallery, int isFrom) {
        if (!isValidGallery(photosGallery, isFrom)) {
            return null;
        }
        String query = "";
        Map<String, AppCommanPhotoData> galleries = null;
        if (isFrom == 5) {
            query = "SELECT a.id, a.key, a.fileName, a.tinyURL, a.largeURL , a.position  ,1 AS isFav, a.photoAlbum FROM 'Photos' AS a, Favourite AS b WHERE a.key = b.fileName AND "
                    + sqlLiteral(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " = b.userId ";
            List<AppCommanPhotoData> allGalleries = getAllPhotoGalleries("select DISTINCT serverId,key,title,description,thumbnailUrl,categoryId,expiryDate from PhotoGallery");
            galleries = mapPhotosByServerId(null, allGalleries);

        } else {
            if (photosGallery != null) {
                // The LEFT JOIN keeps photos without a favourite and the CASE gives '1' or '0';
                // CAST makes positions sort as numbers, so 10 follows 9 instead of 1.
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
                    // When no galleries were loaded the passed gallery, possibly null, is used
                    // instead.
                    if (galleries != null) {
                        selectedGallery = (PhotosGallery) galleries.get(cursor.getString(7));
                    } else {
                        selectedGallery = photosGallery;
                    }
                } else {
                    selectedGallery = photosGallery;
                }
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

    /**
     * Returns id, title and a live item count computed from PlaylistItems, not the stored count
     * column; null when the id is unknown.
     */
    public AppPlayList getPlayList(String id) {
        AppPlayList appPlayList = null;

        Cursor cursor = null;
        try {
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

    /**
     * Reads the stored count column as an integer, 0 when the playlist is missing; the backticks
     * quote the column name.
     */
    public int getPlaylistCount(int playlistId) {
        String query = String.format(Locale.ROOT, "SELECT `count` FROM Playlist WHERE id=%d", playlistId);
        Cursor cursor = rawQuery(query);
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        closeCursor(cursor);
        return count;
    }

    /**
     * Same stored count as getPlaylistCount, read as text and parsed; 0 when missing or on error,
     * though a non-numeric value throws NumberFormatException.
     */
    public int getPlaylistItemCount(int playlistId) {
        int playlistItems_count = 0;
        Cursor cursor = null;
        try {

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

    /**
     * Lists every playlist, of all users, ordered by the order column and then title; the
     * backticks are needed because order is an SQL keyword.
     */
    public List<AppPlayList> getPlaylists() {
        List<AppPlayList> playlists = new ArrayList<>();
        String query = "SELECT * FROM Playlist ORDER BY `order`, title";
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AppPlayList appPlayList = new AppPlayList(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(4));
                playlists.add(appPlayList);
            } while (cursor.moveToNext());
        }


        closeCursor(cursor);
        return playlists;
    }

    /**
     * Reads a course's prospect gift steps by position; null when it has none.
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

    /**
     * Reads every prospect gift course by position, reverting the special characters in titles;
     * null when the table is empty.
     */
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
                    mCourse.setSku(cursor.getString(0));
                    mCourse.setTitle(DBUtility.getStringWithRevertedChars(cursor.getString(1)));
                    mCourse.setPublishFree(cursor.getString(2));
                    mCourse.setPublishedDate(cursor.getString(3));
                    mCourse.setReleaseDate(cursor.getString(4));
                    mCourse.setKey(cursor.getString(5));
                    mCourse.setAcquiredBy(cursor.getString(7));
                    mCourse.setAcquiredDate(cursor.getString(8));
                    mCourse.setBasePrice(cursor.getString(9));
                    mCourse.setProductPrice(Float.parseFloat(cursor.getString(10)));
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

    /**
     * Lists visible, priced gift courses of the unpurchased type, flagged as gifts not yet
     * purchased; an empty list when there are none.
     */
    @NotNull
    public List<CourseData> getPurchasableGiftCourses() {
        List<CourseData> purchasableGifts = new ArrayList<>();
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

    /**
     * Loads the unpurchased gift rows for the given skus and copies each one's quantity from the
     * purchased course with the same sku. With no skus the statement ends in IN(), which SQLite
     * accepts and which matches nothing.
     */
    @NotNull
    public List<CourseData> getPurchasedCourseDetails(@NotNull List<String> purchasedSkus, @NotNull List<PurchasedCourse> purchasedCourses) {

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
                markCourseAsGift(courseData);
                purchasedGift.add(courseData);
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);

        return purchasedGift;
    }

    /**
     * Lists gift courses of any gift type whose quantity is at least 1, shown as owned gifts.
     */
    public List<CourseData> getPurchasedCourses() {
        List<CourseData> purchasedGifts = new ArrayList<>();
        String query = String.format("%s%s%squantity>=1", "SELECT * FROM ", "CourseGift", " where ");
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CourseData courseData = getCourseFromCursor(cursor);
                markCourseAsGift(courseData);
                purchasedGifts.add(courseData);
            } while (cursor.moveToNext());
        }

        closeCursor(cursor);
        return purchasedGifts;
    }

    /**
     * Reads the question id from column 1 and the question text from column 3, then loads its
     * options with a separate query.
     */
    public QuizData getQuestionObject(Cursor cursor, String quizSku) {
        QuizData quizData = new QuizData();
        quizData.setId(cursor.getString(1));
        quizData.setQuestion(cursor.getString(3));
        quizData.setPosition(cursor.getInt(4));
        quizData.setOptions(getQuizQuestionOptions(quizSku, quizData.getId()));
        return quizData;
    }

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

    /**
     * Questions in position order, each with its options; null when the quiz has none.
     */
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

    /**
     * Joins each received gift course with its GiftSentReceived row. CourseGift rows hold the 30
     * values insertCourseGift writes, so joined columns start at 30; 34 and 35 are read as the
     * sender's names and 42 as the received time. That time is in seconds and is scaled to
     * milliseconds, 90 becoming 90000, replacing the raw value set first.
     */
    @NonNull
    public List<CourseData> getReceivedCourses() {
        List<CourseData> receivedGifts = new ArrayList<>();
        String query = String.format("%s*%s%s JOIN %s ON %s.skuId=%s.sku%sgiftType=%d", "select DISTINCT ", " FROM ", "CourseGift", "GiftSentReceived", "CourseGift",
                "GiftSentReceived", " where ", CourseType.RECEIVED.getValue());
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CourseData courseData = getCourseFromCursor(cursor);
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
     * For O'Neil this yields 'O''Neil'; a null becomes 'null' because String.valueOf runs first.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Joins quoted values with commas, so a and b become 'a','b'; an empty list gives an empty
     * string.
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

    /**
     * this method returns recently played info
     *
     * @return recently played model
     */
    public RecentlyPlayedContent getRecentlyPlayedInfo(String sku, String type) {
        // Looks up the signed-in user's last play of this sku and content type; with no row the
        // returned model is empty, never null.
        String ltdUserId = UtilitySharedPreference.getInstance(getContext()).getLTDUserId();
        RecentlyPlayedContent model = new RecentlyPlayedContent();
        Cursor c = null;
        try {
            c = rawQuery("SELECT * FROM RecentlyPlayed where sku = " + quote(sku) + " and contentType = " + quote(type) + " and userId = " + quote(ltdUserId));
            if (c != null && c.moveToFirst()) {
                String lastPlayed = c.getString(c.getColumnIndex("lastPlayed"));
                String duration = c.getString(c.getColumnIndex("playedDuration"));
                int isCompleted = c.getInt(c.getColumnIndex("isCompleted"));
                model.setLastPlayed(lastPlayed);
                model.setDuration(duration);
                model.setIsCompleted(isCompleted > 0);

            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(c);
        }
        return model;

    }

    /**
     * @param recommendationType type of recommendation weekly or monthly
     * @return list of recommendation objects.
     */
    public final synchronized List<Recommendation> getRecommendations(String recommendationType) {
        // Returns null when the type has no rows; otherwise readRecommendations reads and closes
        // the cursor.
        String query = String.format("%s%s%s%s=%s", "SELECT * FROM ", "Recommendation", " where ", "contentType", quote(recommendationType));
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            return readRecommendations(cursor);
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

        // The query keeps its LEFT JOIN and gains where a._id IN (1,2,3) for ids 1, 2 and 3.
        // indexOf must find the exact ORDER BY text, or substring throws
        // StringIndexOutOfBoundsException. Rows come back in database order, not in the order of
        // the id list.
        Cursor cursor = rawQuery(String.format("%s%sa._id IN (%s)", audioQuery, " where ", ListUtility.generateCommaSeparatedString(ALlAudioIds)));
        List<AudioData> audios = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                audios.add(parseAudioData(cursor));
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
        // Loads one audio with the signed-in user's favourite state, reading only the first row.
        // When the sku is queued for download, the status message is filled from the queue.
        String String_query = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL,a.isCep,a.isRedeemable,a.credistToRedeem,a.releaseDate,a.acquiredDate  ,case when length(b.fileName) > 0 AND " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " = b.userId then '1' else '0' end as isFav FROM Audios AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + ")) WHERE sku=" + quote(sku);
        Cursor cursor = rawQuery(String_query);
        AppCommonData audio = null;
        if (cursor != null && cursor.moveToFirst()) {
            audio = parseAudioData(cursor);
        }
        if (audio != null) {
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
        // Reads a Steps row by position; columns 13 and 17 are not read. The stream folder gets a
        // trailing slash so file names can be joined to it. Recently played state is looked up
        // through the shared adapter, as audio when the content type is MP3 and as video
        // otherwise, and quiz steps load their questions.
        StepData data = new StepData();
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
        data.setStreamFolder(cursor.getString(16) + "/");
        data.setSaved(AppUtil.getBooleanFromInt(cursor.getInt(18)));
        data.setEnabled(AppUtil.getBooleanFromInt(cursor.getInt(19)));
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
        // Steps of a course in position order; null when there are none or the query fails.
        Cursor cursor = null;
        List<StepData> data = null;
        String query;
        query = "SELECT * FROM Steps where courseSku=" + quote(courseSku) + " ORDER BY position ASC";

        try {
            cursor = rawQuery(query);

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
        // The ORDER BY has no effect on a single count row.
        query = "select COUNT(*) FROM Steps where courseSku=" + quote(couserSku) + " ORDER BY position ASC";

        try {
            cursor = rawQuery(query);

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

    public List<AttributesData> getVideoAttributes() {
        return getAttributesData("video");
    }

    /**
     * Reads every row but keeps only the last one built, or null when there are none.
     */
    public VideoData getVideoData(String query) {

        Cursor cursor = null;
        VideoData data = null;

        try {
            cursor = rawQuery(query);

            if (cursor != null && cursor.moveToFirst()) {
                VideoData lastVideo;
                do {
                    lastVideo = getContentForTypeVideo(cursor);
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

    /**
     * Received gift videos are flagged as purchased gifts so they appear alongside owned videos.
     */
    public List<AppCommonData> getVideoRecivedGifts() {
        List<AppCommonData> tempDataList = getGiftVideos();
        if (!tempDataList.isEmpty()) {
            //set values for gifts
            for (AppCommonData appCommonData : tempDataList) {
                appCommonData.setGift(true);
                appCommonData.setPurchased(true);
            }
        }
        return tempDataList;
    }

    /**
     * Counts Videos rows with the id; 0 when absent or on error.
     */
    public int getVideosCount(String videoId) {

        String query = videosCountQuery + " where videoId = " + quote(videoId);
        Cursor cursor = null;

        int count = 0;

        try {
            cursor = rawQuery(query);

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

    /**
     * 0 lists all videos and 2 those saved on the device, both by title; 5 lists the user's
     * favourites. Any other value, 1 included, returns the immutable empty list.
     */
    public List<AppCommonData> getVideosData(int whichQuery) {

        List<AppCommonData> data = null;

        try {

            String query = "";

            switch (whichQuery) {
                case 0:
                    query = videosQuery;
                    break;
                case 2:
                    query = savedVideosQuery;
                    break;

                case 5:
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
     * Builds videos with their favourite flag, skipping rows init rejects. Received gift videos
     * are appended only when at least one video row was found; otherwise the result is null.
     */
    public List<AppCommonData> getVideosObjects(String query) {

        Cursor cursor = null;
        List<AppCommonData> data = null;

        try {
            cursor = rawQuery(query);

            if (cursor != null && cursor.moveToFirst()) {
                List<AppCommonData> videos = new ArrayList<AppCommonData>();
                AppCommonData tempData;

                do {

                    tempData = getContentForTypeVideo(cursor);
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

        List<AppCommonData> tempGiftData = getVideoRecivedGifts();
        if (data != null) {
            data.addAll(tempGiftData);
        }
        return data;
    }

    /**
     * True when a given-type course gift exists for this sku; insertCoursesGiven uses it to avoid
     * storing the same course twice.
     */
    public final boolean hasGiftedCourse(CourseData course) {
        String givenCoursesQuery = String.format("%s%s%sskuId=%s AND giftType=%d", "SELECT * FROM ", "CourseGift", " where ", quote(course.getSku()), CourseType.GIVEN.getValue());
        Cursor cursor = rawQuery(givenCoursesQuery);
        boolean hasGifts = (cursor != null && cursor.moveToFirst());
        closeCursor(cursor);
        return hasGifts;
    }

    /**
     * Runs its setup only once per instance, since the helper is non-null afterwards; the prepared
     * queries are not rebuilt for a later user unless a new adapter is created.
     */
    public final void ensureDatabase() {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context);

            initQuries();
        }
    }

    /**
     * Accepts null and already-closed cursors, so any path can call it from a finally block.
     */
    public final void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Each call fills its own fields; initGiftSentReceivedQueries builds the received query itself
     * before deriving the two narrowed ones from it.
     */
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

    public final void initVideoQueries() {
        videosCountQuery = "select COUNT(*) FROM Videos";

        // The LEFT JOIN keeps videos without a favourite, and the CASE turns a favourite of the
        // signed-in user into '1' and anything else into '0'; the user id is fixed at build time.
        videosQuery = "select DISTINCT  a.type,a.categoryName,a.categoryThumbURL,a.description,a.keywords,a.length,a.thumbnailURL,a.title,a.videoUrl,a.videoId,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.sku,a.productPrice,a.is_purchased,a.isCep,a.isRedeemable,a.credistToRedeem,a.releaseDate,a.acquiredDate,a.memberSkuId,a.prospectSkuId ,case when length(b.fileName) > 0 AND " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " = b.userId then '1' else '0' end as isFav FROM Videos AS a  LEFT JOIN Favourite as b ON ((a.videoId = b.fileName) AND (b.userId = " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + ")) ORDER BY a.title ASC";

        savedVideosQuery = "select DISTINCT  a.type,a.categoryName,a.categoryThumbURL,a.description,a.keywords,a.length,a.thumbnailURL,a.title,a.videoUrl,a.videoId,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.sku,a.productPrice,a.is_purchased,a.memberSkuId,a.prospectSkuId  ,case when length(b.fileName) > 0 AND " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " = b.userId then '1' else '0' end as isFav FROM Videos AS a  LEFT JOIN Favourite as b ON ((a.videoId = b.fileName) AND (b.userId = " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + ")) WHERE a.isFileSaved = '1' ORDER BY a.title ASC";
    }

    public final void initGiftAudioQueries() {
        initGiftAudioQuery();
        initGiftAudioListQuery();
        initGiftQuantityQuery();
        initGiftAudioAllQuery();
    }

    /**
     * Received gifts are split as the deletes split them: received by a member (any type but
     * 'GiftProsMP3') and received as a prospect ('GiftProsMP3'), which stay pending until the
     * account is connected. Both read in the layout that addReceivedGifts expects.
     */
    public final void initGiftSentReceivedQueries() {
        initReceivedGiftAudioQuery();
        initReceivedGiftsQuery();
        initSentGiftsQuery();
        // Both narrow receivedGiftsQuery (what the current user received) by a fixed type test.
        String orderBy = " ORDER BY _id ASC";
        // Inserts the type test just before the ORDER BY, so it joins the WHERE clause: receiverId
        // = 'u' and a.type!='GiftProsMP3' ORDER BY _id ASC. It depends on receivedGiftsQuery
        // ending with exactly that text.
        receivedGiftsSql = receivedGiftsQuery.replace(orderBy, " and a.type!='GiftProsMP3'" + orderBy);
        pendingGiftsQuery = receivedGiftsQuery.replace(orderBy, " and a.type='GiftProsMP3'" + orderBy);
    }

    public final void initGiftProspectAudioQueries() {
        initGiftProspectAudioQuery();
    }

    public final void initGiftVideoQueries() {
        initReceivedGiftVideosQuery();
    }

    public final void initRecommendationQueries() {
        deleteRecommendationsSql = "DELETE from Recommendation";
    }

    public final void initCourseQueries() {
        deleteCoursesSql = "DELETE from Courses";
    }

    public final void initAttributeQueries() {
        deleteAttributesSql = "DELETE from Attribute";
    }

    public final void initPlaylistQueries() {
        // This local string shadows the playlistQuery field and only feeds the subquery below,
        // which deletes the items of the signed-in user's playlists.
        String playlistQuery = "SELECT temp.id FROM Playlist AS temp WHERE userId = " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId());

        deletePlaylistsSql = "DELETE from Playlist WHERE userId = " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId());
        deletePlaylistItemsSql = "DELETE from PlaylistItems WHERE playlistId IN " + "(" + playlistQuery + ")";
    }

    /**
     * Gift videos received by the current user, in the received-gifts layout.
     */
    public final List<AppCommonData> getGiftVideos() {
        return getReceivedGiftsByQuery(receivedGiftVideosQuery);
    }

    /**
     * this method inits the quries
     */
    public void initQuries() {


        //Query to get count of audios in audio table
        audioCountQuery = "select COUNT(*) FROM Audios";

        // Builds the audio list queries before the table queries; initTableQueries then fills the
        // gift, video, course, attribute and playlist strings.
        initAudioQueries();

        giftAudioCountQuery = "select COUNT(*) FROM GiftAudio";

        initTableQueries();

        // Joins each document with the user's favourite row by name, so isFav is '1' or '0' per
        // document.
        documentsQuery = "select a.name,a.description,a.isFileSaved,a.isProfileSuccess  ,case when length(b.fileName) > 0 AND "
                + quote(UtilitySharedPreference.getInstance(context).getLTDUserId())
                + " = b.userId then '1' else '0' end as isFav FROM Documents AS a  LEFT JOIN Favourite as b ON ((a.name = b.fileName) AND (b.userId = "
                + quote(UtilitySharedPreference.getInstance(context).getLTDUserId())
                + "))";

        favouritesQuery = "select fileName,type FROM Favourite WHERE userId = " + quote(UtilitySharedPreference.getInstance(context).getLTDUserId());

        deleteFavouritesSql = "delete from Favourite";

        deleteVideoFavouritesSql = "delete from Favourite where ( (fileName NOT IN (select videoId from Videos) ) and (type = \"Videos\") )";

        deleteAudioFavouritesSql = "delete from Favourite where ( (fileName NOT IN (select sku from Audios) ) and (type = \"Audios\") )";

        deleteGiftAudioFavouritesSql = "delete from Favourite where ( (fileName NOT IN (select sku from GiftAudio) ) and (type = \"GiftAudio\") )";

        // Favourites of type GiftVideo are compared against the skus in GiftAudio.
        deleteGiftVideoFavouritesSql = "delete from Favourite where ( (fileName NOT IN (select sku from GiftAudio) ) and (type = \"GiftVideo\") )";

        //DELETE queries below
        deleteGiftProspectAudioSql = "DELETE from GiftProspectAudio";
        deleteGiftAudioSql = "DELETE from GiftAudio";
        // Only GiftMP3 quantities are cleared; updateGiftQuantityOnSendInLocalDB extends this
        // statement with an and sku= clause.
        deleteGiftQuantitySql = "DELETE from GiftQuantity where type='GiftMP3'";
        deleteQueryGiftAudioSent = "DELETE from GiftSentReceived where type='GiftMP3' and senderId="
                + quote(UtilitySharedPreference.getInstance(context).getLTDUserId());
        deleteReceivedGiftsSql = "DELETE from GiftSentReceived where receiverId=" + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " and type!='GiftProsMP3'";
        deleteAudioUrlsSql = "DELETE from MultipleUrl where type=" + "\"Audios\"";
        deleteGiftAudioUrlsSql = "DELETE from MultipleUrl where type=" + "\"GiftAudio\"";
        // Ends at type= so callers append a quoted type, as in deleteCategorySql plus "Audios";
        // SQLite reads a double-quoted word as a string when no column has that name.
        deleteCategorySql = "DELETE from Category where type=";
        deleteVideosSql = "DELETE from Videos";
        deleteAudiosSql = "DELETE from Audios";
        deleteReceivedProspectGiftsSql = "DELETE from GiftSentReceived where receiverId=" + quote(UtilitySharedPreference.getInstance(context).getLTDUserId()) + " and type='GiftProsMP3'";
    }

    /**
     * INSERT OR REPLACE with three positional values: sku, acquired date and content type. When a
     * unique constraint covers the row, a conflicting row is replaced rather than rejected.
     */
    public void insertAcquiredGift(@NotNull AcquiredGift acquiredGift) {
        String insertQuery = String.format(Locale.ROOT, "INSERT OR REPLACE INTO AcquiredGift VALUES(%s, %d, %s)",
                quote(acquiredGift.getSku()),
                acquiredGift.getAcquiredDate(),
                quote(acquiredGift.getContentType()));
        executeLTDSqlCommands(insertQuery);
    }

    /**
     * Writes each gift in turn; a failure is logged by executeLTDSqlCommands and does not stop the
     * loop.
     */
    public void insertAcquiredGifts(@NotNull List<AcquiredGift> acquiredGiftList) {
        for (AcquiredGift acquiredGift : acquiredGiftList) {
            insertAcquiredGift(acquiredGift);
        }
    }

    /**
     * Splits incoming rows into audios and gift favourites, optionally clears Audios, its
     * categories and its URLs (stopping at the first failed delete), inserts the audios with their
     * categories and URLs, then stores gift favourites. Synchronized on the instance so two
     * refreshes do not interleave their deletes and inserts.
     */
    public synchronized boolean insertAudioDataIntoDB(List<? extends DBQueryInterface> rowsToInsert, boolean deleteAllPreviousRows) {
        List<AppCommonData> audiosData = new ArrayList<>();
        List<AppCommonData> favAudiosData = new ArrayList<>();
        List<CategoryData> categoryData = new ArrayList<>();
        List<MediaData> mediaData = new ArrayList<>();

        collectMediaLists(rowsToInsert, audiosData, favAudiosData, categoryData, mediaData);

        boolean noError = false;
        if (deleteAllPreviousRows) {
            noError = executeLTDSqlCommands(deleteAudiosSql);
            if (!noError) {
                return noError;
            }
            noError = executeLTDSqlCommands(deleteCategorySql + "\"Audios\"");
            if (!noError) {
                return noError;
            }
            noError = executeLTDSqlCommands(deleteAudioUrlsSql);
            if (!noError) {
                return noError;
            }
        }
        // Without a delete, noError is still false here, so an empty audio list passes false on to
        // insertFavouriteAudios.
        noError = insertAllData(noError, audiosData, categoryData, mediaData);

        return insertFavouriteAudios(deleteAllPreviousRows, noError, favAudiosData);
    }

    /**
     * Gift audios that come with the audio list are not stored in Audios; only the favourite marks
     * of those the user favoured are kept. A full refresh first drops the favourites of gift audios
     * no longer in GiftAudio. With no favoured gift the passed-in result is returned.
     */
    public final boolean insertFavouriteAudios(boolean deleteAllPreviousRows, boolean success,
                                               List<AppCommonData> favouriteAudios) {
        boolean result = success;
        if (deleteAllPreviousRows) {
            executeLTDSqlCommands(deleteGiftAudioFavouritesSql);
        }
        for (AppCommonData audio : favouriteAudios) {
            if (audio.isFavorite()) {
                // The statement runs before result is checked, so every favourite is written even
                // after one fails, and a single failure makes the result false.
                result = executeLTDSqlCommands(audio.getInsertFavouriteQuery(context)) && result;
            }
        }
        return result;
    }

    /**
     * Clears Courses and inserts each course; failures are logged by the helpers and not reported
     * to the caller.
     */
    public void insertCourses(@NotNull List<CourseData> courseDataList) {
        deleteAllLocalCourses();
        for (CourseData course : courseDataList) {
            insertIntoCoursesTable(course);
        }
    }

    /**
     * Clears the given-type course gifts, then for each receiver removes that receiver's
     * GiftCourse rows and adds one per course. A course shared by several receivers gets one
     * CourseGift row but one GiftSentReceived row per receiver.
     */
    public void insertCoursesGiven(@NotNull List<CourseReceiver> courseReceivers) {
        deleteCourseGifts(CourseType.GIVEN);
        for (CourseReceiver receiver : courseReceivers) {
            String deleteReceiverSentGiftsQuery = String.format("%s%s%sreceiverId=%s AND type='%s'", "DELETE from ", "GiftSentReceived", " where ", quote(receiver.getReceiverId()), "GiftCourse");
            executeLTDSqlCommands(deleteReceiverSentGiftsQuery);

            for (CourseData course : receiver.getCourseGifts()) {
                if (!hasGiftedCourse(course)) {
                    insertCourseGift(course, CourseType.GIVEN);
                }
                insertGiftSentReceived(receiver, course);
            }
        }
    }

    /**
     * The delete statement comes from the first row, so all rows must belong to one table. The
     * result reflects only the last statement; null or empty input returns false and deletes
     * nothing.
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
        // Stores or replaces the user's last play of this sku with the current time. Returns true
        // once the statement was handed to executeLTDSqlCommands, even when it was skipped; a null
        // sku returns false.
        try {
            String currentUTCDateTime = AppUtil.getCurrentTime();
            String ltdUserId = UtilitySharedPreference.getInstance(context).getLTDUserId();

            if (skuId == null)
                return false;
            else {
                String insertQuery = " INSERT OR REPLACE INTO RecentlyPlayed(sku,lastPlayed,userId,contentType)" + "VALUES" + " (" + quote(skuId) + "," + quote(currentUTCDateTime) + "," + quote(ltdUserId) + "," + quote(type) + ")";
                executeLTDSqlCommands(insertQuery);
                return true;
            }
        } catch (SQLiteException e) {
            DebugHelper.printException(e);
            return false;
        }
    }

    /**
     * The new request's position is the current row count of the whole queue, so with three queued
     * rows it gets position 3 and ends up last. Type and status are stored as enum ordinals.
     */
    @Override
    public boolean insertDownloadRequest(DownloadRequest request, String userId) {
        boolean isInserted;
        try {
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

    /**
     * Object overload: a boolean becomes 'true' or 'false' and a null becomes 'null', so these
     * columns hold text.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * For a purchasable list, GiftAudio and its MultipleUrl rows are cleared first, and the method
     * returns false when the URL delete did not run. Purchasable gifts are then inserted with
     * their media. With nothing purchasable the result is the URL delete's: true after a refresh,
     * false otherwise.
     */
    public boolean insertGiftAudioDataIntoDB(List<? extends DBQueryInterface> list, boolean isListPurchasable) {
        boolean isDeleted = false;
        if (list.size() >= 0 && isListPurchasable) {
            deleteGiftAudioTable();
            DebugHelper.printData("Delete Gift data from Multiple Url Table");
            isDeleted = executeLTDSqlCommands(deleteGiftAudioUrlsSql);
            if (!isDeleted)
                return false;
        }

        List<AppCommonData> purchasableList = new ArrayList<>();
        ArrayList<MediaData> pendingMediaDataList = new ArrayList<>();

        collectPurchasableGifts(list, purchasableList, pendingMediaDataList);

        if (!purchasableList.isEmpty()) {
            isDeleted = insertInGiftAudioTable(purchasableList);
            if (isDeleted) {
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
        // A null list changes nothing. Otherwise the fetch time is saved before the old
        // unpurchased gift courses are removed and the new ones inserted.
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
     * Prospect audios are cleared only for a non-empty list with the flag set. The result is false
     * when nothing purchasable was found, otherwise the GiftProspectAudio insert's result; URLs
     * are inserted only after that insert ran.
     */
    public boolean insertGiftProspectAudioDataIntoDB(List<? extends DBQueryInterface> list, boolean isListPurchasable) {
        boolean isDeleted = false;
        deleteGiftProspectAudios(list, isListPurchasable);

        List<AppCommonData> differenceList = new ArrayList<>();
        ArrayList<MediaData> pendingMediaDataList = new ArrayList<>();
        filterPurchasableGiftAudios(list, differenceList, pendingMediaDataList);

        if (!differenceList.isEmpty()) {
            isDeleted = insertInGiftProspectAudioTable(differenceList);
            if (isDeleted) {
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
        // Runs each category's insert; the status is the last statement's, so false means the
        // final insert did not run or nothing was written.
        boolean status = false;
        try {
            if (list != null && list.size() > 0) {
                // variables used for building query ( SQL query generator )
                SqlStatementIterator sqlStatementIterator = new SqlStatementIterator(list);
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
        // Each item supplies its own insert; the result is the last one's.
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
        // Each media entry supplies its own insert; the status is the last statement's, and a null
        // or empty list returns false.
        boolean status = false;

        try {
            if (list != null && list.size() > 0) {
                // variables used for building query ( SQL query generator )
                SqlStatementIterator sqlStatementIterator = new SqlStatementIterator(list);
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
        // Only the first media info entry's image is stored, and a step with an empty media list
        // throws IndexOutOfBoundsException. The description passes through
        // getStringOfOnlySupportedChars before being quoted.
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

        String bucketName = stepData.getMediaInfoList().get(0).getImage().getImageBucketName();
        String fileName = stepData.getMediaInfoList().get(0).getImage().getImageFileName();
        String urlPostFix = stepData.getMediaInfoList().get(0).getImage().getImageUrlPostfix();
        String urlPreFix = stepData.getMediaInfoList().get(0).getImage().getImageUrlPrefix();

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

    /**
     * Booleans are stored as 'true' or 'false' text through sqlLiteral(Object). The five progress
     * columns start as '0' and the saved flag as 0, followed by quantity and credits as numbers.
     */
    public void insertIntoCoursesProspectGiftTable(CourseProspectGiftData courseProspectGiftData) {
        String sku = courseProspectGiftData.getSku();
        String title = courseProspectGiftData.getTitle();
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
        // Inserts one Courses row by position, 31 values in all, in the order getCourseObject
        // reads: 20 course values, five '0' placeholders, then saved flag, display mode, sequence
        // flag, credits and the two linked skus. The sender id is always null, so its column holds
        // the text 'null'.
        boolean status;
        try {
            String sku = courseData.getSku();
            String title = DBUtility.getStringOfOnlySupportedChars(courseData.getTitle());
            String publishFree = courseData.getPublishFree();
            String publishedDate = courseData.getPublishedDate();
            String releaseDate = courseData.getReleaseDate();
            String nid = courseData.getKey();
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
        // Stores the step with the first media info's image and media fields. For quiz steps, once
        // the row is stored, the step's old quiz rows are deleted and the current ones inserted,
        // so storing a step again replaces its quiz instead of duplicating it.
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

        if (status && stepData.getContentItemTypeName().equalsIgnoreCase("Quiz")) {
            // Goes through the shared adapter, which is this same object whenever it came from
            // getInstance.
            DBAdapter.getInstance(getContext()).deleteQuizData(stepSkuId);
            insertQuizzes(stepData);
        }

        return status;
    }

    public boolean insertPhotoGalleryTimeout(String photoId,long timeStampInEpoch){
        boolean status;

        // The epoch value becomes the album's expiry, read back by getPhotoGalleryTimeOut.
        String sql = "UPDATE PhotoGallery set expiryDate = " + timeStampInEpoch + " where serverId = " + sqlLiteral(photoId);
        try {
            status = executeLTDSqlCommands(sql);
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
            return false;
        }
        return status;
    }

    /**
     * Keeps the count already stored for this id, or 0 for a new playlist, because INSERT OR
     * REPLACE rewrites the whole row. The owner is the current user reported by TabController.
     */
    public void insertPlaylist(@NotNull AppPlayList playlist) {
        int count = 0;
        Cursor cursor = rawQuery(String.format(Locale.ROOT, "SELECT `count` FROM Playlist WHERE id=%d", playlist.getId()));
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        closeCursor(cursor);
        executeLTDSqlCommands(String.format(Locale.ROOT, "INSERT OR REPLACE INTO Playlist(`id`, `count`, `title`, `order`, `userId`) " +
                "VALUES(%d, %d, %s, %d, %s)", playlist.getId(), count, sqlLiteral(playlist.getTitle()), playlist.getOrder(),
                sqlLiteral(TabController.getCurrentUserId())));
    }

    /**
     * Upserts each playlist, then deletes Playlist rows whose id is not in the list; with an empty
     * list every Playlist row is deleted. The delete has no user filter, so other users' playlists
     * go too, and PlaylistItems rows are left as they are.
     */
    public void insertPlaylists(@NotNull List<AppPlayList> playlists) {
        List<Integer> idList = new ArrayList<>();
        for (AppPlayList playlist : playlists) {
            insertPlaylist(playlist);
            idList.add(playlist.getId());
        }

        if (!idList.isEmpty()) {
            executeLTDSqlCommands(String.format(Locale.ROOT, "DELETE FROM Playlist WHERE id NOT IN(%s)",
                    ListUtility.generateCommaSeparatedString(idList)));
        } else {
            executeLTDSqlCommands("DELETE FROM Playlist");
        }
    }

    /* inserting purchased gift audios into GiftAudio table
     */
    public boolean insertPurchasedGiftAudioTable(List<AppCommonData> list) {
        // Writes all GiftMP3 quantities in one statement, then inserts gifts not yet in GiftAudio
        // with their media. Returns false when the quantity insert did not run; a null or empty
        // list returns false without writing.
        boolean status = false;
        try {
            if (list != null && list.size() > 0) {
                ArrayList<AppCommonData> purchasedList = new ArrayList<>();
                ArrayList<MediaData> pendingMediaDataList = new ArrayList<>();
                String query = buildGiftQuantityQuery(list, purchasedList, pendingMediaDataList);
                status = executeLTDSqlCommands(query);

                if (!status) {
                    DebugHelper.printData("insertPurchasedGiftAudioTable", "Failed: executeLTDSqlCommands(purchasedQuery)");
                    return false;
                }

                status = insertGiftAudioAndUrls(status, purchasedList, pendingMediaDataList);
            }
        } catch (SQLiteException e) {
            DebugHelper.printException(e);
        }
        return status;
    }

    // Replaces the stored received courses and their sent/received entries
    public void insertReceivedCourses(List<CourseData> receivedCourseList) {
        // Remove the previously stored received courses
        deleteCourseGifts(CourseType.RECEIVED);
        // For each course the old sent/received rows of its sku are removed, the course is stored
        // as received, and one new GiftSentReceived row is written from getCourseRowData.
        for (CourseData receivedCourse : receivedCourseList) {
            // Remove any existing GiftSentReceived entry for this course
            deleteGiftSentReceived(receivedCourse.getSku());

            insertCourseGift(receivedCourse, CourseType.RECEIVED);

            String insertSendReceiveQuery = "INSERT INTO GiftSentReceived (sku,type,senderId,senderFirstName,senderLastName,receiverId,"
                    + "receiverFirstName,receiverLastName,sendingDate,sendingDateTime,receivingDate,receivingDateTime) ";

            String queryRowData = getCourseRowData(receivedCourse);
            insertSendReceiveQuery = String.format("%s VALUES(%s)", insertSendReceiveQuery, queryRowData);
            // Insert into GiftSentReceived Table for each course
            executeLTDSqlCommands(insertSendReceiveQuery);
        }
    }

    /*
     * inserting sent and received gift audios into GiftSentReceived table
     */
    public boolean insertSentReceivedGiftAudioTable(List<AppCommonData> differenceList) {

        // A list whose first element is a CourseData is rejected. An empty list throws
        // IndexOutOfBoundsException here, so callers check the size first.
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
                    GiftAudioData giftAudio = (GiftAudioData) differenceList.get(i);

                    addGiftIfAbsent(purchasedList, pendingMediaDataList, giftAudio);
                    // A row counts as present only when the sku and all six sender and receiver
                    // fields match, so the same gift from another sender is inserted.
                    if (!isGiftPresentInSentReceivedTable(giftAudio)) {
                        insertSendReceiveQuery = "INSERT INTO GiftSentReceived (sku,type,senderId,senderFirstName,senderLastName,receiverId,"
                                + "receiverFirstName,receiverLastName,sendingDate,sendingDateTime,receivingDate,receivingDateTime)";
                        DBRowDataGenerator queryRowData = getGiftAudioRowData(giftAudio);
                        insertSendReceiveQuery = String.format("%s VALUES (%s) ", insertSendReceiveQuery, queryRowData.getQueryRowData());
                        statusAudioList = executeLTDSqlCommands(insertSendReceiveQuery);// true->success;false->failed
                        isInsertAttempted = true;
                        if (!statusAudioList) {
                            // The first insert that did not run ends the loop, and the method
                            // returns false below.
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

        return status;
    }

    /**
     * Splits rows into videos and gift audios. For a purchasable list, Videos and the Videos
     * categories are cleared, stopping at the first failed delete. Videos and their categories are
     * then inserted, and gift audios only contribute media URLs that are not stored yet.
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
        if (isListPurchasable) {
            DebugHelper.printData("Delete data from Videos Table");
            isDeleted = executeLTDSqlCommands(deleteVideosSql);
            if (!isDeleted)
                return false;
            DebugHelper.printData("Delete videos data from Category Table");
            // deleteCategorySql is completed by appending the category name in double quotes.
            isDeleted = executeLTDSqlCommands(deleteCategorySql + "\"Videos\"");
            if (!isDeleted)
                return false;
        }

        boolean status = insertCategoriesOfAppData(isDeleted, purchasedList);
        insertMissingMultipleUrls(purchasedGiftList);
        return status;
    }

    /**
     * Takes the part after the last underscore, so step_12_intro.mp3 looks up intro.mp3 and a name
     * without underscores is used whole. True when an Audios row has that stream name.
     */
    public boolean isFileAudioStep(String streamName) {
        Cursor cursor = null;
        try {
            String[] parts = streamName.split("_");
            String lastElement = parts[parts.length - 1];
            cursor = rawQuery(String.format("%s%s%sstreamName=%s", "SELECT * FROM ", "Audios",
                    " where ", sqlLiteral(lastElement)));
            return cursor != null && cursor.moveToFirst();
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * True when GiftAudio holds at least one row with the sku.
     */
    public boolean isGiftPresent(String sku) {
        boolean status = false;
        Cursor cursor = null;
        try {
            String query = "select count(*) FROM GiftAudio where sku = " + sqlLiteral(sku);
            cursor = rawQuery(query);
            status = hasRowsOrDefault(false, cursor);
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
            String query = "select count(*) " + "FROM GiftSentReceived where sku = " + sqlLiteral(appCommonData.getSku()) + " and senderId = "
                    + sqlLiteral(appCommonData.getSenderId()) + " and senderFirstName = " +
                    sqlLiteral(appCommonData.getSenderFirstName()) + " and senderLastName = " + sqlLiteral(appCommonData.getSenderLastName()) + " and " +
                    "receiverId = " + sqlLiteral(appCommonData.getReceiverId()) + " and receiverFirstName = " + sqlLiteral(appCommonData.getReceiverFirstName()) +
                    " and receiverLastName" + " = " + sqlLiteral(appCommonData.getReceiverLastName());

            cursor = rawQuery(query);
            status = hasRowsOrDefault(false, cursor);
        } catch (SQLiteException e) {
            DebugHelper.printException(e);
        } finally {
            closeCursor(cursor);
        }
        return status;
    }

    /**
     * Matches on key alone across every user's queue; nodeKey does not enter the query.
     */
    @Override
    public boolean isInDownloadQueue(String key, String nodeKey) {
        boolean isExists = false;
        Cursor cursor = null;
        try {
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

    @Override
    public boolean updateDownloadStatus(DownloadRequest request, String userId) {
        boolean retVal = false;
        if (request != null) {
            try {
                // The status ordinal is concatenated as an int, while key and user id are bound.
                // True means the statement ran, not that a row matched.
                String queryStr = "UPDATE DownloadQueue set status = " + request.getStatus().ordinal() + " WHERE key = ? AND user_id  = ?";
                retVal = executeBoundSql(queryStr, new Object[]{request.getKey(), userId});
            } catch (SQLiteException e) {
                DebugHelper.printAndTrackException(context,e);
            }
        }
        return retVal;
    }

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
     * Writes positions 0 to n-1 in list order and stops at the first statement that did not run; a
     * null or empty list returns false.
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

    public boolean isItemAvilableForDownload(String userId) {
        boolean isAvailable = false;
        Cursor cursor = null;
        try {
            // Counts the user's rows whose status differs from the PAUSED value, compared as
            // quoted text; true when there is at least one.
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

    /**
     * The item supplies its own update statement; true means it ran.
     */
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
     * Marks the user's row for the sku as completed or not and stores the played duration as text.
     * Returns true for any non-null sku, even when nothing ran or matched.
     */
    public boolean updateContentDurationPlayed(Context context, String sku, int durationPlayed, boolean isCompleted) {
        try {
            String userId = UtilitySharedPreference.getInstance(context).getLTDUserId();
            if (sku != null) {
                String updateQuery = "UPDATE RecentlyPlayed SET isCompleted = " + (isCompleted ? 1 : 0) + ",playedDuration = ? " +
                        "WHERE sku = ? and userId = ?";
                executeBoundSql(updateQuery, new Object[]{String.valueOf(durationPlayed), sku, userId});
                return true;
            } else return false;
        } catch (SQLiteException sqe) {
            DebugHelper.printException(sqe);
        }
        return false;
    }

    /**
     * Empties five tables for all users; category, URL, gift and playlist tables are left as they
     * are.
     */
    public void truncateTables() {
        executeLTDSqlCommands("DELETE from Audios");
        executeLTDSqlCommands("DELETE from Documents");
        executeLTDSqlCommands("DELETE from Videos");
        executeLTDSqlCommands("DELETE from DownloadQueue");
        executeLTDSqlCommands("DELETE from Courses");
    }

    /**
     * -1 when the item is not in the playlist.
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

    /**
     * True only when exactly one row matches; two duplicate rows give false.
     */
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

    /**
     * Title and id are bound. Unlike updatePlayList, the title is not passed through
     * getStringOfOnlySupportedChars before storing.
     */
    public void renamePlaylist(int playlist_id, String new_title) {
        String s = "UPDATE Playlist SET title = ? WHERE id = ?";
        executeBoundSql(s, new Object[]{new_title, playlist_id});
    }

    // Deleting gifts from courses
    public final void deleteCourseGifts(CourseType courseType) {
        // Removes every CourseGift row of one gift type, for example all received courses.
        String sql = String.format("%s%s%sgiftType=%d", "DELETE from ", "CourseGift", " where ", courseType.getValue());
        executeLTDSqlCommands(sql);
    }

    public final void deleteGiftSentReceived(String skuId) {
        // Removes all sent/received rows with the sku, whatever their type or users.
        String sql = String.format("%s%s%ssku=?", "DELETE from ", "GiftSentReceived", " where ");
        executeBoundSql(sql, new Object[]{skuId});
    }

    /**
     * Gift courses keep the saved flag in CourseGift.isCourseGiftSaved and others in
     * Courses.isCourseSaved; the flag is written quoted and the sku bound.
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
     * Clears GiftProspectAudio only for a non-empty list with isSuccess true. A SQLiteException
     * while clearing is logged and rethrown with a fixed message, so the caller's flow stops
     * there.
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
     * With deleteExisting, the current user's member-received gift rows are cleared first. The
     * flag then becomes the result of inserting the new list; an empty list returns the flag
     * passed in.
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
        // Adds purchasable items and all their media; every item is cast to AppCommonData, so
        // other types throw ClassCastException. The SQLiteException handler rethrows with a fixed
        // message.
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
     * Reads gift audios from any query in the readGiftAudio layout; rejected rows are skipped, and
     * an empty or failed query gives an empty list.
     */
    public final List<AppCommonData> getGiftAudiosFromQuery(String query) {
        List<AppCommonData> giftAudiosList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(query);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    GiftAudioData giftAudioData = readGiftAudio(cursor);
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
                AudioData audioData = parseAudioData(cursor);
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
        return getSentGifts(sentGiftsQuery);
    }

    /**
     * The argument is a content type such as audio or video, not SQL; null comes back when no
     * attribute has that type.
     */
    public final List<AttributesData> getAttributesData(String query) {
        return getAttributesByNids(getNidsByContentType(query));
    }

    /**
     * Columns 1 and 2 of an Attribute row become the attribute's two values.
     */
    @NonNull
    public final Attribute cursorToAttribute(@NonNull Cursor cursor) {
        return new Attribute(cursor.getString(1), cursor.getString(2));
    }

    ///////////////// Query Executing Methods /////////////////////////////
    public final synchronized Cursor rawQuery(String query) {
        // Returns an open cursor the caller must close, or null when there is no database, the
        // query is null or empty, or it failed. Unlike executeLTDSqlCommands it does not check the
        // lock state.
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
     * Same as rawQuery but binds the arguments; the query text itself is not checked for
     * emptiness.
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
     * Binds the arguments and runs the statement; true means it ran. There is no lock check,
     * unlike executeLTDSqlCommands.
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
     * Removes every queue row whose key ends in .mp3, for all users; LIKE ignores ASCII case, so
     * .MP3 matches too.
     */
    public synchronized void removeBundlesFromDownloadQueue() {
        String sql = "DELETE from " + "DownloadQueue"
                + " where " + "key"
                + " LIKE '%.mp3'";
        executeLTDSqlCommands(sql);
    }

    public final void initGiftAudioQuery() {
        // Saved gift audios only, with the user's favourite state per row; the column list stops
        // at categoryThumbURL, so type and the redeem columns are not selected.
        giftAudioQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder," +
                "a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() +
                "' = b.userId then '1' else '0' end as isFav FROM GiftAudio AS a " +
                " LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "'))" +
                " WHERE a.isFileSaved = '1'  ORDER BY a.productName ASC";
    }

    public final void initReceivedGiftVideosQuery() {
        // Received gift videos, member or prospect, of the signed-in user, in the eleven-column
        // layout addReceivedGifts reads.
        receivedGiftVideosQuery = "select DISTINCT  a.sku,a.senderId,a.senderFirstName,a.senderLastName,a.receiverId," +
                "a.receiverFirstName,a.receiverLastName,a.receivingDate,a.receivingDateTime ," +
                " a.type " +
                " ,case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId " +
                "then '1' else '0' end as isFav FROM GiftSentReceived AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) " +
                "WHERE (a.type = 'GiftVideo' OR a.type='GiftProsVideo') and a.receiverId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' ORDER BY _id ASC";

    }

    public final void initReceivedGiftAudioQuery() {

        // Received gift audios, member or prospect, in the addReceivedGifts layout, ordered by row
        // id.
        receivedGiftAudioQuery = "select DISTINCT  a.sku,a.senderId,a.senderFirstName,a.senderLastName,a.receiverId," +
                "a.receiverFirstName,a.receiverLastName,a.receivingDate,a.receivingDateTime , a.type " +
                " ,case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() +
                "' = b.userId then '1' else '0' end as isFav " +
                "FROM GiftSentReceived AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) " +
                "WHERE (a.type = 'GiftMP3' OR a.type='GiftProsMP3') and a.receiverId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' ORDER BY _id ASC";
    }

    public final void initReceivedGiftsQuery() {

        // All gifts the signed-in user received, in the addReceivedGifts layout;
        // initGiftSentReceivedQueries derives the member and prospect variants by editing the
        // ORDER BY tail.
        receivedGiftsQuery = "select DISTINCT  a.sku,a.senderId,a.senderFirstName,a.senderLastName,a.receiverId,a.receiverFirstName,a.receiverLastName,a.receivingDate," +
                "a.receivingDateTime,a.type  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId then '1' else '0' end as isFav " +
                "FROM GiftSentReceived AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) " +
                "WHERE a.receiverId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' ORDER BY _id ASC";
    }

    public final void initSentGiftsQuery() {

        // Gifts the user sent, in the nine-column layout addSentGifts reads: sku, sender,
        // receiver, sending date, isFav.
        sentGiftsQuery = "select DISTINCT  a.sku,a.senderId,a.senderFirstName,a.senderLastName,a.receiverId,a.receiverFirstName,a.receiverLastName,a.sendingDate  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId then '1' else '0' end as isFav " +
                "FROM GiftSentReceived AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) " +
                "WHERE  a.senderId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "'";
    }

    public final void initGiftProspectAudioQuery() {

        // Every prospect gift audio, with type at position 17 and the redeem and release columns
        // readGiftAudio and getGiftProspectData look up by name.
        giftProspectAudioQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder," +
                "a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL,a.type,a.isRedeemable,a.credistToRedeem,a.releaseDate  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() +
                "' = b.userId then '1' else '0' end as isFav " +
                "FROM GiftProspectAudio AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) ORDER BY a.productName ASC";
    }

    public final void initGiftAudioListQuery() {

        // The full gift catalogue in the layout readGiftAudio expects, ordered by product name.
        giftAudioListQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder," +
                "a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL,a.type,a.isRedeemable,a.credistToRedeem,a.releaseDate  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() +
                "' = b.userId then '1' else '0' end as isFav " +
                "FROM GiftAudio AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) ORDER BY a.productName ASC";
    }

    public final void initGiftQuantityQuery() {

        // Member gift quantities with the user's favourite flag, as sku, quantity, isFav.
        giftQuantityQuery = "select DISTINCT  a.sku,a.quantity  ,case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() +
                "' = b.userId then '1' else '0' end as isFav " +
                "FROM GiftQuantity AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) " +
                "WHERE a.type = 'GiftMP3'";

    }

    public final void initGiftAudioAllQuery() {

        // Same columns and order as giftAudioListQuery.
        giftAudioAllQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL,a.type,a.isRedeemable,a.credistToRedeem,a.releaseDate " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId then '1' else '0' end as isFav FROM " +
                "GiftAudio AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) ORDER BY a.productName ASC";

    }

    public final void initAudiosQuery() {
        // All audios with the user's favourite flag, by product name. getAudiosData compares
        // against this exact string to decide whether to merge received gifts, and
        // getRecommendedAudios cuts it at its ORDER BY.
        audiosQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName," +
                "a.categoryName,a.categoryThumbURL,a.isCep,a.isRedeemable,a.credistToRedeem,a.releaseDate,a.acquiredDate,a.memberSkuId,a.prospectSkuId  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId " +
                "then '1' else '0' end as isFav FROM Audios AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "'))" +
                " ORDER BY a.productName ASC";
    }

    public final void initPurchasedAudiosQuery() {
        // Purchased audios only, with the flag equal to '1'; the redeem and date columns are left
        // out, so parseAudioData reads them as 0 or null.
        purchasedAudiosQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName," +
                "a.categoryName,a.categoryThumbURL,a.memberSkuId,a.prospectSkuId  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId " +
                "then '1' else '0' end as isFav FROM Audios AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "'))" +
                " WHERE a.is_purchased = '1'  ORDER BY a.productName ASC";
    }

    public final void initSavedAudiosQuery() {
        // Same column set as purchasedAudiosQuery, filtered on isFileSaved = '1' instead of the purchase
        // flag.
        savedAudiosQuery = "select DISTINCT  a._id,a.availability,a.description,a.imageURL,a.productName,a.sku,a.productPrice,a.is_purchased,a.isFileSaved,a.imageBucket,a.imageFolder,a.imageName,a.streamBucket,a.streamFolder,a.streamName,a.categoryName,a.categoryThumbURL," +
                "a.memberSkuId,a.prospectSkuId  " +
                ",case when length(b.fileName) > 0 AND '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "' = b.userId then '1' else '0' end as isFav " +
                "FROM Audios AS a  LEFT JOIN Favourite as b ON ((a.sku = b.fileName) AND (b.userId = '" + UtilitySharedPreference.getInstance(context).getLTDUserId() + "')) WHERE a.isFileSaved = '1'  ORDER BY a.productName ASC";
    }

    /**
     * update gift quantity.
     *
     * @param giftAudioData
     * 		the gift audio data
     */
    public boolean updateGiftQuantityOnPurchaseInLocalDB(GiftAudioData giftAudioData, int quantity) {
        // With no row, or a stored quantity of 0 or less, a new row is inserted with the bought
        // quantity; otherwise the two are added, so 2 stored plus 3 bought becomes 5.
        boolean status = false;


        try {
            int giftQuantity = getGiftAudioQuantity(giftAudioData.getSku(), "GiftMP3");
            if (giftQuantity <= 0) {
                String execStatement = "INSERT INTO GiftQuantity (sku,type,quantity) "
                        + " SELECT ";
                DBRowDataGenerator adapter = new DBRowDataGenerator();
                adapter.add(giftAudioData.getSku());
                adapter.add("GiftMP3");
                adapter.add(quantity);
                status = executeLTDSqlCommands(execStatement + adapter.getQueryRowData());
            } else {
                String sql_exec_statement = "UPDATE GiftQuantity" +
                        " SET quantity=" + (quantity + giftQuantity)+ " WHERE sku=" + quoted(giftAudioData.getSku()) +
                        " and type='GiftMP3'";
                status = executeLTDSqlCommands(sql_exec_statement);
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        }
        return status;
    }

    /**
     * update gift quantity when we send gift on server.
     *
     * @param giftAudioList
     * 		the gift audio list
     * @return the boolean
     */
    public boolean updateGiftQuantityOnSendInLocalDB(List<AppCommonData> giftAudioList) {
        // Takes one unit off for each GiftAudioData in the list: a stored quantity of 1 or less
        // leads to the row being deleted, while 3 becomes 2. The result is the last statement's,
        // and a list with no gift audios returns false.
        boolean status = false;
        try {
            if (giftAudioList != null && giftAudioList.size() > 0) {
                boolean lastStatus = false;
                for (int i = 0; i < giftAudioList.size(); i++) {
                    if (giftAudioList.get(i) instanceof GiftAudioData) {
                        AppCommonData gifAudioRemoved = new GiftAudioData((GiftAudioData) giftAudioList.get(i));
                        int giftQuantity = getGiftAudioQuantity(gifAudioRemoved.getSku(), "GiftMP3") - 1;
                        if (giftQuantity <= 0) {
                            lastStatus = executeLTDSqlCommands(deleteGiftQuantitySql + " and sku=" + quoted(gifAudioRemoved.getSku()));
                        } else {
                            String sql_exec_statement = "UPDATE GiftQuantity" +
                                    " SET quantity=" + giftQuantity + " WHERE sku=" + quoted(gifAudioRemoved.getSku()) +
                                    " and type='GiftMP3'";
                            lastStatus = executeLTDSqlCommands(sql_exec_statement);
                        }
                    }
                }
                status = lastStatus;
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        }
        return status;
    }

    /**
     * @param userId
     * 				id of the playlist owner
     * @param name
     * 				new name of list
     * @param listID
     * 				list ID
     * @return boolean when the query status is true.
     */

    public boolean updatePlayList(String userId, String name, int listID)
    {
        // Renames only when both id and owner match, after passing the name through
        // getStringOfOnlySupportedChars.
        boolean status = false;
        try
        {
            status = executeLTDSqlCommands("UPDATE Playlist" +
                    " SET title = " + quoted(DBUtility.getStringOfOnlySupportedChars(name)) + " WHERE  " +
                    "userId = " + quoted(userId) + " and  id = " + listID);
        }
        catch (SQLiteException e)
        {
            DebugHelper.printAndTrackException(context, e);
        }

        return status;
    }

    /**
     * The count is placed in the SQL as given, so callers pass numeric text; an empty string makes
     * the statement fail and return false.
     */
    public boolean updatePlaylistCount(int listId, String count){
        String command = "UPDATE Playlist set count = " + count+ " where id="+ listId;
        return executeLTDSqlCommands(command);
    }

    /**
     * Updates the position of every item present in the playlist, following the order of the list.
     *
     * @param list
     *            pass list from playlist including each position.
     * @param listId_fk
     *            listId foreign key refering to playlist.
     */

    public void updatePlaylistPositions(List<AppCommonData> list, String listId_fk){
        // Writes positions starting at 1 in list order, whereas reorderPlaylistItems numbers from
        // 0; the playlist id is concatenated unquoted.
        try{
        if (list!=null)
            for(int i =0;i<list.size();i++){
                AppCommonData item = list.get(i);
                String sql_exec_statement = "UPDATE PlaylistItems set position="+(i+1)+" WHERE playlistId="+listId_fk+" AND fileName ="+quoted(item.getSku())+" ";
                executeLTDSqlCommands(sql_exec_statement);
            }
        }
        catch (SQLiteException e){
            DebugHelper.printAndTrackException(context, e);
        }
    }

    /**
     * Sets the quantity of each unpurchased gift course row with the matching sku; the gift type
     * value is compared as quoted text.
     */
    public void updatePurchasedCourseData(List<CourseData> courseDataList){
        for (CourseData courseData: courseDataList
                 ) {

                StringBuilder query = new StringBuilder("UPDATE ");
                query.append("CourseGift");
                query.append(" SET quantity=");
                query.append(courseData.getQuantity());
                query.append(" where ");
                query.append("skuId");
                query.append("=");
                query.append(quoted(courseData.getSku()));
                query.append(" AND ");
                query.append("giftType");
                query.append("='");
                query.append(CourseType.UNPURCHASED_GIFT.getValue());
                query.append("'");
                executeLTDSqlCommands(query.toString());
        }
    }

    /**
     * Same update as updatePurchasedCourseData, for one course.
     */
    public void updateQuantityForGiftCourse(CourseData courseData){

        StringBuilder query = new StringBuilder("UPDATE ");
        query.append("CourseGift");
        query.append(" SET quantity=");
        query.append(courseData.getQuantity());
        query.append(" where ");
        query.append("skuId");
        query.append("=");
        query.append(quoted(courseData.getSku()));
        query.append(" AND ");
        query.append("giftType");
        query.append("='");
        query.append(CourseType.UNPURCHASED_GIFT.getValue());
        query.append("'");
        executeLTDSqlCommands(query.toString());
    }

    @NotNull
    public final AttributesData readAttributesData(@NonNull Cursor cursor) {
        ArrayList<Attribute> attributes = new ArrayList<>();
        Attribute attribute = cursorToAttribute(cursor);
        attributes.add(attribute);
        return new AttributesData(readIdFromCursor(cursor), attributes);
    }

    /**
     * Runs each item's insert, then inserts all categories and media URLs. The result is the last
     * item statement's; with no items nothing is written and the incoming flag is returned.
     */
    public final boolean insertAllData(boolean success, List<AppCommonData> appCommonDataList,
                                  List<CategoryData> categories, List<MediaData> mediaDataList) {
        if (appCommonDataList != null && appCommonDataList.size() > 0) {
            SqlStatementIterator storage = new SqlStatementIterator(appCommonDataList);
            String query;
            while (storage.hasNext()) {
                query = storage.next();
                success = executeLTDSqlCommands(query);
            }

            insertInCategoryTable(categories);
            insertInMultipleUrlTable(mediaDataList);
        }
        return success;
    }

    /**
     * @param sql
     * 		the sql
     * @return the audio data
     */
    public final AudioData getAudioData(String sql) {
        // Runs the query and keeps the last row's audio, or null; parseAudioData can also return
        // null for that row.
        AudioData audiosData = null;

        Cursor cursor = null;

        try {
            cursor = rawQuery(sql);
            if (cursor != null && cursor.moveToFirst()) {
                AudioData parsedData;
                do {
                    parsedData = parseAudioData(cursor);
                } while (cursor.moveToNext());
                audiosData = parsedData;
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return audiosData;
    }

    /**
     * Runs each item's insert in turn; the result is the last one's, and a null or empty list
     * returns false.
     */
    public final boolean executeSqlBatch(List<AppCommonData> list) {
        boolean isSuccess = false;
        if (list != null && list.size() > 0) {
            try {
                SqlStatementIterator sqlInserts = new SqlStatementIterator(list);
                String query;
                while (sqlInserts.hasNext()) {
                    query = sqlInserts.next();
                    isSuccess = executeLTDSqlCommands(query);
                }
            } catch (SQLiteException e) {
                DebugHelper.printException(e);
            }
        }
        return isSuccess;
    }

    /**
     * Finds the MultipleUrl content id of the file, loads that audio and returns its media item
     * whose stream name equals the key. When nothing matches, the passed response, null from
     * getDataForDownload, is returned.
     */
    public final AppCommonData findMediaForDownload(DownloadRequest item, AppCommonData
            response) {
        String contentId = getContentIdByFileName("Audios", item.getKey());
        if (contentId != null && !"".equals(contentId)) {
            AppCommonData parsedItem =  getAudioData("SELECT * FROM Audios WHERE _id = " + quoted(contentId));
            if (parsedItem != null) {
                List<AppCommonData> mediaDataList = parsedItem.getMediaData();
                boolean found = false;
                int j = 0;
                while (!found && j < mediaDataList.size()) {
                    if (  mediaDataList.get(j).getStreamName().equals(item.getKey())) {
                        found = true;
                        response = mediaDataList.get(j);
                    }
                    j++;
                }
            }
        }
        return response;
    }

    /**
     * Insert course gift in GIFT_COURSE table
     *
     * @param audioData
     * 		the audio data
     */
    public final void insertCourseGift(CourseData audioData, CourseType type) {
        // Writes one CourseGift row of 30 positional values in the order getCourseFromCursor
        // reads: course fields and image parts, the redeem flag, five '0' placeholders, saved
        // flag, quantity, credits, the publish-ended flag, gift type, display mode and the
        // sequence flag.
        StringBuilder execStatement = new StringBuilder(" INSERT INTO ");
        execStatement.append("CourseGift");
        execStatement.append(" VALUES(");
        execStatement.append(DBUtility.singleQuotedString(audioData.getSku()));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(DBUtility.getStringOfOnlySupportedChars(audioData.getTitle())));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.isPublishFree()));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.getPublishedDate()));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.getReleaseDate()));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.getKey()));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.getAcquiredDate()));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.getBasePrice()));
        execStatement.append(",");
        // The price goes in as a bare number, unlike the quoted text the Courses table gets.
        execStatement.append(audioData.getProductPrice());
        execStatement.append(",");
        execStatement.append("'"+audioData.getContentAvailable()+"'");
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.getContentItemType()));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.isPurchased()));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(DBUtility.getStringOfOnlySupportedChars(audioData.getDescription())));
        execStatement.append(",");

        execStatement.append(DBUtility.singleQuotedString(audioData.getImage().getImageBucketName()));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.getImage().getImageFileName()));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.getImage().getImageUrlPostfix()));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.getImage().getImageUrlPrefix()));
        execStatement.append(",");

        execStatement.append(DBUtility.singleQuotedString(AppUtil.getBooleanFromInt(audioData.getIsRedeemable())));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString("0"));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString("0"));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString("0"));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString("0"));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString("0"));
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.isSaved()));
        execStatement.append(",");
        execStatement.append(audioData.getQuantity());
        execStatement.append(",");
        execStatement.append(audioData.getCreditsToredeem());


        execStatement.append(",");
        // Only purchasable gift courses carry a publish-ended flag; other course types store
        // false.
        if (audioData instanceof PurchasableGiftCourse) {
            execStatement.append(DBUtility.singleQuotedString(((PurchasableGiftCourse) audioData).isPublishDateEnded()));
        } else {
            execStatement.append(DBUtility.singleQuotedString(false));
        }
        execStatement.append(",");
        execStatement.append(type.getValue());
        execStatement.append(",");
        execStatement.append(audioData.getDisplayMode());
        execStatement.append(",");
        execStatement.append(DBUtility.singleQuotedString(audioData.getIsSequenceOn()));


        execStatement.append(")");
        executeLTDSqlCommands(execStatement.toString());
    }

    /**
     * Builds an AudioData from one row by column name, with position read from column 17, which in
     * audiosQuery and the playlist audio query is a.isCep. The optional redeem, date and linked
     * sku columns go through the null-tolerant helpers. Each row runs more queries for media,
     * recently played state and categories; null when init rejects the values.
     */
    public final AudioData parseAudioData(Cursor cursor) {
        AudioData audiosData = new AudioData();
        String id = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.ID.getValue()));
        String availability = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.AVAILABILITY.getValue()));
        String description = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.DESCRIPTION.getValue()));
        String imageUrl = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.IMAGE_URL.getValue()));
        String productName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.PRODUCT_NAME.getValue()));
        String sku = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.SKU.getValue()));
        float productPrice = cursor.getFloat(cursor.getColumnIndex(AudioTypeColumn.PRODUCT_PRICE.getValue()));
        int purchased = cursor.getInt(cursor.getColumnIndex(AudioTypeColumn.PURCHASED.getValue()));
        int fileSaved = cursor.getInt(cursor.getColumnIndex(AudioTypeColumn.FILE_SAVED.getValue()));
        int isFavourite = cursor.getInt(cursor.getColumnIndex("isFav"));
        boolean isPurchased = isPurchasedFlag(purchased);
        int position = cursor.getInt(17);
        String imageBucketName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.IMAGE_BUCKET.getValue()));
        String imageFolderName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.IMAGE_FOLDER.getValue()));
        String imageFileName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.IMAGE_NAME.getValue()));
        String streamBucketName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.STREAM_BUCKET.getValue()));
        String streamFolderName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.STREAM_FOLDER.getValue()));
        String streamFileName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.STREAM_NAME.getValue()));
        List<MediaData> mediaData = getSortedAudioMedia(audiosData, id, sku);
        List<CategoryData> categoryData = getCategoriesByContentAndType(id, "Audios");
        boolean isValid = audiosData.init(id, availability, description, imageUrl, productName, sku, productPrice, isPurchased, fileSaved, imageBucketName, imageFolderName, imageFileName, streamBucketName, streamFolderName, streamFileName, categoryData, mediaData, position, getIntByColumn(cursor, AudioTypeColumn.IS_REDEEMABLE.getValue()), getIntByColumn(cursor, AudioTypeColumn.CREDITS_TO_REDEEM.getValue()), getStringByColumn(cursor, AudioTypeColumn.RELEASE_DATE.getValue()), getStringByColumn(cursor, AudioTypeColumn.ACQUIRED_DATE.getValue()), getStringByColumn(cursor,AudioTypeColumn.MEMBER_SKU_ID.getValue()), getStringByColumn(cursor,AudioTypeColumn.PROSPECT_SKU_ID.getValue()));
        if (isValid) {
            audiosData.setFavourite(isFavourite);
            return audiosData;
        } else {
            return null;
        }
    }

    /**
     * Writes the given-course row for one receiver in the twelve-column order
     * getCourseReceiverRowData produces.
     */
    public final void insertGiftSentReceived(CourseReceiver item, CourseData audioData) {
        String execStatement = String.format("INSERT INTO GiftSentReceived (sku,type,senderId,senderFirstName,senderLastName,receiverId,receiverFirstName,receiverLastName,sendingDate,sendingDateTime,receivingDate,receivingDateTime)  VALUES(%s)", getCourseReceiverRowData(item, audioData));
        executeLTDSqlCommands(execStatement);
    }

    /**
     * Sets each audio's stored playlist position, one query per item, then keeps only owned or
     * free items in the filtered list.
     */
    public final void assignPlaylistPositions(String listId, List<AppCommonData> filtered, List<AppCommonData> playlist) {
        if (playlist != null && playlist.size() > 0) {
            int playlistPosition;
            for (int i = 0; i < playlist.size(); i++) {
                playlistPosition = playlistItemPosition(listId, playlist.get(i).getSku());
                playlist.get(i).setPosition(playlistPosition);
                addIfOwnedOrFree(filtered, playlist, i);
            }
        }
    }

    /**
     * The first two parameters are the step sku and question id, written into quizSKu and
     * questionId; the option text passes through getStringOfOnlySupportedChars.
     */
    public final void insertQuizOption(QuizOption option, String quizId, String quesId){
        String optionDescription = option.getDescription();
        optionDescription = DBUtility.getStringOfOnlySupportedChars(optionDescription);

        int position = option.getPosition();
        int isCorrect = AppUtil.getIntFromBoolean(option.getIsCorrect());


        try {
            String sql_exec_statement = " INSERT INTO QuizOptions" +
                    "  (quizSKu, questionId, option, position, isCorrect) " +
                    "VALUES (" + quoted(quizId) + "," + quoted(quesId) + "," + quoted(optionDescription) + "," + position + "," + isCorrect + ")";
            executeLTDSqlCommands(sql_exec_statement);
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        }
    }

    /**
     * Update status of pending and downloading items of the user into waiting.
     * @param userId user id
     */
    public boolean updateDownloadStatus(String userId){
        // Moves the user's downloading and requested rows back to waiting, comparing and writing
        // enum ordinals.
        return executeLTDSqlCommands("UPDATE DownloadQueue set status = " + DownloadingStatus.WAITING.ordinal() + " WHERE ( status =" + DownloadingStatus.DOWNLOADING.ordinal() + " OR status ="+ DownloadingStatus.DOWNLOAD_REQUEST.ordinal()+ ") AND user_id ="+quoted(userId));

    }

    /**
     * Get audio items for the given query; for the audios query the received gifts are added and the result sorted.
     *
     * @param sqlQuery
     * 		the sql query
     * @return the audios data
     */
    public List<AppCommonData> getAudiosData(String sqlQuery) {
        // For exactly audiosQuery, a missing list becomes empty, received gifts are added as
        // purchased gifts whose acquired date comes from the received date, and everything is
        // sorted by title. Other queries return rows as read, or null when there are none.
        List<AppCommonData> appCommonDataList = null;
        Cursor cursor = null;
        try {
            cursor = rawQuery(sqlQuery);
            List<AppCommonData> audios = getAudiosFromCursor(sqlQuery, cursor);
            if (sqlQuery.equals(audiosQuery)) {

                if (audios == null) {
                    audios = new ArrayList<>();
                }

                List<AppCommonData> gifts = getReceivedGifts();

                if (!gifts.isEmpty()) {
                    for (AppCommonData gift : gifts) {
                        gift.setGift(true);
                        gift.setPurchased(true);
                        gift.setAcquiredDate(AppUtil.convertStringDateToStringTimestamp(gift.getReceivedDate()));
                        audios.add(gift);
                    }
                }
                if (!audios.isEmpty()) {
                    Collections.sort(audios, (s1, s2) -> compareByTitle(s1, s2));
                }
            }
            appCommonDataList = audios;
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return appCommonDataList;
    }

    /**
     * Reads gift audios in the readGiftAudio layout; null when there are no rows or the query
     * fails.
     */
    public List<AppCommonData> getGiftsData(String sqlQuery) {
        List<AppCommonData> appCommonDataList = null;
        Cursor cursor = null;
        try {
            cursor = rawQuery(sqlQuery);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                List<AppCommonData> gifts = new ArrayList<>();
                do {
                    GiftAudioData giftAudioData = readGiftAudio(cursor);
                    if (giftAudioData != null) {
                        gifts.add(giftAudioData);
                    }
                } while (cursor.moveToNext());
                appCommonDataList = gifts;
            }
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        } finally {
            closeCursor(cursor);
        }
        return appCommonDataList;
    }

    /**
     * Joins given course gifts with their GiftSentReceived rows for one receiver; column 40 is the
     * slot where getCourseReceiverRowData stores the sending date.
     */
    public List<CourseData> getCourseGiftsGiven(String receiverId) {
        List<CourseData> listData = new ArrayList<>();
        String commandQuery = String.format("SELECT * FROM %s JOIN %s ON %s.skuId=%s.sku%sreceiverId=%s AND giftType=%d", "CourseGift", "GiftSentReceived",
                "CourseGift", "GiftSentReceived", " where ", quoted(receiverId), CourseType.GIVEN.getValue());

        Cursor cursor = rawQuery(commandQuery);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CourseData audioData = getCourseFromCursor(cursor);
                markCourseAsGift(audioData);
                audioData.setSendingDate(cursor.getLong(40));
                audioData.setSent(true);
                listData.add(audioData);
            } while (cursor.moveToNext());

        }
        closeCursor(cursor);
        return listData;
    }

    /**
     * @param currentPlaylistId
     *            of currenty opened playlist
     * @param fileName
     *            play list item file name (sku)
     * @param currentPosition
     *            the current position
     * @return boolean True if added to local data base successfully otherwise False
     */
    public boolean addPlayListItem(String currentPlaylistId, String fileName, int currentPosition) {
        // Inserts the item at the position the caller gives; the playlist id is concatenated
        // unquoted and the stored count is not changed here.
        boolean status = false;
        try {
            StringBuilder sql_exec_statement = new StringBuilder();
            sql_exec_statement.append(" INSERT INTO ");
            sql_exec_statement.append("PlaylistItems");
            sql_exec_statement.append("  (playlistId,fileName,position) VALUES (");
            sql_exec_statement.append(currentPlaylistId);
            sql_exec_statement.append(",");
            sql_exec_statement.append(quoted(fileName));
            sql_exec_statement.append(",");
            sql_exec_statement.append(currentPosition);
            sql_exec_statement.append(")");
            DebugHelper.printData("addPlayListItem: " + sql_exec_statement);
            status = executeLTDSqlCommands(sql_exec_statement.toString());
        } catch (SQLiteException e) {
            DebugHelper.printAndTrackException(context, e);
        }
        return status;
    }

    /**
     * Define if gallery is valid.
     *
     * @param gallery
     *            the gallery
     * @param item_type
     *            the item_type
     * @return whether gallery is valid. It is valid when gallery is not null or when the item type is 5
     */
    public final boolean isValidGallery(PhotosGallery gallery, int item_type) {
        // Type 5, the favourites view, needs no gallery.
        return (gallery != null || item_type == 5);
    }

    /**
     * Define if flag is enabled checking if it is equals to 1.
     *
     * @param flag
     *            the flag
     * @return whether is enabled
     */
    public final boolean isEnabledFlag(int flag)
    {
        // Only 1 counts as enabled.
        return (flag == 1);
    }

    /**
     * Define if flag is purchased
     *
     * @param flag
     *            the flag
     * @return whether the flag equals 1
     */
    public final boolean isPurchasedFlag(int flag)
    {
        return (flag == 1);
    }

    /**
     * Same quoting as sqlLiteral.
     */
    private static String quoted(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
