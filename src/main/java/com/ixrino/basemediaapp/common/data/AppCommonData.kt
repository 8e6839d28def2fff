/*
 * Holds one catalogue item and ties it to files on device storage. Gson fills the
 * @Expose/@SerializedName fields from server JSON, and setAttributes fills an item from database
 * values. Subclasses supply the table name, the paths, the SQL for favourites and saved state, and
 * inializeValues, which turns the i-th media entry into a child item. setStreamProperties copies
 * the stream fields out of media, and filePath and createFileNames build on those fields.
 * mediaData then checks each child's file on storage and writes the result into this item's
 * isSaved, isDownloading and isPartialDownloaded through markSaved.
 */
package com.ixrino.basemediaapp.common.data

import android.content.Context
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.analytics.AnalyticsTracker
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.db.DBQueryInterface
import com.ixrino.basemediaapp.common.db.DBUtility
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager
import com.ixrino.basemediaapp.common.storage.ExternalStorageHandler
import com.ixrino.basemediaapp.common.utility.AppFolders
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.data.ImageParams
import com.ixrino.basemediaapp.common.utility.data.UrlParams
import com.ixrino.basemediaapp.model.RecentlyPlayedContent
import com.ixrino.basemediaapp.model.audios.MediaData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Identity is the sku alone: equals and hashCode both use it, so two objects with the same sku
 * count as one item in sets and maps.
 */
abstract class AppCommonData : Serializable, DBQueryInterface {
    @SerializedName("sku_id")
    @Expose
    var sku: String = ""

    @SerializedName("content_category_title")
    @Expose
    var categoryName: String = ""

    @SerializedName("content_category_thumb")
    @Expose
    var categoryThumbURL: String = ""

    @SerializedName("media")
    @Expose
    var media: List<MediaData>? = ArrayList()

    @SerializedName("attach_skus")
    @Expose
    var attachedSkus: AttachedSku = AttachedSku()

    @SerializedName("child_category_title")
    @Expose
    var subCategoryTitle: String? = null
        private set

    var size: Long = 0

    @Expose
    @SerializedName("image_file_name")
    var imageName: String? = null

    @Expose
    @SerializedName("image_bucket_name")
    var imageBucket: String? = null

    @Expose
    @SerializedName("image_url_postfix")
    var imageFolder: String? = null

    var imageParams: ImageParams? = null

    var categories: List<CategoryData>? = null

    /**
     * Prefix for the thumbnail file name that setAttributes builds from the sku.
     */
    val imagePrefix = "image_"

    var fileURL: String? = null

    var path: String? = null
        private set

    var fileNameServer: String? = null

    var fileNameLocal: String? = null

    /**
     * Setting true also clears isPartialDownloaded. Setting false leaves that flag unchanged,
     * which is why markSaved assigns both flags itself.
     */
    var isSaved: Boolean = false
        set(isSaved) {
            field = isSaved
            if (isSaved)
                isPartialDownloaded = !isSaved
        }

    var sendingDate = ""

    var sendingDateTime = ""

    var receivedDate = ""

    var receivedDateTime = ""

    var isReceived: Boolean = false

    var isSent: Boolean = false

    var isMostRecentlyPlayed: Boolean = false

    var isGift: Boolean = false

    var isCanSendGift: Boolean = false

    var senderId: String? = null
    var senderFirstName: String? = null
    var senderLastName: String? = null
    var receiverName: String? = null
    var receiverId: String? = null
    var receiverFirstName: String? = null
    var receiverLastName: String? = null

    var thumbnailName: String? = null
    var thumbnailURL: String? = null

    var localFolderPath: String? = null

    abstract override fun getTableName(): String

    open var status: String?
        get() = null
        set(status) {}

    open val contentCategoryTypeName: String?
        get() = null

    var isCompleted: Boolean = false

    /**
     * A null value reads as "0" and that "0" is stored, so initializeMostRecentlyPlayed can call
     * toLong() on it even for items that were never played.
     */
    var durationPlayed: String? = null
        get() {
            if (field == null)
                field = "0"
            return field
        }

    @SerializedName("media_bucket_name")
    @Expose
    var streamBucket: String? = null

