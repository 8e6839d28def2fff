package com.ixrino.basemediaapp.model.agreements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One agreement the member must accept, parsed by Gson from the "agreements" array of the
 * agreements JSON.
 * Gson keeps the field initialisers (the class has a no-argument constructor), so a missing status
 * reads as "" and never as null.
 */
public class Agreement {
    @Expose
    @SerializedName("id")
    private String id = "";
    @Expose
    @SerializedName("order")
    private int order;
    @Expose
    @SerializedName("description")
    private String description = "";
    @Expose
    @SerializedName("checkbox_text")
    private String checkBoxText = "";
    @Expose
    @SerializedName("status")
    private String status = "";

    public Agreement() {
    }

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getDescription() {
        return description;
    }

    public String getCheckBoxText() {
        return checkBoxText;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
