/*
 * Room entity and Gson model for one acquired gift, keyed by sku. Its JSON keys can differ from
 * its column names, as sku_id maps to sku.
 */
package com.ixrino.basemediaapp.model.response

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "AcquiredGift")
data class AcquiredGift(
    @PrimaryKey @ColumnInfo(name = "sku") @SerializedName("sku_id") val sku: String,
    @ColumnInfo(name = "acquired_date") @SerializedName("acquired_date") val acquiredDate: Long,
    @ColumnInfo(name = "content_type") @SerializedName("content_item_type_name") val contentType: String
)
