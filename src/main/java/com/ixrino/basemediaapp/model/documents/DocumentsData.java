/*
 * Models one document record for the local Documents table and builds the SQL text that stores it,
 * marks it saved, and adds or removes it as a favourite. An instance is filled either from a
 * parsed GsonDocument or from a stored row through the two init overloads. Both overloads derive
 * the local and server file names from the title and read the stream bucket and folder from shared
 * preferences. File paths are rebuilt on every call from the base path, the KEY_DOCUMENT_FILEPATH
 * preference and the local file name, so a preference change shows up on the next call. Equality
 * is decided by title alone.
 */
package com.ixrino.basemediaapp.model.documents;

import android.content.Context;
import android.database.DatabaseUtils;

import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBRowDataGenerator;
import com.ixrino.basemediaapp.common.db.DBUtility;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;

public class DocumentsData extends AppCommonData {

    /**
     * Column order must match the four values getRowData adds: title, description, saved code,
     * then profile flag.
     */
    private static final String COL_NAMES = "name,description,isFileSaved,isProfileSuccess";

    private boolean isProfileSuccess;

    /**
     * DatabaseUtils.sqlEscapeString wraps the text in single quotes and doubles any quote inside
     * it, so O'Brien becomes 'O''Brien'. A null value first becomes the text null and ends up
     * quoted as 'null'.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Null and empty strings fail; a string made only of spaces passes.
     */
    private boolean isValidKey(String key) {
        if (key != null && key.length() > 0) {
            return true;
        }
        return false;
    }

