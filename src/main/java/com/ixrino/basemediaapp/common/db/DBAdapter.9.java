package com.ixrino.basemediaapp.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.CategoryData;
import com.ixrino.basemediaapp.common.download.DownloadRequest;
import com.ixrino.basemediaapp.common.download.DownloadingStatus;
import com.ixrino.basemediaapp.common.download.QueueDBInterface;
import com.ixrino.basemediaapp.common.enums.AudioTypeColumn;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.model.attributes.Attribute;
import com.ixrino.basemediaapp.model.attributes.AttributesData;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.QuizOption;
import com.ixrino.basemediaapp.model.courses.gifts.CourseReceiver;
import com.ixrino.basemediaapp.model.courses.gifts.PurchasableGiftCourse;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.SqlStatementIterator;

/**
 * Database Adapter
 */
public final class DBAdapter extends DBTables implements QueueDBInterface {
	public String courseQuery2;
	public String videosQuery;
	public String attributesQuery;
	public String deleteQueryGiftAudioSent;
	public String deleteGiftQuantitySql;
	public String bundleQuery;
	public String deleteQueryCourses;
	public String deleteQueryGiftCourseSteps;
	public String deleteGiftAudioFavouritesQuery;
	public String audiosQuery;
	public String updateDateSql;
	public String deleteAudioUrlsSql;
	public String numberOfAudiosSql;
	public String courseGiftQuery;
	public String giftAudios;
	public String numberOfImageGalleriesSql;
	public String deletePhotosSql;
	public String giftPhotos;
	public String giftPhotosGalleries;
	public String courseQuery;
	public Context context;