    @SerializedName("media_url_postfix")
    @Expose
    var streamFolder: String? = null

    @SerializedName("media_file_name")
    @Expose
    var streamName: String? = null

    @Expose
    @SerializedName("content_category_id")
    var categoryId: String? = null

    @Expose
    @SerializedName("child_category_id")
    var subCategoryId: String? = null
        private set

    var isBundle: Boolean = false

    /**
     * Same null-to-"0" default as durationPlayed; initializeMostRecentlyPlayed compares this value
     * as a Long.
     */
    var lastPlayedDate: String? = null
        get() {
            if (field == null)
                field = "0"
            return field
        }

    /**
     * Typed Any so Gson can store whichever JSON type arrives; read it only through
     * getIsRedeemable or isRedeemable.
     */
    @Expose
    @SerializedName("is_redeemable_by_tokens")
    private var redeemableByTokens: Any? = null
    @Expose
    @SerializedName("number_of_tokens")
    var creditsToredeem: Int = 0
    @Expose
    @SerializedName("title")
    var title: String? = null
    @Expose
    @SerializedName("position")
    var position: Int = 0
    @Expose
    @SerializedName("description")
    var description: String? = null
    @Expose
    @SerializedName("publish_free")
    var publishFree: String? = null
    @Expose
    @SerializedName("length")
    var length: String? = null
    @Expose
    @SerializedName("nid")
    var key: String? = null
    @Expose
    @SerializedName("is_favourite")
    var isFavorite: Boolean = false
    @Expose
    @SerializedName("content_price")
    var productPrice: Float = 0.toFloat()
    @Expose
    @SerializedName("is_purchased")
    var isPurchased: Boolean = false
    var isDownloading: Boolean = false
    var isPartialDownloaded: Boolean = false
    var isSelected: Boolean = false
    var isPurchasable: Boolean = false

    /**
     * Any non-AppCommonData argument, including null, gives false.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj is AppCommonData) {
            val audio = obj as AppCommonData?
            return this.sku == audio!!.sku
        }
        return false
    }

    override fun hashCode(): Int {
        return sku.hashCode()
    }

    var isCanEncrypt = true

    @SerializedName("acquired_by")
    @Expose
    var acquiredBy: String? = null

    @SerializedName("acquired_date")
    @Expose
    var acquiredDate: String? = null

    @SerializedName("release_date")
    @Expose
    var releaseDate: String? = null


    /**
     * Root for filePath, filePathTemp and fileFolderPath; subclasses may override it.
     */
    open val basePath: String
        get() = AppFolders.getBasePath()

    /**
     * Example: basePath "/b", streamFolder "f/" and fileNameLocal "x.mp3" give "/b/f/x.mp3".
     * setStreamProperties adds the trailing slash to streamFolder for single-file items.
     */
    open val filePath: String?
        get() = basePath + "/" + streamFolder + fileNameLocal

    /**
     * Same location as filePath with "temp_" before the file name; mediaData counts a file here as
     * partly downloaded.
     */
    open val filePathTemp: String?
        get() = basePath + "/" + streamFolder + "temp_" + fileNameLocal

    /**
     * Joins two constants read through UtilityConstantReader, resolves them with
     * ExternalStorageHandler, and always appends a trailing "/".
     */
    val hiddenPath: String
        get() = ExternalStorageHandler.getFile(UtilityConstantReader.getInstance().getConstantValue("FILE_PATH_BASE") + UtilityConstantReader.getInstance().getConstantValue("HIDDEN_FOLDER")).getPath() + "/"

