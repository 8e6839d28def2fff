/*
 * Holds fixed SQL text that callers complete by appending the rest of the statement. The INSERT
 * prefixes end with a column list in parentheses and a trailing space, ready for the values part.
 * Most UPDATE strings end with a WHERE column and an equals sign, so the caller must append the
 * key value, including any quoting it needs.
 */
package com.ixrino.basemediaapp.common.db;

import com.ixrino.basemediaapp.common.enums.AudioTypeColumn;

public class DBQueriesStrings {

	/**
	 * The column order here sets the order in which each row's values must be supplied to
	 * INSERT_QUERY_GIFT_QUANTITY.
	 */
	public static final String GIFT_QUANTITY_COLUMN_NAMES = "sku,type,quantity";

	public static final String INSERT_QUERY_GIFT_QUANTITY = "INSERT INTO GiftQuantity ("
			+ GIFT_QUANTITY_COLUMN_NAMES + ") ";

	public static final String GIFT_SENT_RECEIVED_COLUMN_NAMES = "sku,type,senderId,senderFirstName,senderLastName,"
			+ "receiverId,receiverFirstName,receiverLastName,"
			+ "sendingDate,sendingDateTime,receivingDate,receivingDateTime";

	public static final String INSERT_QUERY_GIFT_SENT_RECEIVED = "INSERT INTO GiftSentReceived ("
			+ GIFT_SENT_RECEIVED_COLUMN_NAMES + ") ";

    /**
     * Both gift audio tables take their column list from AudioTypeColumn, so they share one column
     * order and change together whenever that list changes.
     */
    public static final String INSERT_QUERY_GIFT_PROSPECT_AUDIO = "INSERT INTO GiftProspectAudio ("
            + AudioTypeColumn.getCommaSeparatedAllColumnValues() + ") ";

    public static final String INSERT_QUERY_GIFT_AUDIO = "INSERT INTO GiftAudio ("
            + AudioTypeColumn.getCommaSeparatedAllColumnValues() + ") ";

    /**
     * Each table gets three isFileSaved updates that write 0, 1 and 2, keyed by sku; the Audios
     * and Videos groups below follow the same pattern.
     */
    public static final String UPDATE_QUERY_GIFT_AUDIOS_FILE_NOT_SAVED = "UPDATE GiftAudio"
            + " set isFileSaved = 0 "
            + "where \"sku\"=";

    public static final String UPDATE_QUERY_GIFT_AUDIOS_IS_FILE_SAVED = "UPDATE GiftAudio"
            + " set isFileSaved = 1 "
            + "where \"sku\"=";

    public static final String UPDATE_QUERY_GIFT_AUDIOS_IS_FILE_PARTIAL_SAVED = "UPDATE GiftAudio"
            + " set isFileSaved = 2 "
            + "where \"sku\"=";

    public static final String UPDATE_QUERY_GIFT_AUDIOS_IS_PURCHASED = "UPDATE GiftAudio"
            + " set \"is_purchased\" = 1 " + "where \"sku\"=";

    public static final String UPDATE_QUERY_AUDIOS_FILE_NOT_SAVED = "UPDATE Audios"
            + " set isFileSaved = 0 "
            + "where \"sku\"=";

    public static final String UPDATE_QUERY_AUDIOS_IS_FILE_SAVED = "UPDATE Audios"
            + " set isFileSaved = 1 "
            + "where \"sku\"=";

    public static final String UPDATE_QUERY_AUDIOS_IS_FILE_PARTIAL_SAVED = "UPDATE Audios"
            + " set isFileSaved = 2 "
            + "where \"sku\"=";

    public static final String UPDATE_QUERY_AUDIOS_IS_PURCHASED = "UPDATE Audios"
            + " set \"is_purchased\" = 1 " + "where \"sku\"=";

    /**
     * Documents rows are matched on the quoted name column rather than on sku.
     */
    public static final String UPDATE_QUERY_DOCUMENTS_FILE_NOT_SAVED = "UPDATE "
            + "Documents set "
            + "isFileSaved = 0 " + "where \""
            + "name\"=";

    public static final String UPDATE_QUERY_DOCUMENTS_IS_FILE_SAVED = "UPDATE "
            + "Documents set "
            + "isFileSaved = 1 " + "where \""
            + "name\"=";

    public static final String UPDATE_QUERY_DOCUMENTS_IS_FILE_PARTIAL_SAVED = "UPDATE "
            + "Documents set "
            + "isFileSaved = 2 " + "where \""
            + "name\"=";

    /**
     * The course and step flag updates carry no WHERE clause, so as written they set the flag on
     * every row unless the caller appends a condition.
     */
    public static final String UPDATE_QUERY_COURSE_NOT_SAVED = "UPDATE "
            + "Courses set "
            + "isCourseSaved = 0";

    public static final String UPDATE_QUERY_COURSE_IS_SAVED = "UPDATE "
            + "Courses set "
            + "isCourseSaved = 1";

    public static final String UPDATE_QUERY_STEP_NOT_SAVED = "UPDATE "
            + "Steps set "
            + "isStepSaved = 0";

    public static final String UPDATE_QUERY_STEP_IS_SAVED = "UPDATE "
            + "Steps set "
            + "isStepSaved = 1";

    /**
     * Courses store isPurchased as the text 'true', while the audio and video tables store
     * is_purchased as 1; filters on this column must match that form.
     */
    public static final String UPDATE_QUERY_COURSE_IS_PURCHASED = "UPDATE "
            + "Courses set "
            + "\"isPurchased\" = 'true' "
            + "where \"skuId\"=";

    public static final String UPDATE_QUERY_VIDEOS_FILE_NOT_SAVED = "UPDATE "
            + "Videos set "
            + "isFileSaved = 0 "
            + "where \"sku\"=";

    public static final String UPDATE_QUERY_VIDEOS_IS_FILE_SAVED = "UPDATE "
            + "Videos set "
            + "isFileSaved = 1 "
            + "where \"sku\"=";

    public static final String UPDATE_QUERY_VIDEOS_IS_FILE_PARTIAL_SAVED = "UPDATE Videos"
            + " set isFileSaved = 2 "
            + "where \"sku\"=";

    public static final String UPDATE_QUERY_VIDEOS_IS_PURCHASED = "UPDATE "
            + "Videos set "
            + "\"is_purchased\" = 1 "
            + "where \"sku\"=";

    /**
     * MultipleUrl uses the is_file_saved column and is keyed by media_file_name, with the same 0,
     * 1 and 2 values.
     */
    public static final String UPDATE_QUERY_AUDIOS_BUNDLE_FILE_NOT_SAVED
            = "UPDATE MultipleUrl"
            + " set is_file_saved"
            + " = 0 " + "where \"media_file_name\"=";

    public static final String UPDATE_QUERY_AUDIOS_BUNDLE_IS_FILE_SAVED
            = "UPDATE MultipleUrl"
            + " set is_file_saved"
            + " = 1 " + "where \"media_file_name\"=";

    public static final String UPDATE_QUERY_AUDIOS_BUNDLE_IS_FILE_PARTIAL_SAVED
            = "UPDATE MultipleUrl"
            + " set is_file_saved"
            + " = 2 " + "where \"media_file_name\"=";

}
