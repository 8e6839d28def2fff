/*
 * Gson-mapped model of one webcast entry: annotated fields are filled straight from the matching
 * JSON keys, and the getters and setters expose them to the rest of the app. Priority starts at
 * Integer.MAX_VALUE, and the authorization flag stays null until setUserAuthorized is called.
 */
package com.ixrino.basemediaapp.model.webcast;

import com.google.gson.annotations.SerializedName;

public class WebcastData extends WebcastEventBase {
    @SerializedName("priority")
    private int priority = Integer.MAX_VALUE;
    public static final String DOT_JSON = ".json";

    /**
     * Boxed so that null can mean no authorization result has been set yet, apart from true or
     * false.
     */
    private Boolean isUserAuthorized;

    @SerializedName("IsActive")
    private boolean IsActive;

    @SerializedName("Description")
    private String Description;
    @SerializedName("EndDate")
    private String EndDate;
    @SerializedName("FolderName")
    private String FolderName;
    @SerializedName("StartDate")
    private String StartDate;
    @SerializedName("WebcastPassword")
    private String WebcastPassword;
    @SerializedName("WebcastUrl")
    private String WebcastUrl;

    public String getDescription() {
        return Description;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getFolderName() {
        return FolderName;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public int getPriority() {
        return priority;
    }

    public String getStartDate() {
        return StartDate;
    }

    public Boolean getUserAuthorized() {
        return isUserAuthorized;
    }

    public String getWebcastPassword() {
        return WebcastPassword;
    }

    public String getWebcastUrl() {
        return WebcastUrl;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    /**
     * Keeps only the text before the first ".json" match, so "news.json" becomes "news"; split
     * takes a regex, so the dot matches any character. Gson writes FolderName directly, so this
     * trimming only applies when the setter is called, and a null argument throws.
     */
    public void setFolderName(String folderName) {
        FolderName = folderName.split(DOT_JSON)[0];
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setUserAuthorized(Boolean userAuthorized) {
        isUserAuthorized = userAuthorized;
    }

    public void setWebcastPassword(String webcastPassword) {
        WebcastPassword = webcastPassword;
    }

    public void setWebcastUrl(String webcastUrl) {
        WebcastUrl = webcastUrl;
    }
}
