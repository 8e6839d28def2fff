/*
 * Maps each video column to its stored name string. Many names match the audio columns, but this
 * list starts with type instead of _id and adds keywords, length, title, videoUrl and videoId. The
 * companion joins all 28 names, in declaration order, with commas.
 */
package com.ixrino.basemediaapp.common.enums

enum class VideoColumn (val value: String){
    TYPE("type"),
    CATEGORY_NAME("categoryName"),
    CATEGORY_THUMBNAIL_URL("categoryThumbURL"),
    DESCRIPTION("description"),
    KEYWORDS("keywords"),
    LENGTH("length"),
    THUMBNAIL_URL("thumbnailURL"),
    TITLE("title"),
    VIDEO_URL("videoUrl"),
    VIDEO_ID("videoId"),
    FILE_SAVED("isFileSaved"),
    IMAGE_BUCKET("imageBucket"),
    IMAGE_FOLDER("imageFolder"),
    IMAGE_NAME("imageName"),
    STREAM_BUCKET("streamBucket"),
    STREAM_FOLDER("streamFolder"),
    STREAM_NAME("streamName"),
    PRODUCT_PRICE("productPrice"),
    PURCHASED("is_purchased"),
    SKU("sku"),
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
        // @JvmStatic exposes the getter to Java as a static method. The value is recomputed on
        // each access.
        @JvmStatic
        val commaSeparatedAllColumnValues: String
            get()
            {
                var result = ""
                var length = values().size
                if (length > 0)
                {
                    result = ""
                    for (x in 0..length-1)
                    {
                        result += values()[x].value
                        // No comma is added after the final entry. x=0 appends "type," because 1
                        // != 28, and x=27 appends "prospectSkuId" alone because 28 == 28. The
                        // result runs "type,categoryName,...,memberSkuId,prospectSkuId".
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
