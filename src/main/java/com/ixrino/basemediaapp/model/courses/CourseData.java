/*
 * Models a course: Gson fills the exposed fields from JSON, and the class adds course-specific
 * answers on top of the AppCommonData base, such as where its files and thumbnail live, which SQL
 * statements update the "Courses" table, and how its purchase state is ranked. Identity is the
 * SKU, used by both equals and hashCode. initImageParams reads the image bucket, folder and name
 * from the base and turns them into a signed thumbnail address and a local thumbnail location.
 */
package com.ixrino.basemediaapp.model.courses;

import android.content.Context;
import android.database.DatabaseUtils;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;
import com.ixrino.basemediaapp.common.utility.data.ImageParams;
import com.ixrino.basemediaapp.common.utility.data.UrlParams;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.ImageData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CourseData extends AppCommonData {
    @Expose
    @SerializedName("content_available")

    private Boolean contentAvailable;

    @Expose
    @SerializedName("image")
    private ImageData image;

    @Expose
    @SerializedName("base_price")
    private String basePrice;

    @Expose
    @SerializedName("published_date")
    private String publishedDate;

    /**
     * Null until a JSON "steps" array or setSteps fills it; getSteps copies it and so needs it to
     * be non-null.
     */
    @Expose
    @SerializedName("steps")
    private List<StepData> steps = null;

    @Expose
    @SerializedName("displayMode")
    private Integer displayMode;

    @Expose
    @SerializedName("isSequenceOn")
    private Boolean isSequenceOn;

    @Expose
    @SerializedName("sender")
    private GsonUserLogin senderData;

    @Expose
    @SerializedName("received_date")
    private Long receivedDate;

    @Expose
    @SerializedName("sending_date")
    private Long sendingDate;

    private int quantity;

    private String completedDate;
    @Expose
    @SerializedName("content_item_type_name")
    private String contentItemType;
    private Long percentageCompleted = 0L;


    /**
     * getPurchasedState returns these Long codes rather than the enum itself, so any stored or
     * compared state is a number from 0 to 3.
     */
    public enum PurchasedState {
        RECEIVED(3L),
        PURCHASED(2L),
        FREE(1L),
        UNPURCHASED(0L);

        private final Long state;
        PurchasedState(Long i) {
            this.state = i;
        }

        public Long getState() {
            return state;
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: a gift reports RECEIVED even if it is
     * also purchased; an unpurchased course whose publish-free text parses as "true"
     * (case-insensitively, with null counting as false) reports FREE; then PURCHASED; otherwise
     * UNPURCHASED. Example: not a gift, not purchased, publish-free "TRUE" gives 1; the same
     * course once purchased gives 2.
     */
    public Long getPurchasedState()
    {
        if(isGift())
            return PurchasedState.RECEIVED.getState();

        else if(!isPurchased() && Boolean.parseBoolean(isPublishFree()))
            return PurchasedState.FREE.getState();

        else if(isPurchased())
            return PurchasedState.PURCHASED.getState();

        return PurchasedState.UNPURCHASED.getState();
    }


    /**
     * Two courses are equal when their SKUs match, whatever their other fields; getSku() must be
     * non-null because equals is called on it. hashCode uses the same SKU, keeping the two
     * consistent for sets and maps.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CourseData)
            return getSku().equals(((CourseData) obj).getSku());

        return false;
    }

    public String getBasePrice() {
        return basePrice;
    }

    @Override
    public String getBasePath() {
        return AppFolders.getBasePath();
    }


    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }


    public void setContentAvailable(Boolean contentAvailable) {
        this.contentAvailable = contentAvailable;
    }

    public void setSteps(List<StepData> steps) {
        this.steps = steps;
    }


    public Boolean getContentAvailable() {
        return contentAvailable;
    }

    public ImageData getImage() {
        return image;
    }



    public String getPublishedDate() {
        return publishedDate;
    }

    /**
     * Returns a fresh copy so callers can change the list without touching this course; while
     * steps is still null the copy constructor throws NullPointerException.
     */
    public List<StepData> getSteps() {
        return new ArrayList<>(steps);
    }

    public Integer getDisplayMode() {
        if (displayMode == null)
            return 0;
        return displayMode;
    }

    /**
     * Folder path and file name are joined directly; the folder always ends in "/coursesfiles/",
     * so a base path of "/base" gives "/base/coursesfiles/" followed by the local file name.
     */
    @Override
    public String getLocalFilePath() {
        return getFileLocalFolderPath() + getFileNameLocal();
    }

    @Override
    public String getFileLocalFolderPath() {
        return getBasePath() + "/coursesfiles/";
    }

    @Override
    public String getHiddenFilePath() {
        return getHiddenPath() + getFileNameLocal();
    }

    @Override
    public String getThumbnailFolderPath() {
        // Base path, the THUMB_FOLDER constant and "coursesfiles/" are concatenated with no
        // separator added, so the constant must supply its own slashes.
        return getBasePath() + UtilityConstantReader.getInstance().getConstantValue("THUMB_FOLDER") + "coursesfiles/";
    }

    @Override
    public ObjectType getType() {
        return ObjectType.COURSE;
    }

    @Override
    public String getTableName() {
        return "Courses";
    }

    /**
     * Returns null, as do getRowData and the three favourite-query methods below, so callers must
     * allow for null for courses.
     */
    @Override
    public String getColumnNames() {
        return null;
    }

    @Override
    public String getRowData() {
        return null;
    }

    @Override
    public String getInsertFavouriteQuery(Context context) {
        return null;
    }

    @Override
    public String getRemoveFavouriteQuery() {
        return null;
    }

    @Override
    public String getRemoveAllFavouriteQuery() {
        return null;
    }

    /**
     * sqlEscapeString wraps the SKU in single quotes and doubles any quote inside it, so a SKU of
     * ab'c becomes 'ab''c'; isPurchased is written as the text 'true'.
     */
    @Override
    public String getUpdateQueryIsFilePurchased() {
        return "UPDATE Courses set \"isPurchased\" = 'true' where \"skuId\"=" + DatabaseUtils.sqlEscapeString(getSku());
    }

    @Override
    public String getUpdateQueryIsFileSaved() {
        // The saved flag is written as integer 1 or 0 according to isSaved(), and only for the row
        // with this course's SKU.
        String updateQuery = isSaved() ? "UPDATE Courses set isCourseSaved = 1" : "UPDATE Courses set isCourseSaved = 0";

        return updateQuery + " where \"skuId\"=" + DatabaseUtils.sqlEscapeString(getSku());
    }

    /**
     * Has no where clause, so this query removes every row in the Courses table, not only this
     * course.
     */
    @Override
    public String getDeleteQuery() {
        return "delete from " + getTableName();
    }

    public CourseData() {
    }

    @Override
    public int hashCode() {
        return getSku().hashCode();
    }

    /**
     * The signed URL is stored as the thumbnail URL before ImageParams is built, because that
     * constructor call reads getThumbnailURL(); the local thumbnail file is the key followed by
     * "thumb.jpg" in the course thumbnail folder. The bucket parameters are attached last so later
     * code can reach the same bucket, folder and name.
     */
    @Override
    public void initImageParams() {
        UrlParams imageParams = new UrlParams(getImageBucket(), getImageFolder() + "/", getImageName());
        setThumbnailURL(imageParams.getSignedUrl());
        setImageParams(new ImageParams(null, getKey() + "thumb.jpg", getThumbnailFolderPath(), getThumbnailURL(), R.drawable.placeholder_disk));
        getImageParams().setBucketParam(imageParams);
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public Long getPercentageCompleted() {
        if (percentageCompleted == null)
            return 0L;

        return percentageCompleted;
    }

    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

    public void setDisplayMode(Integer displayMode) {
        this.displayMode = displayMode;
    }

    public void setPercentageCompleted(Long percentageCompleted) {
        this.percentageCompleted = percentageCompleted;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }

    public Boolean getIsSequenceOn() {
        return isSequenceOn;
    }

    public void setIsSequenceOn(Boolean sequenceOn) {
        isSequenceOn = sequenceOn;
    }

    public String getContentItemType() {
        return contentItemType;
    }

    public void setContentItemType(String contentItemType) {
        this.contentItemType = contentItemType;
    }

    /**
     * senderData is set only from the JSON "sender" object or setSenderData; this getter and the
     * next need it to be non-null.
     */
    public String getSenderFirstNameFromServer()
    {
        return  senderData.getFirstName();
    }

    public String getSenderLastNameFromServer()
    {
        return  senderData.getLastName();
    }

    public Long getReceivedDateFromServer()
    {
        return receivedDate;
    }

    public Long getSerializedSendingDate()
    {
        return sendingDate;
    }

    public void setSenderData(GsonUserLogin senderData) {
        this.senderData = senderData;
    }

    public void setReceivedDate(Long receivedDate) {
        this.receivedDate = receivedDate;
    }

    public void setSendingDate(Long sendingDate) {
        this.sendingDate = sendingDate;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String getContentCategoryTypeName() {
        return contentItemType;
    }

    /**
     * Copies the base state through super and only five course fields; steps, display mode,
     * sequence flag, sender, dates, quantity, completion date and percentage keep their defaults,
     * so steps is null on the copy. The ImageData reference is shared, not copied.
     */
    public CourseData(CourseData courseData) {
        super(courseData);
        setPublishedDate(courseData.getPublishedDate());
        setBasePrice(courseData.getBasePrice());
        setContentAvailable(courseData.getContentAvailable());
        setContentItemType(courseData.getContentItemType());
        setImage(courseData.getImage());
    }

}
