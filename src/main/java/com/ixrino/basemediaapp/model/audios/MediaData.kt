/*
 * Holds one media entry of a bundle. Gson fills it using the exposed JSON names, and it is written
 * as a row of MultipleUrl. getRowData adds its nine values in the same order getColumnNames lists
 * them, so the two must be changed together. isFileSaved, id, contentId and type are not read from
 * JSON and must be set by other code.
 */
package com.ixrino.basemediaapp.model.audios

import com.ixrino.basemediaapp.common.db.DBQueryInterface
import com.ixrino.basemediaapp.common.db.DBRowDataGenerator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MediaData : Serializable, DBQueryInterface {

    @Expose
    @SerializedName("media_bucket_name")
    var mediaBucketName: String? = null

    @Expose
    @SerializedName("media_file_name")
    var mediaFileName: String? = null

    @Expose
    @SerializedName("media_url_postfix")
    var mediaUrlPostfix: String? = null

    @Expose
    @SerializedName("media_title")
    var mediaTitle: String? = null

    @Expose
    @SerializedName("media_url_prefix")
    var mediaUrlPrefix: String? = null

    @Expose
    @SerializedName("position")
    var position: String? = null

    /**
     * Stored in is_file_saved, the column AudioData updates with codes 0, 1 or 2.
     */
    var isFileSaved: Int = 0
    var id: String? = null
    var contentId: String? = null
    var type: String? = null

    override fun getTableName(): String {
        return "MultipleUrl"
    }

    override fun getColumnNames(): String {
        return "content_id,type,media_title,media_bucket_name,media_file_name,media_url_postfix,media_url_prefix,position,is_file_saved"
    }

    /**
     * No delete statement is provided for this table.
     */
    override fun getDeleteQuery(): String? {
        return null
    }

    /**
     * id is never written; content_id comes from contentId.
     */
    override fun getRowData(): String {
        val qRow = DBRowDataGenerator()
        qRow.add(contentId)
        qRow.add(type)
        qRow.add(mediaTitle)
        qRow.add(mediaBucketName)
        qRow.add(mediaFileName)
        qRow.add(mediaUrlPostfix)
        qRow.add(mediaUrlPrefix)
        qRow.add(position)
        qRow.add(isFileSaved)

        return qRow.queryRowData
    }


}
