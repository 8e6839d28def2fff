/*
 * Represents one audio item that is filled either from a server JSON object
 * (initFavoritesAndPlaylists) or from stored column values (init), and turns itself into SQL text
 * for the Audios, MultipleUrl and Favourite tables. Both fill paths end in createFileNames, which
 * runs after sku, key and the stream fields are set. An item with several media entries becomes a
 * bundle: each entry is copied into a child AudioData through the copy constructor and then looked
 * for on disk and in the download queue. getRowData walks AudioTypeColumn in enum order, and
 * COL_NAMES comes from the same enum, so row values and column names line up.
 */
package com.ixrino.basemediaapp.model.audios

import android.content.Context
import android.database.DatabaseUtils

import com.ixrino.basemediaapp.base.ActivityMainView
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.data.AttachedSku
import com.ixrino.basemediaapp.common.data.CategoryData
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.db.DBRowDataGenerator
import com.ixrino.basemediaapp.common.db.DBUtility
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager
import com.ixrino.basemediaapp.common.enums.AudioTypeColumn
import com.ixrino.basemediaapp.common.utility.AppFolders
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.json.JSONException
import org.json.JSONObject

class AudioData : AppCommonData {

    @Expose
    @SerializedName("is_cep")
    var isCep: Boolean = false

    /**
     * Defaults to "1" and is changed only by init, which stores it with reverted characters, or by
     * the copy constructor.
     */
    var availability: String = "1"
        private set

    @Expose
    @SerializedName("content_item_type_name")
    override var contentCategoryTypeName = ""

    override var status: String? = null

    override val type: ObjectType
        get() = ObjectType.AUDIO

    override fun getTableName(): String {
        return "Audios"
    }

    override fun getDeleteQuery(): String {
        return "DELETE from " + getTableName()
    }

    override fun getFileLocalFolderPath(): String {
        return basePath + "/" + localFolderPath
    }

    /**
     * A bundle item tracks its saved state per media file in MultipleUrl, keyed by
     * media_file_name; a single item tracks it in Audios, keyed by sku. Bundle children set sku to
     * their stream name, so sku is the right key in both cases. The codes are 1 for saved, 2 for
     * partially downloaded and 0 otherwise. isSaved is checked first, so it wins when both flags
     * are true.
     */
    override fun getUpdateQueryIsFileSaved(): String {
        var query = if (isBundle) {
            when {
                isSaved -> "UPDATE MultipleUrl set is_file_saved = 1 where \"media_file_name\"="
                isPartialDownloaded -> "UPDATE MultipleUrl set is_file_saved = 2 where \"media_file_name\"="
                else -> "UPDATE MultipleUrl set is_file_saved = 0 where \"media_file_name\"="
            }
        } else {
            when {
                isSaved -> "UPDATE Audios set isFileSaved = 1 where \"sku\"="
                isPartialDownloaded -> "UPDATE Audios set isFileSaved = 2 where \"sku\"="
                else -> "UPDATE Audios set isFileSaved = 0 where \"sku\"="
            }
        }

        // The sku is appended as an escaped, quoted SQL literal; for example, O'Neil becomes
        // 'O''Neil'.
        query += sqlLiteral(sku)
        return query
    }