	/**
	 * update gift quantity.
	 *
	 * @param giftAudioData
	 * 		the gift audio data
	 */
	public boolean updateGiftQuantityOnPurchaseInLocalDB(GiftAudioData giftAudioData, int quantity) {
		boolean status = false;


		try {
			int giftQuantity = getGiftAudioQuantity(giftAudioData.getSku(), "GiftMP3");
			// With no stored row (count 0 or less) a row is inserted. Otherwise the purchase is
			// added: stored 2 plus bought 3 gives 5.
			if (giftQuantity <= 0) {
				// The statement is "SELECT " followed by the generated row values, inserting a
				// single row.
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
		boolean status = false;
		try {
			if (giftAudioList != null && giftAudioList.size() > 0) {
				boolean lastStatus = false;
				for (int i = 0; i < giftAudioList.size(); i++) {
					if (giftAudioList.get(i) instanceof GiftAudioData) {
						AppCommonData gifAudioRemoved = new GiftAudioData((GiftAudioData) giftAudioList.get(i));
						// The stored count drops by one per sent gift. At 3 the row is updated to
						// 2. At 1 (or no row) the result is 0 or less, so the row is deleted.
						int giftQuantity = getGiftAudioQuantity(gifAudioRemoved.getSku(), "GiftMP3") - 1;
						if (giftQuantity <= 0) {
							// deleteGiftQuantitySql must already end in a WHERE clause, because "
							// and sku=..." is appended to it.
							lastStatus = executeLTDSqlCommands(deleteGiftQuantitySql + " and sku=" + quoted(gifAudioRemoved.getSku()));
						} else {
							String sql_exec_statement = "UPDATE GiftQuantity" +
									" SET quantity=" + giftQuantity + " WHERE sku=" + quoted(gifAudioRemoved.getSku()) +
									" and type='GiftMP3'";
							lastStatus = executeLTDSqlCommands(sql_exec_statement);
						}
					}
				}
				// Only the last executed statement's result is returned. Items that are not
				// GiftAudioData are skipped, and a null or empty list returns false.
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
		boolean status = false;
		try
		{
			// The title is filtered to supported characters before quoting. Both userId and id
			// must match, so only the owner's playlist is renamed.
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

	public boolean updatePlaylistCount(int listId, String count){
		// count is placed unquoted, so it must be a numeric literal.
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
		try{
		if (list!=null)
			for(int i =0;i<list.size();i++){
				AppCommonData item = list.get(i);
				// listId_fk is placed unquoted and must be numeric.
				String sql_exec_statement = "UPDATE PlaylistItems set position="+(i+1)+" WHERE playlistId="+listId_fk+" AND fileName ="+quoted(item.getSku())+" ";
				executeLTDSqlCommands(sql_exec_statement);
			}
		}
		catch (SQLiteException e){
			DebugHelper.printAndTrackException(context, e);
		}
	}

	public void updatePurchasedCourseData(List<CourseData> courseDataList){
		// The list must not be null. Quantity is overwritten, not added, and only unpurchased-gift
		// rows for the sku change.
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
	 * This is the same overwrite as updatePurchasedCourseData, for a single course.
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
        List<Attribute> attributes = new ArrayList<>();
        // The cursor must already be on a row. Only that row's attribute is read.
        Attribute attribute = attributeFromCursor(cursor);
        attributes.add(attribute);
        return new AttributesData(readIdFromCursor(cursor), attributes);
    }

    public final boolean insertAllData(boolean success, List<AppCommonData> appCommonDataList,
                                  List<CategoryData> categories, List<MediaData> mediaDataList) {
        // With an empty or null list, the passed-in success value is returned untouched and
        // categories and URLs are not inserted. Otherwise the result is that of the last
        // statement.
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
		AudioData audiosData = null;

		Cursor cursor = null;

		try {
			cursor = rawQuery(sql);
			// Every row is parsed but only the last row's result is kept. The result is null when
			// there are no rows, on error, or when the last row fails validation.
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

	public final boolean executeSqlBatch(List<AppCommonData> list) {
		boolean isSuccess = false;
		if (list != null && list.size() > 0) {
			try {
				SqlStatementIterator sqlInserts = new SqlStatementIterator(list);
				String query;
				while (sqlInserts.hasNext()) {
					query = sqlInserts.next();
					// The result reflects only the last statement. Earlier failures are not
					// reported.
					isSuccess = executeLTDSqlCommands(query);
				}
			} catch (SQLiteException e) {
				// This error is only printed, not tracked.
				DebugHelper.printException(e);
			}
		}
		return isSuccess;
	}

	public final AppCommonData findMediaForDownload(DownloadRequest item, AppCommonData
			response) {
		String contentId = getContentIdForMediaFile("Audios", item.getKey());
		if (contentId != null && !"".equals(contentId)) {
			AppCommonData parsedItem =  getAudioData("SELECT * FROM Audios WHERE _id = " + quoted(contentId));
			if (parsedItem != null) {
				List<AppCommonData> mediaDataList = parsedItem.getMediaData();
				boolean found = false;
				int j = 0;
				// The first media entry whose stream name equals the download key is returned.
				// Without a content id, audio row or match, the passed-in response comes back
				// unchanged.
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
		// Values are positional with no column list, so their order and count must match the
		// CourseGift table exactly. Price, quantity, credits, type and display mode go in unquoted
		// and must be numeric. getImage() must return an object.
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
		// These five '0' values fill columns that a new gift row always starts with as zero.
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
		// Only PurchasableGiftCourse carries a publish-date-ended flag. Other courses store false.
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
		// The query must supply an isFav column in addition to the audio columns.
		int isFavourite = cursor.getInt(cursor.getColumnIndex("isFav"));
		boolean isPurchased = isPurchasedFlag(purchased);
		// Position is read by column index rather than by name, so every query passed here must
		// put the position value at index 17 of its result.
		int position = cursor.getInt(17);
		String imageBucketName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.IMAGE_BUCKET.getValue()));
		String imageFolderName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.IMAGE_FOLDER.getValue()));
		String imageFileName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.IMAGE_NAME.getValue()));
		String streamBucketName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.STREAM_BUCKET.getValue()));
		String streamFolderName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.STREAM_FOLDER.getValue()));
		String streamFileName = cursor.getString(cursor.getColumnIndex(AudioTypeColumn.STREAM_NAME.getValue()));
		// Media is loaded into this same instance before init.
		List<MediaData> mediaData = loadAudioMedia(audiosData, id, sku);
		List<CategoryData> categoryData = getCategoriesByContentAndType(id, "Audios");
		boolean isValid = audiosData.init(id, availability, description, imageUrl, productName, sku, productPrice, isPurchased, fileSaved, imageBucketName, imageFolderName, imageFileName, streamBucketName, streamFolderName, streamFileName, categoryData, mediaData, position, cursor.getInt(cursor.getColumnIndex(AudioTypeColumn.IS_REDEEMABLE.getValue())), cursor.getInt(cursor.getColumnIndex(AudioTypeColumn.CREDITS_TO_REDEEM.getValue())), cursor.getString(cursor.getColumnIndex(AudioTypeColumn.RELEASE_DATE.getValue())), cursor.getString(cursor.getColumnIndex(AudioTypeColumn.ACQUIRED_DATE.getValue())), getStringByColumn(cursor,AudioTypeColumn.MEMBER_SKU_ID.getValue()), getStringByColumn(cursor,AudioTypeColumn.PROSPECT_SKU_ID.getValue()));
		// A row that init rejects yields null, so callers must handle a null item.
		if (isValid) {
			audiosData.setFavourite(isFavourite);
			return audiosData;
		} else {
			return null;
		}
	}

