/*
 * Maps each gift or audio attribute to its stored column name, and can join every column name into
 * one comma-separated string in declaration order.
 */
package com.ixrino.basemediaapp.common.enums;

public enum GiftAudioTypeColumn {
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
    TYPE("type"),
    IS_REDEEMABLE("isRedeemable"),
    CREDITS_TO_REDEEM("credistToRedeem"),
    RELEASE_DATE("releaseDate");

    public final String value;

    GiftAudioTypeColumn(String value){
        this.value = value;
    }

    /**
     * Builds the string by concatenation over values(), adding a comma after every entry except
     * the last; with only ID and SKU it would give "_id,sku". Reordering or adding constants
     * changes this output.
     */
    public static String getCommaSeparatedAllColumnValues() {
        String allColumnsName= "";
        for (int i=0; i<values().length; i++){
            allColumnsName +=values()[i].getValue();
            if (i!=values().length-1){
                allColumnsName +=",";
            }
        }
        return allColumnsName;
    }

    public String getValue() {
        return value;
    }
}