    /**
     * Copies the listed fields one by one. media, categories, categoryName and the stream-play
     * fields are not copied. imageParams is shared by reference. isSaved is assigned before
     * isPartialDownloaded, so the copy keeps the parent's partial flag even after the setter
     * clears it.
     */
    constructor(parent: AppCommonData) {
        isSelected = parent.isSelected
        isPurchasable = parent.isPurchasable
        position = parent.position
        publishFree = parent.publishFree
        title = parent.title
        description = parent.description
        length = parent.length
        key = parent.key
        size = parent.size
        imageParams = parent.imageParams
        isFavorite = parent.isFavorite
        sku = parent.sku
        productPrice = parent.productPrice
        isPurchased = parent.isPurchased
        streamBucket = parent.streamBucket
        streamFolder = parent.streamFolder
        streamName = parent.streamName
        fileNameLocal = parent.fileNameLocal
        fileNameServer = parent.fileNameServer
        fileURL = parent.fileURL
        path = parent.path
        isSaved = parent.isSaved
        isDownloading = parent.isDownloading
        isPartialDownloaded = parent.isPartialDownloaded
        receiverName = parent.receiverName
        senderId = parent.senderId
        senderFirstName = parent.senderFirstName
        senderLastName = parent.senderLastName
        receiverId = parent.receiverId
        receiverFirstName = parent.receiverFirstName
        receiverLastName = parent.receiverLastName
        sendingDate = parent.sendingDate
        sendingDateTime = parent.sendingDateTime
        receivedDate = parent.receivedDate
        receivedDateTime = parent.receivedDateTime
        isReceived = parent.isReceived
        isSent = parent.isSent
        isGift = parent.isGift
        isCanSendGift = parent.isCanSendGift
        isCanEncrypt = parent.isCanEncrypt
        imageBucket = parent.imageBucket
        imageFolder = parent.imageFolder
        imageName = parent.imageName
        imageParams = parent.imageParams
        acquiredBy = parent.acquiredBy
        acquiredDate = parent.acquiredDate
        releaseDate = parent.releaseDate
        creditsToredeem = parent.creditsToredeem
        redeemableByTokens = parent.redeemableByTokens

        thumbnailURL = parent.thumbnailURL
        thumbnailName = parent.thumbnailName
    }

    /**
     * Gson uses this no-argument constructor, so field initialisers such as sku = "" apply to
     * parsed objects.
     */
    constructor()


    // Flags the item with the latest play date, if it has been played at all
    private fun initializeMostRecentlyPlayed(dataList: List<AppCommonData>) {
        // Expects a non-empty list, because the first element is the starting maximum. On equal
        // dates the earlier item wins. Example: dates "0", "500", "300" select the second item,
        // which is flagged only if its durationPlayed is not "0".
        var max = dataList[0]
        for (data in dataList) {
            if (data.lastPlayedDate?.toLong()!! > max.lastPlayedDate?.toLong()!!)
                max = data
        }
        if (max.durationPlayed?.toLong()!! != 0L)
            max.isMostRecentlyPlayed = true
    }

    /**
     * Example with mediaDataSize 3: 3 saved gives saved; 2 saved plus 1 temp gives downloading and
     * partial; 1 saved plus 1 temp gives none. When mediaDataSize is 0, zero saved files equal the
     * size, so the item counts as saved.
     */
    fun markSaved(countSavedFiles: Int, countSavedFilesTemp: Int, mediaDataSize: Int) {
        if (countSavedFiles == mediaDataSize) {
            isSaved = true
            isDownloading = false
            isPartialDownloaded = false
        } else if (countSavedFiles + countSavedFilesTemp == mediaDataSize) {
            isSaved = false
            isDownloading = true
            isPartialDownloaded = true
        } else {
            isSaved = false
            isDownloading = false
            isPartialDownloaded = false
        }
    }

    /**
     * The base returns null. mediaData and mediaDataSummary apply !! to the result, so any
     * subclass used with them must override this for every index of media.
     */
    open fun inializeValues(i: Int): AppCommonData? {
        return null
    }

    // Returns true when at least one media file of the bundle is missing from storage
    fun checkBundleSavedStatus(ltdCommonDataOfDetail: AppCommonData): Boolean {
        // Reads mediaData, which also reruns markSaved on the item passed in. A non-bundle item,
        // or a bundle with no media, returns false.
        var ltdCommonData: AppCommonData
        var isMediaFilesSaved = false
        if (ltdCommonDataOfDetail.isBundle) {
            val mediaDataList = ltdCommonDataOfDetail.mediaData
            val size = mediaDataList.size
            if (size > 0) {
                var i = 0
                while (i < size) {
                    ltdCommonData = mediaDataList.get(i)
                    if (!ltdCommonData.checkExistanceOnExternalStorage()) {
                        isMediaFilesSaved = true
                    }
                    i++
                }
            }
        }
        return isMediaFilesSaved
    }