	public final void insertGiftSentReceived(CourseReceiver item, CourseData audioData) {
		String execStatement = String.format("INSERT INTO GiftSentReceived (sku,type,senderId,senderFirstName,senderLastName,receiverId,receiverFirstName,receiverLastName,sendingDate,sendingDateTime,receivingDate,receivingDateTime)  VALUES(%s)", getCourseReceiverRowData(item, audioData));
		executeLTDSqlCommands(execStatement);
	}
	
	public final void assignPlaylistPositions(String listId, List<AppCommonData> filtered, List<AppCommonData> playlist) {
		if (playlist != null && playlist.size() > 0) {
			int playlistPosition;
			for (int i = 0; i < playlist.size(); i++) {
				// Each item's stored position replaces its in-memory one before addPurchasedItem
				// is called with the same index.
				playlistPosition = playlistItemPosition(listId, playlist.get(i).getSku());
				playlist.get(i).setPosition(playlistPosition);
				addPurchasedItem(filtered, playlist, i);
			}
		}
	}

	public final void insertQuizOption(QuizOption option, String quizId, String quesId){
		String optionDescription = option.getDescription();
        // The description is filtered to supported characters before quoting, as with other stored
        // text.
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
		// Statuses are stored as enum ordinals, so reordering DownloadingStatus changes what
		// existing rows mean. Only this user's DOWNLOADING and DOWNLOAD_REQUEST rows become
		// WAITING.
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
		List<AppCommonData> appCommonDataList = null;
		Cursor cursor = null;
		try {
			cursor = rawQuery(sqlQuery);
			List<AppCommonData> audios = toAudioList(sqlQuery, cursor);
			// Received gifts are merged only when the query is exactly the audiosQuery string. An
			// equivalent but different string skips the merge and the sort.
			if (sqlQuery.equals(audiosQuery)) {

                // A null result is replaced with an empty list only in this branch. For other
                // queries null can still be returned.
                if (audios == null) {
                    audios = new ArrayList<>();
                }

                // getReceivedGifts must return a list, since isEmpty is called on it directly.
                List<AppCommonData> gifts = getReceivedGifts();

                if (!gifts.isEmpty()) {
                    for (AppCommonData gift : gifts) {
                        gift.setGift(true);
                        gift.setPurchased(true);
                        // Gifts have no purchase time, so the received date is converted and used
                        // as the acquired date.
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

	public List<AppCommonData> getGiftsData(String sqlQuery) {
		List<AppCommonData> appCommonDataList = null;
		Cursor cursor = null;
		try {
			cursor = rawQuery(sqlQuery);
			// No rows gives null rather than an empty list. Rows that readGiftAudio rejects are
			// skipped.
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

	public List<CourseData> getCourseGiftsGiven(String receiverId) {
		List<CourseData> listData = new ArrayList<>();
		// Expands to: SELECT * FROM CourseGift JOIN GiftSentReceived ON
		// CourseGift.skuId=GiftSentReceived.sku where receiverId='r1' AND giftType=<given value>.
		String commandQuery = String.format("SELECT * FROM %s JOIN %s ON %s.skuId=%s.sku%sreceiverId=%s AND giftType=%d", "CourseGift", "GiftSentReceived",
				"CourseGift", "GiftSentReceived", " where ", quoted(receiverId), CourseType.GIVEN.getValue());

		Cursor cursor = rawQuery(commandQuery);
		// An empty list, not null, is returned when nothing matches.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				CourseData audioData = getCourseFromCursor(cursor);
				markAsGiftCourse(audioData);
				// Sending date is read from index 40 of the joined row, so it depends on
				// CourseGift's column count and column order.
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
		boolean status = false;
		try {
			StringBuilder sql_exec_statement = new StringBuilder();
			sql_exec_statement.append(" INSERT INTO ");
			sql_exec_statement.append("PlaylistItems");
			sql_exec_statement.append("  (playlistId,fileName,position) VALUES (");
			// currentPlaylistId is placed unquoted and must be numeric.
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
		// A null gallery is still valid when item_type is 5.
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
        // Only exactly 1 is enabled. Values such as 2 or -1 are not.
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
        // Only exactly 1 counts as purchased.
        return (flag == 1);
    }

	/**
	 * The value is wrapped in single quotes and embedded quotes are doubled, so O'Brien becomes
	 * 'O''Brien'. A null value becomes the text 'null', not SQL NULL.
	 */
	private static String quoted(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

}
