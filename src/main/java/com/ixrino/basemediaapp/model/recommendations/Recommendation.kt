/*
 * Gson-mapped recommendation that also describes how to store itself in the Recommendation table
 * through DBQueryInterface: table name, a delete query, column list and row values.
 */
package com.ixrino.basemediaapp.model.recommendations

import com.ixrino.basemediaapp.common.db.DBQueryInterface
import com.ixrino.basemediaapp.common.db.DBRowDataGenerator
import com.google.gson.annotations.SerializedName

data class Recommendation(
        @SerializedName("rec_id") val recId: Int,
        @SerializedName("nid") val nid: Int,
        @SerializedName("sku_id") val sku: String,
        @SerializedName("sub_sku_id") val subSku: String,
        @SerializedName("rank") val order: Int,
        @SerializedName("content_type") val contentType: String,
        @SerializedName("batch_id") val batchId: Long) : DBQueryInterface {

    override fun getTableName(): String {
        return "Recommendation"
    }

    override fun getDeleteQuery(): String {
        // Has no WHERE clause, so it clears the whole table.
        return "DELETE FROM " + getTableName()
    }

    /**
     * Values follow the order of getColumnNames; recId fills id and order fills rank, so
     * reordering either side misaligns the insert.
     */
    override fun getRowData(): String {
        return DBRowDataGenerator().apply {
            add(recId)
            add(nid)
            add(sku)
            add(subSku)
            add(order)
            add(contentType)
            add(batchId)
        }.queryRowData
    }

    override fun getColumnNames(): String {
        return "id, nid, sku, subSku, rank, contentType, batchId"
    }
}