    /**
     * Checks each child at its filePath, not its localFilePath as mediaData does. Only the two
     * counts are returned; the child objects are discarded and this item's flags are not changed.
     */
    val mediaDataSummary: Map<String, Int> get() {
        var countSavedFiles = 0
        val totalSize = media!!.size
        val objectHashMap = HashMap<String, Int>()
        var i = 0
        while (i < totalSize) {
            val ltdCommonData = inializeValues(i)!!
            if (AppFolders.isSaved(ltdCommonData.filePath)) {
                ltdCommonData.isSaved = true
                countSavedFiles++
            }
            i++
        }
        objectHashMap["SAVED_MEDIA_FILES_COUNT"] = countSavedFiles
        objectHashMap["TOTAL_MEDIA_FILES_COUNT"] = totalSize
        return objectHashMap
    }

    /**
     * Example: user id "u1", key "k9" and streamName "a.mp3" give fileNameLocal "u1_k9_a.mp3".
     * With no stored user id, fileNameLocal keeps its previous value. fileNameServer is set in
     * both cases.
     */
    fun createFileNames() {
        val fileId: String? = UtilitySharedPreference.getInstance(AppMediaApplication.instance).getSharedPreferences().getString("CLOUD_MLM_USER_ID", "")
        if (fileId != null && fileId.length > 0)
            fileNameLocal = fileId + "_" + key + "_" + streamName
        fileNameServer = streamName
    }

    /**
     * Unlike filePath, this puts no "/" between basePath and streamFolder.
     */
    open val fileFolderPath: String?
        get() = basePath + streamFolder as String?

    open val fileFolderName: String?
        get() = streamFolder as String?

    open val thumbnailPath: String?
        get() = thumbnailFolderPath + thumbnailName

    /**
     * Location checked by mediaData and checkExistanceOnExternalStorage to decide whether a
     * child's file is saved.
     */
    abstract val localFilePath: String

    abstract val type: ObjectType

    abstract val thumbnailFolderPath: String

    abstract fun getRemoveAllFavouriteQuery(): String?

    abstract fun getRemoveFavouriteQuery(): String?

    abstract fun getFileLocalFolderPath(): String?

    abstract fun getUpdateQueryIsFileSaved(): String?

    abstract fun getUpdateQueryIsFilePurchased(): String?

    abstract fun getInsertFavouriteQuery(context: Context?): String?

    abstract fun getHiddenFilePath(): String?


    // Builds the child items and derives the saved/downloading state of this item from them
    val mediaData: List<AppCommonData> get() {
        // Each child falls into exactly one case: saved at localFilePath, temp file present, or
        // queued for download. A queued child counts with the temp files, so an item whose missing
        // files are all queued is marked downloading.
        val audioObjList = ArrayList<AppCommonData>()
        val totalSize = media!!.size
        var i = 0
        var countSavedFiles = 0
        var countSavedFilesTemp = 0
        while (i < totalSize) {
            val ltdCommonData = inializeValues(i)!!
            if (AppFolders.isSaved(ltdCommonData.localFilePath)) {
                ltdCommonData.isSaved = true
                countSavedFiles++
            } else if (AppFolders.isSaved(ltdCommonData.filePathTemp)) {
                countSavedFilesTemp++
            } else {
                // Runs only for children with neither a saved file nor a temp file. A non-null
                // result from getItems for the child's sku counts as in progress.
                val downloadingQueueManager = DownloadingQueueManager.getInstance(AppMediaApplication.instance)
                val items = downloadingQueueManager?.getItems(ltdCommonData.sku)
                if (items != null)
                    countSavedFilesTemp++
            }
            audioObjList.add(ltdCommonData)
            i++
        }
        // Runs after every child is counted, so this item's flags always reflect the full set of
        // children.
        markSaved(countSavedFiles, countSavedFilesTemp, totalSize)
        return audioObjList
    }

