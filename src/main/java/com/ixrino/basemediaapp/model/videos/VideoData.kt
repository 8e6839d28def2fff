/*
 * Represents one video stored in the "Videos" table, with getRowData turning its fields into a row
 * and the query methods building SQL with quote-escaped values for favourites, purchase and save
 * state. There are two ways to fill an instance. init copies values read back from database
 * columns and returns false, changing nothing, when any stream field is null or empty.
 * setVariables cleans fields already set on the object, builds its single category and fills image
 * and price defaults. It then adds the stream folder slash, the thumbnail name and a signed
 * thumbnail URL. File and thumbnail paths are built by joining basePath with folder strings, so
 * folders need their trailing slashes.
 */
package com.ixrino.basemediaapp.model.videos

import android.content.Context
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.base.ActivityMainView
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.data.AttachedSku
import com.ixrino.basemediaapp.common.data.CategoryData
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.db.DBRowDataGenerator
import com.ixrino.basemediaapp.common.db.DBUtility
import com.ixrino.basemediaapp.common.enums.VideoColumn
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.data.ImageParams
import com.ixrino.basemediaapp.common.utility.data.UrlParams
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideoData : AppCommonData() {

    @Expose
    @SerializedName("keywords")
    var keywords = ""

    /**
     * Read from JSON as a boolean, but init receives it as an Int where only 1 counts as true.
     */
    @Expose
    @SerializedName("is_cep")
    var isCep = false

    override var status: String?= null

    /**
     * Set again at the end of setVariables; getFileLocalFolderPath and localFilePath append it to
     * basePath.
     */
    init {
        localFolderPath = "videofiles/"
    }

    /**
     * Appends one value per column in the order of values, so passing VideoColumn.values() gives a
     * row in enum order. TYPE, the two category columns and any column not listed are written as
     * empty strings.
     */
    private fun addValuesForColumns(qRow: DBRowDataGenerator, values : Array<VideoColumn>) {

        for(value in values) {
            when (value) {
                VideoColumn.TYPE -> qRow.add("")
                VideoColumn.VIDEO_ID -> qRow.add(key)
                VideoColumn.CATEGORY_NAME -> qRow.add("")
                VideoColumn.CATEGORY_THUMBNAIL_URL -> qRow.add("")
                VideoColumn.DESCRIPTION -> qRow.add(description)
                VideoColumn.KEYWORDS -> qRow.add(keywords)
                VideoColumn.LENGTH -> qRow.add(length)
                VideoColumn.THUMBNAIL_URL -> qRow.add(thumbnailURL)
                VideoColumn.TITLE -> qRow.add(title)
                VideoColumn.VIDEO_URL -> qRow.add(fileURL)
                VideoColumn.FILE_SAVED -> qRow.add(savedCode)
                VideoColumn.IMAGE_BUCKET -> qRow.add(imageBucket)
                VideoColumn.IMAGE_FOLDER -> qRow.add(imageFolder)
                VideoColumn.IMAGE_NAME -> qRow.add(imageName)
                VideoColumn.STREAM_BUCKET -> qRow.add(streamBucket)
                VideoColumn.STREAM_FOLDER -> qRow.add(streamFolder)
                VideoColumn.STREAM_NAME -> qRow.add(streamName)
                VideoColumn.PRODUCT_PRICE -> qRow.add(productPrice)
                VideoColumn.PURCHASED -> qRow.add(isPurchased)
                VideoColumn.SKU -> qRow.add(sku)
                VideoColumn.IS_CEP -> qRow.add(isCep)
                VideoColumn.CREDITS_TO_REDEEM -> qRow.add(creditsToredeem)
                VideoColumn.ACQUIRED_DATE -> qRow.add(acquiredDate)
                VideoColumn.ACQUIRED_BY -> qRow.add(acquiredBy)
                VideoColumn.RELEASE_DATE -> qRow.add(releaseDate)
                VideoColumn.IS_REDEEMABLE -> qRow.add(isRedeemable)
                // Reads attachedSkus, which init builds with null ids turned into empty strings.
                VideoColumn.MEMBER_SKU_ID -> qRow.add(attachedSkus.memberSkuId)
                VideoColumn.PROSPECT_SKU_ID ->qRow.add(attachedSkus.prospectSkuId)
                else -> qRow.add("")
            }
        }
    }

    /**
     * Only stores the three image fields; the no-argument override at the end of the class turns
     * them into a signed URL.
     */
    private fun initImageParams(imageBucket: String, imageFolder: String, imageName: String) {
        this.imageBucket = imageBucket
        this.imageFolder = imageFolder
        this.imageName = imageName
    }

    private fun initStreamParams(streamBucket: String?, streamFolder: String?, streamName: String?) {
        this.streamBucket = streamBucket
        this.streamFolder = streamFolder
        this.streamName = streamName
    }

    /**
     * True when publishFree is "true" in any case or equals ONE; setPriceData uses it to mark
     * content as purchased.
     */
    private fun isContentPurchased(): Boolean {
        return publishFree != null && ("true".equals(publishFree, ignoreCase = true) || ONE.equals(publishFree, ignoreCase = true))
    }

    private fun isValidCategory(): Boolean {
        return categoryName != null && !categoryName.equals("", ignoreCase = true)
    }

    private fun isValidData(data: String?): Boolean {
        return data != null && !"".equals(data, ignoreCase = true)
    }

    /**
     * Doubles every quote character so the text can sit inside a SQL literal delimited by that
     * quote, e.g. O'Neil with ' becomes O''Neil; a null value becomes the text "null".
     */
    private fun escapeQuoted(value: Any?, quote: String): String {
        return value.toString().replace(quote, quote + quote)
    }

    /**
     * True only when all three values are non-null and non-empty.
     */
    private fun isValidStreamPrioperties(streamBucket: String?, streamFolder: String?, streamName: String?): Boolean {
        return isValidData(streamBucket) && isValidData(streamFolder) && isValidData(streamName)
    }

    /**
     * Adds the trailing slash that later path and URL joins rely on to a non-empty folder, and
     * falls back to a fixed bucket when none is set.
     */
    private fun setImageData() {
        if (isValidData(imageFolder)) {
            imageFolder = "$imageFolder/"
        }
        if (!isValidData(imageBucket)) {
            imageBucket = "test-mlm"
        }
    }

    /**
     * A price of exactly 0f sets publishFree to "1", which isContentPurchased then accepts, so
     * free content becomes purchased. A non-zero price keeps whatever publishFree held, and
     * isPurchased is never reset to false here.
     */
    private fun setPriceData() {
        if (productPrice == 0f) {
            publishFree = "1"
        }
        if (isContentPurchased()) {
            isPurchased = true
        }
    }

    /**
     * Works in a fixed order. The stream folder gets its slash and the thumbnail name is set
     * before createFileNames and initImageParams run, because initImageParams passes thumbnailName
     * to ImageParams. The recently played info is then looked up by sku.
     */
    private fun setStreamAndThumbnailData(): Boolean {
        var flag = false

        // A null or empty stream field makes this return false.
        if (isValidStreamPrioperties(streamBucket, streamFolder, streamName)) {
            // init stores the stream folder as given; only this path appends the slash that
            // thumbnailPath needs.
            streamFolder = "$streamFolder/"

            thumbnailName = key + "thumb.jpg"

            createFileNames()

            initImageParams()
            initRecentlyPlayedInfo(DBAdapter.getInstance(ActivityMainView.getActivityMainViewContext()).getRecentlyPlayedInfo(sku, "video"))

            flag = true
        }

        return flag
    }

    override fun getColumnNames(): String {
        return COL_NAMES
    }

    /**
     * Deletes every row in the table, not just this video's.
     */
    override fun getDeleteQuery(): String {
        return "DELETE from " + tableName
    }

    override fun getFileLocalFolderPath(): String {
        return basePath + "/" + localFolderPath
    }

    override fun getHiddenFilePath(): String {
        return hiddenPath + fileNameLocal
    }

    /**
     * Stores the key as fileName and the table name as type, the same pair the removal queries
     * below match on.
     */
    override fun getInsertFavouriteQuery(context: Context?): String {
        return "INSERT OR REPLACE INTO Favourite (fileName,type,userId) values ('${escapeQuoted(key, "'")}','${escapeQuoted(tableName, "'")}','${escapeQuoted(UtilitySharedPreference.getInstance(context).getLTDUserId(), "'")}')"
    }

    override val localFilePath: String get() {
        return getFileLocalFolderPath() + fileNameLocal
    }

    /**
     * Removes the favourites of every video, matching on type alone.
     */
    override fun getRemoveAllFavouriteQuery(): String {
        return "DELETE FROM Favourite WHERE type = '${escapeQuoted(tableName, "'")}'"
    }

    override fun getRemoveFavouriteQuery(): String {
        return "DELETE FROM Favourite WHERE fileName = '${escapeQuoted(key, "'")}' AND type = '${escapeQuoted(tableName, "'")}'"
    }

    override fun getRowData(): String {
        val qRow = DBRowDataGenerator()

        addValuesForColumns(qRow, VideoColumn.values())

        return qRow.getQueryRowData()
    }

    override fun getTableName(): String {
        return "Videos"
    }

    override val thumbnailFolderPath: String get() {
        return basePath + "/" + UtilityConstantReader.getInstance().getConstantValue("THUMB_FOLDER") + "videofiles/"
    }

    /**
     * Joins streamFolder straight onto the thumbnail folder name, so streamFolder has to end in a
     * slash.
     */
    override val thumbnailPath: String get() {
        return basePath + "/" + streamFolder + UtilityConstantReader.getInstance().getConstantValue("THUMB_FOLDER") + thumbnailName
    }

    override val type: ObjectType get() {
        return ObjectType.VIDEO
    }

    /**
     * The sku is escaped by doubling double quotes, since it sits inside a double-quoted literal.
     */
    override fun getUpdateQueryIsFilePurchased(): String {
        return "UPDATE Videos set \"is_purchased\" = 1 where \"sku\"=\"${escapeQuoted(sku, "\"")}\""
    }

    /**
     * Encodes the save state as 1 when fully saved, 2 when partially downloaded and 0 otherwise;
     * isSaved wins if both flags are set. init decodes the same codes, e.g. 2 gives isSaved false
     * and isPartialDownloaded true.
     */
    override fun getUpdateQueryIsFileSaved(): String {
        return (when {
            isSaved -> "UPDATE Videos set isFileSaved = 1 where \"sku\"="
            isPartialDownloaded -> "UPDATE Videos set isFileSaved = 2 where \"sku\"="
            else -> "UPDATE Videos set isFileSaved = 0 where \"sku\"="
        }) + "\"" + escapeQuoted(sku, "\"") + "\""
    }

    /**
     * Fills the object from stored column values and passes the text fields through
     * DBUtility.getStringWithRevertedChars. Int flags become booleans only when they equal 1.
     * Returns true when the stream fields are valid.
     */
    fun init(categories: List<CategoryData>?, description: String?, keywords: String?, length: String?, thumbnailURL: String?, title: String?, fileUrl: String?, key: String?,
             isSaved: Int, imageBucket: String, imageFolder: String, imageName: String, streamBucket: String, streamFolder: String, streamName: String,
             sku: String?, productPrice: Float, isPurchased: Boolean, isCep: Int, isRedeemable: Int, creditsToRedeem: Int, releaseDate: String?, acquiredDate: String?,
             memberSkuId: String?, prospectSkuId: String?): Boolean {

        var flag = false

        if (isValidStreamPrioperties(streamBucket, streamFolder, streamName)) {
            this.categories = categories
            this.description = DBUtility.getStringWithRevertedChars(description)
            this.keywords = DBUtility.getStringWithRevertedChars(keywords)
            this.length = length
            this.thumbnailURL = thumbnailURL
            this.title = DBUtility.getStringWithRevertedChars(title)
            this.fileURL = fileUrl
            // The file URL serves as both the local and the server file name before
            // createFileNames runs.
            this.fileNameLocal = this.fileURL
            this.fileNameServer = this.fileURL
            this.key = key
            this.isSaved = isSaved == 1
            this.isCep = isCep == 1
            this.isPartialDownloaded = isSaved == 2
            this.thumbnailName = this.key + "thumb.jpg"

            this.initImageParams(imageBucket, imageFolder, imageName)
            this.initStreamParams(streamBucket, streamFolder, streamName)
            // Throws NullPointerException on a null sku after the earlier fields have already been
            // assigned.
            this.sku = sku!!
            this.productPrice = productPrice
            this.isPurchased = isPurchased
            this.isRedeemable = isRedeemable
            this.creditsToredeem = creditsToRedeem
            this.releaseDate = releaseDate
            this.acquiredDate = acquiredDate
            this.attachedSkus = AttachedSku(memberSkuId
                    ?: "", prospectSkuId ?: "")

            this.createFileNames()

            // Overwrites the thumbnailURL argument stored above with the signed URL built from the
            // image fields.
            initImageParams()

            flag = true
        }

        return flag
    }

    /**
     * Cleans a record whose fields are already populated. Returns false with no changes when
     * categoryName is null or empty. Past that check it rewrites fields and can still return false
     * when a stream field is missing, leaving those rewrites in place.
     */
    fun setVariables(): Boolean {
        var flag = false

        if (isValidCategory()) {
            this.categoryName = DBUtility.getStringOfOnlySupportedChars(this.categoryName)
            // Replaces any existing categories with a single entry built from the flat category
            // fields.
            val categoryData = CategoryData()
            categoryData.id = categoryId
            categoryData.contentId = key
            categoryData.type = tableName
            categoryData.name = categoryName
            categoryData.thumbnailUrl = categoryThumbURL
            categoryData.subCategoryId = subCategoryId
            categoryData.subCategoryName = subCategoryTitle
            this.categories = ArrayList<CategoryData>()
            (this.categories as ArrayList<CategoryData>).add(categoryData)

            // Only non-empty text is cleaned; empty or null values stay as they are.
            if (isValidData(description)) {
                description = DBUtility.getStringOfOnlySupportedChars(description)
            }

            if (isValidData(keywords)) {
                keywords = DBUtility.getStringOfOnlySupportedChars(keywords)
            }

            if (isValidData(title)) {
                title = DBUtility.getStringOfOnlySupportedChars(title)
            }

            // Image defaults must be in place before setStreamAndThumbnailData, whose
            // initImageParams signs a URL from the bucket, folder and name.
            setImageData()
            setPriceData()

            flag = setStreamAndThumbnailData()

            localFolderPath = "videofiles/"
        }

        return flag
    }

    override fun toString(): String {
        return "VideoData [categoryName=$categoryName, categoryThumbURL=$categoryThumbURL, keywords=$keywords]"
    }

    /**
     * Marks the sku as recently played in the shared cache and in the database, notifies listeners
     * of a video data change, then reloads the recently played list.
     */
    override fun updateRecentlyPlayedContentInfo(mContext: Context?, type: String?) {
        SharedVideoData.getInstance().updateContentRecentlyPlayed(sku)
        DBAdapter.getInstance(mContext).insertDataIntoRecentlyPlayed(mContext, sku, type)

        CommonListeners.getInstance().notifyDataRecived(ObjectType.VIDEO)
        SharedVideoData.getInstance().getRecentlyPlayedContents(false)
    }

    /**
     * Signs a URL from the bucket, folder and name through UrlParams and stores it as
     * thumbnailURL. The thumbnail name, the shared video thumbnail folder, that URL and the
     * video_thumb_large drawable go into ImageParams, which also keeps the UrlParams.
     */
    override fun initImageParams() {
        val urlParams = UrlParams(imageBucket, imageFolder, imageName)
        thumbnailURL = urlParams.signedUrl
        imageParams = ImageParams(null, thumbnailName, thumbnailFolderPath, thumbnailURL, R.drawable.video_thumb_large)
        imageParams!!.bucketParam = urlParams
    }

    companion object {
        const val DELETE_FROM_FAVOURITE = "DELETE FROM Favourite "
        const val COMMA = "','"
        const val ONE = "1"
        private val COL_NAMES = VideoColumn.commaSeparatedAllColumnValues
    }
}
