/*
 * Holds one audio item as decoded from JSON by Gson, each field bound to its wire key through
 * @SerializedName and marked @Expose so it is still read and written when Gson is set to skip
 * unannotated fields. The class has no logic of its own: every getter returns its field as is and
 * every setter overwrites it, so values reach callers exactly as the server typed them. Most flags
 * and counts are kept as String, the two prices as primitive float and three flags as boxed
 * Boolean, and that choice decides what an absent key leaves behind.
 */
package com.ixrino.basemediaapp.model.audios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GsonAudioData {

    @SerializedName("nid")
    @Expose
    private String nid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("sku_id")
    @Expose
    private String skuId;
    /**
     * Primitive float, so a missing "content_price" key leaves 0.0f, which cannot be told apart
     * from a real zero price; base_price below behaves the same way.
     */
    @SerializedName("content_price")
    @Expose
    private float contentPrice;
    @SerializedName("base_price")
    @Expose
    private float basePrice;
    /**
     * Kept as String, while the course model maps the same "content_available" key to a Boolean,
     * so callers here must parse the text themselves.
     */
    @SerializedName("content_available")
    @Expose
    private String contentAvailable;

    @SerializedName("stored")
    @Expose
    private String stored;
    @SerializedName("access")
    @Expose
    private String access;
    @SerializedName("acquired_by")
    @Expose
    private String acquiredBy;
    @SerializedName("acquired_date")
    @Expose
    private String acquiredDate;
    /**
     * Dates are kept as raw text with no format imposed; any comparison or display formatting has
     * to parse them first.
     */
    @SerializedName("release_date")
    @Expose
    private String releaseDate;
    @SerializedName("published_date")
    @Expose
    private String publishedDate;
    /**
     * Boxed Boolean: a missing key leaves null, so code that unboxes isPurchased(), isFavourite()
     * or getIsCep() into a primitive boolean throws NullPointerException unless it checks for null
     * first.
     */
    @SerializedName("is_purchased")
    @Expose
    private Boolean isPurchased;
    @SerializedName("is_favourite")
    @Expose
    private Boolean isFavourite;
    @SerializedName("is_cep")
    @Expose
    private Boolean isCep;

    /**
     * This flag and the two token fields after it are text, not booleans or numbers; a caller
     * wanting true/false or a count must parse them, for example with Boolean.parseBoolean or
     * Integer.parseInt, and must handle null.
     */
    @SerializedName("publish_free")
    @Expose
    private String publishFree;
    @SerializedName("is_redeemable_by_tokens")
    @Expose
    private String isRedeemableByTokens;
    @SerializedName("number_of_tokens")
    @Expose
    private String numberOfTokens;

    /**
     * The image location comes in four separate parts; nothing in this class joins them, so
     * whatever builds an image address must combine prefix, bucket, file name and postfix itself.
     */
    @SerializedName("image_url_prefix")
    @Expose
    private String imageUrlPrefix;
    @SerializedName("image_url_postfix")
    @Expose
    private String imageUrlPostfix;
    @SerializedName("image_bucket_name")
    @Expose
    private String imageBucketName;
    @SerializedName("image_file_name")
    @Expose
    private String imageFileName;
    @SerializedName("s3_url_dest_video")
    @Expose
    private String s3UrlDestVideo;

    /**
     * Length and the type, category and file-count values below are all text even where they hold
     * numbers, so sorting or arithmetic needs parsing first.
     */
    @SerializedName("length")
    @Expose
    private String length;
    @SerializedName("content_item_type_name")
    @Expose
    private String contentItemTypeName;
    @SerializedName("content_item_type_id")
    @Expose
    private String contentItemTypeId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("content_category_title")
    @Expose
    private String contentCategoryTitle;

    @SerializedName("content_category_id")
    @Expose
    private String contentCategoryId;
    @SerializedName("content_category_thumb")
    @Expose
    private String contentCategoryThumb;
    @SerializedName("no_of_files")
    @Expose
    private String noOfFiles;
    /**
     * Starts as an empty list, so when Gson builds the object through the implicit no-arg
     * constructor and the JSON has no "media" key, getMedia() returns an empty list rather than
     * null.
     */
    @SerializedName("media")
    @Expose
    private List<MediaData> media = new ArrayList<MediaData>();

    public String getAccess() {
        return access;
    }


    public String getAcquiredBy() {
        return acquiredBy;
    }

    public String getAcquiredDate() {
        return acquiredDate;
    }

    /**
     * Yields 0.0f when "base_price" was absent from the JSON.
     */
    public float getBasePrice() {
        return basePrice;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContentAvailable() {
        return contentAvailable;
    }

    public String getContentCategoryId() {
        return contentCategoryId;
    }

    public String getContentCategoryThumb() {
        return contentCategoryThumb;
    }

    public String getContentCategoryTitle() {
        return contentCategoryTitle;
    }

    public String getContentItemTypeId() {
        return contentItemTypeId;
    }

    public String getContentItemTypeName() {
        return contentItemTypeName;
    }

    public float getContentPrice() {
        return contentPrice;
    }

    public String getDescription() {
        return description;
    }

    public String getImageBucketName() {
        return imageBucketName;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public String getImageUrlPostfix() {
        return imageUrlPostfix;
    }

    public String getImageUrlPrefix() {
        return imageUrlPrefix;
    }


    public Boolean getIsCep() {
        return isCep;
    }

    public String getIsRedeemableByTokens() {
        return isRedeemableByTokens;
    }

    public String getLength() {
        return length;
    }


    /**
     * Returns the live list, not a copy: adding or removing entries through the result changes
     * this object.
     */
    public List<MediaData> getMedia() {
        return media;
    }

    /**
     * Replaces the list reference outright; passing null undoes the empty-list default, and the
     * caller's list is shared rather than copied.
     */
    public void setMedia(List<MediaData> media)
    {
        this.media = media;
    }

    public String getNid() {
        return nid;
    }

    public String getNoOfFiles() {
        return noOfFiles;
    }


    public String getPublishFree() {
        return publishFree;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getS3UrlDestVideo() {
        return s3UrlDestVideo;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStored() {
        return stored;
    }


    public String getTitle() {
        return title;
    }

    /**
     * Returns the boxed value, which is null when "is_favourite" was absent.
     */
    public Boolean isFavourite() {
        return isFavourite;
    }

    /**
     * Returns the boxed value, which is null when "is_purchased" was absent.
     */
    public Boolean isPurchased() {
        return isPurchased;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public void setAcquiredBy(String acquiredBy) {
        this.acquiredBy = acquiredBy;
    }

    public void setAcquiredDate(String acquiredDate) {
        this.acquiredDate = acquiredDate;
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContentAvailable(String contentAvailable) {
        this.contentAvailable = contentAvailable;
    }

    public void setContentCategoryId(String contentCategoryId) {
        this.contentCategoryId = contentCategoryId;
    }

    public void setContentCategoryThumb(String contentCategoryThumb) {
        this.contentCategoryThumb = contentCategoryThumb;
    }

    public void setContentCategoryTitle(String contentCategoryTitle) {
        this.contentCategoryTitle = contentCategoryTitle;
    }

    public void setContentItemTypeId(String contentItemTypeId) {
        this.contentItemTypeId = contentItemTypeId;
    }

    public void setContentItemTypeName(String contentItemTypeName) {
        this.contentItemTypeName = contentItemTypeName;
    }

    public void setContentPrice(float contentPrice) {
        this.contentPrice = contentPrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageBucketName(String imageBucketName) {
        this.imageBucketName = imageBucketName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public void setImageUrlPostfix(String imageUrlPostfix) {
        this.imageUrlPostfix = imageUrlPostfix;
    }

    public void setImageUrlPrefix(String imageUrlPrefix) {
        this.imageUrlPrefix = imageUrlPrefix;
    }

    public void setIsCep(Boolean isCep) {
        this.isCep = isCep;
    }

    public void setIsFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setIsPurchased(Boolean isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setIsRedeemableByTokens(String isRedeemableByTokens) {
        this.isRedeemableByTokens = isRedeemableByTokens;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setNoOfFiles(String noOfFiles) {
        this.noOfFiles = noOfFiles;
    }

    public String getNumberOfTokens() {
        return numberOfTokens;
    }

    public void setNumberOfTokens(String numberOfTokens) {
        this.numberOfTokens = numberOfTokens;
    }

    public void setPublishFree(String publishFree) {
        this.publishFree = publishFree;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setS3UrlDestVideo(String s3UrlDestVideo) {
        this.s3UrlDestVideo = s3UrlDestVideo;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStored(String stored) {
        this.stored = stored;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