    /**
     * Calling toString on a null value gives the text "null", which is then escaped like any other
     * string.
     */
    private fun sqlLiteral(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    /**
     * getFileLocalFolderPath already ends with localFolderPath ("audiofiles/" from both
     * constructors), so the name is appended with no extra separator, giving for example
     * base/audiofiles/temp_song.mp3.
     */
    fun getLocalFilePathTemp(): String {
        return "${getFileLocalFolderPath()}temp_$fileNameLocal"
    }

    /**
     * Built as basePath, then the THUMB_FOLDER constant, then "audiofiles/".
     */
    override val thumbnailFolderPath: String get() {
        return "$basePath${UtilityConstantReader.getInstance().getConstantValue("THUMB_FOLDER")}audiofiles/"
    }

    override fun getRemoveFavouriteQuery(): String {
        return "DELETE FROM Favourite WHERE fileName = ${sqlLiteral(sku)} AND type = '${getTableName()}'"
    }

    /**
     * INSERT OR REPLACE makes SQLite replace a row that conflicts on a unique constraint instead
     * of failing. The user id comes from shared preferences and is escaped like the sku.
     */
    override fun getInsertFavouriteQuery(context: Context?): String {
        return "INSERT OR REPLACE INTO Favourite (fileName,type,userId) values (${sqlLiteral(sku)},'${getTableName()}'," +
            sqlLiteral(UtilitySharedPreference.getInstance(context).ltdUserId) + ")"
    }

    override fun getRemoveAllFavouriteQuery(): String {
        return "DELETE FROM Favourite WHERE type = '${getTableName()}'"
    }

    override fun getUpdateQueryIsFilePurchased(): String {
        return "UPDATE Audios set \"is_purchased\" = 1 where \"sku\"=" + sqlLiteral(sku)
    }

    /**
     * This temp path lives under the stream folder, unlike getLocalFilePathTemp.
     * handleBundleContent checks it to spot a download that is in progress.
     */
    override val filePathTemp: String get() {
        return "${basePath}/${streamFolder}temp_$fileNameLocal"
    }

    override fun getHiddenFilePath(): String {
        return hiddenPath + fileNameLocal
    }

    override val localFilePath: String get() {
        return "${getFileLocalFolderPath()}$fileNameLocal"
    }

    override fun getColumnNames(): String {
        return COL_NAMES
    }

    /**
     * Visits every AudioTypeColumn in declaration order. COL_NAMES is built from the same enum, so
     * each value lands under its own column name.
     */
    override fun getRowData(): String {
        val qRow = DBRowDataGenerator()
        for (col in AudioTypeColumn.values()) {
            getRows(qRow, col)
        }
        return qRow.queryRowData
    }

    // This method  is to convert the Audiodata in to local readable format to be inserted into Audios table
    private fun getRows(qRow: DBRowDataGenerator, value: AudioTypeColumn) {
        // Both category columns are stored as empty strings, and any column not listed falls to
        // else. Either way the row still holds exactly one value per column.
        when (value) {
            AudioTypeColumn.ID -> qRow.add(key)
            AudioTypeColumn.AVAILABILITY -> qRow.add(availability)
            AudioTypeColumn.DESCRIPTION -> qRow.add(description)
            AudioTypeColumn.IMAGE_URL -> qRow.add(thumbnailURL)
            AudioTypeColumn.PRODUCT_NAME -> qRow.add(title)
            AudioTypeColumn.SKU -> qRow.add(sku)
            AudioTypeColumn.PRODUCT_PRICE -> qRow.add(productPrice)
            AudioTypeColumn.PURCHASED -> qRow.add(isPurchased)
            AudioTypeColumn.FILE_SAVED -> qRow.add(savedCode)
            AudioTypeColumn.IMAGE_BUCKET -> qRow.add(imageBucket)
            AudioTypeColumn.IMAGE_FOLDER -> qRow.add(imageFolder)
            AudioTypeColumn.IMAGE_NAME -> qRow.add(imageName)
            AudioTypeColumn.STREAM_BUCKET -> qRow.add(streamBucket)
            AudioTypeColumn.STREAM_FOLDER -> qRow.add(streamFolder)
            AudioTypeColumn.STREAM_NAME -> qRow.add(streamName)
            AudioTypeColumn.CATEGORY_NAME -> qRow.add("")
            AudioTypeColumn.CATEGORY_THUMBNAIL_URL -> qRow.add("")
            AudioTypeColumn.IS_CEP -> qRow.add(isCep)
            AudioTypeColumn.CREDITS_TO_REDEEM -> qRow.add(creditsToredeem)
            AudioTypeColumn.ACQUIRED_DATE -> qRow.add(acquiredDate)
            AudioTypeColumn.ACQUIRED_BY -> qRow.add(acquiredBy)
            AudioTypeColumn.RELEASE_DATE -> qRow.add(releaseDate)
            AudioTypeColumn.IS_REDEEMABLE -> qRow.add(getIsRedeemable())
            AudioTypeColumn.PROSPECT_SKU_ID -> qRow.add(attachedSkus.prospectSkuId)
            AudioTypeColumn.MEMBER_SKU_ID -> qRow.add(attachedSkus.memberSkuId)
            else -> qRow.add("")
        }
    }

    constructor() : super() {
        localFolderPath = "audiofiles/"
    }

    /**
     * Copies status, availability, the parent's categories list reference and isCep; the remaining
     * fields are handled by super(parent). Used to build bundle children in handleBundleContent
     * and in inializeValues.
     */
    constructor(parent: AudioData) : super(parent) {
        status = parent.status
        availability = parent.availability
        categories = parent.categories
        this.isCep = parent.isCep
        localFolderPath = "audiofiles/"
    }

    /**
     * Replaces any existing categories with a new list holding one CategoryData built from the
     * category fields. Marks the item purchased when it is published free and turns an empty
     * length into "unknown". Each call appends one more slash to imageFolder. Returns the result
     * of setStreamProperties.
     */
    fun setVariables(): Boolean {
        categories = ArrayList()
        (categories as ArrayList<CategoryData>).add(categoryData)
        description = DBUtility.getStringOfOnlySupportedChars(description)

        if (ifPublishedFree()) {
            isPurchased = true
        }

        if ("" == length) {
            length = "unknown"
        }
        imageFolder += "/"
        val canCreateList = setStreamProperties()
        thumbnailName = key + "thumb.jpg"
        createFileNames()

        // Recently played info is looked up by sku with type "audio", using the main activity's
        // context.
        val dbAdapter = DBAdapter.getInstance(ActivityMainView.getActivityMainViewContext())
        val info = dbAdapter.getRecentlyPlayedInfo(this.sku, "audio")
        initRecentlyPlayedInfo(info)
        return canCreateList
    }

    // "1" or "true" (any case) marks the item as published free
    private fun ifPublishedFree(): Boolean {
        // The comparison ignores case, so "TRUE" counts as free while "yes" or null does not.
        return "1".equals(isPublishFree(), ignoreCase = true) || "true".equals(isPublishFree(), ignoreCase = true)
    }

    /**
     * A new CategoryData is built on each read from the item's category fields, with type set to
     * the table name "Audios".
     */
    private val categoryData: CategoryData
        get() {
            val categoryData = CategoryData()
            categoryData.id = categoryId
            categoryData.contentId = key
            categoryData.type = getTableName()
            categoryData.name = categoryName
            categoryData.thumbnailUrl = categoryThumbURL
            categoryData.subCategoryId = subCategoryId
            categoryData.subCategoryName = subCategoryTitle
            return categoryData
        }

    /**
     * Does the intial set up of data from a json response
     *
     * @param audioJson a JSONObject of audio file fetched from server
     * @return false if the key is missing or a JSONException occurs, true otherwise
     */
    fun initFavoritesAndPlaylists(audioJson: JSONObject): Boolean {
        try {
            val gson = Gson()
            // The JSON is read two ways: Gson fills GsonAudioData for most fields, while position
            // and the stream fields are read from the raw JSONObject.
            val parsedObject = gson.fromJson(audioJson.toString(), GsonAudioData::class.java)

            sku = parsedObject.skuId
            key = parsedObject.nid

            // A missing or empty nid rejects the item, but by this point sku has already been
            // assigned.
            if (key == null || "".equals(key, ignoreCase = true)) {
                return false
            }

            // position is overwritten only when the key is present. A value that is not an int
            // makes getInt throw JSONException, which the catch below turns into false.
            if (audioJson.has("position")) {
                position = audioJson.getInt("position")
            }

            description = DBUtility.getStringOfOnlySupportedChars(parsedObject.description)
            productPrice = parsedObject.contentPrice

            setContentLength(parsedObject)

            initImageInfo(parsedObject)

            setPurchasedStatus(parsedObject)

            // remove unsupported chars from title
            title = DBUtility.getStringOfOnlySupportedChars(parsedObject.title)

            initStreamInfo(audioJson)
            isFavorite = parsedObject.isFavourite
            // isSaved is reset to false whatever is on disk.
            isSaved = false
            // For example, key "42" gives "42thumb.jpg".
            thumbnailName = key + "thumb.jpg"
            createFileNames()
            initImageParams()

            return true
        } catch (e: JSONException) {
            DebugHelper.printAndTrackException(e)
            return false
        }
    }

    private fun setContentLength(parsedObject: GsonAudioData) {
        // A null or empty length becomes "Unknow".
        length = if (null != parsedObject.length && "" != parsedObject.length!!)
            parsedObject.length
        else
            "Unknow"
    }

    private fun setPurchasedStatus(parsedObject: GsonAudioData) {
        // The item counts as purchased if the server flag is set or publishFree is "1" or "true".
        // This method only ever sets isPurchased to true and never clears it.
        if (parsedObject.isPurchased ||
            null != parsedObject.publishFree &&
            ("1".equals(parsedObject.publishFree, ignoreCase = true) ||
                "true".equals(parsedObject.publishFree, ignoreCase = true))
        ) {
            isPurchased = true
        }
    }

    private fun initImageInfo(parsedObject: GsonAudioData) {
        // All three values must be non-null and non-empty. Otherwise the image fields keep their
        // previous values and only a debug message is printed.
        if (isValid(parsedObject.imageBucketName) && isValid(parsedObject.imageUrlPostfix) && isValid(parsedObject.imageFileName)) {
            this.imageBucket = parsedObject.imageBucketName
            this.imageFolder = parsedObject.imageUrlPostfix + "/"
            this.imageName = parsedObject.imageFileName
        } else {
            printInitErrorMessage("imageBuket || imageFolder || imageName couldn't be resolved")
        }
    }

    private fun isValid(value: String?): Boolean {
        return value != null && !"".equals(value, ignoreCase = true)
    }

    // reads the stream data if it is within the json provided
    @Throws(JSONException::class)
    private fun initStreamInfo(audioJson: JSONObject) {
        // All three keys must be present and non-empty. Unlike the MediaData paths, no "/" is
        // appended to streamFolder here.
        if (jsonFieldNotEmpty(audioJson, "media_bucket_name") && jsonFieldNotEmpty(audioJson, "media_url_postfix") && jsonFieldNotEmpty(audioJson, "media_file_name")) {
            this.streamBucket = audioJson.getString("media_bucket_name")
            this.streamFolder = audioJson.getString("media_url_postfix")
            this.streamName = audioJson.getString("media_file_name")
        } else {
            printInitErrorMessage("streamBucket || streamFolder || streamName couldn't be resolved")
        }
    }

    @Throws(JSONException::class)
    private fun jsonFieldNotEmpty(obj: JSONObject, key: String): Boolean {
        return obj.has(key) && !"".equals(obj.getString(key), ignoreCase = true)
    }

    private fun printInitErrorMessage(value: String) {
        DebugHelper.printData("AudioData init(JSONObject obj)", value)
    }

    /**
     * Initializes the item from stored values
     *
     * @param _key              [.getKey]
     * @param _availability     [.getAvailability]
     * @param _description      [.getDescription]
     * @param _imageUrl         [.getThumbnailURL]
     * @param _title            [.getTitle]
     * @param _sku              [.getSku]
     * @param _productPrice     [.getProductPrice]
     * @param _isPurchased      whether the item is purchased
     * @param _isSaved          saved code of the file
     * @param _imageBucket      [.getImageBucket]
     * @param _imageFolder      [.getImageFolder]
     * @param _imageName        [.getImageName]
     * @param _streamBucket     [.getStreamBucket]
     * @param _streamFolder     [.getStreamFolder]
     * @param _streamName       [.getStreamName]
     * @param _categories       list of categories to which this item belongs
     * @param multipleUrls      list of multiple urls in case item is a bundle
     *
     * @return false if a required value is missing or invalid, or multipleUrls is empty
     */
    fun init(
        _key: String,
        _availability: String?,
        _description: String?,
        _imageUrl: String?,
        _title: String?,
        _sku: String?,
        _productPrice: Float,
        _isPurchased: Boolean,
        _isSaved: Int,
        _imageBucket: String?,
        _imageFolder: String?,
        _imageName: String?,
        _streamBucket: String?,
        _streamFolder: String?,
        _streamName: String?,
        _categories: List<CategoryData>?,
        multipleUrls: List<MediaData>?,
        isCep: Int,
        isRedeemable: Int,
        creditsToredeem: Int,
        releaseDate: String?,
        acquiredDate: String?,
        memberSkuId: String?,
        prospectSkuId: String?
    ): Boolean {

        // The null and length checks run before any field is assigned, so a call rejected here
        // leaves the object unchanged.
        if (!checkValueForNull(_availability, _description, _imageUrl, _title, _sku)) {
            return false
        }
        if (!checkValidLength(_availability!!, _description!!, _title!!, _sku!!)) {
            return false
        }

        categories = _categories
        // Availability is stored after DBUtility reverts its characters.
        this.availability = DBUtility.getStringWithRevertedChars(_availability)
        setAttributes(_description, _imageUrl, _title, _sku, _productPrice, _isPurchased, _isSaved)
        setImageAttributes(_imageBucket, _imageFolder, _imageName)

        this.isCep = isCep == 1
        key = _key
        setIsRedeemable(isRedeemable)
        this.creditsToredeem = creditsToredeem
        this.acquiredDate = acquiredDate
        this.releaseDate = releaseDate

        // A null multipleUrls skips media handling. An empty list makes init return false, but the
        // fields assigned above stay set.
        if (multipleUrls != null) {
            if (getMediaData(_key, multipleUrls)) return false
            media = multipleUrls
        }
        // Missing sku ids are stored as empty strings.
        attachedSkus = AttachedSku(memberSkuId ?: "", prospectSkuId ?: "")
        createFileNames()
        return true
    }

    /**
     * Returns true only for an empty list, which the caller treats as a rejection. With one entry
     * the item stays single and takes that entry's stream fields, with "/" appended to the
     * postfix. With more entries it becomes a bundle.
     */
    private fun getMediaData(
        _key: String,
        multipleUrls: List<MediaData>
    ): Boolean {
        if (multipleUrls.isEmpty()) {
            return true
        } else if (multipleUrls.size == 1) {
            this.isBundle = false
            this.streamBucket = multipleUrls[0].mediaBucketName
            this.streamFolder = multipleUrls[0].mediaUrlPostfix + "/"
            this.streamName = multipleUrls[0].mediaFileName
        } else if (multipleUrls.size > 1) {
            handleBundleContent(_key, multipleUrls)
        }
        return false
    }

    private fun handleBundleContent(
        _key: String,
        multipleUrls: List<MediaData>
    ) {
        // The bundle parent clears its own stream fields, because its files belong to the
        // individual entries.
        this.isBundle = true
        this.streamBucket = ""
        this.streamFolder = ""
        this.streamName = ""

        var fileCnt = 0
        var itemQueued = 0
        val bundleItemsCount = multipleUrls.size

        for (item in multipleUrls) {
            // Each child copies the parent and takes one entry's stream fields. Its sku equals the
            // stream name, so the MultipleUrl update query matches on media_file_name.
            val media = AudioData(this@AudioData)
            media.title = item.mediaTitle
            media.streamBucket = item.mediaBucketName
            media.streamFolder = item.mediaUrlPostfix + "/"
            media.streamName = item.mediaFileName
            media.sku = media.streamName!!
            // With a user id the local name is userId_key_streamName, for example
            // "u7_42_track1.mp3". Without one, the child keeps the fileNameLocal it copied from
            // the parent.
            if (getUserId() != null && getUserId()!!.isNotEmpty()) {
                media.fileNameLocal = "${getUserId()}${'_'}$_key${'_'}${media.streamName}"
            }
            media.fileNameServer = media.streamName

            // A finished local file counts as saved. An existing temp file, or an entry for the
            // sku in the download queue, counts as queued. The children are used only for this
            // counting and are not kept.
            if (AppFolders.isSaved(media.localFilePath)) {
                media.isSaved = true
                fileCnt++
            } else if (AppFolders.isSaved(media.filePathTemp)) {
                itemQueued++
            } else {
                val downloadingQueueManager = DownloadingQueueManager.getInstance(AppMediaApplication.instance)
                if (downloadingQueueManager != null && downloadingQueueManager.getItems(media.sku) != null) {
                    itemQueued++
                }
            }
        }
        // For example, 3 entries with 2 saved and 1 queued pass (2, 1, 3).
        markSaved(fileCnt, itemQueued, bundleItemsCount)
    }

    /**
     * Builds a playable child for media entry pos. If media is null, pos is out of range, or the
     * entry's position is null or not a number, this throws.
     */
    override fun inializeValues(pos: Int): AudioData {
        val audioData = AudioData(this)

        val data = media!![pos]
        audioData.title = data.mediaTitle
        audioData.streamBucket = data.mediaBucketName
        audioData.streamFolder = data.mediaUrlPostfix + "/"
        audioData.streamName = data.mediaFileName
        audioData.sku = audioData.streamName!!
        audioData.position = Integer.valueOf(data.position)
        audioData.createFileNames()

        return audioData
    }

    companion object {

        /**
         * Built from the same enum that getRowData walks, so names and values share one order.
         */
        private val COL_NAMES = AudioTypeColumn.commaSeparatedAllColumnValues // for audio
    }

}
