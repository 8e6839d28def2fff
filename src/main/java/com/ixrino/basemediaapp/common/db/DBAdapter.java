package com.ixrino.basemediaapp.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.CategoryData;
import com.ixrino.basemediaapp.common.download.QueueDBInterface;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.model.ImageData;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.QuizData;
import com.ixrino.basemediaapp.model.courses.QuizOption;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.courses.gifts.CourseReceiver;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.SqlStatementIterator;

public final class DBAdapter extends DBTables implements QueueDBInterface
{
	public static final String ADD_BATCH_ID_RECOMMENDATIONS_TABLE = "ALTER TABLE Recommendation ADD COLUMN \"batchId\" INTEGER DEFAULT 0";
	public static final String ADD_CREDITS_TO_REDEEM_COLUMN_IN_COURSES_TABLE = "ALTER TABLE Courses ADD COLUMN \"creditsToRedeem\" INTEGER DEFAULT (0)";
	public static final String ADD_DISPLAY_MODE_COLUMN_IN_COURSES_TABLE = "ALTER TABLE Courses ADD COLUMN \"displayMode\" INTEGER DEFAULT (0)";
	public static final String ADD_IS_ENABLED_COLUMN_IN_STEPS_TABLE = "ALTER TABLE Steps ADD COLUMN \"isEnabled\" BOOL DEFAULT (0) ";
	public static final String ADD_IS_PROFILE_SUCCESS_COLUMN_IN_DOCUMENTS_TABLE = "ALTER TABLE Documents ADD COLUMN \"isProfileSuccess\" BOOL DEFAULT (0) ";
	public static final String ADD_IS_SEQUENCE_ON_COLUMN_IN_COURSES_TABLE = "ALTER TABLE Courses ADD COLUMN \"isSequenceOn\" BOOL DEFAULT (0)";
	public static final String ADD_PLAYLIST_ITEMS_COUNT_REFRESH_COLUMN_TO_PLAYLIST_TABLE = "ALTER TABLE Playlist ADD COLUMN count TEXT NOT NULL DEFAULT '0'";
	public static final String ADD_RELEASE_DATE_COLUMN_TO_PROSPECT_TABLE = "ALTER TABLE GiftProspectAudio ADD COLUMN releaseDate TEXT ";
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

	public String deleteQueryVideos;
	public String deleteAudioUrlsSql;
	public String deletePlaylistItemsSql;
	public String deleteQueryRecommendations;
	public String deleteAttributesSql;
	public String deleteQueryGiftCourseSteps;
	public String deleteQueryCourses;
	public String deleteFavouritesQuery;
	public String deleteAudioFavouritesQuery;
	public String deleteGiftAudioFavouritesQuery;
	public String attributeQuery;
	public String attributesQuery;
	public String bundleQuery;
	public String courseQuery;
	public String courseQuery2;
	public String playlistQuery;
	public String typeQuery;
	public DatabaseHelper databaseHelper;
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
	public String favouritesQuery;
	public String recommendationsQuery;
	public String multipleUrlQuery;
	public String photosQuery;
	public String albumsQuery;
	public String sentReceivedGiftsQuery;
	public String giftProspectQuery;
	public String downloadQueueQuery;
	public Context context;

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
		ensureDatabase();
	}

	public static int compareByTitle(AppCommonData left, AppCommonData right) {
		return left.getTitle().compareToIgnoreCase(right.getTitle());
	}

	public static int compareByDescription(AppCommonData left, AppCommonData right) {
		return left.getDescription().compareToIgnoreCase(right.getDescription());

	}

	/**
	 * Destroys the DB adapter instance.
	 */
	public static void destroyData()
	{
		instance = null;
	}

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
		course.setContentAvailable      (Boolean.parseBoolean(cursor.getString(9)));
		course.setContentItemType       (cursor.getString(10));
		course.setPurchased             (Boolean.parseBoolean(cursor.getString(11)));
		course.setDescription           (cursor.getString(12));
		course.setImageBucket           (cursor.getString(13));
		course.setImageName             (cursor.getString(14));
		course.setImageFolder           (cursor.getString(15));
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
		String stepSKu =   stepData.getSku();
		String quizQuestionId =   quiz.getId();
		String stepTitle  =  DBUtility.getStringOfOnlySupportedChars(stepData.getTitle());
		String quizQuestionTitle = DBUtility.getStringOfOnlySupportedChars(quiz.getQuestion());
		int quizQuestionPosition =  quiz.getPosition();
		int rightAnswerIndex =  quiz.getCorrectAnswerNumber();

		boolean isInsertSuccessful = false;
		String        query   = INSERT_INTO + "QuizQuestion" +
				"  (quizSKu, questionId, title, description, position, rightAnswerIndex) VALUES " +
				"(?, ?, ?, ?, ?, ?)";

		try {
			database.execSQL(query, new Object[] { stepSKu, quizQuestionId, stepTitle,
					quizQuestionTitle, quizQuestionPosition, rightAnswerIndex });
			isInsertSuccessful = true;

		} catch (SQLiteException e) {
			DebugHelper.printAndTrackException(context, e);
		}

		if(isInsertSuccessful)
			insertQuizOptions(quiz, stepData);

	}

	@NotNull
	public final String getCourseRowData(CourseData course) {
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
		dbRowData.add(course.getReceivedDateFromServer().longValue());

		return dbRowData.getQueryRowData();
	}

	public final void insertQuizOptions(QuizData quiz, StepData stepData)
	{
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
		boolean result1 = success;
		if (result != null && result.size() > 0)
		{
			result1 = insertInGiftAudioTable(result);
			insertInMultipleUrlTable(urlList);
		}
		return result1;
	}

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

	public final boolean insertCategoriesOfAppData(boolean success, List<AppCommonData> dataList)
	{
		boolean result = success;
		if (dataList != null && dataList.size() > 0)
		{
			SqlStatementIterator iterator = new SqlStatementIterator(dataList);
			while (iterator.hasNextStatement())
			{
				result = executeLTDSqlCommands(iterator.nextStatement());
			}

			List<CategoryData> categoryDataList = new ArrayList<>();
			for (AppCommonData acm : dataList)

			{
				for (CategoryData categoryData : acm.getCategories())
				{

					categoryDataList.add(categoryData);
				}

			}
			insertInCategoryTable(categoryDataList);
		}
		return result;

	}

	public final String buildGiftQuantityQuery(List<AppCommonData> result, List<AppCommonData> giftsQuantity,
			List<MediaData> urlList)
	{
		StringBuilder stringBuilder = new StringBuilder("INSERT INTO GiftQuantity (sku,type,quantity) " + SELECT);
		for (int counter = 0; counter < result.size(); counter++)
		{
			GiftAudioData data = (GiftAudioData) result.get(counter);
			addGiftIfNotPresent(giftsQuantity, urlList, data);
			DBRowDataGenerator dbRowData = new DBRowDataGenerator();
			dbRowData.add(data.getSku());
			dbRowData.add("GiftMP3");
			dbRowData.add(data.getQuantity());
			if (counter != 0)
			{
				stringBuilder.append(" UNION SELECT ");
			}
			stringBuilder.append(dbRowData.getQueryRowData());
		}

		String query = stringBuilder.toString();
		return query;
	}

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
}
