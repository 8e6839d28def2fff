package com.ixrino.basemediaapp.model.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One document of the documents list JSON (S3), parsed by Gson and turned into a DocumentsData.
 */
public class GsonDocument {
    @Expose
    @SerializedName("name")
    private String name = "";
    @Expose
    @SerializedName("description")
    private String description = "";
    @Expose
    @SerializedName("is_profile_success")
    private boolean isProfileSuccess;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean getIsProfileSuccess() {
        return isProfileSuccess;
    }
}
