/*
 * Holds one course step that Gson loads from JSON and that is kept in a local "Steps" table,
 * adding media, quiz and course-link fields to AppCommonData. A step's identity is its SKU: equals
 * and hashCode both use getSku(), so hashed collections treat steps with the same SKU as one. Its
 * file, thumbnail and image paths all sit under a "coursesfiles/" folder.
 * getUpdateQueryIsFileSaved writes the saved flag back, keyed by course SKU plus step SKU. Each
 * new step starts with a QuizResultAnalytics holding zero counts.
 */
package com.ixrino.basemediaapp.model.courses;

import android.content.Context;
import android.database.DatabaseUtils;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;
import com.ixrino.basemediaapp.common.utility.data.ImageParams;
import com.ixrino.basemediaapp.common.utility.data.UrlParams;
import com.ixrino.basemediaapp.model.MediaInfo;
import com.ixrino.basemediaapp.model.courses.firebase.QuizResultAnalytics;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StepData extends AppCommonData {
    private String status;

    /**
     * Gson fills this from "media_data"; it stays null, not empty, when the JSON lacks the key, so
     * check it before iterating.
     */
    @SerializedName("media_data")
    private List<MediaInfo> mediaInfoList = null;
    @SerializedName("content_item_type_name")
    private String contentItemTypeName;
    @SerializedName("version")
    private String version;
    @SerializedName("content_item_type_id")
    private String contentItemTypeId;
    /**
     * Quiz entries from the "quiz" key, also null when the key is absent.
     */
    @SerializedName("quiz")
    private List<QuizData> quizData = null;

    private int stepCompletedCount;

    private boolean isEnabled;
    private String coursenid;
    /**
     * Together with the step SKU, this forms the row key in getUpdateQueryIsFileSaved.
     */
    private String courseSku;

    /**
     * Starts with zero totals, so getQuizResultAnalytics returns non-null unless
     * setQuizResultAnalytics was given null.
     */
    private QuizResultAnalytics quizResultAnalytics = new QuizResultAnalytics();


    public StepData() {
        // Sets the inherited folder to the relative "coursesfiles/", the same folder name the path
        // getters append to the base path.
        setLocalFolderPath("coursesfiles/");
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StepData that = (StepData) o;
        return this.getSku().equals(that.getSku());
    }

    public String getContentItemTypeId() {
        return contentItemTypeId;
    }

    public String getContentItemTypeName() {
        return contentItemTypeName;
    }

    public String getCourseSku() {
        return courseSku;
    }

    public String getCoursenid() {
        return coursenid;
    }

    @Override
    public String getColumnNames() {
        return null;
    }

    @Override
    public String getDeleteQuery() {
        // There is no WHERE clause, so this removes every row of the Steps table.
        return "DELETE from " + getTableName();
    }

    @Override
    public ObjectType getType() {
        return ObjectType.STEP;
    }


    @Override
    public String getFileLocalFolderPath() {
        // Base path "/data/app" gives "/data/app/coursesfiles/"; getLocalFilePath and its callers
        // append the local file name to this.
        return getBasePath() + "/coursesfiles/";
    }

    @Override
    public String getHiddenFilePath() {
        return getHiddenPath() + this.getFileNameLocal();
    }

    @Override
    public String getLocalFilePath() {
        return this.getFileLocalFolderPath() + this.getFileNameLocal();
    }

    public List<MediaInfo> getMediaInfoList() {
        return mediaInfoList;
    }

    public List<QuizData> getQuizData() {
        return quizData;
    }

    public QuizResultAnalytics getQuizResultAnalytics() {
        return quizResultAnalytics;
    }

    @Override
    public String getRemoveAllFavouriteQuery() {
        return null;
    }

    @Override
    public String getRemoveFavouriteQuery() {
        return null;
    }

    @Override
    public String getRowData() {
        return null;
    }

    @Override
    public String getStatus() {
        return status;
    }

    public int getStepCompletedCount() {
        return stepCompletedCount;
    }

    @Override
    public String getTableName() {
        return "Steps";
    }

    @Override
    public String getThumbnailFolderPath() {
        // Joins the base path, the THUMB_FOLDER value from UtilityConstantReader and
        // "coursesfiles/" with no separator added between them here.
        return getBasePath() + UtilityConstantReader.getInstance().getConstantValue("THUMB_FOLDER") + "coursesfiles/";
    }

    @Override
    public String getUpdateQueryIsFilePurchased() {
        return null;
    }

    @Override
    public String getUpdateQueryIsFileSaved() {
        // Picks isStepSaved = 1 or 0 from isSaved(). sqlEscapeString quotes each key and doubles
        // embedded single quotes, and String.valueOf turns a null SKU into the text null first.
        // Example: saved, course "C1", step "S1" gives UPDATE Steps set isStepSaved = 1 where
        // "courseSku"='C1' AND "stepSku"='S1'.
        String query =
                isSaved() ? "UPDATE Steps set " + "isStepSaved = 1" : "UPDATE Steps set " + "isStepSaved = 0";
        query += " where ";
        query += "\"courseSku\"" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(getCourseSku()));
        query += " AND ";
        query += "\"stepSku\"" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(getSku()));
        return query;
    }

    @Override
    public String getInsertFavouriteQuery(Context context) {
        return null;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Same identity as equals: the step SKU only. String.valueOf renders a null SKU as "null"
        // instead of throwing.
        String key = String.valueOf(getSku());
        return key.hashCode();
    }

    @Override
    public void initImageParams() {
        // The signed URL must be stored as the thumbnail URL before the ImageParams constructor
        // below, which reads it back through getThumbnailURL.
        UrlParams bucketParam = new UrlParams(getImageBucket(), getImageFolder() + "/", getImageName());
        setThumbnailURL(bucketParam.getSignedUrl());
        // The cached file name is the key followed by "thumb.jpg", so key "12" gives "12thumb.jpg"
        // in the thumbnail folder, with placeholder_disk shown until it loads.
        ImageParams imageParams =
                new ImageParams(null, this.getKey() + "thumb.jpg", getThumbnailFolderPath(), getThumbnailURL(),
                                R.drawable.placeholder_disk);
        imageParams.setBucketParam(bucketParam);
        setImageParams(imageParams);
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setContentItemTypeId(String contentItemTypeId) {
        this.contentItemTypeId = contentItemTypeId;
    }

    public void setContentItemTypeName(String contentItemTypeName) {
        this.contentItemTypeName = contentItemTypeName;
    }

    public void setCourseSku(String courseSku) {
        this.courseSku = courseSku;
    }

    public void setCoursenid(String coursenid) {
        this.coursenid = coursenid;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setMediaInfoList(List<MediaInfo> mediaInfoList) {
        this.mediaInfoList = mediaInfoList;
    }

    public void setQuizData(List<QuizData> quizData) {
        this.quizData = quizData;
    }

    public void setQuizResultAnalytics(QuizResultAnalytics quizResultAnalytics) {
        this.quizResultAnalytics = quizResultAnalytics;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStepCompletedCount(int stepCompletedCount) {
        this.stepCompletedCount = stepCompletedCount;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