    public DocumentsData() {
        setLocalFolderPath(UtilityConstantReader.getInstance().getConstantValue("LOCAL_DOCUMENT_FOLDER"));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DocumentsData) {
            // Compares titles only, and a null title on this object throws NullPointerException.
            return this.getTitle().equals(((DocumentsData) obj).getTitle());
        } else {
            return false;
        }
    }

    @Override
    public String getColumnNames() {
        return COL_NAMES;
    }

    @Override
    public String getDeleteQuery() {
        // There is no WHERE clause, so the query clears every row of the Documents table.
        return "DELETE from " + getTableName();
    }

    @Override
    public String getFileFolderName() {
        return UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getSharedPreferences().getString("KEY_DOCUMENT_FILEPATH", "");
    }

    @Override
    public String getFileFolderPath() {
        // When the preference is unset its default is empty, so the result is just the base path.
        return getBasePath() + UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getSharedPreferences().getString("KEY_DOCUMENT_FILEPATH", "");
    }

    @Override
    public String getFileLocalFolderPath() {
        // Unlike the preference-based paths, this one puts a slash between the base path and the
        // local folder constant.
        return getBasePath() + "/" + getLocalFolderPath();
    }

    @Override
    public String getFilePath() {
        return getBasePath() + UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getSharedPreferences().getString("KEY_DOCUMENT_FILEPATH", "") + getFileNameLocal();
    }

    @Override
    public String getHiddenFilePath() {
        return getHiddenPath() + getFileNameLocal();
    }

    @Override
    public String getInsertFavouriteQuery(Context context) {
        // Favourites are keyed by the sanitised title, with the table name as the type. INSERT OR
        // REPLACE replaces an existing row only when a uniqueness constraint on Favourite
        // conflicts.
        return "INSERT OR REPLACE INTO Favourite (fileName,type,userId) values ("
                + sqlLiteral(DBUtility.getStringOfOnlySupportedChars(getTitle())) + "," + sqlLiteral(getTableName()) + ","
                + sqlLiteral(UtilitySharedPreference.getInstance(context).getLTDUserId()) + ")";
    }

    public boolean getIsProfileSuccess() {
        return isProfileSuccess;
    }

    @Override
    public String getLocalFilePath() {
        return getFileLocalFolderPath() + getFileNameLocal();
    }

    @Override
    public String getRemoveAllFavouriteQuery() {
        // The table name is a constant, so it is embedded without escaping.
        return "DELETE FROM Favourite WHERE type = '" + getTableName() + "'";
    }

    @Override
    public String getRemoveFavouriteQuery() {
        // Uses the same sanitised title and type as getInsertFavouriteQuery, so it removes the row
        // that query added.
        return "DELETE FROM Favourite WHERE fileName = "
                + sqlLiteral(DBUtility.getStringOfOnlySupportedChars(getTitle())) + " AND type = " + sqlLiteral(getTableName());
    }

    @Override
    public String getRowData() {
        DBRowDataGenerator dbRowDataGenerator = new DBRowDataGenerator();

        // The order of these calls must match COL_NAMES.
        dbRowDataGenerator.add(getTitle());
        dbRowDataGenerator.add(getDescription());
        dbRowDataGenerator.add(getSavedCode());
        dbRowDataGenerator.add(getIsProfileSuccess());

        return dbRowDataGenerator.getQueryRowData();
    }


    @Override
    public String getTableName() {
        return "Documents";
    }

    @Override
    @Deprecated
    public String getThumbnailFolderPath() {
        // Documents have no thumbnails, so callers get null.
        return null;
    }

    @Override
    @Deprecated
    public String getThumbnailPath() {
        return null;
    }

    @Override
    public ObjectType getType() {
        return ObjectType.DOCUMENT;
    }

    @Override
    public String getUpdateQueryIsFilePurchased() {
        // Returns null because COL_NAMES holds no purchase column to update.
        return null;
    }

    @Override
    public String getUpdateQueryIsFileSaved() {
        String query;

        // A saved document takes precedence over a partial one. Codes 1, 2 and 0 are the same
        // values that init(String, ...) decodes from savedData.
        if (isSaved()) {
            query = "UPDATE Documents set isFileSaved = 1 where \"name\"=";
        } else if (isPartialDownloaded()) {
            query = "UPDATE Documents set isFileSaved = 2 where \"name\"=";
        } else {
            query = "UPDATE Documents set isFileSaved = 0 where \"name\"=";
        }

        // Rows are matched on the name column, which holds the title; both init overloads set the
        // server file name equal to the title, so the two agree.
        return query + sqlLiteral(getFileNameServer());
    }

    @SuppressWarnings("UnnecessaryCallToSuper")
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public boolean init(GsonDocument document) {
        boolean isInitialized = true;

        // A missing or empty name rejects the document; the description is not checked on this
        // path.
        if (document != null && document.getName() != null && !"".equalsIgnoreCase(document.getName())) {

            // The local and server file names both reuse the sanitised title.
            setTitle(DBUtility.getStringOfOnlySupportedChars(document.getName()));
            setFileNameLocal(getTitle());
            setFileNameServer(getTitle());
            setDescription(DBUtility.getStringOfOnlySupportedChars(document.getDescription()));
            setProfileSuccess(document.getIsProfileSuccess());
            // A freshly parsed document is never marked saved, and purchase is always set to true.
            setSaved(false);
            setPurchased(true);
            setStreamBucket(UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getSharedPreferences().getString("KEY_DOCUMENT_BUCKET", ""));
            setStreamFolder(UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getSharedPreferences().getString("KEY_DOCUMENT_FILEPATH", ""));
        } else {
            isInitialized = false;
        }

        // The local folder is set even when the document is invalid
        setLocalFolderPath(UtilityConstantReader.getInstance().getConstantValue("LOCAL_DOCUMENT_FOLDER"));

        return isInitialized;
    }

    public boolean init(String name, String description, int savedData, int isProfileSuccess) {

        // Unlike the JSON path, an empty description also rejects the row.
        if (isValidKey(name) && isValidKey(description)) {

            setTitle(DBUtility.getStringWithRevertedChars(name));
            setFileNameLocal(getTitle());
            setFileNameServer(getTitle());
            setDescription(DBUtility.getStringWithRevertedChars(description));
            // A savedData of 1 means saved, 2 means partially downloaded, and any other value
            // means neither. isProfileSuccess is true only for 1.
            setSaved(savedData == 1);
            setPartialDownloaded(savedData == 2);
            setProfileSuccess(isProfileSuccess == 1);
            setPurchased(true);
            setStreamBucket(UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getSharedPreferences().getString("KEY_DOCUMENT_BUCKET", ""));
            setStreamFolder(UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getSharedPreferences().getString("KEY_DOCUMENT_FILEPATH", ""));


            return true;
        }

        return false;

    }

    public void setProfileSuccess(boolean isProfileSuccess) {
        this.isProfileSuccess = isProfileSuccess;
    }
}
