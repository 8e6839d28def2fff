/*
 * Maps each audio-content column to its stored name string. The companion joins all 25 names, in
 * declaration order, into one comma-separated string.
 */
package com.ixrino.basemediaapp.common.enums

enum class AudioTypeColumn (val value: String){
    ID("_id"),
    CATEGORY_NAME("categoryName"),
    CATEGORY_THUMBNAIL_URL("categoryThumbURL"),
    AVAILABILITY("availability"),
    DESCRIPTION("description"),
    IMAGE_URL("imageURL"),
    PRODUCT_NAME("productName"),
    SKU("sku"),
    PRODUCT_PRICE("productPrice"),
    FILE_SAVED("isFileSaved"),
    PURCHASED("is_purchased"),
    IMAGE_BUCKET("imageBucket"),
    IMAGE_FOLDER("imageFolder"),
    IMAGE_NAME("imageName"),
    STREAM_BUCKET("streamBucket"),
    STREAM_FOLDER("streamFolder"),
    STREAM_NAME("streamName"),
    IS_CEP("isCep"),
    IS_REDEEMABLE("isRedeemable"),
    CREDITS_TO_REDEEM("credistToRedeem"),
    RELEASE_DATE("releaseDate"),
    ACQUIRED_DATE("acquiredDate"),
    ACQUIRED_BY("acquiredBy"),
    MEMBER_SKU_ID("memberSkuId"),
    PROSPECT_SKU_ID("prospectSkuId");

    companion object
    {
        // @JvmStatic lets Java callers reach the getter as a static method on the enum class.
        @JvmStatic
        val commaSeparatedAllColumnValues: String
            get()
            {
                // Rebuilt on every read, since this getter keeps no cached field.
                var result = ""
                var length = values().size
                if (length > 0)
                {
                    result = ""
                    for (x in 0..length-1)
                    {
                        result += values()[x].value
                        // A comma is added after every entry except the last. With 25 entries, x=0
                        // appends "_id," because 1 != 25, and x=24 appends "prospectSkuId" alone
                        // because 25 == 25. The result runs "_id,categoryName,...,prospectSkuId".
                        if (x+1 != values().size)
                        {
                            result += ","
                        }
                    }
                }
                return result
            }
    }
}