    /**
     * Reads mediaData first, so this item's saved flags are refreshed too. The recently-played
     * lookup always uses the type "audio", and then at most one child is flagged as most recently
     * played.
     */
    fun getMediaDataWithRecentlyPlayedInfo(context: Context?): List<AppCommonData> {
        val data = mediaData
        var recentlyPlayedContent: RecentlyPlayedContent?
        for (ltdCommonData in data) {
            recentlyPlayedContent = DBAdapter.getInstance(context).getRecentlyPlayedInfo(ltdCommonData.sku, "audio")
            ltdCommonData.initRecentlyPlayedInfo(recentlyPlayedContent)
        }
        initializeMostRecentlyPlayed(data)
        return data
    }

    /**
     * Checks localFilePath, the same location mediaData treats as saved.
     */
    fun checkExistanceOnExternalStorage(): Boolean {
        return AppFolders.isSaved(localFilePath)
    }

    // 1 = saved, 2 = partially downloaded, 0 = not saved
    val savedCode: Int
        get() = if (isSaved)
            /**
             * isSaved is checked first, so an item with both flags set reports 1. The codes match
             * the isFileSaved values that setAttributes decodes.
             */
            1
        else if (isPartialDownloaded)
            2
        else
            0

    /**
     * Inserts a favourite when the item is not one yet and removes it otherwise. isFavorite flips
     * only when the SQL succeeds, but the analytics event is sent either way.
     */
    fun updateFavouriteAndDB(context: Context?): Boolean {
        val isSuccess: Boolean
        if (!isFavorite) {
            isSuccess = DBAdapter.getInstance(context).executeLTDSqlCommands(getInsertFavouriteQuery(context))
            AnalyticsTracker.getInstance().trackFavoriteEvent(context, this)
        } else {
            isSuccess = DBAdapter.getInstance(context).executeLTDSqlCommands(getRemoveFavouriteQuery())
            AnalyticsTracker.getInstance().trackUnfavoriteEvent(context, this)
        }
        if (isSuccess)
            isFavorite = !isFavorite
        return isSuccess
    }

    /**
     * The signed URL from the bucket, folder and name becomes thumbnailURL. The same UrlParams is
     * attached to imageParams, with audio_thumb_large as the placeholder.
     */
    open fun initImageParams() {
        val urlParams = UrlParams(imageBucket, imageFolder, imageName)
        thumbnailURL = urlParams.signedUrl
        imageParams = ImageParams(null, thumbnailName, thumbnailFolderPath, thumbnailURL, R.drawable.audio_thumb_large)
        imageParams!!.setBucketParam(urlParams)
    }


    /**
     * isFileSaved uses the savedCode values: 1 gives saved, 2 gives partial, anything else gives
     * neither. Example: sku "A12" gives thumbnailName "image_A12.jpg". Description and title pass
     * through DBUtility.getStringWithRevertedChars before they are stored.
     */
    fun setAttributes(description: String?, imageURL: String?, productName: String?, sku: String, productPrice: Float, isPurchased: Boolean, isFileSaved: Int) {
        this.description = DBUtility.getStringWithRevertedChars(description)
        this.thumbnailURL = imageURL
        this.title = DBUtility.getStringWithRevertedChars(productName)
        this.sku = sku
        this.productPrice = productPrice
        this.isPurchased = isPurchased
        isSaved = isFileSaved == 1
        isPartialDownloaded = isFileSaved == 2
        this.thumbnailName = imagePrefix + sku + ".jpg"
    }

    /**
     * Only 1 marks the item as a favourite; any other value clears it.
     */
    fun setFavourite(isFavourite: Int) {
        this.isFavorite = isFavourite == 1
    }

    /**
     * True only when all five values are non-null.
     */
    fun checkValueForNull(availability: String?, description: String?, imageURL: String?, productName: String?, sku: String?): Boolean {
        return availability != null && description != null && imageURL != null && productName != null && sku != null
    }

    /**
     * True only when all four strings are non-empty.
     */
    fun checkValidLength(availability: String, description: String, productName: String, sku: String): Boolean {
        return availability.isNotEmpty() && description.isNotEmpty() && productName.isNotEmpty() && sku.isNotEmpty()
    }

