/*
 * Creates and migrates the app's SQLite schema through Android's SQLiteOpenHelper. A new install
 * builds five base tables in onCreate and then replays every numbered migration from 2 up to
 * DATABASE_VERSION. An existing install runs only the migrations above its stored version, in
 * onUpgrade. Both paths go through applyVersionUpgrade, which maps one version number to one
 * private upgradeToVersionN step; each step catches SQLException and reports the outcome as a
 * Boolean. The first false leaves the batch's transaction unmarked in finishTransaction, so every
 * statement in the batch is rolled back together, and the helper functions near the end hold the
 * ALTER and table-rebuild statements that some steps share.
 */
package com.ixrino.basemediaapp.common.db

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.ixrino.basemediaapp.common.enums.AudioTypeColumn
import com.ixrino.basemediaapp.common.enums.GiftAudioTypeColumn
import com.ixrino.basemediaapp.common.enums.VideoColumn
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.SMUtility

/**
 * Keeps the Context it is built with because several upgrade steps pass it to DebugHelper and
 * upgradeToVersion14 passes it to SMUtility. The file name and the version that SQLiteOpenHelper
 * compares against the stored one both come from the companion object.
 */
class DatabaseHelper(val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * SQLiteOpenHelper calls this when the stored version is 0, meaning a new database. The five
     * CREATE TABLE statements below are only the starting schema. Every later table and column
     * arrives through the migration replay at the end, so a new install ends with the same schema
     * as a device that upgraded one version at a time.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // below query create Audios table
        db.execSQL("CREATE TABLE Audios (\"_id\" INTEGER PRIMARY KEY  NOT NULL  DEFAULT (-1) ,\"availability\" VARCHAR(8),\"description\" TEXT,\"imageURL\" TEXT,\"productName\" TEXT,\"sku\" VARCHAR(64),\"productPrice\" FLOAT,\"is_purchased\" BOOL DEFAULT (0) ,\"isFileSaved\" BOOL DEFAULT (0) )")
        // Version 20 adds isProfileSuccess to Documents and then deletes all of its rows.
        db.execSQL("CREATE TABLE Documents (\"id\"INTEGER PRIMARY KEY  NOT NULL ,\"name\" TEXT,\"description\" TEXT,\"isFileSaved\" BOOL  DEFAULT (0) )")
        // No migration step in this class alters Promos, so this definition is its whole schema.
        db.execSQL("CREATE TABLE Promos (\"id\"INTEGER PRIMARY KEY  NOT NULL ,\"name\" TEXT,\"description\" TEXT,\"isFileSaved\" BOOL  DEFAULT (0) )")
        // Videos is keyed by a text videoId rather than an integer. Versions 10, 12, 13, 14 and 30
        // add columns to it.
        db.execSQL("CREATE TABLE Videos (\"videoId\" VARCHAR(64) PRIMARY KEY  NOT NULL ,\"type\" TEXT,\"categoryName\" TEXT,\"categoryThumbURL\" TEXT,\"description\" TEXT,\"keywords\" TEXT,\"length\" VARCHAR(16),\"thumbnailURL\" TEXT,\"title\" TEXT,\"videoUrl\" TEXT,\"isFileSaved\" BOOL NOT NULL  DEFAULT (0) )")
        // No migration step in this class alters Webcasts, so this definition is its whole schema.
        db.execSQL("CREATE TABLE Webcasts (\"id\" INTEGER PRIMARY KEY  NOT NULL ,\"name\" TEXT,\"description\" TEXT,\"isFileSaved\" BOOL DEFAULT (0),\"isFilePurchased\" BOOL DEFAULT (0) )")
        // SQLiteOpenHelper already runs onCreate inside its own transaction, so this one is
        // nested. If a nested transaction ends without being marked successful, the enclosing
        // transaction is rolled back as a whole, and that includes the five tables created above.
        db.beginTransaction()
        // The && below short-circuits. Once upgradeDone is false, applyVersionUpgrade is not
        // called for the remaining numbers, although the loop still counts through them.
        var upgradeDone = true
        // With DATABASE_VERSION = 30 this runs applyVersionUpgrade for 2, 3, …, 30 in ascending
        // order, stopping after the first step that fails. Each step assumes the tables and
        // columns left by the steps before it.
        for (i in 2..DATABASE_VERSION) {
            upgradeDone = upgradeDone && applyVersionUpgrade(db, i)
        }
        // Marks the nested transaction successful only if every step from 2 through
        // DATABASE_VERSION returned true.
        finishTransaction(db, upgradeDone)
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is below DATABASE_VERSION and passes the
     * stored number as oldVersion. Only the steps after oldVersion run, so each step must work
     * against whatever schema the earlier steps left behind. For example, a device at version 27
     * opening with version 30 runs steps 28, 29 and 30, in that order.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        var upgradeDone = true
        // With an equal or lower newVersion, this guard opens no transaction. That way
        // finishTransaction is never reached without a matching beginTransaction.
        if (newVersion > oldVersion) {
            db.beginTransaction()
            // If step 28 of 28..30 returns false, steps 29 and 30 are never called. The batch,
            // including any statements step 28 ran before it failed, is then rolled back when
            // finishTransaction ends without the success mark.
            for (i in oldVersion + 1..newVersion) {
                upgradeDone = upgradeDone && applyVersionUpgrade(db, i)
            }
            finishTransaction(db, upgradeDone)
        }
    }

    /**
     * Dispatches one version number to its step. Steps never throw SQLException out of here, so
     * callers learn about a failure only through this Boolean. Numbers outside 2..30 fall to the
     * else branch and return false. Raising DATABASE_VERSION without adding a branch here
     * therefore makes every upgrade, and every new install, end uncommitted.
     */
    fun applyVersionUpgrade(db: SQLiteDatabase, version: Int): Boolean {
        return when (version) {
            2 -> upgradeToVersion2(db)
            3 -> upgradeToVersion3(db)
            4 -> upgradeToVersion4(db)
            5 -> upgradeToVersion5(db)
            6 -> upgradeToVersion6(db)
            7 -> upgradeToVersion7(db)
            8 -> upgradeToVersion8(db)
            9 -> upgradeToVersion9(db)
            10 -> upgradeToVersion10(db)
            11 -> upgradeToVersion11(db)
            12 -> upgradeToVersion12(db)
            13 -> upgradeToVersion13(db)
            14 -> upgradeToVersion14(db)
            15 -> upgradeToVersion15(db)
            16 -> upgradeToVersion16(db)
            17 -> upgradeToVersion17(db)
            18 -> upgradeToVersion18(db)
            19 -> upgradeToVersion19(db)
            20 -> upgradeToVersion20(db)
            21 -> upgradeToVersion21(db)
            22 -> upgradeToVersion22(db)
            23 -> upgradeToVersion23(db)
            24 -> upgradeToVersion24(db)
            25 -> upgradeToVersion25(db)
            26 -> upgradeToVersion26(db)
            27 -> upgradeToVersion27(db)
            28 -> upgradeToVersion28(db)
            29 -> upgradeToVersion29(db)
            30 -> upgradeToVersion30(db)
            else -> false
        }
    }

    /**
     * Ends the transaction opened by the caller's beginTransaction and marks it successful only
     * when success is true. Ending it without that mark rolls back every statement run since the
     * matching beginTransaction. Android transactions are bound to the thread that began them, so
     * this call must come from that same thread, exactly once per beginTransaction.
     */
    fun finishTransaction(db: SQLiteDatabase, success: Boolean) {
        if (success) db.setTransactionSuccessful()
        db.endTransaction()
    }

    /** Code Related To Version Upgrade
     */

    private fun upgradeToVersion2(db: SQLiteDatabase): Boolean {
        // Version 2 replaces the earlier photo tables with Photos, PhotoCategory and PhotoGallery,
        // and it adds Favourite.
        DebugHelper.printData("query", "in method upgradeToVersion2")
        // Most steps follow this pattern. The flag turns true only after the last statement in the
        // try block, so any SQLException leaves it false and the caller rolls back the whole
        // batch.
        var processSuccess = false
        try {
            // IF EXISTS lets this run both on a new install, where onCreate never created
            // PhotoAlbumCategories, and on an upgraded one.
            db.execSQL("DROP TABLE IF EXISTS PhotoAlbumCategories")
            DebugHelper.printData("query", "Query Successful 1")
            // Photos is dropped before it is created without IF NOT EXISTS, so any existing rows
            // are discarded and the CREATE cannot collide with an older definition.
            db.execSQL("DROP TABLE IF EXISTS Photos")
            DebugHelper.printData("query", "Query Successful 6")
            db.execSQL("CREATE TABLE Photos (\"_id\" INTEGER PRIMARY KEY  NOT NULL  DEFAULT -1, \"id\" INTEGER NOT NULL  DEFAULT -1, \"key\" TEXT NOT NULL  DEFAULT -1, \"fileName\" TEXT DEFAULT \"\", \"tinyURL\" TEXT DEFAULT \"\", \"largeURL\" TEXT DEFAULT \"\", photoAlbum TEXT ,\"position\" TEXT DEFAULT \"\")")
            DebugHelper.printData("query", "Query Successful 7")
            db.execSQL("DROP TABLE IF EXISTS PhotoAlbums")
            DebugHelper.printData("query", "Query Successful 2")
            // Both tables use AUTOINCREMENT ids. When an insert leaves them out, parentCategoryId
            // and expiryDate default to -1, which the TEXT column type stores as text.
            db.execSQL("CREATE TABLE IF NOT EXISTS \"PhotoCategory\" (\"id\" INTEGER PRIMARY KEY  AUTOINCREMENT , \"categoryId\" TEXT NOT NULL , \"name\" TEXT NOT NULL ,  \"galleryCount\" INTEGER DEFAULT -1, \"photoCount\" INTEGER DEFAULT -1, \"thumbnailUrl\" TEXT, \"parentCategoryId\" TEXT DEFAULT -1)")
            DebugHelper.printData("query", "Query Successful 3")
            db.execSQL("CREATE TABLE IF NOT EXISTS \"PhotoGallery\" (\"id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , \"serverId\" TEXT, \"key\" TEXT, \"title\" TEXT, \"description\" TEXT, \"thumbnailUrl\" TEXT,  \"categoryId\" INTEGER, \"expiryDate\" TEXT DEFAULT -1)")
            DebugHelper.printData("query", "Query Successful 4")
            // The composite primary key allows one row per fileName and userId pair. A plain
            // insert of a pair that already exists fails with a constraint error.
            db.execSQL("CREATE TABLE IF NOT EXISTS Favourite (fileName TEXT, type VARCHAR(30) , userId VARCHAR(30) , PRIMARY KEY (fileName , userId))")
            DebugHelper.printData("query", "Query Successful 5")
            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(context, ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion3(db: SQLiteDatabase): Boolean {
        DebugHelper.printData("query", "in method upgradeToVersion3")
        var processSuccess = false
        try {
            // Favourite is dropped and recreated with the same definition as in version 2, so
            // every stored favourite is removed. On a new install, this only replaces the empty
            // table made one step earlier.
            db.execSQL("DROP TABLE IF EXISTS Favourite")
            db.execSQL("CREATE TABLE IF NOT EXISTS Favourite (fileName TEXT, type VARCHAR(30) , userId VARCHAR(30) , PRIMARY KEY (fileName , userId))")
            DebugHelper.printData("query", "CREATE_FAVOURITE is done")


            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(context, ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion4(db: SQLiteDatabase): Boolean {
        DebugHelper.printData("query", "in method upgradeToVersion4")
        var processSuccess = false
        try {
            DebugHelper.printData("query", "Gallery Table alter is done")
            // SQLite rejects ADD COLUMN for a name that already exists, so this step fails if
            // lastmodifydate is already there. recreatePhotoGalleryTable in version 16 relies on
            // this column being the ninth and last column of PhotoGallery.
            db.execSQL("ALTER TABLE PhotoGallery ADD COLUMN lastmodifydate DATETIME")

            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(context, ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion5(db: SQLiteDatabase): Boolean {
        DebugHelper.printData("query", "in method upgradeToVersion5")
        var processSuccess = false
        try {
            DebugHelper.printData("query", "created playlist table")
            DebugHelper.printData("query", "created playlistItems table")
            // Each playlist belongs to one userId, and its id is assigned by AUTOINCREMENT. Both
            // statements are plain CREATE TABLE, so the step fails if either table already exists.
            db.execSQL("CREATE TABLE Playlist (id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , title VARCHAR(100) NOT NULL , userId VARCHAR(20) NOT NULL )")
            // The key on playlistId and fileName lets a file appear at most once in each playlist.
            // The position column holds its order.
            db.execSQL("CREATE TABLE PlaylistItems (playlistId INTEGER NOT NULL ,fileName VARCHAR(100) NOT NULL ,position INTEGER NOT NULL , PRIMARY KEY (playlistId,fileName) )")
            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(context, ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion6(db: SQLiteDatabase): Boolean {
        DebugHelper.printData("query", "in method upgradeToVersion6")
        var processSuccess = false
        try {
            DebugHelper.printData("query", "created downloaded queue table")
            // Each download is keyed by a text key. Type, status, position and user_id are
            // required, while the sizes, error_description and tries may be NULL.
            db.execSQL("CREATE TABLE DownloadQueue (key VARCHAR(50) PRIMARY KEY NOT NULL UNIQUE , type INTEGER NOT NULL , status INTEGER NOT NULL , position INTEGER NOT NULL , total_size INTEGER, downloaded_size INTEGER, user_id VARCHAR(15) NOT NULL , error_description VARCHAR(200) , tries INTEGER )")
            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(context, ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion7(db: SQLiteDatabase): Boolean {
        DebugHelper.printData("query", "in method upgradeToVersion7")
        var upgradeSucceeded = false
        try {
            DebugHelper.printData("query", "create gift audio table")
            // GiftAudio starts with the same column layout as the original Audios table. Versions
            // 10, 12, 13 and 14 then add columns to it.
            db.execSQL("CREATE TABLE GiftAudio (\"_id\" INTEGER PRIMARY KEY  NOT NULL  DEFAULT (-1) ,\"availability\" VARCHAR(8),\"description\" TEXT,\"imageURL\" TEXT,\"productName\" TEXT,\"sku\" VARCHAR(64),\"productPrice\" FLOAT,\"is_purchased\" BOOL DEFAULT (0) ,\"isFileSaved\" BOOL DEFAULT (0) )")
            DebugHelper.printData("query", "create gift quantity table")
            // GiftQuantity stores a quantity for each sku and type. Its _id has no AUTOINCREMENT,
            // and nothing in the table forces the sku to be unique.
            db.execSQL("CREATE TABLE GiftQuantity (\"_id\" INTEGER PRIMARY KEY  NOT NULL  DEFAULT (-1) ,\"sku\" VARCHAR(64),\"type\" VARCHAR(30),\"quantity\" INTEGER )")
            DebugHelper.printData("query", "create gift sent and received")
            // Version 9 later adds four sending and receiving date columns to this table.
            db.execSQL("CREATE TABLE GiftSentReceived (\"_id\" INTEGER PRIMARY KEY  NOT NULL  DEFAULT (-1) ,\"sku\" VARCHAR(64),\"type\" VARCHAR(30),\"senderId\" VARCHAR(15),\"senderFirstName\" VARCHAR(30),\"senderLastName\" VARCHAR(30),\"receiverId\" VARCHAR(15),\"receiverFirstName\" VARCHAR(30),\"receiverLastName\" VARCHAR(30) )")
            upgradeSucceeded = true
        } catch (ex: SQLException) {
            // As in every step, the caller sees this failure only as the false returned below.
            DebugHelper.printException(ex)
        }
        return upgradeSucceeded
    }

    private fun upgradeToVersion8(db: SQLiteDatabase): Boolean {
        DebugHelper.printData("query", "in method upgradeToVersion8")
        var upgradeSucceeded = false
        try {
            DebugHelper.printData("query", "create gift prospect audio table")
            // GiftProspectAudio must exist before version 10, because addGiftAudioMediaColumns
            // alters it there.
            db.execSQL("CREATE TABLE GiftProspectAudio (\"_id\" INTEGER PRIMARY KEY  NOT NULL  DEFAULT (-1) ,\"availability\" VARCHAR(8),\"description\" TEXT,\"imageURL\" TEXT,\"productName\" TEXT,\"sku\" VARCHAR(64),\"productPrice\" FLOAT,\"is_purchased\" BOOL DEFAULT (0) ,\"isFileSaved\" BOOL DEFAULT (0) )")
            upgradeSucceeded = true
        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return upgradeSucceeded
    }

    private fun upgradeToVersion9(db: SQLiteDatabase): Boolean {
        DebugHelper.printData("query", "in method upgradeToVersion9")
        var processSuccess = false
        try {
            DebugHelper.printData("query", "add datetime column in GiftSentReceived table.")
            // None of the four columns has a default, so rows that already exist get NULL in each.
            db.execSQL("ALTER TABLE GiftSentReceived ADD COLUMN sendingDate TEXT")
            db.execSQL("ALTER TABLE GiftSentReceived ADD COLUMN sendingDateTime TEXT")
            db.execSQL("ALTER TABLE GiftSentReceived ADD COLUMN receivingDate TEXT")
            db.execSQL("ALTER TABLE GiftSentReceived ADD COLUMN receivingDateTime TEXT")

            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion10(db: SQLiteDatabase): Boolean {
        DebugHelper.printData("query", "in method upgradeToVersion10")
        var processSuccess = false
        try {
            // The five helpers run 6 + 6 + 2 + 3 + 16 = 33 ALTER statements on Audios, Videos,
            // GiftAudio and GiftProspectAudio. The last 8 come from
            // addGiftProspectAudioMediaColumns, which addGiftAudioMediaColumns calls. The helpers
            // do not catch errors, so the first SQLException jumps straight to the catch below and
            // MultipleUrl is never created.
            addAudioMediaColumns(db)
            addVideoMediaColumns(db)
            addAudioCategoryColumns(db)
            addVideoSkuColumns(db)
            addGiftAudioMediaColumns(db)
            DebugHelper.printData("query", "create multiple url table")
            // The id uses AUTOINCREMENT. content_id and position are NOT NULL with no default, so
            // every insert must supply them.
            val createMultipleUrlTable = "CREATE TABLE MultipleUrl (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"content_id\" INTEGER NOT NULL,\"type\" VARCHAR(30),\"media_title\" TEXT,\"media_bucket_name\" TEXT,\"media_file_name\" TEXT,\"media_url_postfix\" TEXT,\"media_url_prefix\" TEXT,\"position\" INTEGER NOT NULL,\"is_file_saved\" BOOL DEFAULT (0) )"
            db.execSQL(createMultipleUrlTable)
            DebugHelper.printData("queryCreateMultipleUrl executed", createMultipleUrlTable)
            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(context, ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion11(db: SQLiteDatabase): Boolean {
        DebugHelper.printData("query", "in method upgradeToVersion11")
        var processSuccess = false
        try {
            // Category has no declared primary key. UNIQUE(id, content_id, type) with ON CONFLICT
            // REPLACE makes an insert that repeats a triple delete the earlier row first. Example:
            // inserting (5, 10, 'audio', 'Jazz') and then (5, 10, 'audio', 'Blues') leaves one
            // row, named Blues.
            val createCategoryTable = "CREATE TABLE Category (\"id\" INTEGER NOT NULL,\"content_id\" INTEGER NOT NULL,\"type\" VARCHAR(30),\"name\" TEXT,\"thumbnail_url\" TEXT, UNIQUE(id,content_id,type) ON CONFLICT REPLACE)"
            DebugHelper.printData("create category table", createCategoryTable)
            db.execSQL(createCategoryTable)
            DebugHelper.printData("queryCreateCategory executed", createCategoryTable)
            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion12(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {
            // Column names come from the enum values: Audios uses AudioTypeColumn and Videos uses
            // VideoColumn, while both gift tables get the GiftAudioTypeColumn.TYPE column. A
            // failure on a later table stops the remaining ALTERs, and the earlier ones are rolled
            // back with the batch.
            var alterQuery = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.IS_CEP.value + " BOOL DEFAULT (0) "
            db.execSQL(alterQuery)
            DebugHelper.printData("query add cep field executed", alterQuery)
            alterQuery = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.IS_CEP.value + " BOOL DEFAULT (0) "
            db.execSQL(alterQuery)
            DebugHelper.printData("query add cep field executed", alterQuery)
            alterQuery = "ALTER TABLE GiftAudio ADD COLUMN " + GiftAudioTypeColumn.TYPE.value + " TEXT"
            db.execSQL(alterQuery)
            DebugHelper.printData("query add type field in gifts is executed", alterQuery)
            db.execSQL("ALTER TABLE GiftProspectAudio ADD COLUMN " +
                    GiftAudioTypeColumn.TYPE.value + " TEXT")
            DebugHelper.printData("query add type field in gifts prospects is executed", alterQuery)
            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return processSuccess
    }


    private fun upgradeToVersion13(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {
            // Eight ALTERs add a BOOL redeemable flag with default 0, plus a TEXT credits column,
            // to each of Audios, Videos, GiftAudio and GiftProspectAudio. Rows that already exist
            // get 0 for the flag and NULL for credits.
            var alterQuery = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.IS_REDEEMABLE.value + " BOOL DEFAULT (0) "
            db.execSQL(alterQuery)
            DebugHelper.printData("query add is_redeemable field executed", alterQuery)

            alterQuery = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.CREDITS_TO_REDEEM.value + " TEXT"
            db.execSQL(alterQuery)
            DebugHelper.printData("query add is_redeemable field executed", alterQuery)

            alterQuery = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.IS_REDEEMABLE.value + " BOOL DEFAULT (0) "
            db.execSQL(alterQuery)
            DebugHelper.printData("query add required credits field executed", alterQuery)

            alterQuery = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.CREDITS_TO_REDEEM.value + " TEXT"
            db.execSQL(alterQuery)
            DebugHelper.printData("query add required credits field executed", alterQuery)

            alterQuery = "ALTER TABLE GiftAudio ADD COLUMN " + GiftAudioTypeColumn.CREDITS_TO_REDEEM.value + " TEXT"
            db.execSQL(alterQuery)
            DebugHelper.printData("query add creditstoredeem field in gifts is executed", alterQuery)

            alterQuery = "ALTER TABLE GiftAudio ADD COLUMN " + GiftAudioTypeColumn.IS_REDEEMABLE.value + " BOOL DEFAULT (0) "
            db.execSQL(alterQuery)
            DebugHelper.printData("query add creditstoredeem field in gifts is executed", alterQuery)

            alterQuery = "ALTER TABLE GiftProspectAudio ADD COLUMN " +
                    GiftAudioTypeColumn.CREDITS_TO_REDEEM.value + " TEXT"
            db.execSQL(alterQuery)
            DebugHelper.printData("query add credits to redeem field in gifts prospects is executed", alterQuery)


            alterQuery = "ALTER TABLE GiftProspectAudio ADD COLUMN " +
                    GiftAudioTypeColumn.IS_REDEEMABLE.value + " BOOL DEFAULT (0) "
            db.execSQL(alterQuery)
            DebugHelper.printData("query add credits to redeem field in gifts prospects is executed", alterQuery)

            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion14(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {

            // Three TEXT columns are added to Audios and to Videos, but only RELEASE_DATE is added
            // to GiftAudio, which makes seven ALTERs in all. GiftProspectAudio gets its release
            // date column separately, in version 17.
            var alterQuery = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.RELEASE_DATE.value + " TEXT"
            db.execSQL(alterQuery)
            alterQuery = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.ACQUIRED_BY.value + " TEXT"
            db.execSQL(alterQuery)
            alterQuery = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.ACQUIRED_DATE.value + " TEXT"
            db.execSQL(alterQuery)
            DebugHelper.printData("audio column updated","true")

            alterQuery = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.RELEASE_DATE.value + " TEXT"
            db.execSQL(alterQuery)
            alterQuery = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.ACQUIRED_BY.value + " TEXT"
            db.execSQL(alterQuery)
            alterQuery = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.ACQUIRED_DATE.value + " TEXT"
            db.execSQL(alterQuery)
            DebugHelper.printData("video column updated","true")

            alterQuery = "ALTER TABLE GiftAudio ADD COLUMN " + GiftAudioTypeColumn.RELEASE_DATE.value + " TEXT"
            db.execSQL(alterQuery)
            DebugHelper.printData("gift column updated","true")

            processSuccess = true
            // This runs only after all seven ALTERs succeed, because any SQLException above jumps
            // past it to the catch.
            SMUtility.expireListRefreshTime(context)

        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion15(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {

            // The table is keyed by sku alone, so it holds at most one row per sku whatever the
            // userId.
            val createRecentlyPlayedTable = "CREATE TABLE RecentlyPlayed (\"sku\" TEXT PRIMARY KEY  NOT NULL,\"lastPlayed\" TEXT,\"playedDuration\" TEXT,\"isCompleted\"BOOL DEFAULT (0),\"userId\" TEXT,\"contentType\" TEXT  )"
            db.execSQL(createRecentlyPlayedTable)
            DebugHelper.printData("Recently Played", "Query Successful")
            processSuccess = true

        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion16(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {
            // Dropping PhotoCategory discards every existing category row.
            val dropPhoto = "DROP TABLE IF EXISTS PhotoCategory"
            db.execSQL(dropPhoto)
            DebugHelper.printData("query", "Query Successful 16")

            // This is the same definition as in upgradeToVersion2. Because the table was just
            // dropped, IF NOT EXISTS has no effect here and the table starts empty.
            val createPhotoCategory = "CREATE TABLE IF NOT EXISTS \"PhotoCategory\" (\"id\" INTEGER PRIMARY KEY  AUTOINCREMENT , \"categoryId\" TEXT NOT NULL , \"name\" TEXT NOT NULL ,  \"galleryCount\" INTEGER DEFAULT -1, \"photoCount\" INTEGER DEFAULT -1, \"thumbnailUrl\" TEXT, \"parentCategoryId\" TEXT DEFAULT -1)"
            db.execSQL(createPhotoCategory)
            DebugHelper.printData("query", "Query Successful 18")

            // Unlike PhotoCategory, both of these rebuilds keep their rows. Each one copies the
            // old table into a temporary table, drops the old table, and renames the copy.
            recreatePhotoGalleryTable(db)
            recreatePhotosTable(db)

            processSuccess = true

        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return processSuccess
    }


    private fun upgradeToVersion17(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {

            // This gives GiftProspectAudio the release date column that version 14 added only to
            // GiftAudio. The column name is written literally rather than taken from an enum.
            val addReleaseDateToGiftTable = "ALTER TABLE GiftProspectAudio ADD COLUMN releaseDate TEXT "
            db.execSQL(addReleaseDateToGiftTable)
            DebugHelper.printData("query", "Query Successful 27")

            processSuccess = true

        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion18(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {

            // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, and
            // '0' supplies one. The DELETE that follows then removes every existing playlist.
            val addCountCoulmn = "ALTER TABLE Playlist ADD COLUMN count TEXT NOT NULL DEFAULT '0'"
            db.execSQL(addCountCoulmn)
            val deletePlaylist = "DELETE FROM Playlist"
            db.execSQL(deletePlaylist)

            DebugHelper.printData("query", "Query Successful 28")

            processSuccess = true

        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion19(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {
            // Courses is keyed by skuId, and Steps by the pair (courseSku, stepSku), so a step sku
            // can repeat across different courses. Version 21 alters both tables, and version 30
            // alters Courses.
            val createCoursesTable = "CREATE TABLE Courses (\"skuId\" VARCHAR(64) PRIMARY KEY  NOT NULL ,\"title\" TEXT,\"publishFree\" BOOL DEFAULT (1),\"publishDate\" TEXT,\"releaseDate\" TEXT,\"nid\" TEXT,\"access\" TEXT,\"acquiredBy\" TEXT,\"acquiredDate\" TEXT,\"basePrice\" TEXT,\"contentPrice\" TEXT,\"contentAvailable\" BOOL DEFAULT (1),\"contentType\" TEXT,\"isPurchased\" BOOL DEFAULT (0),\"description\" TEXT,\"imageBucketName\" TEXT,\"imageFileName\" TEXT,\"imageUrlPostfix\" TEXT,\"imageUrlPrefix\" TEXT,\"isRedeemAbleByTokens\" BOOL DEFAULT (1),\"started\" TEXT,\"completed\" TEXT,\"playedDuration\" TEXT,\"lastPlayedTime\" TEXT,\"noOfSteps\" TEXT,\"isCourseSaved\" BOOL DEFAULT (0) )"
            db.execSQL(createCoursesTable)
            val createStepsTable = "CREATE TABLE Steps (\"courseSku\" VARCHAR(64),\"stepSku\" VARCHAR(64),\"courseNid\" TEXT,\"stepNid\" TEXT,\"title\" TEXT,\"position\" INTEGER,\"version\" TEXT,\"contentItemTypeId\" TEXT,\"contentItemTypeName\" TEXT,\"description\" TEXT,\"imageBucketName\" TEXT,\"imageFileName\" TEXT,\"imageUrlPostfix\" TEXT,\"imageUrlPrefix\" TEXT,\"mediaBucketName\" TEXT,\"mediaFileName\" TEXT,\"mediaUrlPostfix\" TEXT,\"mediaUrlPrefix\" TEXT,\"isStepSaved\" BOOL DEFAULT (0), PRIMARY KEY(\"courseSku\",\"stepSku\"))"
            db.execSQL(createStepsTable)

            // The gift variants copy the Courses and Steps layouts. The course table adds quantity
            // and credits and uses isCourseGiftSaved instead of isCourseSaved. Version 25 drops
            // both gift variants.
            val createGiftCourseTable = "CREATE TABLE CoursesProspectGift (\"skuId\" VARCHAR(64) PRIMARY KEY  NOT NULL ,\"title\" TEXT,\"publishFree\" BOOL DEFAULT (1),\"publishDate\" TEXT,\"releaseDate\" TEXT,\"nid\" TEXT,\"access\" TEXT,\"acquiredBy\" TEXT,\"acquiredDate\" TEXT,\"basePrice\" TEXT,\"contentPrice\" TEXT,\"contentAvailable\" BOOL DEFAULT (1),\"contentType\" TEXT,\"isPurchased\" BOOL DEFAULT (0),\"description\" TEXT,\"imageBucketName\" TEXT,\"imageFileName\" TEXT,\"imageUrlPostfix\" TEXT,\"imageUrlPrefix\" TEXT,\"isRedeemAbleByTokens\" BOOL DEFAULT (1),\"started\" TEXT,\"completed\" TEXT,\"playedDuration\" TEXT,\"lastPlayedTime\" TEXT,\"noOfSteps\" TEXT,\"isCourseGiftSaved\" BOOL DEFAULT (0),\"quantity\" INTEGER,\"credits\" INTEGER )"
            db.execSQL(createGiftCourseTable)
            val createGiftStepsTable = "CREATE TABLE StepsProspectGift (\"courseSku\" VARCHAR(64),\"stepSku\" VARCHAR(64),\"courseNid\" TEXT,\"stepNid\" TEXT,\"title\" TEXT,\"position\" INTEGER,\"version\" TEXT,\"contentItemTypeId\" TEXT,\"contentItemTypeName\" TEXT,\"description\" TEXT,\"imageBucketName\" TEXT,\"imageFileName\" TEXT,\"imageUrlPostfix\" TEXT,\"imageUrlPrefix\" TEXT,\"mediaBucketName\" TEXT,\"mediaFileName\" TEXT,\"mediaUrlPostfix\" TEXT,\"mediaUrlPrefix\" TEXT,\"isStepSaved\" BOOL DEFAULT (0), PRIMARY KEY(\"courseSku\",\"stepSku\"))"
            db.execSQL(createGiftStepsTable)

            DebugHelper.printData("query", "Query Successful 29")

            processSuccess = true

        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return processSuccess
    }

    private fun upgradeToVersion20(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {

            // After isProfileSuccess is added, every Documents row is deleted, so no earlier row
            // remains.
            val addIsProfileSuccessColoumnToDocumentTable = "ALTER TABLE Documents ADD COLUMN \"isProfileSuccess\" BOOL DEFAULT (0) "
            db.execSQL(addIsProfileSuccessColoumnToDocumentTable)
            val deleteDocument = "DELETE FROM Documents"
            db.execSQL(deleteDocument)

            DebugHelper.printData("query", "Query Successful 30")

            processSuccess = true

        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return processSuccess
    }

    /**
     * This method will upgrade to database version 21
     */
    private fun upgradeToVersion21(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {
            // displayMode and creditsToRedeem are INTEGER columns that default to 0, and
            // isSequenceOn is a BOOL that defaults to 0. Version 25's CourseGift repeats
            // displayMode and isSequenceOn, but without defaults.
            val alterCourseForQuizAndSequential = "ALTER TABLE Courses ADD COLUMN \"displayMode\" INTEGER DEFAULT (0)"
            val alterCourseForSequenial = "ALTER TABLE Courses ADD COLUMN \"isSequenceOn\" BOOL DEFAULT (0)"
            val alterCourseForCredits = "ALTER TABLE Courses ADD COLUMN \"creditsToRedeem\" INTEGER DEFAULT (0)"
            val alterStepForQuiz = "ALTER TABLE Steps ADD COLUMN \"isEnabled\" BOOL DEFAULT (0) "
            val createQuizQuestion = "CREATE TABLE QuizQuestion (\"quizSku\" VARCHAR(64), \"questionId\" VARCHAR(64), \"title\" TEXT, \"description\" TEXT, \"position\" INTEGER,\"rightAnswerIndex\" INTEGER, PRIMARY KEY(\"quizSku\",\"questionId\"))"
            // QuizOptions declares no key, so nothing prevents duplicate rows for the same quizSku
            // and questionId. QuizQuestion allows only one row per quizSku and questionId.
            val createQuizOptions = "CREATE TABLE QuizOptions (\"quizSku\" VARCHAR(64), \"questionId\" VARCHAR(64), \"option\" TEXT, \"position\" INTEGER,\"isCorrect\" BOOL)"

            // The four ALTERs run before the two CREATEs. A failure in any statement skips the
            // rest, and the batch rolls back.
            db.execSQL(alterCourseForQuizAndSequential)
            db.execSQL(alterCourseForSequenial)
            db.execSQL(alterCourseForCredits)
            db.execSQL(alterStepForQuiz)
            db.execSQL(createQuizQuestion)
            db.execSQL(createQuizOptions)

            DebugHelper.printData("query", "Updated to database version 21")

            processSuccess = true

        } catch (ex: SQLException) {
            DebugHelper.printException(ex)
        }
        return processSuccess
    }

    /**
     *This method will upgrade to database version 22
     */
    private fun upgradeToVersion22(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {
            // Thanks to IF NOT EXISTS, this step also succeeds when Attribute is already present.
            // The table has no key, so the same nid and name can repeat.
            val createAttributesTable = "CREATE TABLE IF NOT EXISTS Attribute(\"nid\" INTEGER NOT NULL,\"name\" VARCHAR(64),\"value\" VARCHAR(64),\"contentType\" VARCHAR(12))"
            db.execSQL(createAttributesTable)
            DebugHelper.printData("query", "Updated to database version 22")
            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(ex)
        }
        return processSuccess
    }

    /**
     * This method will upgrade to database version 23
     */
    private fun upgradeToVersion23(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {

            // Recommendation also has no key. Version 24 adds batchId to it.
            val createRecommendationTable = "CREATE TABLE IF NOT EXISTS Recommendation(\"id\" INTEGER NOT NULL,\"nid\" INTEGER NOT NULL,\"sku\" VARCHAR(64),\"subSku\" VARCHAR(64),\"rank\" INTEGER,\"contentType\" VARCHAR(64))"
            db.execSQL(createRecommendationTable)
            DebugHelper.printData("query", "Updated to database version 23")
            processSuccess = true

        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(ex)
        }
        return processSuccess
    }

    /**
     * This method will upgrade to database version 24
     */
    private fun upgradeToVersion24(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {
            // The default fills existing rows with batchId 0.
            val addBatchIdInRecommendationTable = "ALTER TABLE Recommendation ADD COLUMN \"batchId\" INTEGER DEFAULT 0"
            db.execSQL(addBatchIdInRecommendationTable)
            DebugHelper.printData("query", "Updated to database version 24")
            processSuccess = true

        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(ex)
        }
        return processSuccess
    }

    /**
     * This method will upgrade to database version 25
     */
    private fun upgradeToVersion25(db: SQLiteDatabase): Boolean {
        // This flag starts true and is cleared only in the catch, the reverse of most steps. The
        // outcome is the same, because it is returned after the try block either way.
        var processSuccess = true
        // This builds "DROP TABLE CoursesProspectGift". Without IF EXISTS, the step fails if the
        // table is missing.
        val deleteOldCourseGiftTable = String.format("DROP TABLE %s", "CoursesProspectGift")
        val deleteOldStepGiftTable = String.format("DROP TABLE %s", "StepsProspectGift")
        try {
            db.execSQL(deleteOldCourseGiftTable)
            db.execSQL(deleteOldStepGiftTable)

            //Creating New Tables:
            val createNewGiftCourseTable = "CREATE TABLE CourseGift(" +
                    "\"skuId\" VARCHAR(64) NOT NULL ," +
                    "\"title\" TEXT," +
                    "\"publishFree\" BOOL DEFAULT (1)," +
                    "\"publishDate\" TEXT," +
                    "\"releaseDate\" TEXT," +
                    "\"nid\" TEXT," +
                    "\"acquiredDate\" TEXT," +
                    "\"basePrice\" TEXT," +
                    "\"contentPrice\" TEXT," +
                    "\"contentAvailable\" BOOL DEFAULT (1)," +
                    "\"contentType\" TEXT," +
                    "\"isPurchased\" BOOL DEFAULT (0)," +
                    "\"description\" TEXT," +
                    "\"imageBucketName\" TEXT," +
                    "\"imageFileName\" TEXT," +
                    "\"imageUrlPostfix\" TEXT," +
                    "\"imageUrlPrefix\" TEXT," +
                    "\"isRedeemAbleByTokens\" BOOL DEFAULT (1)," +
                    "\"started\" TEXT," +
                    "\"completed\" TEXT," +
                    "\"playedDuration\" TEXT," +
                    "\"lastPlayedTime\" TEXT," +
                    "\"noOfSteps\" TEXT," +
                    "\"isCourseGiftSaved\" BOOL DEFAULT (0)," +
                    "\"quantity\" INTEGER," +
                    "\"credits\" INTEGER," +
                    "\"isHidden\" BOOL DEFAULT FALSE, " +
                    "\"giftType\" INTEGER, " +
                    "\"displayMode\" INTEGER," +
                    "\"isSequenceOn\" BOOL)"

            // Compared with version 19's CoursesProspectGift, CourseGift leaves out access and
            // acquiredBy and adds isHidden, giftType, displayMode and isSequenceOn. It declares no
            // primary key, so several rows can share a skuId.
            db.execSQL(createNewGiftCourseTable)
            DebugHelper.printData("query", "Updated to database version 25")

        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(ex)
            processSuccess = false
        }
        return processSuccess
    }

    /**
     * This method will upgrade to database version 26
     */
    private fun upgradeToVersion26(db: SQLiteDatabase): Boolean {
        // Version 11's UNIQUE constraint on Category does not include these two columns. Rows that
        // differ only in their sub category therefore still replace each other on insert.
        DebugHelper.printData("query", "in method upgradeToVersion26")
        var processSuccess = false
        try {
            db.execSQL("ALTER TABLE Category ADD COLUMN sub_category_id TEXT")
            db.execSQL("ALTER TABLE Category ADD COLUMN sub_category_name TEXT")
            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(ex)
        }
        return processSuccess
    }

    /**
     * This method will upgrade to database version 27
     */
    private fun upgradeToVersion27(db: SQLiteDatabase): Boolean {
        DebugHelper.printData("query", "in method upgradeToVersion27")
        var processSuccess = false
        try {
            // The table is keyed by sku, so each sku has at most one acquired row. Both other
            // columns are NOT NULL without a default.
            db.execSQL("CREATE TABLE IF NOT EXISTS AcquiredGift(sku TEXT PRIMARY KEY NOT NULL, acquired_date INTEGER NOT NULL, content_type TEXT NOT NULL)")
            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(ex)
        }
        return processSuccess
    }

    /**
     * This method will upgrade to database version 28
     */
    private fun upgradeToVersion28(db: SQLiteDatabase): Boolean {
        DebugHelper.printData("query", "in method upgradeToVersion28")
        var processSuccess = true
        try {
            // Dropping Playlist removes all of its rows. The new id is an INTEGER PRIMARY KEY
            // without AUTOINCREMENT, so SQLite may reuse the id of a deleted highest row. count
            // changes from TEXT to INTEGER NOT NULL with no default, so every insert must supply
            // it.
            val deletePlayList = String.format("DROP TABLE %s", "Playlist")
            db.execSQL(deletePlayList)
            // This builds "CREATE TABLE Playlist(...)", with each column name quoted in backticks.
            db.execSQL(String.format("%s%s(`id` INTEGER PRIMARY KEY NOT NULL, `count` INTEGER NOT NULL, `title` TEXT NOT NULL, `userId` TEXT NOT NULL)", "CREATE TABLE ", "Playlist"))
        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(ex)
            processSuccess = false
        }
        return processSuccess
    }

    /**
     * This method will upgrade to database version 29
     */
    private fun upgradeToVersion29(db: SQLiteDatabase): Boolean {
        var processSuccess = false
        try {
            // order is an SQL keyword, so the backticks are required for SQLite to accept it as a
            // column name, and any query on this column must quote it the same way. NOT NULL needs
            // the DEFAULT 0, which also fills rows that already exist.
            val alterationToOrder = "ALTER TABLE Playlist ADD COLUMN `order` INTEGER NOT NULL DEFAULT 0"
            db.execSQL(alterationToOrder)
            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(ex)
            processSuccess = false
        }
        return processSuccess
    }


    /**
     * This method will upgrade to database
     * version [DATABASE_VERSION]
     */
    private fun upgradeToVersion30(db: SQLiteDatabase) : Boolean {
        var processSuccess = false
        try {
            // Column Names
            val memberSkuIdCol = " ADD COLUMN " + AudioTypeColumn.MEMBER_SKU_ID.value + " TEXT"
            // The same two fragments are reused for all three tables. Audios, Videos and Courses
            // therefore all get columns named after the AudioTypeColumn values.
            val prospectSkuIdCol = " ADD COLUMN " + AudioTypeColumn.PROSPECT_SKU_ID.value + " TEXT"

            // Creating Update Queries
            val memberSkuAudio = "ALTER TABLE Audios" + memberSkuIdCol
            val prospectSkuAudio = "ALTER TABLE Audios" + prospectSkuIdCol
            val memberSkuVideo = "ALTER TABLE Videos" + memberSkuIdCol
            val prospectSkuVideo = "ALTER TABLE Videos" + prospectSkuIdCol
            val memberSkuCourse = "ALTER TABLE Courses" + memberSkuIdCol
            val prospectSkuCourse = "ALTER TABLE Courses" + prospectSkuIdCol


            //Execution of Queries
            db.execSQL(memberSkuAudio)
            // Six ALTERs add two columns to each of three tables. The first one that fails stops
            // the rest.
            db.execSQL(prospectSkuAudio)
            db.execSQL(memberSkuVideo)
            db.execSQL(prospectSkuVideo)
            db.execSQL(memberSkuCourse)
            db.execSQL(prospectSkuCourse)
            processSuccess = true
        } catch (ex: SQLException) {
            DebugHelper.printAndTrackException(ex)
            processSuccess = false
        }
        return processSuccess
    }


    /** Code Related To Table Alterations
     */

    // Add Alter Queries For Image And Stream Columns of Audios
    fun addAudioMediaColumns(db: SQLiteDatabase) {
        // This runs six ALTERs on Audios without catching anything, so the caller's catch turns a
        // failure into a false step. The log lines come after all six, so they print only when
        // every ALTER succeeded.
        var queryAudios1 = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.IMAGE_BUCKET.value + " TEXT"
        val queryAudios2 = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.IMAGE_FOLDER.value + " TEXT"
        val queryAudios3 = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.IMAGE_NAME.value + " TEXT"
        val queryAudios4 = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.STREAM_BUCKET.value + " TEXT"
        val queryAudios5 = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.STREAM_FOLDER.value + " TEXT"
        val queryAudios6 = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.STREAM_NAME.value + " TEXT"
        db.execSQL(queryAudios1)
        db.execSQL(queryAudios2)
        db.execSQL(queryAudios3)
        db.execSQL(queryAudios4)
        db.execSQL(queryAudios5)
        db.execSQL(queryAudios6)
        DebugHelper.printData("queryAudios1 executed", queryAudios1)
        DebugHelper.printData("queryAudios2 executed", queryAudios2)
        DebugHelper.printData("queryAudios3 executed", queryAudios3)
        DebugHelper.printData("queryAudios4 executed", queryAudios4)
        DebugHelper.printData("queryAudios5 executed", queryAudios5)
        DebugHelper.printData("queryAudios6 executed", queryAudios6)
    }


    // Add Alter Queries For Image, Stream And Category Columns of GiftProspectAudio
    fun addGiftProspectAudioMediaColumns(db: SQLiteDatabase) {
        // This adds the same six media columns as addAudioMediaColumns, plus the two category
        // columns, all named by AudioTypeColumn. Within this class it is reached only through
        // addGiftAudioMediaColumns.
        var queryAudios1 = "ALTER TABLE GiftProspectAudio ADD COLUMN " + AudioTypeColumn.IMAGE_BUCKET.value + " TEXT"
        val queryAudios2 = "ALTER TABLE GiftProspectAudio ADD COLUMN " + AudioTypeColumn.IMAGE_FOLDER.value + " TEXT"
        val queryAudios3 = "ALTER TABLE GiftProspectAudio ADD COLUMN " + AudioTypeColumn.IMAGE_NAME.value + " TEXT"
        val queryAudios4 = "ALTER TABLE GiftProspectAudio ADD COLUMN " + AudioTypeColumn.STREAM_BUCKET.value + " TEXT"
        val queryAudios5 = "ALTER TABLE GiftProspectAudio ADD COLUMN " + AudioTypeColumn.STREAM_FOLDER.value + " TEXT"
        val queryAudios6 = "ALTER TABLE GiftProspectAudio ADD COLUMN " + AudioTypeColumn.STREAM_NAME.value + " TEXT"
        val queryAudios7 = "ALTER TABLE GiftProspectAudio ADD COLUMN " + AudioTypeColumn.CATEGORY_NAME.value + " TEXT"
        val queryAudios8 = "ALTER TABLE GiftProspectAudio ADD COLUMN " + AudioTypeColumn.CATEGORY_THUMBNAIL_URL.value + " TEXT"

        db.execSQL(queryAudios1)
        db.execSQL(queryAudios2)
        db.execSQL(queryAudios3)
        db.execSQL(queryAudios4)
        db.execSQL(queryAudios5)
        db.execSQL(queryAudios6)
        db.execSQL(queryAudios7)
        db.execSQL(queryAudios8)

        DebugHelper.printData("GiftProspectAudio", "GiftProspectAudio")
        DebugHelper.printData("queryAudios17 executed", queryAudios1)
        DebugHelper.printData("queryAudios18 executed", queryAudios2)
        DebugHelper.printData("queryAudios19 executed", queryAudios3)
        DebugHelper.printData("queryAudios20 executed", queryAudios4)
        DebugHelper.printData("queryAudios21 executed", queryAudios5)
        DebugHelper.printData("queryAudios22 executed", queryAudios6)
        DebugHelper.printData("queryAudios23 executed", queryAudios7)
        DebugHelper.printData("queryAudios24 executed", queryAudios8)

    }

    // Add Alter Queries For Category Columns of Audios
    fun addAudioCategoryColumns(db: SQLiteDatabase) {
        // Audios gets the two category columns here, separately from the six media columns.
        val queryAudios1 = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.CATEGORY_NAME.value + " TEXT"
        val queryAudios2 = "ALTER TABLE Audios ADD COLUMN " + AudioTypeColumn.CATEGORY_THUMBNAIL_URL.value + " TEXT"
        db.execSQL(queryAudios1)
        db.execSQL(queryAudios2)
        DebugHelper.printData("queryAudios7 executed", queryAudios1)
        DebugHelper.printData("queryAudios8 executed", queryAudios2)
    }

    // Add Alter Queries For Image, Stream And Category Columns of GiftAudio
    fun addGiftAudioMediaColumns(db: SQLiteDatabase) {
        // GiftAudio also takes its column names from AudioTypeColumn, not from
        // GiftAudioTypeColumn.
        val queryGiftAudio1 = "ALTER TABLE GiftAudio ADD COLUMN " + AudioTypeColumn.IMAGE_BUCKET.value + " TEXT"
        val queryGiftAudio2 = "ALTER TABLE GiftAudio ADD COLUMN " + AudioTypeColumn.IMAGE_FOLDER.value + " TEXT"
        val queryGiftAudio3 = "ALTER TABLE GiftAudio ADD COLUMN " + AudioTypeColumn.IMAGE_NAME.value + " TEXT"
        val queryGiftAudio4 = "ALTER TABLE GiftAudio ADD COLUMN " + AudioTypeColumn.STREAM_BUCKET.value + " TEXT"
        val queryGiftAudio5 = "ALTER TABLE GiftAudio ADD COLUMN " + AudioTypeColumn.STREAM_FOLDER.value + " TEXT"
        val queryGiftAudio6 = "ALTER TABLE GiftAudio ADD COLUMN " + AudioTypeColumn.STREAM_NAME.value + " TEXT"
        val queryGiftAudio7 = "ALTER TABLE GiftAudio ADD COLUMN " + AudioTypeColumn.CATEGORY_NAME.value + " TEXT"
        val queryGiftAudio8 = "ALTER TABLE GiftAudio ADD COLUMN " + AudioTypeColumn.CATEGORY_THUMBNAIL_URL.value + " TEXT"

        db.execSQL(queryGiftAudio1)
        db.execSQL(queryGiftAudio2)
        db.execSQL(queryGiftAudio3)
        db.execSQL(queryGiftAudio4)
        db.execSQL(queryGiftAudio5)
        db.execSQL(queryGiftAudio6)
        db.execSQL(queryGiftAudio7)
        db.execSQL(queryGiftAudio8)

        DebugHelper.printData("GiftAudio", "GiftAudio")
        DebugHelper.printData("queryAudios9 executed", queryGiftAudio1)
        DebugHelper.printData("queryAudios10 executed", queryGiftAudio2)
        DebugHelper.printData("queryAudios11 executed", queryGiftAudio3)
        DebugHelper.printData("queryAudios12 executed", queryGiftAudio4)
        DebugHelper.printData("queryAudios13 executed", queryGiftAudio5)
        DebugHelper.printData("queryAudios14 executed", queryGiftAudio6)
        DebugHelper.printData("queryAudios15 executed", queryGiftAudio7)
        DebugHelper.printData("queryAudios16 executed", queryGiftAudio8)

        // Because this call is chained here, calling addGiftAudioMediaColumns alters
        // GiftProspectAudio as well. That requires GiftProspectAudio, created in version 8, to
        // exist already.
        addGiftProspectAudioMediaColumns(db)
    }


    // Add Alter Queries For Image And Stream Columns of Videos
    fun addVideoMediaColumns(db: SQLiteDatabase) {
        // The same six kinds of media columns as for Audios, but named by VideoColumn values.
        val queryVideos1 = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.IMAGE_BUCKET.value + " TEXT"
        val queryVideos2 = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.IMAGE_FOLDER.value + " TEXT"
        val queryVideos3 = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.IMAGE_NAME.value + " TEXT"
        val queryVideos4 = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.STREAM_BUCKET.value + " TEXT"
        val queryVideos5 = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.STREAM_FOLDER.value + " TEXT"
        val queryVideos6 = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.STREAM_NAME.value + " TEXT"
        db.execSQL(queryVideos1)
        db.execSQL(queryVideos2)
        db.execSQL(queryVideos3)
        db.execSQL(queryVideos4)
        db.execSQL(queryVideos5)
        db.execSQL(queryVideos6)
        DebugHelper.printData("queryVideos1 executed", queryVideos1)
        DebugHelper.printData("queryVideos2 executed", queryVideos2)
        DebugHelper.printData("queryVideos3 executed", queryVideos3)
        DebugHelper.printData("queryVideos4 executed", queryVideos4)
        DebugHelper.printData("queryVideos5 executed", queryVideos5)
        DebugHelper.printData("queryVideos6 executed", queryVideos6)
    }

    // Add Alter Queries For SKU, Product Price, Is Purchased for Videos
    fun addVideoSkuColumns(db: SQLiteDatabase) {
        // The three columns are added in this order. The BOOL column defaults to 0, while existing
        // rows get NULL for the sku and the price.
        val queryVideos1 = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.SKU.value + " VARCHAR(64)"
        val queryVideos2 = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.PRODUCT_PRICE.value + " FLOAT"
        val queryVideos3 = "ALTER TABLE Videos ADD COLUMN " + VideoColumn.PURCHASED.value + " BOOL DEFAULT (0)"

        db.execSQL(queryVideos1)
        db.execSQL(queryVideos2)
        db.execSQL(queryVideos3)
        DebugHelper.printData("queryVideos7 executed", queryVideos1)
        DebugHelper.printData("queryAudios8 executed", queryVideos2)
        DebugHelper.printData("queryAudios9 executed", queryVideos3)
    }


    /** Code Related To Table Data Re-Creation
     */

    fun recreatePhotoGalleryTable(db: SQLiteDatabase) {
        // AlbumTemp repeats PhotoGallery's nine columns in the same order. The last one, the
        // lastmodifydate added in version 4, is declared here as TEXT with a default of -1 instead
        // of DATETIME. SQLite column names ignore case, so lastmodifyDate names the same column.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"AlbumTemp\" (\"id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , \"serverId\" TEXT, \"key\" TEXT, \"title\" TEXT, \"description\" TEXT, \"thumbnailUrl\" TEXT,  \"categoryId\" INTEGER, \"expiryDate\" TEXT DEFAULT -1, \"lastmodifyDate\" TEXT DEFAULT -1)")
        DebugHelper.printData("query", "Query Successful 19")
        // SELECT * copies by position, so this works only while PhotoGallery has exactly nine
        // columns in this order. For example, one column more or fewer makes the INSERT fail, and
        // version 16 returns false.
        db.execSQL(" INSERT INTO AlbumTemp Select * From PhotoGallery")
        DebugHelper.printData("query", "Query Successful 20")
        db.execSQL("DROP TABLE IF EXISTS PhotoGallery")
        DebugHelper.printData("query", "Query Successful 21")
        // The rename comes after the drop so that the name PhotoGallery is free. The copy then
        // takes the old table's place, rows included.
        db.execSQL("ALTER TABLE AlbumTemp Rename to PhotoGallery")
        DebugHelper.printData("query", "Query Successful 22")
    }

    fun recreatePhotosTable(db: SQLiteDatabase) {
        // PhotosTemp repeats the Photos definition from upgradeToVersion2 column for column, so
        // the rebuild keeps the same layout and all rows.
        db.execSQL("CREATE TABLE PhotosTemp (\"_id\" INTEGER PRIMARY KEY  NOT NULL  DEFAULT -1, \"id\" INTEGER NOT NULL  DEFAULT -1, \"key\" TEXT NOT NULL  DEFAULT -1, \"fileName\" TEXT DEFAULT \"\", \"tinyURL\" TEXT DEFAULT \"\", \"largeURL\" TEXT DEFAULT \"\", photoAlbum TEXT ,\"position\" TEXT DEFAULT \"\")")
        DebugHelper.printData("query", "Query Successful 23")
        // SELECT * copies the eight columns by position, which depends on Photos still having
        // exactly those eight columns in this order.
        db.execSQL(" INSERT INTO PhotosTemp Select * From Photos")
        DebugHelper.printData("query", "Query Successful 24")
        db.execSQL("DROP TABLE IF EXISTS Photos")
        DebugHelper.printData("query", "Query Successful 25")
        db.execSQL("ALTER TABLE PhotosTemp Rename to Photos")
        DebugHelper.printData("query", "Query Successful 26")
    }

    /**
     * DATABASE_NAME is the file SQLiteOpenHelper opens in the app's database directory.
     */
    companion object {
        // Database Info
        const val DATABASE_NAME = "smdb.db"
        /**
         * Raising this value makes SQLiteOpenHelper call onUpgrade on existing installs and replay
         * one more step in onCreate. Each new value needs its own branch in applyVersionUpgrade.
         */
        const val DATABASE_VERSION = 30
    }
}