    fun setImageAttributes(imageBucket: String?, imageFolder: String?, imageName: String?) {
       this.imageBucket=imageBucket
        this.imageFolder=imageFolder
        this.imageName=imageName
    }

    fun setFilePath(filePath: String?) {
        this.path = filePath
    }

    fun setFileName(fileName: String?) {
        this.fileNameLocal = fileName
    }

    /**
     * One entry makes a single item whose stream fields come from that entry, with a "/" added to
     * the folder. Two or more make a bundle with empty stream fields. Zero returns false before
     * any entry is tagged.
     */
    fun setStreamProperties():Boolean{
        if (media != null) {
            val totalSize = media!!.size
            if (totalSize == 1) {
                isBundle = false
                streamBucket = media!!.get(0).mediaBucketName
                streamFolder = media!!.get(0).mediaUrlPostfix + "/"
                streamName = media!!.get(0).mediaFileName
            } else if (totalSize > 1) {
                isBundle = true
                streamBucket = ""
                streamFolder = ""
                streamName = ""
            }else{
                return  false
            }
            if (totalSize > 0) {
                for (i in 0 until totalSize) {
                    // Every media entry gets this item's key as contentId and the subclass table
                    // name as type.
                    media!!.get(i).contentId = key
                    media!!.get(i).type = getTableName()
                }
            }
            return true
        }
        return false
    }

    /**
     * isCompleted is overwritten only when the record holds a non-null value. A null record
     * changes nothing, and the dates keep their "0" defaults.
     */
    fun initRecentlyPlayedInfo(recentlyPlayedContent: RecentlyPlayedContent?) {
        if (recentlyPlayedContent != null) {
            lastPlayedDate = recentlyPlayedContent.getLastPlayed()
            durationPlayed = recentlyPlayedContent.getDuration()
            if (recentlyPlayedContent.getIsCompleted() != null)
                isCompleted = recentlyPlayedContent.getIsCompleted()
        }
    }

    // The server sends this flag as a string, a boolean or a number
    fun getIsRedeemable() : Int {
        // A string must hold digits, or toInt() throws NumberFormatException. An Int comes from
        // setIsRedeemable and a Double from Gson; any number is truncated to Int. Any other type,
        // including null, gives 0.
        val redeemableValue = if (this.redeemableByTokens is String) (this.redeemableByTokens as String).toInt() else if(this.redeemableByTokens is Boolean) AppUtil.getIntFromBoolean(this.redeemableByTokens as Boolean) else if(this.redeemableByTokens is Number) (this.redeemableByTokens as Number).toInt() else 0
        return redeemableValue
    }

    /**
     * Stores an Int, which getIsRedeemable reads back through its Number branch.
     */
    fun setIsRedeemable(isRedeemable:Int) {
        this.redeemableByTokens = isRedeemable
    }

    // Kotlin callers read and write the flag as isRedeemable
    var isRedeemable: Int
        get() = getIsRedeemable()
        set(isRedeemable) = setIsRedeemable(isRedeemable)


    /**
     * Passes the sku given here rather than this item's own sku.
     */
    fun updateRecentlyPlayedContentBundleInfo(mContext: Context?, sku : String?, type : String?) {
        AppUtil.updateContentInfo(mContext, sku, type)
    }

    /**
     * Uses this item's own sku; subclasses may override it.
     */
    open fun updateRecentlyPlayedContentInfo(mContext: Context?, type : String?) {
        AppUtil.updateContentInfo(mContext, sku, type)
    }

   /**
    * True when the title equals the stored currently-playing audio value.
    */
   fun isCurrentlyAudioPlaying(context :Context?) : Boolean {
       return UtilitySharedPreference.getInstance(context).getCurrentlyPlayingAudio() == title
   }

    fun isPublishFree(): String? {
        return publishFree
    }

    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * Reads the same preference key as createFileNames and returns "" when the key is absent.
     */
    fun getUserId(): String? {
        return UtilitySharedPreference.getInstance(AppMediaApplication.instance).getSharedPreferences().getString("CLOUD_MLM_USER_ID", "")
    }

}
